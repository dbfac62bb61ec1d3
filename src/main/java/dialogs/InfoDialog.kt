/*
 * Info dialog for the sensor screen, built as a DialogFragment so the fragment manager can
 * recreate it after a configuration change. The OK button has no listener, so tapping it only
 * closes the dialog, and show always uses the tag "InfoDialog".
 */
package dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

// Explains the sensor screen's reading.
class InfoDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle("About the reading")
            .setMessage("The number is the strength of the magnetic field around your phone, in microtesla (µT), " +
                    "read from its magnetic field sensor. Electronic devices change the field near them, so watch " +
                    "for the reading to rise as you move the phone slowly over a place you suspect.")
            .setPositiveButton("OK", null)
            .create()

    companion object {
        fun show(fragmentManager: FragmentManager) = InfoDialog().show(fragmentManager, "InfoDialog")
    }
}
