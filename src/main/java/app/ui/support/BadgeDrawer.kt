/*
 * Draws drawables centred vertically on a row of the given height, and can overlay a number badge
 * on an icon at the same x position.
 */
package app.ui.support

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable

open class BadgeDrawer {
    open var width: Int = 0
    open var height: Int = 0

    open fun drawBadge(canvas: Canvas, x: Int, drawable: Drawable?, number: Int, badgeDrawable: tb.b_2?) {
        drawIconAt(canvas, drawable, x)
        if (badgeDrawable != null) {
            val text = number.toString()
            // Stores the text with half its measured width and half its bounds height on the badge
            // state, then invalidates the badge before drawing it.
            val textState = badgeDrawable.b
            textState.d = text
            val paint: Paint = textState.c
            val bounds: Rect = textState.b
            paint.getTextBounds(text, 0, text.length, bounds)
            textState.e = paint.measureText(textState.d) / 2.0f
            textState.f = bounds.height() / 2.0f
            badgeDrawable.invalidateSelf()
            drawIconAt(canvas, badgeDrawable, x)
        }
    }

    open fun drawIconInRange(canvas: Canvas, drawable: Drawable?, min: Int, max: Int) {
        drawable ?: return
        // Unlike drawIconAt, min and max become the horizontal bounds directly, so the drawable
        // stretches across that span.
        drawable.setBounds(min, height /  2 - drawable.intrinsicHeight / 2, max, height /  2 + drawable.intrinsicHeight / 2)
        drawable.draw(canvas)
    }

    open fun drawIconAt(canvas: Canvas, drawable: Drawable?, xPos: Int) {
        drawable ?: return
        val halfIconWidth = drawable.intrinsicWidth / 2
        // Example: height 48, a 24 by 24 drawable and xPos 100 give bounds 88, 12, 112, 36.
        drawable.setBounds(xPos - halfIconWidth, height /  2 - drawable.intrinsicHeight / 2, xPos + halfIconWidth, height /  2 + drawable.intrinsicHeight  / 2);
        drawable.draw(canvas)
    }
}
