/*
 * Stand-alone view with loading callbacks, the packet list and a general error, plus separate
 * success and error callbacks for removing products.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.been.PackeEditingBean;

import java.util.List;

public interface PacketEditingView {
    void showLoading();

    void hideLoading();

    void showPackets(List<PackeEditingBean> list);

    void showError(String msg);

    void onProductsRemoved(String msg);

    void showRemoveError(String msg);
}
