/*
 * Carries a list refresh request: the index of the target tab and the kind of refresh, both fixed
 * when the event is built.
 */
package com.velvolor.app.youcun.event;

/**
 * 描述：列表刷新，title 为目标页签序号，type 为刷新类型
 */
public class RefreshEvent {
    private int title;
    private int type;

    public RefreshEvent(int title, int type) {
        this.title = title;
        this.type = type;
    }

    public int getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
