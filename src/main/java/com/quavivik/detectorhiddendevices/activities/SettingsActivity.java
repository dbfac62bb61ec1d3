/*
 * Settings screen whose toolbar back arrow closes it and whose buttons go home, share the app,
 * rate it, open the privacy policy or send feedback. Rating and feedback run through dialogs built
 * in code: ratingApp either opens the store listing through Rate_App or falls back to
 * dialogFeedback, which builds an email intent from the typed text. The privacy button depends on
 * Config.adsData, which holds the address once the remote settings have loaded.
 */
package com.quavivik.detectorhiddendevices.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.ibsamapps.zorautils.ZoraUtils;
import com.quavivik.detectorhiddendevices.Config;
import com.quavivik.detectorhiddendevices.R;

public class SettingsActivity extends AppCompatActivity
{

    /**
     * Assigned in onCreate after setContentView and null before that.
     */
    LinearLayout homeBtn, shareBtn, rateAppBtn, privacyBtn, contactBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        ImageView menuBtn = findViewById(R.id.menu_btn);
        TextView titleToolbar =findViewById(R.id.titleToolbar);
        ImageView rateBtn =findViewById(R.id.rate_btn);

        // The shared toolbar is reused here: its menu icon becomes a back arrow, and the rate icon
        // is hidden on this screen.
        menuBtn.setImageResource(R.drawable.left);
        menuBtn.setOnClickListener(v -> {
            finish();
            Animatoo.animateInAndOut(SettingsActivity.this);
        });

        titleToolbar.setText("Settings");
        rateBtn.setVisibility(View.GONE);

        homeBtn =findViewById(R.id.homeBtn);
        shareBtn =findViewById(R.id.shareBtn);
        rateAppBtn =findViewById(R.id.rateAppBtn);
        privacyBtn =findViewById(R.id.privacyBtn);
        contactBtn =findViewById(R.id.contactBtn);


        homeBtn.setOnClickListener(v -> {
            startActivity(new Intent(this, MainActivity.class));
            Animatoo.animateInAndOut(SettingsActivity.this);
            // Finishing after starting MainActivity keeps Settings off the back stack.
            finish();
        });

        //Share App
        shareBtn.setOnClickListener(v -> ZoraUtils.shareApp(this));

        //Rate App
        rateAppBtn.setOnClickListener(v -> ratingApp(this));



        // Privacy Policy, whose address comes with the ad settings
        privacyBtn.setOnClickListener(v -> {
            // A tap before the settings have loaded does nothing.
            if (Config.adsData != null) ZoraUtils.privacyOutApp(this, Config.adsData.getPrivacyPolicy());
        });


        //Feedback
        contactBtn.setOnClickListener(v -> dialogFeedback(this));
    }


    //Send Feedback Code
    public void dialogFeedback(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_feedback);
        // Not cancelable, so Back and outside taps leave the dialog open; only the cancel text
        // dismisses it, and sending mail does not.
        dialog.setCancelable(false);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        Button sendFeedback = dialog.findViewById(R.id.submitRating);
        TextView cancelRating = dialog.findViewById(R.id.cancelTxt);
        EditText feedbackEditText = dialog.findViewById(R.id.editTextFeedback);

        Editable feedbackText = feedbackEditText.getText();

        sendFeedback.setOnClickListener(v -> {
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);

                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@studio.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for " + getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, feedbackText);
                intent.putExtra(Intent.EXTRA_CC, new String[]{"copy@studio.example"});
                intent.setType("text/html");
                // Restricts the send intent to a single mail app package; an
                // ActivityNotFoundException from starting it is caught and ignored below.
                intent.setPackage("com.google.android.gm");
                startActivity(Intent.createChooser(intent, "Send mail"));

            } catch (ActivityNotFoundException ignored) {

            }
        });

        cancelRating.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }


    //Rate App Code
    private void Rate_App(Activity activity) {
        try {
            // The market scheme opens the store app; when no app handles it, the web listing URL
            // is opened instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    /**
     * Entry point for the rating flow; the chosen star count decides between the store and the
     * feedback dialog.
     */
    public void ratingApp(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_rate);
        dialog.setCancelable(false);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        RatingBar rateApp = dialog.findViewById(R.id.ratingBar);
        rateApp.setNumStars(5);

        Button submitRating = dialog.findViewById(R.id.submitRating);
        TextView cancelRating = dialog.findViewById(R.id.noThanksTxt);

        cancelRating.setOnClickListener(v -> dialog.dismiss());


        submitRating.setOnClickListener(v -> {
            // getRating returns a float, so 4 or 4.5 stars open the store, and 3.5 or fewer open
            // the feedback dialog.
            if (rateApp.getRating() >= 4) {
                Rate_App(activity);
            } else {
                dialogFeedback(activity);
            }
            // Dismissed in both branches, after the next screen or dialog has been started.
            dialog.dismiss();
        });
        dialog.show();
    }
}
