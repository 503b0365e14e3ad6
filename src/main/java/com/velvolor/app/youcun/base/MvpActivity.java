/*
 * The base for screens driven by a presenter. The subclass supplies the presenter through
 * createPresenter, and the presenter's view is detached in onDestroy. The BaseView calls map onto
 * a LoadingDialog and toasts. The class also offers helpers to close the screen directly or after
 * a confirmation dialog.
 */
package com.velvolor.app.youcun.base;

import android.app.Activity;
import android.os.Bundle;

import com.velvolor.app.youcun.mvp.base.BasePresenter;
import com.velvolor.app.youcun.ui.widget.MyAlertDialog;

/**
 * 带 presenter 的界面：onCreate 时创建 presenter，销毁时解除
 */
public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity implements BaseView {

    protected P presenter;
    private LoadingDialog loadingDialog;

    /**
     * This is called before super.onCreate, so the subclass's fields and views are not set up yet
     * when it runs.
     */
    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter exists before the subclass's own onCreate code runs.
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the presenter is detached and before the superclass finishes
        // destroying the activity.
        hideLoading();
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * This shows the same short toast as showMessage; nothing sets errors apart.
     */
    public void showError(String msg) {
        showToast(msg);
    }

    /**
     * 返回：关闭界面
     */
    public void goBack() {
        finish();
    }

    /**
     * 确认后关闭界面，例如“确定要放弃此次编辑吗？”
     */
    public void showConfirmDialog(final Activity activity, String message) {
        // The activity that is finished is the one passed in, which need not be this one.
        MyAlertDialog dialog = new MyAlertDialog(activity);
        dialog.setListener(new MyAlertDialog.DialogOnclick() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                activity.finish();
            }
        });
        // Cancel leaves everything as it is. Confirm finishes the activity. The two strings are
        // the cancel and confirm button labels.
        dialog.showDialog(message, "取消", "确定");
    }
}
