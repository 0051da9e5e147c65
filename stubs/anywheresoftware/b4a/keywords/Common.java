package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

/**
 * Stand-in for the B4A runtime's keywords, written for this app. Every member is static; the
 * generated code also reaches them through a null field __c.
 */
public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static float Density = 1f;
    public static final Colors Colors = null;
    public static final File File = null;
    public static final DateTime DateTime = null;
    public static final TypefaceWrapper Typeface = null;
    public static final B4AApplication Application = null;
    private static final Random random = new Random();
    private static ProgressDialog progressDialog;

    /** What a resumable sub returns to its caller, who can wait for its "complete" event. */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    /**
     * Only the message reaches logcat, always under the tag B4A. The id and color are ignored in
     * this stub, whereas B4A uses the color to tint the line in the IDE log.
     */
    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    public static Exception LastException(BA ba) {
        return (ba.processBA != null ? ba.processBA : ba).getLastException();
    }

    /**
     * Only the date and time formats are honoured here. Any other format, such as datetime, xml or
     * a number pattern like 1.2 that B4A's smart strings accept, falls through to plain
     * ObjectToString output.
     */
    public static String SmartStringFormatter(String format, Object value) {
        if (format.equalsIgnoreCase("date")) {
            return anywheresoftware.b4a.keywords.DateTime.Date(BA.ObjectToLongNumber(value));
        }
        if (format.equalsIgnoreCase("time")) {
            return anywheresoftware.b4a.keywords.DateTime.Time(BA.ObjectToLongNumber(value));
        }
        return BA.ObjectToString(value);
    }

    static DisplayMetrics metrics() {
        return BA.applicationContext.getResources().getDisplayMetrics();
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * metrics().density);
    }

    /**
     * The ba argument is ignored, and the percentage is taken of the whole display width from
     * DisplayMetrics, whereas B4A measures against the activity's own width. That width can be
     * smaller when system bars take space.
     */
    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (metrics().widthPixels * percent / 100);
    }

    /**
     * As with the width, this uses the full display height rather than the activity's height as
     * B4A does.
     */
    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (metrics().heightPixels * percent / 100);
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        DisplayMetrics dm = metrics();
        LayoutValues lv = new LayoutValues();
        lv.Width = dm.widthPixels;
        lv.Height = dm.heightPixels;
        lv.Scale = dm.density;
        return lv;
    }

    /** A random integer from min (included) to max (excluded). */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static double Abs(double d) {
        return Math.abs(d);
    }

    public static double Ceil(double d) {
        return Math.ceil(d);
    }

    public static double Floor(double d) {
        return Math.floor(d);
    }

    public static long Round(double d) {
        return Math.round(d);
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static int Asc(char c) {
        return c;
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static boolean Not(boolean b) {
        return !b;
    }

    public static String NumberFormat(double number, int minIntegers, int maxFractions) {
        return NumberFormat2(number, minIntegers, maxFractions, 0, true);
    }

    public static String NumberFormat2(double number, int minIntegers, int maxFractions, int minFractions, boolean grouping) {
        DecimalFormat f = new DecimalFormat("#,##0.#", DecimalFormatSymbols.getInstance(Locale.US));
        f.setGroupingUsed(grouping);
        f.setMinimumIntegerDigits(minIntegers);
        f.setMaximumFractionDigits(maxFractions);
        f.setMinimumFractionDigits(minFractions);
        return f.format(number);
    }

    public static List ArrayToList(Object[] array) {
        List list = new List();
        list.setObject(new ArrayList<Object>(Arrays.asList(array)));
        return list;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, fileName);
        return b;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height,
            boolean keepAspectRatio) throws Exception {
        CanvasWrapper.BitmapWrapper b = LoadBitmap(dir, fileName);
        b.setObject(CanvasWrapper.BitmapWrapper.resize(b.getObject(), width, height, keepAspectRatio));
        return b;
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    @SuppressWarnings("deprecation")
    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogHide();
        progressDialog = new ProgressDialog(BA.activity);
        progressDialog.setMessage(text);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        return Msgbox2Async(message, title, "OK", "", "", null, ba, true);
    }

    /**
     * Shows a dialog and raises msgbox_result(int) on the module, with the returned dialog as the
     * sender: -1 positive, -3 cancel (also when dismissed), -2 negative.
     */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
            String negative, CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        return showDialog(ba, message, title, positive, cancel, negative,
                icon != null && icon.IsInitialized() ? icon.getObject() : null, cancelable, null, "msgbox_result", null);
    }

    /**
     * A dialog with the given buttons (empty text: no button) and optional content view. After it
     * closes, beforeEvent runs and the event is raised with the answer (-1 positive, -3 cancel or
     * dismissed, -2 negative) and the dialog as sender.
     */
    public static AlertDialog showDialog(final BA ba, CharSequence message, CharSequence title, String positive,
            String cancel, String negative, Bitmap icon, boolean cancelable, android.view.View content,
            final String event, final Runnable beforeEvent) {
        AlertDialog.Builder b = new AlertDialog.Builder(BA.activity).setMessage(message).setTitle(title)
                .setView(content).setCancelable(cancelable);
        final int[] answer = {-3};
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                answer[0] = which == DialogInterface.BUTTON_POSITIVE ? -1
                        : which == DialogInterface.BUTTON_NEGATIVE ? -2 : -3;
            }
        };
        if (positive.length() > 0) b.setPositiveButton(positive, click);
        if (cancel.length() > 0) b.setNeutralButton(cancel, click);
        if (negative.length() > 0) b.setNegativeButton(negative, click);
        if (icon != null) {
            b.setIcon(new BitmapDrawable(BA.activity.getResources(), icon));
        }
        final AlertDialog dialog = b.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
                if (beforeEvent != null) beforeEvent.run();
                ba.postEvent(dialog, event, answer[0]);
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * An activity name given as a String is not looked up here, unlike B4A. It falls through to
     * getClass() and so targets String.class.
     */
    public static void StartActivity(BA ba, Object activity) {
        Intent intent = activity instanceof Intent ? (Intent) activity
                : new Intent(ba.context(), activity instanceof Class ? (Class<?>) activity : activity.getClass());
        ba.context().startActivity(intent);
    }

    private static Object callSub(Object module, String sub, Object... args) {
        Class<?> cls = module instanceof Class ? (Class<?>) module : module.getClass();
        for (Method m : cls.getMethods()) {
            if (m.getName().equalsIgnoreCase("_" + sub) && m.getParameterTypes().length == args.length) {
                return BA.invoke(m, module instanceof Class ? null : module, args);
            }
        }
        throw new RuntimeException("Sub " + sub + " was not found in " + cls.getName());
    }

    private static void callSubLater(final Object module, final String sub, final Object... args) {
        BA.post(new Runnable() {
            public void run() {
                // Only a receiver module is started before the call. Unlike B4A's CallSubDelayed,
                // a paused activity or a stopped service is not started first.
                startReceiver(module);
                callSub(module, sub, args);
            }
        }, 0);
    }

    /** A receiver module not yet running in this process is started first (Receiver_Receive, FirstTime true). */
    private static void startReceiver(Object module) {
        if (!(module instanceof Class) || !BroadcastReceiver.class.isAssignableFrom((Class<?>) module)) return;
        try {
            Class<?> cls = (Class<?>) module;
            if (cls.getField("processBA").get(null) == null) {
                ((BroadcastReceiver) cls.newInstance()).onReceive(BA.applicationContext, new Intent(BA.applicationContext, cls));
            }
        } catch (Exception e) {
            throw BA.asRuntime(e);
        }
    }

    public static Object CallSubNew(BA ba, Object module, String sub) {
        return callSub(module, sub);
    }

    public static void CallSubDelayed(BA ba, Object module, String sub) {
        callSubLater(module, sub);
    }

    public static void CallSubDelayed2(BA ba, Object module, String sub, Object arg) {
        callSubLater(module, sub, arg);
    }

    public static void CallSubDelayed3(BA ba, Object module, String sub, Object arg1, Object arg2) {
        callSubLater(module, sub, arg1, arg2);
    }

    public static void Sleep(BA ba, BA.ResumableSub rs, int milliseconds) {
        BA.resumeLater(rs, ba, Math.max(0, milliseconds));
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        ba.waitFor(event, rs, senderFilter);
    }

    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
        BA.complete(rs, value);
    }
}
