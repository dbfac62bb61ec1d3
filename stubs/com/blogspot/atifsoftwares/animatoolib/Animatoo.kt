// Stand-in for the Animatoo library, which no registry here serves: the called transition, made of
// the framework's fade animations.
package com.blogspot.atifsoftwares.animatoolib

import android.app.Activity
import android.content.Context

object Animatoo {
    @JvmStatic
    fun animateInAndOut(context: Context) =
        (context as Activity).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
}
