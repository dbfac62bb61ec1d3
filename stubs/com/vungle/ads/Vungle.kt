// Plain stand-in for a part of the Vungle ads SDK that ActionRunnable and the kept listeners touch;
// no registry here serves it, and nothing in the app shows these ads.
package com.vungle.ads

import android.view.View
import com.vungle.ads.internal.executor.f_2

class j0_2 {
    companion object b {
        fun e(ad: j0_2, view: View) {}
        fun f(ad: j0_2) {}
    }
}

class m_2 {
    companion object {
        fun c(executor: f_2) {}
    }
}

class s_2 {
    companion object a {
        fun g(ad: s_2) {}
    }
}
