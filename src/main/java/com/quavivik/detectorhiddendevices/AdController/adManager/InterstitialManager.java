/*
 * Shows a non-cancelable progress dialog, loads an interstitial from the network Config.adsData
 * names, dismisses the dialog, then shows the ad. The caller's first listener receives onAdLoaded,
 * then onAdClosed or onAdDisplayFailed. After a load failure, or when no known network is named,
 * it receives onAdLoadFailed followed by onAdClosed. The dialog field links showAdProgress to the
 * load listener, so the dialog must be shown before any load result can arrive.
 */
package com.quavivik.detectorhiddendevices.AdController.adManager;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.quavivik.detectorhiddendevices.AdController.adListeners.InterstitialListener;
import com.quavivik.detectorhiddendevices.AdController.adNetworks.AdmobNetwork;
import com.quavivik.detectorhiddendevices.AdController.adNetworks.FacebookNetwork;
import com.quavivik.detectorhiddendevices.Config;
import com.quavivik.detectorhiddendevices.R;

import java.util.Objects;

public class InterstitialManager {

    /**
     * Keeps the activity that called getInstance last; a call from another activity replaces it.
     */
    private static InterstitialManager instance;
    /**
     * The listeners read this field when they fire, not when they are created, so they dismiss
     * whichever dialog the latest call opened.
     */
    private Dialog dialog;
    private final Activity activity;
    private final AdmobNetwork admobNetwork;
    private final FacebookNetwork facebookNetwork;

    public InterstitialManager(Activity activity) {
        this.activity = activity;
        admobNetwork = new AdmobNetwork(activity);
        facebookNetwork = new FacebookNetwork(activity);
    }

    public static synchronized InterstitialManager getInstance(Activity activity) {
        // Reference comparison: a call from a different activity builds a fresh manager with fresh
        // network objects.
        if (instance == null || instance.activity != activity) {
            instance = new InterstitialManager(activity);
        }
        return instance;
    }

    public void loadAndShowInterstitial(InterstitialListener... callback) {
        // The dialog opens first because the failure path at the end of this method calls the load
        // listener synchronously, and that listener dismisses the dialog at once.
        showAdProgress(activity);
        // Read once per call; without Config.adsData no network is named.
        String identifyInterstitialAD = Config.adsData != null ? Config.adsData.getInterstitialNetwork() : null;
        // Only close and display failure are relayed. The other show events fall back to
        // InterstitialListener's empty defaults.
        InterstitialListener onInterstitialShowListener = new InterstitialListener() {
            @Override
            public void onAdClosed() {
                if (callback.length > 0) {
                    if (callback[0] != null) callback[0].onAdClosed();
                }
            }

            @Override
            public void onAdDisplayFailed() {
                if (callback.length > 0) {
                    if (callback[0] != null) callback[0].onAdDisplayFailed();
                }
            }
        };
        InterstitialListener onInterstitialLoadListener = new InterstitialListener() {
            @Override
            public void onAdLoaded() {
                if (callback.length > 0) {
                    if (callback[0] != null) callback[0].onAdLoaded();
                }

                // The dialog is dismissed after the caller hears onAdLoaded and before the ad is
                // shown on top.
                dialog.dismiss();
                // Uses the network name captured when this call started, so the show goes to the
                // network that did the load even if Config.adsData changes in the meantime.
                if (identifyInterstitialAD != null) {
                    switch (identifyInterstitialAD) {
                        case Config.Admob:
                            admobNetwork.showInterstitialAd(onInterstitialShowListener);
                            break;
                        case Config.Facebook:
                            facebookNetwork.showInterstitialAd(onInterstitialShowListener);
                            break;
                    }
                }
            }

            @Override
            public void onAdLoadFailed() {
                if (callback.length > 0) {
                    if (callback[0] != null) callback[0].onAdLoadFailed();
                }

                // onAdClosed follows the failure, so a caller that continues in onAdClosed
                // proceeds whether the ad showed or not.
                if (callback.length > 0) {
                    if (callback[0] != null) callback[0].onAdClosed();
                }

                dialog.dismiss();
            }
        };

        if (identifyInterstitialAD != null) {
            switch (identifyInterstitialAD) {
                case Config.Admob:
                    admobNetwork.loadInterstitialAd(onInterstitialLoadListener);
                    break;
                case Config.Facebook:
                    facebookNetwork.loadInterstitialAd(onInterstitialLoadListener);
                    break;
                // An unrecognised name fails immediately, just like a null name, so the dialog
                // never stays open waiting.
                default:
                    onInterstitialLoadListener.onAdLoadFailed();
            }
        } else {
            // With no network named, the load fails at once, so the dialog goes and callers go on.
            onInterstitialLoadListener.onAdLoadFailed();
        }
    }

    /**
     * Builds a new dialog on every call and replaces the field.
     */
    private void showAdProgress(Activity activity) {
        dialog = new Dialog(activity);
        // Not cancelable, so the back key cannot close it; only the load listener dismisses it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_progress_ad);
        // A transparent window background leaves only the layout's own content visible.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
