package br.com.as2.mensagensbiblicas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Stand-in for the ASRatingBar custom view: five stars in a row, the first (rating) drawn with the
 * full bitmap and the rest with the empty one. A tap on star n sets rating n and raises
 * (eventName)_RatingChange(rating); setting the rating from code raises nothing.
 */
@SuppressWarnings("deprecation")
public class asratingbar {
    private BA ba;
    private String eventName;
    private final ImageView[] stars = new ImageView[5];
    private Bitmap full, empty;
    private int rating;

    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
        return "";
    }

    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        ViewGroup b = (ViewGroup) base;
        LinearLayout row = new LinearLayout(b.getContext());
        for (int i = 0; i < 5; i++) {
            final int n = i + 1;
            stars[i] = new ImageView(b.getContext());
            stars[i].setScaleType(ImageView.ScaleType.FIT_CENTER);
            stars[i].setOnClickListener(v -> {
                _setrating(n);
                ba.postEvent(this, eventName + "_ratingchange", n);
            });
            row.addView(stars[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        b.addView(row, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
        return "";
    }

    /** The glyph in Material Icons (materialIcons true) or FontAwesome, size in dip, on a square bitmap. */
    public B4XViewWrapper.B4XBitmapWrapper _makestarbitmap(String glyph, boolean materialIcons, float size, int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(materialIcons ? TypefaceWrapper.getMATERIALICONS() : TypefaceWrapper.getFONTAWESOME());
        p.setTextSize(size * B4XViewWrapper.XUI.getScale());
        p.setColor(color);
        Rect r = new Rect();
        p.getTextBounds(glyph, 0, glyph.length(), r);
        int side = Math.max(1, (int) Math.ceil(Math.max(Math.max(r.width(), r.height()), p.getTextSize())));
        Bitmap bmp = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        new Canvas(bmp).drawText(glyph, (side - r.width()) / 2f - r.left, (side - r.height()) / 2f - r.top, p);
        B4XViewWrapper.B4XBitmapWrapper w = new B4XViewWrapper.B4XBitmapWrapper();
        w.setObject(bmp);
        return w;
    }

    public String _setstarbitmaps(B4XViewWrapper.B4XBitmapWrapper fullStar, B4XViewWrapper.B4XBitmapWrapper emptyStar) {
        full = fullStar.getObject();
        empty = emptyStar.getObject();
        return _setrating(rating);
    }

    public String _setrating(int value) {
        rating = Math.max(0, Math.min(5, value));
        for (int i = 0; i < 5; i++) {
            stars[i].setImageBitmap(i < rating ? full : empty);
        }
        return "";
    }
}
