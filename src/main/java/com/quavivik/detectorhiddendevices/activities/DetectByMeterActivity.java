/*
 * Meter screen: each reading sets meterLevel to the strength rounded to whole microtesla, so 47.6
 * µT shows as 48.
 */
package com.quavivik.detectorhiddendevices.activities;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.quavivik.detectorhiddendevices.R;
import com.quavivik.detectorhiddendevices.utils.MagneticSensor;

public class DetectByMeterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detect_by_meter);

        ProgressBar meterLevel = findViewById(R.id.meterLevel);
        // Values above the bar's maximum are clamped by ProgressBar.
        getLifecycle().addObserver(new MagneticSensor(this, findViewById(R.id.meterValue),
                strength -> meterLevel.setProgress(Math.round(strength))));
    }
}
