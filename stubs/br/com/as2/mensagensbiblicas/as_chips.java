package br.com.as2.mensagensbiblicas;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

/**
 * Stand-in for the AS_Chips custom view: rounded chips laid out in wrapping rows inside the base.
 * A chip takes the chip properties current when it is added (or its own colour). A tap selects the
 * chip (drawn with a dark border) and raises (eventName)_ChipClick(chip); a refresh that changes
 * the base's height sets it and raises (eventName)_HeightChanged(height).
 */
@SuppressWarnings("deprecation")
public class as_chips {
    private BA ba;
    private String eventName;
    private ViewGroup base;
    private float textSize;
    private final _aschips_chipproperties properties = new _aschips_chipproperties();
    private final ArrayList<_aschips_chip> chips = new ArrayList<_aschips_chip>();
    private _aschips_chip selected;
    private int chipLayout;

    public static class _aschips_chip {
        public String Text;
        public Object Tag;
        int color, textColor, height, gap;
        Bitmap icon;
        TextView view;
    }

    public static class _aschips_chipproperties {
        public int Height = (int) (32 * B4XViewWrapper.XUI.getScale());
        public int BackgroundColor = 0xFFE0E0E0;
        public int TextColor = 0xFF000000;
        public int TextGap = (int) (10 * B4XViewWrapper.XUI.getScale());
    }

    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
        return "";
    }

    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        this.base = (ViewGroup) base;
        textSize = lbl.getTextSize();
        return "";
    }

    public _aschips_chipproperties _getchipproperties() {
        return properties;
    }

    /** The layout mode is kept; chips are always laid out in wrapping rows. */
    public String _setchiplayout(int layout) {
        chipLayout = layout;
        return "";
    }

    public String _addchip(String text, B4XViewWrapper.B4XBitmapWrapper icon, Object tag) {
        return _addchipcolored(text, icon, properties.BackgroundColor, tag);
    }

    public String _addchipcolored(String text, B4XViewWrapper.B4XBitmapWrapper icon, int color, Object tag) {
        final _aschips_chip c = new _aschips_chip();
        c.Text = text;
        c.Tag = tag;
        c.color = color;
        c.textColor = properties.TextColor;
        c.height = properties.Height;
        c.gap = properties.TextGap;
        c.icon = icon == null ? null : icon.getObjectOrNull();
        c.view = new TextView(base.getContext());
        c.view.setText(text);
        c.view.setTextSize(textSize);
        c.view.setTextColor(c.textColor);
        c.view.setGravity(Gravity.CENTER);
        c.view.setSingleLine(true);
        c.view.setPadding(c.gap, 0, c.gap, 0);
        if (c.icon != null) {
            BitmapDrawable d = new BitmapDrawable(base.getResources(), c.icon);
            int side = c.height * 2 / 3;
            d.setBounds(0, 0, side, side);
            c.view.setCompoundDrawables(d, null, null, null);
            c.view.setCompoundDrawablePadding(c.gap / 2);
        }
        c.view.setOnClickListener(v -> {
            selected = c;
            paintAll();
            ba.postEvent(this, eventName + "_chipclick", c);
        });
        chips.add(c);
        base.addView(c.view, new AbsoluteLayout.LayoutParams(0, c.height, 0, 0));
        paint(c);
        return "";
    }

    public String _clearselection() {
        selected = null;
        paintAll();
        return "";
    }

    private void paintAll() {
        for (_aschips_chip c : chips) {
            paint(c);
        }
    }

    private void paint(_aschips_chip c) {
        GradientDrawable g = new GradientDrawable();
        g.setColor(c.color);
        g.setCornerRadius(c.height / 2f);
        if (c == selected) {
            g.setStroke((int) (2 * B4XViewWrapper.XUI.getScale()), 0xFF303030);
        }
        c.view.setBackground(g);
        c.view.setTypeface(null, c == selected ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
    }

    /** Lays the chips out left to right, wrapping to a new row when one does not fit. */
    public String _refresh() {
        ConcreteViewWrapper bw = new ConcreteViewWrapper();
        bw.setObject(base);
        int width = bw.getWidth(), space = (int) (6 * B4XViewWrapper.XUI.getScale());
        int x = 0, y = 0, rowHeight = 0;
        for (_aschips_chip c : chips) {
            c.view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(c.height, View.MeasureSpec.EXACTLY));
            int w = Math.min(width, c.view.getMeasuredWidth());
            if (x > 0 && x + w > width) {
                x = 0;
                y += rowHeight + space;
                rowHeight = 0;
            }
            c.view.setLayoutParams(new AbsoluteLayout.LayoutParams(w, c.height, x, y));
            x += w + space;
            rowHeight = Math.max(rowHeight, c.height);
        }
        int height = y + rowHeight;
        if (height != bw.getHeight()) {
            bw.setHeight(height);
            ba.postEvent(this, eventName + "_heightchanged", (float) height);
        }
        return "";
    }
}
