/*
 * Lays out the third page. An image 75% of the screen wide and 28% tall is centred near the top,
 * the button btn3 ends at 84% of the height and is centred, and lbinfo33 fills the space between
 * them.
 */
package br.com.as2.mensagensbiblicas.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_onpage3 {

	public static void LS_general(BA ba, View parent, LayoutValues lv, 
            Map extraMap, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views,
            int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(views);
views.get("ivpage3").vw.setTop((int)((0.04*100d / 100 * height)));
views.get("ivpage3").vw.setHeight((int)((0.28*100d / 100 * height)));
views.get("ivpage3").vw.setWidth((int)((0.75*100d / 100 * width)));
views.get("ivpage3").vw.setLeft((int)(0.5*100d / 100 * width-(double)((views.get("ivpage3").vw.getWidth())/2)));
// btn3's top must be set before lbinfo33, whose height runs from 1% below the image to 1% above
// btn3. With height 1000 and a 50-tall btn3, lbinfo33 runs from 330 to 780, a height of 450.
views.get("btn3").vw.setTop((int)(0.84*100d / 100 * height-(views.get("btn3").vw.getHeight())));
views.get("lbinfo33").vw.setTop((int)((views.get("ivpage3").vw.getTop())+(views.get("ivpage3").vw.getHeight())+0.01*100d / 100 * height));
views.get("lbinfo33").vw.setHeight((int)((views.get("btn3").vw.getTop())-(0.01*100d / 100 * height)-((views.get("ivpage3").vw.getTop())+(views.get("ivpage3").vw.getHeight())+0.01*100d / 100 * height)));
views.get("lbinfo33").vw.setLeft((int)((0.02*100d / 100 * width)));
views.get("lbinfo33").vw.setWidth((int)((views.get("pnlpage3").vw.getWidth())-(0.02*100d / 100 * width)-(0.02*100d / 100 * width)));
views.get("btn3").vw.setLeft((int)(0.5*100d / 100 * width-(double)((views.get("btn3").vw.getWidth())/2)));
}
}
