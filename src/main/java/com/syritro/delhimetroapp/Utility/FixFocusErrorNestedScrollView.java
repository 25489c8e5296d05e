/*
 * NestedScrollView whose size-change handler catches any exception from the parent implementation
 * and prints its stack trace instead of letting it propagate out of layout.
 */
package com.syritro.delhimetroapp.Utility;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class FixFocusErrorNestedScrollView extends NestedScrollView {

    public FixFocusErrorNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        try{

            super.onSizeChanged(w, h, oldw, oldh);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
