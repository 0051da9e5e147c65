/*
 * Exercises the main page in Robolectric. It covers the verse shown on start, refreshing and the
 * offline fallback, the chat teaser, the drawer menu items with the intents or dialogs they open,
 * the back key, the review dialog and the story page reached through the share button. Each test
 * calls App.start(true) and reads page fields directly. Started intents are taken back with
 * App.started, and dialogs are answered with App.answer. After every test the billing wrapper's
 * test catalogue and purchases are set again with no arguments, because the story test subscribes
 * through PageAssina3Test.subscribe.
 */
package br.com.as2.mensagensbiblicas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.objects.BillingClientWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageMainTest {
    /**
     * Verse references a refresh may show; the tests accept any of them because the pick is not
     * fixed.
     */
    static final List<String> AUTHORS = Arrays.asList("Salmos 23:1", "Provérbios 3:5", "Salmos 119:105",
            "Provérbios 15:13", "Salmos 46:1");

    @After
    public void unpaidStore() {
        BillingClientWrapper.testCatalogue();
        BillingClientWrapper.testPurchases();
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity manager report no connection, which the
        // page treats as offline.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void startShowsPageMain() {
        App.start(true);
        pagemain page = App.page("Page_Main");
        assertSame(page, App.shown());
        assertTrue(page._root.getObject().isShown());
        assertFalse(page._lbtitulo.getText().isEmpty());
        assertSame(page._pbanner.getObject(), App.mp()._ad.getParent());
    }

    @Test
    public void everyThirdNavigationShowsTheInterstitial() {
        App.start(true);
        pagemain page = App.page("Page_Main");
        // Each pass opens the story through btnshare and goes back. Only the third opening may
        // leave an interstitial dialog showing, so passes 1 and 2 expect false and pass 3 expects
        // true.
        for (int i = 1; i <= 3; i++) {
            App.click(App.find(page._root.getObject(), "btnshare"));
            // getLatestDialog is null before any dialog has been shown, hence the null check ahead
            // of isShowing.
            assertEquals(i == 3, org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                    && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
            App.back();
        }
    }

    @Test
    public void verseIsTypedOutAndRefreshedAndFixedWhenOffline() {
        App.start(true);
        pagemain page = App.page("Page_Main");
        // Fifteen simulated seconds let the typing animation finish, after which the label holds
        // all of _fulltext.
        App.idle(15000);
        assertTrue(page._lbautor1.getText(), AUTHORS.contains(page._lbautor1.getText()));
        assertEquals(page._fulltext, page._lbtxtmensagem.getText());
        assertTrue(page._fulltext.length() > 20);
        App.click(App.find(page._root.getObject(), "btnrefresh"));
        App.idle(15000);
        assertTrue(AUTHORS.contains(page._lbautor1.getText()));
        assertEquals(page._fulltext, page._lbtxtmensagem.getText());

        // Offline, refresh falls back at once to a fixed verse and shows the connect toast, with
        // no idle needed.
        offline();
        App.click(App.find(page._root.getObject(), "btnrefresh"));
        assertEquals("Salmos 23:1", page._lbautor1.getText());
        assertEquals(page._lbtxtmensagem.getText(), page._fulltext);
        assertEquals("Por favor, conecte-se à internet...", App.toast());
    }

    @Test
    public void chatTeaserAsksForTheTheme() {
        App.start(true);
        pagemain page = App.page("Page_Main");
        String tema = App.mp()._temaatual;
        assertFalse(tema.isEmpty());
        String teaser = page._lbtxtchat.getText();
        // (?s) lets .+ span the newline, and \Q...\E quotes the lower-cased theme so its
        // characters are taken literally. The teaser must be one of two openings, then the theme,
        // a space and a question mark, then at least one more line.
        assertTrue(teaser, teaser.matches("(?s)(Quer|Deseja) \\Q" + tema.toLowerCase() + "\\E \\?\n.+"));
    }

    @Test
    public void menuActionsAndBackKey() {
        main activity = App.start(true);
        pagemain page = App.page("Page_Main");
        // btnhome opens the left drawer, and choosing a menu item closes it again.
        App.click(page._btnhome.getObject());
        assertTrue(page._drawer._getleftopen());
        App.clickItem(page._clvmenu, "Fale Conosco");
        assertFalse(page._drawer._getleftopen());
        // The contact item fires a chooser that wraps a SENDTO mail intent; the recipient is the
        // first EXTRA_EMAIL entry.
        Intent chooser = App.started();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("contato@appmaker.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        App.click(page._btnhome.getObject());
        App.clickItem(page._clvmenu, "Política de Privacidade");
        assertEquals("https://appmaker.example/download/politicaapps.html", App.started().getDataString());

        App.click(page._btnhome.getObject());
        App.clickItem(page._clvmenu, "Sobre");
        // The about item opens a titled dialog, which is closed with the positive button before
        // the next item is tried.
        assertEquals("Créditos", org.robolectric.Shadows.shadowOf(App.dialog()).getTitle().toString());
        App.answer(DialogInterface.BUTTON_POSITIVE);
        App.click(page._btnhome.getObject());
        App.clickItem(page._clvmenu, "Informações Técnicas");
        assertTrue(org.robolectric.Shadows.shadowOf(App.dialog()).getMessage().toString().startsWith("Versão: 1.0"));
        // Answering the technical-info dialog positively shares its text through a chooser, and
        // that text must include the notification permission state.
        App.answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(App.started().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT)
                .contains("PERMISSION_POST_NOTIFICATIONS"));

        // With the drawer open, the first back only closes it, the second only shows the exit
        // toast, and the third finishes the activity.
        App.click(page._btnhome.getObject());
        App.back();
        assertFalse(page._drawer._getleftopen());
        assertFalse(activity.isFinishing());
        App.back();
        assertEquals("Pressione novamente para sair", App.toast());
        assertFalse(activity.isFinishing());
        App.back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void restartItemStartsTheAppAgain() {
        main activity = App.start(true);
        pagemain page = App.page("Page_Main");
        App.click(page._btnhome.getObject());
        // Restart finishes this activity, starts main again and leaves b4xpages with no main page
        // registered.
        App.clickItem(page._clvmenu, "Reiniciar o App");
        assertTrue(activity.isFinishing());
        assertEquals(main.class.getName(), App.started().getComponent().getClassName());
        assertEquals(null, b4xpages._mainpage(main.processBA));
    }

    @Test
    public void reviewDialogSendsFeedbackOrOpensTheStore() {
        App.start(true);
        pagemain page = App.page("Page_Main");
        App.click(page._btnhome.getObject());
        // The rating dialog opens with its action button disabled until a star is picked.
        App.clickItem(page._clvmenu, "Avalie");
        assertTrue(page._dialog._getvisible());
        assertFalse(page._btnavaliar.getEnabled());
        ViewGroup stars = (ViewGroup) ((ViewGroup) App.find(page._dialogpanel.getObject(), "asratingbar1")).getChildAt(0);
        // The third star (index 2) labels the button for sending feedback, and the fifth (index 4)
        // labels it for rating, which opens the store listing once clicked.
        App.click(stars.getChildAt(2));
        assertEquals("Enviar", page._btnavaliar.getText());
        App.click(stars.getChildAt(4));
        assertEquals("Avaliar", page._btnavaliar.getText());
        App.click(page._btnavaliar.getObject());
        assertFalse(page._dialog._getvisible());
        assertEquals("market://details?id=br.com.as2.mensagensbiblicas", App.started().getDataString());
        // A rating stores avisorank2 as false; choosing to rate later stores true instead.
        assertEquals(false, App.mp()._kvs._get("avisorank2"));

        App.click(page._btnhome.getObject());
        App.clickItem(page._clvmenu, "Avalie");
        App.click(App.find(page._dialogpanel.getObject(), "btndepois"));
        assertFalse(page._dialog._getvisible());
        assertEquals(true, App.mp()._kvs._get("avisorank2"));
    }

    @Test
    public void storyShowsTheVerseAndSharesIt() throws Exception {
        App.start(true);
        pagemain page = App.page("Page_Main");
        App.idle(15000);
        App.click(App.find(page._root.getObject(), "btnshare"));
        pagestory story = App.page("Page_Story");
        assertSame(story, App.shown());
        // The story copies the page's message with a trailing newline, and its author.
        assertEquals(page._message + "\n", story._lbtxtmotiva.getText());
        assertEquals(page._author, story._lbtxtautor.getText());
        assertTrue(story._ivmotiva.getBitmap() != null);

        // Without a subscription "Mudar Imagem" offers the premium version.
        App.click(story._btnimage.getObject());
        // This is the premium offer dialog; the negative answer dismisses it without subscribing.
        assertTrue(App.dialog().isShowing());
        App.answer(DialogInterface.BUTTON_NEGATIVE);

        // WhatsApp is absent: "Sim" shares through the generic chooser once, and only once.
        App.click(App.find(story._rootview.getObject(), "btnwhats"));
        App.answer(DialogInterface.BUTTON_POSITIVE);
        Intent share = App.started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("content://br.com.as2.mensagensbiblicas.provider/shared/cartaomensagem.jpg",
                String.valueOf(share.getParcelableExtra(Intent.EXTRA_STREAM)));
        // A second call returning null shows the share intent was fired exactly once.
        assertEquals(null, App.started());
        // The card image must have been written, non-empty, into the provider's shared folder.
        assertTrue(new java.io.File(App.mp()._provider._sharedfolder, "cartaomensagem.jpg").length() > 0);

        // The image is saved where the user picks.
        App.click(App.find(story._rootview.getObject(), "btnsave"));
        // btnsave asks for a target with ACTION_CREATE_DOCUMENT. The test registers an output
        // stream for the chosen uri, feeds back the result, and idles so that the write completes.
        org.robolectric.shadows.ShadowActivity shadow = Shadows.shadowOf(App.activity);
        org.robolectric.shadows.ShadowActivity.IntentForResult create = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.intent.getAction());
        android.net.Uri chosen = android.net.Uri.parse("content://documents/story.jpg");
        java.io.ByteArrayOutputStream saved = new java.io.ByteArrayOutputStream();
        Shadows.shadowOf(App.activity.getContentResolver()).registerOutputStream(chosen, saved);
        shadow.receiveResult(create.intent, android.app.Activity.RESULT_OK, new Intent().setData(chosen));
        App.idle();
        assertTrue(saved.size() > 0);

        App.click(App.find(story._rootview.getObject(), "btnfechar2"));
        assertSame(page, App.shown());

        // A subscriber (restored, after the restart) gets a background of the ten, "Mudar Imagem"
        // moves to the next one, and with the box checked the verse is shared as text.
        PageAssina3Test.subscribe();
        page = App.page("Page_Main");
        App.idle(15000);
        App.click(App.find(page._root.getObject(), "btnshare"));
        story = App.page("Page_Story");
        assertSame(story, App.shown());
        // The backgrounds are numbered 1 to 10 and the next one wraps: 10 % 10 + 1 gives 1, and 3
        // % 10 + 1 gives 4.
        int shown = story._r_img;
        App.click(story._btnimage.getObject());
        assertEquals(shown % 10 + 1, story._r_img);
        assertTrue(story._cbcompartilha2._getchecked());
        App.click(App.find(story._rootview.getObject(), "btnshare2"));
        Intent text = App.started().getParcelableExtra(Intent.EXTRA_INTENT);
        // Text sharing gives the message, a blank line, a two-char escape, a space and the author
        // between asterisks.
        assertEquals(page._message + "\n\n\ud83d\udcd6 *" + page._author + "*", text.getStringExtra(Intent.EXTRA_TEXT));
    }
}
