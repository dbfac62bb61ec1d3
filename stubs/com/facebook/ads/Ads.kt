// Plain stand-in for Meta Audience Network (com.facebook.ads), which no registry here serves: no ad
// is fetched. A load succeeds, telling the listener that its config from
// buildLoadAdConfig().withAdListener(...).build() carries, on the main looper, when the placement id
// is not empty, and fails otherwise; an interstitial's show reports displayed, then dismissed.
package com.facebook.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Fakes Meta Audience Network's ad loading: AdView, InterstitialAd and NativeAd each route loadAd
 * through load, so only the placement id decides success, whereas the real SDK requests an ad over
 * the network.
 */
interface Ad

class AdError(val errorCode: Int, val errorMessage: String)

interface AdListener {
    fun onError(ad: Ad, adError: AdError)
    fun onAdLoaded(ad: Ad)
    fun onAdClicked(ad: Ad)
    fun onLoggingImpression(ad: Ad)
}

interface InterstitialAdListener : AdListener {
    fun onInterstitialDisplayed(ad: Ad)
    fun onInterstitialDismissed(ad: Ad)
}

interface NativeAdListener : AdListener {
    fun onMediaDownloaded(ad: Ad)
}

enum class AdSize { BANNER_HEIGHT_50 }

class LoadAdConfig<L : AdListener> internal constructor(internal val listener: L?)

class LoadConfigBuilder<L : AdListener> internal constructor() {
    private var listener: L? = null

    fun withAdListener(listener: L) = apply { this.listener = listener }

    fun build() = LoadAdConfig(listener)
}

private fun load(ad: Ad, placementId: String?, listener: AdListener?, loaded: () -> Unit = {}) {
    Handler(Looper.getMainLooper()).post {
        if (placementId.isNullOrEmpty()) {
            listener?.onError(ad, AdError(1001, "No fill"))
        } else {
            loaded()
            listener?.onAdLoaded(ad)
        }
    }
}

class AdView(context: Context, private val placementId: String?, adSize: AdSize) : TextView(context), Ad {
    init {
        text = "Banner ad"
    }

    fun buildLoadAdConfig() = LoadConfigBuilder<AdListener>()

    fun loadAd(config: LoadAdConfig<AdListener>) = load(this, placementId, config.listener)
}

class InterstitialAd(context: Context, private val placementId: String?) : Ad {
    private var listener: InterstitialAdListener? = null
    private var loaded = false

    fun buildLoadAdConfig() = LoadConfigBuilder<InterstitialAdListener>()

    fun loadAd(config: LoadAdConfig<InterstitialAdListener>) {
        listener = config.listener
        load(this, placementId, listener) { loaded = true }
    }

    fun isAdLoaded() = loaded

    fun show(): Boolean {
        listener?.onInterstitialDisplayed(this)
        listener?.onInterstitialDismissed(this)
        return true
    }
}

class NativeAd(context: Context, private val placementId: String?) : Ad {
    fun buildLoadAdConfig() = LoadConfigBuilder<NativeAdListener>()

    fun loadAd(config: LoadAdConfig<NativeAdListener>) = load(this, placementId, config.listener)

    fun unregisterView() {}

    /**
     * These getters return fixed texts, whereas the real NativeAd returns the loaded ad's content.
     */
    fun getAdvertiserName() = "Sample advertiser"

    fun getAdBodyText() = "Ad placement $placementId"

    fun getAdSocialContext() = ""

    fun hasCallToAction() = true

    fun getAdCallToAction() = "Open"

    fun getSponsoredTranslation() = "Sponsored"

    /**
     * Binds nothing here, so no clicks are tracked, unlike the real SDK.
     */
    fun registerViewForInteraction(view: View, mediaView: MediaView, adIcon: MediaView, clickableViews: List<View>) {}

    fun registerViewForInteraction(view: View, adIcon: MediaView, clickableViews: List<View>) {}
}

class NativeAdLayout(context: Context) : FrameLayout(context)

class MediaView(context: Context, attrs: AttributeSet?) : View(context, attrs)

class AdOptionsView(context: Context, nativeAd: NativeAd, nativeAdLayout: NativeAdLayout) : TextView(context) {
    init {
        text = "AdChoices"
    }
}
