/*
 * Loads the app's ad and settings values from the Firebase Realtime Database once per call and
 * publishes them as a new AdDataStorage in Config.adsData. getJsonData registers a single-value
 * listener on the root child. On data, the listener reads the ad configs, ad units and app
 * settings subtrees, builds the storage object, then notifies the callback. The instance's request
 * and response counters are shared by all calls made on it, so onDataLoaded fires only after every
 * started request has answered, while a cancel reports its error at once.
 */
package com.quavivik.detectorhiddendevices.AdController.adUtils;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.quavivik.detectorhiddendevices.Config;

public class GetFirebaseData {
    private final FirebaseDatabase database = FirebaseDatabase.getInstance();
    private final DatabaseReference myRef = database.getReference();
    /**
     * Incremented on each getJsonData call and compared with numResponses to tell when no request
     * is still pending.
     */
    private int numRequests = 0;
    private int numResponses = 0;

    public void getJsonData(@NonNull CallBackOnDataLoaded callBackOnDataLoaded) {
        numRequests++;
        // The listener fires once with the current value and is then removed, so later database
        // changes are not seen.
        myRef.child("All Devices Finder").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                numResponses++; // Increment the number of responses received

                // Ad values sit under Ads Controller, split into Ads Configs and Ads Units, while
                // app settings sit beside it under App Settings.
                DataSnapshot adsCategory = snapshot.child("Ads Controller");
                DataSnapshot adsData = adsCategory.child("Ads Configs");
                DataSnapshot adsUnits = adsCategory.child("Ads Units");
                DataSnapshot appSettings = snapshot.child("App Settings");

                // Missing keys yield null; AdDataStorage takes a null interval as 1.
                Integer InterstitialInterval = adsData.child("Interstitial Interval").getValue(Integer.class);
                String BannerNetwork = adsData.child("Banner Network").getValue(String.class);
                String InterstitialNetwork = adsData.child("Interstitial Network").getValue(String.class);
                String NativeNetwork = adsData.child("Native Network").getValue(String.class);

                DataSnapshot adsUnitsAdmob = adsUnits.child("Admob");
                String AdmobBanner = adsUnitsAdmob.child("BannerId").getValue(String.class);
                String AdmobInterstitial = adsUnitsAdmob.child("InterstitialId").getValue(String.class);
                String AdmobNative = adsUnitsAdmob.child("NativeId").getValue(String.class);
                String AdmobOpenAd = adsUnitsAdmob.child("OpenAdId").getValue(String.class);

                DataSnapshot adsUnitsFacebook = adsUnits.child("Facebook");
                String FacebookBanner = adsUnitsFacebook.child("BannerId").getValue(String.class);
                String FacebookInter = adsUnitsFacebook.child("InterstitialId").getValue(String.class);
                String FacebookNative = adsUnitsFacebook.child("NativeId").getValue(String.class);

                String onesignalId = appSettings.child("Onesignal Id").getValue(String.class);
                String linkAffiliate = appSettings.child("Link Affiliate URL").getValue(String.class);
                String linkPrivacy = appSettings.child("Privacy Policy URL").getValue(String.class);

                // Each successful response replaces Config.adsData, so with overlapping calls the
                // last one to answer wins.
                Config.adsData = new AdDataStorage(AdmobBanner, AdmobInterstitial, AdmobNative, AdmobOpenAd, FacebookBanner, FacebookInter, FacebookNative, InterstitialInterval, BannerNetwork, InterstitialNetwork, NativeNetwork, onesignalId, linkAffiliate, linkPrivacy);

                // Check if all responses have been received
                if (numRequests == numResponses) {
                    // Example: two calls in flight give numRequests 2; the first answer makes
                    // numResponses 1 and stays silent, and the second makes it 2 and fires the
                    // callback.
                    callBackOnDataLoaded.onDataLoaded();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.d("TAG", "onCancelled: " + error);
                // A cancel answers its request too, so a later success still matches the count.
                numResponses++;
                callBackOnDataLoaded.onErrorResponse(error.toString());

            }
        });
    }

    public interface CallBackOnDataLoaded {
        void onDataLoaded();
        /**
         * Empty by default, so callers that do not override it ignore load failures.
         */
        default void onErrorResponse(String error){

        }
    }
}
