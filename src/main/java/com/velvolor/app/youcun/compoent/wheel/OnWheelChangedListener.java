/*
 * Callback passed to WheelView.addChangingListener; it receives the wheel plus its old and new
 * values.
 */
package com.velvolor.app.youcun.compoent.wheel;

/**
 * 滚轮改变的监听接口
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
