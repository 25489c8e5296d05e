package adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Suggestions for an AutoCompleteTextView: one row per name, filtered by what has been typed.
 * The row layout is a single TextView.
 */
public class StationSuggestionAdapter extends ArrayAdapter<String> {

    public StationSuggestionAdapter(Context context, int layout, List<String> names) {
        super(context, layout, names);
    }
}
