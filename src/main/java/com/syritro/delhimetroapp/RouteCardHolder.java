/*
 * Groups references to the eleven views of one route card into one object: a card, a bubble
 * layout, a row layout, a divider, two images and five texts.
 */
package com.syritro.delhimetroapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.daasuu.bl.BubbleLayout;

public class RouteCardHolder {
    CardView cardView;
    TextView stationNameView;
    View divider;
    BubbleLayout bubbleLayout;
    LinearLayout rowLayout;
    ImageView lineIcon;
    TextView titleView;
    TextView subtitleView;
    TextView detailsView;
    ImageView iconView;
    TextView statusView;
}
