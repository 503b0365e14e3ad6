/*
 * Runs a full-screen, bottom-anchored popup with two choices and a cancel row, and reports the
 * chosen position, 1 or 2, to a PopItemSelector. The constructor stores the anchor and selector,
 * then initView inflates pop_choose_3, binds the three TextViews, and attaches click handlers.
 * show dims the host Activity window by adding FLAG_DIM_BEHIND and setting alpha to 0.6. The
 * dismiss override restores both, so the Activity window returns to normal whichever path closes
 * the popup. The context must be an Activity, because show and dismiss cast it to one.
 */
package com.velvolor.app.youcun.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;

public class ChoseHeadPop extends PopupWindow {
    private Context context;
    private View anchor;
    @BindView(R.id.position_one)
    TextView postion1;
    @BindView(R.id.position_two)
    TextView positon2;
    @BindView(R.id.cancel)
    TextView cancel;
    PopItemSelector selector;
    private LayoutInflater inflater;

    public ChoseHeadPop(Context context, View view, PopItemSelector selector) {
        super(context);
        this.context = context;
        this.selector = selector;
        this.anchor = view;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // These first settings are overridden in initView, which runs afterwards: the window ends
        // up not focusable and outside-touchable.
        setOutsideTouchable(false);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        initView();
    }

    private void initView() {
        View view = inflater
                .inflate(R.layout.pop_choose_3, null);
        setContentView(view);
        // Binding must come before the listener calls below, because postion1, positon2 and cancel
        // are null until it runs.
        ButterKnife.bind(this, view);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        setOutsideTouchable(true);
        setTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.pop_anim_style);
        // The dim is applied in show, so the activity reads at alpha 0.6 only while the popup shows.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The choice is reported first and the popup is closed afterwards. With a null selector,
        // neither happens and the popup stays open.
        postion1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selector != null) {
                    selector.onItemSelected(1);
                    dismissPopup();
                }
            }
        });
        positon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selector != null) {
                    selector.onItemSelected(2);
                    dismissPopup();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
        // Tapping the backdrop, which is the root of the inflated layout, closes the popup the
        // same way cancel does.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
    }

    public void show() {
        // The isShowing check stops a repeated call from re-applying the dim and showing the
        // window twice.
        if (!isShowing()) {
            final WindowManager.LayoutParams attrs = ((Activity) context).getWindow()
                    .getAttributes();
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            attrs.alpha = 0.6f;
            ((Activity) context).getWindow().setAttributes(attrs);
            // Gravity.BOTTOM with zero offsets places the window at the bottom of the anchor's
            // window.
            showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void dismiss() {
        // The parent dismiss runs first; only then are the dim flag and full alpha put back on the
        // Activity window.
        super.dismiss();
        final WindowManager.LayoutParams attrs = ((Activity) context).getWindow()
                .getAttributes();
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        attrs.alpha = 1f;
        ((Activity) context).getWindow().setAttributes(attrs);
    }

    /**
     * Dismisses the popup and restores the dim flag and alpha, as dismiss() also does. It restores
     * them only when the popup is showing.
     */
    public void dismissPopup() {
        // When the popup is not showing, this does nothing.
        if (isShowing()) {
            dismiss();
            final WindowManager.LayoutParams attrs = ((Activity) context).getWindow()
                    .getAttributes();
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            attrs.alpha = 1f;
            ((Activity) context).getWindow().setAttributes(attrs);
        }
    }

    /**
     * Receives 1 for the first option and 2 for the second. Cancel and backdrop taps never call
     * it.
     */
    public interface PopItemSelector {
        void onItemSelected(int position);
    }
}
