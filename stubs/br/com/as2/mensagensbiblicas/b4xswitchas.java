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
 * Stand-in for the B4XSwitch (AS) custom view: a pill track (green when on, grey when off) with a
 * white knob at the matching end; a tap toggles it. It raises no events.
 */
@SuppressWarnings("deprecation")
public class b4xswitchas {
    public B4XViewWrapper _mbase = new B4XViewWrapper();
    private LinearLayout track;
    private View before, knob, after;
    private boolean value;

    public String _initialize(BA ba, Object callback, String eventName) {
        return "";
    }

    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        ViewGroup b = (ViewGroup) base;
        _mbase.setObject(b);
        int pad = (int) (3 * B4XViewWrapper.XUI.getScale());
        track = new LinearLayout(b.getContext());
        track.setPadding(pad, pad, pad, pad);
        before = new View(b.getContext());
        after = new View(b.getContext());
        knob = new View(b.getContext());
        knob.setBackground(pill(0xFFFFFFFF));
        track.addView(before, new LinearLayout.LayoutParams(0, 1, 1));
        track.addView(knob, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        track.addView(after, new LinearLayout.LayoutParams(0, 1, 1));
        track.setOnClickListener(v -> show(!value));
        b.addView(track, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
        show(false);
        return "";
    }

    private static GradientDrawable pill(int color) {
        GradientDrawable g = new GradientDrawable();
        g.setColor(color);
        g.setCornerRadius(1000);
        return g;
    }

    private void show(boolean on) {
        value = on;
        track.setBackground(pill(on ? 0xFF43A047 : 0xFFB0B0B0));
        before.setVisibility(on ? View.VISIBLE : View.GONE);
        after.setVisibility(on ? View.GONE : View.VISIBLE);
    }
}
