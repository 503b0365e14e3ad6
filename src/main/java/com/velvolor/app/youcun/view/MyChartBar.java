/*
 * Draws one rounded bar spanning the view's width, rising from the bottom edge to a height of
 * value divided by maxValue times the view's height. setData stores the numbers and the highlight
 * flag and requests a redraw. onMeasure takes the size only from exact specs, and onDraw paints a
 * highlighted bar white and any other bar translucent light gray.
 */
package com.velvolor.app.youcun.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.velvolor.app.youcun.R;

public class MyChartBar extends View {
    private int selectedIndex = -1;
    private Paint backgroundPaint, barPaint, textPaint;
    private int chartWidth, chartHeight, backgroundColor = Color.parseColor("#d9e4ea"), barColor = Color.parseColor("#47b4F7");
    private double value;
    private double maxValue;
    private float textSize = 40;
    private boolean highlighted;

    public MyChartBar(Context context) {
        super(context);
        // Until setData is called the value is 0, so the bar draws with zero height.
        maxValue = 100;
        initPaints();
    }

    public MyChartBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxValue = 100;
        initPaints();
    }

    public MyChartBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxValue = 100;
        initPaints();
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);
        barPaint = new Paint();
        // Every onDraw replaces this color with the highlight or normal color, so it never shows.
        barPaint.setColor(barColor);
        barPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(5);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example maxValue 200, value 50 and a 300 px tall view give a 75 px bar whose top is
        // at y 225. A value above maxValue is not capped, so the bar's top goes past the top edge
        // and is clipped.
        int height = (int) (value / maxValue * chartHeight);
        RectF rectF = new RectF(0, chartHeight - height, chartWidth, chartHeight);
        if (highlighted) {
            barPaint.setColor(Color.parseColor("#ffffff"));
            canvas.drawRoundRect(rectF, getResources().getDimensionPixelSize(R.dimen.dp10), getResources().getDimensionPixelSize(R.dimen.dp10), barPaint);
        } else {
            barPaint.setColor(Color.parseColor("#80eeeeee"));
            canvas.drawRoundRect(rectF, getResources().getDimensionPixelSize(R.dimen.dp10), getResources().getDimensionPixelSize(R.dimen.dp10), barPaint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // Only EXACTLY specs set the size; an AT_MOST or UNSPECIFIED spec keeps the size from the
        // last measure, which is 0 before any exact pass.
        if (widthMode == MeasureSpec.EXACTLY) {
            Log.e("xxx", "EXACTLY");
            chartWidth = widthSize;
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            chartHeight = heightSize;
        }
        setMeasuredDimension(chartWidth, chartHeight);
        Log.d("=====", "===mWidth===" + chartWidth + "=====mHeight=====" + chartHeight);
    }

    public void setData(double maxValue, double value, boolean hightlighted, boolean isTotal) {
        // A zero maximum is replaced by 10 with value 0.5, so the bar shows at one twentieth of
        // the height instead of dividing by zero.
        if (maxValue == 0) {
            this.maxValue = 10;
            this.value = 0.5;
        } else {
            this.maxValue = maxValue;
            // Values below one percent of maxValue are raised to it so the bar stays visible,
            // whatever isTotal is; with maxValue 500, a value of 2 is drawn as 5.
            double result = maxValue * 0.01;
            if (!isTotal) {
                if (value < result) {
                    value = result;
                }
            } else {
                if (value < result) {
                    value = result;
                }
            }
            this.value = value;
        }

        this.highlighted = hightlighted;
        invalidate();
    }
}
