/*
 * Builds a year, month and day wheel picker on top of WheelPicker and turns the chosen strings
 * into one of three listener calls. The bounds set by setStartDate and setEndDate decide which
 * entries populateYears, populateMonths and populateDays put into three string lists. yearIndex,
 * monthIndex and dayIndex point into those lists and are shared by the fill methods, the wheel
 * listeners and the getters. A year change refills the months and then the days, and a month
 * change refills the days. setStartDate and setEndDate must come before setSelectedDate or
 * createContentView, because the lists are built from those fields when these run.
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
import java.util.Collections;
import java.util.Comparator;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 日期选择框
 */
public class DatePicker extends WheelPicker {

    /**
     * Marker type for dateListener. onConfirm casts it to OnYearMonthPickListener,
     * OnMonthDayPickListener or OnYearMonthDayPickListener according to mode, so a listener that
     * does not implement the subinterface for the current mode throws ClassCastException on
     * confirm.
     */
    protected interface OnDatePickListener {

    }

    /**
     * Read only in onConfirm; while it is null, confirming reports nothing.
     */
    private OnDatePickListener dateListener;
    /**
     * Told about every wheel selection before the dependent lists are refilled; may be null.
     */
    private OnWheelListener wheelListener;

    /**
     * Year entries are unpadded strings from String.valueOf, while month and day entries are
     * two-digit strings from padTwoDigits. The three index fields below point into these lists.
     */
    private ArrayList<String> yearItems = new ArrayList<>();
    private ArrayList<String> monthItems = new ArrayList<>();
    private ArrayList<String> dayItems = new ArrayList<>();
    /**
     * Each label is set on the TextView beside its wheel; an empty label leaves that TextView
     * without text.
     */
    private String yearLabel = "年";
    private String monthLabel = "月";
    private String dayLabel = "日";

    /**
     * Inclusive bounds of the selectable range. They are read only when the lists are filled, so
     * changing them later has no effect until the next fill.
     */
    private int startYear = 2010;
    private int startMonth = 1;
    private int startDay = 1;
    private int endYear = 2020;
    private int endMonth = 12;
    private int endDay = 31;

    /**
     * Positions in the matching lists, read by the getters; each must stay below its list's size
     * or the getter throws.
     */
    private int yearIndex = 0;
    private int monthIndex = 0;
    private int dayIndex = 0;

    // 0: 年月日, 1: 年月, 2: 月日
    private int mode = 0;

    /**
     * Uses mode 0, which shows year, month and day.
     */
    public DatePicker(Activity activity) {
        this(activity, 0);
    }

    /**
     * Mode 1 hides the day wheel and mode 2 hides the year wheel. Any other value shows all three
     * wheels and confirms through OnYearMonthDayPickListener, just as 0 does.
     */
    public DatePicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
    }

    /**
     * Rebuilds the month list for the given year, keeps the earlier month if the new list still
     * has it, and returns the selected month as a number. Example: with the range 2010-03 to
     * 2020-12, year 2010 gives "03".."12"; an earlier selection of "01" is not in that list, so
     * monthIndex becomes 0 and 3 is returned.
     */
    private int populateMonths(int year) {
        // The old entry is read before the clear so that the selection can survive the rebuild.
        String lastMonth = monthItems.size() > monthIndex ? monthItems.get(monthIndex) : null;
        monthItems.clear();

        // This check runs after the clear, so when it throws IllegalArgumentException the month
        // list is left empty.
        if (startMonth < 1 || endMonth < 1 || startMonth > 12 || endMonth > 12) {
            throw new IllegalArgumentException("month out of range [1-12]");
        }
        // Within a single year, a reversed pair is swapped in place, so the stored fields change permanently.
        if (startYear == endYear && startMonth > endMonth) {
            int tmp = startMonth;
            startMonth = endMonth;
            endMonth = tmp;
        }

        // When the range lies within one year, only startMonth..endMonth are listed, whatever year
        // is passed in.
        if (startYear == endYear) {
            for (int i = startMonth; i <= endMonth; i++) {
                monthItems.add(DateUtils.padTwoDigits(i));
            }
        } else if (year == startYear) {
            for (int i = startMonth; i <= 12; i++) {
                monthItems.add(DateUtils.padTwoDigits(i));
            }
        } else if (year == endYear) {
            for (int i = 1; i <= endMonth; i++) {
                monthItems.add(DateUtils.padTwoDigits(i));
            }
        } else {
            for (int i = 1; i <= 12; i++) {
                monthItems.add(DateUtils.padTwoDigits(i));
            }
        }

        // indexOf gives -1 when the earlier month is gone, and the selection then falls back to
        // the first entry.
        int lastMonthIndex = lastMonth == null ? 0 : monthItems.indexOf(lastMonth);
        monthIndex = lastMonthIndex == -1 ? 0 : lastMonthIndex;
        return DateUtils.parseNumber(monthItems.get(monthIndex));
    }

    /**
     * Binary search first, then a linear scan when source is not ascending. Returns 0 when the value is not found.
     */
    private int indexOfValue(ArrayList<String> source, int comparedValue) {
        // The key is an Integer and the entries are Strings, so the comparator compares both
        // through toString after removing one leading "0". For example, "05" against 5 gives 5 - 5
        // = 0. The result only means something when source is in ascending order.
        int index = Collections.binarySearch(source, comparedValue, new Comparator() {
            @Override
            public int compare(Object object1, Object object2) {
                // 去掉前导0后按数值比较
                String o1 = object1.toString().startsWith("0") ? object1.toString().substring(1) : object1.toString();
                String o2 = object2.toString().startsWith("0") ? object2.toString().substring(1) : object2.toString();
                return Integer.parseInt(o1) - Integer.parseInt(o2);
            }
        });
        // A negative result means the binary search found nothing. The linear scan parses each
        // entry with Integer.parseInt, which reads "05" as 5, so padded entries still match.
        if (index < 0) {
            index = 0;
            for (int i = 0; i < source.size(); i++) {
                if (Integer.parseInt(source.get(i)) == comparedValue) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * 填充天数
     */
    private void populateDays(int year, int month) {
        // Fills days in one of three ways. In the start month it lists startDay up to endDay when
        // that month is also the end month, otherwise up to the month length. In the end month it
        // lists 1..endDay, and in any other month the whole month. Example: start 2010-03-15 and
        // March 2010 give "15".."31", which is 17 entries.
        String lastDay = dayItems.size() > dayIndex ? dayItems.get(dayIndex) : null;
        dayItems.clear();

        // DateUtils supplies the month length used for the start month and for ordinary months.
        int maxDays = DateUtils.getDaysInMonth(year, month);
        if (year == startYear && month == startMonth) {
            int lastDayOfRange = (year == endYear && month == endMonth) ? endDay : maxDays;
            for (int i = startDay; i <= lastDayOfRange; i++) {
                dayItems.add(DateUtils.padTwoDigits(i));
            }
            // The earlier day is matched by its value; if it is not in the new list, for example
            // "10" when the list starts at "15", the selection resets to the first entry.
            int lastDayIndex = lastDay == null ? 0 : dayItems.indexOf(lastDay);
            dayIndex = lastDayIndex == -1 ? 0 : lastDayIndex;
        } else if (year == endYear && month == endMonth) {
            for (int i = 1; i <= endDay; i++) {
                dayItems.add(DateUtils.padTwoDigits(i));
            }
            int lastDayIndex = lastDay == null ? 0 : dayItems.indexOf(lastDay);
            dayIndex = lastDayIndex == -1 ? 0 : lastDayIndex;
        } else {
            for (int i = 1; i <= maxDays; i++) {
                dayItems.add(DateUtils.padTwoDigits(i));
            }
            // Ordinary months keep the position rather than the day value and clamp it to the last
            // entry. Example: index 30 ("31") moving into a 30-day month becomes 29 ("30"). Index
            // 0 of a list that began at "15" becomes "01".
            dayIndex = dayIndex >= maxDays ? dayItems.size() - 1 : dayIndex;
        }
    }

    /**
     * Lists years in ascending order when startYear < endYear and in descending order when
     * startYear > endYear. yearIndex is left unchanged.
     */
    private void populateYears() {
        yearItems.clear();
        if (startYear == endYear) {
            yearItems.add(String.valueOf(startYear));
        } else if (startYear < endYear) {
            for (int i = startYear; i <= endYear; i++) {
                yearItems.add(String.valueOf(i));
            }
        } else {
            for (int i = startYear; i >= endYear; i--) {
                yearItems.add(String.valueOf(i));
            }
        }

    }

    @Override
    protected View createContentView() {
        // Lists are built here only if setSelectedDate has not filled them, using the year the
        // year wheel shows.
        if (monthItems.size() == 0) {
            // 尚未设置选中日期时,按年份列表中选中的年份初始化列表
            populateYears();
            // With a fresh picker yearIndex is 0, so the lists start from the first listed year,
            // which is startYear.
            int currentYear = Integer.parseInt(yearItems.get(yearIndex));
            int month = populateMonths(currentYear);
            populateDays(currentYear, month);
        }

        // The row holds a year wheel, a label, a month wheel, a label, a day wheel and a label, in
        // that order. Each wheel takes its text size, colours, divider line, offset and cycle
        // setting from the fields shared through WheelPicker.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER);

        // The wheels are built on the base context, and the labels on context itself.
        final WheelViews yearView = new WheelViews(context.getBaseContext());
        yearView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        yearView.setTextSize(textSize);
        yearView.setTextColor(textColor, selectedTextColor);
        yearView.setLineVisible(lineVisible);
        yearView.setLineColor(lineColor);
        yearView.setOffset(offset);
        yearView.setCycleDisable(cycleDisable);
        root.addView(yearView);

        final TextView yearLabelView = new TextView(context);
        yearLabelView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        yearLabelView.setTextSize(textSize);
        yearLabelView.setTextColor(selectedTextColor);
        if (!TextUtils.isEmpty(yearLabel)) {
            yearLabelView.setText(yearLabel);
        }
        root.addView(yearLabelView);

        final WheelViews monthView = new WheelViews(context.getBaseContext());
        monthView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        monthView.setTextSize(textSize);
        monthView.setTextColor(textColor, selectedTextColor);
        monthView.setLineVisible(lineVisible);
        monthView.setLineColor(lineColor);
        monthView.setOffset(offset);
        monthView.setCycleDisable(cycleDisable);
        root.addView(monthView);

        final TextView monthLabelView = new TextView(context);
        monthLabelView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        monthLabelView.setTextSize(textSize);
        monthLabelView.setTextColor(selectedTextColor);
        if (!TextUtils.isEmpty(monthLabel)) {
            monthLabelView.setText(monthLabel);
        }
        root.addView(monthLabelView);

        final WheelViews dayView = new WheelViews(context.getBaseContext());
        dayView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        dayView.setTextSize(textSize);
        dayView.setTextColor(textColor, selectedTextColor);
        dayView.setLineVisible(lineVisible);
        dayView.setLineColor(lineColor);
        dayView.setOffset(offset);
        dayView.setCycleDisable(cycleDisable);
        root.addView(dayView);

        final TextView dayLabelView = new TextView(context);
        dayLabelView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        dayLabelView.setTextSize(textSize);
        dayLabelView.setTextColor(selectedTextColor);
        if (!TextUtils.isEmpty(dayLabel)) {
            dayLabelView.setText(dayLabel);
        }
        root.addView(dayLabelView);

        // Hidden wheels are still created; only their visibility changes.
        if (mode == 1) {
            dayView.setVisibility(View.GONE);
            dayLabelView.setVisibility(View.GONE);
        } else if (mode == 2) {
            yearView.setVisibility(View.GONE);
            yearLabelView.setVisibility(View.GONE);
        }

        // In mode 2 the year wheel gets no items and no listener, and yearIndex keeps whatever
        // value it already had.
        if (mode != 2) {
            if (!TextUtils.isEmpty(yearLabel)) {
                yearLabelView.setText(yearLabel);
            }
            // A non-zero index is passed on so that the wheel opens at the preselected entry.
            if (yearIndex == 0) {
                yearView.setItems(yearItems);
            } else {
                yearView.setItems(yearItems, yearIndex);
            }

            // Stores the new year position, tells wheelListener, and then refills the months
            // before the days, because populateDays needs the month that populateMonths returns.
            // Both lists are then pushed back with their recalculated indices.
            yearView.setOnWheelListener(new WheelViews.OnWheelListener() {
                @Override
                public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                    yearIndex = selectedIndex;
                    if (wheelListener != null) {
                        wheelListener.onYearSelected(yearIndex, item);
                    }
                    int year = DateUtils.parseNumber(item);
                    int month = populateMonths(year);
                    populateDays(year, month);
                    monthView.setItems(monthItems, monthIndex);
                    dayView.setItems(dayItems, dayIndex);
                }
            });
        }
        if (!TextUtils.isEmpty(monthLabel)) {
            monthLabelView.setText(monthLabel);
        }
        if (monthIndex == 0) {
            monthView.setItems(monthItems);
        } else {
            monthView.setItems(monthItems, monthIndex);
        }
        // Refills the days for the stored year and the chosen month, except in mode 1, where the
        // day wheel is hidden. In mode 2 the year comes from the yearIndex left by setSelectedDate
        // or by the initial fill.
        monthView.setOnWheelListener(new WheelViews.OnWheelListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                monthIndex = selectedIndex;
                if (wheelListener != null) {
                    wheelListener.onMonthSelected(monthIndex, item);
                }
                if (mode != 1) {
                    int year = DateUtils.parseNumber(yearItems.get(yearIndex));
                    int month = DateUtils.parseNumber(item);
                    populateDays(year, month);
                    dayView.setItems(dayItems, dayIndex);
                }
            }
        });
        // In mode 1 the day list is still filled, so getSelectedDay keeps working even though no
        // wheel shows it.
        if (mode != 1) {
            if (!TextUtils.isEmpty(dayLabel)) {
                dayLabelView.setText(dayLabel);
            }
            dayView.setItems(dayItems, dayIndex);
            dayView.setOnWheelListener(new WheelViews.OnWheelListener() {
                @Override
                public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                    dayIndex = selectedIndex;
                    if (wheelListener != null) {
                        wheelListener.onDaySelected(dayIndex, item);
                    }
                }
            });
        }
        return root;
    }

    /**
     * Optional per-wheel notifications passing the new position and its list string.
     */
    public interface OnWheelListener {
        void onYearSelected(int index, String item);

        void onMonthSelected(int index, String item);

        void onDaySelected(int index, String item);
    }

    /**
     * Receives the list strings: an unpadded year, and a two-digit month and day.
     */
    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onYearMonthDayPicked(String year, String month, String day);
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onYearMonthPicked(String year, String month);
    }

    public interface OnMonthDayPickListener extends OnDatePickListener {
        void onMonthDayPicked(String month, String day);
    }

    /**
     * Can be called before or after createContentView, because the wheel listeners read the field
     * each time they fire.
     */
    public void setOnWheelListener(OnWheelListener wheelListener) {
        this.wheelListener = wheelListener;
    }

    /**
     * Fetches all three strings whatever the mode, then passes on only those that the mode's
     * listener accepts.
     */
    @Override
    protected void onConfirm() {
        if (dateListener != null) {
            // This works in every mode, because all three lists are filled even when a wheel is
            // hidden.
            String year = getSelectedYear();
            String month = getSelectedMonth();
            String day = getSelectedDay();
            switch (mode) {
                case 1:
                    ((OnYearMonthPickListener) dateListener).onYearMonthPicked(year, month);
                    break;
                case 2:
                    ((OnMonthDayPickListener) dateListener).onMonthDayPicked(month, day);
                    break;
                default:
                    ((OnYearMonthDayPickListener) dateListener).onYearMonthDayPicked(year, month, day);
                    break;
            }
        }
    }

    /**
     * Only stores the values. Months outside 1-12 are rejected later, when populateMonths throws.
     */
    public void setStartDate(int year, int month, int day){
        this.startYear = year;
        this.startMonth = month;
        this.startDay = day;
    }

    /**
     * Only stores the values. When startYear > endYear, populateYears lists the years in
     * descending order.
     */
    public void setEndDate(int year, int month, int day){
        this.endYear = year;
        this.endMonth = month;
        this.endDay = day;
    }

    /**
     * Fills all three lists for the given date and then finds each index by value; a value that is
     * not listed gives index 0. Because monthItems is then non-empty, createContentView skips its
     * own first fill. Example: range 2010-01-01 to 2020-12-31 and setSelectedDate(2015, 6, 20)
     * give yearIndex 5, monthIndex 5 and dayIndex 19 in a 30-entry day list.
     */
    public void setSelectedDate(int year, int month, int day) {
        this.populateYears();
        this.populateMonths(year);
        this.populateDays(year, month);
        this.yearIndex = indexOfValue(yearItems, year);
        this.monthIndex = indexOfValue(monthItems, month);
        this.dayIndex = indexOfValue(dayItems, day);
    }

    /**
     * Before setSelectedDate or createContentView has filled the lists, these calls throw
     * IndexOutOfBoundsException.
     */
    public String getSelectedYear() {
        return yearItems.get(yearIndex);
    }

    public String getSelectedMonth() {
        return monthItems.get(monthIndex);
    }

    public String getSelectedDay() {
        return dayItems.get(dayIndex);
    }
}
