/*
 * Shows the outcome of a withdrawal from intent extras: the amount text, the card text and the
 * server result. Each value is shown only when present, and amounts get the currency unit
 * appended. The finish button returns to the income screen.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.BaseActivity;
import com.velvolor.app.youcun.been.WithdrawsBean;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class WithdrawFinishActivity extends BaseActivity {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTiltleBar;
    @BindView(R.id.tx_finish_button)
    Button button;
    @BindView(R.id.bankinfo_tv)
    TextView info;
    @BindView(R.id.withdrawAmount)
    TextView amount;
    @BindView(R.id.pointsAmount)
    TextView pointsAmount;
    @BindView(R.id.arrivalAmount)
    TextView arrivalAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_cash_finish_layout);
        ButterKnife.bind(this);
        // These keys must match the ones used by the sender: value, bankNameTips and model.
        String amountString = getIntent().getStringExtra("value");
        String bankNameTips = getIntent().getStringExtra("bankNameTips");
        WithdrawsBean model = getIntent().getParcelableExtra("model");
        initListeners();

        if (!TextUtils.isEmpty(amountString)) {
            amount.setText(amountString + "元");
        }

        if (!TextUtils.isEmpty(bankNameTips)) {
            info.setText(bankNameTips);
        }

        // The fee and the amount received come from the result. Without it, those fields keep
        // their layout text.
        if (model != null) {
            pointsAmount.setText(model.getCounterFeeStr() + "元");
            arrivalAmount.setText(model.getActualAmountStr() + "元");
        }

    }

    private void initListeners() {
        commonTiltleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                WithdrawFinishActivity.this.finish();
            }

            @Override
            public void onRightActionClicked() {

            }
        });
        // CLEAR_TOP together with SINGLE_TOP returns to an existing IncomeActivity in the task and
        // closes the screens above it, rather than stacking a new copy.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WithdrawFinishActivity.this, IncomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                WithdrawFinishActivity.this.finish();
            }
        });

    }
}
