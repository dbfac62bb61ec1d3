/*
 * Bundles many unrelated callback implementations in one class, with the kind passed at
 * construction choosing which factory or check a method uses. Several methods ignore kind
 * entirely, and some switches send every kind to the same result. So only createExtractors and
 * fromBundle_2 change behaviour with it.
 */
package app.ui.support

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.util.JsonReader
import android.view.ViewGroup

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseCommonRegistrar

import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.util.ArrayList

class PayloadAdapter(@JvmField val kind: Int) : p0.f_2.a_2, com.applovin.exoplayer2.l.p_2.b_2, com.applovin.exoplayer2.l.h_2,
    com.applovin.exoplayer2.e.l_2, com.applovin.exoplayer2.g_2.a_2, r4.n_2.a_2, TextInputLayout.f_2, p7.f_2.a_2,
    r6.a_2.a_3, SuccessContinuation<com.google.firebase.remoteconfig.internal.a_2.a_3, Void>, com.vungle.ads.internal.util.e_2.a_2,
    ub.j_2, hb.c_2.a_2, hb.n_2, hb.g_2 {

    /**
     * Every branch makes the same call, passing this adapter along with the uri and map.
     */
    override fun a_8(uri: Uri, map: Map<*, *>): Array<com.applovin.exoplayer2.e.h_2> =
        when (kind) { 3 -> com.applovin.exoplayer2.e.b0_2.a(this, uri, map); 4 -> com.applovin.exoplayer2.e.b0_2.a(this, uri, map); else -> com.applovin.exoplayer2.e.b0_2.a(this, uri, map) }

    override fun accept(t: Any) {
        (t as com.applovin.exoplayer2.d.g_2.a_2).b()
    }

    override fun apply(database: Any): Any {
        val __db = database as SQLiteDatabase
        // Lists each transport context that has at least one event. Distinct keeps one row per
        // context when several events share it, and the empty argument array matches a query with
        // no placeholders.
        val cursor = __db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf<String>())
        return r4.n_2.p(cursor, com.applovin.exoplayer2.a0_2(8)) as List<*>
    }

    /**
     * Reads name, importance and frames in any order and skips unknown keys. All three are
     * required, so {"name":"main","importance":4} fails with "Missing required properties:
     * frames".
     */
    @Throws(IOException::class)
    override fun b(jsonReader: JsonReader): Any {
        var discriminator: Int? = null
        var discriminator2: String? = null
        var discriminator3: q6.b0_2<*>? = null
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            when (jsonReader.nextName()) {
                "frames" -> {
                    val frames = ArrayList<Any?>()
                    jsonReader.beginArray()
                    while (jsonReader.hasNext()) {
                        frames.add(r6.a_2.a(jsonReader))
                    }
                    jsonReader.endArray()
                    discriminator3 = q6.b0_2(frames)
                }
                "name" -> discriminator2 = jsonReader.nextString() ?: throw NullPointerException("Null name")
                "importance" -> discriminator = jsonReader.nextInt()
                else -> jsonReader.skipValue()
            }
        }
        jsonReader.endObject()
        // Each missing key is appended with a leading space, so one exception reports every absent
        // property together.
        var missingProperties = ""
        if (discriminator2 == null) { missingProperties += " name" }
        if (discriminator == null) { missingProperties += " importance" }
        if (discriminator3 == null) { missingProperties += " frames" }
        if (!missingProperties.isEmpty()) { throw IllegalStateException("Missing required properties:".plus(missingProperties)) }
        // The null checks above guarantee the non-null assertion cannot fail here.
        return q6.q_2(discriminator2, discriminator!!, discriminator3)
    }

    override fun c(context: Context): String {
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
        // Returns an empty string when the package manager reports no installer.
        return if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
    }

    /**
     * Kind 3 and kind 4 each pick their own extractor set; every other kind falls through to the
     * last one.
     */
    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> =
        when (kind) { 3 -> com.applovin.exoplayer2.e.f.d_2.e(); 4 -> com.applovin.exoplayer2.e.h.c_2.b(); else -> com.applovin.exoplayer2.e.j.a_2.d() }

    /**
     * Every branch applies the same test, so any kind accepts 0L and rejects -1L, and a non-Long
     * argument throws ClassCastException.
     */
    override fun d(obj: Any): Boolean =
        when (kind) { 16 -> (obj as Long) >= 0L; 17 -> (obj as Long) >= 0L; 18 -> (obj as Long) >= 0L; 20 -> (obj as Long) >= 0L; 21 -> (obj as Long) >= 0L; 23 -> (obj as Long) >= 0L; 24 -> (obj as Long) >= 0L; 25 -> (obj as Long) >= 0L; 26 -> (obj as Long) >= 0L; 27 -> (obj as Long) >= 0L; 28 -> (obj as Long) >= 0L; else -> (obj as Long) >= 0L }

    /**
     * Drops the exception without acting on it, whereas SwitchingAdapter rethrows it.
     */
    override fun e(exception: vb.e_2) { }

    override fun fromBundle_2(bundle: Bundle): com.applovin.exoplayer2.g_2 =
        when (kind) { 6 -> com.applovin.exoplayer2.j.c_2.e_2.b(bundle); else -> com.applovin.exoplayer2.m.b_2.b(bundle) }

    override fun invoke(listener: Any, flags: com.applovin.exoplayer2.l.m_2) { com.applovin.exoplayer2.a.a_2.i0(listener as com.applovin.exoplayer2.a.b_2, flags) }

    /**
     * Only an empty list is rejected, for every kind.
     */
    override fun isValid(list: MutableList<*>): Boolean =
        when (kind) { 19 -> list.size >= 1; else -> list.size >= 1 }

    override fun provideObjectInputStream(stream: InputStream): ObjectInputStream =
        com.vungle.ads.internal.util.e_2.a(stream)

    /**
     * Ignores the result and returns an already completed task holding null.
     */
    override fun then(result: com.google.firebase.remoteconfig.internal.a_2.a_3?): Task<Void> =
        Tasks.forResult<Void>(null)

    override fun a(group: ViewGroup, config: u0.d_2, actionHandler: ActionHandler): ub.x_2.a_2 =
        ub.k_2(group, config, actionHandler)
}
