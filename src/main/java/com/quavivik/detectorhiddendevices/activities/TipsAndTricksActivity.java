/*
 * Tips screen: the bathroom and changing-room buttons open the reader through showTip with texts
 * from Contents, while the back, bedroom and outside buttons go through the app's click listeners.
 */
package com.quavivik.detectorhiddendevices.activities;

import android.content.Intent;
import android.os.Bundle;

import com.quavivik.detectorhiddendevices.R;
import com.quavivik.detectorhiddendevices.utils.Contents;

import app.listeners.DialogClickListener;
import app.listeners.InterstitialExitActivity;
import app.listeners.MenuClickListener;
import app.listeners.NavigationClickListener;

public class TipsAndTricksActivity extends InterstitialExitActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_and_tricks);

        findViewById(R.id.backBtn).setOnClickListener(new NavigationClickListener(this, 4));
        findViewById(R.id.bedroomBtn).setOnClickListener(new DialogClickListener(this, 3));
        findViewById(R.id.outsideBtn).setOnClickListener(new MenuClickListener(this, 4));
        findViewById(R.id.bathroomBtn).setOnClickListener(v -> showTip("Detect on Bathroom", Contents.Bathroom()));
        findViewById(R.id.changingRoomBtn).setOnClickListener(v -> showTip("Detect on Changing Room", Contents.ChangingRoom()));
    }

    /**
     * Opens the reader with the tip's title and its HTML text.
     */
    public void showTip(String title, String content) {
        // The reader reads both extras in its onCreate, so they must be set before the start; each
        // tap starts a new reader.
        Intent intent = new Intent(this, ContentReaderActivity.class);
        intent.putExtra("toolbarTitle", title);
        intent.putExtra("descriptionContent", content);
        startActivity(intent);
    }
}
