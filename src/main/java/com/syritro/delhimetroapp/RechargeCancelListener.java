package com.syritro.delhimetroapp;

import android.content.DialogInterface;

/**
 * Closes the recharge screen when its dialog is cancelled, for example by a back press.
 */
class RechargeCancelListener implements DialogInterface.OnCancelListener {
    final OnlineRecharge onl;

    RechargeCancelListener(OnlineRecharge onlineRecharge) {
        this.onl = onlineRecharge;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.onl.finish();
    }
}
