/*
 * Shows the keyword in the top bar and asks createFragment for the hosted list. Subclasses
 * override createFragment to swap in another list, and they still receive the same search-mode
 * arguments.
 */
package com.velvolor.app.youcun.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.BaseActivity;
import com.velvolor.app.youcun.ui.fragments.GoodsFragment;

/**
 * 商品搜索结果：SearchActivity 把关键字放在 titleName 里传来，
 * 本页以搜索模式（searchType=true, searchName=关键字）承载 GoodsFragment。
 * 点返回或关键字栏都关闭本页。
 */
public class SearchGoodsActivity extends BaseActivity implements View.OnClickListener {
    private String titleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_goods_activity);
        titleName = getIntent().getStringExtra("titleName");
        TextView inputTx = (TextView) findViewById(R.id.input_edit);
        inputTx.setText(titleName);
        inputTx.setOnClickListener(this);
        findViewById(R.id.back_layout).setOnClickListener(this);

        // Runs only on first creation. After a recreate, the fragment manager restores the
        // existing fragment with its arguments, and adding another would stack a second list.
        if (savedInstanceState == null) {
            Fragment fragment = createFragment();
            Bundle args = new Bundle();
            args.putBoolean("searchType", true);
            // A missing titleName extra is passed on as a null search name.
            args.putString("searchName", titleName);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    /**
     * 以搜索模式承载的列表
     */
    protected Fragment createFragment() {
        return GoodsFragment.newInstance();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
            // The keyword bar is not editable here; tapping it only finishes this page.
            case R.id.input_edit:
                finish();
                break;
        }
    }
}
