/*
 * Contract for an ad network: load and show interstitials, load and destroy banners, and load
 * small or medium native ads into a container. The varargs callbacks let callers pass no listener
 * at all.
 */
package com.quavivik.detectorhiddendevices.AdController.adListeners;

import android.widget.FrameLayout;

public interface AdNetwork {

    void loadInterstitialAd(InterstitialListener... callback);
    void showInterstitialAd(InterstitialListener callback);
    void loadBannerAd(FrameLayout adViewContainer, BannerListener... callback);
    void bannerDestroy();
    void loadNativeAd(FrameLayout adViewContainer, NativeListener... callback);
    void loadNativeAdMedium(FrameLayout adViewContainer, NativeListener... callback);
    void NativeDestroy();
}
