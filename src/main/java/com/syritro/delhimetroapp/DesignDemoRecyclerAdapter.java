/*
 * Renders a journey as a vertical list of stations, one row per index across five parallel lists:
 * English name, Hindi name, track drawable resource id, bubble color string and line id. getView
 * reuses rows through a tagged ViewHolder and marks the first row with a green flag and the last
 * with a red one. From the track drawable and the neighbouring station names it decides whether to
 * show an interchange label and a walkway image. Tapping a row opens RouteInfo for that station
 * unless its line id is "11".
 */
package com.syritro.delhimetroapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.daasuu.bl.BubbleLayout;

import java.util.List;

public class DesignDemoRecyclerAdapter extends BaseAdapter {

    /**
     * All five lists must hold at least getCount() entries, since each one is read at the same
     * position.
     */
    private List<String> station_eng, station_hin, line;
    private List<Integer> connectedline;
    /**
     * Each string goes to Color.parseColor, which throws IllegalArgumentException for text it
     * cannot parse.
     */
    private List<String> bubbleColor;
    /**
     * Shared by every instance and reassigned each time a new row is inflated.
     */
    private static LayoutInflater inflater = null;

    /**
     * Must be an Activity, because the click handler casts it to apply the slide transition.
     */
    Context context;

    DesignDemoRecyclerAdapter(List<String> station_eng, List<String> station_hin, Context context, List<Integer> connectedline,
                              List<String> bubbleColor, List<String> line) {
        this.station_eng = station_eng;
        this.station_hin = station_hin;
        this.connectedline = connectedline;
        this.bubbleColor = bubbleColor;
        this.line = line;
        this.context = context;
    }

    @Override
    public int getCount() {
        return station_eng.size();
    }

    /**
     * Rows are told apart only by position; no item object or stable id is provided.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views are looked up once. A recycled row brings its
        // ViewHolder back through the tag.
        if (convertView == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_row, null);
            holder = new ViewHolder();
            holder.stationhin = convertView.findViewById(R.id.list_item_hin);
            holder.stationeng = convertView.findViewById(R.id.list_item_eng);
            holder.tv_interchange = convertView.findViewById(R.id.tv_interchange);
            holder.linecolorchange = convertView.findViewById(R.id.linecolorchange);
            holder.img_pathway = convertView.findViewById(R.id.img_pathway);
            holder.lv = convertView.findViewById(R.id.lv);
            holder.pathway_ll = convertView.findViewById(R.id.pathway_ll);
            holder.bubbleLayout = convertView.findViewById(R.id.bubbleLayout);
            holder.interchange_seprator = convertView.findViewById(R.id.interchange_seprator);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        if (station_eng.size() > 0) {
            holder.stationhin.setText(station_hin.get(position));
            holder.stationeng.setText(station_eng.get(position));
            holder.bubbleLayout.setBubbleColor(Color.parseColor(bubbleColor.get(position)));
            // At the two ends the flag images replace the track drawable, so a two-station list
            // shows only flags.
            if (position == 0) {
                holder.linecolorchange.setImageResource(R.drawable.ic_flaggreen);
            } else if (position == station_eng.size() - 1) {
                holder.linecolorchange.setImageResource(R.drawable.ic_flagred);
            } else {
                holder.linecolorchange.setImageResource(connectedline.get(position));
            }

            // A track drawable other than track_white marks an interchange row. Every branch below
            // sets the label, separator and pathway visibility, because a recycled row may still
            // carry the values of another station.
            if (connectedline.get(position) == R.drawable.track_white) {
                // On a white track the first and last rows never show an interchange. This branch
                // also guarantees that position - 1 and position + 1 exist for the neighbour
                // checks below.
                if (position == 0 || position == station_eng.size() - 1) {
                    holder.tv_interchange.setVisibility(View.GONE);
                    holder.interchange_seprator.setVisibility(View.GONE);
                    holder.pathway_ll.setVisibility(View.GONE);
                } else {
                    if (station_eng.get(position).trim().equals("Durgabai Deshmukh South Campus")) {
                        holder.tv_interchange.setVisibility(View.VISIBLE);
                        holder.interchange_seprator.setVisibility(View.VISIBLE);
                        holder.pathway_ll.setVisibility(View.GONE);
                    } else {
                        // A row between Laxmi Nagar and Akshardham, in either order, is shown as
                        // an interchange even though its track is white.
                        if (station_eng.get(position - 1).trim().equalsIgnoreCase("Laxmi Nagar") &&
                                station_eng.get(position + 1).trim().equalsIgnoreCase("Akshardham")) {
                            holder.tv_interchange.setVisibility(View.VISIBLE);
                            holder.interchange_seprator.setVisibility(View.VISIBLE);
                            holder.pathway_ll.setVisibility(View.GONE);
                        } else if (station_eng.get(position - 1).trim().equalsIgnoreCase("Akshardham") &&
                                station_eng.get(position + 1).trim().equalsIgnoreCase("Laxmi Nagar")) {
                            holder.tv_interchange.setVisibility(View.VISIBLE);
                            holder.interchange_seprator.setVisibility(View.VISIBLE);
                            holder.pathway_ll.setVisibility(View.GONE);
                        } else if (station_eng.get(position).trim().equalsIgnoreCase("Noida Sec-52") &&
                                station_eng.get(position + 1).trim().equalsIgnoreCase("Noida Sector 51")) {
                            holder.tv_interchange.setVisibility(View.VISIBLE);
                            holder.interchange_seprator.setVisibility(View.VISIBLE);
                            // Noida Sec-52 followed by Noida Sector 51 uses the blue-to-aqua
                            // walkway image, and the reverse order below uses aqua-to-blue.
                            // img_pathway is changed only in these two branches; other rows keep
                            // their old image but hide it.
                            holder.img_pathway.setImageDrawable(context.getResources().getDrawable(R.drawable.path_way_blue_aqua));
                            holder.pathway_ll.setVisibility(View.VISIBLE);
                        } else if (station_eng.get(position).trim().equalsIgnoreCase("Noida Sector 51") &&
                                station_eng.get(position + 1).trim().equalsIgnoreCase("Noida Sec-52")) {
                            holder.tv_interchange.setVisibility(View.VISIBLE);
                            holder.interchange_seprator.setVisibility(View.VISIBLE);
                            holder.img_pathway.setImageDrawable(context.getResources().getDrawable(R.drawable.path_way_aqua_blue));
                            holder.pathway_ll.setVisibility(View.VISIBLE);
                        } else {
                            holder.tv_interchange.setVisibility(View.GONE);
                            holder.interchange_seprator.setVisibility(View.GONE);
                            holder.pathway_ll.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // Rows with a non-white track always show the interchange label and separator, the
                // first and last rows included.
                holder.tv_interchange.setVisibility(View.VISIBLE);
                holder.interchange_seprator.setVisibility(View.VISIBLE);
                holder.pathway_ll.setVisibility(View.GONE);
            }

            // Every bind replaces the old listener, so a recycled row opens the station it now
            // shows.
            holder.lv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("DATA---- :: CLICK ID: " + line.get(position));
                    if (line.get(position).equals("11")) {
                        Toast.makeText(context, "Details of this station is not available yet.", Toast.LENGTH_SHORT).show();
                    }else{
                        Intent intent = new Intent(context, RouteInfo.class);
                        intent.putExtra("name",station_eng.get(position));
                        context.startActivity(intent);
                        ((Activity)context).overridePendingTransition(R.anim.righ_in,R.anim.left_out);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Cache of the list_row views, attached to each row through setTag.
     */
    public static class ViewHolder {

        private TextView stationhin;
        private TextView stationeng;
        private TextView tv_interchange;
        private ImageView linecolorchange, img_pathway;
        private CardView lv;
        private LinearLayout pathway_ll;
        private BubbleLayout bubbleLayout;
        private View interchange_seprator;

    }
}
