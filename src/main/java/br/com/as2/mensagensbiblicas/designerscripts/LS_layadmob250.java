package br.com.as2.mensagensbiblicas.designerscripts;

public class LS_layadmob250 {

/**
 * Unlike the other layouts there is no scaleAll call; the sizes come from scale or the screen
 * width.
 */
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View _rootpanel, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map _otherbnv, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _otherpnv, int scnwidth, int scnheight, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// 250 * scale, e.g. 750 at scale 3.
_otherpnv.get("padmob").vw.setHeight((int)(250d*scale));
_otherpnv.get("padmob").vw.setLeft((int)(1d*scale));
// 1*scale on the left and 2*scale on the right: 1080 - 9 = 1071 at scale 3.
_otherpnv.get("padmob").vw.setWidth((int)(1d*scnwidth-2d*scale-1d*scale));
_otherpnv.get("lbad").vw.setTop((int)(3d*scale));
_otherpnv.get("lbad").vw.setLeft((int)(0.013000000000000001d*scnwidth));
 // -2 is WRAP_CONTENT
_otherpnv.get("lbad").vw.setWidth(-2);
_otherpnv.get("pnllogo").vw.setLeft((int)(_otherpnv.get("lbad").vw.getLeft()));
_otherpnv.get("btnaction").vw.setLeft((int)(0.52d*scnwidth));
_otherpnv.get("btnaction").vw.setWidth((int)(_otherpnv.get("padmob").vw.getWidth()-0.013999999999999999d*scnwidth-0.52d*scnwidth));
// Bottom-aligned inside padmob with a 6*scale gap, so the padmob height must be set first.
_otherpnv.get("btnaction").vw.setTop((int)(_otherpnv.get("padmob").vw.getHeight()-6d*scale-_otherpnv.get("btnaction").vw.getHeight()));
_otherpnv.get("lbhead").vw.setLeft((int)(_otherpnv.get("pnllogo").vw.getLeft()+_otherpnv.get("pnllogo").vw.getWidth()+0.015d*scnwidth));
_otherpnv.get("lbhead").vw.setWidth((int)(_otherpnv.get("padmob").vw.getWidth()-15d*scale-(_otherpnv.get("pnllogo").vw.getLeft()+_otherpnv.get("pnllogo").vw.getWidth()+0.015d*scnwidth)));
_otherpnv.get("lbbody").vw.setLeft((int)(_otherpnv.get("pnllogo").vw.getLeft()+_otherpnv.get("pnllogo").vw.getWidth()+0.015d*scnwidth));
// lbhead keeps 15*scale free on the right, lbbody only 6*scale.
_otherpnv.get("lbbody").vw.setWidth((int)(_otherpnv.get("padmob").vw.getWidth()-6d*scale-(_otherpnv.get("pnllogo").vw.getLeft()+_otherpnv.get("pnllogo").vw.getWidth()+0.015d*scnwidth)));
_otherpnv.get("pnlimage").vw.setLeft((int)(0.1d*scnwidth));
_otherpnv.get("pnlimage").vw.setWidth((int)(_otherpnv.get("padmob").vw.getWidth()-0.1d*scnwidth-0.1d*scnwidth));
_otherpnv.get("lbprice").vw.setLeft((int)(0.012d*scnwidth));
_otherpnv.get("lbstars").vw.setLeft((int)(_otherpnv.get("lbprice").vw.getLeft()));
}
}
