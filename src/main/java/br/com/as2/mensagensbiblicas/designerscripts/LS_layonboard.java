/*
 * Scales all views at a fixed rate and then stretches one view to fill the whole parent.
 */
package br.com.as2.mensagensbiblicas.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_layonboard {

    /**
     * Only the view named asslidingonboarding1 is placed, and a missing key makes .vw throw on
     * null.
     */
    public static void LS_general(BA ba, View parent, LayoutValues lv, Map extraMap, Map<String,
            LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
        double left = 0;
        double top = 0;
        double right = 0;
        double bottom = 0;

        //Scale for ajusting the ratio
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(views);

        //Automatic Script
        left = 0;
        top = 0;
        right = 1;
        bottom = 1;
        views.get("asslidingonboarding1").vw.setLeft((int)((width*left)+0d));
        views.get("asslidingonboarding1").vw.setWidth((int)((width*right)-(width*left)));
        views.get("asslidingonboarding1").vw.setTop((int)((0+(height*top)+0d)));
        // The height subtracts the top offset so the bottom lands at height*bottom; with these
        // fractions that is simply the full parent size.
        views.get("asslidingonboarding1").vw.setHeight((int)((height*bottom)-(0+(height*top)+0d)));
    }
}
