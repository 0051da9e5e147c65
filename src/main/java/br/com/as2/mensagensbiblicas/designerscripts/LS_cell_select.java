package br.com.as2.mensagensbiblicas.designerscripts;

import java.util.Map;

public class LS_cell_select {

/**
 * Two side-by-side halves: panel2 spans 2% to 49% of width and panel3 spans 51% to 98%, leaving a
 * 2% gap between them.
 */
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv, Map extraMap, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
		views.get("panel1").vw.setLeft((int)(0d));
		views.get("panel1").vw.setWidth((int)((width) - ((0d))));
		views.get("panel2").vw.setLeft((int)(width * 0.02));
		// For example, width 500 gives panel2 a left of 10 and a width of 235.
		views.get("panel2").vw.setWidth((int)(width * 0.49 - (width * 0.02)));
		views.get("panel3").vw.setLeft((int)(width * 0.51));
		views.get("panel3").vw.setWidth((int)(width * 0.98 - (width * 0.51)));
		views.get("button1").vw.setLeft((int)(0d));
		views.get("button1").vw.setWidth((int)((views.get("panel2").vw.getWidth()) - ((0d))));
		views.get("button1").vw.setTop((int)(2d * scale));
		// Buttons fill their panel inset by 2*scale at the top and bottom. Panel heights come from
		// scaling, not from this method.
		views.get("button1").vw.setHeight((int)((views.get("panel2").vw.getHeight()) - (2d * scale) - (2d * scale)));
		views.get("label1").vw.setLeft((int)(width * 0.025));
		// label1 leaves 12% of width at the right for label2.
		views.get("label1").vw.setWidth((int)((views.get("panel2").vw.getWidth()) - (width * 0.12) - (width * 0.025)));
		views.get("label2").vw.setLeft((int)(views.get("label1").vw.getLeft() + views.get("label1").vw.getWidth()));
		// label2 runs from label1's end to 2*scale before the panel edge, so label1 must be sized
		// first. With width 500, scale 1 and panel width 235, label1 gets left 12 and width 162,
		// and label2 gets left 174 and width 59.
		views.get("label2").vw.setWidth((int)((views.get("panel2").vw.getWidth()) - (2d * scale) - (views.get("label1").vw.getLeft() + views.get("label1").vw.getWidth())));
		views.get("label1").vw.setTop((int)(3d * scale));
		views.get("label1").vw.setHeight((int)((views.get("panel2").vw.getHeight()) - (3d * scale) - (3d * scale)));
		views.get("label2").vw.setTop((int)(3d * scale));
		views.get("label2").vw.setHeight((int)((views.get("panel2").vw.getHeight()) - (3d * scale) - (3d * scale)));
		views.get("button2").vw.setLeft((int)(0d));
		views.get("button2").vw.setWidth((int)((views.get("panel3").vw.getWidth()) - ((0d))));
		views.get("button2").vw.setTop((int)(2d * scale));
		views.get("button2").vw.setHeight((int)((views.get("panel3").vw.getHeight()) - (2d * scale) - (2d * scale)));
		// panel3's labels follow the same rules as panel2's, measured against panel3's width.
		views.get("label3").vw.setLeft((int)(width * 0.025));
		views.get("label3").vw.setWidth((int)((views.get("panel3").vw.getWidth()) - (width * 0.12) - (width * 0.025)));
		views.get("label4").vw.setLeft((int)(views.get("label3").vw.getLeft() + views.get("label3").vw.getWidth()));
		views.get("label4").vw.setWidth((int)((views.get("panel3").vw.getWidth()) - (2d * scale) - (views.get("label3").vw.getLeft() + views.get("label3").vw.getWidth())));
		views.get("label3").vw.setTop((int)(3d * scale));
		views.get("label3").vw.setHeight((int)((views.get("panel3").vw.getHeight()) - (3d * scale) - (3d * scale)));
		views.get("label4").vw.setTop((int)(3d * scale));
		views.get("label4").vw.setHeight((int)((views.get("panel3").vw.getHeight()) - (3d * scale) - (3d * scale)));
}
}
