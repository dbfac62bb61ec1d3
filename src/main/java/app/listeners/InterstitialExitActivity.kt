/*
 * Gives subclasses a back-press handler that, instead of the default action, logs the event and
 * then, when PremiumHelper.a().g() is false, registers an application-wide lifecycle callback
 * built from this activity, its class name and an InterstitialOnNextActivityAction. In every case
 * it then applies slide animations and finishes the activity.
 */
package app.listeners

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.quavivik.detectorhiddendevices.R
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.util.c_2
import logging.Logger
import premium.InterstitialOnNextActivityAction

open class InterstitialExitActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this activity as lifecycle owner, so the callback only takes effect while the
        // activity is started and is removed when it is destroyed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Logger.log("InterstitialAd: showInterstitialAdOnNextActivity(): Activity=%s", this@InterstitialExitActivity.javaClass.simpleName)
                if (!PremiumHelper.a().g()) {
                    val action = InterstitialOnNextActivityAction(PremiumHelper.a())

                    // Registered on the application rather than the activity, so the callback
                    // still receives events after this activity has finished.
                    this@InterstitialExitActivity.application.registerActivityLifecycleCallbacks(
                        c_2(this@InterstitialExitActivity, this@InterstitialExitActivity::class.simpleName, action)
                    )
                }
                // Set before finish so the slide pair replaces the default exit transition.
                this@InterstitialExitActivity.overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right)
                this@InterstitialExitActivity.finish()
            }
        })
    }

}
