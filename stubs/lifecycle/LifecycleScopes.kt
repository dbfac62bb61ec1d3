// Plain stand-in for a part of the premium-helper SDK that the kept Kotlin files touch; no registry
// here serves it.
package lifecycle

import androidx.lifecycle.LifecycleOwner

object LifecycleScopes {
    fun scopeOf(owner: LifecycleOwner): Any = owner.lifecycle
}
