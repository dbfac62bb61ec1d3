/*
 * Subclass of z_2 whose e passes the window's layout attributes to a0_2.c.
 */
package androidx.activity

import android.view.Window

class b0_2 : z_2() {

    public override fun e(window: Window) {
        a0_2.c(window.attributes)
    }
}
