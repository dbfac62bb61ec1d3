/*
 * Connectivity is checked first, so an offline start never sends the remote request; otherwise the
 * callback of GetFirebaseData decides which screen follows. Every path ends in open, which
 * finishes the splash so Back cannot return to it.
 */
package com.quavivik.detectorhiddendevices.activities;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quavivik.detectorhiddendevices.AdController.adManager.OpenAdManager;
import com.quavivik.detectorhiddendevices.AdController.adUtils.GetFirebaseData;
import com.quavivik.detectorhiddendevices.R;

/**
 * Launcher: loads the remote settings, then opens the main screen; without a connection, or when
 * the settings fail to load, it opens the no-internet screen instead.
 */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if (!isConnected()) {
            open(NoInternetActivity.class);
            return;
        }

        new GetFirebaseData().getJsonData(new GetFirebaseData.CallBackOnDataLoaded() {
            @Override
            public void onDataLoaded() {
                // OpenAdManager is set up only on this path, after the data has loaded and before
                // the main screen opens.
                OpenAdManager.getInstance(SplashActivity.this);
                open(MainActivity.class);
            }

            @Override
            public void onErrorResponse(String error) {
                open(NoInternetActivity.class);
            }
        });
    }

    private boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network counts as offline, the same as one that is not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
        finish();
    }
}
