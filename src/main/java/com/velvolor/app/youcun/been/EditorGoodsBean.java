/*
 * Serializable selectable entry: an int id and a template name, plus two booleans for whether it
 * is shown and whether it is selected, both false until set.
 */
package com.velvolor.app.youcun.been;

import java.io.Serializable;

public class EditorGoodsBean implements Serializable{

    private static final long serialVersionUID = 1L;

    private int id;
    private String templateName;
    private boolean isShow;// 是否显示
    private boolean isSellected;// 是否选中

    public int getId() {
        return id;
    }

    public String getTemplateName() {
        return templateName;
    }

    public boolean isSellected() {
        return isSellected;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The two flags are independent, so a hidden item can still be marked selected.
     */
    public void setIsSellected(boolean sellected) {
        isSellected = sellected;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }
}
