/*
 * Home screen: the detector, instructions and tips buttons go through openAfterAd, which may place
 * an interstitial before the screen, and the settings button goes through MenuClickListener. A
 * medium native ad fills the ad slot. AdsTest checks this flow: the screen is never started before
 * the ad has closed or failed.
 */
package com.quavivik.detectorhiddendevices.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quavivik.detectorhiddendevices.AdController.adListeners.InterstitialListener;
import com.quavivik.detectorhiddendevices.AdController.adManager.InterstitialManager;
import com.quavivik.detectorhiddendevices.AdController.adManager.NativeManager;
import com.quavivik.detectorhiddendevices.AdController.adUtils.AdCounter;
import com.quavivik.detectorhiddendevices.R;

import app.listeners.MenuClickListener;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.settingsBtn).setOnClickListener(new MenuClickListener(this, 3));
        findViewById(R.id.detectorBtn).setOnClickListener(v -> openAfterAd(DetectorDevicesActivity.class));
        findViewById(R.id.instructionsBtn).setOnClickListener(v -> openAfterAd(InstructionsActivity.class));
        findViewById(R.id.tipsBtn).setOnClickListener(v -> openAfterAd(TipsAndTricksActivity.class));

        FrameLayout nativeContainer = findViewById(R.id.ad_frame);
        ShimmerFrameLayout shimmerAd = findViewById(R.id.shimmer_ad);
        RelativeLayout adsContainer = findViewById(R.id.ads_container);
        // Medium layout, without the media view of the normal one.
        new NativeManager(this).createNativeAdMedium(nativeContainer, shimmerAd, adsContainer);
    }

    /**
     * Every Nth tap (the configured interstitial interval) shows an interstitial first, and the screen
     * opens once it closes; a failed load reports closed too.
     */
    private void openAfterAd(Class<?> screen) {
        // AdCounter picks showAd or skipAd for each tap; with an interval of 2, as in AdsTest, the
        // first tap skips and the second shows the ad.
        AdCounter.getInstance().incrementCounter(new AdCounter.ShowTheAd() {
            @Override
            public void showAd() {
                // The screen starts only from onAdClosed, so while the interstitial is up nothing
                // opens; AdsTest also expects the screen when the network is unknown or the
                // settings are null.
                InterstitialManager.getInstance(MainActivity.this).loadAndShowInterstitial(new InterstitialListener() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(MainActivity.this, screen));
                    }
                });
            }

            @Override
            public void skipAd() {
                // Taps that do not reach the interval open the screen at once.
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
