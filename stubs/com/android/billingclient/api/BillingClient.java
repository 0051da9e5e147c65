package com.android.billingclient.api;

import android.app.Activity;

/**
 * Stand-in for Play Billing's BillingClient: no store can be reached here, so the purchase flow
 * never opens and answers BILLING_UNAVAILABLE (3).
 */
public class BillingClient {
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return new BillingResult(3, "Billing is not available in this build: no purchase can be made.");
    }
}
