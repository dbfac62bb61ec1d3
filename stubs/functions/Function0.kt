// Plain stand-in for a part of the premium-helper SDK that the kept Kotlin files touch; no registry
// here serves it.
package functions

fun interface Function0<out R> {
    fun invoke(): R
}
