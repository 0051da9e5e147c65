/*
 * Places the views of a popup layout from fractions of the parent size, after every view is scaled
 * at a fixed rate. A list inset 1% on each side and a full-size overlay come first. An inner panel
 * inset 5% and 7% then frames a close button, a bottom button, a view stacked above that button, a
 * centred image, a title and an info label that fills the remaining gap. Statement order matters,
 * because later views read the top and height of views placed earlier.
 */
package br.com.as2.mensagensbiblicas.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_layclv3 {

    /**
     * All lookups assume the key exists, otherwise .vw throws on null. The fraction locals are
     * reassigned between groups. ba, parent, lv, extraMap and scale are not read.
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
        left = 0.01d;
        top = 0;
        right = 0.99d;
        bottom = 1;
        // With width 1000 the list gets left 10 and width 980, spanning 1% to 99%.
        views.get("clvlista").vw.setLeft((int)((width*left)+0));
        views.get("clvlista").vw.setWidth((int)((width*right)-(width*left)));
        // The literal 1d, not right, keeps the overlay at full width.
        views.get("ppremiado").vw.setWidth((int)((width*1d)-0));
        views.get("ppremiado").vw.setHeight((int)((height*bottom)-0));
        left = 0.05d;
        top = 0.07d;
        right = 0.95d;
        bottom = 0.93d;
        // With width 1000 and height 2000: left 50, width 900, top 140, height 1720.
        views.get("ppremiado2").vw.setLeft((int)((width*left)+0));
        views.get("ppremiado2").vw.setWidth((int)((width*right)-(width*left)));
        views.get("ppremiado2").vw.setTop((int)((height*top)+0));
        views.get("ppremiado2").vw.setHeight((int)((height*bottom)-(height*top)));
        // The right edge is 2% of the width inside the panel width, and the top is 1.5% of the
        // height.
        views.get("btnfecharpremiado").vw.setLeft((int)((views.get("ppremiado2").vw.getWidth()-(width*0.02d))-views.get("btnfecharpremiado").vw.getWidth()));
        views.get("btnfecharpremiado").vw.setTop((int)((0+(height*0.015d))+0));
        left = 0.04d;
        top = 0.03d;
        views.get("btnacessarpremiado").vw.setLeft((int)((width*left)+0));
        views.get("btnacessarpremiado").vw.setWidth((int)((views.get("ppremiado2").vw.getWidth()-(width*left)-(width*left))));
        // The bottom sits 3% of the height above the panel's bottom, with margins of 4% of the
        // width on each side.
        views.get("btnacessarpremiado").vw.setTop((int)((views.get("ppremiado2").vw.getHeight()-(height*top)-views.get("btnacessarpremiado").vw.getHeight())));
        views.get("apbpremiado").vw.setLeft((int)((width*left)+0));
        views.get("apbpremiado").vw.setWidth((int)((views.get("ppremiado2").vw.getWidth()-(width*left)-(width*left))));
        // This depends on the button's top already being set, and leaves a 1% gap above it.
        views.get("apbpremiado").vw.setTop((int)((views.get("btnacessarpremiado").vw.getTop()-(height*0.01d)-views.get("apbpremiado").vw.getHeight())));
        // top becomes 0.02, and later lines reuse it as the gaps around the info label.
        top = 0.02d;
        views.get("ivpremiado").vw.setTop((int)((0+(height*top))+0));
        // the image half width uses integer division
        views.get("ivpremiado").vw.setLeft((int)(((views.get("ppremiado2").vw.getWidth())/(double)2-views.get("ivpremiado").vw.getWidth()/2)));
        // The title keeps a 3% gap below the image.
        views.get("lbtitulopremiado").vw.setTop((int)(((views.get("ivpremiado").vw.getTop()+views.get("ivpremiado").vw.getHeight())+(height*0.03d))));
        left = 0.01d;
        views.get("lbtitulopremiado").vw.setLeft((int)((width*left)+0));
        views.get("lbtitulopremiado").vw.setWidth((int)((views.get("ppremiado2").vw.getWidth()-(width*left)-(width*left))));
        left = 0.05d;
        views.get("lbinfopremiado").vw.setLeft((int)((width*left)+0));
        views.get("lbinfopremiado").vw.setWidth((int)((views.get("ppremiado2").vw.getWidth()-(width*left)-(width*left))));
        // The label begins 2% (top) below the title's bottom.
        views.get("lbinfopremiado").vw.setTop((int)(((views.get("lbtitulopremiado").vw.getTop()+views.get("lbtitulopremiado").vw.getHeight())+(height*top))));
        // The height reaches 2% above apbpremiado: apb top 1500, label top 900 and height 2000
        // give 1500-40-900 = 560.
        views.get("lbinfopremiado").vw.setHeight((int)((views.get("apbpremiado").vw.getTop()-(height*top)-(((views.get("lbtitulopremiado").vw.getTop()+views.get("lbtitulopremiado").vw.getHeight())+(height*top))))));
    }
}
