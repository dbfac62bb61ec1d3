/*
 * Forwards the outcome of a deferred to a completer's future when the deferred finishes. A null
 * cause means success, and the value is read from deferred.d(). A CancellationException cancels
 * the future, and any other throwable is set as the future's failure. Each branch first sets
 * completer.d to true. It then clears the completer's a, b and c fields only if the future
 * accepted the outcome.
 */
package callbacks

import java.util.concurrent.CancellationException

import ve.i0_2

class FutureCompletionHandler(
    @JvmField val completer: u.b_2<Any>,
    @JvmField val deferred: i0_2<Any>
) : (Throwable?) -> Unit {

    // Passes the deferred's outcome (cancellation, failure or value) on to the completer's future
    override fun invoke(cause: Throwable?) {
        if (cause != null) {
            if (cause is CancellationException) {
                // d is set even when b is null, so the completer counts as used even though no
                // future was updated.
                this.completer.d = true
                val future = this.completer.b
                val wasCancelled: Boolean
                if (future != null) {
                    // cancel(true) allows the running task to be interrupted, and it returns false
                    // if the future is already done.
                    wasCancelled = future.d.cancel(true)
                } else {
                    wasCancelled = false
                }
                if (wasCancelled) {
                    // The references are dropped only after the future takes the outcome;
                    // otherwise they are kept.
                    this.completer.a = null
                    this.completer.b = null
                    this.completer.c = null
                }
            } else {
                this.completer.d = true
                val future = this.completer.b
                val failureSet: Boolean
                if (future != null) {
                    val internalFuture = future.d
                    // u.a_2.b is run only when h.b reports that the failure was stored.
                    val wasSet = u.a_2.h.b(internalFuture, null, u.a_2.c_2(cause))
                    if (wasSet) {
                        u.a_2.b(internalFuture)
                    }
                    failureSet = wasSet
                } else {
                    failureSet = false
                }
                if (failureSet) {
                    this.completer.a = null
                    this.completer.b = null
                    this.completer.c = null
                }
            }
        } else {
            val result = this.deferred.d()

            this.completer.d = true
            val future = this.completer.b
            val completed: Boolean
            if (future != null) {
                val it = future.d
                // A null result is stored as u.a_2.i, not as null.
                completed = u.a_2.h.b(it, null, if (result == null) u.a_2.i else result)
                if (completed) {
                    u.a_2.b(it)
                }
            } else {
                completed = false
            }
            if (completed) {
                this.completer.a = null
                this.completer.b = null
                this.completer.c = null
            }
        }
    }
}
