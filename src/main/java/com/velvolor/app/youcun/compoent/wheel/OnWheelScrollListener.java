/*
 * Callback that reports when a wheel starts and stops scrolling.
 */
package com.velvolor.app.youcun.compoent.wheel;

/**
 * 滚轮消息的监听滚轮接口
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);

}
