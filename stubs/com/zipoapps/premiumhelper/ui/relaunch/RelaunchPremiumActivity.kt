// Plain stand-in for the premium-helper SDK's relaunch offer screen (see ../../PremiumHelper.kt):
// it holds no offer.
package com.zipoapps.premiumhelper.ui.relaunch

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.PremiumHelper

class RelaunchPremiumActivity : AppCompatActivity() {
    val k: Offer? = null
    val premiumHelper = PremiumHelper.a()
    val source: String? = null

    class Offer(val sku: String)
}
