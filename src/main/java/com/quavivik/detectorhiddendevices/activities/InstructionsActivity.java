/*
 * Instructions screen with a note button, an FAQ button and a native ad in the normal layout. The
 * manager is kept in a field, so teardown destroys the ad that this screen loaded.
 */
package com.quavivik.detectorhiddendevices.activities;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quavivik.detectorhiddendevices.AdController.adManager.NativeManager;
import com.quavivik.detectorhiddendevices.R;

import app.listeners.MenuClickListener;
import app.listeners.NavigationClickListener;

public class InstructionsActivity extends AppCompatActivity {

    /**
     * Kept so onDestroy destroys the same manager's ad that onCreate loaded.
     */
    private NativeManager nativeManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);

        findViewById(R.id.noteBtn).setOnClickListener(new NavigationClickListener(this, 3));
        findViewById(R.id.faqsBtn).setOnClickListener(new MenuClickListener(this, 2));

        FrameLayout nativeContainer = findViewById(R.id.ad_frame);
        ShimmerFrameLayout shimmerAd = findViewById(R.id.shimmer_ad);
        RelativeLayout adsContainer = findViewById(R.id.ads_container);
        nativeManager = new NativeManager(this);
        // Normal layout, which has a media view; the main screen uses the medium layout.
        nativeManager.createNativeAd(nativeContainer, shimmerAd, adsContainer);
    }

    @Override
    protected void onDestroy() {
        nativeManager.nativeDestroy();
        super.onDestroy();
    }
}
