package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

/** Stand-in for the B4A runtime's cross-platform view type B4XView, over any Android view. */
@SuppressWarnings("deprecation")
public class B4XViewWrapper extends ViewWrapper<View> {

    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        LayoutLoader.load((ViewGroup) getObject(), layoutFile, ba);
    }

    public B4XViewWrapper GetView(int index) {
        B4XViewWrapper w = new B4XViewWrapper();
        w.setObject(((ViewGroup) getObject()).getChildAt(index));
        return w;
    }

    public int getNumberOfViews() {
        return ((ViewGroup) getObject()).getChildCount();
    }

    public void RemoveAllViews() {
        ((ViewGroup) getObject()).removeAllViews();
    }

    public void AddView(View view, int left, int top, int width, int height) {
        ((ViewGroup) getObject()).addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    public String getText() {
        return String.valueOf(((TextView) getObject()).getText());
    }

    public void setText(CharSequence text) {
        ((TextView) getObject()).setText(text);
    }

    public int getTextColor() {
        return ((TextView) getObject()).getCurrentTextColor();
    }

    public void setTextColor(int color) {
        ((TextView) getObject()).setTextColor(color);
    }

    public float getTextSize() {
        TextView tv = (TextView) getObject();
        return tv.getTextSize() / tv.getResources().getDisplayMetrics().scaledDensity;
    }

    public void setTextSize(float size) {
        ((TextView) getObject()).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setFont(B4XFont font) {
        ((TextView) getObject()).setTypeface(font.typeface);
        setTextSize(font.size);
    }

    /** The view drawn into a bitmap of its size. */
    public B4XBitmapWrapper Snapshot() {
        View v = getObject();
        int w = Math.max(1, getWidth()), h = Math.max(1, getHeight());
        if (v.getWidth() != w || v.getHeight() != h) {
            v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            v.layout(v.getLeft(), v.getTop(), v.getLeft() + w, v.getTop() + h);
        }
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bmp));
        B4XBitmapWrapper b = new B4XBitmapWrapper();
        b.setObject(bmp);
        return b;
    }

    private View content() {
        return ((ViewGroup) getObject()).getChildAt(0);
    }

    public int getScrollViewContentWidth() {
        ConcreteViewWrapper w = new ConcreteViewWrapper();
        w.setObject(content());
        return w.getWidth();
    }

    public int getScrollViewContentHeight() {
        ConcreteViewWrapper w = new ConcreteViewWrapper();
        w.setObject(content());
        return w.getHeight();
    }

    public void setScrollViewContentHeight(int height) {
        content().getLayoutParams().height = height;
        content().requestLayout();
    }

    public int getScrollViewOffsetY() {
        return getObject().getScrollY();
    }

    public void setScrollViewOffsetY(int y) {
        if (getObject() instanceof ScrollView) {
            ((ScrollView) getObject()).scrollTo(0, y);
        }
    }

    public void setScrollViewOffsetX(int x) {
        if (getObject() instanceof HorizontalScrollView) {
            ((HorizontalScrollView) getObject()).scrollTo(x, 0);
        }
    }

    /** A font: typeface and size. */
    public static class B4XFont {
        public final Typeface typeface;
        public final float size;

        public B4XFont(Typeface typeface, float size) {
            this.typeface = typeface;
            this.size = size;
        }

        public float getSize() {
            return size;
        }

        public Typeface ToNativeFont() {
            return typeface;
        }
    }

    /** Stand-in for the B4X bitmap type. */
    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public double getWidth() {
            return getObject().getWidth();
        }

        public double getHeight() {
            return getObject().getHeight();
        }

        public B4XBitmapWrapper Crop(int left, int top, int width, int height) {
            B4XBitmapWrapper b = new B4XBitmapWrapper();
            b.setObject(Bitmap.createBitmap(getObject(), left, top, width, height));
            return b;
        }

        public B4XBitmapWrapper Resize(int width, int height, boolean keepAspectRatio) {
            B4XBitmapWrapper b = new B4XBitmapWrapper();
            b.setObject(CanvasWrapper.BitmapWrapper.resize(getObject(), width, height, keepAspectRatio));
            return b;
        }

        public B4XBitmapWrapper Rotate(int degrees) {
            Matrix m = new Matrix();
            m.postRotate(degrees);
            B4XBitmapWrapper b = new B4XBitmapWrapper();
            b.setObject(Bitmap.createBitmap(getObject(), 0, 0, getObject().getWidth(), getObject().getHeight(), m, true));
            return b;
        }
    }

    /** Stand-in for the B4X XUI object; its members are static. */
    public static class XUI {
        public static final int Color_Black = 0xFF000000;
        public static final int Color_White = 0xFFFFFFFF;
        public static final int Color_Transparent = 0;
        public static final int DialogResponse_Positive = -1;
        public static final int DialogResponse_Cancel = -3;
        public static final int DialogResponse_Negative = -2;

        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            BALayout layout = new BALayout(ba.context());
            wireEvents(ba, layout, eventName);
            B4XViewWrapper w = new B4XViewWrapper();
            w.setObject(layout);
            return w;
        }

        public static int Color_RGB(int r, int g, int b) {
            return Color_ARGB(255, r, g, b);
        }

        public static int Color_ARGB(int a, int r, int g, int b) {
            return (a << 24) | (r << 16) | (g << 8) | b;
        }

        public static B4XFont CreateDefaultFont(float size) {
            return new B4XFont(Typeface.DEFAULT, size);
        }

        public static B4XFont CreateDefaultBoldFont(float size) {
            return new B4XFont(Typeface.DEFAULT_BOLD, size);
        }

        public static B4XFont CreateFont(Typeface typeface, float size) {
            return new B4XFont(typeface, size);
        }

        public static B4XFont CreateMaterialIcons(float size) {
            return new B4XFont(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS(), size);
        }

        public static B4XFont CreateFontAwesome(float size) {
            return new B4XFont(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME(), size);
        }

        public static float getScale() {
            return BA.applicationContext.getResources().getDisplayMetrics().density;
        }

        public static String getDefaultFolder() {
            return File.getDirInternal();
        }

        public static B4XBitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
            B4XBitmapWrapper b = new B4XBitmapWrapper();
            b.setObject(Common.LoadBitmap(dir, fileName).getObject());
            return b;
        }

        public static B4XBitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height,
                boolean keepAspectRatio) throws Exception {
            B4XBitmapWrapper b = new B4XBitmapWrapper();
            b.setObject(Common.LoadBitmapResize(dir, fileName, width, height, keepAspectRatio).getObject());
            return b;
        }

        public static Object MsgboxAsync(BA ba, CharSequence message, CharSequence title) {
            return Common.MsgboxAsync(message, title, ba);
        }

        public static Object Msgbox2Async(BA ba, CharSequence message, CharSequence title, String positive,
                String cancel, String negative, CanvasWrapper.BitmapWrapper icon) {
            return Common.Msgbox2Async(message, title, positive, cancel, negative, icon, ba, true);
        }
    }
}
