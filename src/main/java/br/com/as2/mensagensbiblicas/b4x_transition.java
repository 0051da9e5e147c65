/*
 * Fades the outgoing page over the incoming one. A snapshot of the old root becomes an ImageView
 * laid at the window's top-left corner with the given size, and that ImageView then fades away.
 */
package br.com.as2.mensagensbiblicas;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/** Code module: page transitions. */
public class b4x_transition {
    /**
     * A picture of the page being left is laid over the window and fades out, so the next page
     * (shown right after this call) appears through it.
     */
    @SuppressWarnings("deprecation")
    public static String _preparetransition_fadeout(BA _ba, B4XViewWrapper.XUI _xui, int _width, int _height,
            B4XViewWrapper _fromroot, B4XViewWrapper _toroot) throws Exception {
        // Without an initialized old root there is nothing to snapshot, and a size that is zero or
        // negative gives no overlay, so the call returns at once and the window is left untouched.
        if (!_fromroot.IsInitialized() || _width <= 0 || _height <= 0) {
            return "";
        }
        final ViewGroup window = BA.activityBA.vg;
        final ImageView picture = new ImageView(window.getContext());
        picture.setImageBitmap(_fromroot.Snapshot().getObject());
        window.addView(picture, new AbsoluteLayout.LayoutParams(_width, _height, 0, 0));
        // The overlay goes to alpha 0 over 300 ms, and the end action then takes it out of the
        // window, so it never stays on top of the new page.
        picture.animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
            public void run() {
                window.removeView(picture);
            }
        });
        return "";
    }
}
