/*
 * Binds a list of JSON ad records into a horizontal RecyclerView, where each row inflates one
 * layout holding a small and a large card and shows at most one of them. onBindViewHolder reads
 * the record at the position, picks the card from its "size" field, loads the image with Picasso,
 * fills heading and description, and attaches a click handler. A click opens the record's link
 * with ACTION_VIEW, first tied to one browser package and then open to any handler. It then logs
 * an ad-click event through the FirebaseAnalytics instance fetched once in the constructor.
 */
package com.syritro.delhimetroapp;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HorizontalAdsAdapter_Others extends RecyclerView.Adapter<HorizontalAdsAdapter_Others.MyViewHolder> {
    /**
     * Used three ways: as the context for FirebaseAnalytics, to start the link activity, and to
     * show the failure toast.
     */
    Activity activity;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Holds both cards of ad_item_others. Views ending in 1 belong to card_sm and views ending in
     * 2 belong to card_lg.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CardView card_sm, card_lg;
        TextView ad_grid_heading_1, ad_grid_heading_2;
        ImageView ad_grid_image_1, ad_grid_image_2;
        TextView ad_grid_desc_1, ad_grid_desc_2;

        public MyViewHolder(View view) {
            super(view);
            ad_grid_image_1 = view.findViewById(R.id.ad_grid_image_1);
            ad_grid_image_2 = view.findViewById(R.id.ad_grid_image_2);
            ad_grid_heading_1 = view.findViewById(R.id.ad_grid_heading_1);
            ad_grid_heading_2 = view.findViewById(R.id.ad_grid_heading_2);
            ad_grid_desc_1 = view.findViewById(R.id.ad_grid_desc_1);
            ad_grid_desc_2 = view.findViewById(R.id.ad_grid_desc_2);
            card_sm = view.findViewById(R.id.card_sm);
            card_lg = view.findViewById(R.id.card_lg);
        }
    }

    /**
     * The caller's list is kept by reference, so its current size is what getItemCount reports.
     */
    ArrayList<JSONObject> horizontalList;

    /**
     * The activity is used at once by FirebaseAnalytics.getInstance, so it must be non-null when
     * the adapter is built.
     */
    public HorizontalAdsAdapter_Others(ArrayList<JSONObject> horizontalList, Activity activity) {
        this.horizontalList = horizontalList;
        this.activity = activity;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ad_item_others, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final JSONObject object = horizontalList.get(position);
        try {
            // getString throws JSONException when a key is missing. A record without id, name or
            // size therefore ends in the catch below with both cards hidden.
            final String id = object.getString("id");
            final String name = object.getString("name");
            // "sm" fills and shows card_sm, "lg" fills and shows card_lg (each hides the other),
            // and any other value hides both cards.
            if (object.getString("size").equals("sm")) {
                // A bad or missing "img" value is swallowed here, so the text and click handler
                // are still bound. Picasso shows the moreapps drawable when loading fails.
                try {
                    Picasso.get().load(object.getString("img")).error(R.drawable.moreapps).into(holder.ad_grid_image_1);
                } catch (Exception e) {
                }
                holder.ad_grid_heading_1.setText(object.getString("name"));
                holder.ad_grid_desc_1.setText(object.getString("desc"));
                // id and name are final locals, so the click handler logs the values bound for
                // this position.
                final Uri uri = Uri.parse(object.getString("link"));

                // The listener is set again on every bind, so a recycled holder never keeps an
                // earlier item's link.
                holder.card_sm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If the set package is not installed, startActivity throws. The second
                        // attempt lets the system choose any viewer, and if that also fails the
                        // exception message is shown as a toast.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setPackage("com.android.chrome");
                            activity.startActivity(intent);
                        } catch (Exception ex) {
                            try {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                            } catch (Exception e) {
                                Toast.makeText(activity,e.getMessage(),Toast.LENGTH_SHORT).show();
                            }
                        }
                        // The click event is logged after either attempt, including when both
                        // failed.
                        Bundle params = new Bundle();
                        params.putString(Constants.Firebase_type, "AD CLICK");
                        params.putString(Constants.Firebase_class, "HorizontalAdsAdapter_Others");
                        params.putString(Constants.Firebase_uid,id+" - "+name);
                        mFirebaseAnalytics.logEvent(Constants.Firebase_device_data, params);

                    }
                });
                // Visibility is set on every bind because holders are reused across small and
                // large records.
                holder.card_sm.setVisibility(View.VISIBLE);
                holder.card_lg.setVisibility(View.GONE);
            } else if (object.getString("size").equals("lg")) {
                try {
                    // The large card is at least the full screen width minus 70 px, e.g. 1080 px
                    // gives 1010 px. Resources.getSystem gives whole-display metrics, not the
                    // activity's window.
                    holder.card_lg.setMinimumWidth(Resources.getSystem().getDisplayMetrics().widthPixels - 70);
                    Picasso.get().load(object.getString("img")).error(R.drawable.moreapps).into(holder.ad_grid_image_2);
                } catch (Exception e) {
                }
                holder.ad_grid_heading_2.setText(object.getString("name"));
                holder.ad_grid_desc_2.setText(object.getString("desc"));
                final Uri uri = Uri.parse(object.getString("link"));

                holder.card_lg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setPackage("com.android.chrome");
                            activity.startActivity(intent);
                        } catch (Exception ex) {
                            try {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                            } catch (Exception e) {
                                Toast.makeText(activity,e.getMessage(),Toast.LENGTH_SHORT).show();
                            }
                        }
                        Bundle params = new Bundle();
                        params.putString(Constants.Firebase_type, "AD CLICK");
                        params.putString(Constants.Firebase_class, "HorizontalAdsAdapter_Others");
                        params.putString(Constants.Firebase_uid,id+" - "+name);
                        mFirebaseAnalytics.logEvent(Constants.Firebase_device_data, params);
                    }
                });
                holder.card_lg.setVisibility(View.VISIBLE);
                holder.card_sm.setVisibility(View.GONE);
            } else {
                holder.card_sm.setVisibility(View.GONE);
                holder.card_lg.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // JSON errors are printed, and both cards are hidden so the row shows no half-bound
            // or earlier item.
            System.out.println(position + " Data Ads === : catch : " + e.toString());
            holder.card_sm.setVisibility(View.GONE);
            holder.card_lg.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        // Counts every record, including those whose row ends up hidden.
        return horizontalList.size();
    }
}
