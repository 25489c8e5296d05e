/*
 * One touch-listener class serves four screens. The constructor that runs fixes type, and onTouch
 * switches on it to cast target back to that screen's class and reach its text field.
 */
package com.syritro.delhimetroapp;

import android.view.MotionEvent;
import android.view.View;

// Clears the target screen's input when its right-hand compound drawable is touched;
// type 2 (MainActivity) consumes every touch.
class ClearTextTouchListener2 implements View.OnTouchListener {
    /**
     * Set only by the constructors: 0 is DtcBusRoute, 1 is Fare, 2 is MainActivity and 3 is Route,
     * which the default branch handles.
     */
    public final int type;
    /**
     * Held as Object, so type and target must stay paired; each switch branch casts target to the
     * class that its type implies.
     */
    final Object target;

    public ClearTextTouchListener2(DtcBusRoute dtcBusRoute) {
        this.type = 0;
        this.target = dtcBusRoute;
    }

    public ClearTextTouchListener2(Fare fare) {
        this.type = 1;
        this.target = fare;
    }

    public ClearTextTouchListener2(MainActivity mainActivity) {
        this.type = 2;
        this.target = mainActivity;
    }

    public ClearTextTouchListener2(Route route) {
        this.type = 3;
        this.target = route;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (this.type) {
            case 0: {
                boolean handled;
                // Index 2 is the right-hand drawable, which must be set,
                // and a hit is anywhere within its width from the right edge.
                if (event.getAction() == MotionEvent.ACTION_DOWN && event.getX() >= ((DtcBusRoute) target).toBox.getRight() - ((DtcBusRoute) target).toBox.getCompoundDrawables()[2].getBounds().width()) {
                    ((DtcBusRoute) target).toBox.getText().clear();
                    handled = true;
                } else {
                    handled = false;
                }

                return handled;
            }

            case 1:{
                // This is the same right-drawable hit test as case 0, applied to Fare's
                // sourceInput.
                if (event.getAction() == MotionEvent.ACTION_DOWN && event.getX() >= ((Fare) target).sourceInput.getRight() - ((Fare) target).sourceInput.getCompoundDrawables()[2].getBounds().width()) {
                    ((Fare) target).sourceInput.getText().clear();

                    // Returning true consumes the ACTION_DOWN, so the field's own touch handling
                    // is skipped for it. Any other action, or a touch left of the icon, returns
                    // false and reaches the field as usual.
                    return true;
                }
                return false;
            }

            case 2:{
                return true;
            }

            // Type 3, Route, runs the same test on destinationInput.
            default:{
                boolean handled;
                if (event.getAction() == MotionEvent.ACTION_DOWN && event.getX() >= ((Route) target).destinationInput.getRight() - ((Route) target).destinationInput.getCompoundDrawables()[2].getBounds().width()) {
                    ((Route) target).destinationInput.getText().clear();
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            }
        }
    }
	}
