/*
 * Exercises the subscription page, pageassina3, against the test billing store.
 * BillingClientWrapper's static catalogue supplies the plans, and its purchase list decides what
 * "Reativar" can restore. openFromMenu, reactivateAndRestart and subscribe are shared steps that
 * the other page tests also use to reach this page or to become a subscriber. Catalogue and
 * purchases are static, so unpaidStore empties both after each test and a subscription never
 * carries into the next one.
 */
package br.com.as2.mensagensbiblicas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.streams.File;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PageAssina3Test {
    /**
     * The arguments are, in order: product id, the title shown on the card, a short name, the
     * description under the title, and the formatted price, as the card assertions below show.
     */
    static final ProductDetails MENSAL = new ProductDetails("assinatura_mensal", "Plano Mensal", "Mensal",
            "Um mês sem anúncios", "R$ 9,90");
    static final ProductDetails SEMESTRAL = new ProductDetails("assinatura_semestral", "Plano Semestral", "Semestral",
            "Seis meses sem anúncios", "R$ 59,90");
    static final ProductDetails PROMO = new ProductDetails("assinatura_trimestral_promo", "Plano Trimestral",
            "Trimestral", "Três meses", "R$ 14,90");

    @After
    public void unpaidStore() {
        BillingClientWrapper.testCatalogue();
        BillingClientWrapper.testPurchases();
    }

    /**
     * Goes through the home menu of the current Page_Main, so the app must already be started and
     * showing it. item is the menu label, which differs for subscribers.
     */
    static pageassina3 openFromMenu(String item) {
        pagemain main = App.page("Page_Main");
        App.click(main._btnhome.getObject());
        App.clickItem(main._clvmenu, item);
        pageassina3 page = App.page("Page_Assina3");
        assertSame(page, App.shown());
        return page;
    }

    static void reactivateAndRestart(pageassina3 page) {
        // Two confirmations follow each other: first the reactivation prompt, then the restart
        // prompt, whose title is checked before it is accepted.
        App.click(App.find(page.root.getObject(), "btnreativar"));
        App.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Reiniciar o app", Shadows.shadowOf(App.dialog()).getTitle());
        App.answer(DialogInterface.BUTTON_POSITIVE);
        App.restarted();
    }

    /** The store reports a semester subscription, "Reativar" restores it and the app restarts. */
    static void subscribe() {
        // The purchase must be on the store before the page opens, because reactivation reads it
        // from there.
        BillingClientWrapper.testPurchases(new Purchase(1, "assinatura_semestral"));
        reactivateAndRestart(openFromMenu("Versão PREMIUM"));
    }

    @Test
    public void plansFillTheCardsAndBuyingEndsUnpaid() throws Exception {
        BillingClientWrapper.testCatalogue(MENSAL, SEMESTRAL, PROMO);
        App.start(true);
        // The premium image on Page_Main is a second way to reach the page, besides the menu.
        App.click(((pagemain) App.page("Page_Main"))._imgpremium.getObject());
        pageassina3 page = App.page("Page_Assina3");
        assertSame(page, App.shown());
        assertEquals("Versão PREMIUM", page.actionBar._titlelabel.getText());
        assertTrue(page._lbinfo2.getText().contains("não verá mais anúncios"));
        assertTrue(page._lbreview.getText().contains("paz interior"));
        assertEquals("Plano Mensal", page._lbtipoassinatura1.getText());
        assertEquals("Um mês sem anúncios", page._lbinfoassinatura1.getText());
        assertEquals("R$ 59,90", page._lbpreco2.getText());
        // The per-month figure is the semester price spread over six months: 59,90 / 6 = 9,983,
        // shown as 9,98.
        assertEquals("( 9,98 p/mês )", page._lbinfopreco2.getText());
        // The semester plan is selected: 59,90 over 180 days.
        assertEquals("Assinar SEMESTRAL", page._btnassinar.getText());
        assertTrue(page._ivmark2.getVisible() && !page._ivmark1.getVisible());
        assertTrue(page._lbinfo3a.getText().contains("por apenas 0,33/dia"));

        // Tapping the monthly card moves the selection mark and rewrites both the button and the
        // price line for the 30-day plan.
        App.click(page._pnlassinatura1.getObject());
        assertEquals("Assinar por 30 DIAS", page._btnassinar.getText());
        assertTrue(page._ivmark1.getVisible() && !page._ivmark2.getVisible());
        assertTrue(page._lbinfo3a.getText().contains("por R$ 9,90 cobrados mensalmente"));

        App.click(page._btnassinar.getObject());
        assertEquals("TERMOS DE COMPRA", Shadows.shadowOf(App.dialog()).getTitle());
        App.answer(DialogInterface.BUTTON_POSITIVE);
        // The test store cannot complete a purchase, so accepting the terms ends in a failure
        // toast that names the billing response.
        assertTrue(App.toast(), App.toast().startsWith("Falha na compra: BILLING_UNAVAILABLE"));

        View root = page.root.getObject();
        App.click(App.find(root, "lbinfoassinatura"));
        assertEquals("Informações sobre assinatura", Shadows.shadowOf(App.dialog()).getTitle());
        App.answer(DialogInterface.BUTTON_POSITIVE);
        App.click(App.find(root, "lbmanagesubscription"));
        // The manage label starts an intent whose data is the store's subscriptions page.
        assertEquals("https://play.google.com/store/account/subscriptions", App.started().getDataString());

        // No purchase to restore: after the restart the user is still unpaid.
        reactivateAndRestart(page);
        // No purchase was on the store, so the flag stays 0 and no subscription file is written to
        // the default folder.
        assertEquals(0, App.mp()._subsFlag);
        assertFalse(File.Exists(App.mp()._xui.getDefaultFolder(), App.mp()._subscriptionfile));
        page = openFromMenu("Versão PREMIUM");
        // The user is still unpaid, so the buy button stays enabled.
        assertTrue(page._btnassinar.getEnabled());
        App.click(page.closeButton.getObject());
        assertSame(App.page("Page_Main"), App.shown());
    }

    @Test
    public void fewerThanThreeProductsFailTheQuery() {
        // Only two of the three plans are stocked, so the page treats the query as failed and
        // leaves the prices blank.
        BillingClientWrapper.testCatalogue(MENSAL, SEMESTRAL);
        App.start(true);
        pageassina3 page = openFromMenu("Versão PREMIUM");
        assertEquals("Falha ao consultar valores!\nContate nosso suporte.", App.toast());
        assertEquals("", page._lbpreco1.getText());
    }

    @Test
    public void restoredPurchaseMakesTheUserPremium() {
        App.start(true);
        subscribe();
        // The restored semester purchase sets the subscription flag to 1 and sets _fl_v. The menu
        // now offers the page under the label Gerenciar Assinatura.
        assertEquals(1, App.mp()._subsFlag);
        assertTrue(App.mp()._fl_v);
        pageassina3 page = openFromMenu("Gerenciar Assinatura");
        // For a subscriber the buy button is disabled, no plan is marked and the text states the
        // premium status.
        assertFalse(page._btnassinar.getEnabled());
        assertTrue(page._lbinfo3a.getText().startsWith("Você é um USUÁRIO PREMIUM !"));
        assertFalse(page._ivmark1.getVisible() || page._ivmark2.getVisible());
    }
}
