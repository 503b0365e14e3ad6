/*
 * Drives the attached InfoAddressView through five separate requests: channels for a region,
 * submitting attestation data, editing the return-goods address, reading that address, and reading
 * audit data. Each method shows the loading indicator, fires its own call, hides the indicator in
 * both callbacks, and stops delivering once the activity lifecycle emits DESTROY. The three reads
 * unwrap their replies into beans through handleResultTransformer. The two writes take the raw
 * Response and branch on isSuccess, showing the server's info text when it reports failure. No
 * state is kept between calls.
 */
package com.velvolor.app.youcun.mvp.presenter;

import android.content.Context;

import com.velvolor.app.youcun.been.ChannelBean;
import com.velvolor.app.youcun.been.EditInfoAddressBean;
import com.velvolor.app.youcun.been.InfoAddress;
import com.velvolor.app.youcun.mvp.RxUtil;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.mvp.view.InfoAddressView;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.retrofit.RetrofitHelper;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * 地址
 */
public class InfoAddressPresenter extends BasePresenter<InfoAddressView> {
    public InfoAddressPresenter(Context context, InfoAddressView view) {
        super(context);
        attachView(view);
    }
    /**
     *  获取渠道
     */
    public void loadChannels(String region) {
        view.showLoading();
        addSubscription(RetrofitHelper.getApi().getChannelsByRegion(region)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.handleResultTransformer())
                .subscribe(new Action1<List<ChannelBean>>() {
                    @Override
                    public void call(List<ChannelBean> list) {
                        view.hideLoading();
                        view.showChannels(list);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed channel load only hides the indicator, and no message of any
                        // kind reaches the view.
                        view.hideLoading();
                    }
                }));

    }

    public void submitAttestation(HashMap<String, String> map) {
        view.showLoading();
        // The map is passed to the API call exactly as the caller built it; this presenter adds no
        // keys and checks none.
        addSubscription(RetrofitHelper.getApi().submitAttestationData(map)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        view.hideLoading();
                        // A successful submit asks the view to refresh instead of showing a
                        // message; a refusal shows the server's info text.
                        if (response.isSuccess()) {
                            view.showRefreshing();
                        } else {
                            view.showMessage(response.getInfo());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network and other errors hide the indicator and show a generic
                        // message.
                        view.hideLoading();
                        view.showMessage("请求服务器异常");
                    }
                }));
    }

    /**
     * Same flow as submitAttestation, except that success calls onAddressSaved instead of
     * showRefreshing.
     */
    public void editAddress(HashMap<String, String> map) {
        view.showLoading();
        // Posts to the return-goods address update call, which is the write counterpart of the
        // read in loadAddress.
        addSubscription(RetrofitHelper.getApi().updateReturnGoodsAddress(map)
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        view.hideLoading();
                        if (response.isSuccess()) {
                            // On success the view is only told the address was saved, with no info
                            // text; on refusal it gets the text instead.
                            view.onAddressSaved();
                        } else {
                            view.showMessage(response.getInfo());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        view.showMessage("请求服务器异常");
                    }
                }));
    }
    /**
     * 获取地址
     */
    public void loadAddress() {
        view.showLoading();
        addSubscription(RetrofitHelper.getApi().getReturnGoodsAddress()
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.handleResultTransformer())
                .subscribe(new Action1<InfoAddress>() {
                    @Override
                    public void call(InfoAddress infoAddress) {
                        view.hideLoading();
                        // The address bean is handed over as unwrapped, with no checks here on its
                        // fields.
                        view.showAddress(infoAddress);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        // Only ApiException messages are shown; other failures of the address read
                        // are silent apart from hiding the indicator.
                        if (throwable instanceof ApiException) {
                            view.showMessage(((ApiException) throwable).msg);
                        }
                    }
                }));

    }
    /**
     * 获取审核数据
     */
    public void loadAuditInfo() {
        view.showLoading();
        // Loads the audit data as an EditInfoAddressBean, separately from the return address of
        // loadAddress.
        addSubscription(RetrofitHelper.getApi().getAuditInfo()
                .compose(RxUtil.ioToMainTransformer())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtil.handleResultTransformer())
                .subscribe(new Action1<EditInfoAddressBean>() {
                    @Override
                    public void call(EditInfoAddressBean infoAddress) {
                        view.hideLoading();
                        // The audit data goes to showEditAddress and not showAddress, so the view
                        // keeps the two reads apart.
                        view.showEditAddress(infoAddress);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoading();
                        if (throwable instanceof ApiException) {
                            // As in loadAddress, only ApiException messages reach the view.
                            view.showMessage(((ApiException) throwable).msg);
                        }
                    }
                }));
    }
}
