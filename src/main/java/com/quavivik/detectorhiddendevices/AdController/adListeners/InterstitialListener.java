/*
 * Interstitial events, each with an empty default body, so an implementer overrides only the
 * events it needs.
 */
package com.quavivik.detectorhiddendevices.AdController.adListeners;

public interface InterstitialListener {
    default void onAdLoaded() {}
    default void onAdLoadFailed() {}
    default void onAdDisplayed() {}
    default void onAdDisplayFailed() {}
    default void onAdClicked() {}
    default void onAdClosed() {}
}
