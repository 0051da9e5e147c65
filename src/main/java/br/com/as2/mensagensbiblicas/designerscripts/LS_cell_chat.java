package br.com.as2.mensagensbiblicas.designerscripts;

import java.util.Map;

public class LS_cell_chat {

/**
 * Only scales the views at the 0.3 rate, keeping their designer positions.
 */
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, Map ViewManipulators, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> Views, int PWidth, int PHeight, float Scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(Views);
}
}
