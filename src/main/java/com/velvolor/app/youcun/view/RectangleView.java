/*
 * Draws a horizontal progress bar. A background rectangle fills the measured size, and a rectangle
 * in the progress color fills the share current/max from the left edge. A text label follows that
 * filled edge. Colors and the corner radius come from styled attributes read in the constructor,
 * and only then are the paints built from them. onMeasure records the size that onDraw uses, and
 * setData supplies the values and requests a redraw.
 */
package com.velvolor.app.youcun.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.velvolor.app.youcun.R;

public class RectangleView extends View {

    private int viewWidth,viewHeight;
    private Paint backgroundPaint,progressPaint,textPaint;
    private int textColor = Color.WHITE;
    private int backgroundColor = Color.parseColor("#d9e4ea");
    private int progressColor = Color.parseColor("#47b4F7");
    private float textSize = 40;
    /**
     * Field initializers run after the View super constructor, so getResources() is already usable
     * here; a radius attribute may replace this value.
     */
    protected float cornerRadius = dpToPx(50);  //角度
    private double maxValue,currentValue;
    private String text;
    private Rect textBounds;

    public RectangleView(Context context) {
        this(context,null);
    }

    public RectangleView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RectangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }

    private void initPaints(){
        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);
        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setStrokeWidth(5);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
    }

    /**
     * 获得自定义的样式属性
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.rectangleView, defStyleAttr, 0);

        // Only attributes actually present in the XML are visited, so the field defaults stay for
        // the rest.
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);

            // The cases compare raw styleable indices; index 4 sets the text color.
            switch (attr) {
                case 0:
                    backgroundColor = a.getColor(attr, backgroundColor);
                    break;
                case 1:
                    progressColor = a.getColor(attr, progressColor);
                    break;
                case 2://获取圆角角度
                    cornerRadius = a.getDimension(attr, cornerRadius);
                    break;
                case 4:
                    textColor = a.getColor(attr, textColor);
                    break;
            }
        }
        a.recycle();

        // The paints must be created after the loop so they pick up attribute-supplied colors.
        initPaints();
    }

    /**
     * dp单位转px
     */
    protected int dpToPx(int dpVal) {
        return (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, getResources()
                        .getDisplayMetrics());
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0,viewWidth,viewHeight,backgroundPaint);
        // With a zero max or zero current, only the background is drawn and no label appears.
        if (maxValue != 0&& currentValue != 0 ){
            // Example: width 400, max 200, current 40 gives percent 0.2 and progress 80, so the
            // label starts at x = 100 in the progress color; current 100 gives progress 200, and
            // the label ends at x = 200 in the text color.
            double percent = currentValue/maxValue;
            int progress = (int) ((viewWidth)*percent);
            canvas.drawRect(0, 0,progress,viewHeight,progressPaint);
            // Below a quarter, the filled part is too narrow to hold the label, so the label goes
            // to the right of the filled edge.
            if (percent < 0.25D){
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setColor(progressColor);
                textBounds = new Rect(progress,0,viewWidth,viewHeight);
                // getTextBounds overwrites the rectangle with the text's own bounds, so the values
                // passed to the constructor are discarded.
                textPaint.getTextBounds(text,0,text.length(),textBounds);
                // The baseline sits at the vertical center plus half the text height, which
                // roughly centers the glyphs.
                canvas.drawText(text,progress+20,((viewHeight/2)+(textBounds.height()/2)),textPaint);
            }else {
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setColor(textColor);
                textBounds = new Rect(0,0,progress,viewHeight);
                textPaint.getTextBounds(text,0,text.length(),textBounds);
                // The text width is subtracted so the label's right edge lines up with the end of
                // the filled part.
                canvas.drawText(text,progress-textBounds.width(),((viewHeight/2)+(textBounds.height()/2)),textPaint);
            }

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST, so these fields hold the
        // size offered by the parent.
        viewWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        viewHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
    }

    public void setData(double max,double current,String content){
        this.maxValue = max;
        this.currentValue = current;
        this.text = content;
        // invalidate only schedules onDraw, so the bar shows the new values on the next frame.
        this.invalidate();
    }
}
