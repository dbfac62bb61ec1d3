/*
 * Robolectric tests of the ad flow as seen from the screens: how taps on the main screen put
 * interstitials before screen openings, where banner and native ads land, and what callers hear
 * when loads fail. Each test sets Config.adsData first, because the networks read their unit ids
 * from it at load time. It then drives real activities and runs queued work with idle() before
 * asserting. nextStarted checks the screens in the order they were started.
 */
package com.quavivik.detectorhiddendevices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quavivik.detectorhiddendevices.AdController.adListeners.InterstitialListener;
import com.quavivik.detectorhiddendevices.AdController.adManager.BannerManager;
import com.quavivik.detectorhiddendevices.activities.DetectorDevicesActivity;
import com.quavivik.detectorhiddendevices.activities.InstructionsActivity;
import com.quavivik.detectorhiddendevices.activities.MainActivity;
import com.quavivik.detectorhiddendevices.activities.TipsAndTricksActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTest {

    @Test
    public void everySecondTapShowsAnInterstitialBeforeTheScreen() {
        // With an interval of 2, the first tap goes straight to its screen and the second shows an
        // interstitial first.
        Config.adsData = settings(Config.Admob, "unit", 2);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        main.findViewById(R.id.detectorBtn).performClick();
        nextStarted(DetectorDevicesActivity.class);
        assertNull(ShadowDialog.getLatestDialog());

        main.findViewById(R.id.instructionsBtn).performClick();
        // On the second tap a progress dialog shows and no screen may start until queued work has
        // run.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Running the queued work lets the interstitial finish, and its close is what opens
        // InstructionsActivity.
        idle();
        assertFalse(progress.isShowing());
        nextStarted(InstructionsActivity.class);
    }

    @Test
    public void facebookInterstitialOpensTheScreenOnceClosedOrFailed() {
        // Interval 1 puts an interstitial before every tap; the first pass uses a real unit, the
        // second an empty one, and both must end with the dialog closed and the screen open.
        Config.adsData = settings(Config.Facebook, "unit", 1);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        main.findViewById(R.id.tipsBtn).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        nextStarted(TipsAndTricksActivity.class);

        Config.adsData = settings(Config.Facebook, "", 1);
        main.findViewById(R.id.instructionsBtn).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        nextStarted(InstructionsActivity.class);
    }

    @Test
    public void interstitialWithoutAKnownNetworkStillOpensTheScreen() {
        // A network name that is neither Config.Admob nor Config.Facebook must not block the tap;
        // without idle(), the screen has to start at once.
        Config.adsData = settings("unity", "unit", 1);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tipsBtn).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        nextStarted(TipsAndTricksActivity.class);

        // Without any settings, as after the process was restarted on this screen.
        Config.adsData = null;
        // Even with no settings at all, the tap opens the screen without waiting.
        main.findViewById(R.id.instructionsBtn).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        nextStarted(InstructionsActivity.class);
    }

    @Test
    public void adsOfALaterScreenAreBoundToIt() {
        Config.adsData = settings(Config.Admob, "unit", 1);
        // The first round creates ads with an earlier main and detector screen, then destroys
        // both, so the second round checks that the new screens host the dialog and the banner.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        first.get().findViewById(R.id.tipsBtn).performClick();
        idle();
        ActivityController<DetectorDevicesActivity> firstDetector = Robolectric.buildActivity(DetectorDevicesActivity.class).setup();
        idle();
        first.pause().stop().destroy();
        firstDetector.pause().stop().destroy();

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tipsBtn).performClick();
        // The progress dialog's context wraps the new MainActivity, not the destroyed one.
        assertSame(main, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        DetectorDevicesActivity detector = Robolectric.setupActivity(DetectorDevicesActivity.class);
        idle();
        // The banner in ad_frame was built with the new detector screen as its context.
        assertSame(detector, ((FrameLayout) detector.findViewById(R.id.ad_frame)).getChildAt(0).getContext());
    }

    @Test
    public void bannerCallerHearsEachEventUnderItsOwnName() {
        // An empty unit id makes every banner load fail, so each call must report a failure.
        Config.adsData = settings(Config.Admob, "", 1);
        DetectorDevicesActivity detector = Robolectric.setupActivity(DetectorDevicesActivity.class);
        List<String> events = new ArrayList<>();
        // An InterstitialListener serves as the banner callback, and only its two load methods
        // record anything, so the list shows which method each call chose.
        InterstitialListener caller = new InterstitialListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdLoadFailed() {
                events.add("failed");
            }
        };
        FrameLayout banner = detector.findViewById(R.id.ad_frame);
        // Both overloads are called, one without and one with the shimmer and slot, and each must
        // report exactly once.
        BannerManager.getInstance(detector).createBannerAd(banner, caller);
        ShimmerFrameLayout shimmer = detector.findViewById(R.id.shimmer_ad);
        RelativeLayout slot = detector.findViewById(R.id.ads_container);
        BannerManager.getInstance(detector).createBannerAd(banner, shimmer, slot, caller);
        idle();
        // One "failed" per createBannerAd call, in call order, and never "loaded".
        assertEquals(Arrays.asList("failed", "failed"), events);
    }

    @Test
    public void bannerLandsInItsContainerForEitherNetwork() {
        Config.adsData = settings(Config.Facebook, "unit", 1);
        FrameLayout facebookBanner = bannerOfNewScreen();
        // The Facebook banner is the container's first child once its load has run.
        assertTrue(facebookBanner.getChildAt(0) instanceof com.facebook.ads.AdView);

        Config.adsData = settings(Config.Admob, "unit", 1);
        FrameLayout admobBanner = bannerOfNewScreen();
        assertTrue(admobBanner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        // After an AdMob banner loads, the shimmer placeholder beside the container is hidden.
        assertEquals(View.GONE, ((View) admobBanner.getParent()).findViewById(R.id.shimmer_ad).getVisibility());
    }

    @Test
    public void failedBannerHidesTheAdSlot() {
        Config.adsData = settings(Config.Admob, "", 1);
        // A failed banner leaves ad_frame empty and sets its parent slot to GONE.
        FrameLayout banner = bannerOfNewScreen();
        assertEquals(0, banner.getChildCount());
        assertEquals(View.GONE, ((View) banner.getParent()).getVisibility());
    }

    @Test
    public void nativeAdsFillTheirLayouts() {
        Config.adsData = settings(Config.Facebook, "unit", 1);
        // InstructionsActivity loads the normal native layout and MainActivity the medium one,
        // both from Facebook here.
        InstructionsActivity instructions = Robolectric.setupActivity(InstructionsActivity.class);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        idle();
        // The normal layout has a media view; the medium one does not.
        assertNotNull(instructions.findViewById(R.id.native_ad_media));
        assertFilled(instructions);
        assertNull(main.findViewById(R.id.native_ad_media));
        assertFilled(main);

        Config.adsData = settings(Config.Admob, "unit", 1);
        // With AdMob, only the medium layout on a new main screen is checked.
        MainActivity admobMain = Robolectric.setupActivity(MainActivity.class);
        idle();
        assertFilled(admobMain);
    }

    /**
     * Starts a fresh detector screen and runs queued work, so its banner has finished loading or
     * failing before the container is returned.
     */
    private static FrameLayout bannerOfNewScreen() {
        DetectorDevicesActivity detector = Robolectric.setupActivity(DetectorDevicesActivity.class);
        idle();
        return detector.findViewById(R.id.ad_frame);
    }

    /**
     * A native ad counts as filled when its title, body and call to action each hold non-empty
     * text.
     */
    private static void assertFilled(Activity screen) {
        for (int id : new int[]{R.id.native_ad_title, R.id.native_ad_body, R.id.native_ad_call_to_action}) {
            TextView view = screen.findViewById(id);
            assertTrue(view.getText().length() > 0);
        }
    }
}
