// Plain stand-in for the premium-helper SDK's helpers (see ../PremiumHelper.kt). h_2.d does the real
// work of contacting support: a mail intent to the support address.
package com.zipoapps.premiumhelper.util

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.zipoapps.premiumhelper.PremiumHelper

object h_2 {
    /** The VIP address is for premium users, and no user is premium. */
    fun d(activity: Activity, email: String, vipEmail: String) {
        val address = if (PremiumHelper.a().g()) vipEmail else email
        activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")), "Contact us"))
    }
}

class c_2(activity: Activity, activityName: String?, action: Any) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

class z_2(activity: Activity, continuation: Any?, next: Boolean)
