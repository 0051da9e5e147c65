package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Play Billing's ProductDetails of a subscription: id, names, and one offer with one
 * pricing phase. Only a test's own call creates products (see BillingClientWrapper.testCatalogue).
 */
public class ProductDetails {
    private final String productId, name, title, description;
    private final List<SubscriptionOfferDetails> offers = new ArrayList<SubscriptionOfferDetails>();

    /**
     * Play Billing gives no public constructor; here every product gets exactly one offer, token
     * "offer-" plus its id, with one pricing phase at this price.
     */
    public ProductDetails(String productId, String name, String title, String description, String formattedPrice) {
        this.productId = productId;
        this.name = name;
        this.title = title;
        this.description = description;
        offers.add(new SubscriptionOfferDetails("offer-" + productId, formattedPrice));
    }

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return offers;
    }

    public static class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases phases;

        SubscriptionOfferDetails(String offerToken, String formattedPrice) {
            this.offerToken = offerToken;
            this.phases = new PricingPhases(new PricingPhase(formattedPrice));
        }

        public String getOfferToken() {
            return offerToken;
        }

        /**
         * Always empty in this stub.
         */
        public List<String> getOfferTags() {
            return Collections.emptyList();
        }

        public PricingPhases getPricingPhases() {
            return phases;
        }
    }

    public static class PricingPhases {
        private final List<PricingPhase> list = new ArrayList<PricingPhase>();

        PricingPhases(PricingPhase phase) {
            list.add(phase);
        }

        public List<PricingPhase> getPricingPhaseList() {
            return list;
        }
    }

    public static class PricingPhase {
        private final String formattedPrice;

        PricingPhase(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
