/*
 * Turns a view click into one of nine actions, chosen by the integer type fixed at construction.
 * Each case casts the untyped target to the class that case expects, so a target of the wrong
 * class fails with ClassCastException only when the click happens, not when the listener is built.
 * Types 0 to 7 are matched one by one, and every other value, including negatives, goes to the
 * else branch. The listener keeps no state of its own; everything it changes lives on the target.
 */
package app.listeners

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.quavivik.detectorhiddendevices.R
import com.quavivik.detectorhiddendevices.activities.ContentReaderActivity
import com.quavivik.detectorhiddendevices.activities.DetectByMeterActivity
import com.quavivik.detectorhiddendevices.activities.DetectorDevicesActivity
import com.quavivik.detectorhiddendevices.activities.TipsAndTricksActivity
import com.zipoapps.premiumhelper.ui.rate.RateBarDialog
import com.zipoapps.premiumhelper.ui.rate.e_2
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import com.zipoapps.premiumhelper.util.h_2
import spinner.ListSpinner
import styling.Styles
import widgets.ActionRow

// Shared click listener; [type] selects the action performed on [target].
class DialogClickListener(val target: Any, val type: Int) : View.OnClickListener {

    /**
     * The clicked view v is never read, so the same listener gives the same result whichever view
     * it is attached to.
     */
    override fun onClick(v: View) {
        when (type) {

            0 -> {
                // Both support addresses are read from the activity's string resources at click
                // time and passed, together with the activity, to h_2.d.
                val act = (target as ContentReaderActivity)
                h_2.d(
                    act,
                    act.getString(R.string.ph_support_email),
                    act.getString(R.string.ph_support_email_vip)
                )
            }

            1 -> {
                (target as Dialog).dismiss()
            }

            2 -> {
                val act = (target as DetectorDevicesActivity)
                // The new activity is started first, and only then is d_2.h called with the same
                // activity.
                act.startActivity(Intent(act, DetectByMeterActivity::class.java))
                com.google.android.play.core.appupdate.d_2.h(act)
            }

            3 -> {
                val act = (target as TipsAndTricksActivity)
                // The body passed after the title is an HTML fragment with bold tags and an
                // ordered list, not plain text.
                act.showTip(
                    "Detect on Bedroom",
                    "<b></b><p>Hidden devices can be found in <b>various places in a bedroom</b>, including:</p>" +
                            "<ol><li><b>1- Smoke detectors:</b> Hidden cameras and microphones can be concealed in smoke detectors, especially in hotel rooms or rental properties.</li>" +
                            "<li><b>2- Mirrors:</b> Two-way mirrors or mirrors with hidden cameras can be found in some hotel rooms, so be sure to check carefully.</li>" +
                            "<li><b>3- Electrical outlets:</b> Hidden cameras and recording devices can be concealed in electrical outlets or nearby wall switches.</li>" +
                            "<li><b>4- Furniture:</b> Cameras and microphones can be hidden in furniture such as bedside tables, dressers, and lamps.</li>" +
                            "<li><b>5- Air conditioning vents:</b> Small cameras can be hidden in air conditioning vents or other inconspicuous places.</li>" +
                            "<li><b>6- Ceiling fixtures:</b> Cameras and microphones can be hidden in ceiling fixtures, such as lights or fans.</li></ol>" +
                            "<p>It is important to thoroughly inspect your bedroom for any potential hidden devices, especially in hotel rooms or rental properties where you may not be familiar with the layout. Use your best judgement and if you suspect that a hidden device may be present, notify hotel management or law enforcement immediately.</p>"
                )
            }

            4 -> {
                val act = (target as ActionRow)
                // The work done is whatever lambda the row was built with, so the effect of type 4
                // depends on how that row was made.
                act.action.invoke()
            }

            5 -> {
                val act = (target as ListSpinner)
                // The style is applied only when the spinner has one; with a null style the
                // spinner keeps its current look.
                act.style?.let { Styles.applyStyle(act, it) }
                act.dialog.listView?.apply {
                    // This selects the first item after any header, so each opening starts at the
                    // top instead of where the list was last scrolled.
                    setSelectionAfterHeaderView()
                }
                // The dialog is shown only after styling and the reset, so both already apply when
                // it appears.
                act.dialog.show()
            }

            // Unlike a plain dismiss, dismissAllowingStateLoss does not throw when the host has
            // already saved its state; the dismissal may just be lost on restore.
            6 -> {
                (target as RateBarDialog).dismissAllowingStateLoss()
            }

            7 -> {
                (target as e_2).dismissAllowingStateLoss()
            }

            else -> {
                (target as StartLikeProActivity).n()
            }

        }

    }

}
