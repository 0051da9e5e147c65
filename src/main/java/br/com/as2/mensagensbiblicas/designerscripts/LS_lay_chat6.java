/*
 * Positions a chat screen: a bar pinned to the bottom with a separator inside it, a chat panel
 * filling the space below pnlab, and a centred loading indicator.
 */
package br.com.as2.mensagensbiblicas.designerscripts;

public class LS_lay_chat6 {

public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map extraMap, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("pnlcartoes").vw.setTop((int)(1d*height-views.get("pnlcartoes").vw.getHeight()));
views.get("psepara1").vw.setLeft((int)(0.01d*width));
views.get("psepara1").vw.setWidth((int)(views.get("pnlcartoes").vw.getWidth()-0.01d*width-0.01d*width));
views.get("pnlchat").vw.setTop((int)(views.get("pnlab").vw.getTop()+views.get("pnlab").vw.getHeight()));
// Uses the top set just above and the bottom-pinned pnlcartoes: at height 1920, with a 200-high
// pnlcartoes and pnlab at 0 and 150 high, pnlchat spans 150 to 1720, so its height is 1570.
views.get("pnlchat").vw.setHeight((int)(views.get("pnlcartoes").vw.getTop()-views.get("pnlchat").vw.getTop()));
 // centre the indicator; the half size is an integer division
views.get("b4xloadingindicator1").vw.setTop((int)(0.5d*height-views.get("b4xloadingindicator1").vw.getHeight()/2));
views.get("b4xloadingindicator1").vw.setLeft((int)(0.5d*width-views.get("b4xloadingindicator1").vw.getWidth()/2));
}
}
