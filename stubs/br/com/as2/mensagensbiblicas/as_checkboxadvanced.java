package br.com.as2.mensagensbiblicas;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Stand-in for the AS_CheckBoxAdvanced custom view: a box (green with a check mark when checked,
 * white with a grey border when not; faded when disabled) and a label beside it. A tap on an
 * enabled box toggles it. It raises no events.
 */
@SuppressWarnings("deprecation")
public class as_checkboxadvanced {
    private LinearLayout row;
    private TextView box, label;
    private boolean checked, enabled = true;

    public String _initialize(BA ba, Object callback, String eventName) {
        return "";
    }

    /** The label shows the designer text, else what the box stands for (share the text). */
    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        ViewGroup b = (ViewGroup) base;
        float s = B4XViewWrapper.XUI.getScale();
        row = new LinearLayout(b.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        box = new TextView(b.getContext());
        box.setGravity(Gravity.CENTER);
        box.setTextColor(0xFFFFFFFF);
        box.setTextSize(16);
        label = new TextView(b.getContext());
        String text = lbl.getText();
        label.setText(text.length() > 0 ? text : "Compartilhar como texto");
        label.setTextSize(lbl.getTextSize());
        label.setTextColor(lbl.getTextColor());
        label.setPadding((int) (8 * s), 0, 0, 0);
        row.addView(box, new LinearLayout.LayoutParams((int) (24 * s), (int) (24 * s)));
        row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.setOnClickListener(v -> {
            if (enabled) {
                _setchecked(!checked);
            }
        });
        b.addView(row, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
        show();
        return "";
    }

    private void show() {
        GradientDrawable g = new GradientDrawable();
        g.setCornerRadius(4 * B4XViewWrapper.XUI.getScale());
        g.setColor(checked ? 0xFF2E7D32 : 0xFFFFFFFF);
        g.setStroke((int) (2 * B4XViewWrapper.XUI.getScale()), checked ? 0xFF2E7D32 : 0xFF9E9E9E);
        box.setBackground(g);
        box.setText(checked ? "\u2713" : "");
        row.setAlpha(enabled ? 1f : 0.45f);
    }

    public String _setenabled(boolean value) {
        enabled = value;
        show();
        return "";
    }

    public String _setchecked(boolean value) {
        checked = value;
        show();
        return "";
    }

    public boolean _getchecked() {
        return checked;
    }

    public B4XViewWrapper _getlabel() {
        B4XViewWrapper w = new B4XViewWrapper();
        w.setObject(label);
        return w;
    }
}
