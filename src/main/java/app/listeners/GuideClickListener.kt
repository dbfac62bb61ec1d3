package app.listeners

import android.app.Dialog
import android.view.View
import com.quavivik.detectorhiddendevices.activities.DetectBySensorActivity

// "Do not show again" on the sensor screen's guide: remembers the choice, then closes the guide.
class GuideClickListener(val activity: DetectBySensorActivity, val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View) {
        // apply() writes to disk in the background, but the in-memory value is already true when
        // the dialog closes.
        activity.preferences.edit().putBoolean("showGuide", true).apply()
        dialog.dismiss()
    }
}
