/*
 * The fragment counterpart of MvpActivity. The presenter is created in onCreate and detached in
 * onDestroy, after the loading dialog is closed. The BaseView calls become a LoadingDialog and
 * toasts. Both are skipped when the fragment is not attached to an activity.
 */
package com.velvolor.app.youcun.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.velvolor.app.youcun.mvp.base.BasePresenter;

/**
 * 带 presenter 的 Fragment：onCreate 时创建 presenter（子类的 onCreateView 已可使用），销毁时解除
 */
public abstract class MvpFragment<P extends BasePresenter> extends Fragment implements BaseView {

    protected P presenter;
    private LoadingDialog loadingDialog;

    protected abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after the superclass's onCreate, unlike MvpActivity, where the presenter is
        // created before it.
        presenter = createPresenter();
    }

    @Override
    public void onDestroy() {
        hideLoading();
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // With no activity there is nothing to show the dialog in, so a detached fragment does
        // nothing here.
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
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
     * A toast sent while the fragment is detached is dropped without an error.
     */
    public void showToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
