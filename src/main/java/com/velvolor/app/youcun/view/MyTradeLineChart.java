/*
 * Draws up to three line series by position (order count, visit count and payment amount) on one
 * shared value scale, each switched on by a flag passed to setData and each with its own colour
 * and animation progress. Callers set the point count with setXItem and the scale with setRange,
 * then call setData; startAnimation grows each shown line from left to right. onMeasure stores the
 * view size, and onDraw converts every series to pixel coordinates and caches the x positions and
 * their midpoints. onTouchEvent uses those midpoints to select a point, and its three values are
 * then listed in a tooltip.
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
import com.velvolor.app.youcun.been.DataListWithDateBean;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.MyLog;

import java.util.HashMap;

public class MyTradeLineChart extends View {
    /**
     * 绘制点的折线画笔
     */
    private Paint pointPaint;
    /**
     * 折线画笔，风格为线形
     */
    private Paint createLinePaint;
    /**
     * One stroke paint per series, so the dash effect set on one line never alters another line's
     * drawing.
     */
    private Paint visitLinePaint;
    private Paint saleLinePaint;
    /**
     * 选中线画笔，风格为线形
     */
    private Paint highlightPaint;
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
     * - 1, so each such key must exist, because a missing key returns null and the next getData or
     * getDate call throws.
     */
    private HashMap<Integer, DataListWithDateBean> data;
    private int textColor = Color.parseColor("#ffffffff");
    /**
     * Each series colour is used both for its line and for the ring around its points.
     */
    private int createColor = Color.parseColor("#5bb0f5");
    private int visitColor = Color.parseColor("#fe8b6f");
    private int saleColor = Color.parseColor("#a682f2");
    /**
     * Pixel y positions for each series, rebuilt on every onDraw.
     */
    private float[] yCreateOrder;
    private float[] yVisit;
    private float[] ySale;
    /**
     * Point x positions and midpoints to the next point, rebuilt on every onDraw and read by
     * selectPoint and drawTooltip; null until the first draw with data.
     */
    private int[] xPoints;
    private int[] xCenters;

    /**
     * Only switches the tooltip captions: 0 shows total captions, any other value average
     * captions.
     */
    private int cycleType;
    /**
     * Number of points plotted; onDraw divides by xItemCount - 1, so it must be at least 2.
     */
    private int xItemCount;
    private int xInterval;
    private int viewWidth;
    private int viewHeight;
    /**
     * Animation progress from 0 to 1 for the order, visit and payment lines in that order; each
     * sets how much of its own line is drawn.
     */
    private float phase;
    private float phase1;
    private float phase2;
    private int gridColor = Color.parseColor("#a5a5a5");
    int labelWidth = getResources().getDimensionPixelSize(R.dimen.dp125);

    /**
     * Tall enough for the seven text rows stacked by drawTooltip.
     */
    int labelHeight = getResources().getDimensionPixelSize(R.dimen.dp140);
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
     * Which series onDraw draws, set together with the data in setData; the tooltip lists all
     * three values whatever these flags are.
     */
    boolean showCreateOrder;
    boolean showVisit;
    boolean showSale;
    public MyTradeLineChart(Context context) {
        this(context, null);
        initPaints();
    }


    public MyTradeLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPaints();
    }

    public MyTradeLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor chain ends here, so initPaints always runs and its paints are reused
        // by every draw.
        initPaints();
    }

    /**
     * Dash and gap each span the whole path, and the offset leaves only the first phase * length
     * pixels in the dash. Example: length 300 and phase 0.5 give offset 150, so the first 150
     * pixels are drawn and the rest falls in the gap.
     */
    private PathEffect createDashEffect(float maxlength, float phase, float offset) {
        return new DashPathEffect(new float[]{maxlength, maxlength},
                maxlength - phase * maxlength);
    }

    private void initPaints() {
        pointPaint = new Paint();
        pointPaint.setStrokeWidth(3);
        pointPaint.setStyle(Paint.Style.FILL);
        //反锯齿
        pointPaint.setAntiAlias(true);

        createLinePaint = new Paint();
        createLinePaint.setAntiAlias(true);
        createLinePaint.setStrokeCap(Paint.Cap.ROUND);
        createLinePaint.setStrokeWidth(3);
        createLinePaint.setColor(createColor);
        // 只画线（描边），不填充
        createLinePaint.setStyle(Paint.Style.STROKE);

        visitLinePaint = new Paint();
        visitLinePaint.setAntiAlias(true);
        visitLinePaint.setStrokeCap(Paint.Cap.ROUND);
        visitLinePaint.setStrokeWidth(3);
        visitLinePaint.setColor(visitColor);
        // 只画线（描边），不填充
        visitLinePaint.setStyle(Paint.Style.STROKE);

        saleLinePaint = new Paint();
        saleLinePaint.setAntiAlias(true);
        saleLinePaint.setStrokeCap(Paint.Cap.ROUND);
        saleLinePaint.setStrokeWidth(3);
        saleLinePaint.setColor(saleColor);
        // 只画线（描边），不填充
        saleLinePaint.setStyle(Paint.Style.STROKE);

        highlightPaint = new Paint();
        // The highlight uses textColor and a wider stroke than the grid lines, which are drawn
        // over it.
        highlightPaint.setColor(textColor);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStrokeWidth(3.5f);

        //设置网格笔刷
        gridPaint = new Paint();
        // Text size 24 serves the "no data" message; with no stroke width set, grid lines use the
        // default hairline width.
        gridPaint.setTextSize(24);
        gridPaint.setStrokeCap(Paint.Cap.ROUND);
        gridPaint.setColor(gridColor);
        gridPaint.setAntiAlias(true);

    }


    /**
     * 选中触摸点所在的item
     */
    private void selectPoint(float x,float y) {
        // Touches before the first draw with data are ignored because the cached positions don't
        // exist yet.
        if (data == null || data.isEmpty() || xPoints == null) {
            return;
        }
        int length = xPoints.length;

        for (int i = 0; i < length; i++) {
            // Picks the first point whose midpoint lies at or right of the touch, i.e. the nearest
            // point. Example: centres 90, 190, 290 and x = 250 select index 2; a touch right of
            // the last centre keeps the previous selection.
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
    private void drawTooltip(Canvas canvas,int index) {
        if (xPoints == null) {
            return;
        }
        // Points up to and including index length / 2 get the box on their right, later ones on
        // their left. Example: 7 points give rightBound 3, so indexes 4 to 6 place it leftwards.
        int rightBound = xPoints.length / 2;
        Rect rect;
        if (index <= rightBound) {
            rect = new Rect(xPoints[index] + 2, 0, xPoints[index] + labelWidth + 2, labelHeight);

        } else {
            rect = new Rect(xPoints[index] - labelWidth - 2, 0, xPoints[index] - 2, labelHeight);
        }

        Paint paint = new Paint();
        paint.setStrokeWidth(1);
        // Rows read date, then caption and value for order count, visits and payment; only the
        // payment goes through AppUtil.formatMoney before the currency sign is added.
        String date = data.get(index).getDate();
        String createOrderTitle= cycleType == 0 ? "下单笔数" : "平均下单笔数";
        String visitTitle= cycleType == 0 ? "浏览数" : "平均浏览数";
        String saleTitle= cycleType == 0 ? "付款金额" : "平均付款金额";
        //订单数量
        String createOrderValue= ""+data.get(index).getData().getCreateOrderAccount();
        //浏览
        String visit = ""+data.get(index).getData().getShopVisitAccount();
        //销售额度
        String saleValue= "￥"+AppUtil.formatMoney(data.get((Integer)index).getData().getCreateSaleAccount());
        paint.setColor(labelBackgroundColor);
        canvas.drawRect(rect,paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.dp12));
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        paint.setTextAlign(Paint.Align.LEFT);
        // Row height is the full font extent; row k's baseline sits k row heights below the box
        // top, with 10 pixels of left padding.
        int baseline = fontMetrics.bottom - fontMetrics.top;
        canvas.drawText(date, rect.left + 10, rect.top +baseline, paint);
        canvas.drawText(createOrderTitle, rect.left + 10, rect.top +baseline*2, paint);
        canvas.drawText(createOrderValue, rect.left + 10, rect.top + baseline*3, paint);
        canvas.drawText(visitTitle,rect.left+10,rect.top+baseline*4,paint);
        canvas.drawText(visit,rect.left+10,rect.top+baseline*5,paint);
        canvas.drawText(saleTitle,rect.left+10,rect.top+baseline*6,paint);
        canvas.drawText(saleValue,rect.left+10,rect.top+baseline*7,paint);

    }

    /**
     * Each of these three setters redraws, and their names match the properties animated by
     * startAnimation; the update listeners there are what store the progress values.
     */
    private void setPhase(float phase) {

        invalidate(); //每次更改属性值之后, 都重绘界面
    }


    private void setPhase1(float phase) {

        invalidate(); //每次更改属性值之后, 都重绘界面
    }
    private void setPhase2(float phase) {

        invalidate(); //每次更改属性值之后, 都重绘界面
    }

    /**
     * Does nothing without data; otherwise starts three animators that run phase, phase1 and
     * phase2 from 0 to 1 over the same duration.
     */
    public void startAnimation(int duration) {
        if (data == null || data.isEmpty()) return;

        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "phase", 0, 1);
        animator.setDuration(duration);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
            }
        });

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(this, "phase1", 0, 1);
        animator1.setDuration(duration);
        animator1.start();
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase1 = (float) animation.getAnimatedValue();
            }
        });

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(this, "phase2", 0, 1);
        animator2.setDuration(duration);
        animator2.start();
        // Only this listener requests a redraw; since all three animators start together with one
        // duration, those redraws also show the progress stored by the other two listeners.
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase2 = (float) animation.getAnimatedValue();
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

        // With no data only the centred message is drawn, and the cached arrays keep their earlier
        // contents.
        if (data == null||data.size()==0) {
            int textWidth = (int) gridPaint.measureText("no data");
            canvas.drawText("no data", viewWidth / 2 - textWidth / 2, viewHeight / 2, gridPaint);
            return;
        }
        int[] dataPoints = new int[10];
        int interval = (viewHeight -20) / 9;
        Log.e("wing",""+viewHeight);

        for (int i = 0; i < 10; i++) {
            dataPoints[i] = interval * i + 10;
        }

        /**
         * 1、维护最大值和最小值，
         * 2、转化为相对位置
         * 3、绘制
         */

        yCreateOrder = new float[xItemCount];
        yVisit = new float[xItemCount];
        ySale = new float[xItemCount];

        // All three series share one scale, so counts and money amounts must fit the same range.
        // Example: height 420 and range 0 to 1000 give s = 0.4, so a value of 250 lands at y =
        // (1000 - 250) * 0.4 + 10 = 310.
        for (int i = 0; i < xItemCount; i++) {

            float s = (viewHeight -20)/ ((rangeMax - rangeMin) * 1.0f);
            float createOrderValue = data.get(i).getData().getCreateOrderAccount();
            yCreateOrder[i] = (rangeMax - createOrderValue) * s+10;
            float visitValue = data.get(i).getData().getShopVisitAccount();
            yVisit[i] = (rangeMax - visitValue) * s+10;
            float saleValue = data.get(i).getData().getCreateSaleAccount();
            ySale[i] = (rangeMax - saleValue) * s+10;
        }

        //求出各点横坐标方法
        xPoints = new int[xItemCount];
        Log.e("wing",""+xPoints.length);
        // Points spread across the width minus 40 pixels per side. Example: width 680 and 7 points
        // give xInterval 600 / 6 = 100 and x positions 40, 140, ... 640.
        xInterval = (viewWidth -20* 4) / (xItemCount - 1);
        Log.d("=====", "=====xInterval=====" + xInterval);
        for (int i = 0; i < xItemCount; i++) {

            xPoints[i] = xInterval * i + 20 * 2;
            MyLog.log("=========xPoints[" + i + "]==========" + xPoints[i]);
        }
        // Midpoints from each point to the next, e.g. 90, 190, ... 690 for the example above; read
        // by selectPoint.
        xCenters = new int[xItemCount];
        for (int i = 0; i < xItemCount; i++) {
            xCenters[i] = xInterval * i + 20 * 2 + xInterval / 2;
        }

        //绘制左侧竖线
        canvas.drawLine(0,0,0,viewHeight,gridPaint);
        //高亮画笔
        if (selectedIndex != -1) {
            // Drawn before the per-point grid lines, so the grid line at the same x lies on top of
            // it.
            canvas.drawLine(xPoints[selectedIndex], 0, xPoints[selectedIndex], viewHeight, highlightPaint);
        }
        //绘制每个点的竖线
        for (int i = 0; i < xItemCount; i++) {
            canvas.drawLine(xPoints[i], 0, xPoints[i], viewHeight, gridPaint);
        }

        // The bottom axis sits 2 pixels above the bottom edge so its stroke stays inside the view.
        canvas.drawLine(0,viewHeight - 2, viewWidth, viewHeight - 2, gridPaint);


        /**
         * 下单笔数
         * 绘制折线，通过dash效果让折线随动画进度逐段出现
         */
        if (showCreateOrder) {
            // Each shown series builds its own open polyline and dash effect from its own progress
            // value, then draws its points over it; later series are painted over earlier ones
            // where they cross.
            Path path = new Path();
            for (int i = 0; i < xItemCount; i++) {
                if (i > 0) {
                    path.lineTo(xPoints[i], yCreateOrder[i]);
                } else {
                    path.moveTo(xPoints[i], yCreateOrder[i]);
                }
            }
            final PathMeasure pathMeasure = new PathMeasure(path, false);
            createLinePaint.setPathEffect(createDashEffect(pathMeasure.getLength(), phase, 0.0f));
            //绘制折线
            canvas.drawPath(path, createLinePaint);

            for (int i = 0; i < xItemCount; i++) {
                // Style and colour are reset on each pass because the shared point paint ends
                // every pass in stroke mode with the series colour.
                pointPaint.setStyle(Paint.Style.FILL);
                pointPaint.setColor(Color.WHITE);
                canvas.drawCircle(xPoints[i], yCreateOrder[i], 6, pointPaint);
                pointPaint.setStyle(Paint.Style.STROKE);
                pointPaint.setColor(createColor);
                canvas.drawCircle(xPoints[i], yCreateOrder[i], 6, pointPaint);
            }
        }
        /**
         * 浏览数
         */
        if (showVisit) {
            Path pathVisit = new Path();
            for (int i = 0; i < xItemCount; i++) {
                if (i > 0) {
                    pathVisit.lineTo(xPoints[i], yVisit[i]);
                } else {
                    pathVisit.moveTo(xPoints[i], yVisit[i]);
                }
            }
            final PathMeasure pathMeasureVisit = new PathMeasure(pathVisit, false);
            // The visit line follows phase1.
            visitLinePaint.setPathEffect(createDashEffect(pathMeasureVisit.getLength(), phase1, 0.0f));
            //绘制折线
            canvas.drawPath(pathVisit, visitLinePaint);

            for (int i = 0; i < xItemCount; i++) {
                pointPaint.setStyle(Paint.Style.FILL);
                pointPaint.setColor(Color.WHITE);
                canvas.drawCircle(xPoints[i], yVisit[i], 6, pointPaint);
                pointPaint.setStyle(Paint.Style.STROKE);
                pointPaint.setColor(visitColor);
                canvas.drawCircle(xPoints[i], yVisit[i], 6, pointPaint);
            }

        }
        /**
         * 付款金额
         */
        if (showSale) {
            Path pathSale = new Path();
            for (int i = 0; i < xItemCount; i++) {
                if (i > 0) {
                    pathSale.lineTo(xPoints[i], ySale[i]);
                } else {
                    pathSale.moveTo(xPoints[i], ySale[i]);
                }
            }
            final PathMeasure pathMeasureSale = new PathMeasure(pathSale, false);
            // The payment line follows phase2.
            saleLinePaint.setPathEffect(createDashEffect(pathMeasureSale.getLength(), phase2, 0.0f));
            //绘制折线
            canvas.drawPath(pathSale, saleLinePaint);


            for (int i = 0; i < xItemCount; i++) {
                pointPaint.setStyle(Paint.Style.FILL);
                pointPaint.setColor(Color.WHITE);
                canvas.drawCircle(xPoints[i], ySale[i], 6, pointPaint);
                pointPaint.setStyle(Paint.Style.STROKE);
                pointPaint.setColor(saleColor);
                canvas.drawCircle(xPoints[i], ySale[i], 6, pointPaint);
            }
        }



        if (selectedIndex != -1) {
            // Drawn last so the box covers the lines and points below it.
            drawTooltip(canvas, selectedIndex);
        }

    }

    /**
     * Needs exact sizes: an AT_MOST spec, as wrap_content usually gives, throws, and UNSPECIFIED
     * keeps the previously stored size, 0 at first.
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
        float x = event.getX();
        float y = event.getY();
        MyLog.log("======onTouchEvent===========x=====" + x + "=============y======" + y);
        // Runs for every touch action, so dragging moves the selection with the finger.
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
     * Clears the selection, since an old index may not exist in the new data, stores which series
     * to show and requests a redraw.
     */
    public void setData(HashMap<Integer,DataListWithDateBean> chartData, boolean showCreateOrder, boolean showVisit, boolean showSale) {
        this.data = chartData;
        selectedIndex = -1;
        this.showCreateOrder = showCreateOrder;
        this.showVisit = showVisit;
        this.showSale = showSale;
        invalidate();
    }


    /**
     * Only stores the bounds for the next draw; max must exceed min, and this method requests no
     * redraw.
     */
    public void setRange(float min, float max) {
        rangeMin = min;
        rangeMax = max;
    }

    /**
     * Used only from the next draw on; keep it in step with the keys of the data given to setData.
     */
    public void setXItem(int count) {
        xItemCount = count;
    }

}
