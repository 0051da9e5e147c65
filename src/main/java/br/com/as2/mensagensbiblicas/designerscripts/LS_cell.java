package br.com.as2.mensagensbiblicas.designerscripts;

import java.util.Map;

public class LS_cell {

/**
 * After scaling, pchapter fills the full width and lbchapter is placed inside it.
 */
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, Map ViewManipulators, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> Views, int PWidth, int PHeight, float Scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(Views);
		Views.get("pchapter").vw.setLeft((int)(0d));
		Views.get("pchapter").vw.setWidth((int)((PWidth) - ((0d))));
		// pchapter is made square, with its height equal to its full width.
		Views.get("pchapter").vw.setHeight((Views.get("pchapter").vw.getWidth()));
		Views.get("lbchapter").vw.setLeft((int)(PWidth * 0.01));
		Views.get("lbchapter").vw.setWidth((int)(PWidth * 0.99 - (PWidth * 0.01)));
		Views.get("lbchapter").vw.setTop((int)(PHeight * 0.01));
		// lbchapter fills pchapter minus 1% of PHeight at the top and bottom. With PWidth 300 and
		// PHeight 200, that gives 300-2-2=296.
		Views.get("lbchapter").vw.setHeight((int)((Views.get("pchapter").vw.getHeight()) - (PHeight * 0.01) - (PHeight * 0.01)));
}
}
