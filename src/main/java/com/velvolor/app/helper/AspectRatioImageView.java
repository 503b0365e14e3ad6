/*
 * Makes an ImageView's measured height follow its width: onMeasure keeps the width the superclass
 * measured and sets the height to width × aspectRatio, rounded, whatever height the parent
 * offered.
 */
package com.velvolor.app.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose height follows its width: height = width × aspect ratio (1, a square, until
 * setAspectRatio says otherwise).
 */
public class AspectRatioImageView extends ImageView {

    /**
     * Height divided by width. For example, 0.75 with a width of 300 gives a height of 225.
     */
    private float aspectRatio = 1f;

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * requestLayout makes onMeasure run again, so the new ratio takes effect at the next layout
     * pass.
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The height measure spec is ignored here, so a fixed or match_parent height in the layout
        // has no effect.
        setMeasuredDimension(width, Math.round(width * aspectRatio));
    }
}
