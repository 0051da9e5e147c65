/*
 * Applies scaling at rate 0.3 to all views in the map and makes no further position or size
 * changes.
 */
package br.com.as2.mensagensbiblicas.designerscripts;

import java.util.Map;

public class LS_blocodevoc {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv, Map extraMap, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
}
}
