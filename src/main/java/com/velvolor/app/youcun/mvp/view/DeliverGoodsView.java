/*
 * Extends BaseView with one callback that receives the deliver-goods bean.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.DeliverGoodsBean;

public interface DeliverGoodsView extends BaseView{
    void showDeliverGoods(DeliverGoodsBean bean);
}
