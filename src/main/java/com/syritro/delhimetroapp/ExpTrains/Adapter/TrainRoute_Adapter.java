/*
 * Lists a train's stops as rows. The constructor looks up each row's first column through
 * DataAdapter.getStation and caches the results in stations at the same indices. getView joins
 * that cached entry with the row's own columns, and uses the source and destination codes fixed at
 * construction to colour each row. Row views are inflated once and reused through ViewHolder.
 */
package com.syritro.delhimetroapp.ExpTrains.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syritro.delhimetroapp.R;

import app.db.DataAdapter;

import java.util.ArrayList;

public class TrainRoute_Adapter extends BaseAdapter {

    private final Context activity;
    ArrayList<ArrayList<String>> data;
    /**
     * Each entry is the getStation result for the row at the same index of data; getView reads
     * index 0 as the station code and index 1 as the name.
     */
    ArrayList<ArrayList<String>> stations = new ArrayList<ArrayList<String>>();
    String source_code, dest_code;
    /**
     * Static, so every instance shares it; it is reassigned whenever a new row view is inflated.
     */
    private static LayoutInflater inflater = null;

    public TrainRoute_Adapter(Context activity, ArrayList<ArrayList<String>> rows, String sourceCode, String destCode) {
        this.activity = activity;
        data = rows;
        source_code = sourceCode;
        dest_code = destCode;

        // Every station lookup is done once here, so stations lines up with data by index. Rows added to
        // data later get no entry in stations.
        DataAdapter db_adapter = new DataAdapter(activity);
        db_adapter.createDatabase();
        db_adapter.open();

        for (int i = 0; i < data.size(); i++) {
            stations.add(db_adapter.getStation(data.get(i).get(0)));
        }
        db_adapter.close();
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * A recycled convertView keeps its holder in its tag, so findViewById runs only for freshly
     * inflated rows.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;

        ViewHolder holder;
        if (convertView == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.listitem_expresstrainroute, null);
            holder = new ViewHolder();

            holder.trainroute_sno = vi.findViewById(R.id.trainroute_sno);
            holder.trainroute_stationname = vi.findViewById(R.id.trainroute_stationname);
            holder.trainroute_arrival = vi.findViewById(R.id.trainroute_arrival);
            holder.trainroute_dep = vi.findViewById(R.id.trainroute_dep);
            holder.trainroute_days = vi.findViewById(R.id.trainroute_days);
            holder.time_ll = vi.findViewById(R.id.time_ll);
            holder.ll = vi.findViewById(R.id.ll);

            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        if (data.isEmpty() && data.size() == 0) {

        } else {
            // The source stop is drawn green, the destination red and every other stop white.
            // Matching uses the code from stations, not the raw row.
            if (!source_code.isEmpty() || !dest_code.equals("")) {
                try {
                    // Source is checked first, so a stop matching both codes is drawn green.
                    if (source_code.equals(stations.get(position).get(0))) {
                        holder.ll.setBackground(activity.getResources().getDrawable(R.drawable.bg_green));
                    } else if (dest_code.equals(stations.get(position).get(0))) {
                        holder.ll.setBackground(activity.getResources().getDrawable(R.drawable.bg_red));
                    } else {
                        holder.ll.setBackground(activity.getResources().getDrawable(R.drawable.bg_white));
                    }
                } catch (Exception e) {

                }
            }

            // Positions count from 0, so the first stop is shown as 1.
            int sno=position+1;
            holder.trainroute_sno.setText(String.valueOf(sno));
            try {
                // Shown as "name (code)". If the lookup fails, the view keeps the text it had
                // before.
                holder.trainroute_stationname.setText(stations.get(position).get(1) + " (" + stations.get(position).get(0) + ")");
            } catch (Exception e) {

            }
            try {
                // Row layout read here: index 1 is arrival, index 3 is departure and index 2 is
                // days.
                holder.trainroute_arrival.setText(data.get(position).get(1));
                holder.trainroute_dep.setText(data.get(position).get(3));
                holder.trainroute_days.setText(data.get(position).get(2));
            } catch (Exception e) {

            }
        }
        return vi;
    }

    public static class ViewHolder {
        TextView trainroute_sno,trainroute_stationname, trainroute_arrival, trainroute_dep, trainroute_days;
        private LinearLayout time_ll, ll;
    }

}
