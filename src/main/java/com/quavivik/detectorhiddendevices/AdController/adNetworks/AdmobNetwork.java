/*
 * Loads and shows AdMob ads for the ad layer: a banner placed into a caller's container, an
 * interstitial loaded ahead and shown on demand, and native ads inflated into one of two layouts.
 * Each load takes an optional listener as a varargs parameter and reports only to its first
 * element, skipping the report when none is given or it is null. The fields adView,
 * mInterstitialAd and nativeAd are what bannerDestroy, showInterstitialAd and NativeDestroy act
 * on, so they always reach the latest load. An interstitial must finish loading before
 * showInterstitialAd can show it, and each close starts the next load.
 */
package com.quavivik.detectorhiddendevices.AdController.adNetworks;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.quavivik.detectorhiddendevices.AdController.adListeners.AdNetwork;
import com.quavivik.detectorhiddendevices.AdController.adListeners.BannerListener;
import com.quavivik.detectorhiddendevices.AdController.adListeners.InterstitialListener;
import com.quavivik.detectorhiddendevices.AdController.adListeners.NativeListener;
import com.quavivik.detectorhiddendevices.Config;
import com.quavivik.detectorhiddendevices.R;

/**
 * Shows AdMob banner, interstitial and native ads using the ad ids from Config.adsData, with the
 * same listener contract as FacebookNetwork; each ad kind keeps only its most recent object.
 */
public class AdmobNetwork implements AdNetwork {
    /**
     * Context for every view, loader and request here, and the host the interstitial is shown on.
     */
    Activity activity;

    public AdmobNetwork(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadBannerAd(final FrameLayout adLayout, final BannerListener... callback) {
        // Each call builds a new AdView and overwrites adView, so bannerDestroy reaches only the
        // latest banner.
        adView = new AdView(activity);
        adView.setAdUnitId(Config.adsData.getAdmobBanner());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // As in FacebookNetwork, the view joins the container only once an ad has loaded.
                adLayout.addView(adView);
                // Varargs lets callers leave out the listener; this guard, repeated in every
                // callback, covers both an empty array and an explicit null.
                if (callback.length > 0 && callback[0] != null) {
                    callback[0].onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (callback.length > 0 && callback[0] != null) {
                    callback[0].onAdLoadFailed();
                }
            }

            @Override
            public void onAdClicked() {
                if (callback.length > 0 && callback[0] != null) {
                    callback[0].onAdClicked();
                }
            }

            // An impression, not the load, is what reaches the caller as onAdDisplayed.
            @Override
            public void onAdImpression() {
                if (callback.length > 0 && callback[0] != null) {
                    callback[0].onAdDisplayed();
                }
            }
        });
        // The listener is set before loadAd, so no event of this request is missed.
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void loadInterstitialAd(final InterstitialListener... callback) {
        // The ad is only loaded here and kept in mInterstitialAd until showInterstitialAd uses it.
        InterstitialAd.load(activity, Config.adsData.getAdmobInterstitial(), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                if (callback.length > 0 && callback[0] != null) {
                    callback[0].onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Clearing on failure means a later showInterstitialAd finds nothing ready and
                // only logs.
                mInterstitialAd = null;
                if (callback.length > 0 && callback[0] != null) {
                    callback[0].onAdLoadFailed();
                }
            }
        });
    }

    @Override
    public void showInterstitialAd(final InterstitialListener callback) {
        // When nothing is loaded or no callback is given, the call only logs and no callback
        // method is called.
        if (mInterstitialAd == null) {
            Log.d("AdmobNetwork", "The interstitial ad wasn't ready yet.");
        } else if (callback == null) {
            Log.d("AdmobNetwork", "The interstitial ad callback is null.");
        } else {
            // The content callback is set before show so every show event reaches this caller.
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    callback.onAdDisplayed();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    callback.onAdDisplayFailed();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // An interstitial shows once; like FacebookNetwork, the next one starts loading
                    // before the caller hears of the close.
                    mInterstitialAd = null;
                    // The reload's outcome is passed on to the same caller's onAdLoaded or
                    // onAdLoadFailed, after onAdClosed has already run.
                    loadInterstitialAd(new InterstitialListener() {
                        @Override
                        public void onAdLoaded() {
                            callback.onAdLoaded();
                        }

                        @Override
                        public void onAdLoadFailed() {
                            callback.onAdLoadFailed();
                        }
                    });
                    callback.onAdClosed();
                }
            });
            mInterstitialAd.show(activity);
        }
    }

    /**
     * Normal layout native_ad_fan; loadNativeAdMedium below uses native_ad_fan_down and is
     * otherwise the same.
     */
    @Override
    public void loadNativeAd(final FrameLayout adLayout, final NativeListener... callback) {
        loadNative(adLayout, R.layout.native_ad_fan, callback);
    }

    @Override
    public void loadNativeAdMedium(final FrameLayout adLayout, final NativeListener... callback) {
        loadNative(adLayout, R.layout.native_ad_fan_down, callback);
    }

    /**
     * Fills the given native layout's title, body and call to action from the ad.
     */
    private void loadNative(final FrameLayout adLayout, final int layoutId, final NativeListener... callback) {
        // The unit id is read from Config.adsData on each call, so changed settings apply to the
        // next load.
        AdLoader adLoader = new AdLoader.Builder(activity, Config.adsData.getAdmobNative())
                .forNativeAd(ad -> {
                    // Only one native ad is held, so the previous one is destroyed before it is
                    // replaced.
                    if (nativeAd != null) nativeAd.destroy();
                    nativeAd = ad;

                    NativeAdView nativeAdView = new NativeAdView(activity);
                    // Passing nativeAdView as parent with attachToRoot false gives the content
                    // matching layout params without attaching it.
                    View adContentView = LayoutInflater.from(activity).inflate(layoutId, nativeAdView, false);
                    nativeAdView.addView(adContentView);
                    // The ad view joins the container before its fields are filled, and earlier
                    // children of adLayout are not removed.
                    adLayout.addView(nativeAdView);

                    TextView nativeAdTitle = adContentView.findViewById(R.id.native_ad_title);
                    TextView nativeAdBody = adContentView.findViewById(R.id.native_ad_body);
                    Button nativeAdCallToAction = adContentView.findViewById(R.id.native_ad_call_to_action);
                    nativeAdTitle.setText(ad.getHeadline());
                    nativeAdBody.setText(ad.getBody());
                    nativeAdCallToAction.setText(ad.getCallToAction());
                    // The asset views are registered before setNativeAd, which binds the ad to the
                    // registered views.
                    nativeAdView.setHeadlineView(nativeAdTitle);
                    nativeAdView.setBodyView(nativeAdBody);
                    nativeAdView.setCallToActionView(nativeAdCallToAction);
                    nativeAdView.setNativeAd(ad);

                    if (callback.length > 0 && callback[0] != null) {
                        callback[0].onAdLoaded();
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if (callback.length > 0 && callback[0] != null) {
                            callback[0].onAdLoadFailed();
                        }
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void bannerDestroy() {
        // Destroys the latest banner; adView keeps pointing to it afterwards.
        if (adView != null) adView.destroy();
    }

    @Override
    public void NativeDestroy() {
        // Destroys the latest native ad; nativeAd keeps pointing to it afterwards.
        if (nativeAd != null) nativeAd.destroy();
    }

    /**
     * Latest banner, replaced on each loadBannerAd.
     */
    private AdView adView;
    /**
     * Null until a load succeeds, and again after a failed load or once the shown ad is dismissed.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Latest native ad, destroyed when the next one arrives or on NativeDestroy.
     */
    private NativeAd nativeAd;
}
