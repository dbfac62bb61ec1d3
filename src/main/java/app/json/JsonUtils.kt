/*
 * Static helpers that share no state. Some build JSON encode and decode exceptions whose messages
 * quote an abbreviated excerpt. Others walk a path of nested JSONObjects and either fall back to a
 * default or report the path through throwDictError. The rest copy a partly windowed cursor into a
 * MatrixCursor, count UTF-8 bytes, and enqueue or update WorkManager work. Instances only satisfy
 * k_2 and EventLogger.
 */
package app.json

import analytics.EventLogger

import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.work.impl.WorkDatabase

import com.google.gson.internal.k_2

import database.SqlDatabase

import descriptors.TypeDescriptor

import div.Div2View

import evaluable.EvaluableErrors
import evaluable.ValueType

import java.math.BigDecimal
import java.util.TreeSet

import model.WorkSpec

import org.json.JSONArray
import org.json.JSONObject

import parsing.JsonDecodeException
import parsing.JsonEncodeException
import parsing.JsonReader

import query.SqlQuery

import tasks.WorkTaskExecutor

import work.NewWorkEnqueuer
import work.Processor
import work.Scheduler
import work.Schedulers
import work.UniqueWorkEnqueuer
import work.WorkManagerImpl
import work.WorkOperation
import work.WorkSpecUpdate
import work.WorkerTypeLabel

open class JsonUtils(div2View: Div2View) : k_2, EventLogger {

    companion object {
        /**
         * Passing -1 keeps only the tail of the output once the output reaches 200 characters.
         */
        @JvmStatic
        fun createNonFiniteException(value: Number, output: String): JsonEncodeException = JsonEncodeException(
            "Unexpected special floating-point value $value. By default, non-finite floating point " +
                "values are prohibited because they do not conform JSON specification. " +
                "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\n" +
                "Current output: " + abbreviateSequence(-1, output)
        )

        @JvmStatic
        fun createInvalidMapKeyException(keyDescriptor: TypeDescriptor): JsonEncodeException = JsonEncodeException(
            "Value of type '${keyDescriptor.typeName()}' can't be used in JSON as a key in the map. " +
                "It should have either primitive or enum kind, but its kind is '${keyDescriptor.kind()}'.\n" +
                "Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays."
        )

        @JvmStatic
        fun createUnexpectedTokenException(i: Int, message: String): JsonDecodeException {
            // A negative offset means no position is known, so the message is used without the
            // offset prefix.
            return JsonDecodeException(if (i >= 0) "Unexpected JSON token at offset $i: $message" else message)
        }

        @JvmStatic
        fun createUnexpectedInputException(sequence: CharSequence, offset: Int,
                                           message: String
        ): JsonDecodeException {
            // The excerpt is centred on offset, and the same offset then appears in the prefix.
            val fullError = "$message\nJSON input: ${abbreviateSequence(offset, sequence)}"
            return createUnexpectedTokenException(offset, fullError)
        }

        // Shortens a long JSON sequence around the given position
        // for error messages
        @JvmStatic
        fun abbreviateSequence(position: Int, sequence: CharSequence): CharSequence {
            val abbrevSize = 60
            val keepSize = abbrevSize / 2
            if (sequence.length < 200) return sequence

            val prefix = "....."
            // Position -1 keeps the last 60 characters after a "....." marker, e.g. characters 240
            // to 299 of 300.
            return if (position == -1) {
                val startIndex = sequence.length - abbrevSize
                if (startIndex <= 0) return sequence
                prefix + sequence.subSequence(startIndex, sequence.length).toString()
            } else {
                // Otherwise a 60-character window centred on position is clamped to the sequence
                // and marked only on the sides that were cut. Position 100 in 300 characters keeps
                // 70 to 129 with markers on both sides, while position 10 keeps 0 to 39 with one
                // trailing marker.
                val startIndex = position - keepSize
                val endIndex = position + keepSize
                val pre = if (startIndex <= 0) "" else prefix
                val post = if (endIndex >= sequence.length) "" else prefix
                val realStart = if (startIndex < 0) 0 else startIndex
                val realEnd = if (endIndex > sequence.length) sequence.length else endIndex
                pre + sequence.subSequence(realStart, realEnd).toString() + post
            }
        }

        @JvmStatic
        fun getNestedJsonValue(valuePath: List<Any?>, defaultValue: Any?, valueIsDict: Boolean): Any? {
            // With valueIsDict false the dict sits at index 1. The elements after it, up to the
            // second-to-last, are nested object keys, and the last element is the leaf key.
            val startIndex = if (valueIsDict) 0 else 1
            var dict: JSONObject? = valuePath[startIndex] as? JSONObject ?: return defaultValue
            for (i in startIndex + 1..valuePath.size - 2) {
                // A missing or non-object intermediate yields defaultValue, but a missing leaf
                // returns null from opt, not the default. For example, [dict, "a", "b"] reads
                // dict.a and then its "b".
                dict = dict?.optJSONObject(valuePath[i] as String) ?: return defaultValue
            }
            return dict?.opt(valuePath.last() as String)
        }

        @JvmStatic
        fun getDictProperty(divName: String, valuePath: List<Any?>): Any {
            val firstElement = valuePath.first() as JSONObject?
            var childDict: JSONObject? = firstElement
            for (i in 1..valuePath.size - 2) {
                val key = valuePath[i] as String
                val result = runCatching {
                    val value = childDict!!.opt(key)
                    // A non-object value only sets childDict to null, and the !! at the next key
                    // then fails. So with a numeric "a", path [dict, "a", "b"] reports "b" as
                    // missing.
                    childDict = value as? JSONObject
                }
                if (result.exceptionOrNull() != null) {
                    throwDictError(divName, "Missing property \"$key\" in the dict.", valuePath)
                }
            }
            val key = valuePath.last() as String
            val result = runCatching { childDict!!.get(key) }
            result.exceptionOrNull()?.let {
                throwDictError(divName, "Missing property \"$key\" in the dict.", valuePath)
            }
            return result.getOrThrow()
        }

        @JvmStatic
        fun throwIncorrectValueType(divName: String, valuePath: List<Any?>, expectedProperty: ValueType, value: Any
        ): Nothing {
            // Int, Double and BigDecimal all read as Number. Types outside the listed ones are
            // named by their simple class name, e.g. "String".
            val actualValue = when (value) {
                is Int, is Double, is BigDecimal -> "Number"
                is JSONObject -> "Dict"
                is JSONArray -> "Array"
                else -> value.javaClass.simpleName
            }
            throwDictError(
                divName,
                "Incorrect value type: expected ${expectedProperty.getTypeName()}, got $actualValue.",
                valuePath
            )
        }

        @JvmStatic
        fun WorkManagerImpl.enqueueUniqueNamedWork(name: String, workRequest: androidx.work.a0_2): WorkOperation {
            // One operation is shared by both enqueue tasks and returned, so the caller follows
            // their outcome through it.
            val operation = WorkOperation()
            // NewWorkEnqueuer is not run here but handed to UniqueWorkEnqueuer, which is posted to
            // the serial executor. taskExecutor must be a WorkTaskExecutor, or the cast throws.
            val enqueueNew = NewWorkEnqueuer(workRequest, this, name, operation)
            (taskExecutor as WorkTaskExecutor).serialExecutor.execute(
                UniqueWorkEnqueuer(this, name, operation, enqueueNew, workRequest)
            )
            return operation
        }

        @JvmStatic
        fun getNonWindowedCursor(db: SqlDatabase, request: SqlQuery, enabled: Boolean): Cursor {
            // The query always runs, so the caller gets an open cursor to close. When enabled is
            // false or the cursor is not windowed, it comes back untouched.
            val cursor: Cursor = db.query(request, null)
            if (!enabled || cursor !is AbstractWindowedCursor) {
                return cursor
            }
            val rowsInCursor = cursor.count
            val rowsCreatedFromCursor = if (cursor.hasWindow()) {
                cursor.window.numRows
            } else {
                rowsInCursor
            }
            // Below API 23, an enabled windowed cursor is always copied, even when its window is
            // full.
            if (Build.VERSION.SDK_INT >= 23 && rowsCreatedFromCursor >= rowsInCursor) {
                // The window already holds all rows.
                return cursor
            }
            // use closes the original even if copying throws. For example, 5000 rows with a
            // 1200-row window are all copied into memory, and only the MatrixCursor is returned.
            return cursor.use {
                val wrapperCursor = MatrixCursor(it.columnNames, it.count)
                while (it.moveToNext()) {
                    val row = arrayOfNulls<Any>(it.columnCount)
                    for (i in 0 until cursor.columnCount) {
                        // Each value keeps its storage type, and an unknown type code throws
                        // IllegalStateException and aborts the copy.
                        when (cursor.getType(i)) {
                            Cursor.FIELD_TYPE_NULL -> row[i] = null
                            Cursor.FIELD_TYPE_INTEGER -> row[i] = cursor.getLong(i)
                            Cursor.FIELD_TYPE_FLOAT -> row[i] = cursor.getDouble(i)
                            Cursor.FIELD_TYPE_STRING -> row[i] = cursor.getString(i)
                            Cursor.FIELD_TYPE_BLOB -> row[i] = cursor.getBlob(i)
                            else -> throw IllegalStateException()
                        }
                    }
                    wrapperCursor.addRow(row)
                }
                wrapperCursor
            }
        }

        // Number of bytes the string takes when encoded as UTF-8.
        @JvmStatic
        fun utf8Size(string: String): Long {
            // Each UTF-16 char below 0x80 costs 1 byte, below 0x800 costs 2, and other
            // non-surrogates cost 3. A high-low surrogate pair costs 4 and skips both chars, so
            // "aé€" plus one emoji gives 1+2+3+4 = 10.
            val endIndex = string.length
            require(endIndex >= 0) { "endIndex < beginIndex: $endIndex < 0" }
            require(endIndex <= string.length) { "endIndex > string.length: $endIndex > ${string.length}" }
            var result = 0L
            var i = 0
            while (i < endIndex) {
                val c = string[i]
                if (c < '\u0080') {
                    result++
                    i++
                } else if (c < '\u0800') {
                    result += 2
                    i++
                } else if (c < '\ud800' || c > '\udfff') {
                    result += 3
                    i++
                } else {
                    // Past the end, low is NUL, which lies outside the low-surrogate range, so a
                    // trailing high surrogate counts as unpaired, as does a lone low one.
                    val low = if (i + 1 < endIndex) string[i + 1] else '\u0000'
                    if (c > '\udbff' || low < '\udc00' || low > '\udfff') {
                        // An unpaired surrogate counts as one byte.
                        result++
                        i++
                    } else {
                        result += 4
                        i += 2
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun updateExistingWork(processor: Processor, workDatabase: WorkDatabase, configuration: androidx.work.c_2,
                               schedulers: List<Scheduler>, work: WorkSpec, cleanUpExcluded: Set<String>
        ) {
            // newWorkSpec is the stored spec. An unknown id throws, a finished spec returns
            // silently, and a switch between periodic and one-time work throws
            // UnsupportedOperationException.
            val id = work.id
            val newWorkSpec = workDatabase.workSpecDao().getWorkSpec(id)
                ?: throw IllegalArgumentException("Worker with $id doesn't exist")
            if (newWorkSpec.state.isFinished) return
            if (newWorkSpec.isPeriodic() xor work.isPeriodic()) {
                val oldWorkerType = WorkerTypeLabel.INSTANCE(newWorkSpec)
                val newWorkerType = WorkerTypeLabel.INSTANCE(work)
                throw UnsupportedOperationException(
                    "Can't update $oldWorkerType Worker to $newWorkerType Worker. " +
                        "Update operation must preserve worker's type."
                )
            }

            // If the processor does not report the id as enqueued, every scheduler cancels it now
            // and Schedulers.schedule runs after the update. Otherwise only the flag reaches
            // WorkSpecUpdate.
            var needsReschedule = processor.isEnqueued(id)
            if (!needsReschedule) {
                for (scheduler in schedulers) {
                    scheduler.cancel(id)
                }
            }

            val updateTask = WorkSpecUpdate(
                workDatabase, work, newWorkSpec, schedulers, id, cleanUpExcluded, needsReschedule
            )
            // The transaction is marked successful only if run returns. endTransaction in finally
            // then commits, or rolls back when run threw, and the exception still propagates.
            workDatabase.beginTransaction()
            try {
                updateTask.run()
                workDatabase.setTransactionSuccessful()
            } finally {
                workDatabase.endTransaction()
            }
            if (!needsReschedule) {
                // Runs only after the transaction has ended, and never when the update threw.
                Schedulers.schedule(configuration, workDatabase, schedulers)
            }
        }

        @JvmStatic
        fun throwDictError(divName: String, errorMessage: String, valuePath: List<Any?>): Nothing {
            // Drops element 0 and renders the rest as call arguments, with Ints shown as [index].
            // For example, "f" with [dict, "a", 2] gives "f(<dict>, a, [2])".
            val path = valuePath.subList(1, valuePath.size).joinToString(
                prefix = "$divName(<dict>, ",
                postfix = ")",
                transform = { if (it is Int) "[$it]" else it as String }
            )
            // throwError must return Nothing for this function to compile, so the call always
            // throws.
            EvaluableErrors.throwError(null, path, errorMessage)
        }

        @JvmStatic
        fun JsonReader.throwNonFiniteValueError(result: Number): Nothing {
            fail(
                "Unexpected special floating-point value $result. " +
                    "By default, non-finite floating point values are prohibited because they do not conform JSON specification",
                instruction = "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'"
            )
        }

        @JvmStatic
        fun nonFiniteValueMessage(number: Number, key: String, output: String): String =
            "Unexpected special floating-point value $number with key $key. " +
                "By default, non-finite floating point values are prohibited because they do not conform JSON specification. " +
                "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\n" +
                "Current output: " + abbreviateSequence(-1, output)
    }

    /**
     * The bundle is ignored, and at most a debug line is written, only when the tag is loggable at
     * DEBUG.
     */
    override fun logEvent(bundle: Bundle) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d(
                "FirebaseCrashlytics",
                "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
                null
            )
        }
    }

    /**
     * Each call returns a new empty TreeSet.
     */
    override fun d(): Any {
        return TreeSet<Any>()
    }
}
