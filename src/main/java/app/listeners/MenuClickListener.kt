/*
 * Turns a view click into one of seven actions, chosen by the integer type fixed at construction:
 * types 0 to 5 are matched one by one and every other value goes to the else branch. Each case
 * first casts the untyped target to the class it needs, so a mismatched target throws
 * ClassCastException only when clicked. Several cases open another activity, and the order of the
 * startActivity call relative to d_2.h differs between them: case 1 starts first, case 2 calls
 * d_2.h first. The settings case builds its configuration object with positional arguments and
 * hands it to SettingsActivity only through intent extras.
 */
package app.listeners

import android.content.Intent
import android.view.View
import com.quavivik.detectorhiddendevices.R
import com.quavivik.detectorhiddendevices.activities.ContentReaderFaqsActivity
import com.quavivik.detectorhiddendevices.activities.DeepScanActivity
import com.quavivik.detectorhiddendevices.activities.DetectBySensorActivity
import com.quavivik.detectorhiddendevices.activities.DetectorDevicesActivity
import com.quavivik.detectorhiddendevices.activities.InstructionsActivity
import com.quavivik.detectorhiddendevices.activities.MainActivity
import com.quavivik.detectorhiddendevices.activities.SettingsActivity
import com.quavivik.detectorhiddendevices.activities.TipsAndTricksActivity
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import com.zipoapps.premiumhelper.ui.settings.a_2
import dialogs.InfoDialog
import widgets.ToggleRow

// Shared click listener; [type] selects the action performed on [target].
class MenuClickListener(val target: Any, val type: Int) : View.OnClickListener {

    /**
     * The clicked view is ignored; the outcome depends only on type and target.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val act = (target as DetectBySensorActivity)
                // The dialog is attached through the activity's support fragment manager, so it is
                // managed as a fragment with the activity's lifecycle.
                InfoDialog.show(act.supportFragmentManager)
            }

            1 -> {
                val act = (target as DetectorDevicesActivity)
                act.startActivity(Intent(act, DeepScanActivity::class.java))
                // Here d_2.h runs after the new activity has been started, which is the reverse of
                // the order in case 2.
                com.google.android.play.core.appupdate.d_2.h(act)
            }

            2 -> {
                val act = (target as InstructionsActivity)
                val intent = Intent(act, ContentReaderFaqsActivity::class.java)
                // d_2.h is called before startActivity in this case.
                com.google.android.play.core.appupdate.d_2.h(act)
                act.startActivity(intent)
            }

            3 -> {

                val act = (target as MainActivity)
                // Called with no arguments and its result unused, before the settings object is
                // built.
                com.zipoapps.premiumhelper.d_2.a()
                val supportEmail = act.getString(R.string.ph_support_email)
                val supportEmailVip = act.getString(R.string.ph_support_email_vip)
                // The arguments are positional: two email strings, then 26 nulls, then true, then
                // null, 30 in all, so adding or removing one null moves true into a different
                // parameter.
                val settings = a_2(
                    supportEmail, supportEmailVip,
                    null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null,
                    true, null
                )
                val intent = Intent(act, SettingsActivity::class.java)
                // The settings reach SettingsActivity only as intent extras.
                intent.putExtras(settings.a())
                act.startActivity(intent)
                // Called right after startActivity so the card animations replace the default
                // transition into SettingsActivity.
                act.overridePendingTransition(R.anim.animate_card_enter, R.anim.animate_card_exit)
            }

            4 -> {
                val act = (target as TipsAndTricksActivity)
                act.showTip(
                    "Detect on Outside",
                    "<b></b><p>Hidden devices can be found outside of buildings as well, including in the following areas:</p>" +
                            "<ol><li><b>1- Exterior walls: </b>Hidden cameras can be installed in small holes or cracks in exterior walls.</li>" +
                            "<li><b>2- Landscaping: </b>Cameras and microphones can be hidden in landscaping features such as bushes, trees, or flower pots.</li>" +
                            "<li><b>3- Vehicles: </b>Hidden cameras and recording devices can be concealed in vehicles parked nearby.</li>" +
                            "<li><b>4- Streetlights and utility poles: </b>Cameras and recording devices can be installed in streetlights or utility poles.</li>" +
                            "<li><b>5- Drones: </b>Unauthorized drones may be used to capture video or audio recordings of outdoor spaces.</li></ol>" +
                            "<p>It is important to be aware of your surroundings and to inspect the area for any potential hidden devices. Use your best judgement and if you suspect that a hidden device may be present, notify the appropriate authorities immediately.</p>"
                )
            }

            5 -> {
                val act = (target as ToggleRow)
                // copy(true) sets the first constructor parameter of the state to true and keeps
                // every other field; update then receives this new state, not a changed version of
                // the old one.
                act.controller.update(act.controller.state.copy(true))
            }

            else -> {
                // Only finishes; no result is set and no other screen is opened.
                val act = (target as RelaunchPremiumActivity)
                act.finish()
            }

        }

    }
}
