/*
 * Keeps one process-wide list of interstitial strings, created on the first getInstance call.
 */
package com.quavivik.detectorhiddendevices.AdController.adUtils;

import java.util.ArrayList;

public class InterstitialDataSingleton {
    private static InterstitialDataSingleton instance;
    private final ArrayList<String> interstitialAdList;

    private InterstitialDataSingleton() {
        interstitialAdList = new ArrayList<>();
    }

    public static InterstitialDataSingleton getInstance() {
        if (instance == null) {
            instance = new InterstitialDataSingleton();
        }
        return instance;
    }

    /**
     * Returns the live list itself, so a caller's changes affect every other holder of it.
     */
    public ArrayList<String> getInterstitialAdList() {
        return interstitialAdList;
    }

    public void setInterstitialAdList(ArrayList<String> adList) {
        // Replaces the contents in place, so references returned earlier see the new entries.
        interstitialAdList.clear();
        interstitialAdList.addAll(adList);
    }
}
