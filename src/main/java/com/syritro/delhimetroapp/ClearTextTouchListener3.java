/*
 * Clears a text field when a touch-down lands on the drawable at its right end. The field belongs
 * to either a Fare screen or a StationAsk1 screen. Each constructor fixes a mode, and onTouch
 * casts the stored target back to that screen type to reach its input field.
 */
package com.syritro.delhimetroapp;

import android.view.MotionEvent;
import android.view.View;

class ClearTextTouchListener3 implements View.OnTouchListener
{
    /**
     * 0 means the target is a Fare and its destinationInput is watched; 1, or any other value,
     * selects StationAsk1's searchInput.
     */
    public final int mode;
    final Object target;
    public ClearTextTouchListener3(Fare target)
    {
        mode = 0;
        this.target = target;
    }
    public ClearTextTouchListener3(StationAsk1 target)
    {
        mode = 1;
        this.target = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(mode)
        {
            case 0:{
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The hit zone starts one drawable width left of the field's right edge;
                    // compound drawable index 2 is the right-side one. Example: right edge 500 and
                    // drawable width 48 give a zone from x 452 on. If no right drawable is set,
                    // the array slot is null and this line throws.
                    if (event.getX() >= ((Fare) target).destinationInput.getRight() -
                            ((Fare)target).destinationInput
                                    .getCompoundDrawables()[2]
                                    .getBounds().width()) {
                        ((Fare)target).destinationInput.getText().clear();
                        // Returning true consumes the touch so the field does not also handle it;
                        // every other touch returns false and reaches the field normally.
                        return true;
                    }
                }
                return false;
            }
            default:{
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (event.getX() >= ((StationAsk1) target).searchInput.getRight() -
                            ((StationAsk1) target).searchInput
                                    .getCompoundDrawables()[2]
                                    .getBounds().width()) {
                        ((StationAsk1) target).searchInput.getText().clear();
                        return true;
                    }
                }
                return false;
            }
        }
    }
}
