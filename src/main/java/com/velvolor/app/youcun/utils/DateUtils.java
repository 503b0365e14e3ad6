/*
 * Small helpers for a date picker: zero-padding, parsing digit text, and month lengths with
 * Gregorian leap years.
 */
package com.velvolor.app.youcun.utils;

/**
 * 日期工具类(日期选择器使用)
 */
public class DateUtils {

    /**
     * 补足两位，如 5 -> "05"
     */
    public static String padTwoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * 解析年/月/日文本，如 "05" -> 5，"2017" -> 2017
     */
    public static int parseNumber(String text) {
        // trim allows surrounding spaces; text that is not an int throws NumberFormatException.
        return Integer.parseInt(text.trim());
    }

    /**
     * 某年某月的天数，month从1开始
     */
    public static int getDaysInMonth(int year, int month) {
        switch (month) {
            case 2:
                // By the Gregorian rule, 2016 and 2000 are leap years and 1900 is not.
                boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
                return leap ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            // Month values outside 1–12 also land here and give 31.
            default:
                return 31;
        }
    }
}
