package com.velvolor.app.youcun.compoent.wheel;

/**
 * 滚轮适配器
 */
public interface WheelAdapter {

    int getMaxLength();//获取栏目的最大长度

    int getItemsCount();//获取元素条目数

    /**
     * ArrayWheelAdapter returns null for an out-of-range index.
     */
    String getItem(int index);//获取元素条目

}
