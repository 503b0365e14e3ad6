/*
 * Shows a title bar, a pull-to-refresh list filled by SelectPeasantItemAdapter, a select-all row
 * and a confirm view. The back action closes the screen, the right action opens AddPeasantActivity
 * and the confirm view opens AddPeasantProductActivity.
 */
package com.velvolor.app.youcun.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.MvpActivity;
import com.velvolor.app.youcun.compoent.CommonTitleBar;
import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.ui.adapter.SelectPeasantItemAdapter;

public class SelectPeasantActivity extends MvpActivity {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.peasant_list)
    PullToRefreshListView peasantList;
    @BindView(R.id.select_all)
    ImageView selectAll;
    @BindView(R.id.select_all_layout)
    LinearLayout selectAllLayout;
    @BindView(R.id.sure_x)
    TextView sure;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen, so nothing here may use the inherited
        // presenter.
        return null;
    }

    /**
     * Both ids reach this method through the binder's debounced listeners, and the switch acts on
     * the view's id.
     */
    @OnClick({R.id.select_all_layout, R.id.sure_x})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sure_x:
                Intent intent = new Intent(SelectPeasantActivity.this, AddPeasantProductActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yc_select_peasant_activity);
        // Binding must come before the setmListener and setAdapter calls below, which use the
        // bound views. The returned unbinder is stored in the inherited field.
        unbinder = ButterKnife.bind(this);
        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onRightActionClicked() {
                Intent intent = new Intent(SelectPeasantActivity.this, AddPeasantActivity.class);
                startActivity(intent);
            }
        });
        peasantList.setAdapter(new SelectPeasantItemAdapter(SelectPeasantActivity.this, null));

    }
}
