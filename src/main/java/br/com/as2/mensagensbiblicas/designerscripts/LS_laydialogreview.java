/*
 * Stretches a dialog panel to the full parent width and centres three views on it horizontally. It
 * also gives one label 5% side margins and splits the bottom row into two buttons with a small gap
 * between them.
 */
package br.com.as2.mensagensbiblicas.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_laydialogreview {

    /**
     * Views are looked up by name, and a missing key makes .vw throw on null. Centring reads each
     * view's own width after scaling.
     */
    public static void LS_general(BA ba, View parent, LayoutValues lv, Map extraMap, Map<String,
            LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
        double left = 0;
        double right = 0;

        //Scale for ajusting the ratio
        LayoutBuilder.setScaleRate(0.3d);
        // This runs first, so the widths used for centring are the post-scaling values.
        LayoutBuilder.scaleAll(views);

        //Automatic Script
        left = 0;
        right = 1;
        views.get("pcustomdlg").vw.setLeft((int)((width*left)+0d));
        views.get("pcustomdlg").vw.setWidth((int)((width*right)-(width*left)));
        // half widths of the centred views use integer division
        views.get("lbgostando1").vw.setLeft((int)(((views.get("pcustomdlg").vw.getWidth())/(double)2-views.get("lbgostando1").vw.getWidth()/2)));
        views.get("ivreview1").vw.setLeft((int)(((views.get("pcustomdlg").vw.getWidth())/(double)2-views.get("ivreview1").vw.getWidth()/2)));
        left = 0.05d;
        // The margins are 5% of the full width, taken from the panel's width on both sides.
        views.get("lbfeedback").vw.setLeft((int)((width*left)+0d));
        views.get("lbfeedback").vw.setWidth((int)((views.get("pcustomdlg").vw.getWidth()-(width*left)-(width*left))));
        views.get("asratingbar1").vw.setLeft((int)(((views.get("pcustomdlg").vw.getWidth())/(double)2-views.get("asratingbar1").vw.getWidth()/2)));
        left = 0.03d;
        // The button spans 3% to 49% of the width: width 1000 gives left 30 and width 460.
        views.get("btndepois").vw.setLeft((int)((width*left)+0d));
        views.get("btndepois").vw.setWidth((int)((width*0.49d-(width*left))));
        left = 0.51d;
        // The button spans from 51% to 3% short of the panel's right edge: 1000-30-510 = 460. This
        // matches the first button and leaves a 2% gap.
        views.get("btnavaliar").vw.setLeft((int)((width*left)+0d));
        views.get("btnavaliar").vw.setWidth((int)((views.get("pcustomdlg").vw.getWidth()-(width*0.03d)-(width*left))));
    }
}
