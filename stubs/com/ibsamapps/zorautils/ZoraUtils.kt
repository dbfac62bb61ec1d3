// Stand-in for the ZoraUtils library, which no registry here serves: sharing the app's store link
// and opening a web page, as the settings screen calls them.
package com.ibsamapps.zorautils

import android.app.Activity
import android.content.Intent
import android.net.Uri

object ZoraUtils {
    @JvmStatic
    fun shareApp(activity: Activity) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.packageName)
        activity.startActivity(Intent.createChooser(intent, "Share via"))
    }

    @JvmStatic
    fun privacyOutApp(activity: Activity, url: String?) =
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
