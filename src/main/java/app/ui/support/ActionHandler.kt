/*
 * Adapts one stored target object to many unrelated callback interfaces. Each method casts target
 * to the single type it needs, then either calls a static helper with it or acts on it directly.
 * The target is the only shared state, so an instance works only for the callbacks whose cast
 * matches the object it was built with. Any other call throws ClassCastException.
 */
package app.ui.support

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.preference.Preference

import com.quavivik.detectorhiddendevices.R
import com.yandex.mobile.ads.impl.oj

class ActionHandler(
    @JvmField val target: Any
    ) : com.applovin.exoplayer2.l.p_2.a_2, com.applovin.exoplayer2.c.i_2.a_2, g7.a_2.a_3,
    oj.a_2, com.zipoapps.permissions.e_2.a_2, ub.c_2.g_2, ub.j_2.a_2, p0.v_2, Preference.c_2 {

    override fun a(contentLength: Long, bytesDone: Long, bytesDelta: Long) {
        com.monetization.ads.exo.offline.e_2.a(target as com.monetization.ads.exo.offline.e_2, contentLength, bytesDone, bytesDelta)
    }

    /**
     * When the insets are not empty, sets the bottom margin of confirm_exit_text from the insets,
     * then returns the same insets object it received.
     */
    override fun b(view: View, insets: p0.x0_2): p0.x0_2 {
        val answerVh = target as View
        val impl = insets.a
        // Nothing to adjust when the insets are empty and there is no display cutout
        val isEmpty = insets.a(-1) == i0.e_2.e && impl.g(-9) == i0.e_2.e && impl.e() == null
        if (!isEmpty) {
            p0.i0_2.d_2.u(answerVh, null)
            val exitText: View = answerVh.findViewById(R.id.confirm_exit_text)
            val params = exitText.layoutParams as LinearLayout.LayoutParams
            // Reassigning layoutParams makes the view request a new layout; mutating the params
            // object alone would not.
            params.bottomMargin = insets.a(7).d
            exitText.layoutParams = params
        }
        return insets
    }

    fun c(): Any = (target as ViewConfiguration).scaledMinimumFlingVelocity

    /**
     * Returns true in every case; when the context is not an AppCompatActivity, the
     * fragment-manager call is simply skipped.
     */
    override fun d(preference: Preference): Boolean {
        val context = target as Context
        com.zipoapps.premiumhelper.d_2.a()
        val activity: androidx.fragment.app.q_2? = if (context is AppCompatActivity) context else null
        if (activity != null) {
            val supportFragmentManager: FragmentManager = activity.supportFragmentManager
            com.zipoapps.premiumhelper.e_2.a_2.a().o.f(supportFragmentManager, -1, "preferences", null)
        }
        return true
    }

    override fun e(provider: g7.b_2) {
        val crashlytics = target as l6.c_2
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        val component = provider.get() as l6.a_2
        crashlytics.b.set(component)
    }

    /**
     * Opens a transaction on the target database and returns null, so the caller has to end it, as
     * SQLite requires every begin to be matched.
     */
    fun f(): Any? {
        val db = target as SQLiteDatabase
        db.beginTransaction()
        return null
    }

    override fun invoke(obj: Any) {
        com.applovin.exoplayer2.a.a_2.h(target as com.applovin.exoplayer2.a.b_2.a_2, obj as com.applovin.exoplayer2.a.b_2)
    }

    override fun releaseOutputBuffer(buffer: com.applovin.exoplayer2.c.i_2) {
        com.applovin.exoplayer2.i.c_2.a(target as com.applovin.exoplayer2.i.c_2, buffer as com.applovin.exoplayer2.i.k_2)
    }

    /**
     * The cast is unchecked, so a non-list target fails here, but wrong element types fail only
     * when they are read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun a(): List<Any?> {
        val list = target as List<Any?>
        return list
    }
}
