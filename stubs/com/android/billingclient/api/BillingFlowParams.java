package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play Billing's BillingFlowParams and its builders: the products of one purchase. */
public class BillingFlowParams {
    private final List<ProductDetailsParams> products;

    private BillingFlowParams(List<ProductDetailsParams> products) {
        this.products = products;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private List<ProductDetailsParams> products = new ArrayList<ProductDetailsParams>();

        @SuppressWarnings("unchecked")
        public Builder setProductDetailsParamsList(List<?> list) {
            products = new ArrayList<ProductDetailsParams>((List<ProductDetailsParams>) list);
            return this;
        }

        /**
         * Builds even with no products set, whereas Play Billing's build throws when the product
         * list is empty.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(products);
        }
    }

    /** One product of the purchase and the offer chosen for it. */
    public static class ProductDetailsParams {
        private final ProductDetails details;
        private final String offerToken;

        private ProductDetailsParams(ProductDetails details, String offerToken) {
            this.details = details;
            this.offerToken = offerToken;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private ProductDetails details;
            private String offerToken;

            public Builder setProductDetails(ProductDetails details) {
                this.details = details;
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            /**
             * Accepts unset product details or offer token, unlike Play Billing, whose build
             * requires the product details.
             */
            public ProductDetailsParams build() {
                return new ProductDetailsParams(details, offerToken);
            }
        }
    }
}
