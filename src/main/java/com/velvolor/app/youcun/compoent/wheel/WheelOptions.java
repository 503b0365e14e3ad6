/*
 * Drives up to three WheelView columns in a picker view, found by the ids options1 to options3.
 * setPickerData looks up the wheels, so it must run before setCurrentItems or getCurrentItems. It
 * decides the column width and truncation mode from which levels are non-null, loads each wheel
 * with the first branch of its level and hides unused wheels. When linkage is true it also
 * attaches listeners that reload the lower wheels from the selected upper indexes. items2 is
 * indexed by the first wheel's position, and items3 by the first two wheels' positions.
 */
package com.velvolor.app.youcun.compoent.wheel;

import android.view.View;

import com.velvolor.app.youcun.R;

import java.util.ArrayList;

/**
 * 滚轮选择器设置
 */
public class WheelOptions {

    private View view;
    private WheelView wheel1;
    private WheelView wheel2;
    private WheelView wheel3;

    public int layoutType; //布局类型


    private ArrayList<String> items1;//一级数据
    private ArrayList<ArrayList<String>> items2;//二级数据
    private ArrayList<ArrayList<ArrayList<String>>> items3;//三级数据

    public WheelOptions(View view) {
        super();
        this.view = view;
        setView(view);
    }

    /**
     * 设置当前条目
     */
    public void setCurrentItems(int option1, int option2, int option3) {
        // The wheels stay null until setPickerData has run.
        wheel1.setCurrentItem(option1);
        wheel2.setCurrentItem(option2);
        wheel3.setCurrentItem(option3);
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setPickerData(ArrayList<String> items1, ArrayList<ArrayList<String>> items2,
                              ArrayList<ArrayList<ArrayList<String>>> items3, boolean linkage) {
        this.items1 = items1;
        this.items2 = items2;
        this.items3 = items3;

        // 第一个滚轮条目的最大长度
        int textSize = 10;
        // The first column narrows as levels are added: 10 for one level, 8 for two, 4 for three.
        if (this.items2 == null) {
            textSize = 10;//单级
        } else if (this.items3 == null) {
            textSize = 8;//二级
        } else {
            textSize = 4;//三级
        }

        int mode = 1;
        // Mode 1 shows the full text. Any multi-level picker uses mode 3, so the first column's
        // entries are cut to five characters.
        if (this.items3 == null && this.items2 == null) {
            mode = 1;//单级
        } else {
            mode = 3;//二级、三级联动
        }
        wheel1 = (WheelView) view.findViewById(R.id.options1);
        wheel1.setAdapter(new ArrayWheelAdapter<>(this.items1, textSize, mode));//一级联动或一级
        wheel1.setCurrentItem(0);

        wheel2 = (WheelView) view.findViewById(R.id.options2);
        if (this.items2 != null) {
            // Starts with the children of the first top-level item, so a non-null items2 needs an
            // element at index 0. Lower wheels use the one-argument adapter, whose width is 4 and
            // whose mode 0 also truncates to five characters.
            wheel2.setAdapter(new ArrayWheelAdapter<>(this.items2.get(0)));//二级联动
            wheel2.setCurrentItem(wheel1.getCurrentItem());
        } else {//一级联动

            wheel2.setVisibility(View.GONE);//隐藏第二个滚轮
        }

        wheel3 = (WheelView) view.findViewById(R.id.options3);
        if (this.items3 != null) {
            // The third column starts with the branch under first-level item 0 and second-level
            // item 0.
            wheel3.setAdapter(new ArrayWheelAdapter<>(this.items3.get(0).get(0)));//三级联动
            wheel3.setCurrentItem(wheel3.getCurrentItem());
        } else {
            wheel3.setVisibility(View.GONE);//隐藏第三个滚轮
        }

        if (this.items2 == null) {
            wheel2.setVisibility(View.GONE);//不使用第二个滚轮
        }

        if (this.items3 == null) {
            wheel3.setVisibility(View.GONE);
        }

        // 联动监听器
        OnWheelChangedListener campListener1 = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (items2 != null) {
                    // The second wheel is reloaded and reset to 0 before the third wheel is looked
                    // up, so that lookup uses the new branch. Selecting first item 2 loads
                    // items2.get(2) and then items3.get(2).get(0).
                    wheel2.setAdapter(new ArrayWheelAdapter<>(items2.get(wheel1.getCurrentItem())));
                    wheel2.setCurrentItem(0);
                }
                if (items3 != null) {
                    wheel3.setAdapter(new ArrayWheelAdapter<>(items3.get(wheel1.getCurrentItem()).get(wheel2.getCurrentItem())));
                    wheel3.setCurrentItem(0);
                }

            }
        };

        OnWheelChangedListener campListener2 = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (items3 != null) {//按第一、二级的选中项取对应的三级数据
                    // Uses both upper selections: with wheel1 at 1 and wheel2 at 3 it loads
                    // items3.get(1).get(3).
                    wheel3.setAdapter((new ArrayWheelAdapter<>(items3.get(wheel1.getCurrentItem()).get(wheel2.getCurrentItem()))));
                    wheel3.setCurrentItem(0);
                }
            }
        };

        // Without linkage, the lower wheels keep the first branch loaded above, whatever the upper
        // wheel shows.
        if (items2 != null && linkage) {
            wheel1.addChangingListener(campListener1);//滚轮滚动监听器
        }

        if (items3 != null && linkage) {//二级
            wheel2.addChangingListener(campListener2);
        }

    }

    /**
     * 获取当前选择器的position
     */
    public int[] getCurrentItems() {
        // Always returns three entries, even for a one- or two-level picker, where the hidden
        // wheels' positions are included as read.
        int[] currentItems = new int[3];
        currentItems[0] = wheel1.getCurrentItem();
        currentItems[1] = wheel2.getCurrentItem();
        currentItems[2] = wheel3.getCurrentItem();
        return currentItems;
    }

}
