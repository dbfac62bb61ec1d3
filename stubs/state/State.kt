// Plain stand-in for a part of the premium-helper SDK that the kept Kotlin files touch; no registry
// here serves it.
package state

interface StateObserver {
    fun onChanged()
}

class StatePublisher

class StateTracker(val lock: Any, var pending: Boolean, val observer: StateObserver)
