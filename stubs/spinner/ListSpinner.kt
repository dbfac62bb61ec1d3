// Plain stand-in for a part of the premium-helper SDK that the kept Kotlin files touch; no registry
// here serves it.
package spinner

import android.app.AlertDialog

class ListSpinner(val dialog: AlertDialog, val style: Any?)
