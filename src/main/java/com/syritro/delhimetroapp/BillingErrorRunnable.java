package com.syritro.delhimetroapp;

import android.widget.Toast;

/**
 * Tells the user that the ad-removal product could not be loaded. Posted to the main looper by the
 * PurchaseListener that MainActivity made.
 */
class BillingErrorRunnable implements Runnable {
    final PurchaseListener listener;

    BillingErrorRunnable(PurchaseListener purchaseListener) {
        this.listener = purchaseListener;
    }

    @Override
    public void run() {
        Toast.makeText((MainActivity) listener.owner, "Product Not Available Pls Try Again", Toast.LENGTH_SHORT).show();
    }
}
