/*
 * Checks how pushes are stored in push.001.sdb, posted as notifications, marked read, listed,
 * deleted and exported. receive hands an intent straight to the firebasemessaging receiver and
 * idles, so the row and notification exist when it returns. rows reads the notifica table with
 * SQLiteDatabase directly, independent of the app's own queries, while title and dot read back
 * what the user sees. Text notifications reuse id 1, so a later one replaces an earlier one, and
 * pictures go to id 2.
 */
package br.com.as2.mensagensbiblicas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PageNotificaTest {
    /**
     * Colours are compared as hex strings of the full ARGB int, so the alpha must match as well as
     * the colour.
     */
    static final String GREEN = Integer.toHexString(0xFF00C800), GREY = Integer.toHexString(0xFFA0A0A0);

    /** A push as FCM hands it to the receiver: the message data plus the FCM fields. */
    static void receive(String idnot, String title, String image) {
        // The action and the from and google.message_id extras mimic a Firebase delivery; from
        // ends up in topico and the message id in messageid, as the first test's row shows.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("title", title)
                .putExtra("body", "Corpo " + idnot).putExtra("conteudo", "Conteúdo " + idnot).putExtra("tag", "geral")
                .putExtra("idnot", idnot).putExtra("link", "https://appmaker.example/" + idnot)
                .putExtra("from", "/topics/general").putExtra("google.message_id", "0:" + idnot);
        // Without an image extra the receiver posts a plain text notification.
        if (image != null) push.putExtra("image", image);
        new firebasemessaging().onReceive(RuntimeEnvironment.getApplication(), push);
        // Idling lets the work the receiver queued run before the caller checks rows or
        // notifications.
        App.idle();
    }

    static ShadowNotificationManager notifications() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
    }

    static String title(int id) {
        Notification n = notifications().getNotification(id);
        // Null means no notification has that id; App.until polls on this while a picture is being
        // fetched.
        return n == null ? null : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    static File pushDb() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "push.001.sdb");
    }

    /** The stored rows, one "col|col|..." line each, by id. */
    static String rows(String columns) {
        // Opened read-only and closed in finally, so the test never keeps the app's database open.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(pushDb().getPath(), null, SQLiteDatabase.OPEN_READONLY);
        StringBuilder sb = new StringBuilder();
        try (Cursor c = db.rawQuery("SELECT " + columns + " FROM notifica ORDER BY id", null)) {
            while (c.moveToNext()) {
                // Columns are joined by a bar; a null value comes out as the text null through
                // StringBuilder.append.
                for (int i = 0; i < c.getColumnCount(); i++) sb.append(i > 0 ? "|" : "").append(c.getString(i));
                sb.append("\n");
            }
        } finally {
            db.close();
        }
        return sb.toString();
    }

    static String today(String pattern) {
        // Uses the default locale and time zone, so it matches only dates the app writes for the
        // same day.
        return new SimpleDateFormat(pattern).format(new Date());
    }

    @Test
    public void pushIsStoredAndNotifiedWithTextOrPicture() throws Exception {
        receive("101", "Bom dia", null);
        // A new row starts unread (lida 0) and is stamped with today's date.
        assertEquals("Bom dia|Corpo 101|Conteúdo 101|geral|https://appmaker.example/101|101|/topics/general|0:101|0|"
                + today("yyyy-MM-dd") + "\n",
                rows("titulo, mensagem, conteudo, tag, link, idnot, topico, messageid, lida, created_at"));
        Notification text = notifications().getNotification(1);
        assertEquals("Bom dia", title(1));
        assertEquals("Corpo 101", text.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Port 0 lets the system choose a free port; only /img.png is served, so the /nada.png
        // request fails.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] png = Files.readAllBytes(new File("src/main/assets/smiley.png").toPath());
        server.createContext("/img.png", x -> {
            x.sendResponseHeaders(200, png.length);
            try (OutputStream out = x.getResponseBody()) {
                out.write(png);
            }
        });
        server.start();
        try {
            receive("102", "Com imagem", "http://127.0.0.1:" + server.getAddress().getPort() + "/img.png");
            App.until(() -> title(2) != null);
            // A picture that can't be fetched still gives the text notification.
            receive("103", "Sem imagem", "http://127.0.0.1:" + server.getAddress().getPort() + "/nada.png");
            // The failed picture falls back to a text notification that replaces id 1, so the wait
            // is on that title changing.
            App.until(() -> "Sem imagem".equals(title(1)));
        } finally {
            server.stop(0);
        }
        Notification picture = notifications().getNotification(2);
        assertEquals("Com imagem", title(2));
        assertEquals(64, ((Bitmap) picture.extras.getParcelable(Notification.EXTRA_PICTURE)).getWidth());
        assertEquals("Sem imagem", title(1));
        // Every push is stored unread, whatever happened to its picture.
        assertEquals("101|0\n102|0\n103|0\n", rows("idnot, lida"));
    }

    @Test
    public void openingTheAppFromAPushMarksItRead() {
        receive("201", "Versículo", null);
        receive("202", "Outro", null);
        // Notification 1 belongs to the later push 202, so starting the app through its tap intent
        // marks only 202 read.
        Intent tap = Shadows.shadowOf(notifications().getNotification(1).contentIntent).getSavedIntent();
        assertEquals("fbPush:202", tap.getStringExtra("Notification_Tag"));
        App.start(true, tap);
        assertSame(App.page("Page_Main"), App.shown());
        assertEquals("201|0\n202|1\n", rows("idnot, lida"));
    }

    static TextView item(pagenotifica page, int index) {
        // The panel's first child is the TextView holding the dot, date, title and body.
        return (TextView) ((ViewGroup) page._clvpush._getpanel(index).getObject()).getChildAt(0);
    }

    /** The colour of the item's leading dot. */
    static String dot(pagenotifica page, int index) {
        Spanned text = (Spanned) item(page, index).getText();
        // The span over the first character carries the colour for the read state.
        return Integer.toHexString(text.getSpans(0, 1, ForegroundColorSpan.class)[0].getForegroundColor());
    }

    @Test
    public void notificationsListReadsDeletesAndItsButtonsWork() throws Exception {
        receive("301", "Primeira", null);
        receive("302", "Segunda", null);
        main activity = App.start(true);
        pagemain main = App.page("Page_Main");
        // _lb2 opens the list, newest first, so index 0 is push 302 and index 1 is 301.
        App.click(main._lb2.getObject());
        pagenotifica page = App.page("Page_Notifica");
        assertSame(page, App.shown());
        assertEquals(2, page._clvpush._getsize());
        assertTrue(item(page, 0).getText().toString().endsWith(today("dd/MM/yyyy") + "\nSegunda\nCorpo 302\n"));
        assertTrue(item(page, 1).getText().toString().contains("Primeira"));
        assertEquals(GREEN, dot(page, 0));
        assertEquals(GREEN, dot(page, 1));

        // A click marks the row read and greys it; the non-developer user sees no content dialog.
        App.clickItem(page._clvpush, "Primeira");
        assertEquals(GREY, dot(page, 1));
        assertEquals(GREEN, dot(page, 0));
        assertEquals("301|1\n302|0\n", rows("idnot, lida"));

        ((View) page._clvpush._getpanel(0).getObject().getParent()).performLongClick();
        App.idle();
        assertEquals("Confirma a exclusão?", Shadows.shadowOf(App.dialog()).getMessage().toString());
        App.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, page._clvpush._getsize());
        assertEquals("301|1\n", rows("idnot, lida"));

        // Leaving and reopening reloads the list from the table, and the read state survives as
        // grey.
        App.click(App.find(page.pageView.getObject(), "btnhome"));
        assertSame(main, App.shown());
        App.click(main._lb2.getObject());
        assertEquals(1, page._clvpush._getsize());
        assertEquals(GREY, dot(page, 0));

        // Button1: notifications are off, so it asks for the permission, then posts the test notification.
        Shadows.shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        App.click(App.find(page.pageView.getObject(), "button1"));
        ShadowActivity shadow = Shadows.shadowOf(activity);
        String[] asked = shadow.getLastRequestedPermission().requestedPermissions;
        assertEquals("android.permission.POST_NOTIFICATIONS", asked[0]);
        // The grant is passed in with request code 1, and the test notification then posts under
        // id 1.
        activity.onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        App.idle();
        assertEquals("This is the title", title(1));

        // button2 opens this app's details screen in the system settings.
        App.click(App.find(page.pageView.getObject(), "button2"));
        Intent settings = App.started();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:br.com.as2.mensagensbiblicas", settings.getDataString());

        // button3 exports the database: the document is titled after the file, and the bytes
        // written to the chosen uri must equal the file on disk.
        App.click(App.find(page.pageView.getObject(), "button3"));
        ShadowActivity.IntentForResult create = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.intent.getAction());
        assertEquals("push.001.sdb", create.intent.getStringExtra(Intent.EXTRA_TITLE));
        Uri chosen = Uri.parse("content://documents/export.sdb");
        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        Shadows.shadowOf(activity.getContentResolver()).registerOutputStream(chosen, copy);
        shadow.receiveResult(create.intent, Activity.RESULT_OK, new Intent().setData(chosen));
        App.idle();
        assertArrayEquals(Files.readAllBytes(pushDb().toPath()), copy.toByteArray());
    }
}
