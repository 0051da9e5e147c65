/*
 * Drives the devotional flow in Robolectric. A mood chip is picked on the selection page, the
 * rewarded-ad overlay is watched, and the chat page shows the answer fetched from the local
 * ChatApiServer and kept in the lista table. The static helpers click chips, read the countdown
 * bar, dismiss the ad dialog, test the loading indicator and query the newest stored row. The
 * tests chain these helpers in the order a user would act. Each test starts the app afresh, and
 * stopServer runs after every test, including failed ones.
 */
package br.com.as2.mensagensbiblicas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.DateTime;

import chatapi.ChatApiServer;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageDevocionalTest {
    @After
    public void stopServer() {
        // Runs even when an assertion fails, so a server started through PageChatListaTest.serve
        // is stopped before the next test starts the app again.
        ChatApiServer.stop();
    }

    static void chip(pagedevocionalselecao sel, String mood) {
        // Matches the chip label exactly, so a mood spelled differently fails with the
        // AssertionError below instead of silently clicking nothing.
        ViewGroup chips = (ViewGroup) App.find(sel._root.getObject(), "as_chips2");
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (((TextView) chips.getChildAt(i)).getText().toString().equals(mood)) {
                App.click(chips.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no chip " + mood);
    }

    /** The filled share of the countdown bar (0 to 1). */
    static float bar(pagedevocionalselecao sel) {
        // The apbpremiado view holds a track whose first child is the filled part, and the share
        // is read from its LinearLayout weight rather than from measured pixels.
        ViewGroup track = (ViewGroup) ((ViewGroup) App.find(sel._root.getObject(), "apbpremiado")).getChildAt(0);
        return ((LinearLayout.LayoutParams) track.getChildAt(0).getLayoutParams()).weight;
    }

    /** Watches the rewarded ad behind the overlay, as a free user does. */
    static void watchAd(pagedevocionalselecao sel) {
        // Five simulated seconds pass first because the access button stays disabled until then
        // (the first test asserts this), and clicking it earlier would open no ad.
        App.idle(5000);
        App.click(sel._btnacessarpremiado.getObject());
        // The ad is the newest dialog, and dismissing it stands for finishing the ad. The idle
        // after it lets the reward step move on to the chat page.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        App.idle();
    }

    static boolean busy(pagedevocionalchat chat) {
        View base = App.find(chat.rootView.getObject(), "b4xloadingindicator1");
        // The indicator's inner view is shown only while a request is pending, and tests poll this
        // with App.until until it hides.
        return ((ViewGroup) ((ViewGroup) base).getChildAt(0)).getChildAt(0).isShown();
    }

    static String stored(String column) {
        // Picks the row with the highest id; column is pasted into the SQL text, so it may be an
        // expression, as the concatenation in the second test shows.
        return App.mp()._sql_ia.ExecQuerySingleResult("SELECT " + column + " FROM lista ORDER BY id DESC LIMIT 1");
    }

    @Test
    public void moodAndRewardedAdOpenTheDevotionalOfTheDay() throws Exception {
        App.start(true);
        PageChatListaTest.serve();
        App.show("Page_DevocionalSelecao");
        pagedevocionalselecao sel = App.page("Page_DevocionalSelecao");
        View ler = sel._btnopenchat.getObject();
        assertEquals("Ler Meu Devocional", sel._btnopenchat.getText());
        // With no chip chosen, the click only shows a toast and opens nothing.
        App.click(ler);
        assertEquals("Selecione um sentimento!", App.toast());
        chip(sel, "Triste");
        assertEquals("Triste", App.mp()._assunto);

        // Once a mood is set, the click opens the rewarded overlay instead of the chat, with its
        // button locked until the wait has passed.
        App.click(ler);
        assertTrue(sel._ppremiado.getVisible());
        assertFalse(sel._btnacessarpremiado.getEnabled());
        App.idle(5000);
        assertTrue(sel._btnacessarpremiado.getEnabled());
        watchAd(sel);
        pagedevocionalchat chat = App.page("Page_DevocionalChat");
        assertSame(chat, App.shown());
        assertFalse(sel._ppremiado.getVisible());
        // The reply arrives asynchronously, so the list is counted only after the indicator hides.
        App.until(() -> !busy(chat));
        assertEquals(1, chat._clv._getsize());

        // After the first devotional the button is relabelled with today's date. Clicking it again
        // goes straight to the chat with no ad and adds a second item, and the first bubble's tag
        // holds the stored answer.
        App.back();
        assertSame(sel, App.shown());
        assertEquals("Devocional do Dia " + DateTime.Date(DateTime.getNow()), sel._btnopenchat.getText());
        App.click(ler);
        assertSame(chat, App.shown());
        assertEquals(2, chat._clv._getsize());
        assertEquals(stored("resposta"), chat._clv._getpanel(0).GetView(1).getTag());
    }

    @Test
    public void devotionalForTheMoodIsAnsweredStoredAndShownAgain() throws Exception {
        App.start(true);
        PageChatListaTest.serve();
        // Stopping the server right after starting it makes the first request fail; the failure
        // must show a toast and add no bubble.
        ChatApiServer.stop();
        App.show("Page_DevocionalSelecao");
        pagedevocionalselecao sel = App.page("Page_DevocionalSelecao");
        View ler = sel._btnopenchat.getObject();
        chip(sel, "Com medo");
        App.click(ler);
        watchAd(sel);
        pagedevocionalchat chat = App.page("Page_DevocionalChat");
        App.until(() -> !busy(chat));
        assertEquals("Falha na consulta!", App.toast());
        assertEquals(0, chat._clv._getsize());
        App.back();

        // Restarting the server and picking the same mood again retries the request; the filled
        // share must be above 0.5 as soon as the overlay opens.
        PageChatListaTest.serve();
        chip(sel, "Com medo");
        App.click(ler);
        assertTrue(bar(sel) > 0.5f);
        watchAd(sel);
        // The title splits the mood question over two lines, while the stored pergunta below keeps
        // it on one line with a space.
        assertEquals("Meu Devocional para:\nEstou com medo", chat._lbtitle.getText());
        App.until(() -> !busy(chat));
        String resposta = stored("resposta");
        assertTrue(resposta, resposta.startsWith("Mesmo quando você está com medo"));
        assertEquals(resposta, chat._clv._getpanel(0).GetView(1).getTag());
        assertEquals("Com medo|devocional|Meu Devocional para: Estou com medo",
                stored("tema || '|' || area || '|' || pergunta"));
        // The prompt sent to the server must carry the mood phrase inside double quotes.
        assertTrue(stored("prompt").contains("\"Estou com medo\""));

        App.back();
        // Reopening shows the stored answer and the same title without calling the server again.
        App.click(ler);
        assertEquals(resposta, chat._clv._getpanel(0).GetView(1).getTag());
        assertEquals("Meu Devocional para:\nEstou com medo", chat._lbtitle.getText());
    }

    @Test
    public void aLongDevotionalIsShownInItsBubble() throws Exception {
        App.start(true);
        // The stub answers every request with LONG_REPLY, and the finally block stops it even when
        // an assertion fails.
        HttpServer server = PageChatListaTest.reply(PageChatListaTest.LONG_REPLY);
        try {
            App.show("Page_DevocionalSelecao");
            pagedevocionalselecao sel = App.page("Page_DevocionalSelecao");
            chip(sel, "Triste");
            App.click(sel._btnopenchat.getObject());
            watchAd(sel);
            pagedevocionalchat chat = App.page("Page_DevocionalChat");
            App.until(() -> !busy(chat));
            // The whole long text must reach the first bubble's tag unchanged.
            assertEquals(PageChatListaTest.LONG_REPLY, chat._clv._getpanel(0).GetView(1).getTag());
        } finally {
            server.stop(0);
        }
    }
}
