/*
 * Income overview screen. onCreate binds views, registers on EventBus, wires click handlers, shows
 * loading and asks IncomePresenter to load. The presenter reports back through showIncomeInfo,
 * which stores the IncomeInfo and writes the spendable and withdraw-frozen amounts. The stored
 * info also decides where clicks go, based on bank card count and fund data. Bank-card and cash
 * change events reload the data, and the subscription is dropped in onDestroy.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.IncomeInfo;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.compoent.risenumber.RiseNumberTextView;
import com.velvolor.app.youcun.event.BankNumChangeEvent;
import com.velvolor.app.youcun.event.CashChangeEvent;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.IncomePresenter;
import com.velvolor.app.youcun.mvp.view.InComeMainView;
import com.velvolor.app.youcun.ui.widget.TipsAlertDissmissDialog;
import com.velvolor.app.youcun.utils.AppUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IncomeActivity extends MvpActivity implements View.OnClickListener, InComeMainView {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTiltleBar;

    @BindView(R.id.tixian_income)
    RiseNumberTextView tixianIncome;

    @BindView(R.id.tixian_layout)
    RelativeLayout tianxianLayout;

    @BindView(R.id.yinhangka_layout)
    RelativeLayout yinhangkaLayout;

    @BindView(R.id.cash_withdrawal_freeze_tx)
    TextView cashWithdrawalFreezeTx;

    @BindView(R.id.amount_to_be_settled_layout)
    RelativeLayout amountToBeSettledLayout;

    /**
     * Null until the presenter delivers a non-null result; the click routing checks for that.
     */
    private IncomeInfo incomeInfo;


    private void initListeners() {
        commonTiltleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                IncomeActivity.this.finish();
            }

            @Override
            public void onRightActionClicked() {
                // The title bar's right action opens the detail screen.
                Intent intent = new Intent(IncomeActivity.this, IncomeDeatilActivity.class);
                startActivity(intent);
            }
        });
        tianxianLayout.setOnClickListener(this);
        tixianIncome.setOnClickListener(this);
        yinhangkaLayout.setOnClickListener(this);
        amountToBeSettledLayout.setOnClickListener(this);
    }

    /**
     * The cast holds because createPresenter returns the IncomePresenter from
     * createIncomePresenter; an override returning another type would fail here.
     */
    private void loadIncome() {
        ((IncomePresenter) presenter).loadIncome();
    }

    private void refreshFundViews() {
        // Requires incomeInfo to be non-null. A missing fund leaves the shown amounts as they are.
        if (incomeInfo.getFund() == null) {
            return;
        }
        // Both amounts go through AppUtil.formatMoney before display.
        tixianIncome.setText(AppUtil.formatMoney(incomeInfo.getFund().getExpendableFund()));
        cashWithdrawalFreezeTx.setText(AppUtil.formatMoney(incomeInfo.getFund().getWithdrawFrozenFund()));
    }

    @Override
    public void showIncomeInfo(IncomeInfo incomeInfo) {
        // A null result is ignored, so the previous amounts and stored info stay in place.
        if (incomeInfo != null) {
            this.incomeInfo = incomeInfo;
            refreshFundViews();
        }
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
    public void showLoading() {
        super.showLoading();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Goes through createIncomePresenter so a subclass can supply its own IncomePresenter.
        return createIncomePresenter();
    }

    protected IncomePresenter createIncomePresenter() {
        return new IncomePresenter(this, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tixian_layout:
                // withdrawing needs a bound bank card first
                if (incomeInfo != null && incomeInfo.getCardCount() <= 0) {
                    TipsAlertDissmissDialog dialog = new TipsAlertDissmissDialog(this, new TipsAlertDissmissDialog.DialogOnclick() {
                        @Override
                        public void onDismiss() {
                            Intent intent = new Intent(IncomeActivity.this, AddBankCardActivity.class);
                            startActivity(intent);
                        }
                    });
                    // The prompt asks the user to bind a bank card; opening AddBankCardActivity
                    // happens only when the dialog is dismissed.
                    dialog.show("请先绑定银行卡");
                } else {
                    // With incomeInfo still null, the first test fails and this branch runs but
                    // opens nothing, so withdraw does nothing before the first load.
                    if (incomeInfo != null && incomeInfo.getFund() != null) {
                        startActivity(new Intent(this, WithdrawActivity.class));
                    }
                }
                break;
            case R.id.yinhangka_layout:
                // Before the first load (incomeInfo null) this test fails and the card manager
                // opens rather than the add-card screen.
                if (incomeInfo != null && incomeInfo.getCardCount() <= 0) {
                    startActivity(new Intent(this, AddBankCardActivity.class));

                } else {

                    startActivity(new Intent(this, BankCardManagerActivity.class));
                }

                break;
            case R.id.amount_to_be_settled_layout:
                // Opens without any check on the loaded data.
                startActivity(new Intent(this, AmountToBeSettledActivity.class));
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_income_layout);
        // Binding has to come before initListeners, which uses the bound fields.
        unbinder = ButterKnife.bind(this);
        // Registered before the first load, so change events posted from then on trigger a reload.
        EventBus.getDefault().register(this);
        initListeners();
        showLoading();
        loadIncome();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(BankNumChangeEvent event) {
        // A card change alters the card count, so reloading keeps the click routing current.
        if (event != null) {
            loadIncome();
        }
    }

    @Subscribe
    public void onEvent(CashChangeEvent event) {
        // A cash change alters the amounts, so they are reloaded.
        if (event != null) {
            loadIncome();
        }
    }
}
