package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for the B4A runtime's Canvas and Bitmap types. */
public class CanvasWrapper {
    private Canvas canvas;

    public void Initialize2(Bitmap bitmap) {
        canvas = new Canvas(bitmap);
    }

    /** Width in pixels of the text at the size (in dip units, as the B4A canvas takes it). */
    public float MeasureStringWidth(String text, Typeface typeface, float textSize) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(typeface);
        p.setTextSize(textSize * BA.applicationContext.getResources().getDisplayMetrics().density);
        return p.measureText(text);
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        /** The bitmap scaled to the box; with keepAspectRatio it fits inside it. */
        public static Bitmap resize(Bitmap b, int width, int height, boolean keepAspectRatio) {
            if (keepAspectRatio) {
                float r = Math.min(width / (float) b.getWidth(), height / (float) b.getHeight());
                width = Math.max(1, Math.round(b.getWidth() * r));
                height = Math.max(1, Math.round(b.getHeight() * r));
            }
            return Bitmap.createScaledBitmap(b, Math.max(1, width), Math.max(1, height), true);
        }

        private static Bitmap decode(String dir, String fileName, BitmapFactory.Options o) throws Exception {
            InputStream in = File.OpenInput(dir, fileName).getObject();
            try {
                Bitmap b = BitmapFactory.decodeStream(in, null, o);
                if (b == null && (o == null || !o.inJustDecodeBounds)) {
                    throw new RuntimeException("Error loading bitmap: " + fileName);
                }
                return b;
            } finally {
                in.close();
            }
        }

        public void Initialize(String dir, String fileName) throws Exception {
            setObject(decode(dir, fileName, null));
        }

        public void InitializeMutable(int width, int height) {
            setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }

        /** Loaded at a sample size that keeps it at least as large as the given size. */
        public void InitializeSample(String dir, String fileName, int maxWidth, int maxHeight) throws Exception {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            decode(dir, fileName, bounds);
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inSampleSize = 1;
            while (bounds.outWidth / (o.inSampleSize * 2) >= maxWidth && bounds.outHeight / (o.inSampleSize * 2) >= maxHeight) {
                o.inSampleSize *= 2;
            }
            setObject(decode(dir, fileName, o));
        }

        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }

        public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) throws Exception {
            getObject().compress(format, quality, out);
            out.flush();
        }
    }
}
