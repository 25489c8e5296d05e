/*
 * Closes the OnlineRecharge screen whenever the dialog this listener is attached to is cancelled.
 */
package com.syritro.delhimetroapp;

import android.content.DialogInterface;

class RechargeCancelListener implements DialogInterface.OnCancelListener {
    final OnlineRecharge onlineRecharge;

    RechargeCancelListener(OnlineRecharge onlineRecharge) {
        this.onlineRecharge = onlineRecharge;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.onlineRecharge.finish();
    }
}
