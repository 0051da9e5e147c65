package br.com.as2.mensagensbiblicas;

import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/** Stand-in for the B4XLoadingIndicator custom view: a spinning indicator centred in the base, shown until hidden. */
@SuppressWarnings("deprecation")
public class b4xloadingindicator {
    private ProgressBar spinner;

    public String _initialize(BA ba, Object callback, String eventName) {
        return "";
    }

    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        ViewGroup b = (ViewGroup) base;
        FrameLayout frame = new FrameLayout(b.getContext());
        spinner = new ProgressBar(b.getContext());
        spinner.setIndeterminate(true);
        // The colour is fixed here and the designer properties are ignored; the XUI Views
        // B4XLoadingIndicator takes its colour from them.
        spinner.setIndeterminateTintList(ColorStateList.valueOf(0xFF1E88E5));
        frame.addView(spinner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        b.addView(frame, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
        return "";
    }

    public String _show() {
        spinner.setVisibility(View.VISIBLE);
        return "";
    }

    public String _hide() {
        spinner.setVisibility(View.GONE);
        return "";
    }
}
