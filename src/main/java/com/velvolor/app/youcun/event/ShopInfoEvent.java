package com.velvolor.app.youcun.event;

/**
 * 描述：店铺信息    基本信息设置，成功
 */
public class ShopInfoEvent {
}
