// Plain stand-in for a part of the premium-helper SDK that the kept Kotlin files touch; no registry
// here serves it.
package logging

import android.util.Log

object Logger {
    fun log(message: String, vararg args: Any?) {
        Log.d("Logger", message.format(*args))
    }
}
