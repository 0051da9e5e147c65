package br.com.as2.mensagensbiblicas.designerscripts;

import java.util.Map;

public class LS_layassina3 {

public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View _rootpanel, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map _otherbnv, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _otherpnv, int scnwidth, int scnheight, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll((Map)(_otherpnv));
_otherpnv.get("scvtest").vw.setLeft((int)(0));
_otherpnv.get("scvtest").vw.setWidth((int)(1d*scnwidth-_otherpnv.get("scvtest").vw.getLeft()));
_otherpnv.get("scvtest").vw.setTop((int)(_otherpnv.get("pnlab").vw.getTop()+_otherpnv.get("pnlab").vw.getHeight()));
// Fills from below pnlab to the screen bottom, using the top set just before.
_otherpnv.get("scvtest").vw.setHeight((int)(1d*scnheight-_otherpnv.get("scvtest").vw.getTop()));
_otherpnv.get("ppremium").vw.setWidth((int)(1d*scnwidth));
_otherpnv.get("ppremium").vw.setHeight((int)(1d*scnheight));
_otherpnv.get("ppremium2").vw.setLeft((int)(0.05d*scnwidth));
_otherpnv.get("ppremium2").vw.setWidth((int)(0.95d*scnwidth-0.05d*scnwidth));
_otherpnv.get("ppremium2").vw.setTop((int)(0.05d*scnheight));
// 90% of the screen height: 0.95*1920 - 0.05*1920 = 1728.
_otherpnv.get("ppremium2").vw.setHeight((int)(0.95d*scnheight-0.05d*scnheight));
_otherpnv.get("ivinfopremium").vw.setTop((int)(0.01d*scnheight));
_otherpnv.get("ivinfopremium").vw.setLeft((int)(0.02d*scnwidth));
// Starts halfway down ivinfopremium plus 1.5% of the screen height.
_otherpnv.get("lbtitulopremium").vw.setTop((int)(_otherpnv.get("ivinfopremium").vw.getTop()+(_otherpnv.get("ivinfopremium").vw.getHeight())/(double)2+0.015d*scnheight));
_otherpnv.get("lbtitulopremium").vw.setLeft((int)(_otherpnv.get("ppremium2").vw.getLeft()));
// Left equals the ppremium2 left (5% of the screen) and the width drops 5% per side; at 1080 wide:
// left 54, width 972 - 108 = 864, right gap 54.
_otherpnv.get("lbtitulopremium").vw.setWidth((int)(_otherpnv.get("ppremium2").vw.getWidth()-0.05d*scnwidth-0.05d*scnwidth));
_otherpnv.get("btncancelarpremium").vw.setTop((int)(_otherpnv.get("ppremium2").vw.getHeight()-0.04d*scnheight-_otherpnv.get("btncancelarpremium").vw.getHeight()));
_otherpnv.get("btncancelarpremium").vw.setLeft((int)(_otherpnv.get("ppremium2").vw.getLeft()));
_otherpnv.get("btncancelarpremium").vw.setWidth((int)(_otherpnv.get("ppremium2").vw.getWidth()-0.05d*scnwidth-0.05d*scnwidth));
// Stacked 3% above the cancel button, so that button must be placed first.
_otherpnv.get("btnacessarpremium").vw.setTop((int)(_otherpnv.get("btncancelarpremium").vw.getTop()-0.03d*scnheight-_otherpnv.get("btnacessarpremium").vw.getHeight()));
_otherpnv.get("btnacessarpremium").vw.setLeft((int)(_otherpnv.get("ppremium2").vw.getLeft()));
_otherpnv.get("btnacessarpremium").vw.setWidth((int)(_otherpnv.get("ppremium2").vw.getWidth()-0.05d*scnwidth-0.05d*scnwidth));
_otherpnv.get("lbinfopremium").vw.setTop((int)(_otherpnv.get("lbtitulopremium").vw.getTop()+_otherpnv.get("lbtitulopremium").vw.getHeight()+0.03d*scnheight));
// Fills from 3% below the title to 3% above btnacessarpremium; the height is negative if those two
// meet.
_otherpnv.get("lbinfopremium").vw.setHeight((int)(_otherpnv.get("btnacessarpremium").vw.getTop()-0.03d*scnheight-(_otherpnv.get("lbtitulopremium").vw.getTop()+_otherpnv.get("lbtitulopremium").vw.getHeight()+0.03d*scnheight)));
_otherpnv.get("lbinfopremium").vw.setLeft((int)(_otherpnv.get("ppremium2").vw.getLeft()));
_otherpnv.get("lbinfopremium").vw.setWidth((int)(_otherpnv.get("ppremium2").vw.getWidth()-0.05d*scnwidth-0.05d*scnwidth));
}
}
