// Stand-in for Google Play Billing's SkuDetails (com.android.billingclient:billing is not served):
// the older form of a product the stand-in store offers for a query.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
