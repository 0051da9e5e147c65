/*
 * Lays out a full-screen paged view: a content panel filling the screen, a buttons bar along its
 * bottom, and a main panel holding a tab strip above the bar. A row of four dots is centered at a
 * quarter of the width, a next button fills the right half, and an info label sits at the top
 * right.
 */
package br.com.as2.mensagensbiblicas.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_infosplash {

	public static void LS_general(BA ba, View parent, LayoutValues lv, Map extraMap, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("pcontent").vw.setWidth((int) (width*1.0));
views.get("pcontent").vw.setTop(0);
views.get("pcontent").vw.setHeight((int) (height*1.0));
views.get("pmain").vw.setWidth((int) (width*1.0));
views.get("pbotoes").vw.setWidth((int) (width*1.0));
// buttons bar at the bottom, main panel fills the rest
views.get("pbotoes").vw.setTop(views.get("pcontent").vw.getHeight()-views.get("pbotoes").vw.getHeight());
// Subtracting 1*scale leaves a thin gap above the bar.
views.get("pmain").vw.setHeight((int) ((views.get("pcontent").vw.getHeight()-views.get("pbotoes").vw.getHeight())-scale*1.0));
views.get("tabstrip1").vw.setLeft(0);
views.get("tabstrip1").vw.setWidth((int) (width*1.0-0d));
views.get("tabstrip1").vw.setTop(0);
views.get("tabstrip1").vw.setHeight((int) (views.get("pmain").vw.getHeight()-0d));
// page indicator dots, spaced 5% of the width apart
views.get("ivdot2").vw.setLeft((int) (views.get("pdots").vw.getWidth()/(double)3-views.get("ivdot2").vw.getWidth()/2));
views.get("ivdot1").vw.setLeft((int) (views.get("ivdot2").vw.getLeft()-0.05*width-views.get("ivdot1").vw.getWidth()));
views.get("ivdot3").vw.setLeft((int) ((views.get("ivdot2").vw.getLeft()+views.get("ivdot2").vw.getWidth())+0.05*width));
views.get("ivdot4").vw.setLeft((int) ((views.get("ivdot3").vw.getLeft()+views.get("ivdot3").vw.getWidth())+0.05*width));
// pdots then reaches ivdot4's right edge plus 15*scale.
views.get("pdots").vw.setWidth((int) ((views.get("ivdot4").vw.getLeft()+views.get("ivdot4").vw.getWidth())+15d*scale));
views.get("pdots").vw.setTop((int) (views.get("pbotoes").vw.getHeight()/(double)2-views.get("pdots").vw.getHeight()/2));
// With width 1000, btnprox spans 500 to 1000 and pdots is centered on 250.
views.get("pdots").vw.setLeft((int) (views.get("pmain").vw.getWidth()/(double)4-views.get("pdots").vw.getWidth()/2));
views.get("btnprox").vw.setWidth((int) (0.5*width));
views.get("btnprox").vw.setLeft((int) (width*1.0-views.get("btnprox").vw.getWidth()));
views.get("btnprox").vw.setHeight(views.get("pbotoes").vw.getHeight());
views.get("lbinfo").vw.setLeft((int) (views.get("pmain").vw.getWidth()-0.01*width-views.get("lbinfo").vw.getWidth()));
views.get("lbinfo").vw.setTop((int) (height*0.005));

}
}
