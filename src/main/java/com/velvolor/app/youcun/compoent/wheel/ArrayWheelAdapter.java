/*
 * Supplies a wheel with the string form of each list element, plus the list size and a maximum
 * column width. In mode 1 items are shown whole. Any other mode truncates them, and that includes
 * mode 0, which the two shorter constructors leave in place.
 */
package com.velvolor.app.youcun.compoent.wheel;

import java.util.ArrayList;

/**
 * 数组数据的滚轮适配器
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    private int maxLength;//栏目最大长度（长度可设置，4 ~ 不固定）
    private ArrayList<T> items;//数据源
    private int mode;//单级为1，多级联动为3

    public ArrayWheelAdapter(ArrayList<T> items) {
        // The default maximum column width is 4.
        this(items, 4);
    }

    public ArrayWheelAdapter(ArrayList<T> items, int length) {
        this.items = items;
        this.maxLength = length;
    }

    public ArrayWheelAdapter(ArrayList<T> items, int length, int mode) {
        this.items = items;
        this.maxLength = length;
        this.mode = mode;
    }

    @Override
    public int getMaxLength() {
        return this.maxLength;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public String getItem(int index) {
        // An out-of-range index returns null instead of throwing. In truncating mode "abcdefg"
        // becomes "abcde".
        if (index >= 0 && index < items.size()) {
            if (mode == 1) {
                return items.get(index).toString();
            } else {
                String s = items.get(index).toString();
                if (s.length() > 5) {
                    return s.substring(0, 5);
                }
                return s;
            }
        }
        return null;
    }

}
