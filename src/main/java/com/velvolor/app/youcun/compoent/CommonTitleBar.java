/*
 * Builds a fixed-height white title bar entirely in code as a RelativeLayout with four children:
 * back text at the left, a centred single-line title, and a text button and an image button both
 * pinned to the right edge, where they overlap. The XML attributes are read once in the
 * constructor and decide which right-side view stays visible. Every click goes to the one listener
 * set through setmListener, and until one is set clicks do nothing.
 */
package com.velvolor.app.youcun.compoent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvolor.app.youcun.R;

/**
 * 标题栏：左边返回，中间标题，右边文字或图片按钮。
 * XML 属性：app:titleText、app:rightText、app:rightImage、app:showBack
 */
public class CommonTitleBar extends RelativeLayout implements View.OnClickListener {

    private final TextView backView;
    private final TextView titleView;
    private final TextView rightTextView;
    private final ImageView rightImageView;
    private ActionbarViewListener mListener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48dp becomes the bar's minimum height and the height of every child, so all the text
        // centres vertically on the same band.
        int height = dp(48);
        setMinimumHeight(height);
        setBackgroundColor(Color.WHITE);

        backView = new TextView(context);
        backView.setText("返回");
        backView.setGravity(Gravity.CENTER);
        backView.setPadding(dp(12), 0, dp(12), 0);
        backView.setTextColor(getResources().getColor(R.color.app_color_333));
        backView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(backView, backParams);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setTextColor(getResources().getColor(R.color.app_color_333));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightTextView = new TextView(context);
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setPadding(dp(12), 0, dp(12), 0);
        rightTextView.setTextColor(getResources().getColor(R.color.app_color_ff5050));
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightTextView, rightParams);

        rightImageView = new ImageView(context);
        rightImageView.setPadding(dp(12), dp(12), dp(12), dp(12));
        LayoutParams imageParams = new LayoutParams(height, height);
        imageParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightImageView, imageParams);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        titleView.setText(a.getString(R.styleable.CommonTitleBar_titleText));
        String rightText = a.getString(R.styleable.CommonTitleBar_rightText);
        int rightImage = a.getResourceId(R.styleable.CommonTitleBar_rightImage, 0);
        backView.setVisibility(a.getBoolean(R.styleable.CommonTitleBar_showBack, true) ? VISIBLE : INVISIBLE);
        // Recycling hands the TypedArray back to the platform, so it must come after every
        // attribute read above.
        a.recycle();

        rightTextView.setText(rightText);
        // With no rightText attribute the text button is GONE, so it neither shows nor takes
        // clicks.
        rightTextView.setVisibility(rightText == null ? GONE : VISIBLE);
        // A resource id of 0 means no rightImage was given; the image view is then GONE, and
        // setRightActionVisible, which checks for a drawable, acts on the text button instead.
        if (rightImage != 0) {
            rightImageView.setImageResource(rightImage);
        } else {
            rightImageView.setVisibility(GONE);
        }
        backView.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        rightImageView.setOnClickListener(this);
    }

    private int dp(int value) {
        // Converts dp to px and truncates: 12dp at density 1.5 gives 18 px, and 13dp gives 19.5,
        // cut down to 19.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setmListener(ActionbarViewListener listener) {
        this.mListener = listener;
    }

    /**
     * 设置标题
     */
    public void setText(String title) {
        titleView.setText(title);
    }

    /**
     * 右边文字按钮是否可点
     */
    public void setRightTvEnable(boolean enable) {
        rightTextView.setEnabled(enable);
        // A disabled view delivers no clicks, so onRightActionClicked stops coming from the text
        // button, and the grey colour shows that state.
        rightTextView.setTextColor(getResources().getColor(enable ? R.color.app_color_ff5050 : R.color.app_color_999));
    }

    /**
     * 右边按钮是否显示（文字或图片，取布局里设置的那个）
     */
    public void setRightActionVisible(boolean visible) {
        // Chooses by whether the image view holds a drawable, which only the constructor sets, so
        // on a bar built with a rightImage attribute this method never toggles the text button.
        View right = rightImageView.getDrawable() != null ? rightImageView : rightTextView;
        right.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        // Any click that is not on the back view, from either the text or the image, is reported
        // as the right action, so both right views share one callback.
        if (v == backView) {
            mListener.onBackClicked();
        } else {
            mListener.onRightActionClicked();
        }
    }

    public interface ActionbarViewListener {
        void onBackClicked();

        void onRightActionClicked();
    }
}
