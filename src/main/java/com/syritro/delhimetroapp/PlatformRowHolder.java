/*
 * Caches one platform row's two text views for PlatformAdapter reuse.
 */
package com.syritro.delhimetroapp;

import android.widget.TextView;

public class PlatformRowHolder {
    TextView platformNumber;
    TextView towardsText;
}
