/*
 * Clears the given EditText when an ACTION_DOWN lands within the width of its right-hand compound
 * drawable, measured back from the field's right edge. Other touches pass through to the field.
 */
package com.syritro.delhimetroapp;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class EditTextClearListener implements View.OnTouchListener {
    final EditText editText;

    EditTextClearListener(StationInfo stationInfo, EditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Index 2 of getCompoundDrawables() is the right drawable; it must be set, or getBounds()
        // is called on null.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && motionEvent.getX() >= this.editText.getRight() - this.editText.getCompoundDrawables()[2].getBounds().width()) {
            this.editText.getText().clear();
            return true;
        }
        return false;
    }
}
