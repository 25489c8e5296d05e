/*
 * Fills a horizontal RecyclerView with promoted app cards. Each entry is a list of strings: index
 * 0 is the title, index 1 the image file name appended to a fixed image base address, and index 2
 * the package id opened in the store on tap. Picasso loads the picture into the card's ImageView
 * asynchronously, while the title and click handler are set directly.
 */
package com.syritro.delhimetroapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HorizontalAdsAdapter extends RecyclerView.Adapter<HorizontalAdsAdapter.MyViewHolder> {

    /**
     * Every inner list needs at least three entries. With fewer, get throws
     * IndexOutOfBoundsException when the row binds or is tapped.
     */
    ArrayList<ArrayList<String>> horizontalList ;
    Activity activity;

    public HorizontalAdsAdapter(ArrayList<ArrayList<String>> horizontalList, Activity activity) {
        this.horizontalList = horizontalList;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Any exception while starting the image load is ignored, so the title and click handler
        // are still set. The image view then keeps whatever it showed before.
        try {
            Picasso.get()
                    .load("https://www.images.example/indian_railway/"+ horizontalList.get(position).get(1))
                    .into(holder.imageView);
        }catch (Exception e){
        }

        holder.titleView.setText(horizontalList.get(position).get(0));

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the market scheme, which an installed store app handles. If no app can
                // handle it, startActivity throws ActivityNotFoundException, and nothing here
                // catches it.
                Uri uri = Uri.parse("market://details?id=" + horizontalList.get(position).get(2));
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });
    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    /**
     * Holds the image, title and clickable card, looked up once from ad_item.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView;
        CardView card;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.ad_grid_image);
            titleView = view.findViewById(R.id.ad_grid_text);
            card = view.findViewById(R.id.native_ad);
        }
    }
}
