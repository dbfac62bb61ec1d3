/*
 * Decides on each call whether an interstitial is shown, using one shared counter and the interval
 * from Config.adsData; the caller's ShowTheAd receives either showAd or skipAd.
 */
package com.quavivik.detectorhiddendevices.AdController.adUtils;

import com.quavivik.detectorhiddendevices.Config;

public class AdCounter {
    private static AdCounter instance;
    private int counter;

    private AdCounter() {
        if (Config.adsData != null) {
            counter = 0;
        } else {
            counter = 1;
        }
    }

    public static synchronized AdCounter getInstance() {
        if (instance == null) {
            instance = new AdCounter();
        }
        return instance;
    }

    public void incrementCounter(ShowTheAd showTheAd) {
        counter++;
        // With an interval of 3 and a counter starting at 0, calls one and two skip, and the third
        // shows and resets the counter to 0; an interval of 1 or less shows on every call.
        if (counter >= getConfiguredInterstitialInterval()) {
            showTheAd.showAd();
            counter = 0;
        } else {
            showTheAd.skipAd();
        }
    }

    private int getConfiguredInterstitialInterval() {
        if (Config.adsData != null) {
            return Config.adsData.getInterstitialInterval();
        } else {
            return 1;
        }
    }

    public interface ShowTheAd {
        void showAd();

        void skipAd();
    }
}
