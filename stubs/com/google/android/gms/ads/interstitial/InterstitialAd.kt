// Plain stand-in for the Google Mobile Ads interstitial (see ../Ads.kt): a load succeeds for a
// non-empty ad unit id; show reports displayed, then closed, unless its activity is destroyed.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.deliver
import com.google.android.gms.ads.showFullScreen

class InterstitialAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /**
     * Shows on every call; the real ad shows once.
     */
    fun show(activity: Activity) = showFullScreen(activity, fullScreenContentCallback)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String?, request: AdRequest, callback: InterstitialAdLoadCallback) =
            deliver(adUnitId, { callback.onAdLoaded(InterstitialAd()) }, callback::onAdFailedToLoad)
    }
}

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
