/*
 * Bundles an open class with a large companion of unrelated static helpers. Instances supply a
 * fresh TreeMap from d, ignore cookies and windows, and reach View internals by reflection: the
 * hidden setFrame method and the mViewFlags field are each looked up once, cached in companion
 * fields and reused by every call. The companion adds overflow-checked arithmetic, floor division,
 * nullable equality, coroutine creation from plain lambdas, a UTF-8 sniff for buffers, and
 * descriptor and class helpers for serialization.
 */
package androidx.activity

import android.util.Log
import android.view.View
import android.view.Window
import bytes.Buffer
import com.google.gson.internal.k_2
import continuations.BaseContinuation
import continuations.InterceptableContinuation
import coroutines.Continuation
import coroutines.EmptyContext
import descriptors.Descriptor
import functions.Function1
import functions.Function2
import java.io.EOFException
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.TreeMap
import naming.CachedNames
import net.CookieJar
import net.HttpUrl
import reflection.ClassType
import reflection.TypeRef
import serialization.SerializerNotFoundException
import symbols.Symbol
import wrappers.ContextLambdaContinuation
import wrappers.ContextReceiverLambdaContinuation
import wrappers.LambdaContinuation
import wrappers.ReceiverLambdaContinuation

open class c0_2 : d0_2, k_2, CookieJar {
    /**
     * A new empty sorted map is built on every call, so no two callers ever share one.
     */
    override fun d(): Any {
        return TreeMap<Any, Any>()
    }

    /**
     * Cookies are discarded here, and loadForRequest below does nothing either, so this jar keeps
     * no state.
     */
    override fun saveFromResponse(
        url: HttpUrl,
        cookies: List<*>,
    ) {
    }

    override fun loadForRequest(url: HttpUrl) {
    }

    override fun e(window: Window) {}

    open fun setFrame(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        // The lookup runs only on the first call; setFrameFetched is set even when it fails, so a
        // missing method is never searched for again and later calls do nothing.
        if (!setFrameFetched) {
            try {
                val method: Method =
                    View::class.java.getDeclaredMethod(
                        "setFrame",
                        *arrayOf(
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                        ),
                    )
                setFrameMethod = method
                // View.setFrame is not public, so without setAccessible the invoke below would
                // throw IllegalAccessException.
                method.setAccessible(true)
            } catch (exception: NoSuchMethodException) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", exception)
            }
            setFrameFetched = true
        }
        if (setFrameMethod != null) {
            try {
                // An exception thrown inside setFrame arrives wrapped in InvocationTargetException
                // and is rethrown with its original cause, while an IllegalAccessException is
                // ignored and leaves the view unchanged.
                setFrameMethod!!.invoke(view, left, top, right, bottom)
            } catch (ex: IllegalAccessException) {
            } catch (ex: InvocationTargetException) {
                throw RuntimeException(ex.cause)
            }
        }
    }

    open fun setViewFlags(
        visibility: Int,
        view: View,
    ) {
        // Same once-only lookup as in setFrame: a missing field is recorded as fetched and every
        // later call leaves the view untouched.
        if (!viewFlagsFetched) {
            try {
                val viewFlagsField: Field = View::class.java.getDeclaredField("mViewFlags")
                c0_2.viewFlagsField = viewFlagsField
                viewFlagsField.setAccessible(true)
            } catch (exception: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsFetched = true
        }
        if (viewFlagsField != null) {
            try {
                // Example: old flags 0x4D with visibility 8 gives 0x4D and not 0xC = 0x41, then
                // 0x41 or 8 = 0x49. Visibility is not masked, so any bits it has outside 0xC are
                // set as well.
                val oldFlags: Int = viewFlagsField!!.getInt(view)
                // Clear the visibility bits (0xC) and put in the new value
                viewFlagsField!!.setInt(view, visibility or (oldFlags and 0xC.inv()))
            } catch (ex: IllegalAccessException) {
            }
        }
    }

    companion object {
        @JvmField
        var setFrameMethod: Method? = null

        @JvmField
        var setFrameFetched = false

        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var viewFlagsFetched = false

        @JvmField
        val STATE_REG: Symbol = Symbol("STATE_REG", 5)

        @JvmField
        val STATE_COMPLETED: Symbol = Symbol("STATE_COMPLETED", 5)

        @JvmField
        val STATE_CANCELLED: Symbol = Symbol("STATE_CANCELLED", 5)

        /**
         * Shared by toArray2, so every null or empty list yields this same instance instead of a
         * new array.
         */
        @JvmField
        val EMPTY_ARRAY: Array<Descriptor> = arrayOf<Descriptor>()

        @JvmStatic
        fun Descriptor.toSet(): Set<Any?> {
            // A CachedNames descriptor hands back its own name set; any other descriptor has each
            // element name collected by index into a new HashSet, where duplicate names collapse
            // into one entry.
            if (this is CachedNames) {
                return names()
            }
            val set: MutableSet<Any?> = HashSet(elementCount())
            val count: Int = elementCount()
            for (i: Int in 0 until count) {
                set.add(elementName(i))
            }
            return set
        }

        @JvmStatic
        fun toArray2(list: List<Descriptor>?): Array<Descriptor> {
            // Null and empty lists both map to EMPTY_ARRAY; a non-empty list is copied into a new
            // array.
            val nonEmptyList = if (list.isNullOrEmpty()) null else list
            return nonEmptyList?.toTypedArray() ?: EMPTY_ARRAY
        }

        @JvmStatic
        fun compareLong(x: Long, y: Long): Int {
            return if (x < y) -1 else if (x > y) 1 else 0
        }

        @JvmStatic
        fun <T> Function1<T>.createCoroutineUnintercepted(completion: Continuation<T>): Continuation<T> {
            // A lambda that is already a BaseContinuation builds its own continuation through
            // create; any other lambda is wrapped, and the wrapper keeps the completion's context
            // only when it is not the EmptyContext instance (compared by identity).
            val probeCompletion = if (this is BaseContinuation) create(completion) else {
                val context = completion.context
                if (context === EmptyContext.INSTANCE) LambdaContinuation(this, completion) else ContextLambdaContinuation(completion, context, this)
            }
            return probeCompletion
        }

        @JvmStatic
        fun <R, T> Function2<R, T>.createCoroutineUnintercepted(
            receiver: R,
            completion: Continuation<T>,
        ): Continuation<T> {
            // Same choice as the one-argument version, with the receiver passed to create or
            // stored in the wrapper.
            return if (this is BaseContinuation) create(receiver, completion) else {
                val context = completion.context
                if (context === EmptyContext.INSTANCE) ReceiverLambdaContinuation(this, receiver, completion) else ContextReceiverLambdaContinuation(completion, context, this, receiver)
            }
        }

        @JvmStatic
        fun equalsNullable(e: Any?, a: Any?): Boolean {
            // Null equals only null; otherwise the result is e's own equals applied to a.
            return if (e == null) a == null else e == a
        }

        /**
         * Calculates dividend/divisor rounding towards negative infinity.
         */
        @JvmStatic
        fun floorDiv(dividend: Long, divisor: Long): Long {
            // Kotlin division truncates toward zero, so negative dividends are shifted first:
            // floorDiv(-7, 2) = (-6) / 2 - 1 = -4 and floorDiv(-6, 2) = (-5) / 2 - 1 = -3, while
            // floorDiv(7, 2) = 3.
            return if (dividend >= 0) dividend / divisor else (dividend + 1) / divisor - 1
        }

        @JvmStatic
        fun Continuation<Any?>.intercepted(): Continuation<Any?> {
            // Only an InterceptableContinuation is swapped for its intercepted form; any other
            // continuation, or a null result from intercepted(), gives back this continuation
            // unchanged.
            return (this as? InterceptableContinuation)?.intercepted() ?: this
        }

        @JvmStatic
        fun Buffer.isProbablyUtf8(): Boolean {
            // At most the first 64 bytes are copied into a separate buffer, so the receiver is not
            // consumed, and at most 16 code points are read. A tab passes because it is
            // whitespace, a NUL byte returns false, an empty buffer returns true, and an
            // EOFException while reading returns false.
            return try {
                val prefix = Buffer()
                val byteCount = size.coerceAtMost(64)
                copyTo(prefix, 0, byteCount)
                for (i in 0 until 16) {
                    if (prefix.exhausted()) {
                        break
                    }
                    val codePoint = prefix.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                true
            } catch (e: EOFException) {
                false
            }
        }

        @JvmStatic
        fun TypeRef.asKClass(): ClassType {
            val classifier = classifier()
            // A classifier that is not a ClassType fails with IllegalStateException, naming the
            // classifier in the message.
            return (classifier as? ClassType ?: error("Only KClass supported as classifier, got $classifier"))
        }

        @JvmStatic
        fun checkNotNull(obj: Any?, message: String) {
            if (obj == null) {
                // The message is built from the given name, so checkNotNull(x, "url") throws "url
                // must not be null".
                throw NullPointerException("$message must not be null")
            }
        }

        @JvmStatic
        fun addExact(x: Int, y: Int): Int {
            // Example: Int.MAX_VALUE + 1 wraps to Int.MIN_VALUE; x and r differ in sign and x and
            // y share one, so it throws. Operands of opposite sign can never overflow.
            val r = x + y
            // Overflow iff both arguments have the opposite sign of the result
            if ((x xor r) < 0 && (x xor y) >= 0) {
                throw ArithmeticException("Addition overflows an int: $x + $y")
            }
            return r
        }

        @JvmStatic
        fun addExact(x: Long, y: Long): Long {
            val r = x + y
            // Overflow iff both arguments have the opposite sign of the result
            if ((x xor r) < 0 && (x xor y) >= 0) {
                throw ArithmeticException("Addition overflows a long: $x + $y")
            }
            return r
        }

        @JvmStatic
        fun multiplyExact(x: Int, y: Int): Int {
            // The product is exact in a Long, so overflow shows when narrowing changes it: 65536 *
            // 65536 = 4294967296 narrows to 0 and throws.
            val r = x.toLong() * y.toLong()
            return if (r.toInt().toLong() == r) {
                r.toInt()
            } else {
                throw ArithmeticException("Multiplication overflows an int: $x * $y")
            }
        }

        @JvmStatic
        fun multiplyExact(x: Int, y: Long): Long {
            // -1 is handled apart because -Long.MIN_VALUE wraps back to Long.MIN_VALUE and the
            // division check below would not catch it; 0 and 1 return without multiplying.
            return when (x) {
                -1 -> if (y == Long.MIN_VALUE) throw ArithmeticException("Multiplication overflows a long: $y * $x") else -y
                0 -> 0
                1 -> y
                else -> {
                    val r = x * y
                    // x is neither 0, 1 nor -1 here, so dividing the wrapped product by x recovers
                    // y only when no overflow happened.
                    if (r / x != y) {
                        throw ArithmeticException("Multiplication overflows a long: $y * $x")
                    }
                    r
                }
            }
        }

        @JvmStatic
        fun multiplyExact(x: Long, y: Long): Long {
            return when {
                y == 1L -> x
                x == 1L -> y
                // Zero is returned before the else branch, so r / y never divides by zero.
                x == 0L || y == 0L -> 0
                else -> {
                    val r = x * y
                    // Long.MIN_VALUE times -1 wraps back to Long.MIN_VALUE, and Long.MIN_VALUE /
                    // -1 also gives Long.MIN_VALUE, so the division test passes for that pair and
                    // the extra sign clauses reject it.
                    if ((r / y != x) || x == Long.MIN_VALUE && y == -1L || y == Long.MIN_VALUE && x == -1L) {
                        throw ArithmeticException("Multiplication overflows a long: $x * $y")
                    }
                    r
                }
            }
        }

        @JvmStatic
        fun subtractExact(x: Long, y: Long): Long {
            // Example: Long.MIN_VALUE - 1 wraps to Long.MAX_VALUE; x and y differ in sign and r
            // differs from x, so it throws.
            val r = x - y
            // Overflow iff the arguments have different signs and
            // the sign of the result is different from the sign of x
            if ((x xor r) < 0 && (x xor y) < 0) {
                throw ArithmeticException("Subtraction overflows a long: $x - $y")
            }
            return r
        }

        @JvmStatic
        fun Long.toIntExact(): Int {
            // The range is checked before narrowing, so 2147483648 throws instead of wrapping to
            // Int.MIN_VALUE.
            if (this > Int.MAX_VALUE.toLong() || this < Int.MIN_VALUE.toLong()) {
                throw ArithmeticException("Calculation overflows an int: $this")
            }
            return toInt()
        }

        @JvmStatic
        fun ClassType.throwSerializerNotFound(): Nothing {
            // A null simple name is replaced by placeholder text, and the function always throws.
            val name = simpleName() ?: "<local class name not available>"
            throw SerializerNotFoundException("Serializer for class '$name' is not found.\n" +
                "Please ensure that class is marked as '@Serializable' and that the serialization compiler plugin is applied.\n")
        }
    }
}
