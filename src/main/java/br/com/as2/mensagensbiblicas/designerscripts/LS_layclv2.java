/*
 * Sizes and positions the views of a popup layout as fractions of the parent's width and height,
 * after every view has been scaled at a fixed rate. A full-size list and an outer overlay come
 * first. An inner panel inset 5% horizontally and 7% vertically then acts as the frame, and every
 * later view is placed from that panel's width and height or from other views. The order of
 * statements matters, because each getTop or getHeight must read a view that was already placed.
 * Views anchored to the bottom are set before the text area that fills the space between them.
 */
package br.com.as2.mensagensbiblicas.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_layclv2 {

    /**
     * Each views.get assumes its key exists; a missing name returns null and the .vw access then
     * throws. The left/top/right/bottom locals are fractions that are reassigned between groups,
     * so each group uses the values set just above it. ba, parent, lv, extraMap and scale are not
     * read.
     */
    public static void LS_general(BA ba, View parent, LayoutValues lv, Map extraMap, Map<String,
            LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
        double left = 0;
        double top = 0;
        double right = 0;
        double bottom = 0;

        //Scale for ajusting the ratio
        LayoutBuilder.setScaleRate(0.3d);
        // This runs before any placement, so sizes it changes are what the later getWidth and
        // getHeight calls read.
        LayoutBuilder.scaleAll(views);

        //Automatic Script
        left = 0;
        top = 0;
        right = 1;
        bottom = 1;
        views.get("clvlista").vw.setLeft((int)((width*left)+0d));
        views.get("clvlista").vw.setWidth((int)((width*right)-(width*left)));
        // Only the size is set here; left and top keep the values they already had.
        views.get("ppremiado").vw.setWidth((int)((width*right)-0));
        views.get("ppremiado").vw.setHeight((int)((height*bottom)-0));
        left = 0.05d;
        top = 0.07d;
        right = 0.95d;
        bottom = 0.93d;
        // With width 1000 and height 2000 this gives left 50, width 900, top 140 and height 1720.
        views.get("ppremiado2").vw.setLeft((int)((width*left)+0d));
        views.get("ppremiado2").vw.setWidth((int)((width*right)-(width*left)));
        views.get("ppremiado2").vw.setTop((int)((height*top)+0d));
        views.get("ppremiado2").vw.setHeight((int)((height*bottom)-(height*top)));
        // The button's right edge sits 2% of the full width inside the panel's right edge: panel
        // 900, button 80 gives 900-20-80 = 800. Only the panel's width is used, not its left.
        views.get("btnfecharpremiado").vw.setLeft((int)((views.get("ppremiado2").vw.getWidth()-(width*0.02d))-views.get("btnfecharpremiado").vw.getWidth()));
        views.get("btnfecharpremiado").vw.setTop((int)((0+(height*0.015d))+0d));
        left = 0.04d;
        top = 0.03d;
        // The margin is 4% of the full width on each side of the panel width: 900-40-40 = 820. Its
        // bottom sits 3% of the height above the panel bottom: 1720-60-buttonHeight.
        views.get("btnacessarpremiado").vw.setLeft((int)((width*left)+0d));
        views.get("btnacessarpremiado").vw.setWidth((int)((views.get("ppremiado2").vw.getWidth()-(width*left)-(width*left))));
        views.get("btnacessarpremiado").vw.setTop((int)((views.get("ppremiado2").vw.getHeight()-(height*top)-views.get("btnacessarpremiado").vw.getHeight())));
        // This must follow the button's setTop, because its top is the button's top minus a 1% gap
        // minus its own height.
        views.get("apbpremiado").vw.setLeft((int)((width*left)+0d));
        views.get("apbpremiado").vw.setWidth((int)((views.get("ppremiado2").vw.getWidth()-(width*left)-(width*left))));
        views.get("apbpremiado").vw.setTop((int)((views.get("btnacessarpremiado").vw.getTop()-(height*0.01d)-views.get("apbpremiado").vw.getHeight())));
        top = 0.02d;
        views.get("ivpremiado").vw.setTop((int)((0+(height*top)+0d)));
        // the image half width uses integer division
        views.get("ivpremiado").vw.setLeft((int)(((views.get("ppremiado2").vw.getWidth())/(double)2-views.get("ivpremiado").vw.getWidth()/2)));
        // The title sits 1% of the height below the image's bottom edge.
        views.get("lbtitulopremiado").vw.setTop((int)(((views.get("ivpremiado").vw.getTop()+views.get("ivpremiado").vw.getHeight())+(height*0.01d))));
        // The title uses narrower 1% margins, and the views below go back to 5%.
        left = 0.01d;
        views.get("lbtitulopremiado").vw.setLeft((int)((width*left)+0d));
        views.get("lbtitulopremiado").vw.setWidth((int)((views.get("ppremiado2").vw.getWidth()-(width*left)-(width*left))));
        left = 0.05d;
        views.get("asvppremiado").vw.setLeft((int)((width*left)+0d));
        views.get("asvppremiado").vw.setWidth((int)((views.get("ppremiado2").vw.getWidth()-(width*left)-(width*left))));
        // The stacking is image, title, this view, then the info label, each separated by a 1%
        // gap.
        views.get("asvppremiado").vw.setTop((int)(((views.get("lbtitulopremiado").vw.getTop()+views.get("lbtitulopremiado").vw.getHeight())+(height*0.01d))));
        views.get("lbinfopremiado").vw.setLeft((int)((width*left)+0d));
        views.get("lbinfopremiado").vw.setWidth((int)((views.get("ppremiado2").vw.getWidth()-(width*left)-(width*left))));
        views.get("lbinfopremiado").vw.setTop((int)(((views.get("asvppremiado").vw.getTop()+views.get("asvppremiado").vw.getHeight())+(height*0.01d))));
        // The top expression is recomputed instead of read back. The height runs to 2% above
        // apbpremiado: apb top 1500, info top 900 and height 2000 give 1500-40-900 = 560.
        views.get("lbinfopremiado").vw.setHeight((int)((views.get("apbpremiado").vw.getTop()-(height*0.02d)-((views.get("asvppremiado").vw.getTop()+views.get("asvppremiado").vw.getHeight())+(height*0.01d)))));
    }
}
