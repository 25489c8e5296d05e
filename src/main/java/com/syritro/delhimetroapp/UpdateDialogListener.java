/*
 * Handles the update dialog's button. The constructor used fixes both mode and the type held in
 * target, and onClick casts target according to mode.
 */
package com.syritro.delhimetroapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UpdateDialogListener implements DialogInterface.OnClickListener {
    /**
     * Holds a MainNavigationHandler when mode is 0 and a MainActivity when mode is 1; the two
     * constructors keep this pairing, which the cast below relies on.
     */
    final Object target;

    public UpdateDialogListener(MainNavigationHandler handler) {
        this.mode = 0;
        this.target = handler;
    }

    public final int mode;

    public UpdateDialogListener(MainActivity mainActivity) {
        this.mode = 1;
        this.target = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            // Mode 0 opens this app's store page through the handler's activity and then cancels
            // the dialog; mode 1 does nothing here.
            case 0:
                ((MainNavigationHandler) this.target).activity.startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ((MainNavigationHandler) this.target).activity.getPackageName())));
                dialog.cancel();
                return;
            default:
                return;
        }
    }
}
