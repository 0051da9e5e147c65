/*
 * Lays out a scroll view below pnlab and a full-screen premium overlay whose inner panel holds an
 * icon, a title, an info text and two buttons. The buttons are stacked upward from the inner
 * panel's bottom. The info label then fills the space left between the title and the buttons, so
 * these steps depend on running in this order.
 */
package br.com.as2.mensagensbiblicas.designerscripts;

public class LS_layassina3 {

public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map extraMap, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("scvtest").vw.setLeft((int)(0));
views.get("scvtest").vw.setWidth((int)(1d*width-views.get("scvtest").vw.getLeft()));
views.get("scvtest").vw.setTop((int)(views.get("pnlab").vw.getTop()+views.get("pnlab").vw.getHeight()));
// scvtest spans from pnlab's bottom to the screen bottom, using the top set just above.
views.get("scvtest").vw.setHeight((int)(1d*height-views.get("scvtest").vw.getTop()));
views.get("ppremium").vw.setWidth((int)(1d*width));
views.get("ppremium").vw.setHeight((int)(1d*height));
views.get("ppremium2").vw.setLeft((int)(0.05d*width));
views.get("ppremium2").vw.setWidth((int)(0.95d*width-0.05d*width));
views.get("ppremium2").vw.setTop((int)(0.05d*height));
views.get("ppremium2").vw.setHeight((int)(0.95d*height-0.05d*height));
views.get("ivinfopremium").vw.setTop((int)(0.01d*height));
views.get("ivinfopremium").vw.setLeft((int)(0.02d*width));
// The title starts at the icon's vertical middle, not its bottom: top 19, height 150 and screen
// height 1920 give 19 + 75.0 + 28.8, which truncates to 122.
views.get("lbtitulopremium").vw.setTop((int)(views.get("ivinfopremium").vw.getTop()+(views.get("ivinfopremium").vw.getHeight())/(double)2+0.015d*height));
views.get("lbtitulopremium").vw.setLeft((int)(views.get("ppremium2").vw.getLeft()));
// The left copies ppremium2's left, while the width takes 10% of screen width off ppremium2's
// width: at width 1080 that gives left 54 and width 972 - 108 = 864. The buttons and info label
// below use the same pair.
views.get("lbtitulopremium").vw.setWidth((int)(views.get("ppremium2").vw.getWidth()-0.05d*width-0.05d*width));
views.get("btncancelarpremium").vw.setTop((int)(views.get("ppremium2").vw.getHeight()-0.04d*height-views.get("btncancelarpremium").vw.getHeight()));
views.get("btncancelarpremium").vw.setLeft((int)(views.get("ppremium2").vw.getLeft()));
views.get("btncancelarpremium").vw.setWidth((int)(views.get("ppremium2").vw.getWidth()-0.05d*width-0.05d*width));
views.get("btnacessarpremium").vw.setTop((int)(views.get("btncancelarpremium").vw.getTop()-0.03d*height-views.get("btnacessarpremium").vw.getHeight()));
views.get("btnacessarpremium").vw.setLeft((int)(views.get("ppremium2").vw.getLeft()));
views.get("btnacessarpremium").vw.setWidth((int)(views.get("ppremium2").vw.getWidth()-0.05d*width-0.05d*width));
views.get("lbinfopremium").vw.setTop((int)(views.get("lbtitulopremium").vw.getTop()+views.get("lbtitulopremium").vw.getHeight()+0.03d*height));
// The info label fills the gap between the title's bottom plus 3% and the access button's top
// minus 3%: a title at 100, 80 high, and a button at 1400 give 1400 - 57.6 - 237.6, which
// truncates to 1104.
views.get("lbinfopremium").vw.setHeight((int)(views.get("btnacessarpremium").vw.getTop()-0.03d*height-(views.get("lbtitulopremium").vw.getTop()+views.get("lbtitulopremium").vw.getHeight()+0.03d*height)));
views.get("lbinfopremium").vw.setLeft((int)(views.get("ppremium2").vw.getLeft()));
views.get("lbinfopremium").vw.setWidth((int)(views.get("ppremium2").vw.getWidth()-0.05d*width-0.05d*width));
}
}
