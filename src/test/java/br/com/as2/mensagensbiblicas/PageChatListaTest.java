/*
 * Tests the chat page, pagechatbiblia, against a local chat API, with Page_Main's _url_api pointed
 * at it. ChatApiServer serves the full conversation, and the HttpServer built by reply gives one
 * fixed answer. The first test covers the offline refusal, the opening request on the current
 * theme, the drawn reply bubble and the SIM/NÃO follow-up. It also checks storage in the lista
 * table of _sql_ia, replay of a stored conversation without sending, and a failed follow-up on a
 * new theme. Native graphics mode makes bitmaps hold real pixels, which the bubble check reads.
 */
package br.com.as2.mensagensbiblicas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;

import chatapi.ChatApiServer;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class PageChatListaTest {
    @After
    public void stopServer() {
        // Stops the chat API whether or not the test started it.
        ChatApiServer.stop();
    }

    static String url;

    /** Starts the local chat API on a free port and points the main page at it. */
    static void serve() throws Exception {
        int port;
        // Binding port 0 picks a free port. The socket is closed before the server starts so that
        // the server can bind the port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        ChatApiServer.start(port);
        // Kept so the address can be set on the main page again after a restart.
        url = "http://127.0.0.1:" + port + "/api";
        App.mp()._url_api = url;
    }

    /** A reply taller than the bubble canvas the page starts with. */
    static final String LONG_REPLY = "O Senhor é o meu pastor; nada me faltará.\n".repeat(20) + "Você confia nele?";

    /** Answers every request to the chat API with that reply. */
    static HttpServer reply(String text) throws Exception {
        // Port 0 lets the system choose the port; the caller stops the server.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        server.createContext("/api", x -> {
            // The length is counted in UTF-8 bytes, not characters, because the reply contains
            // accented letters.
            x.sendResponseHeaders(200, body.length);
            try (OutputStream out = x.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        App.mp()._url_api = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
        return server;
    }

    static String text(b4a.example3.customlistview clv, int i) {
        // The text lives in the item panel's last view. A label gives its trimmed text, and any
        // other view gives its tag as a string, so drawn items still compare by text.
        View v = clv._getpanel(i).GetView(clv._getpanel(i).getNumberOfViews() - 1).getObject();
        return v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText().toString().trim()
                : String.valueOf(v.getTag());
    }

    static String rows() {
        StringBuilder sb = new StringBuilder();
        anywheresoftware.b4a.sql.SQL.CursorWrapper c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        // Returns the rows in id order, one per line as tema|area|pergunta|resposta; an empty
        // table gives "".
        c.setObject(App.mp()._sql_ia.ExecQuery("SELECT tema, area, pergunta, resposta FROM lista ORDER BY id"));
        for (int i = 0; i < c.getRowCount(); i++) {
            c.setPosition(i);
            sb.append(c.GetString("tema")).append('|').append(c.GetString("area")).append('|')
                    .append(c.GetString("pergunta")).append('|').append(c.GetString("resposta")).append('\n');
        }
        return sb.toString();
    }

    /** The loading indicator spins while a request runs. */
    static boolean busy(pagechatbiblia chat) {
        View base = App.find(chat._root.getObject(), "b4xloadingindicator1");
        // The spinner is the inner child of the indicator's container, and the page counts as busy
        // only while that child is shown.
        return ((android.view.ViewGroup) ((android.view.ViewGroup) base).getChildAt(0)).getChildAt(0).isShown();
    }

    @Test
    public void chatOnTheTeaserThemeAnswersStoresAndShowsHistory() throws Exception {
        App.start(true);
        serve();
        pagemain main = App.page("Page_Main");
        // The theme the main page picked at start; the opening request and the stored rows both
        // use it.
        String tema = App.mp()._temaatual;

        // Offline nothing is sent or stored.
        ConnectivityManager cm = (ConnectivityManager) App.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        PageMainTest.offline();
        main._pfundochat.getObject().performClick();
        App.idle();
        pagechatbiblia chat = App.page("Page_ChatLista");
        assertSame(chat, App.shown());
        // The page opens even while offline, but shows a dialog instead of sending anything.
        assertEquals("Sem conexão", String.valueOf(Shadows.shadowOf(App.dialog()).getTitle()));
        App.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", rows());
        Shadows.shadowOf(cm).setActiveNetworkInfo(online);
        App.back();
        assertSame(main, App.shown());

        main._pfundochat.getObject().performClick();
        // A short idle is enough for the request to appear in the list, before any reply arrives.
        App.idle(50);
        String pedido = "Um versículo que fale sobre " + tema.toLowerCase();
        assertEquals(pedido, text(chat._clv, 0));
        View fechar = App.find(chat._root.getObject(), "btnfechar");
        // Closing while a request is running is refused with a toast.
        App.click(fechar);
        assertEquals("Consultando... AGUARDE!", App.toast());
        // The list holds four items once the reply is in: the request, the reply, SIM and NÃO.
        App.until(() -> chat._clv._getsize() == 4);
        String resposta = chat._textoretorno;
        String[] linhas = resposta.split("\n");
        // The server's reply has three lines, and the last one is the question that the SIM/NÃO
        // choice answers.
        assertTrue(resposta, linhas.length == 3 && linhas[2].endsWith("?"));
        assertTrue(resposta, linhas[0].startsWith("Sobre " + tema.toLowerCase() + ": "));
        assertEquals(resposta, text(chat._clv, 1));
        // Drawn: the text with the time under it, over a speech bubble.
        assertEquals(chat._time_param, ((bctextengine._bctextrun) chat._bbcodeview1._runs.Get(1)).Text);
        // View 0 of the reply item is the bubble image and view 1 is the text. The bubble's centre
        // pixel must be its fill colour, and the bubble must be taller than the text.
        Bitmap balao = ((BitmapDrawable) ((ImageView) chat._clv._getpanel(1).GetView(0).getObject()).getDrawable()).getBitmap();
        assertEquals(0xFFF5F5F5, balao.getPixel(balao.getWidth() / 2, balao.getHeight() / 2));
        assertTrue(balao.getHeight() > chat._clv._getpanel(1).GetView(1).getHeight());
        assertEquals("SIM", text(chat._clv, 2));
        assertEquals("NÃO", text(chat._clv, 3));
        assertEquals(tema + "\n" + chat._listatemas._get(tema), chat._lbtitle.getText());
        App.click(fechar);
        // While the choice is pending, closing asks for an answer instead.
        assertEquals("Selecione SIM ou NÃO!", App.toast());
        App.clickItem(chat._clv, "SIM");
        // The chosen answer is appended to the question item, and the choice items give way to a
        // new reply.
        assertEquals(linhas[2] + " SIM", text(chat._clv, 2));
        App.until(() -> chat._clv._getsize() == 4 && !busy(chat));
        assertTrue(text(chat._clv, 3), text(chat._clv, 3).startsWith("Que bom!"));
        // Two rows are expected. The first is the opening request with the first reply under area
        // pergunta. The second is the answered question with the second reply under orientação.
        String guardado = tema + "|pergunta|" + pedido + "|" + resposta + "\n" + tema + "|orientação|" + linhas[2]
                + " SIM|" + text(chat._clv, 3) + "\n";
        assertEquals(guardado, rows());
        App.click(fechar);
        assertSame(main, App.shown());

        // The same theme again shows its stored conversation, with a picture, and sends nothing.
        App.click(App.find(main._root.getObject(), "btnmenu4"));
        // On the same theme the stored conversation is replayed as five items and no request goes
        // out, as the unchanged rows after 3 s show.
        assertEquals(5, chat._clv._getsize());
        assertEquals(pedido, text(chat._clv, 0));
        assertEquals(resposta, text(chat._clv, 1));
        assertEquals(linhas[2] + " SIM", text(chat._clv, 2));
        App.idle(3000);
        assertEquals(guardado, rows());
        App.back();
        assertSame(main, App.shown());

        // Restarted on another theme, the chat asks again. A failed follow-up leaves no choice
        // pending: the second press closes the page.
        do {
            App.click(main._btnhome.getObject());
            App.clickItem(main._clvmenu, "Reiniciar o App");
            App.restarted();
            main = App.page("Page_Main");
        } while (App.mp()._temaatual.equals(tema));
        // The main page is pointed at the saved server address again after the restart.
        App.mp()._url_api = url;
        pagechatbiblia chat2 = App.page("Page_ChatLista");
        App.click(App.find(main._root.getObject(), "btnmenu4"));
        App.until(() -> chat2._clv._getsize() == 4);
        assertEquals("Um versículo que fale sobre " + App.mp()._temaatual.toLowerCase(), text(chat2._clv, 0));
        assertEquals("NÃO", text(chat2._clv, 3));
        // The server is stopped so that the follow-up request fails.
        ChatApiServer.stop();
        App.clickItem(chat2._clv, "NÃO");
        App.until(() -> !busy(chat2));
        // After the failure three items remain and no choice is left to pick.
        assertEquals(3, chat2._clv._getsize());
        fechar = App.find(chat2._root.getObject(), "btnfechar");
        App.click(fechar);
        assertEquals("Consultando... AGUARDE!", App.toast());
        App.click(fechar);
        assertSame(main, App.shown());
        // Three rows: the two from the first theme plus the opening request of the new one, so the
        // failed follow-up stored nothing.
        assertEquals("3", App.mp()._sql_ia.ExecQuerySingleResult("SELECT COUNT(*) FROM lista"));
    }

    @Test
    public void aLongReplyIsShownInItsBubble() throws Exception {
        App.start(true);
        HttpServer server = reply(LONG_REPLY);
        try {
            pagemain main = App.page("Page_Main");
            main._pfundochat.getObject().performClick();
            pagechatbiblia chat = App.page("Page_ChatLista");
            App.until(() -> chat._clv._getsize() == 4);
            // The whole reply reaches the item, none of it cut off at the canvas size the page
            // starts with.
            assertEquals(LONG_REPLY, text(chat._clv, 1));
        } finally {
            // Stopped in finally so the server does not outlive a failing assertion.
            server.stop(0);
        }
    }
}
