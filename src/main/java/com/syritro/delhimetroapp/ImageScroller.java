/*
 * Holds an OverScroller built from the given context in a field for other code to drive.
 */
package com.syritro.delhimetroapp;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

@TargetApi(9)
class ImageScroller {
    OverScroller scroller;

    public ImageScroller(TouchImageView touchImageView, Context context) {
        this.scroller = new OverScroller(context);
    }
}
