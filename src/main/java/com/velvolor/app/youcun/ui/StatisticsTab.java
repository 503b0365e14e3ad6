/*
 * Ties each statistics tab to a tag string resource, an icon drawable, a name string and the
 * Fragment class that shows the tab's page.
 */
package com.velvolor.app.youcun.ui;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.ui.fragments.RevenueStatisticsFragment;
import com.velvolor.app.youcun.ui.fragments.TrafficStatisticsFragment;
import com.velvolor.app.youcun.ui.fragments.TransactionStatisticsFragment;

/**
 * 数据统计的三个 Tab：营收、交易、流量（StatisticsActivity 按 values() 的顺序添加）
 */
public enum StatisticsTab {

    /**
     * Declaration order is the display order, because tabs are added in values() order; reordering
     * these constants reorders the tabs.
     */
    REVENUE(R.string.tab_tag_revenue, R.drawable.e_tab_revenue_selector, R.string.tab_revenue,
            RevenueStatisticsFragment.class),
    TRANSACTION(R.string.tab_tag_transaction, R.drawable.e_tab_transaction_selector, R.string.tab_transaction,
            TransactionStatisticsFragment.class),
    TRAFFIC(R.string.tab_tag_traffic, R.drawable.e_tab_traffic_selector, R.string.tab_traffic,
            TrafficStatisticsFragment.class);

    /**
     * A string resource id, not the tag text, so readers must resolve it through resources.
     */
    private final int tag;
    private final int resIcon;
    private final int resName;
    /**
     * The page's class, not an instance, so each reader decides when to build the page.
     */
    private final Class<?> clz;

    StatisticsTab(int tag, int resIcon, int resName, Class<?> clz) {
        this.tag = tag;
        this.resIcon = resIcon;
        this.resName = resName;
        this.clz = clz;
    }

    public int getTag() {
        return tag;
    }

    public int getResIcon() {
        return resIcon;
    }

    public int getResName() {
        return resName;
    }

    public Class<?> getClz() {
        return clz;
    }
}
