// Plain stand-in for the premium-helper SDK (com.zipoapps.premiumhelper) that the kept listeners
// call; no registry here serves it. It sells nothing, so the user is never premium.
package com.zipoapps.premiumhelper

class PremiumHelper private constructor() {
    @JvmField
    val h = RateState()

    @JvmField
    val j = Analytics()

    /** Whether the user has premium: never. */
    fun g() = false

    class RateState {
        fun n(answer: String) {}
    }

    class Analytics {
        fun q(event: String) {}
        fun m(source: String?, sku: String?) {}
    }

    companion object {
        private val instance = PremiumHelper()

        fun a() = instance
    }
}

object d_2 {
    fun a() {}
}
