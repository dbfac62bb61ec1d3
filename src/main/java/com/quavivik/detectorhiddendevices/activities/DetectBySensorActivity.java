/*
 * Sensor screen that shows only the field strength in sensorValue, so the sensor gets no listener,
 * plus an info button and a guide step.
 */
package com.quavivik.detectorhiddendevices.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ActionRunnable;
import androidx.appcompat.app.AppCompatActivity;

import com.quavivik.detectorhiddendevices.R;
import com.quavivik.detectorhiddendevices.utils.MagneticSensor;

import app.listeners.MenuClickListener;

public class DetectBySensorActivity extends AppCompatActivity {

    /**
     * Holds "showGuide", set once the user asks not to see the guide again.
     */
    public SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detect_by_sensor);
        // getPreferences is private to this activity, so the guide flag is not shared with other
        // screens.
        preferences = getPreferences(MODE_PRIVATE);

        findViewById(R.id.infoBtn).setOnClickListener(new MenuClickListener(this, 0));
        getLifecycle().addObserver(new MagneticSensor(this, findViewById(R.id.sensorValue), null));

        // Posting to the main looper runs the runnable after onCreate returns, once the layout is
        // in place.
        new Handler(Looper.getMainLooper()).post(new ActionRunnable(this, 6));
    }
}
