/*
 * Tests the audio page, pageaudio. It primes Robolectric's ShadowMediaPlayer with the exact stream
 * URLs the page will request and gives the main page a small SQLite Bible in place of its own.
 * open builds that database and opens the page from Page_Main, while media registers a stream's
 * duration before the stream is prepared. The tests follow the day's Psalm playing, pause, stop,
 * the prayer of the hour and leaving the page, then the offline and stream-error paths.
 */
package br.com.as2.mensagensbiblicas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.LocalDate;

import anywheresoftware.b4a.sql.SQL;

@RunWith(RobolectricTestRunner.class)
public class PageAudioTest {
    /**
     * Base of every stream URL the page requests; a registered data source must match it exactly,
     * query string included.
     */
    static final String URL = "http://127.0.0.1:8765/mp3/oracao/";
    /** The day's Psalm: the day of the year runs through the Psalms of the database (150 in the test's). */
    static final int SALMO = (LocalDate.now().getDayOfYear() - 1) % 150 + 1;

    static void media(String url, int durationMs) {
        // MediaInfo takes the duration and the preparation delay, both in milliseconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL + url), new ShadowMediaPlayer.MediaInfo(durationMs, 1500));
    }

    /** Starts the app with a small Bible database holding the day's Psalm in two verses, and opens the audio page. */
    static pageaudio open() {
        App.start(true);
        // Replaces the main page's database handle with a fresh one in the app's files folder, so
        // the page can only read the rows created below.
        App.mp()._sql = new SQL();
        App.mp()._sql.Initialize(RuntimeEnvironment.getApplication().getFilesDir().getPath(), "biblia-teste.db", true);
        App.mp()._sql.getObject().execSQL("CREATE TABLE verse (id INT, book_number INT, chapter INT, verse INT, text TEXT)");
        App.mp()._sql.getObject().execSQL("CREATE TABLE book (book_number INT, chapter_numbers INT)");
        // Book 230 is the one the page reads the Psalm from. It is given 150 chapters, the same
        // count SALMO cycles through.
        App.mp()._sql.getObject().execSQL("INSERT INTO book VALUES (230, 150)");
        // The verses go in as 2 and then 1, so the expected text "Versículo 1 Versículo 2" shows
        // that the page orders by verse number, not by insertion.
        for (int v = 2; v >= 1; v--) {
            App.mp()._sql.getObject().execSQL("INSERT INTO verse VALUES (?, ?, ?, ?, ?)", new Object[]{v, 230, SALMO, v, "Versículo " + v});
        }
        // This is the same chapter number in another book; it must not appear in the Psalm text.
        App.mp()._sql.getObject().execSQL("INSERT INTO verse VALUES (9, 240, ?, 1, 'Provérbio')", new Object[]{SALMO});
        pagemain main = App.page("Page_Main");
        App.click(main._btnmenu3.getObject());
        return App.page("Page_Audio");
    }

    @Test
    public void playsTheDaysPrayerWithItsPsalmAndStopsWhenLeft() {
        // Registered before open, because the page starts preparing the Psalm as soon as it opens.
        media("biblia/" + SALMO + ".mp3?id=1", 125000);
        for (String slot : new String[]{"6", "12", "18"}) {
            // One prayer is registered per slot of the day, named by the day of the month and the
            // slot, so whichever slot Play picks has a known duration.
            media("oracao_" + LocalDate.now().getDayOfMonth() + "_" + slot + ".mp3?id=1", 61000);
        }
        pageaudio page = open();
        assertSame(page, App.shown());
        assertEquals("Salmo " + SALMO, page._lbtitulo.getText());
        assertEquals("Versículo 1 Versículo 2", page._lbsalmo.getText());
        assertTrue(page._lbproxima.getText(), page._lbproxima.getText().matches("Próxima oração e mensagem:  (6|13|18):00"));
        // The wait dialog stays up until preparation ends. Idling lets the 1500 ms delay pass,
        // after which the dialog is gone and playback has started.
        assertEquals("Aguarde...", Shadows.shadowOf((ProgressDialog) App.dialog()).getMessage().toString());
        App.idle();
        assertFalse(App.dialog().isShowing());
        // 125000 ms is 125 s, shown as 2:05.
        assertEquals("2:05", page._lbtempo.getText());
        assertTrue(page._mediaplayer.IsPlaying());
        App.idle(12500);
        // 12.5 s into a 125 s track is a tenth of it, so the bar is expected near 10, with one
        // step of slack either way.
        assertTrue(page._seekbar1.getValue() >= 9 && page._seekbar1.getValue() <= 11);

        App.click(page._btnpause.getObject());
        assertFalse(page._mediaplayer.IsPlaying());
        App.click(page._btnpause.getObject());
        assertTrue(page._mediaplayer.IsPlaying());
        // Stop ends playback but keeps the page open.
        App.click(page._btnstop.getObject());
        assertFalse(page._mediaplayer.IsPlaying());
        assertSame(page, App.shown());

        // Play loads the prayer of the hour.
        App.click(page._btnplay.getObject());
        App.idle();
        // 61000 ms is 61 s, shown as 1:01.
        assertEquals("1:01", page._lbtempo.getText());
        assertTrue(page._mediaplayer.IsPlaying());

        // Leaving stops the player and the timer.
        App.back();
        assertSame(App.page("Page_Main"), App.shown());
        assertFalse(page._mediaplayer.IsPlaying());
        assertFalse(page._timer1.getEnabled());

        // Stop with nothing playing asks to leave; "Sim" closes the page.
        App.click(((pagemain) App.page("Page_Main"))._btnmenu3.getObject());
        App.idle();
        // The first stop only stops playback; the second, made with nothing playing, asks whether
        // to leave.
        App.click(page._btnstop.getObject());
        App.click(page._btnstop.getObject());
        assertTrue(App.dialog().isShowing());
        App.answer(DialogInterface.BUTTON_POSITIVE);
        assertSame(App.page("Page_Main"), App.shown());

        PageMainTest.offline();
        App.click(((pagemain) App.page("Page_Main"))._btnmenu3.getObject());
        // While offline the page does not open, and a toast says so.
        assertEquals("Conexão de dados/wi-fi não disponível!", App.toast());
    }

    @Test
    public void aStreamErrorTellsItAndTakesTheWaitDialogDown() {
        // Preparing the Psalm stream throws. Its message reaches the toast, and the wait dialog is
        // dismissed, although it is still the last dialog shown.
        ShadowMediaPlayer.addException(DataSource.toDataSource(URL + "biblia/" + SALMO + ".mp3?id=1"), new IOException("sem servidor"));
        open();
        assertEquals("Erro: sem servidor, 0", App.toast());
        assertTrue(App.dialog() instanceof ProgressDialog);
        assertFalse(App.dialog().isShowing());
    }
}
