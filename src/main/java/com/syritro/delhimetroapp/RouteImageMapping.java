/*
 * Draws a chosen route on the metro map image. onCreate reads the source, destination and path
 * arguments, and onCreateView clears three coordinate lists and starts a background task that
 * fills them from the local database. The first colon-separated part of the path is split on '-'
 * into station keys, reversed, and mapped to English names, then to map x/y points and a junction
 * flag. onPostExecute calls setPointers on the main thread, which tints the map, draws a marker at
 * each point and puts the result in the zoomable image view.
 */
package com.syritro.delhimetroapp;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.syritro.delhimetroapp.db.DataAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.StringTokenizer;

public class RouteImageMapping extends Fragment {
    /**
     * The fragment must be created with an arguments bundle, or onCreate throws when reading it.
     */
    String dst_str, src_str, path;
    TouchImageView imageView;
    /**
     * Parallel lists with one entry per station in drawing order. The task appends to them and
     * setPointers only reads them.
     */
    ArrayList<Float> xcode = new ArrayList<Float>();
    ArrayList<Float> ycode = new ArrayList<Float>();
    ArrayList<String> junc = new ArrayList<String>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        src_str = bundle.getString("src");
        dst_str = bundle.getString("dst");
        path = bundle.getString("path");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.route_image_mapping_fragment, container, false);
        imageView = view.findViewById(R.id.img);
        // Lets the user zoom up to 8x; setPointers starts the view at 1.5x.
        imageView.setMaxZoom(8f);
        // A view made again (e.g. back from the back stack) starts from empty lists.
        xcode.clear();
        ycode.clear();
        junc.clear();

        // On the thread pool the task can run alongside other AsyncTasks instead of waiting in the
        // serial queue. The "" argument is not read by doInBackground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            new ProgressAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");

        } else {

            new ProgressAsyncTask().execute();
        }
        return view;
    }

    public class ProgressAsyncTask extends AsyncTask<String, Integer, String> {

        protected String doInBackground(String... params) {

            ArrayList<String> totalstations = new ArrayList<>();
            ArrayList<String> stationenglish = new ArrayList<>();
            int srccode = 0, dstcode = 0;
            try {
                // createDatabase runs before open on each load.
                DataAdapter myDbHelper = new DataAdapter(getActivity());
                myDbHelper.createDatabase();
                myDbHelper.open();

                // The source and destination ids are only used in the exception event label; an
                // unknown name leaves its id at 0.
                Cursor res_srccode = myDbHelper.get_station_id(src_str);
                if (res_srccode != null && res_srccode.getCount() > 0) {
                    srccode = Integer.parseInt(res_srccode.getString(0));
                }
                if (res_srccode != null) res_srccode.close();
                Cursor res_dstcode = myDbHelper.get_station_id(dst_str);
                if (res_dstcode != null && res_dstcode.getCount() > 0) {
                    dstcode = Integer.parseInt(res_dstcode.getString(0));
                }
                if (res_dstcode != null) res_dstcode.close();

                // Only the part before the first ':' is used. For example "12-15-20:x" becomes
                // keys 12, 15, 20, which after reversal are drawn in the order 20, 15, 12.
                String[] stationarray = path.split(":");

                StringTokenizer multiTokenizer = new StringTokenizer(stationarray[0], "-");
                while (multiTokenizer.hasMoreElements()) {
                    totalstations.add(multiTokenizer.nextElement().toString());
                }

                Collections.reverse(totalstations);

                for (int i = 0; i < totalstations.size(); i++) {
                    // Index 1 of the returned station info is the name that get_xy_cord looks up.
                    ArrayList<String> s = myDbHelper.get_stationinfo(totalstations.get(i));
                    stationenglish.add(s.get(1));
                }

                for (int i = 0; i < stationenglish.size(); i++) {
                    //get co ordinates
                    HashMap<String, String> hashmap = myDbHelper.get_xy_cord(stationenglish.get(i));
                    // Any exception ends the loading and is sent as an analytics event. Entries
                    // appended before it remain in the lists and still go to setPointers.
                    xcode.add(Float.parseFloat(hashmap.get("x_cord")));
                    ycode.add(Float.parseFloat(hashmap.get("y_cord")));
                    junc.add(hashmap.get("is_junction"));
                }
            } catch (Exception ex) {
                System.out.println("RouteImageMapping=-=- CATCH:::: " + ex.getMessage());
                MyApplication.tracker().send(new HitBuilders.EventBuilder()
                        .setCategory("Delhi Metro")
                        .setAction("EXCEPTION")
                        .setLabel("CATCH - RouteImageMapping - onpostexecute - src:::: " + srccode
                                + "::::dst:::::" + dstcode + "::: - " + ex.getMessage())
                        .build());
            }
            // The result is not used; onPostExecute reads the fields instead.
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // Runs on the main thread, so the image view can be updated here.
                setPointers(xcode, ycode, junc);
            } catch (Exception ex) {
            }

        }
    }

    private void setPointers(ArrayList<Float> xcode, ArrayList<Float> ycode, ArrayList<String> junc) {
        try {
            // inScaled false keeps the resource at its own pixel size on every screen density, so
            // database coordinates land on the same map pixels.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = true;
            options.inScaled = false;
            // Below Android O the 4444 config uses 2 bytes per pixel instead of 4.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            } else {
                options.inPreferredConfig = Bitmap.Config.ARGB_4444;
            }
            options.inPurgeable = true;
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.metromap, options);
            Bitmap markerbitmap = BitmapFactory.decodeResource(getResources(), R.drawable.src, options);
            Bitmap mid = BitmapFactory.decodeResource(getResources(), R.drawable.mid, options);
            Bitmap mid_junc = BitmapFactory.decodeResource(getResources(), R.drawable.mid_junc, options);
            Bitmap dstmarkerbitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dst, options);

            Bitmap bitmap1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Canvas needs a mutable bitmap, and a decoded resource is not mutable, hence the
                // copy before drawing.
                bitmap1 = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            } else {
                bitmap1 = bitmap.copy(Bitmap.Config.ARGB_4444, true);
            }
            Canvas canvas = new Canvas(bitmap1);
            // A 0x80-alpha white layer is drawn over the whole map first, so the markers drawn
            // after it sit above the tint.
            int color = Color.parseColor("#80ffffff");
            canvas.drawColor(color, PorterDuff.Mode.SRC_OVER);
            for (int i = 0; i < xcode.size(); i++) {
                // Index 0 gets the source marker and the last index the destination marker. A
                // one-station list draws only the source marker. Each marker is centred on its
                // point, e.g. a 40 px wide marker at x=300 starts at x=280.
                if (i == 0) {
                    //src
                    canvas.drawBitmap(markerbitmap, xcode.get(i) - (markerbitmap.getWidth() / 2), ycode.get(i) - markerbitmap.getHeight() / 2, null);
                } else if (i == xcode.size() - 1) {
                    //dst
                    canvas.drawBitmap(dstmarkerbitmap, xcode.get(i) - (dstmarkerbitmap.getWidth() / 2), ycode.get(i) - dstmarkerbitmap.getHeight() / 2, null);
                } else {
                    // Middle stations use the junction marker when their flag, trimmed, equals "1"
                    // ignoring case.
                    if (junc.get(i).trim().equalsIgnoreCase("1")) {
                        //junction
                        canvas.drawBitmap(mid_junc, xcode.get(i) - (mid_junc.getWidth() / 2), ycode.get(i) - mid_junc.getHeight() / 2, null);
                    } else {
                        //mid
                        canvas.drawBitmap(mid, xcode.get(i) - (mid.getWidth() / 2), ycode.get(i) - mid.getHeight() / 2, null);
                    }
                }
            }
            // Set the bitmap only after every marker has been drawn.
            imageView.setAdjustViewBounds(true);
            imageView.setImageBitmap(bitmap1);
            imageView.setZoom(1.5f);
        } catch (Exception ex) {
            System.out.println("RouteImageMapping=-=- setPointers: CATCH:::: " + ex.getMessage());
            MyApplication.tracker().send(new HitBuilders.EventBuilder()
                    .setCategory("Delhi Metro")
                    .setAction("EXCEPTION")
                    .setLabel("CATCH - RouteImageMapping - onpostexecute - setpointer:::: " + ex.getMessage())
                    .build());
        }
    }
}
