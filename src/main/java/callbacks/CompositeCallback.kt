/*
 * Adapts a set of listener, task and function interfaces to a single object whose work is chosen
 * by the integer kind and by which interface method is called. The target and payload are stored
 * once at construction and cast on each call to the types that method needs, so a mismatch fails
 * with ClassCastException. Most methods only forward the cast values to a helper. apply does real
 * work: it loads a batch of events from a SQLite database, fills it up from the other d_2 values,
 * then rebuilds each event with rows from the event_metadata table.
 */
package callbacks

import android.database.sqlite.SQLiteDatabase

import com.applovin.exoplayer2.a.a_2
import com.applovin.exoplayer2.a.b_2
import com.applovin.exoplayer2.ac_2
import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.h.m_2
import com.applovin.exoplayer2.l.p_2
import com.yandex.mobile.ads.impl.bl0
import com.yandex.mobile.ads.impl.dv0
import com.yandex.mobile.ads.impl.il1
import com.yandex.mobile.ads.impl.ip0
import com.yandex.mobile.ads.impl.mc0
import com.yandex.mobile.ads.impl.oc0
import com.yandex.mobile.ads.impl.ua_2
import com.yandex.mobile.ads.impl.wu0
import com.yandex.mobile.ads.impl.zu

import h4.d_2

import k4.s_2

import kc.b0_2

import q4.i_2

import r4.n_2

import z5.e_2
import z5.f_2

class CompositeCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val payload: Any
) : p_2.b_2,
    p_2.a_2,
    s4.b_2.a_2,
    n_2.a_2,
    oc0.a_2,
    dv0.a_2,
    bl0.a_2,
    f_2 {

    // kind selects the listener call that is dispatched
    override fun invoke(listener: Any?) {
        // Only kinds 2 and 3 pick a_2 helpers; every other value, including 0 and 1, falls through
        // to zu.A.
        when (kind) {
            2 -> a_2.V(
                target as b_2.a_2,
                payload as ac_2,
                listener as b_2
            )
            3 -> a_2.h0(
                target as b_2.a_2,
                payload as m_2,
                listener as b_2
            )
            else -> zu.A(
                target as ua_2.a_2,
                payload as ip0,
                listener as ua_2
            )
        }
    }

    /**
     * This overload ignores kind and always forwards to a_2.M with the flags.
     */
    override fun invoke(listener: Any?, flags: com.applovin.exoplayer2.l.m_2) {
        a_2.M(
            target as a_2,
            payload as an,
            listener as b_2,
            flags
        )
    }

    override fun a(value: mc0) {
        il1.h(
            target as il1,
            payload as il1.a_2,
            value
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun execute(): Any? {
        (target as i_2).c.w(payload as Iterable<Nothing>)
        return null
    }

    // Loads a batch for the context, tops it up from the other priorities and attaches each event's metadata
    override fun apply(input: Any?): Any {
        val engine = target as n_2
        val event = payload as s_2
        val database = input as SQLiteDatabase
        val config = engine.f
        // The event's own context is read first, with the full limit from config.c().
        val loadedBatch = engine.l(database, event, config.c())
        for (platform in d_2.values()) {
            // Skipped because this value was already loaded above.
            if (platform == event.d()) continue
            // Example: with c() of 100 and 70 events loaded, the next context is asked for 30;
            // once the batch reaches the limit, the loop stops.
            val remainingBatchSize = config.c() - loadedBatch.size
            if (remainingBatchSize <= 0) break
            val fallbackBatch = engine.l(
                database,
                event.e(platform),
                remainingBatchSize
            )
            loadedBatch.addAll(fallbackBatch)
        }
        val allEventMetadata = HashMap<Long, Set<n_2.b_2>>()
        // For event ids 4 and 9 this builds the selection event_id IN (4,9); the ids are numbers,
        // so no quoting is added.
        val selectionBuilder = StringBuilder().append("event_id IN (")
        for (index in 0 until loadedBatch.size) {
            selectionBuilder.append(loadedBatch[index].b())
            if (index < loadedBatch.size - 1) {
                selectionBuilder.append(',')
            }
        }
        selectionBuilder.append(')')
        val cursor = database.query("event_metadata", arrayOf("event_id", "name", "value"), selectionBuilder.toString(), null as Array<String>?, null as String?, null as String?, null as String?)
        // The cursor and a j6.a_2 built over allEventMetadata go to n_2.p; the loop below reads
        // that map by event id.
        n_2.p(cursor, j6.a_2(allEventMetadata))
        val iterator = loadedBatch.listIterator()
        while (true) {
            if (!iterator.hasNext()) {
                break
            }
            val element = iterator.next()
            // Events without metadata rows stay in the batch unchanged.
            if (!allEventMetadata.containsKey(element.b())) {
                continue
            }
            val eventValueBuilder = element.a().i()
            val metadataEntries = allEventMetadata[element.b()]!!
            for (metadata in metadataEntries) {
                eventValueBuilder.a(metadata.a, metadata.b)
            }
            val newEventId = element.b()
            val newEventContext = element.c()
            val newEventValue = eventValueBuilder.b()
            // ListIterator.set swaps the element in place, so batch order is kept; id and context
            // are copied and only the value is rebuilt.
            iterator.set(r4.b_2(newEventId, newEventContext, newEventValue))
        }
        return loadedBatch
    }

    override fun a(value: String?) {
        wu0.b(
            target as wu0,
            payload as String,
            value
        )
    }

    override fun onConsentFormLoadFailure(formError: e_2) {
        val consentStatus = target as b0_2.d_2
        val owner = payload as b0_2
        mg.a_2.e("b0").c(formError.b)
        // The error is stored on consentStatus before it is handed to owner.f, and owner.f is set
        // to false only after owner.d runs.
        consentStatus.a = b0_2.a_2(formError.b, formError)
        owner.f(consentStatus)
        owner.d()
        owner.f = false
    }
}
