// Plain stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here
// serves: no ad is fetched. A load succeeds, telling its listener on the main looper, when the ad unit
// id is not empty, and fails otherwise; a full-screen show reports displayed, then closed, or that it
// failed to show when its activity is already destroyed.
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd

internal fun deliver(adUnitId: String?, loaded: () -> Unit, failed: (LoadAdError) -> Unit) {
    Handler(Looper.getMainLooper()).post {
        if (adUnitId.isNullOrEmpty()) failed(LoadAdError(3, "No ad unit id")) else loaded()
    }
}

internal fun showFullScreen(activity: Activity, callback: FullScreenContentCallback?) {
    if (activity.isDestroyed) {
        callback?.onAdFailedToShowFullScreenContent(AdError(1, "Activity destroyed"))
        return
    }
    // Reports shown and dismissed at once; the real SDK reports dismissal only when the user
    // closes the ad.
    callback?.onAdShowedFullScreenContent()
    callback?.onAdDismissedFullScreenContent()
}

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}

/**
 * onAdClicked and onAdImpression are never called here, unlike the real SDK.
 */
abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    open fun onAdClicked() {}
    open fun onAdImpression() {}
}

enum class AdSize { BANNER }

class AdView(context: Context) : TextView(context) {
    var adUnitId: String? = null
    var adSize: AdSize? = null
    var adListener: AdListener? = null

    init {
        text = "Banner ad"
    }

    fun loadAd(request: AdRequest) = deliver(adUnitId, { adListener?.onAdLoaded() }, { adListener?.onAdFailedToLoad(it) })

    fun destroy() {}
}

class AdLoader private constructor(
    private val adUnitId: String?,
    private val onNativeAdLoaded: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener?,
) {
    fun loadAd(request: AdRequest) =
        deliver(adUnitId, { onNativeAdLoaded?.onNativeAdLoaded(NativeAd(adUnitId!!)) }, { adListener?.onAdFailedToLoad(it) })

    class Builder(context: Context, private val adUnitId: String?) {
        private var onNativeAdLoaded: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { onNativeAdLoaded = listener }

        fun withAdListener(listener: AdListener) = apply { adListener = listener }

        fun build() = AdLoader(adUnitId, onNativeAdLoaded, adListener)
    }
}
