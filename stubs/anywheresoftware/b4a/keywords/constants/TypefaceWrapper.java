package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.HashMap;

/**
 * Stand-in for the B4A runtime's Typeface type. FONTAWESOME and MATERIALICONS are Debian's icon
 * fonts, copied into the assets by the build.
 */
public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
    public static final Typeface DEFAULT = Typeface.DEFAULT;
    public static final Typeface DEFAULT_BOLD = Typeface.DEFAULT_BOLD;
    public static final int STYLE_NORMAL = Typeface.NORMAL;
    public static final int STYLE_BOLD = Typeface.BOLD;
    private static final HashMap<String, Typeface> loaded = new HashMap<String, Typeface>();

    public static Typeface LoadFromAssets(String fileName) {
        Typeface t = loaded.get(fileName);
        if (t == null) {
            t = Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName);
            loaded.put(fileName, t);
        }
        return t;
    }

    public static Typeface getFONTAWESOME() {
        return LoadFromAssets("b4x_fontawesome.ttf");
    }

    public static Typeface getMATERIALICONS() {
        return LoadFromAssets("b4x_materialicons.ttf");
    }

    public static Typeface CreateNew(Typeface typeface, int style) {
        return Typeface.create(typeface, style);
    }
}
