/*
 * Lays out the main screen in a fixed order, placing each view from the screen size or from views
 * positioned before it. The top bar pnlab and the bottom banner pbanner come first, pnlbotoes
 * rests on the banner, and pcontent fills the space between pnlab and pnlbotoes. Inside pcontent
 * the chat area is pinned to the bottom and pnlmsg1 is centred above it. A share row and four menu
 * buttons are then spread across the width. Each view is fetched by key, so a key absent from
 * views fails with a NullPointerException.
 */
package br.com.as2.mensagensbiblicas.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_main {

	public static void LS_general(BA ba, View parent, LayoutValues lv, 
            Map extraMap, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views,
            int width, int height, float scale) throws Exception{
// The rate is set before scaleAll so the scaling pass uses it. Sizes read below are the scaled
// designer sizes, unless a line above has already replaced them.
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(views);
views.get("pnlab").vw.setLeft((int)((0)*scale));
views.get("pnlab").vw.setWidth((int)((100d / 100 * width) - (0)));
views.get("pnlpremium").vw.setTop((int)((views.get("pnlab").vw.getTop())+(0.02*100d / 100 * height)));
views.get("pnlpremium").vw.setLeft((int)((100d / 100 * width)-(views.get("pnlpremium").vw.getWidth())));
// lb2 ends 2% of the width short of pnlab's right edge, and btn2 is centred under it. With pnlab
// 1000 wide, lb2 100 wide and btn2 60 wide, both are centred on 930.
views.get("lb2").vw.setLeft((int)((views.get("pnlab").vw.getWidth())-(0.02*100d / 100 * width)-(views.get("lb2").vw.getWidth())));
views.get("btn2").vw.setLeft((int)((views.get("pnlab").vw.getWidth())-((views.get("lb2").vw.getWidth())-(views.get("btn2").vw.getWidth()))/(double)(2)-(0.02*100d / 100 * width)-(views.get("btn2").vw.getWidth())));
// lbtitulo spans from btnhome's right edge to lb2's left edge, so lb2 must be placed first.
views.get("lbtitulo").vw.setLeft((int)((views.get("btnhome").vw.getLeft())+(views.get("btnhome").vw.getWidth())));
views.get("lbtitulo").vw.setWidth((int)((views.get("lb2").vw.getLeft())-((views.get("btnhome").vw.getLeft())+(views.get("btnhome").vw.getWidth()))));
// Larger screens get a taller banner
if (LayoutBuilder.getScreenSize()<6.9) { 
views.get("pbanner").vw.setHeight((int)((55d*scale)));
 } else { 
views.get("pbanner").vw.setHeight((int)((90d*scale)));
 };
views.get("pbanner").vw.setTop((int)((100d / 100 * height)-(views.get("pbanner").vw.getHeight())));
views.get("pbanner").vw.setLeft((int)((0)*scale));
views.get("pbanner").vw.setWidth((int)((100d / 100 * width) - (0)));
// Uses the banner top just set, so pnlbotoes rests directly on the banner.
views.get("pnlbotoes").vw.setTop((int)((views.get("pbanner").vw.getTop())-(views.get("pnlbotoes").vw.getHeight())));
views.get("pcontent").vw.setTop((int)((views.get("pnlab").vw.getTop())+(views.get("pnlab").vw.getHeight())));
// With height 1920, the banner top is 1810 and a 150-tall pnlbotoes sits at 1660. A 120-tall pnlab
// at 0 then gives pcontent a height of 1540.
views.get("pcontent").vw.setHeight((int)((views.get("pnlbotoes").vw.getTop())-((views.get("pnlab").vw.getTop())+(views.get("pnlab").vw.getHeight()))));
views.get("pcontent").vw.setLeft((int)((0)*scale));
views.get("pcontent").vw.setWidth((int)((100d / 100 * width) - (0)));
views.get("pnltopo").vw.setLeft((int)((0)*scale));
views.get("pnltopo").vw.setWidth((int)((100d / 100 * width) - (0)));
views.get("pnltopo").vw.setTop((int)((0)*scale));
views.get("pfundochat").vw.setLeft((int)((0.03*100d / 100 * width)));
views.get("pfundochat").vw.setWidth((int)((views.get("pcontent").vw.getWidth())-(0.03*100d / 100 * width)-(0.03*100d / 100 * width)));
views.get("ivtxtchat").vw.setLeft((int)((0)*scale));
views.get("ivtxtchat").vw.setWidth((int)((views.get("pfundochat").vw.getWidth())-(0)));
views.get("pchat").vw.setLeft((int)((0)*scale));
views.get("pchat").vw.setWidth((int)((views.get("pfundochat").vw.getWidth())-(0)));
views.get("lbtxtchat").vw.setLeft((int)((0)*scale));
views.get("lbtxtchat").vw.setWidth((int)((views.get("pchat").vw.getWidth())-(0)));
views.get("lbinfochat").vw.setLeft((int)((0.05*100d / 100 * width)));
views.get("lbinfochat").vw.setWidth((int)((views.get("pchat").vw.getWidth())-(0.05*100d / 100 * width)-(0.05*100d / 100 * width)));
// Measured from pcontent's height, so pfundochat ends 1% of the screen height above that edge. It
// must come after the pcontent height step.
views.get("pfundochat").vw.setTop((int)((views.get("pcontent").vw.getHeight())-(0.01*100d / 100 * height)-(views.get("pfundochat").vw.getHeight())));
views.get("pnlmsg1").vw.setLeft((int)((0.02*100d / 100 * width)));
views.get("pnlmsg1").vw.setWidth((int)((views.get("pcontent").vw.getWidth())-(0.02*100d / 100 * width)-(0.02*100d / 100 * width)));
// Centred on the midpoint between pnltopo's bottom and pfundochat's top, then raised by 3% of the
// height, with the half height taken by integer division. With pnltopo 100 tall at 0, pfundochat
// at 1300, height 1920 and pnlmsg1 800 tall, this gives 100 + 600 - 57.6 - 400, truncated to 242.
views.get("pnlmsg1").vw.setTop((int)(((views.get("pnltopo").vw.getTop())+(views.get("pnltopo").vw.getHeight())+((views.get("pfundochat").vw.getTop())-(views.get("pnltopo").vw.getTop())-(views.get("pnltopo").vw.getHeight()))/(double)(2)-0.03*100d / 100 * height)-(double)((views.get("pnlmsg1").vw.getHeight())/2)));
// Reads lbautor1's height before it is reset below, and pnltxt1 likewise reads lbautor1's top
// before it moves, so reordering these steps shifts both panels.
views.get("pnlmove").vw.setTop((int)((views.get("pnlmsg1").vw.getTop())+(views.get("pnlmsg1").vw.getHeight())-(views.get("lbautor1").vw.getHeight())));
views.get("pnlmove").vw.setLeft((int)((0.02*100d / 100 * width)));
views.get("pnlmove").vw.setWidth((int)((views.get("pcontent").vw.getWidth())-(0.02*100d / 100 * width)-(0.02*100d / 100 * width)));
views.get("pnltxt1").vw.setLeft((int)((0)*scale));
views.get("pnltxt1").vw.setWidth((int)((views.get("pnlmsg1").vw.getWidth())-(0)));
views.get("pnltxt1").vw.setTop((int)((0)*scale));
views.get("pnltxt1").vw.setHeight((int)((views.get("lbautor1").vw.getTop())-(0.01*100d / 100 * height)-(0)));
views.get("lbtxtmensagem").vw.setLeft((int)((0.04*100d / 100 * width)));
views.get("lbtxtmensagem").vw.setWidth((int)((views.get("pnltxt1").vw.getWidth())-(0.04*100d / 100 * width)-(0.04*100d / 100 * width)));
views.get("lbtxtmensagem").vw.setTop((int)((0.01*100d / 100 * height)));
views.get("lbtxtmensagem").vw.setHeight((int)((views.get("pnltxt1").vw.getHeight())-2d*scale-(0.01*100d / 100 * height)));
views.get("lbautor1").vw.setHeight((int)((0.06*100d / 100 * height)));
views.get("lbautor1").vw.setTop((int)((views.get("pnlmsg1").vw.getHeight())-(views.get("lbautor1").vw.getHeight())));
views.get("lbautor1").vw.setLeft((int)((0.04*100d / 100 * width)));
views.get("lbautor1").vw.setWidth((int)((views.get("pnlmsg1").vw.getWidth())-(0.04*100d / 100 * width)-(0.04*100d / 100 * width)));
views.get("btnrefresh").vw.setLeft((int)((0.02*100d / 100 * width)));
// btnshare keeps a margin of 2% of the width from pnlmove's right edge. lbinfoshare fills the gap
// between btnrefresh and btnshare with 1% on each side.
views.get("btnshare").vw.setLeft((int)((views.get("pnlmove").vw.getWidth())-(0.02*100d / 100 * width)-(views.get("btnshare").vw.getWidth())));
views.get("lbinfoshare").vw.setLeft((int)((views.get("btnrefresh").vw.getLeft())+(views.get("btnrefresh").vw.getWidth())+0.01*100d / 100 * width));
views.get("lbinfoshare").vw.setWidth((int)((views.get("btnshare").vw.getLeft())-(0.01*100d / 100 * width)-((views.get("btnrefresh").vw.getLeft())+(views.get("btnrefresh").vw.getWidth())+0.01*100d / 100 * width)));
// Starts 3 scaled units above pnlmove's middle and runs to its bottom. With pnlmove 100 tall at
// scale 2, that gives top 44 and height 56.
views.get("lbinfoshare").vw.setTop((int)((views.get("pnlmove").vw.getHeight())/(double)2-3d*scale));
views.get("lbinfoshare").vw.setHeight((int)((views.get("pnlmove").vw.getHeight())-((views.get("pnlmove").vw.getHeight())/(double)2-3d*scale)));
views.get("btnmenu1").vw.setWidth((int)((views.get("pnlbotoes").vw.getWidth())/(double)4));
views.get("btnmenu2").vw.setWidth((int)((views.get("pnlbotoes").vw.getWidth())/(double)4));
views.get("btnmenu3").vw.setWidth((int)((views.get("pnlbotoes").vw.getWidth())/(double)4));
views.get("btnmenu4").vw.setWidth((int)((views.get("pnlbotoes").vw.getWidth())/(double)4));
// Menu buttons fill the screen width in quarters, in the order 1, 2, 4, 3
views.get("btnmenu1").vw.setLeft((int)((0)*scale));
views.get("btnmenu1").vw.setWidth((int)((25d / 100 * width) - (0)));
views.get("btnmenu2").vw.setLeft((int)((25d / 100 * width)));
views.get("btnmenu2").vw.setWidth((int)((50d / 100 * width)-(25d / 100 * width)));
views.get("btnmenu4").vw.setLeft((int)((50d / 100 * width)));
views.get("btnmenu4").vw.setWidth((int)((75d / 100 * width)-(50d / 100 * width)));
views.get("btnmenu3").vw.setLeft((int)((75d / 100 * width)));
// btnmenu3 takes what is left of pnlbotoes past 75% of the screen width, replacing the quarter
// widths set above. With width 1000 the buttons start at 0, 250, 500 and 750.
views.get("btnmenu3").vw.setWidth((int)((views.get("pnlbotoes").vw.getWidth())-(75d / 100 * width)));
views.get("pnlnovo").vw.setTop((int)((views.get("btnmenu4").vw.getTop())));
// Aligns pnlnovo's right edge with btnmenu4's. With btnmenu4 at 500 and 250 wide, a 40-wide
// pnlnovo starts at 710.
views.get("pnlnovo").vw.setLeft((int)((views.get("btnmenu4").vw.getLeft())+(views.get("btnmenu4").vw.getWidth())-(views.get("pnlnovo").vw.getWidth())));
}
}
