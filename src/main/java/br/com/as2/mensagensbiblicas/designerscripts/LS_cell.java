/*
 * Makes pchapter a full-width square and fits lbchapter inside it with small margins. lbchapter
 * spans 1% to 99% of width, so width 300 gives a left of 3 and a width of 294.
 */
package br.com.as2.mensagensbiblicas.designerscripts;

import java.util.Map;

public class LS_cell {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv, Map extraMap, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
		views.get("pchapter").vw.setLeft((int)(0d));
		views.get("pchapter").vw.setWidth((int)((width) - ((0d))));
		// The height copies the width just set to full width, so this line must come after it;
		// width 300 gives 300 by 300.
		views.get("pchapter").vw.setHeight((views.get("pchapter").vw.getWidth()));
		views.get("lbchapter").vw.setLeft((int)(width * 0.01));
		views.get("lbchapter").vw.setWidth((int)(width * 0.99 - (width * 0.01)));
		views.get("lbchapter").vw.setTop((int)(height * 0.01));
		// lbchapter fills pchapter minus 1% of height at the top and bottom. With width 300 and
		// height 200, that gives 300-2-2=296.
		views.get("lbchapter").vw.setHeight((int)((views.get("pchapter").vw.getHeight()) - (height * 0.01) - (height * 0.01)));
}
}
