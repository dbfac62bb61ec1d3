// Plain stand-in for the premium-helper SDK's settings arguments (see ../../PremiumHelper.kt).
package com.zipoapps.premiumhelper.ui.settings

import android.os.Bundle

class a_2(vararg val values: Any?) {
    fun a() = Bundle()
}
