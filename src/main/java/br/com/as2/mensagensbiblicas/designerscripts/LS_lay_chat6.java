package br.com.as2.mensagensbiblicas.designerscripts;

import java.util.Map;

public class LS_lay_chat6 {

public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View _rootpanel, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map _otherbnv, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _otherpnv, int scnwidth, int scnheight, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll((Map)(_otherpnv));
// Pins pnlcartoes to the screen bottom.
_otherpnv.get("pnlcartoes").vw.setTop((int)(1d*scnheight-_otherpnv.get("pnlcartoes").vw.getHeight()));
_otherpnv.get("psepara1").vw.setLeft((int)(0.01d*scnwidth));
// Leaves a 1% margin on each side of the pnlcartoes width.
_otherpnv.get("psepara1").vw.setWidth((int)(_otherpnv.get("pnlcartoes").vw.getWidth()-0.01d*scnwidth-0.01d*scnwidth));
_otherpnv.get("pnlchat").vw.setTop((int)(_otherpnv.get("pnlab").vw.getTop()+_otherpnv.get("pnlab").vw.getHeight()));
// pnlchat fills from below pnlab to the top of pnlcartoes, so pnlcartoes must be placed first;
// overlap gives a negative height.
_otherpnv.get("pnlchat").vw.setHeight((int)(_otherpnv.get("pnlcartoes").vw.getTop()-_otherpnv.get("pnlchat").vw.getTop()));
 // centre the indicator; the half size is an integer division
_otherpnv.get("b4xloadingindicator1").vw.setTop((int)(0.5d*scnheight-_otherpnv.get("b4xloadingindicator1").vw.getHeight()/2));
_otherpnv.get("b4xloadingindicator1").vw.setLeft((int)(0.5d*scnwidth-_otherpnv.get("b4xloadingindicator1").vw.getWidth()/2));
}
}
