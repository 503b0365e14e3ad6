/*
 * Extends BaseView with callbacks for an inventory count and the inventory list. The count is a
 * boxed Integer, so null can be passed.
 */
package com.velvolor.app.youcun.mvp.view;

import com.velvolor.app.youcun.base.BaseView;
import com.velvolor.app.youcun.been.ModifyInventoryBean;

import java.util.List;

public interface ModifyInventoryView extends BaseView {
    void showInventoryCount(Integer count);

    void showInventoryList(List<ModifyInventoryBean> list);

    void showError(String msg);
}
