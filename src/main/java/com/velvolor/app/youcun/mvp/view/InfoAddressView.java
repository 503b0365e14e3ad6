/*
 * Extends BaseView with callbacks for an address, an address for editing, the channel list, a
 * saved address and a refreshing state.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.ChannelBean;
import com.velvolor.app.youcun.been.EditInfoAddressBean;
import com.velvolor.app.youcun.been.InfoAddress;

import java.util.List;

public interface InfoAddressView extends BaseView {
    void showAddress(InfoAddress address);

    void showEditAddress(EditInfoAddressBean bean);

    void showChannels(List<ChannelBean> channels);

    void onAddressSaved();

    void showRefreshing();
}
