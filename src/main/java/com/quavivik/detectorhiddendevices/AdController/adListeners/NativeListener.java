/*
 * Native ad events, limited to whether the load succeeded or failed.
 */
package com.quavivik.detectorhiddendevices.AdController.adListeners;

public interface NativeListener {
    void onAdLoaded();
    void onAdLoadFailed();
}
