package com.quavivik.detectorhiddendevices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavivik.detectorhiddendevices.activities.DetectorDevicesActivity;
import com.quavivik.detectorhiddendevices.activities.InstructionsActivity;
import com.quavivik.detectorhiddendevices.activities.MainActivity;
import com.quavivik.detectorhiddendevices.activities.TipsAndTricksActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTest {

    @Test
    public void everySecondTapShowsAnInterstitialBeforeTheScreen() {
        Config.adsData = settings(Config.Admob, "unit", 2);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        main.findViewById(R.id.detectorBtn).performClick();
        nextStarted(DetectorDevicesActivity.class);
        assertNull(ShadowDialog.getLatestDialog());

        main.findViewById(R.id.instructionsBtn).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        idle();
        assertFalse(progress.isShowing());
        nextStarted(InstructionsActivity.class);
    }

    @Test
    public void interstitialWithoutUnitIdStillOpensTheScreen() {
        Config.adsData = settings(Config.Facebook, "", 1);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        main.findViewById(R.id.tipsBtn).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        nextStarted(TipsAndTricksActivity.class);
    }

    @Test
    public void bannerLandsInItsContainerForEitherNetwork() {
        Config.adsData = settings(Config.Facebook, "unit", 1);
        FrameLayout facebookBanner = bannerOfNewScreen();
        assertTrue(facebookBanner.getChildAt(0) instanceof com.facebook.ads.AdView);

        Config.adsData = settings(Config.Admob, "unit", 1);
        FrameLayout admobBanner = bannerOfNewScreen();
        assertTrue(admobBanner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals(View.GONE, ((View) admobBanner.getParent()).findViewById(R.id.shimmer_ad).getVisibility());
    }

    @Test
    public void failedBannerHidesTheAdSlot() {
        Config.adsData = settings(Config.Admob, "", 1);
        FrameLayout banner = bannerOfNewScreen();
        assertEquals(0, banner.getChildCount());
        assertEquals(View.GONE, ((View) banner.getParent()).getVisibility());
    }

    @Test
    public void nativeAdsFillTheirLayouts() {
        Config.adsData = settings(Config.Facebook, "unit", 1);
        InstructionsActivity instructions = Robolectric.setupActivity(InstructionsActivity.class);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        idle();
        // The normal layout has a media view; the medium one does not.
        assertNotNull(instructions.findViewById(R.id.native_ad_media));
        assertFilled(instructions);
        assertNull(main.findViewById(R.id.native_ad_media));
        assertFilled(main);

        Config.adsData = settings(Config.Admob, "unit", 1);
        MainActivity admobMain = Robolectric.setupActivity(MainActivity.class);
        idle();
        assertFilled(admobMain);
    }

    private static FrameLayout bannerOfNewScreen() {
        DetectorDevicesActivity detector = Robolectric.setupActivity(DetectorDevicesActivity.class);
        idle();
        return detector.findViewById(R.id.ad_frame);
    }

    private static void assertFilled(Activity screen) {
        for (int id : new int[]{R.id.native_ad_title, R.id.native_ad_body, R.id.native_ad_call_to_action}) {
            TextView view = screen.findViewById(id);
            assertTrue(view.getText().length() > 0);
        }
    }
}
