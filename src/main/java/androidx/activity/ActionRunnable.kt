/*
 * Runs one of several deferred actions through a single Runnable, chosen by the integer kind fixed
 * at construction, with target cast to the type that kind expects. Kind 1 shows a progress bar,
 * kind 2 clears a tracker's pending flag and notifies its observer, kind 6 may show a guide dialog
 * over an activity, kind 12 invokes a function, and any kind outside 1 to 12 requests a layout
 * pass on a View. The remaining kinds hand the target to a static method of its own class.
 */
package androidx.activity

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import app.listeners.DialogClickListener
import app.listeners.GuideClickListener
import com.applovin.exoplayer2.m.a.i_2
import com.quavivik.detectorhiddendevices.R
import com.quavivik.detectorhiddendevices.activities.DetectBySensorActivity
import com.vungle.ads.internal.b_2
import com.vungle.ads.internal.executor.f_2
import com.vungle.ads.internal.presenter.g_2
import com.vungle.ads.j0_2
import com.vungle.ads.m_2
import com.vungle.ads.s_2
import mainthread.MainThread
import state.StateObserver
import state.StatePublisher
import state.StateTracker

class ActionRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Runnable {
    /**
     * Each branch casts target without checking, so a target of the wrong type for its kind fails
     * with ClassCastException when the runnable runs, not when it is built.
     */
    override fun run() {
        when (kind) {
            1 -> {
                val progressBar = target as ContentLoadingProgressBar
                System.currentTimeMillis()
                progressBar.visibility = View.VISIBLE
            }

            2 -> {
                (target as StateTracker).run {
                    // The flag reset and the observer callback happen together under the tracker's
                    // lock, so code synchronized on the same lock never runs between them.
                    synchronized(lock) {
                        pending = false
                        observer.onChanged()
                    }
                }
            }

            3 -> {
                target as StateObserver
                throw NullPointerException()
            }

            4 -> {
                target as StatePublisher
                throw NullPointerException()
            }

            5 -> i_2.a(target as i_2)
            6 -> (target as DetectBySensorActivity).run {
                val activity = this
                // The guide appears only while the "showGuide" preference is false (an unset key
                // counts as false) and the activity is neither finishing nor destroyed, so no
                // dialog window is attached to an activity that is going away.
                if (!preferences.getBoolean("showGuide", false)
                    && !isFinishing
                    && !isDestroyed) {
                    Dialog(activity).run {
                        setContentView(R.layout.dialog_guide)
                        // Back presses and outside taps cannot dismiss the dialog, so it can only
                        // be left through the click listeners set below.
                        setCancelable(false)
                        window!!.setBackgroundDrawableResource(android.R.color.transparent)
                        findViewById<Button>(R.id.iUnderstand).setOnClickListener(DialogClickListener(this, 1))
                        // This listener gets both the activity and the dialog, while the button
                        // above gets only the dialog.
                        findViewById<TextView>(R.id.doNotShowAgain).setOnClickListener(GuideClickListener(activity, this))
                        show() }}}

            7 -> m_2.c(target as f_2)
            8 -> s_2.a.g(target as s_2)
            9 -> j0_2.b.f(target as j0_2)
            10 -> b_2.a.d(target as b_2)
            11 -> g_2.h(target as g_2)
            12 -> {
                val block = target as Function0<*>
                MainThread.handler
                block.invoke()
            }
            else -> (target as View).requestLayout() }} }
