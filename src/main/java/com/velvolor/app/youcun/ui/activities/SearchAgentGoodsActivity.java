/*
 * Keeps the search page's layout, back handling and search-mode arguments, and replaces only the
 * hosted list with SelectedGoodsFragment.
 */
package com.velvolor.app.youcun.ui.activities;

import android.support.v4.app.Fragment;

import com.velvolor.app.youcun.ui.fragments.SelectedGoodsFragment;

/**
 * 分销市场商品（备货单商品）搜索结果：与 SearchGoodsActivity 相同，
 * 以搜索模式（searchType=true, searchName=关键字）承载 SelectedGoodsFragment。
 */
public class SearchAgentGoodsActivity extends SearchGoodsActivity {

    @Override
    protected Fragment createFragment() {
        return SelectedGoodsFragment.newInstance();
    }
}
