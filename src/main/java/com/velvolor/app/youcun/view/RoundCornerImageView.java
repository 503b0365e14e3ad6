/*
 * Clips an ImageView to a rounded rectangle whose four corners can each be rounded or square. draw
 * first paints an opaque white mask into an offscreen layer: a full rounded rectangle, plus a
 * filled quadrant for each corner whose flag is false, which squares that corner off. The image is
 * then drawn into a second layer with SRC_IN, so it survives only where the mask is opaque.
 * onLayout sizes the bounds and the four quadrants that draw reuses, and the setters change the
 * flags or radius and redraw.
 */
package com.velvolor.app.youcun.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.velvolor.app.youcun.R;

public class RoundCornerImageView extends ImageView {

    private float cornerRadius = 20.0f;

    /**
     * These rectangles stay empty until onLayout runs, so draw depends on layout having happened
     * first.
     */
    private final RectF boundsRect = new RectF();
    private final RectF topRightRect = new RectF();
    private final RectF bottomRightRect = new RectF();
    private final RectF topLeftRect = new RectF();
    private final RectF bottomLeftRect = new RectF();
    private final Paint xferPaint = new Paint();
    private final Paint maskPaint = new Paint();

    /**
     * A true flag means that corner stays rounded; since all four default to false, every corner
     * is square unless set.
     */
    private boolean topLeft;
    private boolean bottomLeft;
    private boolean topRight;
    private boolean bottomRight;
    public RoundCornerImageView(Context context) {
        this(context,null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 is top-left, 1 bottom-left, 2 top-right, 3 bottom-right, 4 the radius. An absent
        // radius gives 10dp, replacing the field's 20.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView, 0, 0);
        bottomLeft = a.getBoolean(1,false);
        topLeft = a.getBoolean(0,false);
        bottomRight = a.getBoolean(3,false);
        topRight = a.getBoolean(2,false);
        cornerRadius = a.getDimension(4,dpToPx(10.0f));
        a.recycle();
        initPaints();
    }

    private void initPaints() {
        xferPaint.setAntiAlias(true);
        xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(0xFFFFFFFF);
    }

    public float dpToPx(float dp){
        // Example: 10 dp at density 3.0 gives 30 px.
        return dp * getResources().getDisplayMetrics().density;
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing into a separate layer keeps the mask from touching what is already on the
        // canvas.
        canvas.saveLayer(boundsRect, maskPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(boundsRect, cornerRadius, cornerRadius, maskPaint);

        if (!topLeft)
            canvas.drawRect(topLeftRect, maskPaint);
        if (!bottomLeft)
            canvas.drawRect(bottomLeftRect, maskPaint);

        if (!topRight)
            canvas.drawRect(topRightRect, maskPaint);
        if (!bottomRight)
            canvas.drawRect(bottomRightRect, maskPaint);

        // Any content drawn into this layer is composited with SRC_IN on restore, so the image
        // keeps only the mask's opaque area.
        canvas.saveLayer(boundsRect, xferPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)  {
        super.onLayout(changed, left, top, right, bottom);

        final int width = getWidth();
        final int height = getHeight();

        boundsRect.set(0, 0, width, height);
        // Each rectangle is one quadrant; for a 200 by 100 view, the top-right quadrant is (100,
        // 0, 200, 50).
        topRightRect.set((float) (width * 1.0 / 2), 0, width, (float) (height * 1.0 / 2));
        bottomRightRect.set((float) (width * 1.0 / 2), (float) (height * 1.0 / 2), width, height);

        topLeftRect.set(0, 0, (float) (width * 1.0 / 2), (float) (height * 1.0 / 2));
        bottomLeftRect.set(0, (float) (height * 1.0 / 2), (float) (width * 1.0 / 2), height);

    }

    /**
     * 设置四个角是否为圆角，true为有圆角
     */
    public void setAngle(boolean tl,boolean bl,boolean tr,boolean br){
        topLeft = tl;
        bottomLeft = bl;
        topRight = tr;
        bottomRight = br;
        invalidate();
    }

    public void setRectAdius(float radius){
        // The radius is taken in dp here, unlike the attribute dimension, which is already in
        // pixels.
        cornerRadius = dpToPx(radius);
        invalidate();
    }

}
