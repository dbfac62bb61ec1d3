/*
 * Lifecycle observer that registers for the magnetic field sensor on ON_RESUME and unregisters on
 * ON_PAUSE, so readings arrive only while the screen is in front. Each event is reduced to one
 * strength, written to the given TextView and passed to the listener if one was given. Screens
 * create it once in onCreate and add it with getLifecycle().addObserver, which is what triggers
 * start and stop.
 */
package com.quavivik.detectorhiddendevices.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.Locale;

/**
 * Reads the magnetic field sensor while its screen is resumed and shows the field strength, the
 * square root of x² + y² + z², in µT; a device without the sensor gets a message instead.
 */
public class MagneticSensor implements SensorEventListener, LifecycleObserver {
    private final SensorManager sensorManager;
    private final Sensor sensor;
    private final TextView valueView;
    private final Listener listener;

    public MagneticSensor(Context context, TextView valueView, @Nullable Listener listener) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor gives null on a device without this sensor, and start checks for that.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        this.valueView = valueView;
        this.listener = listener;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void start() {
        if (sensor == null) {
            valueView.setText("This device has no magnetic field sensor, so it cannot measure the field. Not all devices have this sensor.");
        } else {
            // SENSOR_DELAY_UI asks for a rate suited to updating the screen.
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void stop() {
        // Stopping on pause means the sensor is not read while the screen is in the background.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // For x = 3, y = 4, z = 12 the strength is the square root of 169, which gives 13.0 µT.
        float strength = (float) Math.sqrt(x * x + y * y + z * z);
        // Locale.US keeps the decimal separator a dot on every device.
        valueView.setText(String.format(Locale.US, "%.1f µT", strength));
        if (listener != null) listener.onStrength(strength);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface Listener {
        void onStrength(float microtesla);
    }
}
