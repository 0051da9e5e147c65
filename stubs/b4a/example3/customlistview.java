/*
 * Unlike the B4X CustomListView, items here have no dividers between them, no pressed colour and
 * no VisibleRangeChanged event for lazy loading.
 */
package b4a.example3;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

/**
 * Stand-in for the B4X CustomListView library: a vertical list of item panels, each kept in a
 * holder stacked at absolute positions on the inner panel of a ScrollView placed in the designer's
 * base view. A tap on an item raises (event)_ItemClick(index, value), a long tap
 * (event)_ItemLongClick(index, value) on the page. The list follows when its base is resized.
 */
@SuppressWarnings("deprecation")
public class customlistview {
    /** The ScrollView; its content is the panel holding the items. */
    public B4XViewWrapper _sv = new B4XViewWrapper();
    /** The designer's label: its text size and typeface style text items. */
    public LabelWrapper _designerlabel = new LabelWrapper();
    public int _defaulttextcolor = 0xFF000000;
    private BA ba;
    private String eventName;
    private final B4XViewWrapper base = new B4XViewWrapper();
    private BALayout inner;
    private final ArrayList<Item> items = new ArrayList<Item>();
    private int baseW = -1, baseH = -1;

    private static final class Item {
        BALayout holder;
        View panel;
        Object value;
        boolean text;
    }

    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
        return "";
    }

    public String _designercreateview(Object baseView, LabelWrapper lbl, Map props) {
        ViewGroup b = (ViewGroup) baseView;
        base.setObject(b);
        _designerlabel = lbl;
        _defaulttextcolor = lbl.getTextColor();
        Context ctx = b.getContext();
        ScrollView sv = new ScrollView(ctx);
        inner = new BALayout(ctx);
        sv.addView(inner, new FrameLayout.LayoutParams(0, 0));
        b.addView(sv, new AbsoluteLayout.LayoutParams(0, 0, 0, 0));
        _sv.setObject(sv);
        sync();
        b.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public void onLayoutChange(View v, int l, int t, int r, int bt, int ol, int ot, int or, int ob) {
                if (base.getWidth() != baseW || base.getHeight() != baseH) {
                    v.post(new Runnable() {
                        public void run() {
                            sync();
                        }
                    });
                }
            }
        });
        return "";
    }

    /** When the base's size changed (designer script, code), the scroll view and items follow it. */
    private void sync() {
        int w = base.getWidth(), h = base.getHeight();
        if (w == baseW && h == baseH) {
            return;
        }
        boolean widthChanged = w != baseW;
        baseW = w;
        baseH = h;
        _sv.setWidth(w);
        _sv.setHeight(h);
        if (widthChanged) {
            for (Item it : items) {
                size(it.holder, w, it.text ? fitText(it) : height(it.holder));
                size(it.panel, w, height(it.holder));
                if (it.text) {
                    size(((ViewGroup) it.panel).getChildAt(0), w, height(it.holder));
                }
            }
        }
        restack();
    }

    private int width() {
        return _sv.getWidth();
    }

    private static int height(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        return lp != null && lp.height >= 0 ? lp.height : v.getHeight();
    }

    private static void size(View v, int w, int h) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.width = w;
        lp.height = h;
        v.requestLayout();
    }

    /** Places the holders one below the other and sizes the content panel to hold them all. */
    private void restack() {
        int top = 0;
        for (Item it : items) {
            ((AbsoluteLayout.LayoutParams) it.holder.getLayoutParams()).y = top;
            it.holder.requestLayout();
            top += height(it.holder);
        }
        ViewGroup.LayoutParams lp = inner.getLayoutParams();
        lp.width = width();
        lp.height = top;
        inner.requestLayout();
    }

    private void addItem(View panel, int height, Object value, boolean text) {
        sync();
        final Item it = new Item();
        it.panel = panel;
        it.value = value;
        it.text = text;
        it.holder = new BALayout(inner.getContext());
        if (panel.getParent() instanceof ViewGroup) {
            ((ViewGroup) panel.getParent()).removeView(panel);
        }
        it.holder.addView(panel, new AbsoluteLayout.LayoutParams(width(), height, 0, 0));
        if (ba.subExists(eventName + "_itemclick")) {
            it.holder.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ba.postEvent(customlistview.this, eventName + "_itemclick", items.indexOf(it), it.value);
                }
            });
        }
        if (ba.subExists(eventName + "_itemlongclick")) {
            it.holder.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    ba.postEvent(customlistview.this, eventName + "_itemlongclick", items.indexOf(it), it.value);
                    return true;
                }
            });
        }
        inner.addView(it.holder, new AbsoluteLayout.LayoutParams(width(), height, 0, 0));
        items.add(it);
        restack();
    }

    /** Adds a panel as an item: it keeps its height and takes the list's width. */
    public String _add(B4XViewWrapper itemPanel, Object value) {
        addItem(itemPanel.getObject(), itemPanel.getHeight(), value, false);
        return "";
    }

    /** Adds a text item: a panel whose view 0 is a label showing the text, as tall as the text needs. */
    public String _addtextitem(Object text, Object value) {
        Context ctx = inner.getContext();
        TextView label = new TextView(ctx);
        label.setText(BA.ObjectToCharSequence(text));
        label.setTextSize(_designerlabel.getTextSize());
        label.setTypeface(_designerlabel.getTypeface());
        label.setTextColor(_defaulttextcolor);
        label.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        label.setPadding(Common.DipToCurrent(10), Common.DipToCurrent(6), Common.DipToCurrent(10), Common.DipToCurrent(6));
        BALayout panel = new BALayout(ctx);
        panel.addView(label, new AbsoluteLayout.LayoutParams(width(), 0, 0, 0));
        Item probe = new Item();
        probe.panel = panel;
        int h = fitText(probe);
        size(label, width(), h);
        addItem(panel, h, value, true);
        return "";
    }

    /** The height the text item's label needs at the list's width. */
    private int fitText(Item it) {
        View label = ((ViewGroup) it.panel).getChildAt(0);
        int w = width();
        label.measure(w > 0 ? View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return label.getMeasuredHeight();
    }

    public String _clear() {
        inner.removeAllViews();
        items.clear();
        restack();
        _sv.getObject().scrollTo(0, 0);
        return "";
    }

    public B4XViewWrapper _getpanel(int index) {
        B4XViewWrapper w = new B4XViewWrapper();
        w.setObject(items.get(index).panel);
        return w;
    }

    public int _getsize() {
        return items.size();
    }

    public String _removeat(int index) {
        inner.removeView(items.remove(index).holder);
        restack();
        return "";
    }

    /** Gives the item a new height; the items below move. */
    public String _resizeitem(int index, int height) {
        sync();
        Item it = items.get(index);
        size(it.holder, width(), height);
        size(it.panel, width(), height);
        restack();
        return "";
    }

    private void scrollTo(int index) {
        sync();
        final ScrollView sv = (ScrollView) _sv.getObject();
        final int y = ((AbsoluteLayout.LayoutParams) items.get(index).holder.getLayoutParams()).y;
        sv.scrollTo(0, y);
        // Once laid out, the content is tall enough for the offset.
        sv.post(new Runnable() {
            public void run() {
                sv.scrollTo(0, y);
            }
        });
    }

    public String _jumptoitem(int index) {
        scrollTo(index);
        return "";
    }

    /**
     * Unlike the library's ScrollToItem, which scrolls smoothly, this stub moves to the item at
     * once, just as JumpToItem does.
     */
    public String _scrolltoitem(int index) {
        scrollTo(index);
        return "";
    }

    public B4XViewWrapper _asview() {
        return base;
    }

    public B4XViewWrapper _getbase() {
        return base;
    }
}
