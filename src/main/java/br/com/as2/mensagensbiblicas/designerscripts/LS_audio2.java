package br.com.as2.mensagensbiblicas.designerscripts;

import java.util.Map;

public class LS_audio2 {

/**
 * Lays out the audio screen. Most steps read sizes or positions set by earlier steps, so
 * reordering them changes the result.
 */
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, Map ViewManipulators, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> Views, int PWidth, int PHeight, float Scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Every view is scaled before any explicit placement, so the widths and heights read below are the
// scaled ones.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(Views);
		Views.get("pcustom").vw.setLeft((int)(0d));
		Views.get("pcustom").vw.setWidth((int)((PWidth) - ((0d))));
		Views.get("pcustom").vw.setTop((int)(0d));
		Views.get("pcustom").vw.setHeight((int)((PHeight) - ((0d))));
		Views.get("lbdata").vw.setLeft((int)((Views.get("pcustom").vw.getWidth() / 2d) - ((Views.get("lbdata").vw.getWidth() / 2))));
		// lbdata is narrowed by the close button's width so that both fit on one row.
		Views.get("lbdata").vw.setWidth((int)(Views.get("lbdata").vw.getWidth() - (Views.get("btnfechar").vw.getWidth())));
		Views.get("lbdata").vw.setTop((int)(8d * Scale));
		Views.get("pnlsepara").vw.setTop((int)((Views.get("lbdata").vw.getTop() + Views.get("lbdata").vw.getHeight()) + 8d * Scale));
		Views.get("pnlsepara").vw.setLeft((int)((Views.get("pcustom").vw.getLeft() + 15d * Scale)));
		// pnlsepara spans pcustom with a 15*Scale inset on each side. For example, a width of 400
		// at Scale 2 gives left 30 and width 340.
		Views.get("pnlsepara").vw.setWidth((int)(((Views.get("pcustom").vw.getLeft() + Views.get("pcustom").vw.getWidth()) - 15d * Scale) - (((Views.get("pcustom").vw.getLeft() + 15d * Scale)))));
		// Recentring uses only pcustom's width, so it matches the inset only while pcustom's left
		// is 0.
		Views.get("pnlsepara").vw.setLeft((int)((Views.get("pcustom").vw.getWidth() / 2d) - ((Views.get("pnlsepara").vw.getWidth() / 2))));
		// lbdata's final left edge follows pnlsepara, so pnlsepara must be placed first.
		Views.get("lbdata").vw.setLeft((int)(Views.get("pnlsepara").vw.getLeft()));
		Views.get("btnfechar").vw.setTop((int)(Views.get("lbdata").vw.getTop()));
		// The close button's right edge lines up with pnlsepara's right edge.
		Views.get("btnfechar").vw.setLeft((int)((Views.get("pnlsepara").vw.getLeft() + Views.get("pnlsepara").vw.getWidth()) - (Views.get("btnfechar").vw.getWidth())));
		Views.get("img1").vw.setLeft((int)((PWidth * 0.5) - ((Views.get("img1").vw.getWidth() / 2))));
		Views.get("img1").vw.setTop((int)((PHeight * 0.29) - ((Views.get("img1").vw.getHeight() / 2))));
		// pnlbotoes is centred in the gap between img1's bottom and PHeight, then raised by 16% of
		// PHeight. For example, PHeight 1000, img1 bottom 400 and height 100 give 250+400-160=490.
		Views.get("pnlbotoes").vw.setTop((int)((PHeight - ((Views.get("img1").vw.getTop() + Views.get("img1").vw.getHeight())) - (Views.get("pnlbotoes").vw.getHeight())) / 2d + ((Views.get("img1").vw.getTop() + Views.get("img1").vw.getHeight())) - (PHeight * 0.16)));
		Views.get("pnlbotoes").vw.setLeft((int)(0d));
		Views.get("pnlbotoes").vw.setWidth((int)((PWidth) - ((0d))));
		Views.get("pnlsepara2").vw.setLeft((int)(Views.get("pnlsepara").vw.getLeft()));
		Views.get("pnlsepara2").vw.setWidth((int)((Views.get("pnlsepara").vw.getLeft() + Views.get("pnlsepara").vw.getWidth()) - (Views.get("pnlsepara").vw.getLeft())));
		Views.get("btnpause").vw.setLeft((int)((PWidth / 2d) - ((Views.get("btnpause").vw.getWidth() / 2))));
		Views.get("btnstop").vw.setLeft((int)((Views.get("btnpause").vw.getLeft() + Views.get("btnpause").vw.getWidth()) + PWidth * 0.1));
		Views.get("btnplay").vw.setLeft((int)((Views.get("btnpause").vw.getLeft()) - (PWidth * 0.1) - (Views.get("btnplay").vw.getWidth())));
		Views.get("lbtempo").vw.setLeft((int)(PWidth * 0.95 - (Views.get("lbtempo").vw.getWidth())));
		// seekbar1 and lbtempo sit directly above pnlbotoes, so pnlbotoes' top must already be
		// final.
		Views.get("seekbar1").vw.setTop((int)(Views.get("pnlbotoes").vw.getTop() - (Views.get("seekbar1").vw.getHeight())));
		Views.get("lbtempo").vw.setTop((int)(Views.get("pnlbotoes").vw.getTop() - (Views.get("lbtempo").vw.getHeight())));
		Views.get("seekbar1").vw.setWidth((int)((PWidth) * 0.6));
		Views.get("seekbar1").vw.setLeft((int)((PWidth / 2d) - ((Views.get("seekbar1").vw.getWidth() / 2))));
		Views.get("paudio").vw.setLeft((int)((Views.get("pcustom").vw.getLeft() + 10d * Scale)));
		Views.get("paudio").vw.setWidth((int)(((Views.get("pcustom").vw.getLeft() + Views.get("pcustom").vw.getWidth()) - 10d * Scale) - (((Views.get("pcustom").vw.getLeft() + 10d * Scale)))));
		Views.get("paudio").vw.setTop((int)((Views.get("pnlbotoes").vw.getTop() + Views.get("pnlbotoes").vw.getHeight()) + (PHeight * 0.02)));
		Views.get("lbsalmo").vw.setLeft((int)(PWidth * 0.01));
		Views.get("lbsalmo").vw.setWidth((int)((Views.get("paudio").vw.getWidth()) - (PWidth * 0.01) - (PWidth * 0.01)));
		Views.get("lbtitulo").vw.setLeft((int)(PWidth * 0.01));
		Views.get("lbtitulo").vw.setWidth((int)((Views.get("paudio").vw.getWidth()) - (PWidth * 0.01) - (PWidth * 0.01)));
		Views.get("lbproxima").vw.setTop((int)(Views.get("pnlsepara").vw.getTop() + Views.get("pnlsepara").vw.getHeight()));
		Views.get("lbproxima").vw.setLeft((int)(Views.get("pnlsepara").vw.getLeft()));
		Views.get("lbproxima").vw.setWidth((int)((Views.get("pnlsepara").vw.getLeft() + Views.get("pnlsepara").vw.getWidth()) - (Views.get("pnlsepara").vw.getLeft())));
		// The banner is 55*Scale high when the screen size is below 6.9, and 90*Scale otherwise.
		if ((anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize()<6.9)) {
			Views.get("pbanner").vw.setHeight((int)(55d * Scale));
		}
		else {
			Views.get("pbanner").vw.setHeight((int)(90d * Scale));
		}
		// The banner is pinned to pcustom's bottom, so its height must be set first.
		Views.get("pbanner").vw.setTop((int)(Views.get("pcustom").vw.getHeight() - (Views.get("pbanner").vw.getHeight())));
		Views.get("pbanner").vw.setLeft((int)(0d));
		Views.get("pbanner").vw.setWidth((int)((Views.get("pcustom").vw.getWidth()) - ((0d))));
		Views.get("pnlsepara3").vw.setLeft((int)(0d));
		Views.get("pnlsepara3").vw.setWidth((int)((PWidth) - ((0d))));
		// pnlsepara3 sits directly above the banner and depends on the banner's top.
		Views.get("pnlsepara3").vw.setTop((int)(Views.get("pbanner").vw.getTop() - (Views.get("pnlsepara3").vw.getHeight())));
}
}
