/*
 * Shows a tabbed statistics screen with one tab per StatisticsTab value, and each tab shows its
 * own fragment. onCreate sets the layout, binds mTabHost and then calls setupTabs, which needs
 * that field to be set already.
 */
package com.velvolor.app.youcun.ui.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.base.BaseActivity;
import com.velvolor.app.youcun.ui.StatisticsTab;

public class StatisticsActivity extends BaseActivity {

    @BindView(android.R.id.tabhost)
    FragmentTabHost mTabHost;

    private void setupTabs() {
        // setup must come before any addTab. The tabs' fragments are placed in the realtabcontent
        // container and managed by this activity's fragment manager.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        mTabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        final StatisticsTab[] tabs = StatisticsTab.values();

        // values() returns the constants in declaration order, so tabs are added in that order and
        // index 0 below is the first declared constant.
        for (final StatisticsTab tab : tabs) {

            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(getString(tab.getTag()));

            View view = LayoutInflater.from(this).inflate(R.layout.tab_item_views, null);

            TextView textView = (TextView) view.findViewById(R.id.textview);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
            imageView.setImageResource(tab.getResIcon());
            textView.setText(getString(tab.getResName()));

            tabSpec.setIndicator(view);
            // FragmentTabHost shows the fragment class passed to addTab; this factory only returns
            // an empty placeholder view.
            tabSpec.setContent(new TabHost.TabContentFactory() {
                @Override
                public View createTabContent(String tag) {
                    return new View(StatisticsActivity.this);
                }
            });
            mTabHost.addTab(tabSpec, tab.getClz(), null);

        }

        //设置所有Tab中的一个为当前的Tab
        mTabHost.setCurrentTab(0);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statistics_activity);
        ButterKnife.bind(this);
        setupTabs();
    }
}
