/*
 * Checks what SettingsActivity starts from each button and how the rating dialog routes by score.
 * Started intents are read in order through AppTest's helpers. Ratings of 4 and 5 open the store,
 * first by the market scheme and then, when the package manager checks handlers and only a browser
 * answers, by the web page. A rating of 3 closes the rating dialog and opens a feedback dialog
 * that mails what was typed.
 */
package com.quavivik.detectorhiddendevices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RatingBar;

import com.quavivik.detectorhiddendevices.activities.MainActivity;
import com.quavivik.detectorhiddendevices.activities.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

    /**
     * Web address of the store page; the fake browser is registered for exactly this intent, so
     * the screen's fallback has to build the same string.
     */
    private static final String STORE_PAGE = "http://play.google.com/store/apps/details?id=com.quavivik.detectorhiddendevices";

    @Test
    public void mainSettingsButtonOpensSettingsWhoseBackFinishesIt() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.settingsBtn).performClick();

        SettingsActivity settings = open(SettingsActivity.class);
        // Without the ad settings there is no privacy address, so nothing opens.
        settings.findViewById(R.id.privacyBtn).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        settings.findViewById(R.id.menu_btn).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void homeShareAndPrivacyStartTheirIntents() {
        // The privacy address comes from the ad settings, so they are filled here before the
        // screen is built.
        Config.adsData = settings(Config.Admob, "unit", 1);
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);

        settings.findViewById(R.id.shareBtn).performClick();
        assertTrue(nextChosen().getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.quavivik.detectorhiddendevices"));

        settings.findViewById(R.id.privacyBtn).performClick();
        Intent privacy = nextIntent();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse("https://example.com/privacy"), privacy.getData());

        settings.findViewById(R.id.homeBtn).performClick();
        nextStarted(MainActivity.class);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void highRatingOpensTheStorePage() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        // With activity checks off, which is Robolectric's default, the market intent is recorded
        // even though nothing could handle it.
        rate(settings, 4);
        assertEquals(Uri.parse("market://details?id=com.quavivik.detectorhiddendevices"), nextIntent().getData());

        // Without a store app, the web page opens instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), browser);
        rate(settings, 5);
        assertEquals(Uri.parse(STORE_PAGE), nextIntent().getData());
    }

    @Test
    public void lowRatingOpensFeedbackWhichMailsTheTypedText() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        // Three stars counts as low, so the rating dialog closes and the feedback dialog becomes
        // the latest one.
        Dialog rating = rate(settings, 3);
        assertFalse(rating.isShowing());

        Dialog feedback = ShadowDialog.getLatestDialog();
        EditText text = feedback.findViewById(R.id.editTextFeedback);
        assertNotNull(text);
        // Typing edits the field's text in place, as the keyboard does.
        text.getText().append("More sensors, please");
        feedback.findViewById(R.id.submitRating).performClick();
        assertEquals("More sensors, please", nextChosen().getCharSequenceExtra(Intent.EXTRA_TEXT).toString());

        feedback.findViewById(R.id.cancelTxt).performClick();
        assertFalse(feedback.isShowing());
    }

    /**
     * Opens the rating dialog, sets the stars and submits, then returns the rating dialog so
     * callers can check whether it closed.
     */
    private static Dialog rate(SettingsActivity settings, int stars) {
        settings.findViewById(R.id.rateAppBtn).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(stars);
        rating.findViewById(R.id.submitRating).performClick();
        return rating;
    }
}
