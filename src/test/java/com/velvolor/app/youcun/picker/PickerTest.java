package com.velvolor.app.youcun.picker;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velvolor.app.youcun.compoent.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules of the date and time wheels that NestActivity embeds: the date range, the months
 * a year offers, the days a month offers, the hours of a time wheel. The wheels are turned as a
 * finger does, by tapping a row above or below the middle one.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    private Activity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void dateRangeLimitsTheYearsAndTheMonthsAndDaysAtEitherEnd() {
        DatePicker picker = new DatePicker(host);
        picker.setStartDate(2024, 10, 30);
        picker.setEndDate(2025, 11, 15);
        picker.setSelectedDate(2024, 10, 30);
        ViewGroup wheels = show(picker.getContentView());
        assertDate(picker, "2024", "10", "30");

        // the start month is the first of the start year, the start day the first of the start month
        turn(wheels, MONTH, -2);
        turn(wheels, DAY, 4);
        assertDate(picker, "2024", "10", "31");
        // another month keeps the day's place in the list
        turn(wheels, MONTH, 1);
        assertDate(picker, "2024", "11", "02");

        // the end year is the last; its end month the last month, the end day the last day
        turn(wheels, YEAR, 3);
        assertDate(picker, "2025", "11", "02");
        turn(wheels, MONTH, 3);
        turn(wheels, DAY, 20);
        assertDate(picker, "2025", "11", "15");
    }

    @Test
    public void daysFollowTheMonthAndLeapYearsKeepingTheDayWherePossible() {
        DatePicker picker = new DatePicker(host);
        picker.setStartDate(2023, 1, 1);
        picker.setEndDate(2025, 12, 31);
        picker.setSelectedDate(2024, 1, 31);
        ViewGroup wheels = show(picker.getContentView());
        assertDate(picker, "2024", "01", "31");

        turn(wheels, MONTH, 1);
        assertDate(picker, "2024", "02", "29");
        turn(wheels, YEAR, 1);
        assertDate(picker, "2025", "02", "28");
        turn(wheels, MONTH, 2);
        turn(wheels, DAY, -2);
        assertDate(picker, "2025", "04", "26");
    }

    @Test
    public void timeWheelsOfferTheHoursOfADayOrOfAClockFace() {
        final String[] time = new String[3];
        TimePicker day = new TimePicker(host, 0);
        day.setSelectedItem(15, 5, 0);
        day.setOnWheelListener(new TimePicker.OnWheelListener() {
            @Override
            public void onHourSelected(int index, String hour) {
                time[0] = hour;
            }

            @Override
            public void onMinuteSelected(int index, String minute) {
                time[1] = minute;
            }

            @Override
            public void onSecondSelected(int index, String second) {
                time[2] = second;
            }
        });
        ViewGroup wheels = show(day.getContentView());
        assertEquals("15:05:00", time[0] + ":" + time[1] + ":" + time[2]);
        // the hour stops at 23; the second does not wrap round from 00 to 59
        turn(wheels, 0, 10);
        turn(wheels, 2, 3);
        turn(wheels, 4, -2);
        assertEquals("23:08:00", time[0] + ":" + time[1] + ":" + time[2]);

        TimePicker clock = new TimePicker(host, 1);
        clock.setSelectedItem(15, 0, 0);
        clock.setOnWheelListener(new TimePicker.OnWheelListener() {
            @Override
            public void onHourSelected(int index, String hour) {
                time[0] = hour;
            }

            @Override
            public void onMinuteSelected(int index, String minute) {
            }

            @Override
            public void onSecondSelected(int index, String second) {
            }
        });
        wheels = show(clock.getContentView());
        assertEquals("01", time[0]);
        turn(wheels, 0, 14);
        assertEquals("12", time[0]);
    }

    // ------------------------------------------------------------------ helpers

    /** Positions of the wheels among the picker's views (each wheel is followed by its label). */
    private static final int YEAR = 0;
    private static final int MONTH = 2;
    private static final int DAY = 4;

    private ViewGroup show(View content) {
        host.setContentView(content);
        idle(Duration.ZERO);
        return (ViewGroup) content;
    }

    private static void assertDate(DatePicker picker, String year, String month, String day) {
        assertEquals(year + "-" + month + "-" + day,
                picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
    }

    /** Turns the wheel at this position by rows (down: later items), two rows a tap. */
    private void turn(ViewGroup wheels, int position, int rows) {
        WheelView wheel = (WheelView) wheels.getChildAt(position);
        int row = wheel.getHeight() / 5;
        for (int left = rows; left != 0; ) {
            int step = Math.max(-2, Math.min(2, left));
            float y = wheel.getHeight() / 2f + step * row;
            long time = SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, y, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10, y, 0));
            idle(Duration.ofMillis(300));
            // the frames a screen would draw while the wheel settles
            wheel.computeScroll();
            wheel.computeScroll();
            idle(Duration.ZERO);
            left -= step;
        }
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
