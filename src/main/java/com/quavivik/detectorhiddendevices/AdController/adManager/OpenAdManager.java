/*
 * Keeps one AdMob app-open ad for the process and shows it whenever the app comes to the
 * foreground. The constructor registers the manager for both process lifecycle events and activity
 * lifecycle callbacks. onActivityStarted records the activity in front, and ON_START then calls
 * showAdmobAdIfReady. That method shows the ad if one is loaded and less than four hours old, and
 * otherwise starts a load. Dismissing the ad clears it and loads the next one. loadOpenAd lets
 * callers preload an ad and hear the result.
 */
package com.quavivik.detectorhiddendevices.AdController.adManager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.quavivik.detectorhiddendevices.AdController.adListeners.OpenAdListener;
import com.quavivik.detectorhiddendevices.Config;

import java.util.Date;

public class OpenAdManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Created once per process; the activity started last is used for each load and show.
     */
    private static OpenAdManager instance;
    /**
     * Replaced on every onActivityStarted, and used both as the load context and as the activity
     * the ad shows on.
     */
    private Activity activity;
    private AppOpenAd appOpenAd;
    /**
     * Milliseconds since the epoch, set when a load succeeds. Its initial 0 never matters, because
     * appOpenAd is null until that first success.
     */
    private long loadTime = 0;
    /**
     * Set when the ad appears and cleared on dismissal. While it is true, ON_START loads an ad
     * instead of showing one.
     */
    private boolean isShowingAdmobAd = false;

    /**
     * Each construction registers again with both lifecycles, so getInstance is the route that
     * registers only once.
     */
    public OpenAdManager(Activity activity) {
        this.activity = activity;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    /**
     * Runs before the process lifecycle's ON_START, so the ad shows on the activity coming to the
     * front.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

    /**
     * Only the first call's activity is used. Later arguments are ignored, and the activity field
     * is updated by onActivityStarted instead.
     */
    public static synchronized OpenAdManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new OpenAdManager(activity);
        }
        return instance;
    }

    /**
     * Stores the loaded ad and the load time, then relays the result to callback[0] only.
     */
    private void loadAdmobOpenAd(OpenAdListener... callback) {
        AppOpenAd.AppOpenAdLoadCallback appOpenAdLoadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                OpenAdManager.this.appOpenAd = appOpenAd;
                OpenAdManager.this.loadTime = new Date().getTime();

                if (callback.length > 0) {
                    if (callback[0] != null) callback[0].onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (callback.length > 0) {
                    if (callback[0] != null) callback[0].onAdLoadFailed();
                }
            }
        };
        AdRequest request = new AdRequest.Builder().build();
        // Config.adsData must be set before any load, because the ad unit id is read here without
        // a check.
        AppOpenAd.load(activity, Config.adsData.getAdmobOpenAd(), request, appOpenAdLoadCallback);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Runs on every return to the foreground, not only on first launch.
        showAdmobAdIfReady();
    }

    public void showAdmobAdIfReady() {
        // When an ad is already on screen, or no fresh ad exists, this starts a load and returns
        // without showing anything.
        if (isShowingAdmobAd || !isAdmobAdAvailable()) {
            loadAdmobOpenAd();
            return;
        }

        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Clearing the ad first keeps isAdmobAdAvailable false until the next load
                // completes.
                appOpenAd = null;
                isShowingAdmobAd = false;
                loadAdmobOpenAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {}

            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAdmobAd = true;
            }
        };
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        // Shows on the activity started last, which is the one in front.
        appOpenAd.show(activity);
    }

    public boolean isAdmobAdAvailable() {
        // An ad loaded at time T is available until just before T plus four hours.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo();
    }
    /**
     * Public preload. Only the first listener passed hears the result.
     */
    public void loadOpenAd(OpenAdListener... callback) {
        OpenAdListener onAdmobAdListener = new OpenAdListener() {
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

        loadAdmobOpenAd(onAdmobAdListener);
    }

    private boolean wasLoadTimeLessThanNHoursAgo() {
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        // Four hours is 14,400,000 ms. A difference of 14,399,999 returns true, while exactly
        // 14,400,000 returns false because the comparison is strict.
        return (dateDifference < (numMilliSecondsPerHour * 4));
    }
}
