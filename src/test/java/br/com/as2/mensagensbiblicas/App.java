/*
 * Drives the real app under Robolectric. start can mark the onboarding as seen, then builds main
 * through its full lifecycle with the given intent and runs the main looper, so pages made by
 * delayed calls exist before the test looks. Every action helper (show, click, back, answer) idles
 * the looper afterwards, and until polls for work that finishes on other threads.
 */
package br.com.as2.mensagensbiblicas;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helper: starts the app as the launcher does and drives it (looper, clicks, dialogs). */
final class App {
    /**
     * The activity built by the last start or restarted; back and started act on it.
     */
    static main activity;

    /** Starts main; when onboarded, the onboarding was seen on an earlier run. */
    static main start(boolean onboarded) {
        return start(onboarded, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Starts main with that intent (the launcher's, or a tapped notification's). */
    static main start(boolean onboarded, Intent intent) {
        if (onboarded) {
            keyvaluestore kvs = new keyvaluestore();
            // This must be the folder and file the main page opens for its store, and the write
            // has to happen before main starts so the flag is already there.
            kvs._initialize(null, RuntimeEnvironment.getApplication().getFilesDir().getPath(), "kvs.dat");
            kvs._put("show_onboard3", true);
        }
        activity = Robolectric.buildActivity(main.class, intent).setup().get();
        idle();
        return activity;
    }

    static b4xmainpage mp() {
        return b4xpages._mainpage(main.processBA);
    }

    static Object shown() {
        return b4xpages._getshownpage();
    }

    @SuppressWarnings("unchecked")
    static <T> T page(String id) {
        return (T) b4xpages._getpage(main.processBA, id);
    }

    static void show(String id) throws Exception {
        b4xpages._showpage(main.processBA, id);
        idle();
    }

    static void idle() {
        // One simulated second covers short delays such as the 300 ms fade.
        idle(1000);
    }

    static void idle(long ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the looper until the condition holds (work on other threads posts back to it). */
    static void until(BooleanSupplier done) throws InterruptedException {
        // The loop gives up quietly after 200 rounds of 50 ms real sleep and 100 ms of looper
        // time, so the caller must assert the condition itself.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(100);
        }
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    /** The view of the page's layout with that designer name. */
    static View find(View root, String name) {
        return root.findViewWithTag(name);
    }

    /** Taps the list item that shows the text. */
    static void clickItem(b4a.example3.customlistview clv, String text) {
        for (int i = 0; i < clv._getsize(); i++) {
            View panel = clv._getpanel(i).getObject();
            if (hasText(panel, text)) {
                // The click goes to the panel's parent, which is the item's container in the list,
                // not to the panel itself.
                click((View) panel.getParent());
                return;
            }
        }
        throw new AssertionError("no item shows " + text);
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (hasText(g.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static void back() {
        activity.onBackPressed();
        idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** Presses a button of the latest dialog (AlertDialog.BUTTON_POSITIVE, ...). */
    static void answer(int button) {
        // Throws when no dialog has been shown, because dialog() then returns null.
        dialog().getButton(button).performClick();
        idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Intent started() {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** Starts main again from the intent the app started when it restarted itself. */
    static main restarted() {
        Intent next = started();
        // Fails when no activity was started or when the started one isn't main; otherwise the new
        // instance is built from that same intent.
        if (next == null || !main.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the app did not restart: " + next);
        }
        activity = Robolectric.buildActivity(main.class, next).setup().get();
        idle();
        return activity;
    }
}
