/*
 * Reader screen used by the tips and FAQ screens: the toolbar and body come from two intent
 * extras, and the body is rendered from HTML in legacy mode so its paragraphs and line breaks
 * show.
 */
package com.quavivik.detectorhiddendevices.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.quavivik.detectorhiddendevices.R;

import app.listeners.DialogClickListener;
import app.listeners.InterstitialExitActivity;
import app.listeners.NavigationClickListener;

/**
 * Shows the title from the extra "toolbarTitle" and the HTML text from "descriptionContent".
 */
public class ContentReaderActivity extends InterstitialExitActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_reader);

        TextView titleToolbar = findViewById(R.id.titleToolbar);
        TextView descriptionTxt = findViewById(R.id.descriptionTxt);
        titleToolbar.setText(getIntent().getStringExtra("toolbarTitle"));
        // Both callers in this code set descriptionContent before this runs, as showTip does and
        // the FAQ subclass does before calling super.
        descriptionTxt.setText(HtmlCompat.fromHtml(getIntent().getStringExtra("descriptionContent"), HtmlCompat.FROM_HTML_MODE_LEGACY));

        findViewById(R.id.backBtn).setOnClickListener(new NavigationClickListener(this, 0));
        findViewById(R.id.contactBtn).setOnClickListener(new DialogClickListener(this, 0));
    }
}
