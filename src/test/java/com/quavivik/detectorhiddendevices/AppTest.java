package com.quavivik.detectorhiddendevices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quavivik.detectorhiddendevices.AdController.adManager.BannerManager;
import com.quavivik.detectorhiddendevices.AdController.adManager.InterstitialManager;
import com.quavivik.detectorhiddendevices.AdController.adManager.OpenAdManager;
import com.quavivik.detectorhiddendevices.AdController.adUtils.AdCounter;
import com.quavivik.detectorhiddendevices.AdController.adUtils.AdDataStorage;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Base of the app's tests: the settings and singletons start empty, as in a new process.
 */
public abstract class AppTest {

    @Before
    public void resetAppState() throws Exception {
        // Static state lives past a single test, so the ad settings and each manager's cached
        // instance are cleared before every test.
        Config.adsData = null;
        for (Class<?> singleton : new Class<?>[]{AdCounter.class, BannerManager.class, InterstitialManager.class, OpenAdManager.class}) {
            // Each of these classes must keep its singleton in a static field named "instance";
            // otherwise every test fails here.
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Settings that name one network and one unit id for every kind of ad. */
    protected static AdDataStorage settings(String network, String unitId, int interval) {
        // All seven unit ids share one value, all three network fields name one network, and the
        // interval is the eighth argument. SettingsTest expects this privacy address.
        return new AdDataStorage(unitId, unitId, unitId, unitId, unitId, unitId, unitId, interval,
                network, network, network, null, null, "https://example.com/privacy");
    }

    protected static void idle() {
        // Runs what is queued on the main looper now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next intent the app started. */
    protected static Intent nextIntent() {
        // The returned intent is removed from the queue, so each call sees the next one.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    /** The intent of the next screen the app started, which must be the given one. */
    protected static Intent nextStarted(Class<? extends Activity> screen) {
        Intent intent = nextIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The intent offered by the next chooser the app started. */
    protected static Intent nextChosen() {
        Intent chooser = nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser carries the intent it offers in EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Opens the next screen the app started, as the system would. */
    protected static <T extends Activity> T open(Class<T> screen) {
        // The started intent is passed on so the new screen sees its extras.
        return Robolectric.buildActivity(screen, nextStarted(screen)).setup().get();
    }
}
