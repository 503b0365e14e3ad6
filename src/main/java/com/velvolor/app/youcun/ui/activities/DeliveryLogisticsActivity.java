/*
 * Second shipping step: the user picks a logistics method from the list DeliverGoodsActivity
 * passed in, enters or scans a tracking number, and submits the quantities chosen on the previous
 * screen. The company row opens a popup whose choice sets logisticsId and logisticsName. The scan
 * row requests camera and storage permission and opens ScanningActivity with request code 111,
 * whose result fills courierEdt. holdTx checks both inputs and shows a confirm dialog; on confirm,
 * sendList is serialised to JSON and handed to DeliveryLogisticsPresenter. onGoodsSent returns
 * RESULT_OK so the previous screen reloads.
 */
package com.velvolor.app.youcun.ui.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.LogisticsWayListBean;
import com.velvolor.app.youcun.been.SendGoodsDetailDto;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.DeliveryLogisticsPresenter;
import com.velvolor.app.youcun.mvp.view.DeliveryLogisticsView;
import com.velvolor.app.youcun.ui.widget.MyAlertDialog;
import com.velvolor.app.youcun.ui.widget.SelectLogisticsPopupWindow;
import com.velvolor.app.youcun.utils.NetUtil;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.List;

import rx.functions.Action1;

/**
 * 选择物流方式 并填写快递单号
 */
public class DeliveryLogisticsActivity extends MvpActivity implements View.OnClickListener, DeliveryLogisticsView {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;

    /**
     * When this is null or empty, tapping the company row only hides the keyboard.
     */
    private List<LogisticsWayListBean> logisticsWayList;

    @BindView(R.id.logistics_company_layout)
    LinearLayout logisticsCompanyLayout;

    @BindView(R.id.logistics_company_tx)
    TextView logisticsCompanyTx;

    @BindView(R.id.courier_edt)
    EditText courierEdt;

    @BindView(R.id.scanning_layout)
    LinearLayout scanningLayout;

    private List<SendGoodsDetailDto> sendList;
    /**
     * logisticsId and logisticsName stay null until a popup choice, and an empty logisticsName
     * blocks submission.
     */
    private String logisticsId;
    private String logisticsName;
    private int orderId;

    RxPermissions permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delivery_logistics_activity);
        ButterKnife.bind(this);
        // Extras come from DeliverGoodsActivity.confirmShipping. Either list is null if its
        // extra is absent, and orderId falls back to 0.
        logisticsWayList = getIntent().getParcelableArrayListExtra("logisticsWayList");
        sendList = getIntent().getParcelableArrayListExtra("sendList");
        orderId = getIntent().getIntExtra("orderId", 0);
        permissions = new RxPermissions(this);
        setupTitleBar();
    }


    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // peekDecorView returns null if the window has no decor yet; in that case there is no
        // keyboard to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void setupTitleBar() {
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //扫描结果回调
        if (requestCode == 111 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString(CodeUtils.RESULT_STRING);
                    // Replaces whatever tracking number was typed before.
                    courierEdt.setText(result);
                } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                    Toast.makeText(DeliveryLogisticsActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logistics_company_layout: //选择物流方式
                hideKeyboard();
                if (logisticsWayList != null && !logisticsWayList.isEmpty()) {
                    SelectLogisticsPopupWindow selectLogisticsPopupWindow = new SelectLogisticsPopupWindow(this, logisticsWayList, logisticsCompanyLayout, new SelectLogisticsPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(String name) {
                            int size = logisticsWayList.size();
                            for (int i = 0; i < size; i++) {
                                // Every entry whose name equals the chosen one is applied, so with
                                // duplicate names the last match sets the id.
                                if (logisticsWayList.get(i).getName().equals(name)) {
                                    logisticsId = logisticsWayList.get(i).getId();
                                    logisticsName = logisticsWayList.get(i).getName();
                                    logisticsCompanyTx.setText(logisticsName);
                                    logisticsCompanyTx.setSelected(true);
                                }
                            }
                        }
                    });
                    selectLogisticsPopupWindow.show();

                }
                break;
            case R.id.scanning_layout: //扫描二维码
                permissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // RxPermissions emits true here only when both permissions are granted. A
                        // refusal does nothing.
                        if (granted) {
                            try {
                                Intent intent = new Intent(DeliveryLogisticsActivity.this, ScanningActivity.class);
                                startActivityForResult(intent, 111);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case R.id.holdTx: //发货
                // Taps for which NetUtil.isFastDoubleClick returns true are dropped before any
                // checks.
                if (!NetUtil.isFastDoubleClick()) {
                    String courierNo = courierEdt.getText().toString().trim();
                    // The method is checked before the tracking number, so with both missing only
                    // the method toast appears.
                    if (TextUtils.isEmpty(logisticsName)) {
                        showToast("请选择物流方式");
                        return;
                    }
                    if (TextUtils.isEmpty(courierNo)) {
                        showToast("请输入或扫描快递单号");
                        return;
                    }
                    confirmDelivery(courierNo);
                }
                break;
        }
    }

    private void confirmDelivery(final String courierNo) {
        final MyAlertDialog myAlertDialog = new MyAlertDialog(this);
        myAlertDialog.showDialog("确定发货?", "取消", "确定");
        myAlertDialog.setListener(new MyAlertDialog.DialogOnclick() {
            // The dialog fires this only on confirm. Gson writes a null sendList as the JSON
            // literal null.
            @Override
            public void onConfirm() {
                //数组构建成json，重新转出数据
                String jsonStr = new Gson().toJson(sendList);
                ((DeliveryLogisticsPresenter) presenter).submitDelivery(orderId, logisticsId, courierNo, logisticsName, jsonStr);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void showMessage(String error) {
        showToast(error);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void onGoodsSent(String message) {
        showToast(message);
        // The empty Intent carries no data; only RESULT_OK matters to DeliverGoodsActivity, which
        // reloads on request code 101.
        setResult(RESULT_OK, new Intent());
        finish();
    }


    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createDeliveryLogisticsPresenter();
    }

    /**
     * Protected, so a subclass can override it to supply a different presenter; createPresenter
     * delegates here.
     */
    protected DeliveryLogisticsPresenter createDeliveryLogisticsPresenter() {
        return new DeliveryLogisticsPresenter(this, this);
    }

}
