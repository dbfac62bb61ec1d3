/*
 * Holds the remote ad and app settings as immutable values: unit ids for two ad networks, the
 * chosen network for each ad format, the interstitial interval and three app-setting strings. All
 * of them are set once in the constructor and read through getters.
 */
package com.quavivik.detectorhiddendevices.AdController.adUtils;

public class AdDataStorage {
    /**
     * String fields are stored as given and may be null when the matching database key is absent.
     */
    private final String AdmobBanner;
    private final String AdmobInterstitial;
    private final String AdmobNative;
    private final String AdmobOpenAd;
    private final String FacebookBanner;
    private final String FacebookInter;
    private final String FacebookNative;
    /**
     * Never null after construction; AdCounter reads it on every call as the number of calls per
     * shown ad.
     */
    private final int InterstitialInterval;
    private final String BannerNetwork;
    private final String InterstitialNetwork;
    private final String NativeNetwork;
    private final String OnesignalId;
    private final String LinkAffiliate;
    private final String PrivacyPolicy;

    /**
     * Takes the interval boxed so that a missing database value can arrive as null.
     */
    public AdDataStorage(String admobBanner, String admobInterstitial, String admobNative, String admobOpenAd, String facebookBanner, String facebookInter, String facebookNative, Integer interstitialInterval, String bannerNetwork, String interstitialNetwork, String nativeNetwork, String onesignalId, String linkAffiliate, String privacyPolicy) {
        AdmobBanner = admobBanner;
        AdmobInterstitial = admobInterstitial;
        AdmobNative = admobNative;
        AdmobOpenAd = admobOpenAd;
        FacebookBanner = facebookBanner;
        FacebookInter = facebookInter;
        FacebookNative = facebookNative;
        // A missing interval counts as 1, as AdCounter does without any settings.
        this.InterstitialInterval = interstitialInterval != null ? interstitialInterval : 1;
        BannerNetwork = bannerNetwork;
        InterstitialNetwork = interstitialNetwork;
        NativeNetwork = nativeNetwork;
        OnesignalId = onesignalId;
        LinkAffiliate = linkAffiliate;
        PrivacyPolicy = privacyPolicy;
    }

    public String getAdmobBanner() {
        return AdmobBanner;
    }

    public String getAdmobInterstitial() {
        return AdmobInterstitial;
    }

    public String getAdmobNative() {
        return AdmobNative;
    }

    public String getAdmobOpenAd() {
        return AdmobOpenAd;
    }

    public String getFacebookBanner() {
        return FacebookBanner;
    }

    public String getFacebookInter() {
        return FacebookInter;
    }

    public String getFacebookNative() {
        return FacebookNative;
    }

    /**
     * Zero or a negative value makes AdCounter show on every call, since its incremented counter
     * is always at least 1.
     */
    public int getInterstitialInterval() {
        return InterstitialInterval;
    }

    public String getBannerNetwork() {
        return BannerNetwork;
    }

    public String getInterstitialNetwork() {
        return InterstitialNetwork;
    }

    public String getNativeNetwork() {
        return NativeNetwork;
    }

    public String getLinkAffiliate() {
        return LinkAffiliate;
    }

    public String getOnesignalId() {
        return OnesignalId;
    }

    /**
     * SettingsActivity opens this value from its privacy button and skips the tap while no storage
     * object exists.
     */
    public String getPrivacyPolicy() {
        return PrivacyPolicy;
    }
}
