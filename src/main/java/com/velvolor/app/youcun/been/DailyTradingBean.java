/*
 * Pairs a date string with its DataDetilBean figures, plus a selected flag. That flag is the only
 * field with a setter and defaults to false.
 */
package com.velvolor.app.youcun.been;

/**
 * 某日的交易数据；selected 仅供图表标记当前选中
 */
public class DailyTradingBean {

    private String date;
    private DataDetilBean data;
    private boolean selected;

    public String getDate() {
        return date;
    }

    public DataDetilBean getData() {
        return data;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
