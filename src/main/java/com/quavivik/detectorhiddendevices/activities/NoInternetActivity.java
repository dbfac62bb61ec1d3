/*
 * Shows an offline screen whose retry button starts SplashActivity again.
 */
package com.quavivik.detectorhiddendevices.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.quavivik.detectorhiddendevices.R;

public class NoInternetActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet);

        LinearLayout retryBtn= findViewById(R.id.try_again);

        retryBtn.setOnClickListener(v -> {
            startActivity(new Intent(NoInternetActivity.this, SplashActivity.class));
            // Finishing removes this screen from the back stack, so Back from the relaunched
            // splash does not return to it.
            finish();
        });
    }
}
