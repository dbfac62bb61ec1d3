// Plain stand-in for the premium-helper SDK's rate dialogs (see ../../PremiumHelper.kt).
package com.zipoapps.premiumhelper.ui.rate

import androidx.fragment.app.DialogFragment

class RateBarDialog : DialogFragment()

class e_2 : DialogFragment() {
    var d = false
}
