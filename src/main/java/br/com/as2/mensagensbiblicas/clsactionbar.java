/*
 * Builds a one-row action bar inside a panel: a title over a subtitle on the left, and tappable
 * text-and-icon items added from the right edge towards the left. _menuleft is the shared cursor.
 * Initialize sets it to the right edge, and each _addmenuitem moves it left by the item's width
 * and narrows both labels to it. Items must therefore be added after initialize, and they appear
 * from right to left in the order of the calls. Taps reach the callback through a delayed call.
 */
package br.com.as2.mensagensbiblicas;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

/**
 * Class module: an action bar drawn in a host panel. The title and subtitle labels fill the left
 * side, menu items are added from the right edge, and a tap on an item calls the callback's sub
 * named for it with (bar, item), e.g. Close_Click.
 */
public class clsactionbar extends B4AClass.ImplB4AClass {
    public Common __c = null;
    public PanelWrapper _host = null;
    public Object _callback = null;
    public LabelWrapper _titlelabel = null;
    public LabelWrapper _subtitlelabel = null;
    public int _barheight = 0;
    /** The left edge of the items added so far; the labels end there. */
    public int _menuleft = 0;

    public String _class_globals() throws Exception {
        _host = new PanelWrapper();
        _callback = null;
        _titlelabel = new LabelWrapper();
        _subtitlelabel = new LabelWrapper();
        _barheight = 0;
        _menuleft = 0;
        return "";
    }

    /** The three flags are the designer's options; this bar has one look and does not read them. */
    public String _initialize(BA _ba, PanelWrapper _hostpanel, boolean _flag1, boolean _flag2, int _height,
            boolean _flag3, Object _cb) throws Exception {
        // A new BA is made for each bar. _class_globals then resets every field before the
        // arguments are stored.
        ba = new BA(_ba, this, null, "br.com.as2.mensagensbiblicas.clsactionbar");
        _class_globals();
        _host = _hostpanel;
        _callback = _cb;
        _barheight = _height;
        // Items start at the host's right edge, or the screen's when the scaled host is wider.
        ConcreteViewWrapper parent = new ConcreteViewWrapper();
        // The host must already be inside a parent view when the bar is initialized.
        parent.setObject((View) _host.getObject().getParent());
        // For example, a host 1200 px wide in a 1080 px parent puts the first item's right edge at
        // 1080.
        _menuleft = Math.min(_host.getWidth(), parent.getWidth());
        // The title takes the upper 55% of the bar, the subtitle the rest.
        int titleHeight = (int) (_height * 0.55);
        _titlelabel.Initialize(ba, "");
        _subtitlelabel.Initialize(ba, "");
        // Both labels start as wide as the whole item area and shrink as items are added.
        _host.AddView(_titlelabel.getObject(), 0, 0, _menuleft, titleHeight);
        _host.AddView(_subtitlelabel.getObject(), 0, titleHeight, _menuleft, _height - titleHeight);
        _titlelabel.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        _subtitlelabel.setGravity(Gravity.LEFT | Gravity.TOP);
        _titlelabel.setSingleLine(true);
        _subtitlelabel.setSingleLine(true);
        return "";
    }

    /**
     * Adds an item showing the icon and the text, right of the items already added, as tall as the
     * bar. The remaining options (position, colour, tag, order) are not read.
     */
    public ConcreteViewWrapper _addmenuitem(Bitmap _icon, String _text, byte _position, short _color,
            final String _eventsub, String _tag, int _order) throws Exception {
        final LabelWrapper item = new LabelWrapper();
        item.Initialize(ba, "");
        TextView tv = item.getObject();
        item.setText(_text);
        item.setTextColor(Colors.White);
        item.setTextSize(12);
        item.setGravity(Gravity.CENTER);
        tv.setContentDescription(_text);
        int pad = Common.DipToCurrent(6);
        // The width is the measured text plus 6 dip of padding on each side. For example, at
        // density 1, text measuring 30 px gives 42.
        int width = (int) tv.getPaint().measureText(_text) + 2 * pad;
        if (_icon != null) {
            int size = _barheight / 2;
            Drawable d = new BitmapDrawable(tv.getResources(), _icon);
            d.setBounds(0, 0, size, size);
            tv.setCompoundDrawables(d, null, null, null);
            tv.setCompoundDrawablePadding(pad / 2);
            // An icon is scaled to half the bar's height, plus a gap of half the padding. With a
            // 48 px bar at density 1, the 42 px item becomes 42 + 24 + 3 = 69.
            width += size + pad / 2;
        }
        // The cursor moves left before the view is added, so each new item sits just left of the
        // previous one.
        _menuleft -= width;
        _host.AddView(tv, _menuleft, 0, width, _barheight);
        // The labels end where the leftmost item begins.
        _titlelabel.setWidth(_menuleft);
        _subtitlelabel.setWidth(_menuleft);
        final ConcreteViewWrapper view = new ConcreteViewWrapper();
        view.setObject(tv);
        tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The callback's sub runs after the click handler has returned, and it receives
                // this bar and the wrapper of the tapped item.
                Common.CallSubDelayed3(ba, _callback, _eventsub, clsactionbar.this, view);
            }
        });
        return view;
    }

    /** The item keeps its place, with that height, centred in the bar. */
    public String _setmenuheight(ConcreteViewWrapper _item, int _height) throws Exception {
        // For example, a 32 px item in a 56 px bar gets top (56 - 32) / 2 = 12. An item taller
        // than the bar gets a negative top.
        _item.setTop((_barheight - _height) / 2);
        _item.setHeight(_height);
        return "";
    }

    public String _setbackgrounddrawable(Drawable _drawable) throws Exception {
        _host.getObject().setBackground(_drawable);
        return "";
    }
}
