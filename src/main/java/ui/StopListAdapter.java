/*
 * Feeds a ListView one row per stop string. Rows are numbered from position plus one. A recycled
 * row is reused when offered, and both of its texts are overwritten.
 */
package ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syritro.delhimetroapp.R;

/**
 * ListView adapter for the stops of one DTC bus route (DtcBus), numbered from 1 in route order.
 */
public class StopListAdapter extends BaseAdapter {
    /**
     * Supplies the layout inflater service that getView needs for new rows.
     */
    Activity activity;
    String[] stops;

    public StopListAdapter(Activity activity, String[] stops) {
        this.activity = activity;
        this.stops = stops;
    }

    @Override
    public int getCount() {
        return stops.length;
    }

    @Override
    public Object getItem(int position) {
        return stops[position];
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id names a stop only while the array stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no row is offered for reuse. A reused row keeps its views, but
            // the two setText calls below replace both texts, so no earlier stop's text is left
            // showing.
            convertView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.listitem_dtc_stop, null);
        }
        ((TextView) convertView.findViewById(R.id.stop_no)).setText((position + 1) + ".");
        ((TextView) convertView.findViewById(R.id.stop_name)).setText(stops[position]);
        return convertView;
    }
}
