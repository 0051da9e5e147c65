package br.com.as2.mensagensbiblicas;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * Stand-in for the B4X BCTextEngine library: makes text runs (text, font, colour) for bbcodeview
 * and holds the render scale, bitmap pixels per view pixel (the display density). The parent view
 * given to _initialize is not needed here.
 */
public class bctextengine {
    public float _scale = 1;

    /** A piece of text drawn in one font and colour; new runs are 16-point black. */
    public static class _bctextrun {
        public String Text = "";
        public B4XViewWrapper.B4XFont TextFont = B4XViewWrapper.XUI.CreateDefaultFont(16);
        public int TextColor = 0xFF000000;
        /** The engine that made the run (null for a run made by bbcodeview itself). */
        bctextengine engine;
    }

    public String _initialize(BA ba, B4XViewWrapper parent) {
        _scale = B4XViewWrapper.XUI.getScale();
        return "";
    }

    public _bctextrun _createrun(String text) {
        _bctextrun run = new _bctextrun();
        run.Text = text;
        run.engine = this;
        return run;
    }
}
