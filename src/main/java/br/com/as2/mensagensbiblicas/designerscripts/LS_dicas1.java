/*
 * Positions a dialog layout's views by name from the views map, using the screen width, height and
 * a density scale. After a uniform rescale, it sizes an outer dialog panel and an inner panel
 * centered in it. It then places a square image with labels laid over it, a row of five buttons, a
 * separator, a type label and a close button. Later steps read sizes and positions set by earlier
 * ones, so the statement order must be kept.
 */
package br.com.as2.mensagensbiblicas.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_dicas1 {

	public static void LS_general(BA ba, View parent, LayoutValues lv, Map extraMap, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
// Every view is scaled first, and each assignment below then overrides the scaled value it sets;
// sizes never set here, such as lbtipo's height and the button widths, keep their scaled values.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// dialog panel: 4% margin on every side
views.get("pdialogo").vw.setLeft((int) (width*0.04));
views.get("pdialogo").vw.setWidth((int) (width*0.96-width*0.04));
views.get("pdialogo").vw.setTop((int) (0.04*height));
views.get("pdialogo").vw.setHeight((int) (0.96*height-0.04*height));
views.get("pcustom").vw.setLeft((int) (0.06*width));
views.get("pcustom").vw.setWidth((int) (0.94*width-0.06*width));
views.get("pcustom").vw.setTop((int) (0.07*height));
views.get("pcustom").vw.setHeight((int) (0.96*height-0.07*height));
// center pcustom inside pdialogo
views.get("pcustom").vw.setLeft((int) (views.get("pdialogo").vw.getWidth()/(double)2-views.get("pcustom").vw.getWidth()/2));
views.get("pcustom").vw.setTop((int) (views.get("pdialogo").vw.getHeight()/(double)2-views.get("pcustom").vw.getHeight()/2));
views.get("lbtipo").vw.setLeft((int) (width*0.02));
views.get("lbtipo").vw.setWidth((int) (0.86*width-width*0.02));
// Centers the label in pcustom at about 0.02*width; this must run before the width is reduced, so
// the label keeps this left edge and loses only its right end.
views.get("lbtipo").vw.setLeft((int) (views.get("pcustom").vw.getWidth()/(double)2-views.get("lbtipo").vw.getWidth()/2));
// leave room for the close button
views.get("lbtipo").vw.setWidth(views.get("lbtipo").vw.getWidth()-views.get("btnfechar").vw.getWidth());
// Puts the label's bottom half its height plus 2*scale above pcustom's bottom: with pcustom top 30
// and height 1780, label height 40 and scale 2, top = 1810 - 20 - 4 - 40 = 1746.
views.get("lbtipo").vw.setTop((int) ((views.get("pcustom").vw.getTop()+views.get("pcustom").vw.getHeight())-views.get("lbtipo").vw.getHeight()/(double)2-scale*2.0-views.get("lbtipo").vw.getHeight()));
views.get("pnlsepara").vw.setLeft((int) (0.01*width));
views.get("pnlsepara").vw.setWidth((int) (0.87*width-0.01*width));
views.get("pnlsepara").vw.setLeft((int) (views.get("pcustom").vw.getWidth()/(double)2-views.get("pnlsepara").vw.getWidth()/2));
// lbtipo's top must already be final here.
views.get("pnlsepara").vw.setTop((int) (views.get("lbtipo").vw.getTop()-10.0*scale-views.get("pnlsepara").vw.getHeight()));
// square image panel as wide as pcustom
views.get("pnlimage").vw.setTop(0);
views.get("pnlimage").vw.setWidth(views.get("pcustom").vw.getWidth());
views.get("pnlimage").vw.setHeight(views.get("pnlimage").vw.getWidth());
// A width halved as a double minus the same width halved as an int truncates to 0, so the image
// starts at pcustom's left.
views.get("pnlimage").vw.setLeft((int) (views.get("pcustom").vw.getWidth()/(double)2-views.get("pnlimage").vw.getWidth()/2));
views.get("imgvmain").vw.setTop(0);
views.get("imgvmain").vw.setLeft(0);
views.get("imgvmain").vw.setWidth(views.get("pnlimage").vw.getWidth());
views.get("imgvmain").vw.setHeight(views.get("pnlimage").vw.getHeight());
views.get("lbtxtmensagem").vw.setLeft((int) (views.get("imgvmain").vw.getLeft()+width*0.02));
views.get("lbtxtmensagem").vw.setWidth((int) (views.get("imgvmain").vw.getWidth()-width*0.04));
views.get("lbtxtmensagem").vw.setTop((int) (views.get("imgvmain").vw.getTop()+height*0.02));
// Leaves 2% of height above the text and 10% below it, where lbautor is placed.
views.get("lbtxtmensagem").vw.setHeight((int) (views.get("imgvmain").vw.getHeight()-height*0.12));
views.get("lbsite").vw.setLeft((int) ((views.get("imgvmain").vw.getLeft()+views.get("imgvmain").vw.getWidth())-0.01*width-views.get("lbsite").vw.getWidth()));
views.get("lbsite").vw.setTop(views.get("imgvmain").vw.getTop()+views.get("imgvmain").vw.getHeight()-views.get("lbsite").vw.getHeight());
views.get("lbautor").vw.setLeft(views.get("lbtxtmensagem").vw.getLeft()+views.get("lbtxtmensagem").vw.getWidth()-views.get("lbautor").vw.getWidth());
views.get("lbautor").vw.setTop(views.get("lbtxtmensagem").vw.getTop()+views.get("lbtxtmensagem").vw.getHeight());
views.get("img1").vw.setLeft(views.get("pnlimage").vw.getLeft());
views.get("img1").vw.setTop(views.get("pnlimage").vw.getTop());
views.get("img1").vw.setWidth(views.get("pnlimage").vw.getWidth());
views.get("img1").vw.setHeight(views.get("pnlimage").vw.getHeight());
views.get("pnlbotoes").vw.setLeft((int) (width*0.02));
// Gives equal margins of 2% of width on both sides inside pcustom.
views.get("pnlbotoes").vw.setWidth((int) (views.get("pcustom").vw.getWidth()-width*0.02-width*0.02));
// buttons panel centered in the space below the image, raised by 20dip
views.get("pnlbotoes").vw.setTop((int) ((views.get("pcustom").vw.getHeight()-(views.get("pnlimage").vw.getTop()+views.get("pnlimage").vw.getHeight())-views.get("pnlbotoes").vw.getHeight())/(double)2+(views.get("pnlimage").vw.getTop()+views.get("pnlimage").vw.getHeight())-20.0*scale));
// The five buttons are centered at 10%, 30%, 50%, 70% and 90% of pnlbotoes' width, each minus half
// its own scaled width.
views.get("btnwhats").vw.setLeft((int) (views.get("pnlbotoes").vw.getWidth()*0.1-views.get("btnwhats").vw.getWidth()/2));
views.get("btninsta").vw.setLeft((int) (views.get("pnlbotoes").vw.getWidth()/(double)2-views.get("pnlbotoes").vw.getWidth()/5.0-views.get("btninsta").vw.getWidth()/2));
views.get("btntiktok").vw.setLeft((int) (views.get("pnlbotoes").vw.getWidth()/(double)2-views.get("btntiktok").vw.getWidth()/2));
views.get("btnface").vw.setLeft((int) (views.get("pnlbotoes").vw.getWidth()/(double)2+views.get("pnlbotoes").vw.getWidth()/5.0-views.get("btnface").vw.getWidth()/2));
views.get("btnshare").vw.setLeft((int) (views.get("pnlbotoes").vw.getWidth()/(double)2+views.get("pnlbotoes").vw.getWidth()/2.5d-views.get("btnshare").vw.getWidth()/2));
views.get("btnfechar").vw.setTop((int) (views.get("lbtipo").vw.getTop()-scale*3.0));
// Right edge at 0.86*width + 2*scale, matching lbtipo's right end before the shrink; with width
// 1000, scale 2 and a 60-wide button, lbtipo now ends at 800 and the button starts at 804.
views.get("btnfechar").vw.setLeft((int) (0.86*width+scale*2.0-views.get("btnfechar").vw.getWidth()));

}
}
