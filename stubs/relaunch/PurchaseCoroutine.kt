// Plain stand-in for a part of the premium-helper SDK that the kept Kotlin files touch; no registry
// here serves it.
package relaunch

import android.app.Activity

class PurchaseCoroutine(activity: Activity, continuation: Any?)
