/*
 * Only applies LayoutBuilder scaling at rate 0.3 to the views map; unlike the other layout script,
 * it sets no position or size itself.
 */
package br.com.as2.mensagensbiblicas.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_leftmenu {

    public static void LS_general(BA ba, View parent, LayoutValues lv, Map extraMap, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
	}
}
