package anywheresoftware.b4j.object;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/** Reflection helpers shared by the JavaObject and Reflection stand-ins. */
public class Invoker {
    private static final Class<?>[][] BOXES = {{int.class, Integer.class}, {long.class, Long.class},
            {float.class, Float.class}, {double.class, Double.class}, {boolean.class, Boolean.class},
            {short.class, Short.class}, {byte.class, Byte.class}, {char.class, Character.class}};

    private static Class<?> box(Class<?> c) {
        for (Class<?>[] b : BOXES) {
            if (b[0] == c) return b[1];
        }
        return c;
    }

    /** Exact when the argument's class is the parameter's (boxed) type; else any widening fit. */
    private static int fit(Class<?>[] params, Object[] args) {
        int score = 2;
        for (int i = 0; i < params.length; i++) {
            Class<?> p = box(params[i]);
            Object a = args[i];
            if (a == null) {
                if (params[i].isPrimitive()) return 0;
            } else if (p == a.getClass()) {
                continue;
            } else if (p.isInstance(a)) {
                score = Math.min(score, 2);
            } else if (a instanceof Number && Number.class.isAssignableFrom(p)) {
                score = 1;
            } else {
                return 0;
            }
        }
        return score;
    }

    private static Object cast(Class<?> p, Object a) {
        if (!(a instanceof Number) || box(p).isInstance(a)) return a;
        Number n = (Number) a;
        p = box(p);
        if (p == Integer.class) return n.intValue();
        if (p == Long.class) return n.longValue();
        if (p == Float.class) return n.floatValue();
        if (p == Double.class) return n.doubleValue();
        if (p == Short.class) return n.shortValue();
        if (p == Byte.class) return n.byteValue();
        return a;
    }

    /** Runs the public method of that name that best fits the arguments (static when target is a Class). */
    public static Object run(Object target, String name, Object[] args) throws Exception {
        if (args == null) args = new Object[0];
        boolean isStatic = target instanceof Class;
        Class<?> cls = isStatic ? (Class<?>) target : target.getClass();
        Method best = null;
        int bestScore = 0;
        ArrayList<Method> all = new ArrayList<Method>();
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) all.add(m);
        }
        for (Method m : cls.getMethods()) all.add(m);
        for (Method m : all) {
            if (!m.getName().equals(name) || m.getParameterTypes().length != args.length) continue;
            int s = fit(m.getParameterTypes(), args);
            if (s > bestScore) {
                best = m;
                bestScore = s;
            }
        }
        if (best == null) {
            throw new NoSuchMethodException(cls.getName() + "." + name);
        }
        Object[] a = new Object[args.length];
        for (int i = 0; i < a.length; i++) a[i] = cast(best.getParameterTypes()[i], args[i]);
        try {
            best.setAccessible(true);
        } catch (RuntimeException e) {
            // a public method of a public class needs no access change
        }
        try {
            return best.invoke(isStatic ? null : target, a);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    /** The field of that name, whatever its visibility (static when target is a Class). */
    public static Object field(Object target, String name) throws Exception {
        boolean isStatic = target instanceof Class;
        for (Class<?> c = isStatic ? (Class<?>) target : target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(isStatic ? null : target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** A class by name; nested classes may be written with dots. */
    public static Class<?> forName(String name) throws ClassNotFoundException {
        String n = name;
        while (true) {
            try {
                return Class.forName(n);
            } catch (ClassNotFoundException e) {
                int dot = n.lastIndexOf('.');
                if (dot < 0) throw new ClassNotFoundException(name);
                n = n.substring(0, dot) + "$" + n.substring(dot + 1);
            }
        }
    }
}
