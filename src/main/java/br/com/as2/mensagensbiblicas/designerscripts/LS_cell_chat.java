/*
 * Scales all views at rate 0.3 and nothing more, leaving every view at its scaled position and
 * size.
 */
package br.com.as2.mensagensbiblicas.designerscripts;

import java.util.Map;

public class LS_cell_chat {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv, Map extraMap, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
}
}
