/*
 * Lays out an ad panel 250 units high with its labels, logo, button and image. There is no
 * scaleAll call here, so fixed sizes come from multiplying by scale and the rest from percentages
 * of width. Several views copy a left or width set earlier, so the order of the lines matters.
 */
package br.com.as2.mensagensbiblicas.designerscripts;

public class LS_layadmob250 {

public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map extraMap, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// With scale 2 the panel is 500 high and starts 2 from the left. It is width minus 6 wide, which
// leaves a 4-pixel gap on the right at width 1080.
views.get("padmob").vw.setHeight((int)(250d*scale));
views.get("padmob").vw.setLeft((int)(1d*scale));
views.get("padmob").vw.setWidth((int)(1d*width-2d*scale-1d*scale));
views.get("lbad").vw.setTop((int)(3d*scale));
views.get("lbad").vw.setLeft((int)(0.013000000000000001d*width));
// The width is set to Android's WRAP_CONTENT constant instead of a pixel count.
views.get("lbad").vw.setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
views.get("pnllogo").vw.setLeft((int)(views.get("lbad").vw.getLeft()));
views.get("btnaction").vw.setLeft((int)(0.52d*width));
// btnaction runs from 52% of width to 1.4% short of padmob's width: 1074 - 15.12 - 561.6 truncates
// to 497.
views.get("btnaction").vw.setWidth((int)(views.get("padmob").vw.getWidth()-0.013999999999999999d*width-0.52d*width));
views.get("btnaction").vw.setTop((int)(views.get("padmob").vw.getHeight()-6d*scale-views.get("btnaction").vw.getHeight()));
// Headline and body both start 1.5% of width to the right of pnllogo's right edge, and that edge
// depends on the left pnllogo copied from lbad above.
views.get("lbhead").vw.setLeft((int)(views.get("pnllogo").vw.getLeft()+views.get("pnllogo").vw.getWidth()+0.015d*width));
views.get("lbhead").vw.setWidth((int)(views.get("padmob").vw.getWidth()-15d*scale-(views.get("pnllogo").vw.getLeft()+views.get("pnllogo").vw.getWidth()+0.015d*width)));
views.get("lbbody").vw.setLeft((int)(views.get("pnllogo").vw.getLeft()+views.get("pnllogo").vw.getWidth()+0.015d*width));
views.get("lbbody").vw.setWidth((int)(views.get("padmob").vw.getWidth()-6d*scale-(views.get("pnllogo").vw.getLeft()+views.get("pnllogo").vw.getWidth()+0.015d*width)));
views.get("pnlimage").vw.setLeft((int)(0.1d*width));
views.get("pnlimage").vw.setWidth((int)(views.get("padmob").vw.getWidth()-0.1d*width-0.1d*width));
views.get("lbprice").vw.setLeft((int)(0.012d*width));
views.get("lbstars").vw.setLeft((int)(views.get("lbprice").vw.getLeft()));
}
}
