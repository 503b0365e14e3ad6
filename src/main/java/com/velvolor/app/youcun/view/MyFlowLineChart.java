/*
 * Draws a two-series line chart over evenly spaced points, with a tooltip for the touched point
 * and a draw-on animation. The caller sets the point count with setXItem, the value span with
 * setRange, the tooltip labels with setCycleType and both series with setData, and may then call
 * startAnimation. On every pass onDraw recomputes all coordinates from these fields and the
 * measured size and stores them in xPoints, xCenters and the two y arrays, which selectPoint and
 * drawTooltip read. Touches set selectedIndex and redraw, while the animators advance visitPhase
 * and averagePhase, which control how much of each line the dash effect reveals.
 */
package com.velvolor.app.youcun.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.DayVisitAccountBean;
import com.velvolor.app.youcun.utils.MyLog;

import java.util.ArrayList;
import java.util.HashMap;

public class MyFlowLineChart extends View {

    private int cycleType, chartWidth;
    private int itemCount, selectedIndex = -1, tooltipBackground = Color.parseColor("#88000000"), pointFillColor = Color.parseColor("#ffffffff"), visitColor = Color.parseColor("#5bb0f5"), averageColor = Color.parseColor("#fe8b6f");
    private int[] xPoints;
    /**
     * Field initializers run after the View superconstructor, so getResources is available here.
     */
    int tooltipWidth = getResources().getDimensionPixelSize(R.dimen.dp125), tooltipHeight = getResources().getDimensionPixelSize(R.dimen.dp115);
    private int axisColor = Color.parseColor("#a5a5a5");

    private float[] visitYPoints, averageYPoints;

    private boolean visitLineVisible, averageLineVisible; //显示隐藏流量或者流向线条

    /**
     * Data values mapped to the bottom and top of the plot band; 0 to 100 until setRange is
     * called.
     */
    private float rangeMin = 0;
    private float rangeMax = 100;
    /**
     * Each phase runs from 0, line hidden, to 1, line fully drawn.
     */
    private float visitPhase = 0;
    private float averagePhase = 0;
    private int xInterval;
    private int[] xCenters;
    private int chartHeight;
    private Paint visitLinePaint;
    private Paint averageLinePaint;
    private Paint selectedLinePaint;
    private Paint axisPaint;
    private Paint pointPaint;

    private HashMap<Integer, DayVisitAccountBean> visitData;
    private HashMap<Integer, DayVisitAccountBean> averageData;

    /**
     * Each constructor in the chain calls initPaints, so the one-argument constructor builds the
     * paints three times and the last set is kept.
     */
    public MyFlowLineChart(Context context) {
        this(context, null);
        initPaints();
    }

    public MyFlowLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPaints();
    }

    public MyFlowLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * The pattern is one drawn stretch and one gap, each as long as the whole path, and its offset
     * shrinks as phase grows. For a 300 px path, phase 0 gives offset 300, so the path starts in
     * the gap and nothing shows; phase 0.5 gives offset 150, drawing the first 150 px; phase 1
     * draws it all.
     */
    private PathEffect createDashEffect(float pathLength, float phase, float offset) {
        float intervalLength = pathLength;
        return new DashPathEffect(new float[]{intervalLength, intervalLength},
                intervalLength - phase * intervalLength);
    }

    /**
     * init paints
     */
    private void initPaints() {
        pointPaint = new Paint();
        pointPaint.setStrokeWidth(3f);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setAntiAlias(true);

        visitLinePaint = new Paint();
        visitLinePaint.setAntiAlias(true);
        visitLinePaint.setStrokeCap(Paint.Cap.ROUND);
        visitLinePaint.setStrokeWidth(3f);
        visitLinePaint.setColor(visitColor);
        visitLinePaint.setStyle(Paint.Style.STROKE);

        averageLinePaint = new Paint();
        averageLinePaint.setAntiAlias(true);
        averageLinePaint.setStrokeCap(Paint.Cap.ROUND);
        averageLinePaint.setStrokeWidth(3f);
        averageLinePaint.setColor(averageColor);
        averageLinePaint.setStyle(Paint.Style.STROKE);

        selectedLinePaint = new Paint();
        selectedLinePaint.setColor(pointFillColor);
        selectedLinePaint.setAntiAlias(true);
        selectedLinePaint.setStrokeWidth(3.5f);
        axisPaint = new Paint();
        axisPaint.setTextSize(24);
        axisPaint.setColor(axisColor);
        axisPaint.setStrokeCap(Paint.Cap.ROUND);
        axisPaint.setAntiAlias(true);
    }


    /**
     * Selects the first point whose boundary in xCenters is at or right of x; a touch right of the
     * last boundary leaves the selection unchanged. With xInterval 100, the boundaries are 90,
     * 190, 290 and so on, so x 150 selects index 1, drawn at 140. Nothing happens until onDraw has
     * built the arrays from data.
     */
    private void selectPoint(float x, float y) {
        if (visitData == null || visitData.isEmpty() || xPoints == null) {
            return;
        }
        int length = xPoints.length;
        for (int i = 0; i < length; i++) {
            if (x <= xCenters[i]) {
                MyLog.log("=======selected=======" + xPoints[i] + "==========" + i);
                selectedIndex = i;
                break;
            }
        }
        invalidate();
    }

    private void drawTooltip(Canvas canvas, int i) {
        if (xPoints == null) {
            return;
        }
        //draw bg
        Rect rect;
        // Points up to the middle index get the box on their right and later ones on their left,
        // keeping it inside the chart; with seven points, indices 0 to 3 open right and 4 to 6
        // left.
        if (i <= xPoints.length / 2) {
            rect = new Rect(xPoints[i] + 2, 0, xPoints[i] + tooltipWidth + 2, tooltipHeight);
        } else {
            rect = new Rect(xPoints[i] - tooltipWidth - 2, 0, xPoints[i] - 2, tooltipHeight);
        }

        Paint paint = new Paint();
        paint.setStrokeWidth(1);
        //draw text
        String key = visitData.get(i).getDate();
        // cycleType 0 shows the plain count labels; any other value shows the average labels.
        String key1 = cycleType == 0 ? "访客数" : "平均访客数";
        String key2 = cycleType == 0 ? "浏览数" : "平均浏览数";

        // Both maps must hold an entry for i: the visit series gives the date and first value, the
        // average series the second value.
        String value = visitData.get(i).getData() + "";
        String value1 = averageData.get(i).getData() + "";
        paint.setColor(tooltipBackground);
        canvas.drawRect(rect, paint);
        paint.setColor(0xffffffff);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.dp12));
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Each text line sits one font height, bottom minus top, below the previous one, starting
        // one height below the box top.
        int baseline = fontMetrics.bottom - fontMetrics.top;

        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(key, rect.left + 10, rect.top + baseline, paint);
        canvas.drawText(key1, rect.left + 10, rect.top + baseline * 2, paint);
        canvas.drawText(value, rect.left + 10, rect.top + baseline * 3, paint);
        canvas.drawText(key2, rect.left + 10, rect.top + baseline * 4, paint);
        canvas.drawText(value1, rect.left + 10, rect.top + baseline * 5, paint);

    }


    /**
     * ObjectAnimator finds this setter by reflection from the property name phase; it only
     * redraws, while the drawn value comes from the update listener in startAnimation.
     */
    private void setPhase(float phase) {
        invalidate();
    }

    /**
     * Found the same way for the property phase1.
     */
    private void setPhase1(float phase1) {
        invalidate();
    }


    /**
     * Animates both lines together from hidden to fully drawn over duration milliseconds; it does
     * nothing without visit data, so call it after setData.
     */
    public void startAnimation(int duration) {

        if (visitData != null && !visitData.isEmpty()) {
            ObjectAnimator phaseAnim = ObjectAnimator.ofFloat(this, "phase", 0f, 1f);
            phaseAnim.setDuration(duration);
            phaseAnim.start();
            phaseAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    visitPhase = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            ObjectAnimator phaseAnim1 = ObjectAnimator.ofFloat(this, "phase1", 0f, 1f);
            phaseAnim1.setDuration(duration);
            phaseAnim1.start();
            phaseAnim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    averagePhase = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        Log.d("=====", "=====mHeight=====" + chartHeight + "============mWidth=======" + chartWidth);
        // Without visit data, only a centered no data label is drawn.
        if (visitData != null && visitData.size() != 0) {

            int[] yValues;
            yValues = new int[10];

            int _top = 10;
            int _bottom = chartHeight - 10;
            int _d = (_bottom - _top) / (yValues.length - 1);
            Log.e("wing", chartHeight + "");
            for (int i = 0; i < yValues.length; i++) {
                yValues[i] = i * _d + _top;
            }

            visitYPoints = new float[itemCount];
            averageYPoints = new float[itemCount];
            for (int i = 0; i < itemCount; i++) {
                float chartRange = rangeMax - rangeMin;
                // Maps a value into the band from y 10 to chartHeight minus 10 as (rangeMax -
                // value) * (chartHeight - 20) / (rangeMax - rangeMin) + 10; with height 220 and
                // range 0 to 100, value 25 gives 75 * 2 + 10 = 160. Both maps need keys 0 to
                // itemCount minus 1.
                float weight = chartHeight - 20;
                float wMultipleH = weight / (chartRange * 1f);
                float map = visitData.get(i).getData();
                visitYPoints[i] = (rangeMax - map) * wMultipleH + 10;
                float map1 = averageData.get(i).getData();
                averageYPoints[i] = (rangeMax - map1) * wMultipleH + 10;
            }

            xPoints = new int[itemCount];
            Log.e("wing", xPoints.length + "");
            // The points span the width less 40 px on each side; with width 680 and 7 items,
            // xInterval is 100 and the points fall at 40, 140 and so on up to 640. itemCount must
            // be at least 2, since 1 makes this an integer division by zero.
            xInterval = (chartWidth - 80) / (itemCount - 1);
            Log.d("=====", "=====xInterval=====" + xInterval);
            for (int i = 0; i < itemCount; i++) {
                xPoints[i] = xInterval * i + 40;
                MyLog.log("=========xPoints[" + i + "]==========" + xPoints[i]);
            }

            xCenters = new int[itemCount];
            for (int i = 0; i < itemCount; i++) {
                // Each boundary lies halfway to the next point, splitting touches between
                // neighbours for selectPoint.
                xCenters[i] = xInterval * i + 40 + xInterval / 2;
            }
            canvas.drawLine(0, 0, 0, chartHeight, axisPaint);
            if (selectedIndex != -1) {
                canvas.drawLine(xPoints[selectedIndex], 0, xPoints[selectedIndex], chartHeight, selectedLinePaint);
            }
            for (int i = 0; i < itemCount; i++) {
                canvas.drawLine(xPoints[i], 0, xPoints[i], chartHeight, axisPaint);
            }
            canvas.drawLine(0, chartHeight - 2, chartWidth, chartHeight - 2, axisPaint);

            if (visitLineVisible) {
                Path visitPath = new Path();
                for (int i = 0; i < itemCount; i++) {
                    if (i > 0) {
                        visitPath.lineTo(xPoints[i], visitYPoints[i]);
                    } else {
                        visitPath.moveTo(xPoints[i], visitYPoints[i]);
                    }
                }
                PathMeasure pathMeasure = new PathMeasure(visitPath, false);
                // The path is measured again on every draw, so the dash pattern matches its
                // current length at the current phase.
                visitLinePaint.setPathEffect(createDashEffect(pathMeasure.getLength(), visitPhase, 0));
                canvas.drawPath(visitPath, visitLinePaint);
                for (int i = 0; i < itemCount; i++) {
                    // Each point is a white disk of radius 6 under a ring in the series color,
                    // drawn after the line so the line does not show through it.
                    pointPaint.setStyle(Paint.Style.FILL);
                    pointPaint.setColor(0xffffffff);
                    canvas.drawCircle(xPoints[i], visitYPoints[i], 6, pointPaint);
                    pointPaint.setStyle(Paint.Style.STROKE);
                    pointPaint.setColor(visitColor);
                    canvas.drawCircle(xPoints[i], visitYPoints[i], 6, pointPaint);
                }
            }


            if (averageLineVisible) {
                Path path = new Path();
                for (int i = 0; i < itemCount; i++) {
                    if (i > 0) {
                        path.lineTo(xPoints[i], averageYPoints[i]);
                    } else {
                        path.moveTo(xPoints[i], averageYPoints[i]);
                    }
                }
                PathMeasure pathMeasure1 = new PathMeasure(path, false);
                averageLinePaint.setPathEffect(createDashEffect(pathMeasure1.getLength(), averagePhase, 0));
                canvas.drawPath(path, averageLinePaint);
                for (int i = 0; i < itemCount; i++) {
                    pointPaint.setStyle(Paint.Style.FILL);
                    pointPaint.setColor(0xffffffff);
                    canvas.drawCircle(xPoints[i], averageYPoints[i], 6, pointPaint);
                    pointPaint.setStyle(Paint.Style.STROKE);
                    pointPaint.setColor(averageColor);
                    canvas.drawCircle(xPoints[i], averageYPoints[i], 6, pointPaint);
                }
            }

            // Drawn last so the tooltip sits above the lines and points.
            if (selectedIndex != -1) {
                drawTooltip(canvas, selectedIndex);
            }
        } else {
            int length = (int) axisPaint.measureText("no data");
            // The y is the text baseline, so the label sits just above the vertical middle.
            canvas.drawText("no data", chartWidth / 2 - length / 2, chartHeight / 2, axisPaint);
        }
    }


    /**
     * Size is taken only from EXACTLY specs, and an AT_MOST width or height throws. Any other
     * spec keeps the last size, which is 0 at first.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            chartWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            throw new IllegalArgumentException("width must be EXACTLY,you should set like android:width=\"200dp\"");
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            chartHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            throw new IllegalArgumentException("height must be EXACTLY,you should set like android:height=\"200dp\"");
        }
        setMeasuredDimension(chartWidth, chartHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        MyLog.log("======onTouchEvent===========x=====" + x + "=============y======" + y);
        // Every event goes to selectPoint whatever its action, and the base View's result is
        // returned.
        selectPoint(x, y);
        return super.onTouchEvent(event);
    }

    public void setCycleType(int cycleType) {
        this.cycleType = cycleType;
    }

    /**
     * trade must hold the visit series at index 0 and the average series at index 1, each keyed
     * from 0. The selection is cleared but the phases are not, so before any startAnimation both
     * phases are 0 and only the points show, not the lines.
     */
    public void setData(ArrayList<HashMap<Integer, DayVisitAccountBean>> trade, boolean visitLineVisible, boolean averageLineVisible) {
        HashMap<Integer, DayVisitAccountBean> visitData = trade.get(0);
        HashMap<Integer, DayVisitAccountBean> averageData = trade.get(1);
        this.visitData = visitData;
        this.averageData = averageData;
        selectedIndex = -1;
        this.visitLineVisible = visitLineVisible;
        this.averageLineVisible = averageLineVisible;
        invalidate();

        MyLog.logWarning("myy", "=====111111111111======" + new Gson().toJson(visitData));
        MyLog.logWarning("myy", "=====222222222222======" + new Gson().toJson(averageData));

    }


    /**
     * Only stores the span, which applies from the next draw; max must exceed min for the y
     * scaling to stay finite.
     */
    public void setRange(float min, float max) {
        this.rangeMin = min;
        this.rangeMax = max;
    }

    /**
     * Number of points drawn; each series map needs entries for 0 up to this number minus 1.
     */
    public void setXItem(int itemNum) {
        this.itemCount = itemNum;
    }


}
