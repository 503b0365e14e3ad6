/*
 * Lets the user withdraw their available funds to a chosen bank card. On create it binds the
 * views, registers for events and asks the presenter for withdrawal info. showWithdrawInfo then
 * picks a default card, fills in the available amount and enables the button only when that amount
 * is positive. The card can be changed through the bank card screen, whose result comes back under
 * request code 600. Tapping the button sends the withdrawal through the presenter.
 * showWithdrawResult then opens the finish screen with the amount and card text, posts a
 * CashChangeEvent and closes this screen.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.been.BankInfo;
import com.velvolor.app.youcun.been.WithdrawInfo;
import com.velvolor.app.youcun.been.WithdrawsBean;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.event.CashChangeEvent;
import com.velvolor.app.youcun.mvp.presenter.WithdrawPresenter;
import com.velvolor.app.youcun.mvp.view.WithdrawView;
import com.velvolor.app.youcun.utils.AppUtil;
import com.velvolor.app.youcun.utils.NetUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WithdrawActivity extends MvpActivity implements View.OnClickListener, WithdrawView {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTiltleBar;
    @BindView(R.id.tx_je_edit)
    TextView textView;
    @BindView(R.id.clear_image)
    ImageView clearImage;
    @BindView(R.id.tx_next_button)
    Button button;
    @BindView(R.id.choose_bank_layout)
    LinearLayout choosebankLayout;
    @BindView(R.id.select_bank_tv)
    TextView bankTv;
    @BindView(R.id.ke_tx_tv)
    TextView ableTx;
    @BindView(R.id.income_tx)
    TextView incomeTx;

    /**
     * The card the withdrawal goes to. It is null until the info loads or a card is picked, and
     * while it is null the button tap does nothing.
     */
    BankInfo selectedBank;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_bank_layout:
                Intent intent = new Intent(this, BankCardManagerActivity.class);
                intent.putExtra("selectBank_key", true);
                startActivityForResult(intent, 600);
                break;
            case R.id.clear_image:
                textView.setText("");
                break;
            case R.id.tx_next_button:
                // The tap needs a card, an amount that parses above zero, and a network
                // connection. If any check fails, the tap is ignored without a message. Example:
                // the text "abc" parses to 0 and is rejected.
                if (selectedBank != null && !(parseAmount(textView.getText().toString()) <= 0) && !NetUtil.isNetworkUnavailable()) {
                    ((WithdrawPresenter) presenter).applyWithdraw(selectedBank.getId());
                }
        }
    }

    /**
     * Returns 0 for text that is not a number, including an empty field, so the caller's <= 0
     * check rejects it instead of throwing.
     */
    private float parseAmount(String text) {
        try {
            return Float.valueOf(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The title bar's right action opens the withdrawal record list. The button, the clear icon
     * and the card row all route to onClick.
     */
    private void initListeners() {
        commonTiltleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {
                Intent intent = new Intent(WithdrawActivity.this, WithdrawRecordActivity.class);
                startActivity(intent);
            }
        });
        button.setOnClickListener(this);
        clearImage.setOnClickListener(this);
        choosebankLayout.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_cash_layout);
        ButterKnife.bind(this);
        // Registered before the first load so that a CashChangeEvent is not missed. The matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        initListeners();
        loadWithdrawInfo();
    }

    /**
     * Reloads only for an event carrying amount 1. The CashChangeEvent(0) this screen posts after
     * a withdrawal does not trigger a reload here.
     */
    @Subscribe
    public void onEvent(CashChangeEvent event) {
        if (event != null && event.getAmount() == 1) {
            loadWithdrawInfo();
        }
    }

    private void loadWithdrawInfo() {
        ((WithdrawPresenter) presenter).loadWithdrawInfo();
    }

    /**
     * Returns the first card flagged "y" as default. If none is flagged it returns the first card,
     * and for an empty list it returns null.
     */
    private BankInfo findDefaultBank(WithdrawInfo withdrawInfo) {
        BankInfo selectedBank = null;
        List<BankInfo> list = withdrawInfo.getCardList();
        for (BankInfo info : list) {
            if ("y".equals(info.getIsDefault())) {
                selectedBank = info;
                break;
            }
        }
        if (selectedBank == null && !list.isEmpty()) {
            selectedBank = list.get(0);
        }
        return selectedBank;
    }

    private void showBankInfo(BankInfo bankInfo) {
        if (bankInfo != null) {
            // Shows the bank name followed by the last four characters of the account. Example:
            // account 6222001234567890 displays as "Name(*7890)".
            bankTv.setText(bankInfo.getBankName() + "(*" + bankInfo.getAccount().substring(bankInfo.getAccount().length() - 4, bankInfo.getAccount().length()) + ")");
        }
    }

    @Override
    public void showWithdrawInfo(WithdrawInfo withdrawInfo) {
        if (withdrawInfo != null) {
            selectedBank = findDefaultBank(withdrawInfo);
            showBankInfo(selectedBank);
            // Prefills the amount field with the whole available fund, the same value that is
            // shown as the available total.
            textView.setText("" + AppUtil.formatMoney(withdrawInfo.getFund().getExpendableFund()));
            ableTx.setText("" + AppUtil.formatMoney(withdrawInfo.getFund().getExpendableFund()));

            // A zero or negative fund disables the button, so no withdrawal can start from this
            // screen.
            if (withdrawInfo.getFund().getExpendableFund() <= 0.00) {
                button.setEnabled(false);
            } else {
                button.setEnabled(true);
            }
        }
    }

    @Override
    public void showWithdrawResult(WithdrawsBean withdrawsBean) {
        // Passes the amount and card text exactly as shown on screen, together with the server
        // result, to the finish screen.
        Intent mainIntent = new Intent(this, WithdrawFinishActivity.class);
        mainIntent.putExtra("value", textView.getText().toString());
        mainIntent.putExtra("bankNameTips", bankTv.getText().toString().trim());
        mainIntent.putExtra("model", withdrawsBean);
        startActivity(mainIntent);
        // Tells other subscribers that the balance changed before this screen closes.
        EventBus.getDefault().post(new CashChangeEvent(0));
        WithdrawActivity.this.finish();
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
    protected WithdrawPresenter createPresenter() {
        return new WithdrawPresenter(this, this);
    }

    /**
     * Only an OK result for request 600 replaces the card. Cancelling the picker keeps the
     * previous choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 600:
                    // The picked card comes back as a parcelable stored under "select_info".
                    selectedBank = data.getExtras().getParcelable("select_info");
                    showBankInfo(selectedBank);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
