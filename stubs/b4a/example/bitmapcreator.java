package b4a.example;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * Stand-in for the B4X BitmapCreator library: a mutable ARGB bitmap of mwidth x mheight pixels
 * drawn with android.graphics.Canvas. Opaque colours paint over; a colour that is not opaque
 * replaces the pixels (so filling with transparent clears).
 */
public class bitmapcreator {
    public int _mwidth, _mheight;
    public B4XCanvas.B4XRect _targetrect;
    private Bitmap bitmap;
    private Canvas canvas;

    public String _initialize(BA ba, int width, int height) {
        _mwidth = width;
        _mheight = height;
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        _targetrect = new B4XCanvas.B4XRect();
        _targetrect.Initialize(0, 0, width, height);
        return "";
    }

    private static Paint paint(int color, boolean filled, int strokeWidth) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        p.setStrokeWidth(strokeWidth);
        if ((color >>> 24) != 0xFF) {
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        }
        return p;
    }

    private static RectF rectf(B4XCanvas.B4XRect r) {
        return new RectF(r.getLeft(), r.getTop(), r.getRight(), r.getBottom());
    }

    public String _drawrect(B4XCanvas.B4XRect rect, int color, boolean filled, int strokeWidth) {
        canvas.drawRect(rectf(rect), paint(color, filled, strokeWidth));
        return "";
    }

    public String _drawrectrounded(B4XCanvas.B4XRect rect, int color, boolean filled, int strokeWidth, int cornerRadius) {
        canvas.drawRoundRect(rectf(rect), cornerRadius, cornerRadius, paint(color, filled, strokeWidth));
        return "";
    }

    public String _drawpath(bcpath path, int color, boolean filled, int strokeWidth) {
        canvas.drawPath(path.path, paint(color, filled, strokeWidth));
        return "";
    }

    /** A copy of the whole bitmap as it is now (later drawing does not change it). */
    public B4XViewWrapper.B4XBitmapWrapper _getbitmap() {
        B4XViewWrapper.B4XBitmapWrapper b = new B4XViewWrapper.B4XBitmapWrapper();
        b.setObject(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        return b;
    }

    public String _setbitmaptoimageview(B4XViewWrapper.B4XBitmapWrapper bmp, B4XViewWrapper imageView) {
        ((ImageView) imageView.getObject()).setImageBitmap(bmp.getObject());
        return "";
    }
}
