/*
 * Wraps the Facebook Audience Network SDK so the app can load banner, interstitial and native ads
 * and report their events through the app's own listener types. Each load method builds a fresh
 * SDK ad object from a placement id in Config.adsData, stores it in a field, and attaches an SDK
 * listener that forwards events to the first varargs callback if one is given. Interstitials use
 * two listeners: the one set when loading reports load results, and it forwards display, click and
 * close events to the listener that showInterstitialAd stores in showListener. Both native methods
 * share the nativeAdFan field, so whichever call ran last decides which loaded ad is drawn.
 */
package com.quavivik.detectorhiddendevices.AdController.adNetworks;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.quavivik.detectorhiddendevices.AdController.adListeners.AdNetwork;
import com.quavivik.detectorhiddendevices.AdController.adListeners.BannerListener;
import com.quavivik.detectorhiddendevices.AdController.adListeners.InterstitialListener;
import com.quavivik.detectorhiddendevices.AdController.adListeners.NativeListener;
import com.quavivik.detectorhiddendevices.Config;
import com.quavivik.detectorhiddendevices.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Each AdNetwork method maps one ad format onto the SDK, and every callback is optional.
 */
public class FacebookNetwork implements AdNetwork {
    /**
     * Context for every SDK ad object, the layout inflater and the native ad views.
     */
    Activity activity;

    public FacebookNetwork(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadBannerAd(final FrameLayout adLayout, final BannerListener... callback) {
        // A new AdView replaces the field on each call; the listener below reads the field when
        // the load completes.
        adView = new AdView(activity, Config.adsData.getFacebookBanner(), AdSize.BANNER_HEIGHT_50);

        // Create listener
        AdListener adListener = new AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // Only callback[0] is used; an empty array or a null first element means no
                // notification is sent.
                if (callback.length > 0 && callback[0] != null) {
                    callback[0].onAdLoadFailed();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The banner joins the container only once it has loaded, so a failed load leaves
                // adLayout unchanged.
                adLayout.addView(adView);
                if (callback.length > 0 && callback[0] != null) {
                    callback[0].onAdLoaded();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (callback.length > 0 && callback[0] != null) {
                    callback[0].onAdClicked();
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // The SDK's impression event is reported to the caller as onAdDisplayed.
                if (callback.length > 0 && callback[0] != null) {
                    callback[0].onAdDisplayed();
                }
            }
        };

        // Load an ad
        adView.loadAd(
                adView.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
    }

    @Override
    public void loadInterstitialAd(final InterstitialListener... callback) {
        // Each call replaces mInterstitialAd, so showInterstitialAd always acts on the most
        // recently requested ad.
        mInterstitialAd = new InterstitialAd(activity, Config.adsData.getFacebookInter());

        // Load results reach the callback through this listener; display, click and close events
        // go on to the listener that showInterstitialAd sets.
        mInterstitialAd.loadAd(mInterstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // showListener stays null until showInterstitialAd sets it, so display events that
                // arrive before then are dropped.
                if (showListener != null) showListener.onInterstitialDisplayed(ad);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (showListener != null) showListener.onInterstitialDismissed(ad);
            }

            // Load failures and successes go to this call's callback and never to showListener.
            @Override
            public void onError(Ad ad, AdError adError) {
                if (callback.length > 0 && callback[0] != null) {
                    callback[0].onAdLoadFailed();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (callback.length > 0 && callback[0] != null) {
                    callback[0].onAdLoaded();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (showListener != null) showListener.onAdClicked(ad);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        }).build());
    }

    @Override
    public void showInterstitialAd(final InterstitialListener callback) {
        // Reads mInterstitialAd directly, so loadInterstitialAd must have run first; if the ad has
        // not finished loading, nothing is shown and only a debug line is logged.
        if (mInterstitialAd.isAdLoaded()) {
            // Ad was loaded, show it!
            if (callback != null) {
                // The listener passed in loadInterstitialAd only forwards load results to its
                // caller, so a new one is set here to report display, click and close to this one.
                showListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        callback.onAdDisplayed();
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // On close, a replacement interstitial starts loading at once, and its
                        // result goes to the same callback; the new load keeps forwarding display
                        // events to this showListener until another show replaces it.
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
                        // onAdClosed fires after the reload has been requested, so the caller sees
                        // the close event while the next ad is already on its way.
                        callback.onAdClosed();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        callback.onAdLoadFailed();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        callback.onAdLoaded();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        callback.onAdClicked();
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                };

                // Display, click and close events for this show come back through the load
                // listener, which passes them on to showListener.
                mInterstitialAd.show();
            } else {
                // With a null callback the loaded ad is kept and not shown, and can be shown by a
                // later call.
                Log.d("FacebookNetwork", "The interstitial ad callback is null.");
            }
        } else {
            Log.d("FacebookNetwork", "The interstitial ad wasn't ready yet.");
        }
    }

    @Override
    public void loadNativeAd(final FrameLayout adLayout, final NativeListener... callback) {
        // nativeAdFan is shared with loadNativeAdMedium; a call to either method replaces the ad
        // the other one requested.
        nativeAdFan = new NativeAd(activity, Config.adsData.getFacebookNative());
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (callback.length > 0 && callback[0] != null) {
                    callback[0].onAdLoadFailed();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Example: if loadNativeAd is called twice, the first ad no longer matches the
                // field when it loads, so its result is discarded and its callback gets no event.
                if (nativeAdFan != ad) {
                    // Race condition, load() called again before last ad was displayed
                    return;
                }

                // Unregister last ad
                nativeAdFan.unregisterView();

                // Add the Ad view into the ad container.
                NativeAdLayout nativeAdLayout = new NativeAdLayout(activity);
                // The NativeAdLayout wraps the inflated content and becomes the parent that
                // AdOptionsView is given below.
                LayoutInflater inflater = LayoutInflater.from(activity);
                // Inflate the Ad view.
                LinearLayout adContentView = (LinearLayout) inflater.inflate(R.layout.native_ad_fan, nativeAdLayout, false);
                nativeAdLayout.addView(adContentView);
                // Each successful load adds another layout to adLayout; children that were already
                // there are not removed.
                adLayout.addView(nativeAdLayout);

                // Create native UI using the ad metadata.
                LinearLayout adChoicesContainer = nativeAdLayout.findViewById(R.id.ad_choices_container);
                // The choices container is optional in the layout. When present, it is cleared
                // first so that only one AdOptionsView is shown.
                if (adChoicesContainer != null) {
                    adChoicesContainer.removeAllViews();
                    AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAdFan, nativeAdLayout);
                    adChoicesContainer.addView(adOptionsView, 0);
                }

                // Set the Text.
                MediaView nativeAdIcon = adContentView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adContentView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adContentView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adContentView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adContentView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adContentView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adContentView.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(nativeAdFan.getAdvertiserName());
                nativeAdBody.setText(nativeAdFan.getAdBodyText());
                nativeAdSocialContext.setText(nativeAdFan.getAdSocialContext());
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift when an ad has no call to action.
                nativeAdCallToAction.setVisibility(nativeAdFan.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAdFan.getAdCallToAction());
                sponsoredLabel.setText(nativeAdFan.getSponsoredTranslation());

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                // Only the title and the call-to-action button are registered as clickable, not
                // the whole content view.
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // This overload takes both the media view and the icon, matching the native_ad_fan
                // layout, which has both.
                nativeAdFan.registerViewForInteraction(
                        adContentView,
                        nativeAdMedia,
                        nativeAdIcon,
                        clickableViews);

                // The caller is told the ad loaded only after every view has been filled and
                // registered.
                if (callback.length > 0 && callback[0] != null) {
                    callback[0].onAdLoaded();
                }

            }

            // Native clicks and impressions are not passed on to the callback.
            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // Load an ad
        nativeAdFan.loadAd(
                nativeAdFan.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());
    }

    @Override
    public void loadNativeAdMedium(final FrameLayout adLayout, final NativeListener... callback) {
        // Works like loadNativeAd but inflates native_ad_fan_down and draws the ad without a media
        // view; it overwrites the same nativeAdFan field.
        nativeAdFan = new NativeAd(activity, Config.adsData.getFacebookNative());
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (callback.length > 0 && callback[0] != null) {
                    callback[0].onAdLoadFailed();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Same staleness check as in loadNativeAd: a result for an ad that has since been
                // replaced is ignored.
                if (nativeAdFan != ad) {
                    // Race condition, load() called again before last ad was displayed
                    return;
                }

                // Unregister last ad
                nativeAdFan.unregisterView();

                // Add the Ad view into the ad container.
                NativeAdLayout nativeAdLayout = new NativeAdLayout(activity);
                LayoutInflater inflater = LayoutInflater.from(activity);
                // Inflate the Ad view.
                LinearLayout adContentView = (LinearLayout) inflater.inflate(R.layout.native_ad_fan_down, nativeAdLayout, false);
                nativeAdLayout.addView(adContentView);
                // As in loadNativeAd, the new layout is appended to adLayout without removing
                // earlier ads.
                adLayout.addView(nativeAdLayout);

                // Create native UI using the ad metadata.
                LinearLayout adChoicesContainer = nativeAdLayout.findViewById(R.id.ad_choices_container);
                if (adChoicesContainer != null) {
                    adChoicesContainer.removeAllViews();
                    AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAdFan, nativeAdLayout);
                    adChoicesContainer.addView(adOptionsView, 0);
                }

                // Set the Text.
                MediaView nativeAdIcon = adContentView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adContentView.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adContentView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adContentView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adContentView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adContentView.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(nativeAdFan.getAdvertiserName());
                nativeAdBody.setText(nativeAdFan.getAdBodyText());
                nativeAdSocialContext.setText(nativeAdFan.getAdSocialContext());
                nativeAdCallToAction.setVisibility(nativeAdFan.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAdFan.getAdCallToAction());
                sponsoredLabel.setText(nativeAdFan.getSponsoredTranslation());

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // This overload takes the icon but no media view, because this layout has no
                // native_ad_media view.
                nativeAdFan.registerViewForInteraction(
                        adContentView,
                        nativeAdIcon,
                        clickableViews);
                if (callback.length > 0 && callback[0] != null) {
                    callback[0].onAdLoaded();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // Load an ad
        nativeAdFan.loadAd(
                nativeAdFan.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());
    }

    @Override
    public void bannerDestroy() {

    }

    @Override
    public void NativeDestroy() {

    }

    /**
     * The current banner, read by its listener when the load succeeds.
     */
    private AdView adView;
    private InterstitialAd mInterstitialAd;
    /**
     * Set by showInterstitialAd and read by the load listener; it persists across reloads until
     * the next show replaces it.
     */
    private InterstitialAdListener showListener;
    /**
     * The native ad requested most recently by either native method; its listener compares against
     * it to drop stale results.
     */
    private NativeAd nativeAdFan;
}
