package br.com.as2.mensagensbiblicas.designerscripts;

import java.util.Map;

public class LS_lay_chat5 {

/**
 * Places views by name; a name missing from the map makes the .vw access throw
 * NullPointerException. Later steps read positions set earlier, so the order of the steps matters.
 */
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View _rootpanel, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map _otherbnv, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _otherpnv, int scnwidth, int scnheight, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll((Map)(_otherpnv));
// Pins pnlab2 to the screen bottom: with scnheight 1920 and a height of 120, top becomes 1800.
_otherpnv.get("pnlab2").vw.setTop((int)(1d*scnheight-_otherpnv.get("pnlab2").vw.getHeight()));
_otherpnv.get("pnloptions").vw.setTop((int)(_otherpnv.get("pnlab").vw.getTop()+_otherpnv.get("pnlab").vw.getHeight()));
// Fills the gap from the bottom of pnlab to the top of pnlab2, so pnlab2 must be pinned first; the
// height goes negative if the two overlap.
_otherpnv.get("pnloptions").vw.setHeight((int)(_otherpnv.get("pnlab2").vw.getTop()-(_otherpnv.get("pnlab").vw.getTop()+_otherpnv.get("pnlab").vw.getHeight())));
_otherpnv.get("clv1").vw.setLeft((int)(0d*scnwidth));
_otherpnv.get("clv1").vw.setWidth((int)(_otherpnv.get("pnloptions").vw.getWidth()-0d));
_otherpnv.get("clv1").vw.setTop((int)(0));
// clv1 takes the whole of pnloptions, so this must follow the pnloptions height.
_otherpnv.get("clv1").vw.setHeight((int)(_otherpnv.get("pnloptions").vw.getHeight()-0d));
 // centre the indicator; the half size is an integer division
_otherpnv.get("b4xloadingindicator1").vw.setTop((int)(0.5d*scnheight-_otherpnv.get("b4xloadingindicator1").vw.getHeight()/2));
_otherpnv.get("b4xloadingindicator1").vw.setLeft((int)(0.5d*scnwidth-_otherpnv.get("b4xloadingindicator1").vw.getWidth()/2));
_otherpnv.get("ppremiado").vw.setWidth((int)(1d*scnwidth));
_otherpnv.get("ppremiado").vw.setHeight((int)(1d*scnheight));
_otherpnv.get("ppremiado2").vw.setLeft((int)(0.05d*scnwidth));
// 90% of the screen width: 0.95*1080 - 0.05*1080 = 972.
_otherpnv.get("ppremiado2").vw.setWidth((int)(0.95d*scnwidth-0.05d*scnwidth));
_otherpnv.get("ppremiado2").vw.setTop((int)(0.04d*scnheight));
_otherpnv.get("ppremiado2").vw.setHeight((int)(0.96d*scnheight-0.04d*scnheight));
// Right-aligned inside ppremiado2 with a 2% margin: 972 - 21.6 - 100 = 850.4, cast to 850.
_otherpnv.get("btnfecharpremiado").vw.setLeft((int)(_otherpnv.get("ppremiado2").vw.getWidth()-0.02d*scnwidth-_otherpnv.get("btnfecharpremiado").vw.getWidth()));
_otherpnv.get("btnfecharpremiado").vw.setTop((int)(0.015d*scnheight));
_otherpnv.get("btnacessarpremiado").vw.setLeft((int)(0.04d*scnwidth));
_otherpnv.get("btnacessarpremiado").vw.setWidth((int)(_otherpnv.get("ppremiado2").vw.getWidth()-0.04d*scnwidth-0.04d*scnwidth));
_otherpnv.get("btnacessarpremiado").vw.setTop((int)(_otherpnv.get("ppremiado2").vw.getHeight()-0.03d*scnheight-_otherpnv.get("btnacessarpremiado").vw.getHeight()));
_otherpnv.get("apbpremiado").vw.setLeft((int)(0.04d*scnwidth));
_otherpnv.get("apbpremiado").vw.setWidth((int)(_otherpnv.get("ppremiado2").vw.getWidth()-0.04d*scnwidth-0.04d*scnwidth));
// Sits 1% above btnacessarpremiado, so that button's top must be set first.
_otherpnv.get("apbpremiado").vw.setTop((int)(_otherpnv.get("btnacessarpremiado").vw.getTop()-0.01d*scnheight-_otherpnv.get("apbpremiado").vw.getHeight()));
_otherpnv.get("ivpremiado").vw.setTop((int)(0.05d*scnheight));
_otherpnv.get("ivpremiado").vw.setLeft((int)(_otherpnv.get("ppremiado2").vw.getWidth()/(double)2-_otherpnv.get("ivpremiado").vw.getWidth()/2));
_otherpnv.get("lbtitulopremiado").vw.setTop((int)(_otherpnv.get("ivpremiado").vw.getTop()+_otherpnv.get("ivpremiado").vw.getHeight()+0.02d*scnheight));
_otherpnv.get("lbtitulopremiado").vw.setLeft((int)(0.01d*scnwidth));
_otherpnv.get("lbtitulopremiado").vw.setWidth((int)(_otherpnv.get("ppremiado2").vw.getWidth()-0.01d*scnwidth-0.01d*scnwidth));
_otherpnv.get("asvppremiado").vw.setLeft((int)(0.05d*scnwidth));
_otherpnv.get("asvppremiado").vw.setWidth((int)(_otherpnv.get("ppremiado2").vw.getWidth()-0.05d*scnwidth-0.05d*scnwidth));
_otherpnv.get("asvppremiado").vw.setTop((int)(_otherpnv.get("lbtitulopremiado").vw.getTop()+_otherpnv.get("lbtitulopremiado").vw.getHeight()+0.01d*scnheight));
_otherpnv.get("lbinfopremiado").vw.setLeft((int)(0.05d*scnwidth));
_otherpnv.get("lbinfopremiado").vw.setWidth((int)(_otherpnv.get("ppremiado2").vw.getWidth()-0.05d*scnwidth-0.05d*scnwidth));
_otherpnv.get("lbinfopremiado").vw.setTop((int)(_otherpnv.get("asvppremiado").vw.getTop()+_otherpnv.get("asvppremiado").vw.getHeight()+0.01d*scnheight));
// Runs from the top given to lbinfopremiado just above to 2% above apbpremiado; on short screens
// the result can be negative.
_otherpnv.get("lbinfopremiado").vw.setHeight((int)(_otherpnv.get("apbpremiado").vw.getTop()-0.02d*scnheight-(_otherpnv.get("asvppremiado").vw.getTop()+_otherpnv.get("asvppremiado").vw.getHeight()+0.01d*scnheight)));
}
}
