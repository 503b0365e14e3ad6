/*
 * Lets the user pick a date and a time on wheel pickers, then opens the activity named by the
 * "componentName" extra with the chosen value. onCreate reads that extra, wires the back action
 * and the ensure button, and builds a time picker and a date picker in two containers. The wheel
 * listeners store each selected part as a string in its own field. ensure joins the parts into one
 * time string and starts the named activity with it.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.picker.DatePicker;
import com.velvolor.app.youcun.picker.TimePicker;

import java.util.Calendar;

public class NestActivity extends MvpActivity implements View.OnClickListener {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.wheelview_one)
    ViewGroup viewGroup1;
    @BindView(R.id.wheelview_container)
    ViewGroup viewGroup;
    @BindView(R.id.ensure)
    TextView ensure;
    /**
     * This is the activity class name taken from the launching intent. It is used both as the
     * destination and as an extra passed back.
     */
    private String componentName;
    /**
     * Each part stays null until its wheel reports a selection, and ensure refuses to continue
     * while any part is empty.
     */
    private String yearValue, monthValue, dayValue, hourValue, minuteValue, secondValue;

    private void initTitleBar() {
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {

            }
        });
        ensure.setOnClickListener(this);
    }


    private void initPickers() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        int second = Calendar.getInstance().get(Calendar.SECOND);
        // The time picker starts at the current hour, minute and second.
        TimePicker picker = new TimePicker(this, 0);
        picker.setSelectedItem(hour, minute, second);
        // The wheels report the preset selection to this listener once they are laid out, so the
        // fields hold the shown time before the user turns a wheel.
        picker.setOnWheelListener(new TimePicker.OnWheelListener() {

            @Override
            public void onHourSelected(int index, String hour) {
                hourValue = hour;
            }

            @Override
            public void onMinuteSelected(int index, String minute) {
                minuteValue = minute;
            }

            @Override
            public void onSecondSelected(int index, String second) {
                secondValue = second;
            }
        });
        // The time wheels go into the container bound as viewGroup; the date wheels go into
        // viewGroup1 below.
        viewGroup.addView(picker.getContentView());

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so the +1 makes them 1 to 12; for example, March is read
        // as 2 and becomes 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int maxday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        DatePicker picker1 = new DatePicker(this);
        // The range starts at today, so earlier days cannot be chosen, and it ends at a fixed date
        // set in code. The initial selection is today.
        picker1.setStartDate(year, month, maxday);
        picker1.setEndDate(2036, 12, 31);
        picker1.setSelectedDate(year, month, maxday);
        picker1.setOnWheelListener(new DatePicker.OnWheelListener() {

            @Override
            public void onYearSelected(int index, String year) {
                yearValue = year;

            }

            @Override
            public void onMonthSelected(int index, String month) {
                monthValue = month;

            }

            @Override
            public void onDaySelected(int index, String day) {
                dayValue = day;
            }
        });
        viewGroup1.addView(picker1.getContentView());
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter, so nothing here may use the inherited presenter field.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ensure:

                if (TextUtils.isEmpty(yearValue) || TextUtils.isEmpty(monthValue) || TextUtils.isEmpty(dayValue) || TextUtils.isEmpty(hourValue) || TextUtils.isEmpty(minuteValue) || TextUtils.isEmpty(secondValue)) {
                    showToast("请选择开始时间");
                } else {
                    // The parts are joined with '-' between the date parts, a space, and ':'
                    // between the time parts. Nothing is padded here, so the exact format depends
                    // on the strings the wheels report.
                    String time = yearValue + "-" + monthValue + "-" + dayValue + " " + hourValue + ":" + minuteValue + ":" + secondValue;
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(this, componentName));
                    // If the destination is already in the back stack, CLEAR_TOP closes every
                    // activity above it, this one included.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The component name is passed back so the destination can hand it to this
                    // screen again.
                    intent.putExtra("componentName", componentName);
                    intent.putExtra("time", time);
                    startActivity(intent);

                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nest);
        // The returned unbinder is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);
        // This is read before the listeners and pickers are set up, so it is in place before
        // ensure can be clicked.
        componentName = getIntent().getStringExtra("componentName");
        initTitleBar();
        initPickers();
    }
}
