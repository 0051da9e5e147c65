package anywheresoftware.b4a.objects;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Arrays;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/**
 * Stand-in for the B4A GPBilling library's BillingClientWrapper. No store can be reached here, so
 * it answers UNPAID: connecting succeeds, a product query returns only products of the stand-in's
 * catalogue (empty unless a test fills it), no purchase exists unless a test adds one, and the
 * purchase flow of the field client never succeeds. Events are posted to the caller's module with
 * the object the call returned as sender.
 */
public class BillingClientWrapper {
    /** Read by reflection (pageassina3._launchbillingflow) to launch the purchase flow. */
    public BillingClient client = new BillingClient();
    private String eventName = "billing";
    private static final ArrayList<ProductDetails> catalogue = new ArrayList<ProductDetails>();
    private static final ArrayList<Purchase> purchases = new ArrayList<Purchase>();

    /** For tests only: the products the store knows (replaces the catalogue; none = empty). */
    public static void testCatalogue(ProductDetails... products) {
        catalogue.clear();
        catalogue.addAll(Arrays.asList(products));
    }

    /** For tests only: the purchases the store reports (replaces them; none = no purchase). */
    public static void testPurchases(Purchase... owned) {
        purchases.clear();
        purchases.addAll(Arrays.asList(owned));
    }

    public void Initialize(BA ba, String eventName) {
        this.eventName = eventName.toLowerCase();
    }

    private static BillingResultWrapper ok() {
        // Every result here has response code 0 and an empty debug message, so each call reports
        // success. The library instead passes on the code and message Google Play returned.
        return (BillingResultWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingResultWrapper(), new BillingResult(0, ""));
    }

    /** Raises (event)_Connected(BillingResultWrapper), always successful. */
    public Object ConnectIfNeeded(BA ba) {
        Object sender = new Object();
        ba.postEvent(sender, eventName + "_connected", ok());
        return sender;
    }

    /** Raises (event)_SkuQueryCompleted(result, List of ProductDetails) in the order asked. */
    public Object QuerySkuDetails(BA ba, String type, List productIds) {
        List found = new List();
        found.Initialize();
        for (Object id : productIds.getObject()) {
            for (ProductDetails p : catalogue) {
                if (p.getProductId().equals(id)) found.Add(p);
            }
        }
        Object sender = new Object();
        ba.postEvent(sender, eventName + "_skuquerycompleted", ok(), found);
        return sender;
    }

    /** Raises (event)_PurchasesQueryCompleted(result, List of Purchase): empty unless a test added some. */
    public Object QueryPurchases(BA ba, String type) {
        // As in QuerySkuDetails, the type is ignored, so every purchase a test added is reported
        // whatever kind was asked. The library asks Google Play only for purchases of that kind.
        List owned = new List();
        owned.Initialize();
        for (Purchase p : purchases) owned.Add(p);
        Object sender = new Object();
        ba.postEvent(sender, eventName + "_purchasesquerycompleted", ok(), owned);
        return sender;
    }

    public static class BillingResultWrapper extends AbsObjectWrapper<BillingResult> {
        private static final String[] NAMES = {"SERVICE_TIMEOUT", "FEATURE_NOT_SUPPORTED", "SERVICE_DISCONNECTED",
                "OK", "USER_CANCELED", "SERVICE_UNAVAILABLE", "BILLING_UNAVAILABLE", "ITEM_UNAVAILABLE",
                "DEVELOPER_ERROR", "ERROR", "ITEM_ALREADY_OWNED", "ITEM_NOT_OWNED"};

        public boolean getIsSuccess() {
            return getResponseCode() == 0;
        }

        public int getResponseCode() {
            return getObject().getResponseCode();
        }

        public String getResponseCodeString() {
            int i = getResponseCode() + 3;
            return i >= 0 && i < NAMES.length ? NAMES[i] : String.valueOf(getResponseCode());
        }

        @Override
        public String toString() {
            if (!IsInitialized()) return super.toString();
            return "BillingResult: " + getResponseCodeString() + " " + getObject().getDebugMessage();
        }
    }

    public static class SkuDetailsWrapper extends AbsObjectWrapper<ProductDetails> {
        public String getTitle() {
            return getObject().getTitle();
        }

        public String getDescription() {
            return getObject().getDescription();
        }

        public String getSku() {
            return getObject().getProductId();
        }

        /** Subscriptions have no single price (it is in the offer's pricing phases). */
        public String getPrice() {
            return "";
        }
    }

    /** A purchase: its products and state (1 purchased, 2 pending). */
    public static class PurchaseWrapper extends AbsObjectWrapper<Purchase> {
        public List getProducts() {
            List l = new List();
            l.Initialize();
            for (String s : getObject().getProducts()) l.Add(s);
            return l;
        }

        public int getPurchaseState() {
            return getObject().getPurchaseState();
        }
    }
}
