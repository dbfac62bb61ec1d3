/*
 * Loads and destroys banner ads through whichever network Config.adsData names for banners, either
 * the Admob or the Facebook network object. Each create call wraps the caller's
 * InterstitialListener in a BannerListener and forwards every event only to the first listener
 * passed. The shimmer variant also hides the placeholder on success and the whole ad area on
 * failure. bannerDestroy reads the setting again, so it reaches the network that loaded the banner
 * only while that setting is unchanged.
 */
package com.quavivik.detectorhiddendevices.AdController.adManager;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quavivik.detectorhiddendevices.AdController.adListeners.BannerListener;
import com.quavivik.detectorhiddendevices.AdController.adListeners.InterstitialListener;
import com.quavivik.detectorhiddendevices.AdController.adNetworks.AdmobNetwork;
import com.quavivik.detectorhiddendevices.AdController.adNetworks.FacebookNetwork;
import com.quavivik.detectorhiddendevices.Config;

public class BannerManager {

    /**
     * Holds the manager of the activity that called getInstance last.
     */
    private static BannerManager instance;
    /**
     * Used only by getInstance to decide whether the cached manager belongs to the calling
     * activity.
     */
    private final Activity activity;
    /**
     * Both network objects are built for every manager, whichever network is configured, and each
     * is tied to this manager's activity.
     */
    private final AdmobNetwork admobNetwork;
    private final FacebookNetwork facebookNetwork;

    public BannerManager(Activity activity) {
        this.activity = activity;
        this.admobNetwork = new AdmobNetwork(activity);
        this.facebookNetwork = new FacebookNetwork(activity);
    }

    /**
     * A call from another activity replaces the manager, so no finished activity stays bound.
     */
    public static synchronized BannerManager getInstance(Activity activity) {
        // The check compares references, so alternating calls from activities A, B and A again
        // build three managers, and A's first one is not reused.
        if (instance == null || instance.activity != activity) {
            instance = new BannerManager(activity);
        }
        return instance;
    }

    /**
     * This variant changes no views and only relays events. Events go to callback[0] alone, extra
     * listeners are ignored, and with no listener passed every event is dropped.
     */
    public void createBannerAd(FrameLayout bannerContainer, InterstitialListener... callback) {
        // The check has to come before the switch, because switching on a null String throws
        // NullPointerException. When the setting is missing, nothing loads and no callback fires,
        // so the caller never receives a failure event.
        if (Config.adsData != null && Config.adsData.getBannerNetwork() != null) {
            String identifyBannerAD = Config.adsData.getBannerNetwork();
            // Adapts BannerListener events to the caller's InterstitialListener, which has a
            // method for each of these five events.
            BannerListener onBannerListener = new BannerListener() {
                @Override
                public void onAdLoaded() {
                    if (callback.length > 0) {
                        if (callback[0] != null) callback[0].onAdLoaded();
                    }
                }
                @Override
                public void onAdLoadFailed() {
                    if (callback.length > 0) {
                        if (callback[0] != null) callback[0].onAdLoadFailed();
                    }
                }
                @Override
                public void onAdClicked() {
                    if (callback.length > 0) {
                        if (callback[0] != null) callback[0].onAdClicked();
                    }
                }
                @Override
                public void onAdDisplayed() {
                    if (callback.length > 0) {
                        if (callback[0] != null) callback[0].onAdDisplayed();
                    }
                }
                @Override
                public void onAdClosed() {
                    if (callback.length > 0) {
                        if (callback[0] != null) callback[0].onAdClosed();
                    }
                }
            };

            // A name other than the two Config constants matches no case, so nothing loads and the
            // caller's listener is never called.
            switch (identifyBannerAD) {
                case Config.Admob:
                    admobNetwork.loadBannerAd(bannerContainer, onBannerListener);
                    break;
                case Config.Facebook:
                    facebookNetwork.loadBannerAd(bannerContainer, onBannerListener);
                    break;
            }
        }
    }

    /**
     * Same flow as the plain variant, except that the load outcome also drives the shimmer
     * placeholder and the surrounding adsContainer.
     */
    public void createBannerAd(FrameLayout bannerContainer, ShimmerFrameLayout shimmerAd, RelativeLayout adsContainer, InterstitialListener... callback) {
        if (Config.adsData != null && Config.adsData.getBannerNetwork() != null) {
            String identifyBannerAD = Config.adsData.getBannerNetwork();
            BannerListener onBannerListener = new BannerListener() {
                @Override
                public void onAdLoaded() {
                    shimmerAd.stopShimmer();
                    // On success only the shimmer is hidden, and adsContainer stays visible, so
                    // the loaded banner shows.
                    shimmerAd.setVisibility(View.GONE);

                    if (callback.length > 0) {
                        if (callback[0] != null) callback[0].onAdLoaded();
                    }
                }
                @Override
                public void onAdLoadFailed() {
                    shimmerAd.stopShimmer();
                    // On failure adsContainer is hidden instead of the shimmer. GONE gives up its
                    // layout space, so no empty ad slot remains.
                    adsContainer.setVisibility(View.GONE);

                    if (callback.length > 0) {
                        if (callback[0] != null) callback[0].onAdLoadFailed();
                    }
                }
                @Override
                public void onAdClicked() {
                    if (callback.length > 0) {
                        if (callback[0] != null) callback[0].onAdClicked();
                    }
                }
                @Override
                public void onAdDisplayed() {
                    if (callback.length > 0) {
                        if (callback[0] != null) callback[0].onAdDisplayed();
                    }
                }
                @Override
                public void onAdClosed() {
                    if (callback.length > 0) {
                        if (callback[0] != null) callback[0].onAdClosed();
                    }
                }
            };

            switch (identifyBannerAD) {
                case Config.Admob:
                    admobNetwork.loadBannerAd(bannerContainer, onBannerListener);
                    break;
                case Config.Facebook:
                    facebookNetwork.loadBannerAd(bannerContainer, onBannerListener);
                    break;
            }
        }
    }

    /**
     * Forwards to the network that the banner setting names now. With no setting, or an unknown
     * name, nothing is destroyed.
     */
    public void bannerDestroy() {
        if (Config.adsData != null && Config.adsData.getBannerNetwork() != null) {
            String identifyBannerAD = Config.adsData.getBannerNetwork();
            switch (identifyBannerAD) {
                case Config.Admob:
                    admobNetwork.bannerDestroy();
                    break;
                case Config.Facebook:
                    facebookNetwork.bannerDestroy();
                    break;
            }
        }
    }
}
