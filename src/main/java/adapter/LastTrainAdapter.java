package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syritro.delhimetroapp.R;

import java.util.ArrayList;

/**
 * Train timings of a station: row i shows stations.get(i), the terminal the train runs towards,
 * and times.get(i). Both lists are filled together, so they have the same length.
 */
public class LastTrainAdapter extends BaseAdapter {
    ArrayList stations;
    ArrayList times;
    Context context;

    public LastTrainAdapter(ArrayList stations, ArrayList times, Context context) {
        this.stations = stations;
        this.times = times;
        this.context = context;
    }

    @Override
    public int getCount() {
        return stations.size();
    }

    @Override
    public Object getItem(int position) {
        return stations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.last_train_row, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.train_towards)).setText((CharSequence) stations.get(position));
        ((TextView) convertView.findViewById(R.id.train_time)).setText((CharSequence) times.get(position));
        return convertView;
    }
}
