package br.com.as2.mensagensbiblicas;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Stand-in for the AnotherProgressBar custom view: a horizontal bar whose filled (blue) part is
 * progress / max of its width, over a light grey track. It starts full (100 of 100); the
 * progress value is kept as set, unclamped.
 */
@SuppressWarnings("deprecation")
public class anotherprogressbar {
    private View filled, rest;
    private int progress = 100, max = 100;

    public String _initialize(BA ba, Object callback, String eventName) {
        return "";
    }

    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        ViewGroup b = (ViewGroup) base;
        LinearLayout bar = new LinearLayout(b.getContext());
        GradientDrawable track = new GradientDrawable();
        track.setColor(0xFFDDDDDD);
        track.setCornerRadius(4 * B4XViewWrapper.XUI.getScale());
        bar.setBackground(track);
        bar.setClipToOutline(true);
        filled = new View(b.getContext());
        filled.setBackgroundColor(0xFF1E88E5);
        rest = new View(b.getContext());
        bar.addView(filled, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0));
        bar.addView(rest, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        b.addView(bar, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
        show();
        return "";
    }

    private void show() {
        float part = max <= 0 ? 0 : Math.max(0, Math.min(progress, max)) / (float) max;
        ((LinearLayout.LayoutParams) filled.getLayoutParams()).weight = part;
        ((LinearLayout.LayoutParams) rest.getLayoutParams()).weight = 1 - part;
        filled.requestLayout();
    }

    public String _setprogress(int value) {
        progress = value;
        show();
        return "";
    }

    public int _getprogress() {
        return progress;
    }

    public String _setmaxvalue(int value) {
        max = value;
        show();
        return "";
    }
}
