/*
 * Lets the user pick a logistics company and then create an order invoice with it. Tapping
 * goodsTypeRlayout opens LogisticsCompanyListActivity with request code 105. Its result fills
 * goodsTypeButton with the company name and stores the company code, which choiceBt then passes to
 * LogisticsCompanyPresenter. The presenter answers through showMessage and onInvoiceCreated, which
 * return a showErro extra to the caller and close the screen.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.LogisticsCompanyPresenter;
import com.velvolor.app.youcun.mvp.view.LogisticsCompanyView;

public class LogisticsCompanyActivity extends MvpActivity implements LogisticsCompanyView {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.goodsTypeButton)
    TextView goodsTypeButton;
    @BindView(R.id.goodsTypeRlayout)
    RelativeLayout goodsTypeRlayout;
    @BindView(R.id.choiceBt)
    TextView choiceBt;
    /**
     * Stays empty until a list result with a non-empty name arrives, and choiceBt refuses to
     * submit while it is empty.
     */
    private String logisticsCompanyCode;

    private void initTitleBar() {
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
    public void showMessage(String s) {
        // A message of exactly "504" is treated as a server failure: a toast is shown and the
        // screen closes with RESULT_OK and showErro "504". Any other text is only shown as a
        // toast, and the screen stays open.
        if ("504".equals(s)) {
            showToast("服务器异常");
            Intent intentRefresh = new Intent();
            intentRefresh.putExtra("showErro", "504");
            setResult(RESULT_OK, intentRefresh);
            finish();
        } else {
            showToast(s);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * A created invoice closes the screen with RESULT_OK and showErro set to "刷新". The caller
     * must therefore check that extra rather than the result code.
     */
    @Override
    public void onInvoiceCreated(String s) {
        showToast(s);
        Intent intentRefresh = new Intent();
        intentRefresh.putExtra("showErro", "刷新");
        setResult(RESULT_OK, intentRefresh);
        finish();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Built through a protected factory; the choiceBt handler casts presenter back to
        // LogisticsCompanyPresenter.
        return createLogisticsCompanyPresenter();
    }

    protected LogisticsCompanyPresenter createLogisticsCompanyPresenter() {
        return new LogisticsCompanyPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.logistics_company_activity);
        // Binding must happen before initTitleBar and the click listeners, which all use bound
        // views.
        unbinder = ButterKnife.bind(this);
        initTitleBar();
        goodsTypeRlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LogisticsCompanyActivity.this, LogisticsCompanyListActivity.class);
                // Request code 105 must match the case in onActivityResult.
                startActivityForResult(intent, 105);
            }
        });

        choiceBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(logisticsCompanyCode)) {
                    ((LogisticsCompanyPresenter) presenter).createOrderInvoice(logisticsCompanyCode);
                } else {
                    showToast("请选择物流公司");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, which keeps any earlier selection.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 105:
                    if (data.getExtras() != null) {
                        Bundle bundle = data.getExtras();
                        String name = bundle.getString("name");
                        // The code is taken only when a name is present, and the colour change to
                        // app_color_333 marks the button as holding a real choice. A result with a
                        // name but no code leaves logisticsCompanyCode null, which choiceBt treats
                        // as no selection.
                        if (!TextUtils.isEmpty(name)) {
                            goodsTypeButton.setText(name);
                            goodsTypeButton.setTextColor(getResources().getColor(R.color.app_color_333));
                            logisticsCompanyCode = bundle.getString("logisticsCompanyCode");
                        }
                    }
                    break;
            }
        }
    }
}
