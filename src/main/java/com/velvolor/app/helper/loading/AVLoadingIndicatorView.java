/*
 * Draws three dots in equal columns across the padded area, each dot's radius pulsing with the
 * uptime clock. Each onDraw schedules the next frame about 16 ms later, and only while the view is
 * shown, so the animation needs no timer and stops once the view is hidden.
 */
package com.velvolor.app.helper.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A loading indicator: three dots that grow and shrink one after another, drawn while the view is
 * shown.
 */
public class AVLoadingIndicatorView extends View {

    private static final int DOTS = 3;
    private static final long PERIOD_MS = 750;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int defaultSize;

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFE13636);
        // 40 dp converted to pixels for this screen; it is used as both the width and the height
        // when the layout gives no exact size.
        defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps 40 dp unless the spec is exact, or is at-most with a smaller bound.
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cell = width / (float) DOTS;
        // The radius is 80% of half the column width or of the height, whichever is smaller, so
        // neighbouring dots never touch.
        float maxRadius = Math.min(cell, height) / 2f * 0.8f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < DOTS; i++) {
            // Each dot runs a third of a period behind the one before it.
            float phase = ((now + PERIOD_MS - i * PERIOD_MS / DOTS) % PERIOD_MS) / (float) PERIOD_MS;
            // The scale runs from 1.0 at phase 0 down to 0.3 at phase 0.5 (cos π/2 = 0), then back
            // up to 1.0.
            float scale = 0.3f + 0.7f * (float) Math.abs(Math.cos(Math.PI * phase));
            canvas.drawCircle(getPaddingLeft() + cell * (i + 0.5f), getPaddingTop() + height / 2f,
                    maxRadius * scale, paint);
        }
        // The redraw loop stops when the view is hidden and starts again with the next onDraw.
        if (isShown()) {
            postInvalidateDelayed(16);
        }
    }
}
