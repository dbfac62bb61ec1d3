/*
 * Detector menu with four buttons to the detection modes: three go through the app's click
 * listeners, while the graph button starts DetectByGraphActivity directly, without any ad step. A
 * banner fills the ad slot.
 */
package com.quavivik.detectorhiddendevices.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quavivik.detectorhiddendevices.AdController.adManager.BannerManager;
import com.quavivik.detectorhiddendevices.R;

import app.listeners.DialogClickListener;
import app.listeners.MenuClickListener;
import app.listeners.NavigationClickListener;

public class DetectorDevicesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detector_devices);

        findViewById(R.id.sensorBtn).setOnClickListener(new NavigationClickListener(this, 2));
        findViewById(R.id.meterBtn).setOnClickListener(new DialogClickListener(this, 2));
        findViewById(R.id.deepScanBtn).setOnClickListener(new MenuClickListener(this, 1));
        findViewById(R.id.graphBtn).setOnClickListener(v -> startActivity(new Intent(this, DetectByGraphActivity.class)));

        FrameLayout bannerContainer = findViewById(R.id.ad_frame);
        ShimmerFrameLayout shimmerAd = findViewById(R.id.shimmer_ad);
        RelativeLayout adsContainer = findViewById(R.id.ads_container);
        // The manager gets the frame, a shimmer placeholder and the slot around them; AdsTest
        // shows the shimmer hidden after a load and the slot hidden after a failure.
        BannerManager.getInstance(this).createBannerAd(bannerContainer, shimmerAd, adsContainer);
    }

    @Override
    protected void onDestroy() {
        // The manager is looked up again with this screen rather than kept in a field.
        BannerManager.getInstance(this).bannerDestroy();
        super.onDestroy();
    }
}
