/*
 * Puts a header panel and a content panel at full width, with the content starting below the
 * header and filling the rest of the height. Inside the content panel a label is anchored near the
 * bottom, a separator shares its top, and a list fills the space above it.
 */
package br.com.as2.mensagensbiblicas.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_laynotifica {

    /**
     * Views are found by name, and an absent key throws on .vw. The header's own height is read
     * but never set here.
     */
    public static void LS_general(BA ba, View parent, LayoutValues lv, Map extraMap, Map<String,
            LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
        double left = 0;
        double right = 0;
        double bottom = 0;

        //Scale for ajusting the ratio
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(views);

        //Automatic Script
        left = 0;
        right = 1;
        bottom = 1;
        views.get("pcontent").vw.setLeft((int)((width*left)+0d));
        views.get("pcontent").vw.setWidth((int)((width*right)-(width*left)));
        views.get("pnlab").vw.setLeft((int)((width*left)+0d));
        views.get("pnlab").vw.setWidth((int)((width*right)-(width*left)));
        // The content starts at the header's height, and the header's top is left unchanged.
        views.get("pcontent").vw.setTop((int)((views.get("pnlab").vw.getHeight()+0)+0d));
        // With height 2000 and a header 150 tall, the content height is 1850.
        views.get("pcontent").vw.setHeight((int)((height*bottom)-views.get("pnlab").vw.getHeight()));
        // The label's bottom sits 1% of the height above the content bottom: 1850-20-labelHeight.
        views.get("lbconteudo").vw.setTop((int)((views.get("pcontent").vw.getHeight()-(height*0.01d)-views.get("lbconteudo").vw.getHeight())));
        views.get("pnlsepara1").vw.setTop((int)(views.get("lbconteudo").vw.getTop()+0d));
        left = 0.01d;
        views.get("pnlsepara1").vw.setLeft((int)((width*left)+0d));
        // The separator spans 1% to 99% of the width.
        views.get("pnlsepara1").vw.setWidth((int)((width*0.99d-(width*left))));
        views.get("clvpush").vw.setTop((int)(((0+(height*0.01d)+0d))));
        // The list begins at 1% and ends 1% above the label: with the label top at 1700 and height
        // 2000, the height is 1660.
        views.get("clvpush").vw.setHeight((int)((views.get("lbconteudo").vw.getTop()-(height*0.01d)-(height*0.01d))));
        views.get("clvpush").vw.setLeft((int)((width*left)+0d));
        views.get("clvpush").vw.setWidth((int)((views.get("pcontent").vw.getWidth()-(width*left)-(width*left))));
    }
}
