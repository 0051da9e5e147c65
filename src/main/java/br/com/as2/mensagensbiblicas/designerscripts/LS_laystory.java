/*
 * Positions and sizes the views of one layout from the screen's width, height and scale, all
 * inside one static method whose steps run top to bottom. It first applies LayoutBuilder scaling
 * at rate 0.3, then sets bounds view by view. Many later steps read sizes or positions set by
 * earlier ones, so reordering them changes the result. Each lookup expects its key in the views
 * map; a missing key makes get return null and the next call throws.
 */
package br.com.as2.mensagensbiblicas.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_laystory {

    public static void LS_general(BA ba, View parent, LayoutValues lv, Map extraMap, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
		// Scaling runs first, so the widths and heights read later from views that are not resized
		// here are already scaled values.
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
		views.get("pnlmotiva").vw.setLeft(0);
		views.get("pnlmotiva").vw.setWidth((int)((width - 0) * 1.0));
		views.get("pnlmotiva").vw.setTop(0);
		views.get("pnlmotiva").vw.setHeight((int)((height - 0) * 1.0));
		views.get("btnfechar2").vw.setTop((int)((height) * 0.01));
		// Puts the right edge at 99% of the width; with width 1000 and button width 80, left is
		// 990 - 80 = 910.
		views.get("btnfechar2").vw.setLeft((int)(((width) * 0.99) - (views.get("btnfechar2").vw.getWidth())));
		// Banner height depends on whether the device is a phone or a tablet
		if (LayoutBuilder.getScreenSize() <7) {
			views.get("pbanner").vw.setHeight((int)((scale) * (52.0)));		
		}
		else {
			views.get("pbanner").vw.setHeight((int)((scale) * (92.0)));		
		}
		views.get("pbanner").vw.setLeft(0);
		views.get("pbanner").vw.setWidth((int)((width - 0) * 1.0));
		// Anchors pbanner to the bottom using the height set just above; with height 1600 and
		// scale 2 on a phone, its height is 104 and its top is 1496.
		views.get("pbanner").vw.setTop((int)((height) * 1.0 - views.get("pbanner").vw.getHeight()));
		
		views.get("ivmotiva").vw.setLeft(0);
		// This reads pnlmotiva's size, so it must stay after pnlmotiva is placed.
		views.get("ivmotiva").vw.setWidth((int)((views.get("pnlmotiva").vw.getWidth() - 0 ) * 1.0));
		views.get("ivmotiva").vw.setTop(0);
		views.get("ivmotiva").vw.setHeight((int)((views.get("pnlmotiva").vw.getHeight() - 0 ) * 1.0));
		
		views.get("lbsite").vw.setLeft((int)((width) * 0.1));
		views.get("lbsite").vw.setWidth((int)((views.get("pnlmotiva").vw.getWidth()) * 1.0 - (width) * 0.10 - (width) * 0.10));
		// Keeps lbsite's own height and puts its bottom 1% of the height above pnlmotiva's bottom,
		// with side margins of 10% of the width.
		views.get("lbsite").vw.setTop((int)((views.get("pnlmotiva").vw.getHeight()) * 1.0 - (height) * 0.01 - views.get("lbsite").vw.getHeight()));
		
		views.get("pnltexto").vw.setLeft((int)((width) * 0.06));
		views.get("pnltexto").vw.setWidth((int)((views.get("pnlmotiva").vw.getWidth()) * 1.0 - (width) * 0.06 - (width) * 0.06));
		views.get("pnltexto").vw.setTop((int)((height) * 0.32));
		// Leaves a middle band with 32% of the height above and below; with height 1600, the top
		// is 512 and the height is 576.
		views.get("pnltexto").vw.setHeight((int)((views.get("pnlmotiva").vw.getHeight()) * 1.0 - (height) * 0.32 - (height) * 0.32));
		
		views.get("lbtxtautor").vw.setLeft((int)((width) * 0.04));
		views.get("lbtxtautor").vw.setWidth((int)((views.get("pnltexto").vw.getWidth()) * 1.0 - (width) * 0.04 - (width) * 0.04));
		// This depends on pnltexto's height, so it must come after that height is set.
		views.get("lbtxtautor").vw.setTop((int)((views.get("pnltexto").vw.getHeight()) * 1.0 - (height) * 0.02 - views.get("lbtxtautor").vw.getHeight()));
		
		views.get("lbtxtmotiva").vw.setLeft((int)((width) * 0.05));
		views.get("lbtxtmotiva").vw.setWidth((int)((views.get("pnltexto").vw.getWidth()) * 1.0 - (width) * 0.05 - (width) * 0.05));
		views.get("lbtxtmotiva").vw.setTop((int)((height) * 0.03));
		// Fills from 3% of the height down to 1% above lbtxtautor's top; with height 1000 and that
		// top at 400, the height is 400 - 10 - 30 = 360.
		views.get("lbtxtmotiva").vw.setHeight((int)((views.get("lbtxtautor").vw.getTop()) * 1.0 - (height) * 0.01 - (height) * 0.03));
		
		views.get("pnlbotoes2").vw.setWidth((int)((width) * 0.98));
		// Only width and top are set, so pnlbotoes2 keeps its own left and height; its bottom sits
		// scale*60 plus 1% of the height above pnlmotiva's bottom.
		views.get("pnlbotoes2").vw.setTop((int)((views.get("pnlmotiva").vw.getHeight()) * 1.0 - ((scale) * (60.0) + (height) * 0.01) - views.get("pnlbotoes2").vw.getHeight()));
		
		// Aligns pnlimage's bottom with btnimage's bottom. It must precede btnimage's width, which
		// reads pnlimage's left.
		views.get("pnlimage").vw.setTop((int)(views.get("pnlbotoes2").vw.getTop() + views.get("btnimage").vw.getTop() + views.get("btnimage").vw.getHeight() - views.get("pnlimage").vw.getHeight()));
		views.get("pnlimage").vw.setLeft((int)((views.get("pnlbotoes2").vw.getWidth()) * 1.0 - (width) * 0.11 - views.get("pnlimage").vw.getWidth()));
		
		views.get("btnimage").vw.setLeft((int)((width) * 0.11));
		// Spans from 11% of the width to 6% of the width before pnlimage's left.
		views.get("btnimage").vw.setWidth((int)((views.get("pnlimage").vw.getLeft()) * 1.0 - (width) * 0.06 - (width) * 0.11));
		
		views.get("pnlpremium").vw.setTop((int)((views.get("btnimage").vw.getTop()) * 1.0 - (scale) * (6.0)));
		// Overlaps btnimage's top-right corner, scale*6 above its top and scale*30 in from its
		// right edge.
		views.get("pnlpremium").vw.setLeft((int)((views.get("btnimage").vw.getLeft() + views.get("btnimage").vw.getWidth()) * 1.0 - (scale) * (30.0)));
		
		views.get("pnlbtncomp").vw.setLeft(0);
		views.get("pnlbtncomp").vw.setWidth((int)((views.get("pnlbotoes2").vw.getWidth() - 0 ) * 1.0));
		
		views.get("lbcompartilha2").vw.setLeft((int)((width) * 0.02));
		views.get("lbcompartilha2").vw.setWidth((int)((views.get("pnlbotoes2").vw.getWidth()) * 1.0 - (width) * 0.02 - (width) * 0.02));
		
		views.get("pnlsepara").vw.setLeft((int)((width) * 0.02));
		views.get("pnlsepara").vw.setWidth((int)((views.get("pnlbotoes2").vw.getWidth()) * 1.0 - (width) * 0.02 - (width) * 0.02));
		
		// The six buttons are centred at 9, 25, 41, 57, 73 and 91% of pnlbtncomp's width; with
		// width 980 and button width 60, btnwhats gets left 88 - 30 = 58 after truncation.
		views.get("btnwhats").vw.setLeft((int)(((views.get("pnlbtncomp").vw.getWidth()) * 1.0 * 0.09) - (views.get("btnwhats").vw.getWidth()/2)));
		views.get("btninsta").vw.setLeft((int)(((views.get("pnlbtncomp").vw.getWidth()) * 1.0 * 0.25) - (views.get("btninsta").vw.getWidth()/2)));
		views.get("btnface").vw.setLeft((int)(((views.get("pnlbtncomp").vw.getWidth()) * 1.0 * 0.41) - (views.get("btnface").vw.getWidth()/2)));
		views.get("btntiktok").vw.setLeft((int)(((views.get("pnlbtncomp").vw.getWidth()) * 1.0 * 0.57) - (views.get("btntiktok").vw.getWidth()/2)));
		views.get("btnshare2").vw.setLeft((int)(((views.get("pnlbtncomp").vw.getWidth()) * 1.0 * 0.73) - (views.get("btnshare2").vw.getWidth()/2)));
		views.get("btnsave").vw.setLeft((int)(((views.get("pnlbtncomp").vw.getWidth()) * 1.0 * 0.91) - (views.get("btnsave").vw.getWidth()/2)));
		
		views.get("cbcompartilha2").vw.setTop((int)((views.get("pnlbotoes2").vw.getHeight()) * 1.0 - (height) * 0.013000000000000001 - views.get("cbcompartilha2").vw.getHeight()));
		// Centres horizontally in pnlbotoes2; getWidth()/2 is integer division, so an odd width
		// loses half a pixel.
		views.get("cbcompartilha2").vw.setLeft((int)((views.get("pnlbotoes2").vw.getWidth() / 1.0 / 2) - (views.get("cbcompartilha2").vw.getWidth()/2)));
		
		views.get("pnlpremium2").vw.setTop((int)((views.get("cbcompartilha2").vw.getTop()) * 1.0 - (scale) * (10.0)));
		// Overlaps cbcompartilha2's top-right corner, scale*10 above its top and scale*20 in from
		// its right edge.
		views.get("pnlpremium2").vw.setLeft((int)((views.get("cbcompartilha2").vw.getLeft() + views.get("cbcompartilha2").vw.getWidth()) * 1.0 - (scale) * (20.0)));
	}
}
