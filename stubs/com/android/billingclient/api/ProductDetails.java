// Stand-in for Google Play Billing's ProductDetails (com.android.billingclient:billing is not
// served): the product the stand-in store offers for a query.
package com.android.billingclient.api;

public final class ProductDetails {
    private final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
