/*
 * Shows a route on the metro map. onCreate reads the "src", "dst" and "path" intent extras, loads
 * an adaptive banner and starts RouteMapLoadTask on the thread pool. setPointers paints start,
 * end, interchange and intermediate markers at the given pixel positions onto a faded copy of the
 * map bitmap, then hands the result to the zoomable TouchImageView. The banner here is loaded
 * without any AdsPreferences check, and onDestroy releases it.
 */
package com.syritro.delhimetroapp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class RouteMap extends AppCompatActivity {
    TouchImageView mapView;
    ArrayList xPositions = new ArrayList();
    ArrayList yPositions = new ArrayList();
    ArrayList junctionFlags = new ArrayList();
    String sourceStation;
    String destinationStation;
    String routePath;
    private FrameLayout adContainer;

    AdView adView;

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

        adContainer = findViewById(R.id.banner_channels);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // The width in dp is the pixel width divided by density, so the banner spans the full
        // screen width in the current orientation.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                (int) (outMetrics.widthPixels / outMetrics.density));
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

        mapView = findViewById(R.id.routeImage);
        // Zoom is capped at 8.0, and setPointers later sets an initial zoom of 1.5.
        mapView.setMaxZoom(8.0f);
        new RouteMapLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});
    }

    /**
     * xPositions and yPositions hold each station's x and y pixel positions on the map, and
     * junctionFlags holds its interchange flag. All three are read by the same index, so they must be
     * the same length. Any exception is printed, the map is left unset and a toast tells the user.
     */
    static void  setPointers(RouteMap routeMap, ArrayList xPositions, ArrayList yPositions, ArrayList junctionFlags) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = true;
            // With inScaled false, the map decodes at its resource pixel size, so the stored
            // station positions land on the same pixels at any screen density.
            options.inScaled = false;
            // API 26 and above decode as ARGB_8888, while older versions use ARGB_4444, which
            // takes half the memory per pixel.
            options.inPreferredConfig = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                    Bitmap.Config.ARGB_8888 : Bitmap.Config.ARGB_4444;
            options.inPurgeable = true;
            Bitmap mapBitmap = BitmapFactory.decodeResource(routeMap.getResources(), R.drawable.map_intact3, options);
            Bitmap startPoint = BitmapFactory.decodeResource(routeMap.getResources(), R.drawable.ic_source, options);
            Bitmap intermediatePoint = BitmapFactory.decodeResource(routeMap.getResources(), R.drawable.ic_interim_point, options);
            Bitmap interchangePoint = BitmapFactory.decodeResource(routeMap.getResources(), R.drawable.ic_iterchange_point, options);
            Bitmap endPoint = BitmapFactory.decodeResource(routeMap.getResources(), R.drawable.ic_destination, options);
            // Decoded bitmaps are immutable and a Canvas can draw only into a mutable one, so the
            // map is copied with isMutable set to true before drawing.
            Bitmap mutableMapBitmap = mapBitmap.copy(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Bitmap.Config.ARGB_8888 : Bitmap.Config.ARGB_4444,
                     true);
            Canvas canvas = new Canvas(mutableMapBitmap);
            // Blending a half-transparent white (alpha 0x80) over the whole map fades it so the
            // markers stand out.
            canvas.drawColor(Color.parseColor("#80ffffff"), PorterDuff.Mode.SRC_OVER);
            int index = 0;
            while (true) {
                // An empty list draws no markers, and the faded map is still set on the view.
                if (index >= xPositions.size()) {

                    break;
                }
                // Index 0 gets the start marker and the last index gets the end marker, so a
                // one-station list shows only the start marker. Each marker is centred on its
                // point by subtracting half its width and height using integer division; for
                // example, a 45 px wide icon is shifted 22 px.
                if (index == 0) {
                    canvas.drawBitmap(startPoint, ((Float) xPositions.get(index)).floatValue() - (startPoint.getWidth() / 2), ((Float) yPositions.get(index)).floatValue() - (startPoint.getHeight() / 2), null);
                } else if (index == xPositions.size() - 1) {
                    canvas.drawBitmap(endPoint, ((Float) xPositions.get(index)).floatValue() - (endPoint.getWidth() / 2), ((Float) yPositions.get(index)).floatValue() - (endPoint.getHeight() / 2), null);
                } else {
                    // A middle station gets the interchange marker only when its flag, once
                    // trimmed, equals "1", so " 1 " also counts; a null or any other flag gets the
                    // intermediate marker. Position entries must be Float and flags must be
                    // String, or the cast throws.
                    if (junctionFlags.get(index) == null) {
                        canvas.drawBitmap(intermediatePoint, ((Float) xPositions.get(index)).floatValue() - (intermediatePoint.getWidth() / 2), ((Float) yPositions.get(index)).floatValue() -  (intermediatePoint.getHeight() / 2), null);
                    } else if (((String) junctionFlags.get(index)).trim().equalsIgnoreCase("1")) {
                        canvas.drawBitmap(interchangePoint, ((Float) xPositions.get(index)).floatValue() - (interchangePoint.getWidth() / 2), ((Float) yPositions.get(index)).floatValue() - (interchangePoint.getHeight() / 2), null);
                    } else {
                        canvas.drawBitmap(intermediatePoint, ((Float) xPositions.get(index)).floatValue() - (intermediatePoint.getWidth() / 2), ((Float) yPositions.get(index)).floatValue() - (intermediatePoint.getHeight() / 2), null);
                    }

                }
                index++;
            }
            routeMap.mapView.setImageBitmap(mutableMapBitmap);
            routeMap.mapView.setZoom(1.5f);
        }
        catch (Exception e)
        {
            System.out.println("DATA---- :: setPointers: CATCH:::: "+e.getMessage());
            Toast.makeText(routeMap, "Sorry, the route map could not be drawn.", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        // adView is released before super.onDestroy, and the null check covers an onCreate that
        // stopped before the banner was created.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
