package com.android.billingclient.api;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Play Billing's Purchase: the products bought and the state (1 purchased,
 * 2 pending). Only a test's own call creates one (see BillingClientWrapper.testPurchases).
 */
public class Purchase {
    private final int purchaseState;
    private final List<String> products;

    public Purchase(int purchaseState, String... products) {
        this.purchaseState = purchaseState;
        this.products = Arrays.asList(products);
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public List<String> getProducts() {
        return products;
    }
}
