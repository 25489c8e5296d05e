package com.android.billingclient.api;

/** Test code alone: makes the billing stand-in's user own a product (paid), or none (unpaid). */
public final class TestPurchases {
    private TestPurchases() {
    }

    public static void own(String packageName, String productId, boolean acknowledged) {
        BillingClient.ownedPurchases.add(new Purchase("{\"orderId\":\"GPA.TEST-0001\",\"packageName\":\""
                + packageName + "\",\"productId\":\"" + productId + "\",\"purchaseState\":0,"
                + "\"purchaseToken\":\"test-token-" + productId + "\",\"acknowledged\":" + acknowledged + "}", ""));
    }

    public static void clear() {
        BillingClient.ownedPurchases.clear();
    }
}
