/*
 * Turns the reader into the FAQ screen by writing the title and the HTML body into its own launch
 * intent, so the parent's onCreate reads them exactly like extras from any other caller.
 */
package com.quavivik.detectorhiddendevices.activities;

import android.os.Bundle;

/**
 * The reader, filled with questions and answers drawn from the app's own texts.
 */
public class ContentReaderFaqsActivity extends ContentReaderActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras must be in place before super.onCreate, which reads them only once; putting
        // them in afterwards would not reach the views.
        getIntent().putExtra("toolbarTitle", "FAQs");
        getIntent().putExtra("descriptionContent",
                "<p><b>Why does the app not work on my device?</b><br>The app detects hidden devices using the sensor present in some devices. Not all devices have the necessary sensor, so check your device specifications before using it.</p>" +
                "<p><b>Can the app find every hidden device?</b><br>No. It can help detect hidden devices, but it is not foolproof and should not be relied upon as the sole means of detecting them. Use multiple methods for detection.</p>" +
                "<p><b>Where can hidden devices be found?</b><br>In smoke detectors, mirrors, electrical outlets, furniture, air vents and ceiling fixtures, among other places. Tips and tricks lists them room by room.</p>" +
                "<p><b>What should I do if I suspect a hidden device?</b><br>Notify the hotel or store management or law enforcement immediately.</p>");
        super.onCreate(savedInstanceState);
    }
}
