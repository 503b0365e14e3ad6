/*
 * Shows a layout with a title bar, a text view and three edit fields, and wires the title bar.
 * Back closes the screen and the right action opens AddPeasantActivity. No presenter is created,
 * and nothing in this class reads the edit fields.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.mvp.base.BasePresenter;

/**
 * 编辑农产品
 */

public class EditPeasantProductActivity extends MvpActivity {

    /**
     * The fields stay package-private because the binder in the same package assigns them
     * directly.
     */
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.peastant_name)
    TextView peastantName;
    @BindView(R.id.peastant_produce_name)
    EditText peastantProduceName;
    @BindView(R.id.peastant_produce_num)
    EditText peastantProduceNum;
    @BindView(R.id.peastant_produce_price)
    EditText peastantProducePrice;

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means this screen runs without a presenter.
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yc_edit_peasant_product_activity);
        // Binding must follow setContentView so the ids can be found. The unbinder is kept in the
        // inherited field for later release.
        unbinder = ButterKnife.bind(this);
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {

            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {
                Intent intent = new Intent(EditPeasantProductActivity.this, AddPeasantActivity.class);
                startActivity(intent);
            }
        });
    }
}
