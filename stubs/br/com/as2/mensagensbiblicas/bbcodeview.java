package br.com.as2.mensagensbiblicas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Stand-in for the B4X BBCodeView custom view: renders its text runs, wrapped at the view's
 * width, into a new bitmap shown by an ImageView at the base's top left. The bitmap is as wide as
 * the longest line and as tall as the text, at the runs' engine scale (else the display density)
 * in bitmap pixels per view pixel.
 */
@SuppressWarnings("deprecation")
public class bbcodeview {
    public List _runs = new List();
    public B4XViewWrapper _foregroundimageview = new B4XViewWrapper();
    private B4XViewWrapper mbase = new B4XViewWrapper();
    private float defaultSize = 16;
    private int defaultColor = 0xFF000000;

    public String _initialize(BA ba, Object callback, String eventName) {
        // The callback and event name are ignored here, so no LinkClicked event is ever raised,
        // unlike BBCodeView, which raises it for its url tags.
        _runs.Initialize();
        return "";
    }

    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
        ImageView iv = new ImageView(((View) base).getContext());
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        ((ViewGroup) base).addView(iv, new AbsoluteLayout.LayoutParams(0, 0, 0, 0));
        _foregroundimageview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), iv);
        B4XViewWrapper l = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lbl.getObject());
        defaultSize = l.getTextSize();
        defaultColor = l.getTextColor();
        return "";
    }

    /** Plain text: one run in the designer label's size and colour, rendered at once. */
    public String _settext(String text) {
        // Brackets in the text are drawn as written here, where BBCodeView parses the text as
        // BBCode into runs of their own font and colour.
        bctextengine._bctextrun run = new bctextengine._bctextrun();
        run.Text = text;
        run.TextFont = B4XViewWrapper.XUI.CreateDefaultFont(defaultSize);
        run.TextColor = defaultColor;
        _runs = new List();
        _runs.Initialize();
        _runs.Add(run);
        return _render();
    }

    public String _render() {
        float scale = B4XViewWrapper.XUI.getScale();
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (int i = 0; i < _runs.getSize(); i++) {
            final bctextengine._bctextrun run = (bctextengine._bctextrun) _runs.Get(i);
            if (run.engine != null) {
                scale = run.engine._scale;
            }
        }
        final float s = scale;
        final android.util.DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        for (int i = 0; i < _runs.getSize(); i++) {
            final bctextengine._bctextrun run = (bctextengine._bctextrun) _runs.Get(i);
            int start = sb.length();
            sb.append(run.Text);
            sb.setSpan(new MetricAffectingSpan() {
                public void updateMeasureState(TextPaint p) {
                    p.setTypeface(run.TextFont.typeface != null ? run.TextFont.typeface : Typeface.DEFAULT);
                    p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, run.TextFont.size, dm) * s);
                }

                public void updateDrawState(TextPaint p) {
                    updateMeasureState(p);
                    p.setColor(run.TextColor);
                }
            }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int viewWidth = Math.max(1, mbase.getWidth());
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, defaultSize, dm) * s);
        StaticLayout layout = new StaticLayout(sb, paint, Math.max(1, (int) (viewWidth * s)),
                Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        float lineWidth = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            lineWidth = Math.max(lineWidth, layout.getLineWidth(i));
        }
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, (int) Math.ceil(lineWidth)), Math.max(1, layout.getHeight()),
                Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bmp));
        ((ImageView) _foregroundimageview.getObject()).setImageBitmap(bmp);
        _foregroundimageview.SetLayout(0, 0, (int) (bmp.getWidth() / s), (int) (bmp.getHeight() / s));
        return "";
    }
}
