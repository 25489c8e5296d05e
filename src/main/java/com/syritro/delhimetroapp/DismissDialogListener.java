/*
 * Dialog click listener that dismisses the dialog it belongs to, whichever button was pressed.
 */
package com.syritro.delhimetroapp;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final Object owner;

    public DismissDialogListener(MainMenuClickListener2 mainMenuClickListener2) {
        this.owner = mainMenuClickListener2;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
