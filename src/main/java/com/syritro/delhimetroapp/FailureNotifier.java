package com.syritro.delhimetroapp;

import android.widget.Toast;

/**
 * Tells the user that the purchase could not be acknowledged. Posted to the main looper.
 */
class FailureNotifier implements Runnable {
    final MainActivity activity;

    FailureNotifier(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "Purchase Not Completed Pls Try Again", Toast.LENGTH_SHORT).show();
    }
}
