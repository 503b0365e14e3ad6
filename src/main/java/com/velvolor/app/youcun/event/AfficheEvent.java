package com.velvolor.app.youcun.event;

/**
 * 描述：首页 -> 当日订单 -> 商品公告
 */
public class AfficheEvent {
}
