/*
 * Builds a three-wheel time chooser, with a text label after each wheel, on top of WheelPicker's
 * shared styling and its one-time view creation. The constructor fills the three item lists once.
 * setSelectedItem turns clock values into list indexes, and createContentView hands those indexes
 * to the wheels when the view is first built. Each wheel callback writes the chosen index back
 * into the same field and forwards the selection to the optional OnWheelListener, so the index
 * fields hold the last selection made on the wheels.
 */
package com.velvolor.app.youcun.picker;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvolor.app.youcun.ui.widget.WheelViews;
import com.velvolor.app.youcun.utils.DateUtils;

import java.util.ArrayList;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 时间选择框: hour, minute and second wheels. Mode 0 offers the hours of a day (00-23), any other
 * mode the hours of a clock face (01-12).
 */
public class TimePicker extends WheelPicker {

    /**
     * Optional; while it is null, a selection only updates the index fields.
     */
    private OnWheelListener wheelListener;

    private ArrayList<String> hourItems = new ArrayList<>();
    private ArrayList<String> minuteItems = new ArrayList<>();
    private ArrayList<String> secondItems = new ArrayList<>();
    private String hourLabel = "时";
    private String minuteLabel = "分";
    private String secondLabel = "秒";

    /**
     * Positions in the item lists, not clock values: in 12-hour mode the hour 01 is index 0.
     */
    private int hourIndex = 0;
    private int minuteIndex = 0;
    private int secondIndex = 0;

    public TimePicker(Activity activity, int mode) {
        super(activity);
        // Mode 0 gives 24 entries, 00 to 23; any other mode gives 12 entries, 01 to 12.
        int firstHour = mode == 0 ? 0 : 1;
        int lastHour = mode == 0 ? 23 : 12;
        for (int i = firstHour; i <= lastHour; i++) {
            hourItems.add(DateUtils.padTwoDigits(i));
        }
        // Minutes and seconds get the same 60 entries, 00 to 59, but each wheel has its own list.
        for (int i = 0; i < 60; i++) {
            minuteItems.add(DateUtils.padTwoDigits(i));
            secondItems.add(DateUtils.padTwoDigits(i));
        }
    }

    public interface OnWheelListener {
        void onHourSelected(int index, String hour);

        void onMinuteSelected(int index, String minute);

        void onSecondSelected(int index, String second);
    }

    public void setOnWheelListener(OnWheelListener wheelListener) {
        this.wheelListener = wheelListener;
    }

    /** Values outside the wheels' ranges select the first entry. */
    public void setSelectedItem(int hour, int minute, int second) {
        // The lookup uses the same formatted string that the list holds, and indexOf returns -1
        // for a missing value, which max turns into 0. Example: in 12-hour mode, hour 0 finds no
        // entry, so 01 is selected. This takes effect only if it is called before the content view
        // is first built, because the wheels read these indexes only then and getContentView
        // reuses the built view.
        hourIndex = Math.max(0, hourItems.indexOf(DateUtils.padTwoDigits(hour)));
        minuteIndex = Math.max(0, minuteItems.indexOf(DateUtils.padTwoDigits(minute)));
        secondIndex = Math.max(0, secondItems.indexOf(DateUtils.padTwoDigits(second)));
    }

    private WheelViews createWheel() {
        // Each wheel copies WheelPicker's styling fields once, so changing those fields after the
        // view exists does not restyle it.
        WheelViews wheel = new WheelViews(context.getBaseContext());
        wheel.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        wheel.setTextSize(textSize);
        wheel.setTextColor(textColor, selectedTextColor);
        wheel.setLineVisible(lineVisible);
        wheel.setLineColor(lineColor);
        wheel.setOffset(offset);
        wheel.setCycleDisable(cycleDisable);
        return wheel;
    }

    private TextView createLabel(String label) {
        TextView labelView = new TextView(context);
        labelView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        labelView.setTextSize(textSize);
        labelView.setTextColor(selectedTextColor);
        // An empty label leaves the TextView blank, but the view is still added to the row.
        if (!TextUtils.isEmpty(label)) {
            labelView.setText(label);
        }
        return labelView;
    }

    @Override
    protected View createContentView() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER);

        WheelViews hourView = createWheel();
        root.addView(hourView);
        root.addView(createLabel(hourLabel));
        WheelViews minuteView = createWheel();
        root.addView(minuteView);
        root.addView(createLabel(minuteLabel));
        WheelViews secondView = createWheel();
        root.addView(secondView);
        root.addView(createLabel(secondLabel));

        // setItems posts its first report to run later, so the listener attached just below still
        // receives the initial selection, with isUserScroll false, and that selection is passed on
        // to wheelListener as well.
        hourView.setItems(hourItems, hourIndex);
        hourView.setOnWheelListener(new WheelViews.OnWheelListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                // isUserScroll is ignored: initial and user selections both update the index and
                // notify in the same way.
                hourIndex = selectedIndex;
                if (wheelListener != null) {
                    wheelListener.onHourSelected(selectedIndex, item);
                }
            }
        });
        minuteView.setItems(minuteItems, minuteIndex);
        minuteView.setOnWheelListener(new WheelViews.OnWheelListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                minuteIndex = selectedIndex;
                if (wheelListener != null) {
                    wheelListener.onMinuteSelected(selectedIndex, item);
                }
            }
        });
        secondView.setItems(secondItems, secondIndex);
        secondView.setOnWheelListener(new WheelViews.OnWheelListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                secondIndex = selectedIndex;
                if (wheelListener != null) {
                    wheelListener.onSecondSelected(selectedIndex, item);
                }
            }
        });
        return root;
    }
}
