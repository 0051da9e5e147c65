/*
 * Holds process-wide objects (runtime permissions, analytics and a log string) and restores
 * purchases. main runs _process_globals and then _service_create once per process, and the create
 * posts SubscribeToTopics to firebasemessaging. _restorepurchases is a resumable sub: it asks the
 * main page's billing client for subscriptions, waits for the query-completed event and then
 * writes or deletes the marker files, so the main page and its billing client must already be set
 * up.
 */
package br.com.as2.mensagensbiblicas;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

/** The starter service module: process-wide objects shared by the pages. */
public class starter extends Service {
    public static BA processBA;
    public static RuntimePermissions _rp = null;
    public static FirebaseAnalyticsWrapper _analytics = null;
    public static String _applog = "";

    /** The banner size funcoes._getadsize reads from the ads library. */
    public static class _adsize {
        public boolean IsInitialized;
        public Object Native;
        public int Width;
        public int Height;

        /**
         * Marks the value as set and clears the native object and the size.
         */
        public void Initialize() {
            IsInitialized = true;
            Native = null;
            Width = 0;
            Height = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    public static Class<?> getObject() {
        return starter.class;
    }

    public static String _process_globals() throws Exception {
        // A BA with no context; this module's delayed calls run through it.
        processBA = new BA(null, null, null, "br.com.as2.mensagensbiblicas.starter");
        processBA.loadHtSubs(starter.class);
        _rp = new RuntimePermissions();
        _analytics = new FirebaseAnalyticsWrapper();
        _applog = "";
        return "";
    }

    public static String _service_create() throws Exception {
        // The call is delayed, so SubscribeToTopics runs after process initialization has
        // returned, not inside it.
        Common.CallSubDelayed(processBA, firebasemessaging.getObject(), "SubscribeToTopics");
        return "";
    }

    /**
     * Asks the store for the subscriptions bought. A purchased one of the app's products writes the
     * main page's marker files, read at the next start; none removes them. A failed query changes
     * nothing.
     */
    public static void _restorepurchases() throws Exception {
        new ResumableSub_RestorePurchases().resume(processBA, null);
    }

    /**
     * A state machine. State 0 starts the query and suspends, state 1 handles the completion event
     * and -1 ends. Each resume brings the event's parameters in result.
     */
    public static class ResumableSub_RestorePurchases extends BA.ResumableSub {
        BillingClientWrapper.BillingResultWrapper _result = null;
        List _purchases = null;
        boolean _subscribed = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        // The state is set to 1 before WaitFor, so the next resume, which carries
                        // the event's arguments, enters case 1.
                        state = 1;
                        Common.WaitFor("billing_purchasesquerycompleted", ba, this,
                                b4xpages._mainpage(ba)._billing.QueryPurchases(ba, "subs"));
                        return;
                    case 1: {
                        // The state is set to -1 first, so every continue below ends the loop
                        // through case -1.
                        state = -1;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        _purchases = (List) result[1];
                        Common.LogImpl("71638401", BA.ObjectToString(_result), 0);
                        // After a failed query, the marker files are left as they are.
                        if (!_result.getIsSuccess()) {
                            continue;
                        }
                        b4xmainpage mp = b4xpages._mainpage(ba);
                        // One purchased product among the three ids is enough; pending purchases
                        // and other products leave this false.
                        _subscribed = false;
                        for (int i = 0; i < _purchases.getSize(); i++) {
                            BillingClientWrapper.PurchaseWrapper p = (BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new BillingClientWrapper.PurchaseWrapper(), _purchases.Get(i));
                            List products = p.getProducts();
                            // 1 = purchased (2 = pending, not paid yet)
                            if (p.getPurchaseState() == 1 && (products.IndexOf(mp._sku_id2) > -1
                                    || products.IndexOf(mp._sku_id4) > -1 || products.IndexOf(mp._sku_id5) > -1)) {
                                _subscribed = true;
                            }
                        }
                        String dir = B4XViewWrapper.XUI.getDefaultFolder();
                        if (_subscribed) {
                            // Empty files serve as flags. Opening for output without append
                            // creates each file, or truncates it if it exists.
                            File.OpenOutput(dir, mp._subscriptionfile, false).Close();
                            File.OpenOutput(dir, mp._removeadsfile, false).Close();
                        } else {
                            // Deleting a file that is not there only returns false, so this also
                            // works when no marker exists.
                            File.Delete(dir, mp._subscriptionfile);
                            File.Delete(dir, mp._removeadsfile);
                        }
                        continue;
                    }
                    default:
                        continue;
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
