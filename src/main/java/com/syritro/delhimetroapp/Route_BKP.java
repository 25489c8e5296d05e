/*
 * Lets the user pick a source and a destination station, finds one or more stored paths between
 * them, and lists each path's stops, minutes, fare, distance suffix and interchange count before
 * opening RouteResult. onCreate wires the views and ads and starts ProgressAsyncTask, which opens
 * DataAdapter and fills the station lists. Its onPostExecute then wires the route and
 * previous-search buttons, so no search can run before the database is open. navigateToResult
 * fetches the candidate paths, picks which variants to offer, saves the search and calls
 * openDialog. openDialog either opens the single route directly or runs getRouteDetails (with
 * getFare and parseTimeToMinutes) for each path into the shared routeDetails list that
 * CustomRouteDetailsAdapter displays.
 */
package com.syritro.delhimetroapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.analytics.HitBuilders;
import com.syritro.delhimetroapp.Prev_Search_DB.PrevSearch_Route;
import com.syritro.delhimetroapp.db.DataAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Route_BKP extends AppCompatActivity {

    AutoCompleteTextView src, dst;
    Button getroute;
    /**
     * Candidate paths from the last search, each in the form "code-code-...:suffix". They are
     * fields, so a lookup that throws leaves the value from an earlier search in place.
     */
    String path_normal = "", path_airport = "", path_violet = "", path_other = "";
    DataAdapter mDbHelper;
    private SharedPreferences sharedPref;
    /**
     * Station names filled by ProgressAsyncTask, in the same row order as stationcode. They feed
     * both the autocomplete adapter and the exact-match check on the route button.
     */
    List<String> station = new ArrayList<String>();
    List<String> stationcode = new ArrayList<String>();
    LinearLayout map_btn;
    PrevSearch_Route prevSearch_route;
    FrameLayout cardView;
    InterstitialAd interstitialAds;
    /**
     * One entry per route shown in the choice dialog, in routeNameArray order: [hop count, minutes
     * or "-", fare, suffix with one decimal, interchange count]. navigateToResult clears it and
     * getRouteDetails appends to it.
     */
    ArrayList<ArrayList<String>> routeDetails = new ArrayList<ArrayList<String>>();
    float scale;

    LinearLayout custom_ads_ll_1;
    TextView ad_message_1;
    RecyclerView horizontal_recycler_view_1;

    int adWidth;
    AdView mAdView;
    private FrameLayout adContainerView;

    NativeExpressAdView adView;
    /**
     * Converts "H:M" text to total minutes, so "01:25" gives 60 + 25 = 85. The hour part may be
     * fractional: "1.5:10" gives 90 + 10 = 100.
     */
    public static int parseTimeToMinutes(String time) {
        try {
            String timeArray[] = time.split(":");
            // 1 Hour = 60 Minutes
            int timeInMins = (int) (0 + (Double.parseDouble(timeArray[0]) * 60));
            // The compound assignment adds a double and casts back to int, so a minute part like
            // "30.7" adds 30.
            timeInMins += Double.parseDouble(timeArray[1]);

            return timeInMins;
        } catch (Exception e) {
            // Any text without a colon (such as "0" or ""), or with a non-numeric part, ends up
            // here as -1. This is why callers replace "0" with "00:00" before parsing.
            return -1;
        }
    }

    /**
     * word must occur in text: indexOf gives -1 otherwise, and substring(-1) throws
     * StringIndexOutOfBoundsException. Matching is by plain substring, so the first occurrence
     * wins even inside a longer code.
     */
    public static String removeTillWord(String text, String word) {
        // Drop everything before the first occurrence of the word
        return text.substring(text.indexOf(word));
    }
    /**
     * Opens an app-store details page through ACTION_VIEW. startActivity throws
     * ActivityNotFoundException when no installed app handles the market scheme.
     */
    public void ad(View view){
        Uri uri = Uri.parse("market://details?id=com.indian.railways.pnr");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Initialises Mobile Ads and requests one unified native ad. When one arrives, it is inflated
     * from ad_unified and put into the given container. Every failure, whether in loading or in
     * populating, is swallowed or only printed, so the container simply keeps its existing
     * content.
     */
    private void showNativeAd(final FrameLayout cardView) {
        try {
            MobileAds.initialize(Route_BKP.this, getResources().getString(R.string.native_app_id));

            AdLoader.Builder builder = new AdLoader.Builder(Route_BKP.this, getResources().getString(R.string.native_ad_unit1));
            // A one-element array lets the anonymous listener assign the inflated view, since a
            // captured local must be effectively final.
            final UnifiedNativeAdView[] adView = new UnifiedNativeAdView[1];

            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    try {
                        adView[0] = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                        NativeAds.populateUnifiedNativeAdView(unifiedNativeAd, adView[0]);

                        // Clears the placeholder first so that a later load replaces the ad
                        // instead of stacking a second view.
                        cardView.removeAllViews();
                        cardView.addView(adView[0]);
                    } catch (Exception e) {

                    }
                }
            });

            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(false)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();

            builder.withNativeAdOptions(adOptions);

            // Load failures are ignored on purpose here, so nothing is shown in their place.
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {

                }
            }).build();

            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            System.out.println("NATIVE AD CATCH:::-- " + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the DataAdapter that ProgressAsyncTask opened; it is created in onCreate, so it
        // is non-null here.
        mDbHelper.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the ad settings on each resume, so changes written to preferences elsewhere
        // show up when returning to this screen.
        load_ads();
    }

    private void load_ads() {
        try {
            // With the "{}" default, getBoolean("status") throws JSONException, and the catch
            // below hides the strip. So a missing setting means no custom ads.
            JSONObject data = new JSONObject(sharedPref.getString("ads_others", "{}"));
            if(data.getBoolean("status")) {
                JSONObject data_obj = data.getJSONObject("ad3");

                // The length test is on the full "ads" array, before the show_status filter below.
                if(data_obj.getBoolean("is_shown") && data_obj.getJSONArray("ads").length() > 0) {
                    custom_ads_ll_1.setVisibility(View.VISIBLE);
                    ad_message_1.setText(data_obj.getString("message"));

                    //parse ads details
                    ArrayList<JSONObject> ads_list = new ArrayList<>();
                    JSONArray ads_parent_list = data_obj.getJSONArray("ads");

                    for (int i = 0; i < ads_parent_list.length(); i++) {
                        JSONObject ads_chid_list = ads_parent_list.getJSONObject(i);

                        // Only entries whose show_status is true reach the adapter. A missing
                        // show_status key throws, and the catch hides the whole strip.
                        if(ads_chid_list.getBoolean("show_status")) {
                            ads_list.add(ads_chid_list);
                        }
                    }

                    HorizontalAdsAdapter_Others horizontalAdsAdapter = new HorizontalAdsAdapter_Others(ads_list, this);
                    LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                    horizontal_recycler_view_1.setLayoutManager(horizontalLayoutManager);
                    horizontal_recycler_view_1.setAdapter(horizontalAdsAdapter);
                }
                else {
                    custom_ads_ll_1.setVisibility(View.GONE);
                }
            }
            else {
                custom_ads_ll_1.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            custom_ads_ll_1.setVisibility(View.GONE);
        }


        try {
            // A second, independent ad source: a JSON array of arrays under "ads", defaulting to
            // "[]", which gives an empty adapter. Each inner array must have at least three
            // strings; a shorter one throws, and the catch only prints the trace, leaving this
            // list unset.
            JSONArray ads = new JSONArray(sharedPref.getString("ads", "[]"));
            ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();

            for (int i = 0; i < ads.length(); i++) {
                JSONArray jsonArray = ads.getJSONArray(i);

                ArrayList<String> arrayList = new ArrayList<String>();
                arrayList.add(jsonArray.getString(0));
                arrayList.add(jsonArray.getString(1));
                arrayList.add(jsonArray.getString(2));

                list.add(arrayList);
            }

            HorizontalAdsAdapter horizontalAdsAdapter = new HorizontalAdsAdapter(list, this);
            LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            RecyclerView horizontal_recycler_view = (RecyclerView) findViewById(R.id.horizontal_recycler_view);
            horizontal_recycler_view.setLayoutManager(horizontalLayoutManager);
            horizontal_recycler_view.setAdapter(horizontalAdsAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private AdSize getAdSize() {
        // Screen width in dp is used as the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Converts pixels to dp, for example 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Route_BKP.this, adWidth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.route);
        // Only constructed here. ProgressAsyncTask calls createDatabase and open before any query
        // runs.
        mDbHelper = new DataAdapter(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Route");
        prevSearch_route = new PrevSearch_Route(this);
        ImageView mapImg = (ImageView)findViewById(R.id.map_img);
        try {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.pulse);
            mapImg.startAnimation(anim);
        } catch (Exception e) {
        }
        cardView = findViewById(R.id.fl_adplaceholder);
        // Starts the native ad request as soon as the placeholder is found. The same view is
        // looked up again later, which has no further effect.
        showNativeAd(cardView);

        custom_ads_ll_1 = findViewById(R.id.custom_ads_ll_1);
        ad_message_1 = findViewById(R.id.ad_message_1);
        horizontal_recycler_view_1 = findViewById(R.id.horizontal_recycler_view_1);

        src = (AutoCompleteTextView) findViewById(R.id.src);
        src.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the end-side (right) drawable, in the order
                // left, top, right, bottom.
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Tap on the right drawable clears the text
                    if (event.getX() >= ((src.getRight() - src.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width()))) {
                        src.getText().clear();
                        // Returning true consumes the tap, so it does not also move the cursor or
                        // open the dropdown.
                        return true;
                    }
                }
                return false;
            }

        });

        dst = (AutoCompleteTextView) findViewById(R.id.dst);
        dst.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Tap on the right drawable clears the text
                    if (event.getX() >= ((dst.getRight() - dst.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width()))) {
                        dst.getText().clear();
                        return true;
                    }
                }
                return false;
            }
        });

        getroute = (Button) findViewById(R.id.getroute);

        // Set in onCreate, which runs before onResume, so load_ads always finds sharedPref and
        // custom_ads_ll_1 assigned.
        sharedPref = getSharedPreferences(Constants.PREFS_NAME, MODE_PRIVATE);

        cardView = findViewById(R.id.fl_adplaceholder);

        // An interstitial is loaded here, but the listener below only forwards to ToastAdListener
        // and never calls show.
        interstitialAds = new InterstitialAd(getApplicationContext());
        interstitialAds.setAdUnitId(getResources().getString(R.string.back_inter));

        interstitialAds.loadAd(new AdRequest.Builder().build());

        interstitialAds.setAdListener(new ToastAdListener(getApplicationContext()) {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (interstitialAds.isLoaded()) {
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });

        map_btn = (LinearLayout) findViewById(R.id.map_btn);
        map_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Route_BKP.this, Map.class);
                startActivity(intent);
            }
        });

        // The thread-pool executor lets the database work run alongside other AsyncTasks instead
        // of queuing behind them on the serial default executor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            new ProgressAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        } else {
            new ProgressAsyncTask().execute();
        }
    }
    /**
     * Shows the routes that navigateToResult chose. Both name lists must have the same size and
     * order. Station ids are looked up again from the names because getRouteDetails needs them for
     * time queries.
     */
    private void openDialog(String src, String dst, ArrayList<String> routeNameArray, ArrayList<String> pathArray) {
        int srcid = -1;
        // Reads the id without moving the cursor, so get_station_id must return a cursor already
        // on its row.
        Cursor c = mDbHelper.get_station_id(src);
        if (c != null) {
            srcid = Integer.parseInt(c.getString(c.getColumnIndex("station_id")));
        }
        c.close();
        int dstid = -1;
        Cursor d = mDbHelper.get_station_id(dst);
        if (d != null) {
            dstid = Integer.parseInt(d.getString(d.getColumnIndex("station_id")));
        }
        d.close();

        // With one route there is nothing to choose, so RouteResult opens straight away with index
        // 0 and no dialog or details are computed.
        if(routeNameArray.size() == 1) {
            Intent intent = new Intent(Route_BKP.this, RouteResult.class);
            intent.putExtra("src", src);
            intent.putExtra("dst", dst);
            intent.putExtra("selected_route", 0);
            intent.putStringArrayListExtra("routeNameArray", routeNameArray);
            intent.putStringArrayListExtra("pathArray", pathArray);
            startActivity(intent);
        }
        else {
            // Each call appends one entry to routeDetails, so entry i lines up with routeNameArray
            // entry i. This holds only because navigateToResult cleared the list first.
            for (int i = 0; i < routeNameArray.size(); i++) {
                getRouteDetails(src, dst, srcid, dstid, pathArray.get(i), i);
            }


            final Dialog dialog = new Dialog(Route_BKP.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_route);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            ListView ls = (ListView) dialog.findViewById(R.id.List);
            // The adapter keeps the same routeDetails list object as the activity, not a copy of
            // it.
            ls.setAdapter(new CustomRouteDetailsAdapter(Route_BKP.this, routeDetails, routeNameArray));

            ls.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(Route_BKP.this, RouteResult.class);
                    intent.putExtra("src", src);
                    intent.putExtra("dst", dst);
                    // The clicked row position is also the index into routeNameArray and pathArray
                    // that RouteResult receives.
                    intent.putExtra("selected_route", position);
                    intent.putStringArrayListExtra("routeNameArray", routeNameArray);
                    intent.putStringArrayListExtra("pathArray", pathArray);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });

            TextView close = dialog.findViewById(R.id.close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * List adapter for the route-choice dialog. Row i combines routeNameArray[i] with the five
     * fields of routeDetails[i].
     */
    private class CustomRouteDetailsAdapter extends BaseAdapter {
        public class ViewHolder {
            TextView list_item;
            TextView km;
            TextView ruppees;
            TextView min;
            TextView stations;
            TextView interchange;

            ImageView arrow_right;
        }
        private Activity activity;
        private ArrayList<ArrayList<String>> routeDetails;
        private ArrayList<String> routeNameArray;
        private LayoutInflater inflater = null;

        public CustomRouteDetailsAdapter(Activity a, ArrayList<ArrayList<String>> data, ArrayList<String> routeNameArray) {
            activity = a;
            this.routeDetails = data;
            this.routeNameArray = routeNameArray;
        }

        /**
         * Row count follows routeDetails, so routeNameArray must have at least as many entries, or
         * getView throws.
         */
        public int getCount() {
            return routeDetails.size();
        }

        /**
         * The click handler uses only the position, so no item object or id is needed.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0L;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;

            // Inflates a row and caches its views in a ViewHolder tag only when no recycled view
            // is offered; recycled rows reuse the tag.
            if (convertView == null) {
                inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.dialog_route_item, null);

                holder = new ViewHolder();

                holder.list_item = (TextView) convertView.findViewById(R.id.list_item);
                holder.km = (TextView) convertView.findViewById(R.id.km);
                holder.ruppees = (TextView) convertView.findViewById(R.id.ruppees);
                holder.min = (TextView) convertView.findViewById(R.id.min);
                holder.stations = (TextView) convertView.findViewById(R.id.stations);
                holder.interchange = (TextView) convertView.findViewById(R.id.interchange);
                holder.arrow_right = (ImageView) convertView.findViewById(R.id.arrow_right);

                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }

            try {
                // The arrow animation restarts each time a row is bound, including for recycled
                // rows.
                Animation anim = AnimationUtils.loadAnimation(activity, R.anim.slide_left_right);
                holder.arrow_right.startAnimation(anim);
            } catch (Exception e) {
            }

            if (routeDetails.isEmpty() || routeDetails.size() == 0) {

            } else {

                // Field order in a routeDetails entry is hops, minutes, fare, suffix,
                // interchanges. So index 0 goes to stations, 1 to min, 2 to ruppees, 3 to km and 4
                // to interchange.
                holder.list_item.setText(routeNameArray.get(position));
                holder.km.setText(routeDetails.get(position).get(3));
                holder.ruppees.setText(routeDetails.get(position).get(2));
                holder.min.setText(routeDetails.get(position).get(1));
                holder.stations.setText(routeDetails.get(position).get(0));
                holder.interchange.setText(routeDetails.get(position).get(4));
            }
            return convertView;
        }
    }

    /**
     * Turns one "codes:suffix" path into a routeDetails entry. It classifies how the path meets
     * codes 49 and 121 to choose which stored time tables to add up, asks getFare for the fare,
     * and counts interchanges from station info. The result is appended to routeDetails, so calls
     * must be made in dialog order.
     */
    private void getRouteDetails(String src, String dst, int srcid, int dstid, String route_details, int index) {
        ArrayList<String> single_route_details = new ArrayList<String>();

        ArrayList<String> stationCodeList = new ArrayList<String>();
        ArrayList<String> station_list_for_interchange = new ArrayList<String>();
        // The path must contain a colon; path[1], the part after it, is used as the displayed
        // suffix below.
        String[] path = route_details.split(":");
        StringTokenizer tokenizer = new StringTokenizer(path[0], "-");
        while (tokenizer.hasMoreElements()) {
            stationCodeList.add((String) tokenizer.nextElement());
        }
        // All later first, last and neighbour checks use this reversed order, not the order stored
        // in the path string.
        Collections.reverse(stationCodeList);

        // Hop count is codes minus one, so "72-73-74:1.5" gives 3 codes and "2".
        single_route_details.add(String.valueOf(stationCodeList.size() - 1));
        int timeInMinutes = -1;
        String connected = "0";
        String isConnectedAirport_src = mDbHelper.isConnectedAirport(srcid);
        String isConnectedAirport_dst = mDbHelper.isConnectedAirport(dstid);

        // connected acts as a case tag: "-2" both ends airport-connected, "0" both 49 and 121 with
        // a partner link, a positive code for the one pivot station, and "-1" plain.
        if (isConnectedAirport_src.equalsIgnoreCase("1") && isConnectedAirport_dst.equalsIgnoreCase("1")) {
            connected = "-2";
        } else {
            try {

                // When both 49 and 121 appear, the path counts as linked ("0") if 49 sits next to
                // 157 or 121 sits next to 154 anywhere in the list. Otherwise it is "-1".
                if (stationCodeList.contains("49") && stationCodeList.contains("121")) {
                    boolean isConnectedViolet = (
                                (stationCodeList.indexOf("49") == 0 && stationCodeList.get(1).equals("157"))
                                        ||
                                        (stationCodeList.indexOf("121") == 0 && stationCodeList.get(1).equals("154"))
                                        ||
                                        (stationCodeList.indexOf("49") == stationCodeList.size() - 1 && stationCodeList.get(stationCodeList.size() - 2).equals("157"))
                                        ||
                                        (stationCodeList.indexOf("121") == stationCodeList.size() - 1 && stationCodeList.get(stationCodeList.size() - 2).equals("154"))
                                        ||
                                        (stationCodeList.indexOf("49") > 0 && stationCodeList.get(stationCodeList.indexOf("49") - 1).equals("157"))
                                        ||
                                        (stationCodeList.indexOf("49") < stationCodeList.size() - 1 && stationCodeList.get(stationCodeList.indexOf("49") + 1).equals("157"))
                                        ||
                                        (stationCodeList.indexOf("121") > 0 && stationCodeList.get(stationCodeList.indexOf("121") - 1).equals("154"))
                                        ||
                                        (stationCodeList.indexOf("121") < stationCodeList.size() - 1 && stationCodeList.get(stationCodeList.indexOf("121") + 1).equals("154"))
                        ) ? true : false;

                    // Only this one-of-the-two pair of codes is ever checked in this branch. The
                    // neighbour tests at each end are also covered by the later general tests.
                    connected = isConnectedViolet ? "0" : "-1";
                } else {
                    // Here at most one of 49 and 121 appears. An inner 49, neither first nor last,
                    // with a 157 neighbour makes 49 the pivot.
                    boolean interchange_49 = (stationCodeList.contains("49") && stationCodeList.indexOf("49") > 0 && stationCodeList.indexOf("49") < stationCodeList.size() - 1) ? true : false;
                    if (interchange_49) {
                        boolean connected_49 = (stationCodeList.get(stationCodeList.indexOf("49") - 1).equals("157") || stationCodeList.get(stationCodeList.indexOf("49") + 1).equals("157")) ? true : false;
                        if (connected_49) {
                            connected = "49";
                        } else {
                            // An inner 49 without a 157 neighbour gives "-1" directly; 121 is then
                            // not examined.
                            connected = "-1";
                        }
                    } else {
                        boolean interchange_121 = (stationCodeList.contains("121") && stationCodeList.indexOf("121") > 0 && stationCodeList.indexOf("121") < stationCodeList.size() - 1) ? true : false;
                        if (interchange_121) {
                            boolean connected_121 = (stationCodeList.get(stationCodeList.indexOf("121") - 1).equals("154") || stationCodeList.get(stationCodeList.indexOf("121") + 1).equals("154")) ? true : false;
                            if (connected_121) {
                                connected = "121";
                            } else {
                                connected = "-1";
                            }
                        } else {
                            connected = "-1";
                        }
                    }
                }
            } catch (Exception e) {
                // Any lookup error, such as get(1) on a one-station list, falls back to the plain
                // case.
                connected = "-1";
            }
        }

        // A time string is chosen per case: the airport table for "-2", three legs for "0", two
        // legs around the pivot for a positive code, and the normal table otherwise.
        if (connected.equals("-2")) {
            timeInMinutes = parseTimeToMinutes(mDbHelper.get_airporttime(srcid, dstid));
        } else if (connected.equals("0")) {
            String timeA, timeB, timeC;

            // Whichever of 49 and 121 comes first in the reversed list decides the leg order:
            // normal to the first, airport between them, normal from the second.
            if (stationCodeList.indexOf("49") < stationCodeList.indexOf("121") ? true : false) {
                if (stationCodeList.indexOf("49") != 0) {
                    // A stored "0" becomes "00:00", because parseTimeToMinutes("0") would return
                    // -1 while "00:00" gives 0.
                    timeA = mDbHelper.get_normaltime(srcid, 49).equals("0") ? "00:00" : mDbHelper.get_normaltime(srcid, 49);
                    timeB = mDbHelper.get_airporttime(49, 121).equals("0") ? "00:00" : mDbHelper.get_airporttime(49, 121);
                    timeC = mDbHelper.get_normaltime(121, dstid).equals("0") ? "00:00" : mDbHelper.get_normaltime(121, dstid);
                } else {
                    // When the source itself is the first of the two codes, the first leg is an
                    // airport trip to the other code and the middle leg is zero.
                    timeA = mDbHelper.get_airporttime(srcid, 121).equals("0") ? "00:00" : mDbHelper.get_airporttime(srcid, 121);
                    timeB = "00:00";
                    timeC = mDbHelper.get_normaltime(121, dstid).equals("0") ? "00:00" : mDbHelper.get_normaltime(121, dstid);
                }
            } else {
                if (stationCodeList.indexOf("121") != 0) {
                    timeA = mDbHelper.get_normaltime(srcid, 121).equals("0") ? "00:00" : mDbHelper.get_normaltime(srcid, 121);
                    timeB = mDbHelper.get_airporttime(121, 49).equals("0") ? "00:00" : mDbHelper.get_airporttime(121, 49);
                    timeC = mDbHelper.get_normaltime(49, dstid).equals("0") ? "00:00" : mDbHelper.get_normaltime(49, dstid);
                } else {
                    timeA = mDbHelper.get_airporttime(srcid, 49).equals("0") ? "00:00" : mDbHelper.get_airporttime(srcid, 49);
                    timeB = "00:00";
                    timeC = mDbHelper.get_normaltime(49, dstid).equals("0") ? "00:00" : mDbHelper.get_normaltime(49, dstid);
                }
            }

            // Legs of "00:12", "00:20" and "00:05" add up to 12 + 20 + 5 = 37 minutes.
            timeInMinutes = (parseTimeToMinutes(timeA)) + (parseTimeToMinutes(timeB)) + parseTimeToMinutes(timeC);
        } else if (Integer.parseInt(connected) > 0) {
            String timeA = "", timeB = "";
            //A to M1/IG
            if (srcid == 49 || srcid == 121 || srcid == 154 || srcid == 155 || srcid == 156 || srcid == 157) {
                // A source inside the set {49, 121, 154, 155, 156, 157} rides the airport table to
                // the pivot, then the normal table to the destination.
                timeA = mDbHelper.get_airporttime(srcid, Integer.parseInt(connected));
                timeB = mDbHelper.get_normaltime(Integer.parseInt(connected), dstid);
            }
            //M1/IG to B
            else if (dstid == 49 || dstid == 121 || dstid == 154 || dstid == 155 || dstid == 156 || dstid == 157) {
                // The mirror case: normal table to the pivot, then airport table to a destination
                // inside the set.
                timeA = mDbHelper.get_normaltime(srcid, Integer.parseInt(connected));
                timeB = mDbHelper.get_airporttime(Integer.parseInt(connected), dstid);
            }

            // If neither end is in the set, both strings stay empty and each parses to -1.
            timeInMinutes = (parseTimeToMinutes(timeA)) + (parseTimeToMinutes(timeB));
        } else {
            // Covers both "-1" and any other non-positive tag.
            timeInMinutes = parseTimeToMinutes(mDbHelper.get_normaltime(srcid, dstid));
        }

        String fares = getFare(stationCodeList);
        // getFare returns "normal:airport". A positive airport part is added, so "30:60" gives 90,
        // while "40:0" gives just 40.
        int fare = Integer.parseInt(fares.split(":")[1]) > 0 ? (Integer.parseInt(fares.split(":")[0]) + Integer.parseInt(fares.split(":")[1])) : Integer.parseInt(fares.split(":")[0]);

        single_route_details.add(String.valueOf(timeInMinutes));
        single_route_details.add(String.valueOf(fare));
        // Index 3 holds the path's suffix, later reformatted to one decimal.
        single_route_details.add(path[1]);

        // Builds a list of labels, using column 0 of get_stationinfo or the first entry of its
        // comma-separated column 3, so that distinct labels can be counted. Column 3 being "0" or
        // blank means plain: only the station's own column 0 is added.
        for (int i = 0; i < stationCodeList.size(); i++) {
            ArrayList<String> a = mDbHelper.get_stationinfo(stationCodeList.get(i));

            if (a.get(3).equals("0") || a.get(3).trim().isEmpty()) {
                station_list_for_interchange.add(a.get(0));
            } else {
                // The first station always contributes its own column 0, even when column 3 is
                // set.
                if (i == 0) {
                    station_list_for_interchange.add(a.get(0));
                }

                if (i == 0 ? false : true) {
                    String prev = station_list_for_interchange.get(station_list_for_interchange.size() - 1);

                    // If column 3 already lists the previous label, that label is repeated, so the
                    // TreeSet below does not count a new one.
                    if (a.get(3).contains(prev)) {
                        station_list_for_interchange.add(prev);
                    } else {
                        String interchanged_station = a.get(3);
                        String[] interchanged_station_name = interchanged_station.split(",");

                        if (i > stationCodeList.size() - 1) {}
                        else {
                            // Both the last-station branch and the look-ahead branch add the first
                            // entry of column 3, whatever the comparison with the next station
                            // gives.
                            if (i == stationCodeList.size() - 1) {
                                station_list_for_interchange.add(interchanged_station_name[0]);
                            }
                            else {
                                ArrayList<String> a_next = mDbHelper.get_stationinfo(stationCodeList.get(i + 1));
                                if (a_next.get(0).equals(interchanged_station_name[0])) {
                                    station_list_for_interchange.add(interchanged_station_name[0]);
                                }
                                else {
                                    station_list_for_interchange.add(interchanged_station_name[0]);
                                }
                            }
                        }
                    }
                }
            }
        }

        // The TreeSet removes duplicate labels, so labels [X, X, Y, Y] leave {X, Y}.
        Set<String> removedInterchangeStations = new TreeSet<>(station_list_for_interchange);
        String ret_str = single_route_details.get(1).trim();
        // A time of -1 (an unparseable lookup) is shown as "-"; any other value is kept as is.
        if(ret_str.equalsIgnoreCase(String.valueOf("-1"))) {
            ret_str = "-";
        }
        else {
            ret_str = String.valueOf(ret_str);
        }
        single_route_details.set(1, ret_str);
        // The suffix must parse as a double. "%.1f" turns "32.200" into "32.2" using the default
        // locale.
        single_route_details.set(3, String.format("%.1f", Double.parseDouble(single_route_details.get(3))));

        // Distinct labels minus one, so {X, Y} counts as one interchange.
        int no_of_interchanges = removedInterchangeStations.size() - 1;
        // An inner 181, neither first nor last, adds one interchange.
        boolean incrementno_of_interchanges_181 = (stationCodeList.indexOf("181") > 0 && stationCodeList.indexOf("181") < stationCodeList.size() - 1) ? true : false;
        if(incrementno_of_interchanges_181) {
            no_of_interchanges = no_of_interchanges + 1;
        }
        // An inner 89 adds one only when its neighbours are 78 and 88, in either order.
        boolean incrementno_of_interchanges_89 = (stationCodeList.indexOf("89") > 0 && stationCodeList.indexOf("89") < stationCodeList.size() - 1) ? true : false;
        if(incrementno_of_interchanges_89) {
            int i = stationCodeList.indexOf("89");
            int i_0 = i - 1;
            int i_1 = i + 1;
            if(Integer.parseInt(stationCodeList.get(i_0)) == 78 && Integer.parseInt(stationCodeList.get(i_1)) == 88) {
                no_of_interchanges = no_of_interchanges + 1;
            }
            else if(Integer.parseInt(stationCodeList.get(i_0)) == 88 && Integer.parseInt(stationCodeList.get(i_1)) == 78) {
                no_of_interchanges = no_of_interchanges + 1;
            }
        }
        single_route_details.add(String.valueOf(no_of_interchanges));

        // Appended last, so the entry's position matches the loop index in openDialog.
        routeDetails.add(single_route_details);
    }

    /**
     * Splits the path into an airport run (str3) and a normal run (str2) of comma-terminated
     * codes, then prices them with get_fare_airport and get_fare. The result has the form
     * "normal:airport", with 10 taken off the normal fare on discount days.
     */
    private String getFare(ArrayList<String> station_list) {
        int farenormal = 0;
        int fare_airport = 0;
        String str2 = "";
        String str3 = "";

        int i = 0;
        while (i < station_list.size()) {
            // These look-ups run again for every station. station_list.get(1) and get(size - 2)
            // throw on a one-station list; the catch then skips each station, so both fares stay
            // 0.
            String a = station_list.get(i),
                    src_station_code = station_list.get(0),
                    dst_station_code = station_list.get(station_list.size() - 1),
                    isConnectedAirport_src = mDbHelper.isConnectedAirport(Integer.valueOf(src_station_code)),
                    isConnectedAirport_dst = mDbHelper.isConnectedAirport(Integer.valueOf(dst_station_code)),
                    isConnectedAirport_a = mDbHelper.isConnectedAirport(Integer.valueOf(a)),
                    isConnectedAirport_station_code_next = mDbHelper.isConnectedAirport(Integer.valueOf(station_list.get(1))),

                    isConnectedAirport_station_code_prev = mDbHelper.isConnectedAirport(Integer.valueOf(station_list.get(station_list.size() - 2))),
                    connectedStatus = mDbHelper.connectedLines(Integer.valueOf(a));

            try {
                // When both ends are airport-connected, every code goes to str3, and str2 stays
                // empty, so the normal fare is 0.
                if (isConnectedAirport_dst.equalsIgnoreCase("1") && isConnectedAirport_src.equalsIgnoreCase("1")) {
                    str3 = str3 + a + ",";
                    i++;
                }
                else {
                    // Both sides of the || require isConnectedAirport_a to be "1", so the test
                    // reduces to that alone.
                    if (isConnectedAirport_a.equalsIgnoreCase("1") && connectedStatus.contains(",") || isConnectedAirport_a.equalsIgnoreCase("1")) {
                        if (i != 0 && i != station_list.size() - 1) {
                            // A lone str3 entry that is not the previous station is a stale start
                            // from an earlier point, so the run restarts. An empty str3 splits to
                            // [""], and resetting it changes nothing.
                            if (str3.split(",").length == 1
                                    && station_list.indexOf(str3.split(",")[str3.split(",").length - 1]) != (i - 1)) {
                                str3 = "";
                            }

                            // condition1 is true when str3 is empty or its last code is the
                            // previous station, so inner airport stations join only a run that is
                            // unbroken.
                            boolean condition1 = (str3.equalsIgnoreCase("") ? true : (station_list.indexOf(str3.split(",")[str3.split(",").length - 1]) == (i - 1))) ? true : false;
                            // condition2 only starts a new run when the next station is also
                            // airport-connected; an existing run always accepts the station.
                            boolean condition2 = (str3.equalsIgnoreCase("") ? (i == station_list.size() - 1 ? true : (mDbHelper.isConnectedAirport(Integer.valueOf(station_list.get(i + 1))).equals("1") ? true : false)) : true);

                            if (condition1 && condition2) {
                                str3 = str3 + a + ",";
                            }
                        }

                        // An endpoint joins str3 only if its single neighbour is
                        // airport-connected. Endpoints never reach the inner block above.
                        if (i == 0) {
                            if (isConnectedAirport_station_code_next.equalsIgnoreCase("1")) {
                                str3 = str3 + a + ",";
                            }
                        } else if (i == station_list.size() - 1) {
                            if (isConnectedAirport_station_code_prev.equalsIgnoreCase("1")) {
                                str3 = str3 + a + ",";
                            }
                        }
                    }

                    // A station goes on the normal side when it is not airport-connected, or when
                    // it is airport-connected with a comma in connectedLines and is not 156.
                    if ((isConnectedAirport_a.equalsIgnoreCase("1") && connectedStatus.contains(",") && !a.equalsIgnoreCase("156")) || isConnectedAirport_a.equalsIgnoreCase("0")) {

                        if ((isConnectedAirport_a.equalsIgnoreCase("1") && connectedStatus.contains(","))) {
                            if (i != 0 && i != station_list.size() - 1) {
                                // A gap since the last normal code is marked by a "-" prefix. For
                                // example "10,11," followed by station 20 (previous 15) gives
                                // "10,11,-20,".
                                String str2_last = str2.split(",")[str2.split(",").length - 1];
                                String station_code_prev = station_list.get(i - 1);

                                if (!str2_last.equals("") && !str2_last.equals(station_code_prev)) {
                                    str2 = str2 + "-" + a + ",";
                                    i++;
                                    continue;
                                }
                                str2 = str2 + a + ",";
                                i++;
                                continue;
                            }
                            // An airport-connected endpoint is added to the normal run only while
                            // no airport run has started.
                            if (str3 == "") {
                                str2 = str2 + a + ",";
                            }
                        }
                        else {
                            str2 = str2 + a + ",";
                        }
                    }
                    i++;
                }
            }
            catch (Exception e) {
                System.out.println("DATA:x:x: CATCH ::::- " + e.toString());
                // A failure skips only this station; the loop goes on with the next one.
                i++;
            }
        }

        String str1_by_minus[];
        String str_1_0[];
        String str_1_1[];

        // Only the first two "-" pieces are priced: "10,11,12,-20,21," gives get_fare(10,12) +
        // get_fare(20,21).
        if((str2.length() >= 4) && (str2.contains("-"))) {
            str1_by_minus = str2.split("-");

            str_1_0 = str1_by_minus[0].split(",");
            str_1_1 = str1_by_minus[1].split(",");

            int f1 = mDbHelper.get_fare(Integer.parseInt(str_1_0[0]), Integer.parseInt(str_1_0[str_1_0.length - 1]));
            int f2 =  mDbHelper.get_fare(Integer.parseInt(str_1_1[0]), Integer.parseInt(str_1_1[str_1_1.length - 1]));

            farenormal = f1 + f2;
        } else if(str2.length() >= 4) {
            str_1_0 = str2.split(",");

            farenormal = mDbHelper.get_fare(Integer.parseInt(str_1_0[0]), Integer.parseInt(str_1_0[str_1_0.length - 1]));
        }

        String[] str_2;
        // A run under 5 characters, such as "154,", is not priced, so the airport fare stays 0.
        if(str3.length() >= 5) {
            str_2 = str3.split(",");

            System.out.println("DATA:x:x: str3:: " + str3);
            fare_airport = mDbHelper.get_fare_airport(Integer.parseInt(str_2[0]), Integer.parseInt(str_2[str_2.length - 1]));
        }

        // Calendar.MONTH counts from 0 and DAY_OF_WEEK 1 is Calendar.SUNDAY, which the test below
        // relies on.
        Calendar calendar = Calendar.getInstance();
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);

        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Sundays and the 26 Jan, 15 Aug and 2 Oct holidays get a discount
        boolean discount = ( (dayOfWeek == 1) ||
                (dayOfMonth == 26 && month == 0) ||
                (dayOfMonth == 15 && month == 7) ||
                (dayOfMonth == 2 && month == 9) ) ? true : false;

        if(discount) {
            // A fare of 30 becomes 20 on a discount day; fares of 10 or less are left unchanged.
            if (farenormal > 10) {
                farenormal -= 10;
            }
        }

        // The colon-joined form is what getRouteDetails splits; for example 20 and 0 give "20:0".
        return String.valueOf(farenormal) + ":" + String.valueOf(fare_airport);
    }

    /**
     * Fetches the candidate paths for the pair, picks which named routes to offer, saves the pair
     * in the previous-search store and hands off to openDialog. Station names must already exist
     * in the database, because the id lookups below read the cursor directly.
     */
    private void navigateToResult(String src, String dst) {
        // openDialog appends one entry per route, so leftovers from an earlier search would shift
        // the dialog rows out of line with routeNameArray.
        routeDetails.clear();
        int src_id = -1;
        Cursor b = mDbHelper.get_station_id(src);
        if (b != null) {
            src_id = Integer.parseInt(b.getString(b.getColumnIndex("station_id")));
        }
        b.close();
        int dst_id = -1;
        Cursor c = mDbHelper.get_station_id(dst);
        if (c != null) {
            dst_id = Integer.parseInt(c.getString(c.getColumnIndex("station_id")));
        }
        c.close();

        // Each table is queried on its own, so one failing lookup does not stop the others; a
        // failure leaves the field holding its previous value.
        try {
            path_normal = mDbHelper.get_path(src_id, dst_id, "tbl_routematrix");
        } catch (Exception e) {
        }
        try {
            path_airport = mDbHelper.get_path(src_id, dst_id, "tbl_routematrix_airport");
        } catch (Exception e) {
        }
        try {
            path_violet = mDbHelper.get_path(src_id, dst_id, "tbl_routematrix_violet");
        } catch (Exception e) {
        }

        try {
            path_other = mDbHelper.get_path_other(src_id, dst_id);
        } catch (Exception e) {
        }
        String isConnectedAirport_src = mDbHelper.isConnectedAirport(src_id);
        String isConnectedAirport_dst = mDbHelper.isConnectedAirport(dst_id);

        // When both ends are airport-connected, only the airport path is offered. With one route,
        // openDialog goes straight to RouteResult.
        if (isConnectedAirport_src.equalsIgnoreCase("1") && isConnectedAirport_dst.equalsIgnoreCase("1")) {
            try {
                if (prevSearch_route.ifAlreadyExists(src, dst, "tbl_routematrix") == false) {
                    prevSearch_route.addData(src, dst, "tbl_routematrix");
                }
            } catch (Exception e) {
                Toast.makeText(this, "DATA NOT SAVED",
                        Toast.LENGTH_LONG).show();
            }
            ArrayList<String> routeNameArray = new ArrayList<String>();
            ArrayList<String> pathArray = new ArrayList<String>();
            routeNameArray.add("Via Airport Line");
            pathArray.add(path_airport);
            openDialog(src, dst, routeNameArray, pathArray);
        } else if (TextUtils.isEmpty(path_normal)) {
            // No matrix cell for this pair (get_path gives null): the no-route message.
            Toast.makeText(this, "Sorry, we don't have route for these stations.",
                    Toast.LENGTH_SHORT).show();
        } else if (isConnectedAirport_src.equalsIgnoreCase("1") || isConnectedAirport_dst.equalsIgnoreCase("1")) {
            // When one end is airport-connected and the airport path matches the normal one, a
            // single route is offered; otherwise both are.
            if (path_airport.equals(path_normal)) {
                try {
                    if (prevSearch_route.ifAlreadyExists(src, dst, "tbl_routematrix") == false) {
                        prevSearch_route.addData(src, dst, "tbl_routematrix");
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "DATA NOT SAVED",
                            Toast.LENGTH_LONG).show();
                }

                ArrayList<String> routeNameArray = new ArrayList<String>();
                ArrayList<String> pathArray = new ArrayList<String>();
                routeNameArray.add("Via Airport Line");
                pathArray.add(path_airport);

                openDialog(src, dst, routeNameArray, pathArray);
            } else {
                ArrayList<String> routeNameArray = new ArrayList<String>();
                ArrayList<String> pathArray = new ArrayList<String>();
                routeNameArray.add("Via Airport Line");
                routeNameArray.add("Other");
                pathArray.add(path_airport);
                pathArray.add(path_normal);

                try {
                    if (prevSearch_route.ifAlreadyExists(src, dst, "tbl_routematrix") == false) {
                        prevSearch_route.addData(src, dst, "tbl_routematrix");
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "DATA NOT SAVED",
                            Toast.LENGTH_LONG).show();
                }

                openDialog(src, dst, routeNameArray, pathArray);
            }
        } else {
            // One specific stored path, in either direction, is replaced by a fixed alternative
            // path with its own suffix before any other checks.
            if(path_normal.equals("72-73-74-75-76-77-78-89-90-91-92-123-52-53-54-55-56-57-58-59-186-187-188-189-190-191:32.200")) {
                path_normal = "72-73-74-75-76-77-78-89-90-91-92-93-50-94-95-96-97-98-99-100-101-102-103-104-105-106-107-108-195-194-193-192-191:38.948";
            }
            if(path_normal.equals("191-190-189-188-187-186-59-58-57-56-55-54-53-52-123-92-91-90-89-78-77-76-75-74-73-72:32.200")) {
                path_normal = "191-192-193-194-195-108-107-106-105-104-103-102-101-100-99-98-97-96-95-94-50-93-92-91-90-89-78-77-76-75-74-73-72:38.948";
            }

            // From here on path_normal must contain a colon, since split(":")[1] throws otherwise.
            String codes = path_normal.split(":")[0];
            String fare_normal_route = path_normal.split(":")[1];
            String str_1[] = codes.split("-");
            String section = "173-41-174-16-175-176-177-103-178-179-180-181-203-204-205-56-206-127";

            // Checks whether the whole path is a contiguous stretch of the fixed section string,
            // read forwards or backwards.
            boolean containedInLine = section.contains(codes) || "127-206-56-205-204-203-181-180-179-178-103-177-176-175-16-174-41-173".contains(codes) ? true : false;

            // Wrapping each code and the section in dashes matches whole codes only, so "16"
            // cannot match inside "160".
            if (!containedInLine
                    && "-173-41-174-16-175-176-177-103-178-179-180-181-203-204-205-56-206-127-".contains("-" + str_1[0] + "-")
                    && "-173-41-174-16-175-176-177-103-178-179-180-181-203-204-205-56-206-127-".contains("-" + str_1[str_1.length - 1] + "-")) {
                ArrayList<String> routeNameArray = new ArrayList<String>();

                ArrayList<String> pathArray = new ArrayList<String>();
                String str_by_hypen[] = codes.split("-");
                String path_temp = "";

                // The section is cut between the endpoints. For endpoints 16 and 103,
                // removeTillWord gives "16-175-…", and cutting before "103" and appending it gives
                // "16-175-176-177-103".
                if (section.indexOf(str_by_hypen[0]) < (section.indexOf(str_by_hypen[str_by_hypen.length - 1]))) {
                    path_temp = removeTillWord(section, str_by_hypen[0]);
                    int lastItemIndex = path_temp.indexOf(str_by_hypen[str_by_hypen.length - 1]);
                    String str_temp = path_temp.substring(0, lastItemIndex);
                    path_temp = str_temp + str_by_hypen[str_by_hypen.length - 1];
                } else {
                    String reverseSection = "127-206-56-205-204-203-181-180-179-178-103-177-176-175-16-174-41-173";
                    path_temp = removeTillWord(reverseSection, str_by_hypen[0]);
                    int lastItemIndex = path_temp.indexOf(str_by_hypen[str_by_hypen.length - 1]);
                    String str_temp = path_temp.substring(0, lastItemIndex);
                    path_temp = str_temp + str_by_hypen[str_by_hypen.length - 1];
                }
                String path_violet_interlinkedthroughastitutions = "";
                try {
                    // The replace throws NullPointerException when path_violet is null; the catch
                    // then passes path_violet through unchanged.
                    path_violet_interlinkedthroughastitutions = path_violet.replace("52-51-50-49-48-47-8", "52-123-92-122-158-159-160-8");
                } catch (Exception e) {
                    path_violet_interlinkedthroughastitutions = path_violet;
                }

                routeNameArray.add("Route 1");
                routeNameArray.add("Route 2");
                routeNameArray.add("Route 3");

                // The sliced path reuses path_normal's suffix rather than one computed for the
                // slice.
                pathArray.add(path_temp + ":" + fare_normal_route);
                pathArray.add(path_violet_interlinkedthroughastitutions);
                pathArray.add(path_normal);

                try {
                    if (prevSearch_route.ifAlreadyExists(src, dst, "tbl_routematrix") == false) {
                        prevSearch_route.addData(src, dst, "tbl_routematrix");
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "DATA NOT SAVED",
                            Toast.LENGTH_LONG).show();
                }

                openDialog(src, dst, routeNameArray, pathArray);
                // Returning here skips the preference writes at the end, so this case leaves the
                // saved source and destination unchanged.
                return;
            } else if (path_normal.contains("178-103-102-101-100-35-34-13:") || path_normal.contains("13-34-35-100-101-102-103-178:") ? true : false) {
                ArrayList<String> routeNameArray = new ArrayList<String>();
                ArrayList<String> pathArray = new ArrayList<String>();

                String path_violet_interlinked = "";
                String stdt_str = "";
                String edst_str = "";
                // The direction of the segment to swap inside path_violet depends on whether
                // path_violet contains path_normal's suffix string.
                if(path_violet.contains(fare_normal_route)) {
                    stdt_str = "178-103-102-101-100-35-34-13";
                    edst_str = "178-103-177-176-175-16-15-14-13";
                }
                else {
                    stdt_str = "13-34-35-100-101-102-103-178";
                    edst_str = "13-14-15-16-175-176-177-103-178";
                }

                path_violet_interlinked = path_violet.replace(stdt_str, edst_str);

                routeNameArray.add("Route 1");
                routeNameArray.add("Route 2");

                pathArray.add(path_violet_interlinked);
                pathArray.add(path_normal);

                try {
                    if (prevSearch_route.ifAlreadyExists(src, dst, "tbl_routematrix") == false) {
                        prevSearch_route.addData(src, dst, "tbl_routematrix");
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "DATA NOT SAVED",
                            Toast.LENGTH_LONG).show();
                }

                openDialog(src, dst, routeNameArray, pathArray);
            } else if (path_normal.contains("8-47-48-49-50-51-52") || path_normal.contains("52-51-50-49-48-47-8") ? true : false) {
                if (path_other == null || path_other.isEmpty()) {
                    ArrayList<String> routeNameArray = new ArrayList<String>();
                    ArrayList<String> pathArray = new ArrayList<String>();
                    String path_violet_interlinkedthroughastitutions = path_violet.replace("52-51-50-49-48-47-8", "52-123-92-122-158-159-160-8");

                    routeNameArray.add("Via Violet Line");
                    routeNameArray.add("Other");
                    pathArray.add(path_violet_interlinkedthroughastitutions);
                    pathArray.add(path_normal);

                    try {
                        if (prevSearch_route.ifAlreadyExists(src, dst, "tbl_routematrix") == false) {
                            prevSearch_route.addData(src, dst, "tbl_routematrix");
                        }
                    } catch (Exception e) {
                        Toast.makeText(this, "DATA NOT SAVED",
                                Toast.LENGTH_LONG).show();
                    }

                    openDialog(src, dst, routeNameArray, pathArray);
                } else {
                    ArrayList<String> routeNameArray = new ArrayList<String>();
                    ArrayList<String> pathArray = new ArrayList<String>();
                    String path_violet_interlinkedthroughastitutions = path_violet.replace("52-51-50-49-48-47-8", "52-123-92-122-158-159-160-8");

                    System.out.println("Data==-=-=- path_other: " + path_other);
                    // Reverses only the code list and keeps the suffix, so "1-2-3:4.5" becomes
                    // "3-2-1:4.5". getRouteDetails reverses the codes again.
                    List<String> arr = Arrays.asList(path_other.split(":")[0].split("-"));
                    Collections.reverse(arr);
                    String path_other_changed = TextUtils.join("-", arr) + ":" + path_other.split(":")[1];

                    routeNameArray.add("Route 1");
                    routeNameArray.add("Route 2");
                    routeNameArray.add("Route 3");

                    pathArray.add(path_violet_interlinkedthroughastitutions);
                    pathArray.add(path_normal);
                    pathArray.add(path_other_changed);

                    try {
                        if (prevSearch_route.ifAlreadyExists(src, dst, "tbl_routematrix") == false) {
                            prevSearch_route.addData(src, dst, "tbl_routematrix");
                        }
                    } catch (Exception e) {
                        Toast.makeText(this, "DATA NOT SAVED",
                                Toast.LENGTH_LONG).show();
                    }

                    openDialog(src, dst, routeNameArray, pathArray);
                }
            } else if (path_normal.contains("81-82-83-84-85-86-87-88-89-90-91-92-93-50-94-95-96-97-98-99-100-101-102-103-104-105-106-107-108") || path_normal.contains("108-107-106-105-104-103-102-101-100-99-98-97-96-95-94-50-93-92-91-90-89-88-87-86-85-84-83-82-81") ? true : false) {
                ArrayList<String> routeNameArray = new ArrayList<String>();
                ArrayList<String> pathArray = new ArrayList<String>();
                String path_magenta_interlinked_through_airport = "";
                // The longer patterns, with an extra end code, are tried first so the most
                // specific replacement wins. The outer test guarantees that one of the last two
                // fallbacks matches, so the variant is never left empty.
                if(path_normal.contains("161-81-82-83-84-85-86-87-88-89-90-91-92-93-50-94-95-96-97-98-99-100-101-102-103-104-105-106-107-108")) {
                    path_magenta_interlinked_through_airport = path_normal.replace("161-81-82-83-84-85-86-87-88-89-90-91-92-93-50-94-95-96-97-98-99-100-101-102-103-104-105-106-107-108", "161-162-163-164-165-166-167-131-182-183-184-185-59-186-187-188-189-190-191-192-193-194-195-108");
                }
                else if(path_normal.contains("108-107-106-105-104-103-102-101-100-99-98-97-96-95-94-50-93-92-91-90-89-88-87-86-85-84-83-82-81-161")) {
                    path_magenta_interlinked_through_airport = path_normal.replace("108-107-106-105-104-103-102-101-100-99-98-97-96-95-94-50-93-92-91-90-89-88-87-86-85-84-83-82-81-161", "108-195-194-193-192-191-190-189-188-187-186-59-185-184-183-182-131-167-166-165-164-163-162-161");
                }
                else if(path_normal.contains("195-108-107-106-105-104-103-102-101-100-99-98-97-96-95-94-50-93-92-91-90-89-88-87-86-85-84-83-82-81")) {
                    path_magenta_interlinked_through_airport = path_normal.replace("195-108-107-106-105-104-103-102-101-100-99-98-97-96-95-94-50-93-92-91-90-89-88-87-86-85-84-83-82-81", "195-194-193-192-191-190-189-188-187-186-59-185-184-183-182-131-167-166-165-164-163-162-161-81");
                }
                else if(path_normal.contains("81-82-83-84-85-86-87-88-89-90-91-92-93-50-94-95-96-97-98-99-100-101-102-103-104-105-106-107-108-195")) {
                    path_magenta_interlinked_through_airport = path_normal.replace("81-82-83-84-85-86-87-88-89-90-91-92-93-50-94-95-96-97-98-99-100-101-102-103-104-105-106-107-108-195", "81-161-162-163-164-165-166-167-131-182-183-184-185-59-186-187-188-189-190-191-192-193-194-195");
                }
                else if(path_normal.contains("81-82-83-84-85-86-87-88-89-90-91-92-93-50-94-95-96-97-98-99-100-101-102-103-104-105-106-107-108")) {
                    path_magenta_interlinked_through_airport = path_normal.replace("81-82-83-84-85-86-87-88-89-90-91-92-93-50-94-95-96-97-98-99-100-101-102-103-104-105-106-107-108", "81-161-162-163-164-165-166-167-131-182-183-184-185-59-186-187-188-189-190-191-192-193-194-195-108");
                }
                else if(path_normal.contains("108-107-106-105-104-103-102-101-100-99-98-97-96-95-94-50-93-92-91-90-89-88-87-86-85-84-83-82-81")) {
                    path_magenta_interlinked_through_airport = path_normal.replace("108-107-106-105-104-103-102-101-100-99-98-97-96-95-94-50-93-92-91-90-89-88-87-86-85-84-83-82-81", "108-195-194-193-192-191-190-189-188-187-186-59-185-184-183-182-131-167-166-165-164-163-162-161-81");
                }

                routeNameArray.add("Via Magenta Line");
                routeNameArray.add("Other");
                pathArray.add(path_magenta_interlinked_through_airport);
                pathArray.add(path_normal);

                try {
                    if (prevSearch_route.ifAlreadyExists(src, dst, "tbl_routematrix") == false) {
                        prevSearch_route.addData(src, dst, "tbl_routematrix");
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "DATA NOT SAVED",
                            Toast.LENGTH_LONG).show();
                }
                openDialog(src, dst, routeNameArray, pathArray);
            } else if (path_other == null || path_other.isEmpty()) {
                if (path_normal == null || path_normal.isEmpty()) {
                    Toast.makeText(this, "Sorry, we don't have route for these stations.",
                            Toast.LENGTH_SHORT).show();
                } else {

                    try {
                        if (prevSearch_route.ifAlreadyExists(src, dst, "tbl_routematrix") == false) {
                            prevSearch_route.addData(src, dst, "tbl_routematrix");
                        }
                    } catch (Exception e) {
                        Toast.makeText(this, "DATA NOT SAVED",
                                Toast.LENGTH_LONG).show();
                    }

                    ArrayList<String> routeNameArray = new ArrayList<String>();
                    ArrayList<String> pathArray = new ArrayList<String>();
                    routeNameArray.add("Route");
                    pathArray.add(path_normal);
                    openDialog(src, dst, routeNameArray, pathArray);
                }
            } else {
                // path_other is offered as Route 1 after reversing its codes, as in the
                // three-route case above.
                ArrayList<String> routeNameArray = new ArrayList<String>();
                ArrayList<String> pathArray = new ArrayList<String>();
                routeNameArray.add("Route 1");
                routeNameArray.add("Route 2");
                String[] routeArr = path_other.split(":")[0].split("-");
                ArrayList<String> a = new ArrayList<String>(Arrays.asList(routeArr));
                Collections.reverse(a);

                pathArray.add(TextUtils.join("-", a) + ":" + path_other.split(":")[1]);
                pathArray.add(path_normal);

                try {
                    if (prevSearch_route.ifAlreadyExists(src, dst, "tbl_routematrix") == false) {
                        prevSearch_route.addData(src, dst, "tbl_routematrix");
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "DATA NOT SAVED",
                            Toast.LENGTH_LONG).show();
                }

                openDialog(src, dst, routeNameArray, pathArray);
            }
        }

        // commit writes synchronously. ProgressAsyncTask puts these values back into the fields
        // the next time the screen is created.
        sharedPref.edit().putString(Constants.ROUTE_SRC, src).commit();
        sharedPref.edit().putString(Constants.ROUTE_DST, dst).commit();
    }

    /**
     * Opens the database off the main thread and loads station names, then wires the inputs and
     * buttons on the main thread once loading is done.
     */
    public class ProgressAsyncTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                // Must run before any query: every other DataAdapter call in this class depends on
                // it.
                mDbHelper.createDatabase();
                mDbHelper.open();
                Cursor c_stations_name = mDbHelper.get_stations_name();
                if (c_stations_name != null) {
                    // The do-while reads the current row before moving, so get_stations_name must
                    // return a cursor already on its first row. Column 0 goes to stationcode and
                    // column 2 to station.
                    do {
                        stationcode.add(c_stations_name.getString(0));
                        station.add(c_stations_name.getString(2));
                    } while (c_stations_name.moveToNext());
                }
            } catch (Exception e) {
                // A failure is reported to the analytics tracker; the lists may then be empty or
                // only partly filled.
                MyApplication.tracker().send(new HitBuilders.EventBuilder()
                        .setCategory("Delhi Metro")
                        .setAction("EXCEPTION")
                        .setLabel("CATCH - Route - doinbackground - ::: - " + e.getMessage())
                        .build());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                // Both fields share one adapter over the station list.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(Route_BKP.this, android.R.layout.simple_dropdown_item_1line, station);
                // A threshold of 1 shows suggestions after one typed character.
                src.setThreshold(1);
                src.setAdapter(adapter);
                dst.setThreshold(1);
                dst.setAdapter(adapter);
                // Puts back the pair saved by the last navigateToResult, or empty text.
                src.setText(sharedPref.getString(Constants.ROUTE_SRC, ""));
                dst.setText(sharedPref.getString(Constants.ROUTE_DST, ""));
                getroute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        boolean station = false, station1 = false;

                        // Names must match a station exactly, including case and spaces, so only
                        // picks from the suggestions pass this check.
                        for (int i = 0; i <= Route_BKP.this.station.size() - 1; i++) {
                            if (Route_BKP.this.station.get(i).equals(src.getText().toString())) {
                                station = true;
                            }
                            if (Route_BKP.this.station.get(i).equals(dst.getText().toString())) {
                                station1 = true;
                            }

                        }
                        if (station == false) {
                            src.setError("Source station not found. Please select station from suggestion");
                            Toast.makeText(Route_BKP.this,
                                    "Source station not found. Please select station from suggestion",
                                    Toast.LENGTH_LONG).show();
                        } else if (station1 == false) {
                            dst.setError("Destination station not found. Please select station from suggestion");
                            Toast.makeText(Route_BKP.this,
                                    "Destination station not found. Please select station from suggestion",
                                    Toast.LENGTH_LONG).show();
                        } else if (src.getText().toString().trim().equalsIgnoreCase(dst.getText().toString().trim())) {
                            dst.setError("Destination station must be different than the source station");
                            Toast.makeText(Route_BKP.this,
                                    "Destination station must be different than the source station",
                                    Toast.LENGTH_LONG).show();
                        } else {
                            navigateToResult(src.getText().toString(), dst.getText().toString());
                        }

                    }
                });

                // Lists saved searches, newest first, and reruns the full search for the chosen
                // row.
                Button prev_search = (Button) findViewById(R.id.prev_search);
                prev_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click index which refers to this reversed list, so the list and the
                        // adapter rows stay aligned.
                        final ArrayList<ArrayList<String>> allDataTemp = prevSearch_route.getAllData();
                        Collections.reverse(allDataTemp);
                        if (allDataTemp.size() > 0) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(Route_BKP.this);
                            builder.setIcon(R.mipmap.icon);
                            builder.setTitle("Previous Search");
                            final ArrayAdapter<String> m_adapter = new ArrayAdapter<String>(Route_BKP.this,
                                    R.layout.item_prev_search, R.id.txt);
                            for (int i = 0; i < allDataTemp.size(); i++) {

                                // Column 3 of a saved row adds a line label when it contains
                                // "airport", "violet" or "magenta"; columns 1 and 2 are the source
                                // and destination names.
                                if (allDataTemp.get(i).get(3).trim().contains("airport")) {
                                    m_adapter.add(allDataTemp.get(i).get(1) + " -> " + allDataTemp.get(i).get(2)
                                            + " (via Airport Line)");
                                } else if (allDataTemp.get(i).get(3).trim().contains("violet")) {
                                    m_adapter.add(allDataTemp.get(i).get(1) + " -> " + allDataTemp.get(i).get(2)
                                            + " (via Violet Line)");
                                } else if (allDataTemp.get(i).get(3).trim().contains("magenta")) {
                                    m_adapter.add(allDataTemp.get(i).get(1) + " -> " + allDataTemp.get(i).get(2)
                                            + " (via Magenta Line)");
                                } else {
                                    m_adapter.add(allDataTemp.get(i).get(1) + " -> " + allDataTemp.get(i).get(2));
                                }
                            }
                            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                            builder.setAdapter(m_adapter, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // which indexes the reversed list, matching the order the rows
                                    // were added to the adapter.
                                    navigateToResult(allDataTemp.get(which).get(1), allDataTemp.get(which).get(2));
                                }

                            });

                            builder.show();

                        } else {
                            Toast.makeText(
                                    Route_BKP.this,
                                    Route_BKP.this.getResources().getString(
                                            R.string.no_prev_search), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception e) {
                // src and dst are the widget objects here, so the label records their toString
                // output, not the typed text.
                MyApplication.tracker().send(new HitBuilders.EventBuilder()
                        .setCategory("Delhi Metro")
                        .setAction("EXCEPTION")
                        .setLabel("CATCH - Route - onpostexecute - src:::: " + src + "::::dst:::::" + dst + ":::"
                                + " - " + e.getMessage())
                        .build());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
