/*
 * Plain holder for a channel's display name and its code string, both freely read and replaced
 * through getters and setters without validation.
 */
package com.velvolor.app.youcun.been;

/**
 * 渠道
 */
public class ChannelBean {

    private String name;
    private String channelsCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChannelsCode() {
        return channelsCode;
    }

    public void setChannelsCode(String channelsCode) {
        this.channelsCode = channelsCode;
    }
}
