/*
 * Sizes and positions the views of one screen layout at run time. The single static method first
 * scales every view in the views map, then sets each view's bounds by key. Most statements read
 * bounds written by earlier ones, so reordering them changes the result. From the top, the chain
 * runs: full-area pcustom, a header row and separator, a centred image, a button row with a seek
 * bar above it, a lower panel, and a banner pinned to the bottom. A key missing from the map makes
 * views.get return null, and the next call then throws a NullPointerException.
 */
package br.com.as2.mensagensbiblicas.designerscripts;

import java.util.Map;

public class LS_audio2 {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv, Map extraMap, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
// The rate is set before scaleAll so that it governs the scaling; every setter below then replaces
// the scaled value of the property it touches.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
		views.get("pcustom").vw.setLeft((int)(0d));
		views.get("pcustom").vw.setWidth((int)((width) - ((0d))));
		views.get("pcustom").vw.setTop((int)(0d));
		views.get("pcustom").vw.setHeight((int)((height) - ((0d))));
		// This centres lbdata using its scaled width. Its left is later reset to pnlsepara's left,
		// so the centring does not last.
		views.get("lbdata").vw.setLeft((int)((views.get("pcustom").vw.getWidth() / 2d) - ((views.get("lbdata").vw.getWidth() / 2))));
		// lbdata is narrowed by btnfechar's width, which leaves room for the button at the right
		// end of the same row.
		views.get("lbdata").vw.setWidth((int)(views.get("lbdata").vw.getWidth() - (views.get("btnfechar").vw.getWidth())));
		views.get("lbdata").vw.setTop((int)(8d * scale));
		// With scale 2, an lbdata top of 16 and a height of 40 put pnlsepara at 16+40+16=72.
		views.get("pnlsepara").vw.setTop((int)((views.get("lbdata").vw.getTop() + views.get("lbdata").vw.getHeight()) + 8d * scale));
		views.get("pnlsepara").vw.setLeft((int)((views.get("pcustom").vw.getLeft() + 15d * scale)));
		// pnlsepara spans pcustom with a 15*scale inset on each side. For example, a width of 400
		// at scale 2 gives left 30 and width 340.
		views.get("pnlsepara").vw.setWidth((int)(((views.get("pcustom").vw.getLeft() + views.get("pcustom").vw.getWidth()) - 15d * scale) - (((views.get("pcustom").vw.getLeft() + 15d * scale)))));
		// This recentres pnlsepara with its new width. Because pcustom's left is 0, the result
		// equals the 15*scale inset, give or take integer rounding.
		views.get("pnlsepara").vw.setLeft((int)((views.get("pcustom").vw.getWidth() / 2d) - ((views.get("pnlsepara").vw.getWidth() / 2))));
		views.get("lbdata").vw.setLeft((int)(views.get("pnlsepara").vw.getLeft()));
		views.get("btnfechar").vw.setTop((int)(views.get("lbdata").vw.getTop()));
		// btnfechar's right edge lines up with pnlsepara's right edge.
		views.get("btnfechar").vw.setLeft((int)((views.get("pnlsepara").vw.getLeft() + views.get("pnlsepara").vw.getWidth()) - (views.get("btnfechar").vw.getWidth())));
		views.get("img1").vw.setLeft((int)((width * 0.5) - ((views.get("img1").vw.getWidth() / 2))));
		// img1's centre sits at 29% of height; height 1000 with an img1 height of 200 gives a top
		// of 290-100=190.
		views.get("img1").vw.setTop((int)((height * 0.29) - ((views.get("img1").vw.getHeight() / 2))));
		// pnlbotoes is centred in the gap between img1's bottom and height, then raised by 16% of
		// height. For example, height 1000, img1 bottom 400 and pnlbotoes 100 high give
		// 250+400-160=490.
		views.get("pnlbotoes").vw.setTop((int)((height - ((views.get("img1").vw.getTop() + views.get("img1").vw.getHeight())) - (views.get("pnlbotoes").vw.getHeight())) / 2d + ((views.get("img1").vw.getTop() + views.get("img1").vw.getHeight())) - (height * 0.16)));
		views.get("pnlbotoes").vw.setLeft((int)(0d));
		views.get("pnlbotoes").vw.setWidth((int)((width) - ((0d))));
		views.get("pnlsepara2").vw.setLeft((int)(views.get("pnlsepara").vw.getLeft()));
		views.get("pnlsepara2").vw.setWidth((int)((views.get("pnlsepara").vw.getLeft() + views.get("pnlsepara").vw.getWidth()) - (views.get("pnlsepara").vw.getLeft())));
		// btnpause is centred, btnstop and btnplay sit a 10%-of-width gap to either side, so
		// btnpause must be placed first. Width 500 with 60-wide buttons gives lefts of 220, 330
		// and 110.
		views.get("btnpause").vw.setLeft((int)((width / 2d) - ((views.get("btnpause").vw.getWidth() / 2))));
		views.get("btnstop").vw.setLeft((int)((views.get("btnpause").vw.getLeft() + views.get("btnpause").vw.getWidth()) + width * 0.1));
		views.get("btnplay").vw.setLeft((int)((views.get("btnpause").vw.getLeft()) - (width * 0.1) - (views.get("btnplay").vw.getWidth())));
		views.get("lbtempo").vw.setLeft((int)(width * 0.95 - (views.get("lbtempo").vw.getWidth())));
		// seekbar1 and lbtempo end exactly at pnlbotoes' top, so they depend on pnlbotoes being
		// placed first.
		views.get("seekbar1").vw.setTop((int)(views.get("pnlbotoes").vw.getTop() - (views.get("seekbar1").vw.getHeight())));
		views.get("lbtempo").vw.setTop((int)(views.get("pnlbotoes").vw.getTop() - (views.get("lbtempo").vw.getHeight())));
		// The width is set before centring because the centring formula reads it.
		views.get("seekbar1").vw.setWidth((int)((width) * 0.6));
		views.get("seekbar1").vw.setLeft((int)((width / 2d) - ((views.get("seekbar1").vw.getWidth() / 2))));
		views.get("paudio").vw.setLeft((int)((views.get("pcustom").vw.getLeft() + 10d * scale)));
		views.get("paudio").vw.setWidth((int)(((views.get("pcustom").vw.getLeft() + views.get("pcustom").vw.getWidth()) - 10d * scale) - (((views.get("pcustom").vw.getLeft() + 10d * scale)))));
		// paudio starts 2% of height below pnlbotoes' bottom.
		views.get("paudio").vw.setTop((int)((views.get("pnlbotoes").vw.getTop() + views.get("pnlbotoes").vw.getHeight()) + (height * 0.02)));
		// lbsalmo and lbtitulo start at 1% of width and are paudio's width minus 1% of width on
		// each side.
		views.get("lbsalmo").vw.setLeft((int)(width * 0.01));
		views.get("lbsalmo").vw.setWidth((int)((views.get("paudio").vw.getWidth()) - (width * 0.01) - (width * 0.01)));
		views.get("lbtitulo").vw.setLeft((int)(width * 0.01));
		views.get("lbtitulo").vw.setWidth((int)((views.get("paudio").vw.getWidth()) - (width * 0.01) - (width * 0.01)));
		// lbproxima sits directly under pnlsepara and copies its left and width.
		views.get("lbproxima").vw.setTop((int)(views.get("pnlsepara").vw.getTop() + views.get("pnlsepara").vw.getHeight()));
		views.get("lbproxima").vw.setLeft((int)(views.get("pnlsepara").vw.getLeft()));
		views.get("lbproxima").vw.setWidth((int)((views.get("pnlsepara").vw.getLeft() + views.get("pnlsepara").vw.getWidth()) - (views.get("pnlsepara").vw.getLeft())));
		// The banner is 55*scale high when the screen size is below 6.9, and 90*scale otherwise.
		if ((anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize()<6.9)) {
			views.get("pbanner").vw.setHeight((int)(55d * scale));
		}
		else {
			views.get("pbanner").vw.setHeight((int)(90d * scale));
		}
		// The banner's bottom meets pcustom's bottom, so its height must be chosen first.
		views.get("pbanner").vw.setTop((int)(views.get("pcustom").vw.getHeight() - (views.get("pbanner").vw.getHeight())));
		views.get("pbanner").vw.setLeft((int)(0d));
		views.get("pbanner").vw.setWidth((int)((views.get("pcustom").vw.getWidth()) - ((0d))));
		views.get("pnlsepara3").vw.setLeft((int)(0d));
		views.get("pnlsepara3").vw.setWidth((int)((width) - ((0d))));
		// pnlsepara3 spans the full width directly above the banner.
		views.get("pnlsepara3").vw.setTop((int)(views.get("pbanner").vw.getTop() - (views.get("pnlsepara3").vw.getHeight())));
}
}
