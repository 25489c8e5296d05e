/*
 * Draws one card per stop of a route from parallel lists. Each bind fills the texts and the bubble
 * color and picks the stop icon. It then decides whether the status, divider and walkway row show,
 * based on the stop's icon and the names of neighbouring stops. Clicks go to a
 * StationItemClickListener built with this adapter and the position, while getItem and getItemId
 * give null and 0.
 */
package com.syritro.delhimetroapp;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.daasuu.bl.BubbleLayout;

import java.util.List;

public class RouteStopAdapter extends BaseAdapter {

    /**
     * Sets the row count. lineNames, iconIds, colors and timeLabels are indexed with the same
     * positions, so each must be at least as long.
     */
    List stationNames;
    private List lineNames;
    private List iconIds;
    private List colors;
    Context context;
    private List timeLabels;

    List extraList;

    /**
     * The lists are kept by reference, as given.
     */
    RouteStopAdapter(List stations, List lines, Context context, List icons, List colors, List extras,
                     String secondsValue, String extraTimeValue, List timings) {

        stationNames = stations;
        lineNames = lines;
        this.iconIds = icons;
        this.colors = colors;
        extraList = extras;
        this.context = context;
        timeLabels = timings;
    }


    public int getCount() {
        return stationNames.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        RouteCardHolder navHolder;

        try {
            // Views are inflated once and cached in a RouteCardHolder tag. Recycled rows reuse it,
            // so single_bus_route_row must contain every id looked up here.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.single_bus_route_row, null);

                navHolder = new RouteCardHolder();

                navHolder.detailsView = ((TextView) convertView.findViewById(R.id.details_text));
                navHolder.titleView = ((TextView) convertView.findViewById(R.id.tv_details));
                navHolder.subtitleView = ((TextView) convertView.findViewById(R.id.details_distance));
                navHolder.stationNameView = ((TextView) convertView.findViewById(R.id.bus_station_name));
                navHolder.statusView = ((TextView) convertView.findViewById(R.id.tv_operation_details));

                navHolder.iconView = (ImageView) convertView.findViewById(R.id.details_start);
                navHolder.lineIcon = (ImageView) convertView.findViewById(R.id.details_delta_image);

                navHolder.cardView = ((CardView) convertView.findViewById(R.id.card_view_station));
                navHolder.rowLayout = ((LinearLayout) convertView.findViewById(R.id.sky_walk_loader));
                navHolder.bubbleLayout = ((BubbleLayout) convertView.findViewById(R.id.bubbleLayout));
                navHolder.divider = convertView.findViewById(R.id.bus_route_divider);


                convertView.setTag(navHolder);
            } else {
                navHolder = (RouteCardHolder) convertView.getTag();
            }

            // With no stations, nothing is bound and the view is returned as inflated or recycled.
            if (stationNames.size() > 0) {

                // setting all values in listview
                navHolder.subtitleView.setText((CharSequence) lineNames.get(position));
                navHolder.stationNameView.setText((CharSequence) stationNames.get(position));


                // Reset on every bind, because branches below may replace it with sky walk text
                // that a recycled row would otherwise keep.
                navHolder.detailsView.setText("300 METERS EXTERNAL PATHWAY\nwalk or e-rickshaw");

                // A missing, non-string or unparsable color falls back to cyan, #00ffff.
                try {
                    navHolder.bubbleLayout.setBubbleColor(Color.parseColor((String) colors.get(position)));
                } catch (Exception e) {
                    navHolder.bubbleLayout.setBubbleColor(Color.parseColor("#00ffff"));
                }

                // First and last stops get fixed icons and the others take iconIds. iconIds is
                // still read for every position in the checks below.
                if (position == 0) {
                    navHolder.iconView.setImageResource(R.drawable.directions_subway);
                } else if (position == stationNames.size() - 1) {
                    navHolder.iconView.setImageResource(R.drawable.ic_stop_station);
                } else {
                    navHolder.iconView.setImageResource((Integer) iconIds.get(position));
                }


                // show or hide the walkway details for this stop
                if ((Integer) iconIds.get(position) == R.drawable.about) {

                    // End stops are handled first, so the later checks of position - 1 and
                    // position + 1 never run at either end. At the first stop, only the named pair
                    // with the next stop shows the sky walk.
                    if (position == 0 || position == stationNames.size() - 1) {

                        navHolder.statusView.setVisibility(View.GONE);
                        navHolder.divider.setVisibility(View.GONE);
                        navHolder.rowLayout.setVisibility(View.GONE);

                        if (position == 0 && ((String) stationNames.get(position)).trim().equalsIgnoreCase("Durgabai Deshmukh South Campus")
                                &&
                                ((String) stationNames.get(position + 1)).trim().equalsIgnoreCase("Dhaula Kuan")) {
                            navHolder.statusView.setVisibility(View.VISIBLE);
                            navHolder.divider.setVisibility(View.VISIBLE);
                            navHolder.lineIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.pink_line_icon));
                            navHolder.rowLayout.setVisibility(View.VISIBLE);

                            navHolder.detailsView.setText("1.2 KM SKY WALK \nwalk to Orange");

                        }


                    } else if (((String) stationNames.get(position - 1)).trim().equalsIgnoreCase("Laxmi Nagar")
                            && ((String) stationNames.get(position + 1)).trim().equalsIgnoreCase("Akshardham")) {
                        // A stop lying between the two named stations, in either order, shows
                        // status and divider but not the walkway row.
                        navHolder.statusView.setVisibility(View.VISIBLE);
                        navHolder.divider.setVisibility(View.VISIBLE);
                        navHolder.rowLayout.setVisibility(View.GONE);


                    } else if (((String) stationNames.get(position - 1)).trim().equalsIgnoreCase("Akshardham")
                            && ((String) stationNames.get(position + 1)).trim().equalsIgnoreCase("Laxmi Nagar")) {
                        navHolder.statusView.setVisibility(View.VISIBLE);
                        navHolder.divider.setVisibility(View.VISIBLE);
                        navHolder.rowLayout.setVisibility(View.GONE);
                    } else if (((String) stationNames.get(position)).trim().equalsIgnoreCase("Noida Sec-52")
                            && ((String) stationNames.get(position + 1)).trim().equalsIgnoreCase("Noida Sector 51")) {
                        // Branches that show the walkway row also set lineIcon, since a recycled
                        // row keeps whichever icon it showed before.
                        navHolder.statusView.setVisibility(View.VISIBLE);
                        navHolder.divider.setVisibility(View.VISIBLE);
                        navHolder.lineIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.green_line_icon));
                        navHolder.rowLayout.setVisibility(View.VISIBLE);

                    } else if (((String) stationNames.get(position)).trim().equalsIgnoreCase("Durgabai Deshmukh South Campus")
                            && ((String) stationNames.get(position + 1)).trim().equalsIgnoreCase("Dhaula Kuan")) {
                        navHolder.statusView.setVisibility(View.VISIBLE);
                        navHolder.divider.setVisibility(View.VISIBLE);
                        navHolder.lineIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.pink_line_icon));
                        navHolder.rowLayout.setVisibility(View.VISIBLE);
                        navHolder.detailsView.setText("1.2 KM SKY WALK \nwalk to Orange");

                    } else if (((String) stationNames.get(position)).trim().equalsIgnoreCase("Noida Sector 51")
                            && ((String) stationNames.get(position + 1)).trim().equalsIgnoreCase("Noida Sec-52")) {
                        navHolder.statusView.setVisibility(View.VISIBLE);
                        navHolder.divider.setVisibility(View.VISIBLE);
                        navHolder.lineIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.pink_line_icon));

                        navHolder.rowLayout.setVisibility(View.VISIBLE);

                    } else {

                        // When no pattern matches, all details are hidden.
                        navHolder.statusView.setVisibility(View.GONE);
                        navHolder.divider.setVisibility(View.GONE);
                        navHolder.rowLayout.setVisibility(View.GONE);

                    }


                } else {

                    navHolder.statusView.setVisibility(View.VISIBLE);
                    navHolder.divider.setVisibility(View.VISIBLE);
                    navHolder.rowLayout.setVisibility(View.GONE);

                }

                // Checked after the icon branches, so this pair shows the sky walk whatever the
                // icon. The size check keeps position + 1 inside the list at the last stop.
                if (((String) stationNames.get(position)).trim().equalsIgnoreCase("Dhaula Kuan")
                        && position + 1 < stationNames.size()
                        && ((String) stationNames.get(position + 1)).trim().equalsIgnoreCase("Durgabai Deshmukh South Campus")) {
                    navHolder.statusView.setVisibility(View.VISIBLE);
                    navHolder.divider.setVisibility(View.VISIBLE);
                    navHolder.lineIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.pink_line_icon));
                    navHolder.rowLayout.setVisibility(View.VISIBLE);
                    navHolder.detailsView.setText("1.2 KM SKY WALK \nwalk to Pink");
                }


                // timeLabels gives the title text at the same position.
                navHolder.titleView.setText((CharSequence) timeLabels.get(position));


                // A new listener is set on each bind, so recycled cards report their current
                // position.
                navHolder.cardView.setOnClickListener(new StationItemClickListener(this, position));
            }

        } catch (Exception e) {

            // Any binding failure is printed, and the view is returned as far as it was filled,
            // possibly still showing values from its earlier position.
            System.out.println("exxxxx :" + e.getMessage());
        }

        return convertView;
    }


}
