/*
 * Lays out the first page from the top down. The heading lbinfo11 sits near the top, the image
 * ivpage1 below it, lbinfo14 ends at 88% of the screen height, and lbinfo13 stretches to fill the
 * space between the image and lbinfo14. Widths come from pnlpage1 less margins that are a share of
 * the screen width.
 */
package br.com.as2.mensagensbiblicas.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_onpage1 {

	public static void LS_general(BA ba, View parent, LayoutValues lv, 
            Map extraMap, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views,
            int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(views);
views.get("lbinfo11").vw.setTop((int)((0.04*100d / 100 * height)));
views.get("lbinfo11").vw.setLeft((int)((0.03*100d / 100 * width)));
views.get("lbinfo11").vw.setWidth((int)((views.get("pnlpage1").vw.getWidth())-(0.03*100d / 100 * width)-(0.03*100d / 100 * width)));
views.get("ivpage1").vw.setTop((int)((views.get("lbinfo11").vw.getTop())+(views.get("lbinfo11").vw.getHeight())+0.05*100d / 100 * height));
views.get("ivpage1").vw.setLeft((int)((0.05*100d / 100 * width)));
views.get("ivpage1").vw.setWidth((int)((views.get("pnlpage1").vw.getWidth())-(0.05*100d / 100 * width)-(0.05*100d / 100 * width)));
// lbinfo14 is placed before lbinfo13 because lbinfo13's height runs up to lbinfo14's top, less a
// 1% gap. With height 1000, ivpage1 ending at 500 and lbinfo14 starting at 800, lbinfo13 starts at
// 510 and is 280 tall.
views.get("lbinfo14").vw.setTop((int)(0.88*100d / 100 * height-(views.get("lbinfo14").vw.getHeight())));
views.get("lbinfo13").vw.setTop((int)((views.get("ivpage1").vw.getTop())+(views.get("ivpage1").vw.getHeight())+0.01*100d / 100 * height));
views.get("lbinfo13").vw.setHeight((int)((views.get("lbinfo14").vw.getTop())-(0.01*100d / 100 * height)-((views.get("ivpage1").vw.getTop())+(views.get("ivpage1").vw.getHeight())+0.01*100d / 100 * height)));
views.get("lbinfo13").vw.setLeft((int)((0.03*100d / 100 * width)));
views.get("lbinfo13").vw.setWidth((int)((views.get("pnlpage1").vw.getWidth())-(0.03*100d / 100 * width)-(0.03*100d / 100 * width)));
views.get("lbinfo14").vw.setLeft((int)((0.03*100d / 100 * width)));
views.get("lbinfo14").vw.setWidth((int)((views.get("pnlpage1").vw.getWidth())-(0.03*100d / 100 * width)-(0.03*100d / 100 * width)));
}
}
