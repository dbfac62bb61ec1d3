// Plain stand-in for the helper that the kept listeners call after opening a screen; no registry here
// serves it under this name. It does nothing.
package com.google.android.play.core.appupdate

import android.app.Activity

object d_2 {
    fun h(activity: Activity) {}
}
