/*
 * Shows a goods-report screen. onCreate sets the layout, binds the title bar, next-step text and
 * reason container, configures the title bar, and then fills the container with one row per
 * reason. Each row is its own inflated view, and a click on it toggles the selected state of that
 * row's check image. The presenter comes from newPresenter through createPresenter. Loading and
 * message callbacks pass straight to the base activity's loading and toast helpers.
 */
package com.velvolor.app.youcun.ui.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.mvp.presenter.GoodsReportPresenter;
import com.velvolor.app.youcun.mvp.view.GoodsReportView;

import java.util.ArrayList;
import java.util.List;

public class GoodsReportActivity extends MvpActivity implements GoodsReportView {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;

    @BindView(R.id.next_step_Tx)
    TextView nextStepTx;

    @BindView(R.id.report_reason_addlayout)
    LinearLayout addlayout;

    //存储举报理由列表
    private List<String> reasons = new ArrayList<>();

    protected GoodsReportPresenter newPresenter() {
        return new GoodsReportPresenter(this, this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_report_activity);
        // Binding must follow setContentView because the views are looked up in the content just
        // set. initTitleBar and initReasons both use bound fields, so they must run after it.
        ButterKnife.bind(this);

        initTitleBar();

        initReasons();

    }

    /**
     * 初始化所选举报理由列表
     */
    private void initReasons() {
        // Builds twenty labels by appending 0 through 19 to the same prefix, before any row is
        // created.
        for (int i =0;i< 20;i++){
            reasons.add("举报理由"+i);
        }


        int reasons_size = reasons.size();
        for (int i =0;i<reasons_size;i++){
            // Inflating with a null parent drops the layout parameters on the row's root in the
            // XML. The row gets parameters from addlayout when it is added.
            View view = LayoutInflater.from(this).inflate(R.layout.reasons_for_reporting_item,null);
            final LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
            final ImageView choiceImage = (ImageView) view.findViewById(R.id.choice_image);
            TextView reMark_tx = (TextView) view.findViewById(R.id.reason_tx);
            addlayout.addView(view);
            reMark_tx.setText(reasons.get(i));
            // Each listener captures its own row's final choiceImage, so a click flips only that
            // row. The image's selected flag is the only place this screen keeps the choice.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (choiceImage.isSelected()){
                        choiceImage.setSelected(false);

                    }else {
                        choiceImage.setSelected(true);
                    }
                }
            });
        }


    }

    /**
     * 初始化头部标题栏
     */
    private void initTitleBar() {
        commonTitleBar.setText("商品举报");

        // Back on the title bar closes the screen. The right action has no effect.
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

}
