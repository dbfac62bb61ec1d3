/*
 * Turns a view click into one of eight actions, chosen by the integer type fixed at construction:
 * types 0 to 6 are matched one by one and every other value goes to the else branch. Each case
 * casts the untyped target to the class it expects, so a mismatch throws ClassCastException only
 * when clicked. Three cases go back through onBackPressed, two open activities, one forwards the
 * click to j0_2, one handles the positive choice of a rating dialog, and the last starts a
 * purchase only when the relaunch screen has an offer loaded.
 */
package app.listeners

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quavivik.detectorhiddendevices.activities.ContentReaderActivity
import com.quavivik.detectorhiddendevices.activities.DetectByGraphActivity
import com.quavivik.detectorhiddendevices.activities.DetectBySensorActivity
import com.quavivik.detectorhiddendevices.activities.DetectorDevicesActivity
import com.quavivik.detectorhiddendevices.activities.InstructionsActivity
import com.quavivik.detectorhiddendevices.activities.TipsAndTricksActivity
import com.vungle.ads.j0_2
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.rate.e_2
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import com.zipoapps.premiumhelper.util.z_2
import coroutines.Launcher
import lifecycle.LifecycleScopes
import relaunch.PurchaseCoroutine

// Shared click listener; [type] selects the action performed on [target].
class NavigationClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {

        when (type) {
            0 -> {
                val act = (target as ContentReaderActivity)
                // onBackPressed goes through the back-press dispatcher, so any registered
                // OnBackPressedCallback runs in place of a plain finish.
                act.onBackPressed()
            }

            1 -> {
                val act = (target as DetectByGraphActivity)
                act.onBackPressed()
            }

            2 -> {
                val act = (target as DetectorDevicesActivity)
                act.startActivity(Intent(act, DetectBySensorActivity::class.java))
                com.google.android.play.core.appupdate.d_2.h(act)
            }

            3 -> {
                val act = (target as InstructionsActivity)
                val intent = Intent(act, ContentReaderActivity::class.java)
                val bundle = Bundle()
                // The two keys are plain strings and must match what ContentReaderActivity reads;
                // the description value is an HTML fragment.
                bundle.putString("toolbarTitle", "Note")
                bundle.putString("descriptionContent",
                    "<p><b>Please note</b> that this app is designed to detect hidden devices using the sensor present in some devices. However, not all devices may have the necessary sensor, so the app may not work on all devices. We recommend that you check your device specifications before using this app.</p>" +
                            "<p>It is important to note that while this app can help detect hidden devices, it is not foolproof and should not be relied upon as the sole means of detecting hidden devices. It is always recommended to use multiple methods for detection to ensure accuracy and thoroughness.</p>" +
                            "<p>If you have any questions or concerns, please don't hesitate to contact us by pressing the button below.<br></p>")
                intent.putExtras(bundle)
                // As in MenuClickListener case 2, d_2.h runs before the activity is started.
                com.google.android.play.core.appupdate.d_2.h(act)
                act.startActivity(intent)
            }

            4 -> {
                val act = (target as TipsAndTricksActivity)
                act.onBackPressed()
            }

            5 -> {
                val act = (target as j0_2)
                // This is the only case that uses the clicked view v; it is passed on unchanged
                // together with the target.
                j0_2.e(act, v)
            }

            6 -> {
                val act = (target as e_2)
                // Only the exact source "relaunch" gives true; when the arguments are null or the
                // key is missing, the left side is null, and null == "relaunch" gives false.
                val next = act.arguments?.getString("arg_rate_source", null) == "relaunch"
                val activity = act.requireActivity()
                // The coroutine runs in the host activity's lifecycle scope, not the dialog's, so
                // dismissing the dialog a few lines later does not cancel it.
                Launcher.launch(LifecycleScopes.scopeOf(activity), null, null, z_2(activity, null, next), 3)
                PremiumHelper.a().h.n("positive")
                PremiumHelper.a().j.q("Rate_us_positive")
                // d is set before dismissal, so it is already true when the dismiss runs.
                act.d = true
                act.dismissAllowingStateLoss()
            }

            else -> {
                val act = (target as RelaunchPremiumActivity)
                val offer = act.k
                // With no offer loaded (k is null), the click does nothing.
                if (offer != null) {
                    act.premiumHelper.j.m(act.source, offer.sku)
                    // The event is recorded first, then PurchaseCoroutine is launched in the
                    // activity's lifecycle scope, so it stops when the activity is destroyed.
                    Launcher.launch(LifecycleScopes.scopeOf(act), null, null, PurchaseCoroutine(act, null), 3)
                }
            }
        }

    }

}
