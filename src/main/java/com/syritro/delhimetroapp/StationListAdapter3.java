/*
 * Shows station names in a RecyclerView, each with a colour bar chosen by the station's id and a
 * click listener for its position. names and ids are index-aligned lists supplied by the caller.
 * filter edits both lists in place: it takes a one-time snapshot into allNames and allIds, then
 * rebuilds the visible lists from that snapshot on every call. Binding, the colour choice and the
 * click checks all read the same position in both lists, so the lists must stay the same length.
 */
package com.syritro.delhimetroapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ads.AdsManager;

public class StationListAdapter3 extends RecyclerView.Adapter {
    /**
     * Filled once, on the first filter call. Later calls filter only from this snapshot, so names
     * or ids added after that point disappear at the next filter.
     */
    List<String> allIds = new ArrayList();
    List<String> allNames = new ArrayList();
    Activity activity;
    /**
     * Stays true until the first filter call takes the snapshot.
     */
    boolean firstFilter = true;
    /**
     * Scratch lists emptied and refilled on every filter call, then copied into names and ids.
     */
    List<String> filteredIds = new ArrayList();
    List<String> filteredNames = new ArrayList();
    /**
     * These are the caller's own list objects, not copies, so filtering changes them for the
     * caller too.
     */
    List<String> ids;
    List<String> names;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
        ((StationViewHolder2) holder).stationName.setText(this.names.get(position));
        // Each branch only picks the colour; the bar and Resources are the same in every branch
        // and are applied once after the chain. Ids "1" to "9" and "11" each have their own
        // colour, and any other id, such as "10", gets the last one.
        View colorBar;
        Resources resource;
        int colour;
        // Colour bar by line id
        if (this.ids.get(position).equals("1")) {
            colorBar = ((StationViewHolder2) holder).colorBar;
            resource = this.activity.getResources();
            colour = 2131034247;
        } else if (this.ids.get(position).equals("2")) {
            colorBar = ((StationViewHolder2) holder).colorBar;
            resource = this.activity.getResources();
            colour = 2131034241;
        } else if (this.ids.get(position).equals("3")) {
            colorBar = ((StationViewHolder2) holder).colorBar;
            resource = this.activity.getResources();
            colour = 2131034249;
        } else if (this.ids.get(position).equals("4")) {
            colorBar = ((StationViewHolder2) holder).colorBar;
            resource = this.activity.getResources();
            colour = 2131034240;
        } else if (this.ids.get(position).equals("5")) {
            colorBar = ((StationViewHolder2) holder).colorBar;
            resource = this.activity.getResources();
            colour = 2131034248;
        } else if (this.ids.get(position).equals("6")) {
            colorBar = ((StationViewHolder2) holder).colorBar;
            resource = this.activity.getResources();
            colour = 2131034243;
        } else if (this.ids.get(position).equals("7")) {
            colorBar = ((StationViewHolder2) holder).colorBar;
            resource = this.activity.getResources();
            colour = 2131034245;
        } else if (this.ids.get(position).equals("8")) {
            colorBar = ((StationViewHolder2) holder).colorBar;
            resource = this.activity.getResources();
            colour = 2131034244;
        } else if (this.ids.get(position).equals("9")) {
            colorBar = ((StationViewHolder2) holder).colorBar;
            resource = this.activity.getResources();
            colour = 2131034246;
        } else if (this.ids.get(position).equals("11")) {
            colorBar = ((StationViewHolder2) holder).colorBar;
            resource = this.activity.getResources();
            colour = 2131034239;
        } else {
            colorBar = ((StationViewHolder2) holder).colorBar;
            resource = this.activity.getResources();
            colour = 2131034242;
        }
        // After colouring, a new click listener for this position replaces any listener left on
        // the recycled holder by an earlier bind.
        colorBar.setBackgroundColor(resource.getColor(colour));
        ((StationViewHolder2) holder).lineLayout.setOnClickListener(new StationItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with the parent for layout params but attachToRoot false, since RecyclerView
        // attaches the view itself.
        return new StationViewHolder2(LayoutInflater.from(viewGroup.getContext()).inflate(2131427406, viewGroup, false));
    }

    public StationListAdapter3(Activity activity, List<String> names, List<String> ids) {
        this.activity = activity;
        this.names = names;
        this.ids = ids;
    }

    @Override
    public int getItemCount() {
        // Counts names only; bind reads ids at the same positions, so ids must be at least as
        // long.
        return this.names.size();
    }

    /**
     * Called by StationItemClickListener after it opens a station screen.
     */
    public void showInterstitial() {
        AdsManager.showInterstitial(this.activity);
    }

    // Keeps only the stations whose name starts with the given text (case-insensitive).
    public void filter(String charText) {
        // On the first call only, the current names and ids become the full set that every later
        // call filters from.
        if (this.firstFilter) {
            this.allNames.addAll(this.names);
            this.allIds.addAll(this.ids);
            this.firstFilter = false;
        } else {
            this.names.addAll(this.allNames);
            this.ids.addAll(this.allIds);
        }
        // A name matches when it is at least as long as charText and its first length characters
        // equal charText, ignoring case. For example, "ka" matches "Karol Bagh" but not "K". An
        // empty charText matches every name, which restores the full list.
        int length = charText.length();
        this.filteredNames.removeAll(this.filteredNames);
        this.filteredIds.removeAll(this.filteredIds);
        // Walks the snapshot by index, so each kept name carries the id at the same index and
        // snapshot order is kept.
        for (int pos = 0; pos < this.allNames.size(); pos++) {
            String name = this.allNames.get(pos);
            if (length <= name.length() && charText.equalsIgnoreCase(name.substring(0, length))) {
                this.filteredNames.add(this.allNames.get(pos));
                this.filteredIds.add(this.allIds.get(pos));
            }
        }
        // Empties and refills the existing lists instead of replacing the fields, so the
        // references given to the constructor stay the ones shown.
        this.names.removeAll(this.names);
        this.ids.removeAll(this.ids);
        this.names.addAll(this.filteredNames);
        this.ids.addAll(this.filteredIds);
        // Refreshes every row; rebinding also gives each row a click listener for its new
        // position.
        notifyDataSetChanged();
    }
}
