/*
 * Filters a StationListAdapter3 with the full text of an EditText on every text change; the before
 * and after callbacks do nothing.
 */
package com.syritro.delhimetroapp;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class SearchTextWatcher implements TextWatcher {
    final EditText editText;
    final StationListAdapter3 adapter;

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    SearchTextWatcher(StationInfo stationInfo, EditText editText, StationListAdapter3 adapter) {
        this.editText = editText;
        this.adapter = adapter;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The text comes from the EditText rather than the change arguments; a null adapter skips
        // filtering, and exceptions are swallowed so typing goes on.
        try {
            String text = this.editText.getText().toString();
            if (this.adapter != null) {
                this.adapter.filter(text);
            }
        } catch (Exception e) {
        }
    }
}
