/*
 * Event pairing an int profile type with a String value; both are set only through the
 * constructor.
 */
package com.velvolor.app.youcun.event;

/**
 * 描述：个人信息界面  更新个人信息
 */
public class ProfileEvent {

    private int profileType;
    private String profileValue;

    public ProfileEvent(int profileType, String profileValue) {
        this.profileType = profileType;
        this.profileValue = profileValue;
    }
}
