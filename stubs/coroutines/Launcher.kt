// Plain stand-in for a part of the premium-helper SDK that the kept Kotlin files touch; no registry
// here serves it. It starts nothing.
package coroutines

object Launcher {
    fun launch(scope: Any, context: Any?, start: Any?, block: Any, flags: Int) {}
}
