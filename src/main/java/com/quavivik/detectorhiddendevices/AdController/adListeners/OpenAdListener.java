/*
 * App-open ad events, each with an empty default body, so implementers override only what they
 * need.
 */
package com.quavivik.detectorhiddendevices.AdController.adListeners;

public interface OpenAdListener {

    default void onAdLoaded() {}
    default void onAdLoadFailed() {}
    default void onAdDisplayed() {}
    default void onAdDisplayFailed() {}
    default void onAdClicked() {}
    default void onAdClosed() {}

}
