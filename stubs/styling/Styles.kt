// Plain stand-in for a part of the premium-helper SDK that the kept Kotlin files touch; no registry
// here serves it.
package styling

import spinner.ListSpinner

object Styles {
    fun applyStyle(spinner: ListSpinner, style: Any) {}
}
