/*
 * Keeps at most MAX_POINTS readings in a deque: addValue drops the oldest when the deque is full
 * and asks for a redraw, and onDraw builds the whole path again from the current contents each
 * time.
 */
package com.quavivik.detectorhiddendevices.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.ArrayDeque;

/**
 * Draws the most recent field strengths as a line, oldest on the left, scaled to the highest one.
 */
public class GraphView extends View {
    /**
     * 100 points span the full width, so a full graph reaches the right edge.
     */
    private static final int MAX_POINTS = 100;
    private final ArrayDeque<Float> values = new ArrayDeque<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphView(Context context) {
        super(context);
        paint.setColor(0xFF1565C0);
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void addValue(float value) {
        if (values.size() == MAX_POINTS) values.removeFirst();
        values.addLast(value);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Starting at 1 keeps the divisor positive when there are no values or all are zero, and
        // values below 1 are not stretched to the top.
        float max = 1;
        for (float value : values) max = Math.max(max, value);
        // step = width / 99: on a 990 px view points are 10 px apart, so 100 values run from x 0
        // to 990, while fewer fill only the left part.
        float step = getWidth() / (float) (MAX_POINTS - 1);
        Path path = new Path();
        int i = 0;
        for (float value : values) {
            // y counts from the top: a value equal to max draws at 0 and zero draws at the bottom
            // edge; with max 50, a value of 25 sits at half height.
            float x = i * step, y = getHeight() * (1 - value / max);
            if (i++ == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        canvas.drawPath(path, paint);
    }
}
