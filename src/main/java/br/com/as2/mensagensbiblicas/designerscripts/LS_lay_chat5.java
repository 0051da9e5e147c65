/*
 * Lays out a chat screen with an option list and a full-screen overlay panel for one screen size.
 * Every view in the map is scaled first, then each named view gets its left, top, width or height
 * from the screen size or from values set earlier in this method. Later formulas read positions
 * written by earlier ones, so the order of the steps matters. A name missing from the map makes
 * get return null, and the call then throws.
 */
package br.com.as2.mensagensbiblicas.designerscripts;

public class LS_lay_chat5 {

public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map extraMap, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Pins pnlab2 to the screen bottom: with height 1920 and pnlab2 120 high, top becomes 1800.
views.get("pnlab2").vw.setTop((int)(1d*height-views.get("pnlab2").vw.getHeight()));
// pnloptions starts directly under pnlab; the next line stretches it down to pnlab2's top, which
// was just moved to the screen bottom.
views.get("pnloptions").vw.setTop((int)(views.get("pnlab").vw.getTop()+views.get("pnlab").vw.getHeight()));
// Example: pnlab at top 0 and 150 high, with pnlab2 at 1800, gives pnloptions a height of 1650.
views.get("pnloptions").vw.setHeight((int)(views.get("pnlab2").vw.getTop()-(views.get("pnlab").vw.getTop()+views.get("pnlab").vw.getHeight())));
// clv1 fills pnloptions with no margins; it must come after the lines above because it copies
// pnloptions' freshly computed height.
views.get("clv1").vw.setLeft((int)(0d*width));
views.get("clv1").vw.setWidth((int)(views.get("pnloptions").vw.getWidth()-0d));
views.get("clv1").vw.setTop((int)(0));
views.get("clv1").vw.setHeight((int)(views.get("pnloptions").vw.getHeight()-0d));
 // centre the indicator; the half size is an integer division
views.get("b4xloadingindicator1").vw.setTop((int)(0.5d*height-views.get("b4xloadingindicator1").vw.getHeight()/2));
views.get("b4xloadingindicator1").vw.setLeft((int)(0.5d*width-views.get("b4xloadingindicator1").vw.getWidth()/2));
views.get("ppremiado").vw.setWidth((int)(1d*width));
views.get("ppremiado").vw.setHeight((int)(1d*height));
views.get("ppremiado2").vw.setLeft((int)(0.05d*width));
// ppremiado2 keeps a 5% margin on each side: at width 1080 that is 1026 - 54 = 972. The height
// below follows the same pattern with 4%.
views.get("ppremiado2").vw.setWidth((int)(0.95d*width-0.05d*width));
views.get("ppremiado2").vw.setTop((int)(0.04d*height));
views.get("ppremiado2").vw.setHeight((int)(0.96d*height-0.04d*height));
// The close button is right-aligned against ppremiado2's width rather than the screen's: 972 -
// 21.6 - 100 for a 100-wide button truncates to 850.
views.get("btnfecharpremiado").vw.setLeft((int)(views.get("ppremiado2").vw.getWidth()-0.02d*width-views.get("btnfecharpremiado").vw.getWidth()));
views.get("btnfecharpremiado").vw.setTop((int)(0.015d*height));
views.get("btnacessarpremiado").vw.setLeft((int)(0.04d*width));
views.get("btnacessarpremiado").vw.setWidth((int)(views.get("ppremiado2").vw.getWidth()-0.04d*width-0.04d*width));
// The access button sits 3% of screen height above ppremiado2's bottom edge, and apbpremiado is
// stacked 1% above it, so this line must run first.
views.get("btnacessarpremiado").vw.setTop((int)(views.get("ppremiado2").vw.getHeight()-0.03d*height-views.get("btnacessarpremiado").vw.getHeight()));
views.get("apbpremiado").vw.setLeft((int)(0.04d*width));
views.get("apbpremiado").vw.setWidth((int)(views.get("ppremiado2").vw.getWidth()-0.04d*width-0.04d*width));
views.get("apbpremiado").vw.setTop((int)(views.get("btnacessarpremiado").vw.getTop()-0.01d*height-views.get("apbpremiado").vw.getHeight()));
views.get("ivpremiado").vw.setTop((int)(0.05d*height));
// Centres ivpremiado in ppremiado2's width: 972/2.0 - 201/2 gives 486 - 100 = 386, because the
// view's half width is an integer division.
views.get("ivpremiado").vw.setLeft((int)(views.get("ppremiado2").vw.getWidth()/(double)2-views.get("ivpremiado").vw.getWidth()/2));
views.get("lbtitulopremiado").vw.setTop((int)(views.get("ivpremiado").vw.getTop()+views.get("ivpremiado").vw.getHeight()+0.02d*height));
views.get("lbtitulopremiado").vw.setLeft((int)(0.01d*width));
views.get("lbtitulopremiado").vw.setWidth((int)(views.get("ppremiado2").vw.getWidth()-0.01d*width-0.01d*width));
views.get("asvppremiado").vw.setLeft((int)(0.05d*width));
views.get("asvppremiado").vw.setWidth((int)(views.get("ppremiado2").vw.getWidth()-0.05d*width-0.05d*width));
views.get("asvppremiado").vw.setTop((int)(views.get("lbtitulopremiado").vw.getTop()+views.get("lbtitulopremiado").vw.getHeight()+0.01d*height));
views.get("lbinfopremiado").vw.setLeft((int)(0.05d*width));
views.get("lbinfopremiado").vw.setWidth((int)(views.get("ppremiado2").vw.getWidth()-0.05d*width-0.05d*width));
views.get("lbinfopremiado").vw.setTop((int)(views.get("asvppremiado").vw.getTop()+views.get("asvppremiado").vw.getHeight()+0.01d*height));
// lbinfopremiado takes the height left between asvppremiado's bottom plus 1% and apbpremiado's top
// minus 2%, and both of those are set above.
views.get("lbinfopremiado").vw.setHeight((int)(views.get("apbpremiado").vw.getTop()-0.02d*height-(views.get("asvppremiado").vw.getTop()+views.get("asvppremiado").vw.getHeight()+0.01d*height)));
}
}
