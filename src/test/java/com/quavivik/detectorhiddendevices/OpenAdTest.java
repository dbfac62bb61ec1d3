/*
 * Follows one app-open ad through its life. It is loaded when MainActivity starts, shown and used
 * up when the app comes back to the foreground, reloaded on demand, and unavailable once four
 * hours old. The ProcessLifecycleOwner provider is set up first so that foreground changes reach
 * OpenAdManager. Config.adsData is switched between a real unit id and an empty one to decide
 * whether each reload succeeds.
 */
package com.quavivik.detectorhiddendevices;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.quavivik.detectorhiddendevices.AdController.adManager.OpenAdManager;
import com.quavivik.detectorhiddendevices.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * Alone in its class: ProcessLifecycleOwner is process-wide, so it must start fresh.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenAdTest extends AppTest {

    @Test
    public void loadedAdShowsOnTheNextStartOnTheScreenInFrontAndExpiresAfterFourHours() throws Exception {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Config.adsData = settings(Config.Admob, "open-unit", 1);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        OpenAdManager openAdManager = OpenAdManager.getInstance(main.get());
        idle();
        assertTrue(openAdManager.isAdmobAdAvailable());

        // Back in the foreground the ad shows and is used up; with no unit id the reload fails.
        main.pause();
        // The one-second idle lets the process lifecycle's delayed stop run, so the app counts as
        // having gone to the background.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        main.stop();
        Config.adsData = settings(Config.Admob, "", 1);
        main.restart().resume();
        idle();
        assertFalse(openAdManager.isAdmobAdAvailable());

        Config.adsData = settings(Config.Admob, "open-unit", 1);
        openAdManager.loadOpenAd();
        idle();
        assertTrue(openAdManager.isAdmobAdAvailable());

        // With the first screen gone, the app comes back on another, where the ad shows.
        main.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Config.adsData = settings(Config.Admob, "", 1);
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertFalse(openAdManager.isAdmobAdAvailable());

        Config.adsData = settings(Config.Admob, "open-unit", 1);
        openAdManager.loadOpenAd();
        idle();
        Field loadTime = OpenAdManager.class.getDeclaredField("loadTime");
        loadTime.setAccessible(true);
        // Moving loadTime back exactly four hours makes a freshly loaded ad count as expired.
        loadTime.setLong(openAdManager, System.currentTimeMillis() - TimeUnit.HOURS.toMillis(4));
        assertFalse(openAdManager.isAdmobAdAvailable());
    }
}
