package br.com.as2.mensagensbiblicas.designerscripts;

import java.util.Map;

public class LS_cell_menu {

/**
 * Fixes the row height at 60*Scale and derives the other vertical positions from it.
 */
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, Map ViewManipulators, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> Views, int PWidth, int PHeight, float Scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(Views);
		Views.get("pmenu").vw.setHeight((int)(60d * Scale));
		Views.get("pmenu").vw.setHeight((int)(60d * Scale));
		// lbnotificacao is centred vertically within pmenu.
		Views.get("lbnotificacao").vw.setTop((int)(Views.get("pmenu").vw.getHeight()/2d - (Views.get("lbnotificacao").vw.getHeight() / 2)));
		Views.get("swnot").vw.setTop((int)(16d * Scale));
		// psepara is pinned to the row's bottom edge across the full pmenu width.
		Views.get("psepara").vw.setTop((int)(Views.get("pmenu").vw.getHeight() - (Views.get("psepara").vw.getHeight())));
		Views.get("psepara").vw.setLeft((int)(0d));
		Views.get("psepara").vw.setWidth((int)((Views.get("pmenu").vw.getWidth()) - ((0d))));
}
}
