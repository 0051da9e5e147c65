/*
 * Scales every view, then stretches the clv view across the full width from the left edge; its top
 * and height keep their scaled values.
 */
package br.com.as2.mensagensbiblicas.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_lay_chat3 {

	public static void LS_general(BA ba, View parent, LayoutValues lv, Map extraMap, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("clv").vw.setLeft(0);
views.get("clv").vw.setWidth((int) (width*1.0-0d));

}
}
