/*
 * Screen where a refund request is refused with a written reason. onCreate binds the views, reads
 * the RefundOrderDetailBean from the intent and then wires the title bar and submit button, in
 * that order because initView uses the bound fields. On submit, the trimmed reason plus the apply
 * id and version from that bean become a JSON request with isAgree "no", sent through the
 * presenter. The presenter answers through onRefused, which also posts refresh events, or
 * showRefuseError, and either one toasts the message and closes the screen.
 */
package com.velvolor.app.youcun.ui.activities;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.RefundOrderDetailBean;
import com.velvolor.app.youcun.been.RefundReturnBean;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.event.RefreshEvent;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.RefusedRefundPresenter;
import com.velvolor.app.youcun.mvp.view.RefusedRefundView;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.MyLog;

import org.greenrobot.eventbus.EventBus;

public class RefusedRefundActivity extends MvpActivity implements View.OnClickListener, RefusedRefundView {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.order_fragment1_button1)
    TextView orderFragment1Button1;
    @BindView(R.id.botton_layout)
    LinearLayout bottonLayout;
    @BindView(R.id.edit_info)
    EditText editInfo;
    private RefundOrderDetailBean refundOrderDetail;

    private void initView() {
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {

            }
        });
        orderFragment1Button1.setOnClickListener(this);
        // Caps the reason at 2000 characters and applies AppUtil.EmojiFilter to typed input;
        // setFilters replaces any filters the layout declared.
        editInfo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000), new AppUtil.EmojiFilter()});

    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void onRefused(String msg) {
        // A null or empty message does nothing, so the screen stays open with no feedback.
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
            // Four RefreshEvents are posted before finish so subscribers can reload their lists.
            EventBus.getDefault().post(new RefreshEvent(0, 1));
            EventBus.getDefault().post(new RefreshEvent(1, 1));
            EventBus.getDefault().post(new RefreshEvent(2, 1));
            EventBus.getDefault().post(new RefreshEvent(3, 3));
            finish();
        }
    }

    /**
     * Same non-empty rule as onRefused, but it closes without sending refresh events.
     */
    @Override
    public void showRefuseError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
            finish();
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    protected BasePresenter createPresenter() {
        // The cast of presenter in onClick depends on this returning a RefusedRefundPresenter.
        return createRefusedRefundPresenter();
    }

    protected RefusedRefundPresenter createRefusedRefundPresenter() {
        return new RefusedRefundPresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_fragment1_button1:
                // Trimming makes a whitespace-only reason count as empty: "   " becomes "" and
                // takes the toast branch instead of sending a request.
                String trim = editInfo.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    RefundReturnBean refundReturnBean = new RefundReturnBean();
                    refundReturnBean.setReason(trim);
                    // Apply id and version come from the detail bean read in onCreate, so the
                    // request refers to that refund application.
                    refundReturnBean.setRefundApplyId(refundOrderDetail.getRefundApplyId());
                    refundReturnBean.setIsAgree("no");
                    refundReturnBean.setVersion(refundOrderDetail.getVersion());
                    // Gson serializes the bean, and the same JSON string is logged and then passed
                    // to the presenter.
                    String s = new Gson().toJson(refundReturnBean);
                    MyLog.logWarning("myy", "==============" + s);
                    ((RefusedRefundPresenter) presenter).refuseRefund(s);
                } else {
                    // The toast text tells the user the refund reason must not be empty.
                    showToast("退款理由不能为空");
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refused_refund_activity);
        // Binding must follow setContentView so the ids resolve; the returned unbinder is kept for
        // later release.
        unbinder = ButterKnife.bind(this);
        // The extra key must match the one used by whatever started this activity.
        refundOrderDetail = getIntent().getParcelableExtra("RefundOrderDetailBean");
        initView();
    }

}
