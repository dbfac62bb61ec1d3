/*
 * Copies the touch position, progress and swipe edge of a platform BackEvent into plain fields
 * once, at construction, reading each through a_2.a. Later reads never touch the BackEvent again,
 * and toString prints all four values.
 */
package androidx.activity

import android.window.BackEvent

class BackEventCompat(backEvent: BackEvent) {
    @JvmField
    public val touchX: Float

    @JvmField
    public val touchY: Float

    @JvmField
    public val progress: Float

    @JvmField
    public val swipeEdge: Int

    init {
        touchX = a_2.a.d(backEvent)
        touchY = a_2.a.e(backEvent)
        progress = a_2.a.b(backEvent)
        swipeEdge = a_2.a.c(backEvent)
    }

    override fun toString(): String {
        return (
            "BackEventCompat{touchX=" +
                touchX +
                ", touchY=" +
                touchY +
                ", progress=" +
                progress +
                ", swipeEdge=" +
                swipeEdge +
                '}'
        )
    }
}
