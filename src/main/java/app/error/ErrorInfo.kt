/*
 * Carries four untyped values as public JVM fields whose contents depend on the constructor used.
 * From a throwable it records the localized message, the class name and a trimmed stack trace,
 * then nests another ErrorInfo for the cause, so a cause chain becomes a chain of these objects.
 * The other two constructors store their arguments unchanged, in order.
 */
package app.error

import com.applovin.exoplayer2.a.m_2

import crash.StackTraceTrimmer
import evaluable.FunctionProvider
import evaluable.WarningSender
import variables.VariableProvider

/**
 * Holds four related values; one constructor fills them with the details of a throwable and its causes.
 */
class ErrorInfo
{
    @JvmField
    val message: Any?
    @JvmField
    val className: Any?
    @JvmField
    val stackTrace: Any?
    @JvmField
    val cause: Any?

    constructor(message: LeadingPart?, className: LeadingPart?, stackTrace: TrailingPart?, cause: TrailingPart?)
    {
        this.message = message
        this.className = className
        this.stackTrace = stackTrace
        this.cause = cause
    }

    constructor(e: Throwable, trimmer: StackTraceTrimmer)
    {
        message = e.localizedMessage
        className = e.javaClass.name
        stackTrace = trimmer.trim(e.stackTrace)
        // Recursion ends at the first throwable with a null cause, and each level uses the same
        // trimmer.
        cause = e.cause?.let { ErrorInfo(it, trimmer) }
    }

    constructor(message: VariableProvider?, storedValueProvider: m_2, functionProvider: FunctionProvider, warningSender: WarningSender)
    {
        this.message = message
        this.className = storedValueProvider
        this.stackTrace = functionProvider
        this.cause = warningSender
    }
}
