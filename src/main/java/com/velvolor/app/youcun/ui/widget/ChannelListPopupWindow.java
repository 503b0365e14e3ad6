/*
 * Shows a full-screen popup with one wheel of channel names, titled "选择渠道", and passes the
 * confirmed name to a listener. The constructor inflates pop_channel, sets the title, connects the
 * cancel and sure buttons to onClick, and wraps the picker view in a WheelOptions. It then fills
 * the wheel through setupOptions. The items list holds one name per ChannelBean in list order.
 * onClick reads it back by the wheel's first index, so the listener receives a name and not the
 * bean.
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
import com.velvolor.app.youcun.been.ChannelBean;
import com.velvolor.app.youcun.compoent.wheel.ScreenInfo;
import com.velvolor.app.youcun.compoent.wheel.WheelOptions;

import java.util.ArrayList;
import java.util.List;

public class ChannelListPopupWindow implements View.OnClickListener {
    /**
     * Source beans. Only their names reach the wheel; the position of a name in items matches the
     * position of its bean here.
     */
    private List<ChannelBean> channels;
    private ArrayList<String> items = new ArrayList<>();

    private ArrayList<ArrayList<String>> secondLevels = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> thirdLevels = new ArrayList<>();

    private View anchor;
    private View contentView;
    private PopupWindow popupWindow;

    private Context context;
    WheelOptions wheelOptions;

    private ChannelListPopupWindow.OnOptionsSelectListener selectListener;
    private View sureButton;
    private View cancelButton;
    private TextView gradeText;
    private LinearLayout gradeLayout;

    /**
     * The context must be an Activity, because it is cast for ScreenInfo below; any other Context
     * throws ClassCastException.
     */
    public ChannelListPopupWindow(Context context, List<ChannelBean> channels, View anchor, ChannelListPopupWindow.OnOptionsSelectListener selectListener) {
        super();
        this.anchor = anchor;
        this.context = context;
        this.selectListener = selectListener;
        this.channels = channels;
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_channel, null);
        gradeText = (TextView) contentView.findViewById(R.id.grade_tv);
        gradeLayout = (LinearLayout) contentView.findViewById(R.id.gradeLayout);
        TextView info_tx = (TextView) contentView.findViewById(R.id.title_tx);
        info_tx.setText("选择渠道");
        cancelButton = contentView.findViewById(R.id.cancel);
        sureButton = contentView.findViewById(R.id.sure);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        contentView.setOnClickListener(this);
        // Backdrop taps reach onClick with ids that match neither button. They hit the default
        // case, so the window stays open.
        contentView.findViewById(R.id.rootView).setOnClickListener(this);

        View optionspicker = contentView.findViewById(R.id.optionspicker);
        ScreenInfo screenInfo = new ScreenInfo((Activity) context);

        wheelOptions = new WheelOptions(optionspicker);
        wheelOptions.layoutType = screenInfo.getHeight();
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Returning false leaves touches to the popup's normal dispatch.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Order matters: wheelOptions must exist before setupOptions fills it. Hiding gradeLayout
        // afterwards leaves just the single wheel and the buttons.
        setupOptions();
        gradeLayout.setVisibility(View.GONE);
    }

    private void setupOptions() {
        loadOptions();
        setItems(items);
        // Initial selection is index 2, the third channel; the second and third indexes are 0.
        setCurrentItems(2, 0, 0);
    }

    public void show() {
        // The isShowing check stops a second show while the window is already visible.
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
     * 加载渠道列表数据
     */
    protected void loadOptions() {
        // 一级
        if (channels != null && !channels.isEmpty()) {
            // A null or empty channel list leaves the wheel empty. Otherwise names are added in
            // list order, and items is never cleared, so a repeated call would duplicate them.
            for (int i = 0; i < channels.size(); i++) {
                items.add(channels.get(i).getName());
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
                // With a null listener, confirming does nothing and the popup stays up.
                if (selectListener != null) {
                    int[] options = wheelOptions.getCurrentItems();
                    // For example, with channels named [X, Y, Z] and the wheel on index 2, the
                    // listener receives "Z".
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
