/*
 * Centres the second page's image at 22% of the screen height and lbinfo24 at 88%. It then
 * stretches lbinfo22 from 2% below the image to 1% above lbinfo24.
 */
package br.com.as2.mensagensbiblicas.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_onpage2 {

	public static void LS_general(BA ba, View parent, LayoutValues lv, 
            Map extraMap, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views,
            int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(views);
// Half sizes use integer division, so an odd width or height is rounded down before it is
// subtracted.
views.get("ivpage2").vw.setLeft((int)(0.5*100d / 100 * width-(double)((views.get("ivpage2").vw.getWidth())/2)));
views.get("ivpage2").vw.setTop((int)(0.22*100d / 100 * height-(double)((views.get("ivpage2").vw.getHeight())/2)));
views.get("lbinfo24").vw.setTop((int)(0.88*100d / 100 * height-(double)((views.get("lbinfo24").vw.getHeight())/2)));
// lbinfo24 must be placed first, since lbinfo22's height ends at its top.
views.get("lbinfo22").vw.setTop((int)((views.get("ivpage2").vw.getTop())+(views.get("ivpage2").vw.getHeight())+0.02*100d / 100 * height));
views.get("lbinfo22").vw.setHeight((int)((views.get("lbinfo24").vw.getTop())-(0.01*100d / 100 * height)-((views.get("ivpage2").vw.getTop())+(views.get("ivpage2").vw.getHeight())+0.02*100d / 100 * height)));
}
}
