package br.com.as2.mensagensbiblicas;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * Stand-in for the B4XDrawer library class: a left panel laid over the parent's content, with a
 * dim overlay behind it that closes it on tap. Opening and closing take effect at once and raise
 * (eventName)_DrawerOpened / _DrawerClosed on the caller.
 */
@SuppressWarnings("deprecation")
public class b4xdrawer extends B4AClass.ImplB4AClass {
    private String eventName;
    private View overlay;
    private BALayout left;
    private boolean open;

    /** edge: the width of the parent's left edge strip; the drawer opens only from code. */
    public String _initialize(BA ba, Object callback, String eventName, B4XViewWrapper parent, int width, int edge) {
        this.ba = ba;
        this.eventName = eventName;
        ViewGroup p = (ViewGroup) parent.getObject();
        overlay = new View(p.getContext());
        overlay.setBackgroundColor(0x99000000);
        overlay.setVisibility(View.GONE);
        overlay.setOnClickListener(v -> _setleftopen(false));
        p.addView(overlay, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
        left = new BALayout(p.getContext());
        left.setBackgroundColor(0xFFFFFFFF);
        left.setClickable(true);
        left.setVisibility(View.GONE);
        p.addView(left, new AbsoluteLayout.LayoutParams(width, parent.getHeight(), 0, 0));
        return "";
    }

    public B4XViewWrapper _getleftpanel() {
        B4XViewWrapper w = new B4XViewWrapper();
        w.setObject(left);
        return w;
    }

    public boolean _getleftopen() {
        return open;
    }

    /**
     * Shows or hides the panel and overlay at once, with no slide; the library's drawer animates
     * the panel in and out.
     */
    public String _setleftopen(boolean value) {
        if (value == open) {
            return "";
        }
        open = value;
        overlay.setVisibility(value ? View.VISIBLE : View.GONE);
        left.setVisibility(value ? View.VISIBLE : View.GONE);
        if (value) {
            overlay.bringToFront();
            left.bringToFront();
        }
        ba.postEvent(this, eventName + (value ? "_draweropened" : "_drawerclosed"));
        return "";
    }
}
