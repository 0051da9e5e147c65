/*
 * Lays out a menu row after scaling. pmenu gets a fixed height, lbnotificacao is centred
 * vertically in it, swnot sits 16*scale from the top, and psepara forms a full-width strip at
 * pmenu's bottom.
 */
package br.com.as2.mensagensbiblicas.designerscripts;

import java.util.Map;

public class LS_cell_menu {

/**
 * Fixes the row height at 60*scale and derives the other vertical positions from it.
 */
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv, Map extraMap, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
		views.get("pmenu").vw.setHeight((int)(60d * scale));
		views.get("pmenu").vw.setHeight((int)(60d * scale));
		// At scale 2, pmenu is 120 high, so a 40-high label gets a top of 60-20=40.
		views.get("lbnotificacao").vw.setTop((int)(views.get("pmenu").vw.getHeight()/2d - (views.get("lbnotificacao").vw.getHeight() / 2)));
		views.get("swnot").vw.setTop((int)(16d * scale));
		// psepara's bottom meets pmenu's bottom, which relies on pmenu's height being set above.
		views.get("psepara").vw.setTop((int)(views.get("pmenu").vw.getHeight() - (views.get("psepara").vw.getHeight())));
		views.get("psepara").vw.setLeft((int)(0d));
		views.get("psepara").vw.setWidth((int)((views.get("pmenu").vw.getWidth()) - ((0d))));
}
}
