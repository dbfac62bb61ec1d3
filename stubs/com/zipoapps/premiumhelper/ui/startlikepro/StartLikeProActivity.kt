// Plain stand-in for the premium-helper SDK's start-like-pro screen (see ../../PremiumHelper.kt).
package com.zipoapps.premiumhelper.ui.startlikepro

import androidx.appcompat.app.AppCompatActivity

class StartLikeProActivity : AppCompatActivity() {
    fun n() {}
}
