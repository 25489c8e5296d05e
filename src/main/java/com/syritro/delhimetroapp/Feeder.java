/*
 * Opens a screen titled from the "stationname" intent extra. When ads are not enabled, it builds
 * an adaptive banner sized to the screen width, then starts MetroDataLoader with this activity.
 * Back and Up both finish the activity with a slide-out transition.
 */
package com.syritro.delhimetroapp;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import ads.AdsPreferences;
import base.BaseActivity;
import ui.DisplayUtils;

import java.util.ArrayList;

public class Feeder extends BaseActivity{

	String stationName;
	AdView adView;
	ArrayList items;
	int isFeeder = 0;
	AdsPreferences adsHelper;

	private FrameLayout adContainer;

	/**
	 * setContentView and the toolbar come first, because the title and the ad container are looked
	 * up in that layout.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_feeder_list_item);

		adsHelper = new AdsPreferences(this);

		Window window = this.getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		this.setSupportActionBar(toolbar);
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.getSupportActionBar().setTitle(getIntent().getStringExtra("stationname"));

		adContainer = (FrameLayout) findViewById(R.id.adContainer);
		// The banner is created and added only when isAdsEnabled is false; otherwise the container
		// is hidden below.
		if(!adsHelper.isAdsEnabled()){
			adView = new AdView(this);
			adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
			adContainer.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().build();

			// Determine the screen width to use for the ad width.
			Display display = getWindowManager().getDefaultDisplay();
			DisplayMetrics outMetrics = DisplayUtils.getDisplayMetrics(display);

			float widthPixels = outMetrics.widthPixels;
			float density = outMetrics.density;

			// Converts pixels to dp for the adaptive size, truncating the result. Example: 1080
			// pixels at density 2.75 gives 392.
			int adWidth = (int) (widthPixels / density);

			// Get adaptive ad size for the ad view.
			AdSize adSize  = AdSize
					.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
							this, adWidth);

			// The size is set before loadAd, which needs it.
			adView.setAdSize(adSize);

			adView.loadAd(adRequest);
		}
		if(adsHelper.isAdsEnabled())    adContainer.setVisibility(View.GONE);

		new MetroDataLoader(Feeder.this).execute();
	}

	public Feeder() {
		new ArrayList<>();
	}

	/**
	 * Finishes with the slide animation pair, then calls the superclass handler.
	 */
	@Override
	public void onBackPressed() {
		Log.d("CDA", "onBackPressed Called");
		finish();
		overridePendingTransition(R.anim.activity_slide_in_left, R.anim.activity_slide_out_right);
		super.onBackPressed();
	}

	/**
	 * Returns true without adding items.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * The Up arrow finishes with the same slide transition as Back.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			finish();
			overridePendingTransition(R.anim.activity_slide_in_left,
					R.anim.activity_slide_out_right);

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
