package com.velvolor.app.youcun.event;

/**
 * 描述：商品公告参与活动，成功
 */
public class GoodsRefreshEvent {
}
