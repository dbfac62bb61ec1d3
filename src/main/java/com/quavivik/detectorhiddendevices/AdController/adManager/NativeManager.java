/*
 * Loads native ads, in a small or medium form, through whichever network Config.adsData names for
 * native ads, and later destroys them. Every create call wraps the caller's listener so that only
 * the first one passed receives the load result. The shimmer-aware variants also hide the
 * placeholder on success and the whole ad area on failure. Unlike the other managers,
 * NativeManager has no shared instance, and each one builds its own network objects. nativeDestroy
 * therefore forwards to the same objects that the same NativeManager instance used to load.
 */
package com.quavivik.detectorhiddendevices.AdController.adManager;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quavivik.detectorhiddendevices.AdController.adListeners.NativeListener;
import com.quavivik.detectorhiddendevices.AdController.adNetworks.AdmobNetwork;
import com.quavivik.detectorhiddendevices.AdController.adNetworks.FacebookNetwork;
import com.quavivik.detectorhiddendevices.Config;

public class NativeManager {

    /**
     * Created per NativeManager and never shared, so separate NativeManager instances do not see
     * each other's network objects.
     */
    private final AdmobNetwork admobNetwork;
    private final FacebookNetwork facebookNetwork;

    public NativeManager(Activity activity) {
        this.admobNetwork = new AdmobNetwork(activity);
        this.facebookNetwork = new FacebookNetwork(activity);
    }

    /**
     * This variant changes no views. The load result goes to callback[0] only, and with no
     * listener passed it is dropped.
     */
    public void createNativeAd(FrameLayout nativeContainer, NativeListener... callback) {
        // The check has to come before the switch, because switching on a null String throws
        // NullPointerException. When the setting is missing, nothing loads and the caller gets no
        // failure event.
        if (Config.adsData != null && Config.adsData.getNativeNetwork() != null) {
            String identifyNativeAD = Config.adsData.getNativeNetwork();
            NativeListener onNativeListener = new NativeListener() {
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
            };

            // A name other than the two Config constants matches no case, so nothing loads and no
            // callback fires.
            switch (identifyNativeAD) {
                case Config.Admob:
                    admobNetwork.loadNativeAd(nativeContainer, onNativeListener);
                    break;
                case Config.Facebook:
                    facebookNetwork.loadNativeAd(nativeContainer, onNativeListener);
                    break;
            }
        }
    }

    /**
     * Same flow as the plain variant, plus handling of the shimmer placeholder and adsContainer
     * around the ad.
     */
    public void createNativeAd(FrameLayout nativeContainer, ShimmerFrameLayout shimmerAd, RelativeLayout adsContainer, NativeListener... callback) {
        if (Config.adsData != null && Config.adsData.getNativeNetwork() != null) {
            String identifyNativeAD = Config.adsData.getNativeNetwork();
            NativeListener onNativeListener = new NativeListener() {
                @Override
                public void onAdLoaded() {
                    shimmerAd.stopShimmer();
                    // On success only the shimmer is hidden, and adsContainer stays visible for
                    // the ad.
                    shimmerAd.setVisibility(View.GONE);

                    if (callback.length > 0) {
                        if (callback[0] != null) callback[0].onAdLoaded();
                    }
                }
                @Override
                public void onAdLoadFailed() {
                    shimmerAd.stopShimmer();
                    // On failure adsContainer is hidden. GONE removes its layout space, so no
                    // empty slot is left.
                    adsContainer.setVisibility(View.GONE);

                    if (callback.length > 0) {
                        if (callback[0] != null) callback[0].onAdLoadFailed();
                    }
                }
            };

            switch (identifyNativeAD) {
                case Config.Admob:
                    admobNetwork.loadNativeAd(nativeContainer, onNativeListener);
                    break;
                case Config.Facebook:
                    facebookNetwork.loadNativeAd(nativeContainer, onNativeListener);
                    break;
            }
        }
    }

    /**
     * Identical to the shimmer variant except that it calls loadNativeAdMedium on the chosen
     * network.
     */
    public void createNativeAdMedium(FrameLayout nativeContainer, ShimmerFrameLayout shimmerAd, RelativeLayout adsContainer, NativeListener... callback) {
        if (Config.adsData != null && Config.adsData.getNativeNetwork() != null) {
            String identifyNativeAD = Config.adsData.getNativeNetwork();
            NativeListener onNativeListener = new NativeListener() {
                @Override
                public void onAdLoaded() {
                    shimmerAd.stopShimmer();
                    shimmerAd.setVisibility(View.GONE);

                    if (callback.length > 0) {
                        if (callback[0] != null) callback[0].onAdLoaded();
                    }
                }
                @Override
                public void onAdLoadFailed() {
                    shimmerAd.stopShimmer();
                    adsContainer.setVisibility(View.GONE);

                    if (callback.length > 0) {
                        if (callback[0] != null) callback[0].onAdLoadFailed();
                    }
                }
            };

            switch (identifyNativeAD) {
                case Config.Admob:
                    admobNetwork.loadNativeAdMedium(nativeContainer, onNativeListener);
                    break;
                case Config.Facebook:
                    facebookNetwork.loadNativeAdMedium(nativeContainer, onNativeListener);
                    break;
            }
        }
    }

    /**
     * Reads the native setting again and forwards to that network's NativeDestroy on this
     * instance's objects. With no setting, or an unknown name, nothing happens.
     */
    public void nativeDestroy() {
        if (Config.adsData != null && Config.adsData.getNativeNetwork() != null) {
            String identifyNativeAD = Config.adsData.getNativeNetwork();
            switch (identifyNativeAD) {
                case Config.Admob:
                    admobNetwork.NativeDestroy();
                    break;
                case Config.Facebook:
                    facebookNetwork.NativeDestroy();
                    break;
            }
        }
    }
}
