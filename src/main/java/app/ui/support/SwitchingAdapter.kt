/*
 * Follows the same pattern as PayloadAdapter with a different set of factories. Kind picks the
 * branch in apply, createExtractors, d and fromBundle_2, while the other methods ignore it.
 * Depending on kind, apply either throws, concatenates cursor blobs or serialises an object to
 * UTF-8 bytes.
 */
package app.ui.support

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.JsonReader
import android.view.ViewGroup

import com.applovin.exoplayer2.ac_2
import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.ba_2

import java.io.IOException
import java.io.StringWriter
import java.util.ArrayList

class SwitchingAdapter(@JvmField val kind: Int) : p0.f_2.b_2, com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.e.l_2, h4.h_2,
    r4.n_2.a_2, p7.f_2.a_2, r6.a_2.a_3, h4.e_2, com.monetization.ads.exo.drm.g_2.b_2, ub.j_2, hb.c_2.a_2,
    ub.v_2.a_2, hb.n_2, hb.g_2 {

    override fun a_8(uri: Uri, map: Map<*, *>): Array<com.applovin.exoplayer2.e.h_2> =
        when (kind) { 4 -> com.applovin.exoplayer2.e.b0_2.a(this, uri, map); else -> com.applovin.exoplayer2.e.b0_2.a(this, uri, map) }

    override fun apply(obj: Any): Any = when (kind) {
        // Kind 10 never returns: it wraps the throwable in s4.a_2 with a timeout message and
        // throws.
        10 -> { val _e = obj as Throwable; throw s4.a_2("Timed out while trying to acquire the lock.", _e) }
        11 -> {
            // Joins the first column's blobs of all rows into one array
            val cursor = obj as Cursor
            val blobs = ArrayList<ByteArray>()
            var totalLength = 0
            // Two passes let the result be allocated once at its exact size: blobs of 3 and 5
            // bytes give an 8-byte array, with the second blob copied at offset 3.
            while (cursor.moveToNext()) {
                val blob = cursor.getBlob(0)
                blobs.add(blob)
                totalLength += blob.size
            }
            val bytes = ByteArray(totalLength)
            var offset = 0
            for (index in 0 until blobs.size) {
                val chunk = blobs[index]
                System.arraycopy(chunk, 0, bytes, offset, chunk.size)
                offset += chunk.size
            }
            bytes
        }
        else -> {
            val tt = obj as q6.a0_2
            // Serialises tt into the writer, then encodes the collected text as UTF-8.
            StringWriter().apply { try { r6.a_2.a.a(tt, this) } catch (e: IOException) {} }.toString()
                .toByteArray(charset("UTF-8"))
        }
    }

    override fun b(jsonReader: JsonReader): Any = r6.a_2.b(jsonReader)

    override fun c(context: Context): String {
        val version = Build.VERSION.SDK_INT
        val pk = context.packageManager
        // Checks run in order, so a device reporting both television and watch yields tv.
        // Automotive is checked only from API 23 and embedded only from API 26, and no match gives
        // an empty string.
        return when {
            pk.hasSystemFeature("android.hardware.type.television") -> "tv"
            pk.hasSystemFeature("android.hardware.type.watch") -> "watch"
            version >= 23 && pk.hasSystemFeature("android.hardware.type.automotive") -> "auto"
            version >= 26 && pk.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
            else -> ""
        }
    }

    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> =
        when (kind) { 4 -> com.applovin.exoplayer2.e.e.d_2.i(); else -> com.applovin.exoplayer2.e.i.w_2.b() }

    /**
     * Kind 26 expects a Double in the closed range 0 to 1, so 0.5 passes and 1.5 fails; every
     * other kind accepts any non-negative Long.
     */
    override fun d(obj: Any): Boolean =
        when (kind) { 19 -> (obj as Long) >= 0L; 20 -> (obj as Long) >= 0L; 21 -> (obj as Long) >= 0L; 23 -> (obj as Long) >= 0L; 24 -> (obj as Long) >= 0L; 26 -> (obj as Double).let { it >= 0.0 && it <= 1.0 }; 27 -> (obj as Long) >= 0L; 28 -> (obj as Long) >= 0L; else -> (obj as Long) >= 0L }

    /**
     * Rethrows the exception to the caller instead of handling it here.
     */
    override fun e(exception: vb.e_2) { throw exception }

    override fun f(exception: Exception?) { }

    override fun fromBundle_2(bundle: Bundle): com.applovin.exoplayer2.g_2 =
        when (kind) { 1 -> ac_2.b(bundle); 2 -> an.a_2.b(bundle); 3 -> ba_2.b(bundle); 6 -> com.applovin.exoplayer2.j.c_2.c_3.d(bundle); else -> com.applovin.exoplayer2.x_2.c(bundle) }

    /**
     * Always reports Int.MAX_VALUE, whatever the kind.
     */
    override fun g(): Int =
        Int.MAX_VALUE

    override fun isValid(list: MutableList<*>): Boolean =
        when (kind) { 22 -> list.size >= 1; else -> list.size >= 1 }

    override fun release() { com.monetization.ads.exo.drm.y_2.a() }

    override fun a(group: ViewGroup, config: u0.d_2, actionHandler: ActionHandler): ub.x_2.a_2 =
        ub.i_2(group, config, actionHandler)
}
