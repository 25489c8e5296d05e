/*
 * Draws a route as coloured line segments on a faded copy of the metro map and shows it in a
 * SubsamplingScaleImageView. onCreate takes the station codes from the "path" intent extra in
 * reverse order, loads a banner when AdsPreferences.isAdsEnabled() returns false, and starts
 * RouteMapLoadTask on the thread pool. setPointers draws each segment in a colour from
 * LineColors.colors, brightened by adjustColorBrightness, and bends it through bends where the
 * ChartData is enabled. It then puts a marker on every station and centres the view near the
 * middle one.
 */
package com.syritro.delhimetroapp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ads.AdsPreferences;
import ads.ChartData;
import colors.LineColors;

public class RouteMap_Points extends AppCompatActivity {
    SubsamplingScaleImageView mapView;
    /**
     * Holds one ChartData per segment, read at the index of the segment's starting point.
     */
    List bends = new ArrayList();
    List stationCodes = new ArrayList();

    ArrayList xPositions = new ArrayList();
    ArrayList yPositions = new ArrayList();
    List segments = new ArrayList();
    ArrayList junctionFlags = new ArrayList();

    String sourceStation;
    String destinationStation;
    String routePath;
    AdView adView;
    private FrameLayout adContainer;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_route_map);
        Toolbar toolbar = findViewById(R.id.activity_main_toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Route Map");
        sourceStation =  getIntent().getStringExtra("src");
        destinationStation =  getIntent().getStringExtra("dst");
        routePath =  getIntent().getStringExtra("path");
        // Only the part of "path" before the first ':' is used, split on '-' and reversed; for
        // example, "A-B-C:rest" gives [C, B, A]. A missing "path" extra throws here, because split
        // is then called on null.
        List listStations = Arrays.asList(routePath.split(":")[0].split("-"));

        // Arrays.asList returns a fixed-size list, and Collections.reverse can still reorder it
        // because it only swaps elements; stationCodes then replaces its initial empty list.
        Collections.reverse(listStations);
        stationCodes = listStations;
        adContainer = findViewById(R.id.banner_channels);
        AdsPreferences networkChecker = new AdsPreferences(this);
        if (!networkChecker.isAdsEnabled()) {
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
            adContainer.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            DisplayMetrics outMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                    (int) (outMetrics.widthPixels / outMetrics.density));
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
        }
        if (networkChecker.isAdsEnabled()) {
            adContainer.setVisibility(View.GONE);
        }

        new RouteMapLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The coordinate lists are read by index. LineColors.colors needs at least xPositions.size()
     * entries, and bends at least one fewer. Any shortfall throws, is printed, and leaves the map
     * blank.
     */
    static void setPointers(RouteMap_Points routeMap, ArrayList xPositions, ArrayList yPositions, ArrayList junctionFlags) {
        try {
            // The view is looked up again from the layout on every call, so drawing does not
            // depend on an earlier assignment to the field.
            routeMap.mapView = null;
            routeMap.mapView = routeMap.findViewById(R.id.routeImage);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = true;
            options.inScaled = false;
            options.inPreferredConfig = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                    Bitmap.Config.ARGB_8888 : Bitmap.Config.ARGB_4444;
            options.inPurgeable = true;
            Bitmap mapBitmap = BitmapFactory.decodeResource(routeMap.getResources(), R.drawable.map_intact3, options);
            Bitmap intermediatePoint = BitmapFactory.decodeResource(routeMap.getResources(), R.drawable.intermediate_point_1, options);
            Bitmap mutableMapBitmap = mapBitmap.copy(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Bitmap.Config.ARGB_8888 : Bitmap.Config.ARGB_4444,
                    true);
            Canvas canvas = new Canvas(mutableMapBitmap);
            Paint paint = new Paint();
            // Alpha 0xB3 (179 of 255) covers the map with mostly opaque white, so the route lines
            // and markers stand out.
            paint.setColor(0xB3FFFFFF);
            canvas.drawRect(
                    0,
                    0,
                    mutableMapBitmap.getWidth(),
                    mutableMapBitmap.getHeight(),
                    paint
            );
            final List  colorCodes = LineColors.colors;
            // No segment is drawn for the last point, but colorCodes.get(i) is still read for it,
            // which is why the colour list needs xPositions.size() entries.
            for (int i = 0; i < xPositions.size(); i++) {
                Paint linePaint = new Paint();
                linePaint.setAntiAlias(true);
                linePaint.setStrokeCap(Paint.Cap.ROUND);
                linePaint.setStrokeWidth(18);
                linePaint.setColor(routeMap.adjustColorBrightness((String) colorCodes.get(i), 2f));

                if (i != xPositions.size() - 1  ) {
                    // The segment from point i to point i+1 takes the colour at index i+1,
                    // replacing the colour set just above.
                    linePaint.setColor(routeMap.adjustColorBrightness((String) colorCodes.get(i + 1), 2f));
                    // An enabled ChartData bends the segment into two lines through its values[0],
                    // values[1]. The first line starts from the point's own x and y positions.
                    if ( ((ChartData) routeMap.bends.get(i)).isEnabled()) {
                        canvas.drawLine((float) routeMap.xPositions.get(i),
                                (float) routeMap.yPositions.get(i),
                                ((ChartData) routeMap.bends.get(i)).getValues()[0],
                                ((ChartData) routeMap.bends.get(i)).getValues()[1],
                                linePaint);
                        canvas.drawLine(((ChartData) routeMap.bends.get(i)).getValues()[0],
                                ((ChartData) routeMap.bends.get(i)).getValues()[1],
                                (Float) xPositions.get(i + 1),
                                (Float) yPositions.get(i + 1),
                                linePaint);

                    } else {
                        // Positions are unboxed from Float, so any other element type throws
                        // ClassCastException and ends the drawing.
                        canvas.drawLine((float) xPositions.get(i),
                                (float) yPositions.get(i),
                                (float) xPositions.get(i + 1),
                                (float) yPositions.get(i + 1),
                                linePaint);
                    }
                }
            }
            // Markers are drawn in a second pass after every line, so they sit on top of the
            // segments.
            for (int i = 0; i < xPositions.size(); i++) {

                 canvas.drawBitmap(intermediatePoint, ((Float) xPositions.get(i)).floatValue() - (intermediatePoint.getWidth() / 2), ((Float) yPositions.get(i)).floatValue() -  (intermediatePoint.getHeight() / 2), null);


            }

            // With an empty list, the image is still set, but xPositions.get(0) below throws, so
            // the centring step is skipped.
            routeMap.mapView.setImage(ImageSource.bitmap(mutableMapBitmap));
            PointF centerPoint1 = new PointF();
            // The centre is the middle element shifted by 120 and 80 map pixels: with 7 points, 7
            // / 2 picks index 3, and with 6 points, 6 / 2 also picks index 3.
            centerPoint1.set((Float) xPositions.get(xPositions.size() / 2) + 120,
                    (Float) yPositions.get(yPositions.size() / 2) + 80);
            routeMap.mapView.setScaleAndCenter(1.0f,
                    new PointF( centerPoint1.x,  centerPoint1.y));
        }
        catch (Exception e)
        {
            System.out.println("DATA---- :: setPointers: CATCH:::: "+e.getMessage());
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
    /**
     * "#afb2bb" maps directly to "#797a7a". The comparison is exact and case-sensitive, so
     * "#AFB2BB" goes through the HSV path instead.
     */
    public int adjustColorBrightness(String colorCode, float factor) {
        if(colorCode.equals("#afb2bb"))
            return Color.parseColor("#797a7a");
        else {
            // Color.parseColor throws IllegalArgumentException on an unparseable code; inside
            // setPointers, that exception is caught and ends the drawing.
            int color = Color.parseColor(colorCode);
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);

            // Convert to HSV for brightness adjustment
            float[] hsv = new float[3];
            // Only the value component is scaled and capped at 1. With factor 2, a value of 0.4
            // becomes 0.8 and 0.6 becomes 1.0, while hue and saturation stay the same. Only red,
            // green and blue go in, so HSVToColor returns an opaque colour and any alpha in
            // colorCode is lost.
            Color.RGBToHSV(red, green, blue, hsv);

            // Increase brightness
            hsv[2] = Math.min(hsv[2] * factor, 1.0f); // Clamp value to [0, 1]

            // Convert back to RGB and return the new color
            return Color.HSVToColor(hsv);
        }
    }
   

}
