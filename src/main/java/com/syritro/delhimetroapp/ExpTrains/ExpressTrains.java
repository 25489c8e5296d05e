/*
 * Lets the user choose a source and destination station for an express-train lookup and opens the
 * TrainsList screen with their names and codes. onCreate loads the station list once from the
 * DataAdapter database and shares it with the autocomplete fields and the search check. onCreate
 * also restores the last pair from SharedPreferences and sets up the PrevSearch_ExpTrains history
 * table. Each valid search saves the pair both as the last pair and as a history row. The History
 * dialog replays a saved row the same way, so the listeners rely on the fields that onCreate sets.
 */
package com.syritro.delhimetroapp.ExpTrains;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.syritro.delhimetroapp.Prev_Search_DB.PrevSearch_ExpTrains;
import com.syritro.delhimetroapp.R;

import app.db.DataAdapter;
import ads.AdsManager;
import ads.AdsPreferences;
import adapter.StationSuggestionAdapter;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;

public class ExpressTrains extends AppCompatActivity {

    SharedPreferences prefs;
    Button searchButton, historyButton;
    AutoCompleteTextView sourceInput,destInput;
    AdsPreferences adManager;

    /**
     * Overwritten from the two input fields on every Search click, before any validation runs.
     */
    String sourceName = null, destName = null;
    PrevSearch_ExpTrains dbHelper;
    /**
     * Stays null until the mode 1 review request succeeds, and onBackPressed picks its close path
     * from it.
     */
    ReviewInfo reviewInfo;


    @Override
    public void onBackPressed() {
        // Without review info the default back handling runs; once it is present the activity is
        // closed directly with finish().
        if (reviewInfo == null) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    private class SourceClearTouchListener implements View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Index 2 of getCompoundDrawables() is the end (right) icon, and it must be set or
                // this lookup fails. With getRight() 600 and an icon 48 wide, a press at x ≥ 552
                // clears the field and consumes the event.
                if (event.getX() >= (sourceInput.getRight() - sourceInput.getCompoundDrawables()[2].getBounds().width())) {
                    sourceInput.getText().clear();
                    return true;
                }
            }
            return false;
        }
    }

    private class DestinationClearTouchListener implements View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Same end-icon test as the source field, but the press position here comes from
                // the screen-relative getRawX().
                if (event.getRawX() >= (destInput.getRight() - destInput.getCompoundDrawables()[2].getBounds().width())) {

                    destInput.getText().clear();
                    return true;
                }
            }
            return false;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_trains);

        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle(getResources().getString(R.string.label_exp_trains));
            getDelegate().setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            adManager = new AdsPreferences(this);
        // Holds the last searched pair under exp_trains_src and exp_trains_dst, which are written
        // by both search paths.
        prefs = getSharedPreferences("bangluru_metro",MODE_PRIVATE);
        dbHelper = new PrevSearch_ExpTrains(this);
        // The table must exist before the History button runs its raw select on ps_exp_trains.
        dbHelper.createRouteTable();


        /**************************** ADS VIEW **************************/
            AdView adView = findViewById(R.id.adMobView);


            // An ad is requested only when isAdsEnabled() is false; when it is true the view is
            // set to GONE so it takes no space. Blocking descendant focus stops the ad view from
            // taking focus.
            if (!adManager.isAdsEnabled()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                adView.loadAd(adRequest);
            }

            if (adManager.isAdsEnabled()) {
                adView.setVisibility(View.GONE);
            }

/************************************************************************************/


        DataAdapter dataAdapter = new DataAdapter(this);
        // The database is created and opened before getStationList and closed at once after it, so
        // the list is the only data kept.
        dataAdapter.createDatabase();
        dataAdapter.open();


        // mode 1: keep the review info once the request succeeds
        ReviewManagerFactory.create(this).requestReviewFlow().addOnCompleteListener(new ReviewResultListener(this, 1));


        searchButton = (Button) findViewById(R.id.button_search);
        historyButton = (Button) findViewById(R.id.button_history);

        LinearLayout adsLayout = (LinearLayout) findViewById(R.id.adslayout);
        TextView privacyPolicy = (TextView) findViewById(R.id.view_privacy_policy);
        RecyclerView stnList = (RecyclerView) findViewById(R.id.stns_List);
        sourceInput = (AutoCompleteTextView) findViewById(R.id.input_source);
        sourceInput.setOnTouchListener(new SourceClearTouchListener());
        // A blank saved value leaves the field as it is instead of filling it with whitespace.
        if(!prefs.getString("exp_trains_src","").trim().isEmpty()){
            sourceInput.setText(prefs.getString("exp_trains_src",""));
        }
        destInput = (AutoCompleteTextView) findViewById(R.id.input_destination);
        destInput.setText((prefs.getString("dst","")));

        destInput.setOnTouchListener(new DestinationClearTouchListener());
        if(!prefs.getString("exp_trains_dst","").trim().isEmpty()){
            destInput.setText(prefs.getString("exp_trains_dst",""));
        }



        // This one list feeds both dropdowns and the exact-match check in SearchClickListener, so
        // suggestions and validation always agree.
        ArrayList<String> stationList = dataAdapter.getStationList();
        dataAdapter.close();

        try {
            StationSuggestionAdapter adapter = new StationSuggestionAdapter(ExpressTrains.this,R.layout.exp_item_layout,stationList);
            // A threshold of 1 shows suggestions after the first typed character.
            sourceInput.setThreshold(1);
            sourceInput.setAdapter(adapter);
            destInput.setThreshold(1);
            destInput.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }

        searchButton.setOnClickListener(new SearchClickListener(stationList));
        historyButton.setOnClickListener(new HistoryClickListener());

        RecyclerView secondList = (RecyclerView) findViewById(2131230967);
        FrameLayout frameLayout = (FrameLayout) findViewById(2131230941);
        } catch (Exception e) {
        }

    }


    private class SearchClickListener implements View.OnClickListener {

        /**
         * The station names used to reject any input that is not exactly one entry of the list.
         */
        final ArrayList stations;

        SearchClickListener(ArrayList stations) {
            this.stations = stations;
        }

        public void onClick(View v) {
            sourceName = sourceInput.getText().toString();
            destName = destInput.getText().toString();

            // The checks run in this order: blank source, blank destination, identical names,
            // unknown source, unknown destination. Only the first failing check shows its toast.
            if (sourceName.trim().isEmpty()) {
                Toast.makeText(ExpressTrains.this, ExpressTrains.this.getResources().getString(R.string.error_enter_sourcce), Toast.LENGTH_LONG).show();

            } else if (destName.trim().isEmpty()) {
                Toast.makeText(ExpressTrains.this, ExpressTrains.this.getResources().getString(R.string.error_enter_destination), Toast.LENGTH_LONG).show();

            } else if (sourceName.equals(destName)) {
                Toast.makeText(ExpressTrains.this, ExpressTrains.this.getResources().getString(R.string.error_source_dstn_same), Toast.LENGTH_LONG).show();

            } else {

                // indexOf uses equals on the untrimmed text, so the input must match a list entry
                // exactly, as choosing a suggestion does.
                int sourceIndx = stations.indexOf(sourceName);

                int destIndx = stations.indexOf(destName);
                if (sourceIndx == -1) {
                    Toast.makeText(ExpressTrains.this, ExpressTrains.this.getResources().getString(R.string.error_wrong_station_source), Toast.LENGTH_LONG).show();

                } else if (destIndx == -1) {
                    Toast.makeText(ExpressTrains.this, ExpressTrains.this.getResources().getString(R.string.error_wrong_station_destination), Toast.LENGTH_LONG).show();

                } else {

                    // commit() writes synchronously, so onCreate restores the trimmed pair the
                    // next time the screen opens.
                    prefs.edit().putString("exp_trains_src", sourceName.trim()).commit();

                    prefs.edit().putString("exp_trains_dst", destName.trim()).commit();

                    try {

                        // The existence check keeps each pair in the history once. A JSONException
                        // shows a toast but does not stop the search.
                        if (!dbHelper.ifAlreadyExists(sourceName.trim(), destName.trim())) {
                            dbHelper.addData(sourceName.trim(), destName.trim());
                        }
                    }catch (JSONException e){
                        Toast.makeText(ExpressTrains.this,"DATA NOT SAVED",Toast.LENGTH_LONG).show();
                    }

                    // The code is the trimmed text before the first hyphen, so "ABC - Some
                    // Station" gives "ABC". The name must contain a hyphen, or substring gets -1
                    // and throws.
                    String source_code = sourceName.trim().substring(0, sourceName.trim().indexOf("-")).trim();
                    String dest_code = destName.trim().substring(0, destName.trim().indexOf("-")).trim();

                    Intent mainIntent = new Intent(ExpressTrains.this, com.syritro.delhimetroapp.ExpTrains.Pages.TrainsList.class);
                    mainIntent.putExtra("source_name", sourceName.trim());
                    mainIntent.putExtra("dest_name", destName.trim());

                    mainIntent.putExtra("source_code", source_code);
                    mainIntent.putExtra("dest_code", dest_code);


                    startActivity(mainIntent);

                    // The interstitial is requested after the TrainsList activity has started.
                    AdsManager.showInterstitial(ExpressTrains.this);

                }
            }

        }
    }

    private class HistoryClickListener implements View.OnClickListener {

        HistoryClickListener() {
        }

        public void onClick(View v) {
            ArrayList<ArrayList<String>> result = new ArrayList<ArrayList<String>>();
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Each row becomes a list of sno, src and dst in that order. The dialog and
            // RouteSelectListener read indexes 1 and 2 of these lists.
            Cursor c = db.rawQuery("select * from ps_exp_trains",null);
            c.moveToFirst();

            // With no rows, moveToFirst leaves the cursor after the end, so the loop never runs
            // and the empty-history toast follows.
            while(!c.isAfterLast()){
                ArrayList<String> data = new ArrayList<String>();

                data.add(c.getString(c.getColumnIndex("sno")));
                data.add(c.getString(c.getColumnIndex("src")));
                data.add(c.getString(c.getColumnIndex("dst")));

                result.add(data);
                c.moveToNext();
            }
            c.close();

            ArrayList<ArrayList<String>> entries = (ArrayList<ArrayList<String>>) result.clone();

            // newest searches first
            Collections.reverse(entries);

            if(entries.size()>0){

                AlertDialog.Builder builder = new AlertDialog.Builder(ExpressTrains.this);
                builder.setIcon(2131558401);
                String title = ExpressTrains.this.getResources().getString(R.string.history_title);
                builder.setTitle(title);

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(ExpressTrains.this, 2131427407, 2131231283);
                for(int i=0;i<entries.size();i++){

                    // Item i is labelled "src -> dst" from entries item i, so list positions match
                    // entries indexes.
                    adapter.add(entries.get(i).get(1)+" -> "+entries.get(i).get(2));
                }
                builder.setNegativeButton("Cancel", new DismissClickListener());
                // The click position passed to the listener is used as an index into this same
                // reversed list.
                builder.setAdapter(adapter, new RouteSelectListener(entries));

                builder.create().show();
            } else {
                Toast.makeText(ExpressTrains.this,ExpressTrains.this.getResources().getString(R.string.error_empty_history),Toast.LENGTH_LONG).show();
            }
        }
    }

    private class RouteSelectListener implements DialogInterface.OnClickListener {

        final ArrayList entries;

        RouteSelectListener(ArrayList entries) {
            this.entries = entries;
        }

        /**
         * The chosen pair becomes the last search for the next onCreate. It gets the same
         * hyphen-based code extraction and launch as a new search, but is not added to history
         * again.
         */
        public void onClick(DialogInterface dialog, int which) {
            prefs.edit().putString("exp_trains_src", (String) ((ArrayList) entries.get(which)).get(1)).commit();
            prefs.edit().putString("exp_trains_dst", (String) ((ArrayList) entries.get(which)).get(2)).commit();

            String source_code = ((ArrayList) entries.get(which)).get(1).toString().trim().substring(0, ((ArrayList) entries.get(which)).get(1).toString().trim().indexOf("-")).trim();
            String dest_code = ((ArrayList) entries.get(which)).get(2).toString().trim().substring(0, ((ArrayList) entries.get(which)).get(2).toString().trim().indexOf("-")).trim();

            Intent mainIntent = new Intent(ExpressTrains.this,com.syritro.delhimetroapp.ExpTrains.Pages.TrainsList.class);

            mainIntent.putExtra("source_name", ((ArrayList) entries.get(which)).get(1).toString().trim());
            mainIntent.putExtra("dest_name",  ((ArrayList) entries.get(which)).get(2).toString().trim());

            mainIntent.putExtra("source_code",source_code);
            mainIntent.putExtra("dest_code", dest_code);


            startActivity(mainIntent);
            AdsManager.showInterstitial(ExpressTrains.this);
        }
    }

    private class DismissClickListener implements DialogInterface.OnClickListener {

        DismissClickListener() {
        }

        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The up arrow enabled in onCreate closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

}
