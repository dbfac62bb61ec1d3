// Plain stand-in for the Google Mobile Ads native ad (see ../Ads.kt): AdLoader hands one over when
// its ad unit id is not empty; its texts only say that it is a sample.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class NativeAd internal constructor(private val adUnitId: String) {

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }

    fun getHeadline() = "Sample ad"

    fun getBody() = "Ad unit $adUnitId"

    fun getCallToAction() = "Open"

    fun destroy() {}
}

class NativeAdView(context: Context) : FrameLayout(context) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null

    /**
     * Binds nothing, unlike the real view.
     */
    fun setNativeAd(nativeAd: NativeAd) {}
}
