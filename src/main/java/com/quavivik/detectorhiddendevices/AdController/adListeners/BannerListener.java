/*
 * Events reported by a banner load: its result, a click, display and close.
 */
package com.quavivik.detectorhiddendevices.AdController.adListeners;

public interface BannerListener {
    void onAdLoaded();
    void onAdLoadFailed();
    void onAdClicked();
    void onAdDisplayed();
    void onAdClosed();
}
