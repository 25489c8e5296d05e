package base;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds the route choice dialogs of the Fare screen: a message with up to three route buttons.
 */
public class SearchDialogBuilder extends AlertDialog.Builder {
    public SearchDialogBuilder(Context context) {
        super(context);
    }
}
