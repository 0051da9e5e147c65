/*
 * Runs the generated app under Robolectric and checks the state that a launcher start leaves.
 * launch resets b4xpages before it builds main. It then idles the main looper for two seconds, so
 * work posted through BA.post within that time, such as events and Sleep resumes, has run before
 * any assertion. The other tests drive the app through App and check the shown page and the
 * subscribed push topics.
 */
package br.com.as2.mensagensbiblicas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import anywheresoftware.b4a.objects.FirebaseNotificationsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Starts the app as the launcher does and writes the screen as a PNG (system property screen,
 * default target/screen.png), after showing the page given by the system property page, if any.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
    static main launch() {
        b4xpages._reset();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() runs create, start, postCreate, resume and visible, so the decor view is
        // attached and laid out before it is drawn.
        ActivityController<main> c = Robolectric.buildActivity(main.class, launcher).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return c.get();
    }

    @Test
    public void startsTheFirstPageAndWritesTheScreen() throws Exception {
        main activity = launch();
        String page = System.getProperty("page", "");
        if (page.length() > 0) {
            b4xpages._showpage(main.processBA, page);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        assertSame(activity, main.mostCurrent);
        assertTrue(b4xpages._mainpage(main.processBA)._sqlpush.IsInitialized());
        View screen = activity.getWindow().getDecorView();
        // createBitmap throws when the width or height is zero; NATIVE graphics mode makes draw
        // produce real pixels.
        Bitmap bmp = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("screen", "target/screen.png"))) {
            // PNG is lossless, so the quality of 100 is ignored.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void appOpenedAgainAfterLeavingWithBackShowsPageMain() {
        main first = App.start(true);
        App.back();
        App.back();
        assertTrue(first.isFinishing());
        App.start(false);
        pagemain page = App.page("Page_Main");
        assertSame(page, App.shown());
        assertTrue(page._root.getObject().isShown());
    }

    @Test
    public void startSubscribesThePushTopics() {
        App.start(true);
        // Copying into an ArrayList makes assertEquals compare element by element, so the topics
        // must iterate as general, then important.
        assertEquals(Arrays.asList("general", "important"), new ArrayList<String>(FirebaseNotificationsService.topics));
    }
}
