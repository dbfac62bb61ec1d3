/*
 * Graph screen: each magnetic reading is shown as text in graphValue and handed to a GraphView
 * that plots it.
 */
package com.quavivik.detectorhiddendevices.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.quavivik.detectorhiddendevices.R;
import com.quavivik.detectorhiddendevices.utils.GraphView;
import com.quavivik.detectorhiddendevices.utils.MagneticSensor;

import app.listeners.InterstitialExitActivity;
import app.listeners.NavigationClickListener;

public class DetectByGraphActivity extends InterstitialExitActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detect_by_graph);

        findViewById(R.id.backBtn).setOnClickListener(new NavigationClickListener(this, 1));

        GraphView graphView = new GraphView(this);
        FrameLayout graphContainer = findViewById(R.id.graphContainer);
        graphContainer.addView(graphView);
        // Observing the lifecycle ties the sensor to resume and pause, so the graph only grows
        // while the screen is visible.
        getLifecycle().addObserver(new MagneticSensor(this, findViewById(R.id.graphValue), graphView::addValue));
    }
}
