package br.com.as2.mensagensbiblicas.designerscripts;

import java.util.Map;

public class LS_cell_select {

/**
 * Two side-by-side halves: panel2 spans 2% to 49% of PWidth and panel3 spans 51% to 98%, leaving a
 * 2% gap between them.
 */
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, Map ViewManipulators, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> Views, int PWidth, int PHeight, float Scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(Views);
		Views.get("panel1").vw.setLeft((int)(0d));
		Views.get("panel1").vw.setWidth((int)((PWidth) - ((0d))));
		Views.get("panel2").vw.setLeft((int)(PWidth * 0.02));
		// For example, PWidth 500 gives panel2 a left of 10 and a width of 235.
		Views.get("panel2").vw.setWidth((int)(PWidth * 0.49 - (PWidth * 0.02)));
		Views.get("panel3").vw.setLeft((int)(PWidth * 0.51));
		Views.get("panel3").vw.setWidth((int)(PWidth * 0.98 - (PWidth * 0.51)));
		Views.get("button1").vw.setLeft((int)(0d));
		Views.get("button1").vw.setWidth((int)((Views.get("panel2").vw.getWidth()) - ((0d))));
		Views.get("button1").vw.setTop((int)(2d * Scale));
		// Buttons fill their panel inset by 2*Scale at the top and bottom. Panel heights come from
		// scaling, not from this method.
		Views.get("button1").vw.setHeight((int)((Views.get("panel2").vw.getHeight()) - (2d * Scale) - (2d * Scale)));
		Views.get("label1").vw.setLeft((int)(PWidth * 0.025));
		// label1 leaves 12% of PWidth at the right for label2.
		Views.get("label1").vw.setWidth((int)((Views.get("panel2").vw.getWidth()) - (PWidth * 0.12) - (PWidth * 0.025)));
		Views.get("label2").vw.setLeft((int)(Views.get("label1").vw.getLeft() + Views.get("label1").vw.getWidth()));
		// label2 runs from label1's end to 2*Scale before the panel edge, so label1 must be sized
		// first. With PWidth 500, Scale 1 and panel width 235, label1 gets left 12 and width 162,
		// and label2 gets left 174 and width 59.
		Views.get("label2").vw.setWidth((int)((Views.get("panel2").vw.getWidth()) - (2d * Scale) - (Views.get("label1").vw.getLeft() + Views.get("label1").vw.getWidth())));
		Views.get("label1").vw.setTop((int)(3d * Scale));
		Views.get("label1").vw.setHeight((int)((Views.get("panel2").vw.getHeight()) - (3d * Scale) - (3d * Scale)));
		Views.get("label2").vw.setTop((int)(3d * Scale));
		Views.get("label2").vw.setHeight((int)((Views.get("panel2").vw.getHeight()) - (3d * Scale) - (3d * Scale)));
		Views.get("button2").vw.setLeft((int)(0d));
		Views.get("button2").vw.setWidth((int)((Views.get("panel3").vw.getWidth()) - ((0d))));
		Views.get("button2").vw.setTop((int)(2d * Scale));
		Views.get("button2").vw.setHeight((int)((Views.get("panel3").vw.getHeight()) - (2d * Scale) - (2d * Scale)));
		// panel3's labels follow the same rules as panel2's, measured against panel3's width.
		Views.get("label3").vw.setLeft((int)(PWidth * 0.025));
		Views.get("label3").vw.setWidth((int)((Views.get("panel3").vw.getWidth()) - (PWidth * 0.12) - (PWidth * 0.025)));
		Views.get("label4").vw.setLeft((int)(Views.get("label3").vw.getLeft() + Views.get("label3").vw.getWidth()));
		Views.get("label4").vw.setWidth((int)((Views.get("panel3").vw.getWidth()) - (2d * Scale) - (Views.get("label3").vw.getLeft() + Views.get("label3").vw.getWidth())));
		Views.get("label3").vw.setTop((int)(3d * Scale));
		Views.get("label3").vw.setHeight((int)((Views.get("panel3").vw.getHeight()) - (3d * Scale) - (3d * Scale)));
		Views.get("label4").vw.setTop((int)(3d * Scale));
		Views.get("label4").vw.setHeight((int)((Views.get("panel3").vw.getHeight()) - (3d * Scale) - (3d * Scale)));
}
}
