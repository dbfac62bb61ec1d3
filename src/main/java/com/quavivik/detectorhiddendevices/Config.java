/*
 * Static holder for the ad settings the managers read, the network names they switch on, and a
 * contact address constant.
 */
package com.quavivik.detectorhiddendevices;

import com.quavivik.detectorhiddendevices.AdController.adUtils.AdDataStorage;

public class Config {

    public static AdDataStorage adsData;

    public static final String Admob = "admob";
    public static final String Facebook = "facebook";

    public static final String Email = "contact@appstudio.example";

}
