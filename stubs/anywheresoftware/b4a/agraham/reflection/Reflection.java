package anywheresoftware.b4a.agraham.reflection;

import android.content.Context;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.Invoker;

import java.lang.reflect.Method;

/** Stand-in for the Reflection library: calls on Target, or on a class, by name and types. */
public class Reflection {
    public Object Target;

    /**
     * The ba argument is ignored and the application context is returned, unlike the Reflection
     * library, which returns ba.context, the activity itself when called from an activity module.
     */
    public Context GetContext(BA ba) {
        return BA.applicationContext;
    }

    /** The BA of the activity that shows the pages; its field vg is the activity's root panel. */
    public BA GetActivityBA(BA ba) {
        return BA.activityBA;
    }

    private static Class<?> type(String name) throws ClassNotFoundException {
        switch (name) {
            case "java.lang.int": case "int": return int.class;
            case "java.lang.float": case "float": return float.class;
            case "java.lang.long": case "long": return long.class;
            case "java.lang.double": case "double": return double.class;
            case "java.lang.boolean": case "boolean": return boolean.class;
            default: return Invoker.forName(name);
        }
    }

    private static Object call(Class<?> cls, Object target, String name, Object[] args, String[] types) throws Exception {
        Class<?>[] t = new Class<?>[types == null ? 0 : types.length];
        for (int i = 0; i < t.length; i++) t[i] = type(types[i]);
        Method m = null;
        for (Class<?> c = cls; c != null && m == null; c = c.getSuperclass()) {
            try {
                m = c.getDeclaredMethod(name, t);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        if (m == null) m = cls.getMethod(name, t);
        try {
            m.setAccessible(true);
        } catch (RuntimeException e) {
            // public members need no access change
        }
        try {
            return m.invoke(target, args == null ? new Object[0] : args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    public Object RunMethod(String method) throws Exception {
        return call(Target.getClass(), Target, method, null, null);
    }

    /**
     * The String arg is passed unconverted to a method whose parameter has type argType, unlike
     * the Reflection library, which first converts the string to that type, so "5" with
     * "java.lang.int" arrives there as the int 5.
     */
    public Object RunMethod2(String method, String arg, String argType) throws Exception {
        return call(Target.getClass(), Target, method, new Object[] {arg}, new String[] {argType});
    }

    public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
        return call(Target.getClass(), Target, method, args, types);
    }

    public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
        return call(Invoker.forName(className), null, method, args, types);
    }

    public Object GetStaticField(String className, String field) throws Exception {
        return Invoker.field(Invoker.forName(className), field);
    }

    public Object GetField(String field) throws Exception {
        return Invoker.field(Target, field);
    }
}
