package br.com.as2.mensagensbiblicas;

import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/** Stand-in for the B4XImageView custom view: the bitmap fitted inside the base, keeping its aspect ratio. */
@SuppressWarnings("deprecation")
public class b4ximageview {
    private ImageView image;

    public String _initialize(BA ba, Object callback, String eventName) {
        return "";
    }

    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        ViewGroup b = (ViewGroup) base;
        image = new ImageView(b.getContext());
        // Always fits and centres here, ignoring the designer properties; the XUI Views
        // B4XImageView takes its resize mode from them.
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        b.addView(image, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
        return "";
    }

    public String _setbitmap(B4XViewWrapper.B4XBitmapWrapper bitmap) {
        image.setImageBitmap(bitmap.getObjectOrNull());
        return "";
    }
}
