package anywheresoftware.b4a.objects;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Stand-in for the B4A runtime's layout loading. A designer layout is the Android layout
 * res/layout/(lowercase name).xml; each view's designer name is its android:tag. Loading moves the
 * views into the panel, binds the loading module's fields _(name) to them (creating custom views),
 * wires their events and runs the layout's designer script, if there is one.
 */
public class LayoutLoader {
    public static void load(ViewGroup parent, String layoutName, BA ba) throws Exception {
        Context ctx = parent.getContext();
        String file = layoutName.toLowerCase(Locale.ROOT);
        int id = ctx.getResources().getIdentifier(file, "layout", ctx.getPackageName());
        if (id == 0) {
            throw new RuntimeException("Layout not found: " + layoutName);
        }
        ViewGroup root = (ViewGroup) inflater(ctx).inflate(id, null);
        ArrayList<View> children = new ArrayList<View>();
        for (int i = 0; i < root.getChildCount(); i++) {
            children.add(root.getChildAt(i));
        }
        root.removeAllViews();
        ConcreteViewWrapper pw = new ConcreteViewWrapper();
        pw.setObject(parent);
        int width = pw.getWidth(), height = pw.getHeight();
        LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor>();
        for (View child : children) {
            parent.addView(child, child.getLayoutParams());
            fillParent(child, width, height);
            collect(child, views);
        }
        for (java.util.Map.Entry<String, LayoutBuilder.ViewWrapperAndAnchor> e : views.entrySet()) {
            View v = (View) e.getValue().vw.getObject();
            if (!bind(ba, String.valueOf(v.getTag()), v)) {
                // The tag serves as the event name here. The designer has its own EventName
                // property, which can differ from the view's name, and nothing here reads it.
                ViewWrapper.wireEvents(ba, v, String.valueOf(v.getTag()));
                if (v instanceof SeekBar) {
                    SeekBarWrapper.wireValueChanged(ba, (SeekBar) v, String.valueOf(v.getTag()));
                }
            }
        }
        Class<?> script;
        try {
            script = Class.forName(ctx.getPackageName() + ".designerscripts.LS_" + file);
        } catch (ClassNotFoundException e) {
            return;
        }
        LayoutValues lv = Common.GetDeviceLayoutValues(ba);
        Method m = script.getMethod("LS_general", BA.class, View.class, LayoutValues.class, java.util.Map.class,
                java.util.Map.class, int.class, int.class, float.class);
        BA.invoke(m, null, new Object[] {ba, parent, lv, new HashMap<String, Object>(), views, width, height, lv.Scale});
    }

    /**
     * An inflater that gives a text view whose android:fontFamily is "fontawesome" or
     * "materialicons" that icon font (the designer's Typeface property).
     */
    private static LayoutInflater inflater(Context ctx) {
        final LayoutInflater inf = LayoutInflater.from(ctx).cloneInContext(ctx);
        inf.setFactory2(new LayoutInflater.Factory2() {
            public View onCreateView(View parent, String name, Context c, AttributeSet attrs) {
                String font = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "fontFamily");
                if (font == null || !(font.equals("fontawesome") || font.equals("materialicons"))) {
                    return null;
                }
                try {
                    TextView v = (TextView) inf.createView(c, name, name.contains(".") ? null : "android.widget.", attrs);
                    v.setTypeface(font.equals("fontawesome") ? TypefaceWrapper.getFONTAWESOME() : TypefaceWrapper.getMATERIALICONS());
                    return v;
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }
            }

            public View onCreateView(String name, Context c, AttributeSet attrs) {
                return onCreateView(null, name, c, attrs);
            }
        });
        return inf;
    }

    /**
     * The views a layout gives as match_parent (in width, in height): like designer views anchored
     * to both edges, the scaling of a designer script keeps them filling their parent.
     */
    static final java.util.WeakHashMap<View, boolean[]> fills = new java.util.WeakHashMap<View, boolean[]>();

    private static void fillParent(View v, int width, int height) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        boolean[] fill = {lp.width == ViewGroup.LayoutParams.MATCH_PARENT, lp.height == ViewGroup.LayoutParams.MATCH_PARENT};
        if (fill[0] || fill[1]) fills.put(v, fill);
        if (fill[0]) lp.width = width;
        if (fill[1]) lp.height = height;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                fillParent(g.getChildAt(i), lp.width, lp.height);
            }
        }
    }

    private static void collect(View v, java.util.Map<String, LayoutBuilder.ViewWrapperAndAnchor> views) {
        if (v.getTag() instanceof String) {
            ConcreteViewWrapper w = new ConcreteViewWrapper();
            w.setObject(v);
            views.put(((String) v.getTag()).toLowerCase(Locale.ROOT), new LayoutBuilder.ViewWrapperAndAnchor(w));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), views);
            }
        }
    }

    private static Field findField(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                return c.getField(name);
            } catch (NoSuchFieldException e) {
                // not in this class
            }
        }
        return null;
    }

    /**
     * Binds the module's field named after the view. A custom-view field gets a new instance
     * created on the view. Returns true for a custom view, whose events are its own.
     */
    private static boolean bind(BA ba, String name, View v) throws Exception {
        Object target = ba.target;
        Class<?> cls = target != null ? target.getClass() : Class.forName(ba.className);
        Field f = findField(cls, "_" + name.toLowerCase(Locale.ROOT));
        if (f == null) {
            return false;
        }
        Class<?> type = f.getType();
        if (AbsObjectWrapper.class.isAssignableFrom(type)) {
            f.set(target, AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper<?>) type.getDeclaredConstructor().newInstance(), v));
            return false;
        }
        Method create = null;
        for (Method m : type.getMethods()) {
            if (m.getName().equals("_designercreateview")) {
                create = m;
            }
        }
        if (create == null) {
            if (type.isInstance(v)) {
                f.set(target, v);
            }
            return false;
        }
        Object cv = type.getDeclaredConstructor().newInstance();
        for (Method m : type.getMethods()) {
            if (m.getName().equals("_initialize") && m.getParameterTypes().length == 3) {
                // The custom view is initialized with its view name as the event name, not with a
                // designer EventName property.
                BA.invoke(m, cv, new Object[] {ba, target, name});
            }
        }
        // The label and Props map given to DesignerCreateView are fixed here: a black TextView of
        // size 16 and an empty Map. The runtime fills them from the designer's text, font and
        // custom properties.
        TextView label = new TextView(v.getContext());
        label.setTextSize(16);
        label.setTextColor(0xFF000000);
        LabelWrapper lw = new LabelWrapper();
        lw.setObject(label);
        Map props = new Map();
        props.Initialize();
        BA.invoke(create, cv, new Object[] {v, lw, props});
        f.set(target, cv);
        return true;
    }
}
