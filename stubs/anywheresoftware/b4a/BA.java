package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

/**
 * Stand-in for the B4A runtime's BA, written for this app: the link between a generated module and
 * Android. It holds the module's sub table, raises its events (run through the sub table, or
 * handed to a resumable sub that waits for them), posts events and resumes to the main looper, and
 * converts values the way the generated code expects.
 */
public class BA {
    public static Context applicationContext;
    /** The Activity that shows the pages (set by main). */
    public static Activity activity;
    /** The activity's own BA; its vg is the activity's root panel. */
    public static BA activityBA;
    public BALayout vg;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    private static Handler handler;
    private static final ArrayList<Waiter> waiters = new ArrayList<Waiter>();
    private static final HashMap<Integer, IOnActivityResult> pendingResults = new HashMap<Integer, IOnActivityResult>();
    private static int nextRequestCode = 1;

    public HashMap<String, Method> htSubs;
    public BA processBA;
    public final Object target;
    public final String className;
    private Exception lastException;
    private boolean activityPaused;

    public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
        this.target = target;
        this.htSubs = htSubs;
        this.className = className;
    }

    public BA(Context context, Object notUsed, BA notUsed2, SharedProcessBA.ModuleType type, String className) {
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext();
        }
        this.target = null;
        this.className = className;
    }

    public static class SharedProcessBA {
        public enum ModuleType { ACTIVITY, CLASS, SERVICE, RECEIVER }
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    /** A sub that can pause (Sleep, Wait For) and be resumed later from its saved state. */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    private static final class Waiter {
        final String event;
        final Object filter;
        final BA ba;
        final ResumableSub rs;

        Waiter(String event, Object filter, BA ba, ResumableSub rs) {
            this.event = event;
            this.filter = filter;
            this.ba = ba;
            this.rs = rs;
        }
    }

    public static Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** Runs the task later on the main looper; an error in it is thrown from the looper. */
    public static void post(Runnable task, long delayMs) {
        handler().postDelayed(task, delayMs);
    }

    public static RuntimeException asRuntime(Throwable e) {
        if (e instanceof InvocationTargetException && e.getCause() != null) {
            e = e.getCause();
        }
        return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
    }

    public Context context() {
        return activity != null ? activity : applicationContext;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_") && Modifier.isPublic(m.getModifiers())) {
                htSubs.put(m.getName().toLowerCase(Locale.ROOT), m);
            }
        }
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey("_" + sub.toLowerCase(Locale.ROOT));
    }

    /** Registers a resumable sub that waits for an event raised on this module. */
    public void waitFor(String event, ResumableSub rs, Object senderFilter) {
        waiters.add(new Waiter(event.toLowerCase(Locale.ROOT), senderFilter, this, rs));
    }

    private static Object unwrap(Object o) {
        return o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).getObjectOrNull() : o;
    }

    private Waiter takeWaiter(String event, Object sender) {
        for (Iterator<Waiter> it = waiters.iterator(); it.hasNext();) {
            Waiter w = it.next();
            boolean sameModule = w.ba == this || (w.ba.target != null && w.ba.target == target);
            if (sameModule && w.event.equals(event) && (w.filter == null || unwrap(w.filter) == unwrap(sender))) {
                it.remove();
                return w;
            }
        }
        return null;
    }

    /** Completes a resumable sub: whoever waits for its wrapper gets "complete" with the value. */
    public static void complete(final ResumableSub rs, final Object value) {
        post(new Runnable() {
            public void run() {
                for (Iterator<Waiter> it = waiters.iterator(); it.hasNext();) {
                    Waiter w = it.next();
                    if (w.event.equals("complete") && w.filter != null && unwrap(w.filter) == rs) {
                        it.remove();
                        resumeNow(w.rs, w.ba, new Object[] {value});
                        return;
                    }
                }
            }
        }, 0);
    }

    static void resumeNow(ResumableSub rs, BA ba, Object[] result) {
        try {
            rs.resume(ba, result);
        } catch (Exception e) {
            throw asRuntime(e);
        }
    }

    /** Resumes a sub later on the main looper (Sleep). */
    public static void resumeLater(final ResumableSub rs, final BA ba, long delayMs) {
        post(new Runnable() {
            public void run() {
                resumeNow(rs, ba, null);
            }
        }, delayMs);
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * Runs the event now: a resumable sub waiting for it resumes with the parameters as its result;
     * otherwise the sub named "_" + lowercase(event) runs, if the module has one.
     */
    public Object raiseEvent2(Object sender, boolean throwErrorIfMissingSub, String event, boolean allowDuringPause,
            Object... params) {
        // Neither allowDuringPause nor activityPaused is read here, so events run even while the
        // activity is paused; the B4A runtime instead skips such events and logs that it ignores
        // them.
        String name = event.toLowerCase(Locale.ROOT);
        if (params == null) {
            params = new Object[0];
        }
        Waiter w = takeWaiter(name, sender);
        if (w != null) {
            resumeNow(w.rs, w.ba, params);
            return null;
        }
        Method m = htSubs == null ? null : htSubs.get("_" + name);
        if (m == null) {
            if (throwErrorIfMissingSub) {
                throw new RuntimeException("Sub " + name + " was not found in " + className);
            }
            return null;
        }
        senderHolder.set(sender);
        return invoke(m, Modifier.isStatic(m.getModifiers()) ? null : target, params);
    }

    /** Raises the event later on the main looper, never inside the call that caused it. */
    public void postEvent(final Object sender, final String event, final Object... params) {
        post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, false, params);
            }
        }, 0);
    }

    public static Object invoke(Method m, Object target, Object[] params) {
        try {
            return m.invoke(target, convertArgs(m.getParameterTypes(), params));
        } catch (Exception e) {
            throw asRuntime(e);
        }
    }

    /** Fits event values to the parameter types of the sub (numbers, wrappers, missing values). */
    public static Object[] convertArgs(Class<?>[] types, Object[] params) throws Exception {
        Object[] out = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Object p = params != null && i < params.length ? params[i] : null;
            Class<?> t = types[i];
            if (t.isPrimitive()) {
                if (t == boolean.class) {
                    out[i] = p == null ? Boolean.FALSE : ObjectToBoolean(p);
                } else if (t == char.class) {
                    out[i] = p instanceof Character ? p : Character.valueOf((char) (p == null ? 0 : (int) ObjectToNumber(p)));
                } else {
                    double d = p == null ? 0 : ObjectToNumber(p);
                    if (t == int.class) out[i] = (int) d;
                    else if (t == long.class) out[i] = p instanceof Long ? (Long) p : (long) d;
                    else if (t == float.class) out[i] = (float) d;
                    else if (t == double.class) out[i] = d;
                    else if (t == short.class) out[i] = (short) d;
                    else out[i] = (byte) d;
                }
            } else if (AbsObjectWrapper.class.isAssignableFrom(t) && !t.isInstance(p)) {
                out[i] = AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper<?>) t.getDeclaredConstructor().newInstance(), p);
            } else if (t == String.class && p != null && !(p instanceof String)) {
                out[i] = ObjectToString(p);
            } else {
                out[i] = p;
            }
        }
        return out;
    }

    public void setLastException(Exception e) {
        lastException = e;
        Log.w("B4A", "exception in " + className, e);
    }

    public Exception getLastException() {
        return lastException;
    }

    public void setActivityPaused(boolean value) {
        activityPaused = value;
    }

    /** Starts an activity whose result goes to the callback (see main.onActivityResult). */
    public void startActivityForResult(IOnActivityResult callback, Intent intent) {
        int code = nextRequestCode++;
        pendingResults.put(code, callback);
        activity.startActivityForResult(intent, code);
    }

    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        IOnActivityResult callback = pendingResults.remove(requestCode);
        if (callback == null) {
            return false;
        }
        callback.ResultArrived(resultCode, data);
        return true;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        // Always false here; the B4A runtime returns true when the app runs in the rapid
        // debugger's shell mode.
        return false;
    }

    public static void LogInfo(String text) {
        Log.i("B4A", text);
    }

    public static String TypeToString(Object o, boolean custom) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            try {
                f.setAccessible(true);
                if (sb.length() > 1) sb.append(", ");
                sb.append(f.getName()).append("=").append(ObjectToString(f.get(o)));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append("]").toString();
    }

    public static String ObjectToString(Object o) {
        if (o == null) return "null";
        if (o instanceof String) return (String) o;
        if (o instanceof Double || o instanceof Float) return NumberToString(((Number) o).doubleValue());
        if (o instanceof Number) return o.toString();
        if (o instanceof Object[]) return java.util.Arrays.toString((Object[]) o);
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        if (o instanceof CharSequence) return (CharSequence) o;
        return ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof Character) return (Character) o;
        if (o instanceof Boolean) throw new RuntimeException("Cannot parse: " + o + " as number");
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static long ObjectToLongNumber(Object o) {
        if (o instanceof Number && !(o instanceof Double || o instanceof Float)) return ((Number) o).longValue();
        String s = String.valueOf(o).trim();
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return (long) ObjectToNumber(o);
        }
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean) return (Boolean) o;
        String s = String.valueOf(o);
        if (s.equalsIgnoreCase("true")) return true;
        if (s.equalsIgnoreCase("false")) return false;
        throw new RuntimeException("Cannot parse: " + s + " as boolean");
    }

    public static String NumberToString(int value) {
        return String.valueOf(value);
    }

    public static String NumberToString(long value) {
        return String.valueOf(value);
    }

    public static String NumberToString(float value) {
        return NumberToString(Double.parseDouble(Float.toString(value)));
    }

    public static String NumberToString(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return String.valueOf(value);
        if (value == Math.rint(value) && Math.abs(value) < 1e15) return String.valueOf((long) value);
        return new BigDecimal(Double.toString(value)).stripTrailingZeros().toPlainString();
    }

    public static int switchObjectToInt(Object value, Object... cases) {
        for (int i = 0; i < cases.length; i++) {
            Object c = cases[i];
            if (value instanceof Number && c instanceof Number) {
                if (((Number) value).doubleValue() == ((Number) c).doubleValue()) return i;
            } else if (value == null ? c == null : value.equals(c)) {
                return i;
            }
        }
        return -1;
    }

    public static boolean fastSubCompare(String a, String b) {
        return a.equalsIgnoreCase(b);
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }
}
