/*
 * Checks the start-up path from SplashActivity. With a connection and a readable settings file it
 * fills Config.adsData and opens MainActivity; with no connection or no file it opens
 * NoInternetActivity. The database reads a local file named by a system property, so each test
 * picks its outcome by the path it sets. GetFirebaseData is also used on its own, showing that one
 * instance can load after a failed read and that a missing interval becomes 1.
 */
package com.quavivik.detectorhiddendevices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.database.FirebaseDatabase;
import com.quavivik.detectorhiddendevices.AdController.adUtils.GetFirebaseData;
import com.quavivik.detectorhiddendevices.activities.MainActivity;
import com.quavivik.detectorhiddendevices.activities.NoInternetActivity;
import com.quavivik.detectorhiddendevices.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest extends AppTest {

    @Test
    public void startLoadsTheSettingsThenOpensMain() {
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, "stubs/database.json");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        idle();

        open(MainActivity.class);
        assertTrue(splash.isFinishing());
        // The interval of 3 comes from the sample file's "Interstitial Interval" key, which the
        // next test removes.
        assertEquals(3, Config.adsData.getInterstitialInterval());
        assertEquals("admob", Config.adsData.getBannerNetwork());
        assertEquals("facebook", Config.adsData.getNativeNetwork());
        assertEquals("sample-admob-open", Config.adsData.getAdmobOpenAd());
        assertEquals("sample-facebook-interstitial", Config.adsData.getFacebookInter());
        assertEquals("https://example.com/privacy", Config.adsData.getPrivacyPolicy());
    }

    @Test
    public void aReadAfterACancelledOneLoadsAndAMissingIntervalCountsAsOne() throws Exception {
        File noInterval = File.createTempFile("database", ".json");
        noInterval.deleteOnExit();
        String tree = new String(Files.readAllBytes(Paths.get("stubs/database.json")), StandardCharsets.UTF_8);
        // Removing the key with its trailing comma keeps the JSON valid. The text must match the
        // sample file's spacing exactly, or nothing is removed and the interval stays 3.
        Files.write(noInterval.toPath(), tree.replace("\"Interstitial Interval\": 3,", "").getBytes(StandardCharsets.UTF_8));
        // Answers are kept in arrival order to show that the error came first and that each read
        // answered once.
        List<String> answers = new ArrayList<>();
        GetFirebaseData.CallBackOnDataLoaded callBack = new GetFirebaseData.CallBackOnDataLoaded() {
            @Override
            public void onDataLoaded() {
                answers.add("loaded");
            }

            @Override
            public void onErrorResponse(String error) {
                answers.add("error");
            }
        };
        GetFirebaseData firebaseData = new GetFirebaseData();

        System.setProperty(FirebaseDatabase.FILE_PROPERTY, "stubs/missing.json");
        firebaseData.getJsonData(callBack);
        idle();
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, noInterval.getPath());
        firebaseData.getJsonData(callBack);
        idle();
        assertEquals(Arrays.asList("error", "loaded"), answers);
        // With the key gone, the interval falls back to 1.
        assertEquals(1, Config.adsData.getInterstitialInterval());
    }

    @Test
    public void withoutConnectionNoInternetOpensAndRetryRestartsSplash() {
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports that there is no connection.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        Robolectric.setupActivity(SplashActivity.class);

        NoInternetActivity noInternet = open(NoInternetActivity.class);
        noInternet.findViewById(R.id.try_again).performClick();
        nextStarted(SplashActivity.class);
        assertTrue(noInternet.isFinishing());
    }

    @Test
    public void missingDatabaseFileOpensNoInternet() {
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, "stubs/missing.json");
        Robolectric.setupActivity(SplashActivity.class);
        idle();

        nextStarted(NoInternetActivity.class);
        // The failed read leaves the settings unset, just as AppTest's reset left them.
        assertNull(Config.adsData);
    }
}
