package com.velvolor.app.youcun.event;

/**
 * 描述：APP登出
 */
public class LoginOutEvent {
}
