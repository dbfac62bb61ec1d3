// Plain stand-in for a part of the Vungle ads SDK that ActionRunnable and the kept listeners touch;
// no registry here serves it, and nothing in the app shows these ads.
package com.vungle.ads.internal

class b_2 {
    companion object a {
        fun d(target: b_2) {}
    }
}
