/*
 * Draws a single-series line chart of payment values by position, with a vertical grid line at
 * each point, an animated polyline and a tap-selected point shown with a highlight line and a text
 * box. Callers set the point count with setXItem and the value scale with setRange, then pass the
 * data to setData, which clears the selection and requests a redraw. startAnimation then grows the
 * line from left to right. onMeasure stores the view size, and onDraw turns each value into pixel
 * coordinates and caches the x positions and their midpoints. onTouchEvent uses those cached
 * midpoints to pick the index that the next draw highlights.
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

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.been.DayAnalysisListEntity;
import com.velvolor.app.youcun.utils.MyLog;

import java.util.HashMap;

public class MyLineChart extends View {

    /**
     * 绘制点的折线画笔
     */
    private Paint pointPaint;
    /**
     * Tooltip box size in pixels, read from dimension resources; the height leaves room for the
     * three text rows drawn by drawTooltip.
     */
    int labelWidth = getResources().getDimensionPixelSize(R.dimen.dp125);
    int defaultValue=300;
    int labelHeight = getResources().getDimensionPixelSize(R.dimen.dp75);
    /**
     * 折线画笔，风格为线形
     */
    private Paint linePaint;
    /**
     * 选中线画笔，风格为线形
     */
    private Paint highlightPaint;
    /**
     * Tooltip fill is black with alpha 0x88, so the chart stays partly visible under the box.
     */
    private int labelBackgroundColor = Color.parseColor("#88000000");
    /**
     * 最小值
     */
    private float rangeMin = 0;
    /**
     * 最大值
     */
    private float rangeMax = 100;
    /**
     * 网格线的画笔
     */
    private Paint gridPaint;
    /**
     * 选中的item索引
     */
    private int selectedIndex = -1;
    /**
     * Keyed by point position: onDraw and drawTooltip call get for each index from 0 to xItemCount
     * - 1, so every such key must be present, because a missing key returns null and the following
     * getPayment or getDate call throws.
     */
    private HashMap<Integer,DayAnalysisListEntity>data;
    private int textColor = Color.parseColor("#ffffffff");
    private int lineColor = Color.parseColor("#5bb0f5");
    private int gridColor = Color.parseColor("#a5a5a5");
    /**
     * 保存折线点位置的像素值，用于绘制折线
     */
    float[] yPoints;
    /**
     * 用于存放X轴点的像素值，主要是为了方便选点
     */
    int[] xPoints;
    /**
     * 用于存放X轴点的中点的像素值,主要是为了方便选点
     */
    int[] xCenters;
    /**
     * Only picks the tooltip's middle caption: 0 shows the total caption, any other value the
     * average caption.
     */
    private int cycleType;
    /**
     * Number of points plotted. onDraw divides by xItemCount - 1, so it must be at least 2, and it
     * must not exceed the keys present in data.
     */
    private int xItemCount;
    /**
     * Horizontal pixel step between neighbouring points, recomputed on every draw.
     */
    int xInterval;
    /**
     * Both sizes are written only by onMeasure and stay 0 until a measure pass with exact specs.
     */
    private int viewHeight;
    private int viewWidth;

    /**
     * Animation progress from 0 to 1; onDraw shows this fraction of the polyline's length.
     */
    private float phase;

    public MyLineChart(Context context) {
        this(context, null);
        initPaints();
    }


    public MyLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPaints();
    }

    /**
     * Every constructor chain ends here, so initPaints always runs; the paints it builds are
     * reused by every draw.
     */
    public MyLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Dash and gap both equal the whole path length, and the offset shifts the pattern so only the
     * first phase * length pixels fall in the dash. Example: length 200 and phase 0.25 give offset
     * 150, so pattern positions 150 to 200 (dash) cover the first 50 pixels and the rest lands in
     * the gap; phase 0 hides the line, phase 1 shows all of it.
     */
    private PathEffect createDashEffect(float maxlength, float phase, float offset) {
        return new DashPathEffect(new float[]{maxlength, maxlength},
                maxlength - phase * maxlength);
    }

    private void initPaints() {
        pointPaint = new Paint();
        pointPaint.setColor(Color.WHITE);
        pointPaint.setStrokeWidth(3);
        pointPaint.setStyle(Paint.Style.FILL);
        //反锯齿
        pointPaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(3);
        linePaint.setColor(lineColor);
        // 只画线（描边），不填充
        linePaint.setStyle(Paint.Style.STROKE);

        // Same colour as the grid but a wider stroke, so the selected point's vertical line still
        // shows around the thinner grid line that is drawn over it later.
        highlightPaint = new Paint();
        highlightPaint.setColor(gridColor);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStrokeWidth(3.5f);

        //设置网格笔刷
        gridPaint = new Paint();
        gridPaint.setStrokeWidth(1.5f);
        gridPaint.setColor(gridColor);
        gridPaint.setStrokeCap(Paint.Cap.ROUND);
        gridPaint.setAntiAlias(true);

    }


    /**
     * 选中触摸点所在的item
     */
    private void selectPoint(float x, float y) {
        // xPoints and xCenters are filled only by onDraw, so touches before the first draw with
        // data are ignored.
        if (data == null || data.isEmpty() || xPoints == null) {
            return;
        }
        int length = xPoints.length;

        // Takes the first point whose midpoint to the next point lies at or right of the touch,
        // which is the nearest point. Example: centres 90, 190, 290 and x = 150 select index 1; a
        // touch right of the last centre matches nothing and keeps the previous selection.
        for (int i = 0; i < length; i++) {
            if (x <= xCenters[i]) {
                MyLog.log("=======selected=======" + xPoints[i] + "==========" + i);
                selectedIndex = i;
                break;
            }
        }
        invalidate();
    }

    /**
     * 绘图提示
     */
    private void drawTooltip(Canvas canvas, int index) {
        if (xPoints == null) {
            return;
        }
        // Points up to and including index length / 2 get the box on their right, later points on
        // their left, so the box stays inside the view. Example: 5 points give rightBound 2, so
        // indexes 3 and 4 place the box leftwards.
        int rightBound = xPoints.length / 2;
        Rect rect;
        if (index <= rightBound) {
            rect = new Rect(xPoints[index] + 2, 0, xPoints[index] + labelWidth + 2, labelHeight);

        } else {
            rect = new Rect(xPoints[index] - labelWidth - 2, 0, xPoints[index] - 2, labelHeight);
        }

        // A fresh paint per call keeps the tooltip's colour and text size away from the shared
        // paints.
        Paint paint = new Paint();
        paint.setStrokeWidth(1);
        String date = data.get(index).getDate();
        String totalText= cycleType == 0 ? "营收" : "平均营收";
        String valueText= "￥"+data.get(index).getPayment();
        paint.setColor(labelBackgroundColor);
        canvas.drawRect(rect,paint);

        paint.setColor(Color.WHITE);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.dp12));
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        paint.setTextAlign(Paint.Align.LEFT);
        // Row height is the full font extent (bottom minus top); row k's baseline sits k row
        // heights below the box top, with 10 pixels of left padding.
        int baseline = fontMetrics.bottom - fontMetrics.top;
        canvas.drawText(date, rect.left + 10, rect.top +baseline, paint);
        canvas.drawText(totalText, rect.left + 10, rect.top +baseline+ baseline, paint);
        canvas.drawText(valueText, rect.left + 10, rect.top + baseline+baseline*2, paint);

    }

    /**
     * Stores the progress and redraws; the name matches the "phase" property that startAnimation
     * animates.
     */
    private void setPhase(float phase) {
        this.phase = phase;
        invalidate(); //每次更改属性值之后, 都重绘界面
    }

    /**
     * Does nothing without data; otherwise runs phase from 0 to 1 over duration milliseconds, so
     * the polyline grows from its first point to its last.
     */
    public void startAnimation(int duration) {
        if (data == null || data.isEmpty()) return;

        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "phase", 0, 1);
        animator.setDuration(duration);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the animated value and requests a redraw, which builds a new
                // dash effect from it.
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

    }

    /**
     * 绘图方法
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {

        Log.d("=====", "=====mHeight=====" + viewHeight + "============mWidth=======" + viewWidth);

        // With no data only the centred message is drawn, and the cached point arrays keep their
        // earlier contents.
        if (data == null||data.size()==0) {
            int textWidth = (int) gridPaint.measureText("no data");
            canvas.drawText("no data", viewWidth / 2 - textWidth / 2, viewHeight / 2, gridPaint);
            return;
        }
        int[] dataPoints = new int[10];
        int interval = (viewHeight-20) / 9;
        Log.e("wing",""+viewHeight);

        for (int i = 0; i < 10; i++) {
            dataPoints[i] = interval * i + 10;
        }

        /**
         * 1、维护最大值和最小值，
         * 2、转化为相对位置
         * 3、绘制
         */

        yPoints = new float[xItemCount];
        // Values map linearly onto the height minus a 10-pixel margin at top and bottom, with
        // larger values higher. Example: height 220 and range 0 to 100 give s = 2, so 100 lands at
        // y = 10, 0 at y = 210 and 40 at y = 130; values outside the range fall outside that band.
        for (int i = 0; i < xItemCount; i++) {
            float payment = data.get(i).getPayment();
            float s = (viewHeight -20)/ ((rangeMax - rangeMin) * 1.0f);
            yPoints[i] = (rangeMax - payment) * s+10;
        }

        //求出各点横坐标方法
        xPoints = new int[xItemCount];
        Log.e("wing",""+xPoints.length);
        // Points spread across the width minus 40 pixels on each side. Example: width 480 and 5
        // points give xInterval (480 - 80) / 4 = 100 and x positions 40, 140, 240, 340, 440.
        xInterval = (viewWidth -20* 4) / (xItemCount - 1);
        Log.d("=====", "=====xInterval=====" + xInterval);
        for (int i = 0; i < xItemCount; i++) {

            xPoints[i] = xInterval * i + 20 * 2;
            MyLog.log("=========xPoints[" + i + "]==========" + xPoints[i]);
        }
        // Midpoints from each point to the next, read by selectPoint; with the example above they
        // are 90, 190, 290, 390, 490.
        xCenters = new int[xItemCount];
        for (int i = 0; i < xItemCount; i++) {
            xCenters[i] = xInterval * i + 20 * 2 + xInterval / 2;
        }

        //绘制左侧竖线
        canvas.drawLine(0,0,0,viewHeight,gridPaint);
        //高亮画笔
        if (selectedIndex != -1) {
            // Drawn before the per-point grid lines, so the grid line at the same x is painted on
            // top of it.
            canvas.drawLine(xPoints[selectedIndex], 0, xPoints[selectedIndex], viewHeight, highlightPaint);
        }
        //绘制每个点的竖线
        for (int i = 0; i < xItemCount; i++) {
            canvas.drawLine(xPoints[i], 0, xPoints[i], viewHeight, gridPaint);
        }

        canvas.drawLine(0,viewHeight - 2, viewWidth, viewHeight - 2, gridPaint);

        /**
         * 绘制折线，通过dash效果让折线随动画进度逐段出现
         */
        Path path = new Path();
        // moveTo starts at the first point and lineTo joins each later one, giving one open
        // polyline whose measured length drives the dash animation.
        for (int i = 0; i < xItemCount; i++) {
            if (i > 0) {
                path.lineTo(xPoints[i], yPoints[i]);
            } else {
                path.moveTo(xPoints[i], yPoints[i]);
            }
        }
        final PathMeasure pathMeasure = new PathMeasure(path, false);
        linePaint.setPathEffect(createDashEffect(pathMeasure.getLength(), phase, 0.0f));
        //绘制折线
        canvas.drawPath(path, linePaint);

        //绘制折线点
        for (int i = 0; i < xItemCount; i++) {
            // Each point is a white disc with a line-coloured ring of radius 6, drawn after the
            // polyline so it covers the joints; style and colour are reset on each pass because
            // the shared paint ends every pass in stroke mode.
            pointPaint.setStyle(Paint.Style.FILL);
            pointPaint.setColor(Color.WHITE);
            canvas.drawCircle(xPoints[i], yPoints[i], 6, pointPaint);
            pointPaint.setStyle(Paint.Style.STROKE);
            pointPaint.setColor(lineColor);
            canvas.drawCircle(xPoints[i], yPoints[i], 6, pointPaint);
        }
        if (selectedIndex != -1) {
            // Drawn last so the box sits above the lines and points.
            drawTooltip(canvas, selectedIndex);
        }

    }

    /**
     * Needs exact sizes: an AT_MOST spec, as wrap_content usually gives, throws, and an
     * UNSPECIFIED spec keeps the previously stored size, 0 at first.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);


        if (modeWidth == MeasureSpec.EXACTLY) {
            viewWidth = sizeWidth;
        } else if (modeWidth == MeasureSpec.AT_MOST) {
            throw new IllegalArgumentException("width must be EXACTLY,you should set like android:width=\"200dp\"");

        }

        if (modeHeight == MeasureSpec.EXACTLY) {
            viewHeight = sizeHeight;
        } else if (modeHeight == MeasureSpec.AT_MOST) {

            throw new IllegalArgumentException("height must be EXACTLY,you should set like android:height=\"200dp\"");
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * getX的方法实际上是获取的一个相对于当前视图的坐标
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs for every touch action, so dragging moves the selection with the finger.
        float x = event.getX();
        float y = event.getY();
        MyLog.log("======onTouchEvent===========x=====" + x + "=============y======" + y);
        selectPoint(x, y);
        return super.onTouchEvent(event);
    }

    /**
     * 周期类型，0 显示总值，其他显示平均值
     *
     * @param type
     */
    public void setCycleType(int type) {
        this.cycleType = type;
    }

    /**
     * Clears the selection because an old index may not exist in the new data.
     */
    public void setData(HashMap<Integer,DayAnalysisListEntity>chartData) {
        this.data = chartData;
        selectedIndex = -1;
        invalidate();
    }


    /**
     * Only stores the bounds, which take effect on the next draw; this method requests none.
     */
    public void setRange(float min, float max) {
        rangeMin = min;
        rangeMax = max;
    }

    /**
     * Also used only from the next draw on; keep it in step with the keys of the data given to
     * setData.
     */
    public void setXItem(int count) {
        xItemCount = count;
    }

}
