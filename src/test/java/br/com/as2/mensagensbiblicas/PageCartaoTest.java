/*
 * Tests the share card, pagecartao, opened from the Page_Main menu. The card copies the main
 * page's message, author and title, picks a background image, and shares a JPEG through the app's
 * file provider. share clicks one share button and checks that the single intent it started sends
 * that file. The test covers each share target, a target app that is not installed, closing the
 * card, and reopening the same page instance.
 */
package br.com.as2.mensagensbiblicas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PageCartaoTest {
    /**
     * The content URI that every share intent must carry as its stream.
     */
    static final String URI = "content://br.com.as2.mensagensbiblicas.provider/shared/cartaomensagem.jpg";

    static pagecartao openCard(pagemain main) {
        App.click(main._btnhome.getObject());
        App.clickItem(main._clvmenu, "Compartilhe como Cartão");
        return App.page("Page_Cartao");
    }

    /** Sends the share through the button and returns the one intent it started. */
    static Intent share(pagecartao card, String button) {
        App.click(App.find(card._rootview.getObject(), button));
        Intent sent = App.started();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(URI, String.valueOf(sent.getParcelableExtra(Intent.EXTRA_STREAM)));
        return sent;
    }

    @Test
    public void menuCardShowsTheVerseAndSharesIt() {
        App.start(true);
        pagemain main = App.page("Page_Main");
        // Advances the clock 15 s before the card is opened and copies from the main page.
        App.idle(15000);
        pagecartao card = openCard(main);
        assertSame(card, App.shown());
        b4xmainpage mp = App.mp();
        assertEquals(main._fulltext, card._lbtxtmensagem.getText());
        assertEquals(main._lbautor1.getText(), card._lbautor.getText());
        assertEquals(main._lbtitulo.getText(), card._lbtipo.getText());
        // The image file name is the chosen image number plus .jpg.
        assertEquals(mp._cardimage + ".jpg", mp._cardimagefile);
        assertNotNull(card._imgvmain.getBitmap());
        // The text colour depends on the background. Images 1, 3, 4, 5, 7 and 9 take white text,
        // and any other image, such as 2, takes yellow.
        boolean white = Arrays.asList(1, 3, 4, 5, 7, 9).contains(mp._cardimage);
        assertEquals(white ? Color.WHITE : Color.YELLOW, card._lbtxtmensagem.getTextColor());
        assertNotNull(Shadows.shadowOf(card._lbtxtmensagem.getObject()).getOnTouchListener());

        // The general share names no component. Writing the card image into the shared folder,
        // checked next, happens as part of sharing.
        assertNull(share(card, "btnshare").getComponent());
        assertTrue(new java.io.File(mp._provider._sharedfolder, "cartaomensagem.jpg").length() > 0);
        // One target is fixed by component, another by package only, and another is left open, as
        // each assertion checks.
        assertEquals("com.facebook.katana", share(card, "btnface").getComponent().getPackageName());
        assertNull(share(card, "btninsta").getComponent());
        assertEquals("com.zhiliaoapp.musically", share(card, "btntiktok").getPackage());
        // WhatsApp is absent: "Sim" shares through the chooser once and ends there.
        App.click(App.find(card._rootview.getObject(), "btnwhats"));
        App.answer(DialogInterface.BUTTON_POSITIVE);
        // App.started() hands out started intents one at a time, so a null on the second call
        // shows that only one share went out.
        assertNull(App.started().getComponent());
        assertNull(App.started());
        // "Não" shares nothing.
        App.click(App.find(card._rootview.getObject(), "btnwhats"));
        App.answer(DialogInterface.BUTTON_NEGATIVE);
        assertNull(App.started());

        App.click(card._btnfechar.getObject());
        assertSame(main, App.shown());
        // Reopening returns the same card instance.
        assertSame(card, openCard(main));
        assertSame(card, App.shown());
        App.back();
        assertSame(main, App.shown());
    }
}
