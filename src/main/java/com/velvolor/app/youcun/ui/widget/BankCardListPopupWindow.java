/*
 * Shows a full-screen popup with one wheel of bank-card strings and passes the confirmed string to
 * a listener. The constructor inflates the bank_card layout, connects the cancel and sure buttons
 * to onClick, and wraps the picker view in a WheelOptions. It then fills the wheel through
 * setupOptions, before show() is ever called. The items list is the shared state: loadOptions
 * copies the constructor's array into it, setItems hands it to the wheel, and onClick reads it
 * back by the wheel's selected index.
 */
package com.velvolor.app.youcun.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.wheel.ScreenInfo;
import com.velvolor.app.youcun.compoent.wheel.WheelOptions;

import java.util.ArrayList;

/*
银行卡列表弹出窗口
 */
public class BankCardListPopupWindow implements View.OnClickListener {

    /**
     * Wheel entries in display order; on confirm, the wheel's first index is used directly as an
     * index into this list.
     */
    private ArrayList<String> items = new ArrayList<>();

    private ArrayList<ArrayList<String>> secondLevels = new ArrayList<>();

    private ArrayList<ArrayList<ArrayList<String>>> thirdLevels = new ArrayList<>();

    private View anchor;

    private View contentView;

    private PopupWindow popupWindow;

    private Context context;

    WheelOptions wheelOptions;

    private OnOptionsSelectListener selectListener;

    private View sureButton;

    private View cancelButton;

    private TextView gradeText;

    private LinearLayout gradeLayout;

    /**
     * 银行卡数组
     */
    private String[] options;

    /**
     * A null or empty options array leaves the wheel empty, because loadOptions adds nothing in
     * that case.
     */
    public BankCardListPopupWindow(Context context, String[] options,
                                   View anchor, OnOptionsSelectListener selectListener) {
        super();
        this.anchor = anchor;
        this.context = context;
        this.selectListener = selectListener;
        this.options = options;

        contentView = LayoutInflater.from(context).inflate(R.layout.bank_card, null);
        gradeText = (TextView) contentView.findViewById(R.id.grade_tv);
        gradeLayout = (LinearLayout) contentView.findViewById(R.id.gradeLayout);
        cancelButton = contentView.findViewById(R.id.cancel);
        sureButton = contentView.findViewById(R.id.sure);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        // Taps on the backdrop also reach onClick, but their ids match neither button. They fall
        // to the default case and leave the window open.
        contentView.setOnClickListener(this);
        contentView.findViewById(R.id.rootView).setOnClickListener(this);

        View optionspicker = contentView.findViewById(R.id.optionspicker);
        // The context must be an Activity, or this cast throws ClassCastException.
        ScreenInfo screenInfo = new ScreenInfo((Activity) context);

        wheelOptions = new WheelOptions(optionspicker);
        wheelOptions.layoutType = screenInfo.getHeight();
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Returning false lets every touch go on to the popup's normal handling instead of being
        // consumed here.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // setupOptions needs wheelOptions to exist already, because it hands the loaded items to
        // it. The grade row is hidden afterwards, so only the wheel and the buttons show.
        setupOptions();
        gradeLayout.setVisibility(View.GONE);
    }


    private void setupOptions() {
        loadOptions();
        setItems(items);
        // Starts the wheel on index 2, the third card, with the other two indexes at 0.
        setCurrentItems(2, 0, 0);
    }

    public void show() {
        // The isShowing check keeps a repeated call from showing the window again while it is
        // already up.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        this.wheelOptions.setCurrentItems(option1, option2, option3);
    }

    public void setItems(ArrayList<String> list) {
        this.wheelOptions.setPickerData(list, null, null, false);
    }

    /**
     * 加载银行卡列表数据
     */
    protected void loadOptions() {

        // Appends each element in array order. Because items is never cleared, calling this again
        // would add the same cards a second time.
        if (options != null && options.length > 0) {
            int count = options.length;
            for (int i = 0; i < count; i++) {
                this.items.add(options[i]);
            }
        }

    }


    public interface OnOptionsSelectListener {
        void onOptionSelected(String option);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                popupWindow.dismiss();
                break;
            case R.id.sure:
                // With no listener, the sure button does nothing and the window stays open.
                if (selectListener != null) {
                    int[] options = wheelOptions.getCurrentItems();
                    // Only the first wheel index is used. For example, with cards [A, B, C] and
                    // the wheel on index 1, the listener receives B.
                    String str = this.items.get(options[0]);
                    selectListener.onOptionSelected(str);
                    popupWindow.dismiss();


                }
                break;
            default:
                break;
        }
    }
}
