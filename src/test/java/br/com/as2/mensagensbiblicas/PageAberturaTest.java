/*
 * Drives the onboarding page, pageabertura, through the App helper under Robolectric, and checks
 * each slide by what a user would see rather than by internal state. withText finds a label by
 * part of its text, and assertPageShows asserts that a slide panel is shown with that text and
 * with a bitmap picture. The long test walks the first run, the notification permission grant and
 * the offer page with and without a network. It then checks the show_onboard3 flag, reopening from
 * the menu and the next start. The billing catalogue is static, so unpaidStore empties it after
 * every test.
 */
package br.com.as2.mensagensbiblicas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.objects.BillingClientWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PageAberturaTest {
    static final String PERMISSION = "android.permission.POST_NOTIFICATIONS";

    /** The text view under root that shows the text, or null. */
    static TextView withText(View root, String text) {
        // The search is depth-first and checks the root first, so any TextView subclass such as a
        // button can match, and the first match in child order wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The onboarding page i as the user sees it: shown, with its text and its picture. */
    static void assertPageShows(pageabertura page, int i, String text) {
        View panel = page._asslidingonboarding1.getPagePanel(i).getObject();
        assertTrue(panel.isShown());
        assertNotNull(text, withText(panel, text));
        // Slide pictures are named by slide number, except that the first two slides share one
        // name. Slides 0 and 1 look up ivpage1, slide 2 looks up ivpage3 and slide 3 looks up
        // ivpage4. The picture view is a container whose first child holds the image.
        ViewGroup picture = (ViewGroup) App.find(panel, "ivpage" + (i < 2 ? 1 : i + 1));
        assertTrue(((ImageView) picture.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void firstRunOnboardingSlidesAsksForNotificationsAndIsNotShownAgain() throws Exception {
        App.start(false);
        // As on a fresh install on Android 13+: notifications are off until the user allows them.
        Shadows.shadowOf((NotificationManager) App.activity.getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        pageabertura page = App.page("Page_Abertura");
        assertSame(page, App.shown());
        View root = page._pageroot.getObject();
        // This button is looked up once on the first slide and clicked again later, so the same
        // view must stay in the tree as the slides change.
        TextView next = withText(root, "Começar");
        assertPageShows(page, 0, "Que este app seja de grande ajuda");
        App.click(next);
        assertPageShows(page, 1, "Converse com a Bíblia");
        // Here back moves the onboarding forward one slide, from slide 1 to slide 2, instead of
        // leaving the page.
        App.back();
        assertPageShows(page, 2, "O que eu perdi?");

        // Notifications: asked for, granted, then shown as on at the next appear.
        assertTrue(page._btn3.getText().endsWith("ATIVAR AGORA"));
        App.click(page._btn3.getObject());
        // The shadow activity records the request but never answers it. So the test grants the
        // permission on the shadow application, hands the result to the activity itself, and then
        // idles so that the toast the result posts can appear.
        assertEquals(PERMISSION, Shadows.shadowOf(App.activity).getLastRequestedPermission().requestedPermissions[0]);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        App.activity.onRequestPermissionsResult(1, new String[] {PERMISSION}, new int[] {PackageManager.PERMISSION_GRANTED});
        App.idle();
        assertEquals("Permissão ativada!", App.toast());

        // The offer page: fixed prices, the terms, and the subscription only with a connection.
        App.click(next);
        assertPageShows(page, 3, "Sem propagandas");
        // These fixed prices show until the subscription page has queried the store; the last test
        // checks that store prices replace them afterwards.
        assertEquals("R$ 5,99\nPlano Mensal", page._lbinfo44.getText());
        assertEquals("R$ 26,99\nPlano Semestral", page._lbinfo45.getText());
        App.click(page._lbinfo46.getObject());
        assertEquals("Informações sobre assinatura", Shadows.shadowOf(App.dialog()).getTitle());
        App.answer(DialogInterface.BUTTON_POSITIVE);
        ConnectivityManager cm = (ConnectivityManager) App.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connection can be put back after PageMainTest.offline().
        NetworkInfo online = cm.getActiveNetworkInfo();
        PageMainTest.offline();
        App.click(page._btn4.getObject());
        assertEquals("É necessário conexão de internet para acessar as informações da assinatura!", App.toast());
        assertSame(page, App.shown());
        // While offline the subscription press is refused, and the onboarding is not yet marked as
        // seen, so the flag still reads its default of false.
        assertEquals(false, App.mp()._kvs._getdefault("show_onboard3", false));
        Shadows.shadowOf(cm).setActiveNetworkInfo(online);
        App.click(page._btn4.getObject());
        assertSame(App.page("Page_Assina3"), App.shown());
        // Reaching the subscription page is what marks the onboarding as seen.
        assertEquals(true, App.mp()._kvs._get("show_onboard3"));
        // Back from the subscription page lands on Page_Main, not on the onboarding.
        App.back();
        pagemain main = App.page("Page_Main");
        assertSame(main, App.shown());

        // Reopened from the menu: it starts again at the first page, back moves one page on and
        // closes it on the last page.
        App.click(main._btnhome.getObject());
        App.clickItem(main._clvmenu, "Informativo");
        assertSame(page, App.shown());
        assertPageShows(page, 0, "Que este app seja de grande ajuda");
        // The label now reflects the permission granted earlier.
        assertTrue(page._btn3.getText().endsWith("NOTIFICAÇÕES ATIVADAS"));
        // Three presses of back step from slide 0 to slide 3; the fourth press, made on the last
        // slide, closes the page.
        App.back();
        App.back();
        App.back();
        assertPageShows(page, 3, "Sem propagandas");
        App.back();
        assertSame(main, App.shown());
        App.click(main._btnhome.getObject());
        App.clickItem(main._clvmenu, "Informativo");
        // root was taken at the first showing, so the reopened page reuses the same view tree.
        App.click(App.find(root, "btnFechar1"));
        assertSame(main, App.shown());

        // Left with back, the next start goes straight to Page_Main.
        App.back();
        App.back();
        // With show_onboard3 set, a fresh start skips the onboarding.
        App.start(false);
        assertSame(App.page("Page_Main"), App.shown());
    }

    @Test
    public void skipEndsTheOnboarding() {
        App.start(false);
        pageabertura page = App.page("Page_Abertura");
        App.click(withText(page._pageroot.getObject(), "PULAR"));
        assertSame(App.page("Page_Main"), App.shown());
        assertEquals(true, App.mp()._kvs._get("show_onboard3"));
    }

    @After
    public void unpaidStore() {
        // With no arguments the test catalogue is left empty, so the next test starts with no
        // store products even if this one failed.
        BillingClientWrapper.testCatalogue();
    }

    @Test
    public void storePricesShowOnceTheSubscriptionPageHasAskedForThem() {
        BillingClientWrapper.testCatalogue(PageAssina3Test.MENSAL, PageAssina3Test.SEMESTRAL, PageAssina3Test.PROMO);
        App.start(true);
        // The store is queried only when the subscription page opens. After that the onboarding
        // shows the fetched MENSAL and SEMESTRAL prices in place of the fixed ones.
        PageAssina3Test.openFromMenu("Versão PREMIUM");
        App.back();
        pagemain main = App.page("Page_Main");
        App.click(main._btnhome.getObject());
        App.clickItem(main._clvmenu, "Informativo");
        pageabertura page = App.page("Page_Abertura");
        assertEquals("R$ 9,90\nPlano Mensal", page._lbinfo44.getText());
        assertEquals("R$ 59,90\nPlano Semestral", page._lbinfo45.getText());
    }
}
