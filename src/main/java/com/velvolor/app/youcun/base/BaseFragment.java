/*
 * A fragment base class without a presenter. Rx subscriptions registered through addSubscription
 * are gathered into one CompositeSubscription and cancelled together in onDestroy. A LoadingDialog
 * is created on first use and closed before the subscriptions end. Toasts and the dialog are
 * skipped when the fragment has no activity.
 */
package com.velvolor.app.youcun.base;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import butterknife.Unbinder;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 不带 presenter 的 Fragment 基类
 */
public class BaseFragment extends Fragment {

    protected Unbinder unbinder;
    /**
     * Created by the first addSubscription call; it stays null if nothing is ever added.
     */
    private CompositeSubscription subscriptions;
    private LoadingDialog loadingDialog;

    public void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    @Override
    public void onDestroy() {
        // The dialog is closed first, so a cancelled request cannot leave it on screen.
        hideLoading();
        if (subscriptions != null) {
            // After unsubscribe, a CompositeSubscription cancels anything added to it later right
            // away.
            subscriptions.unsubscribe();
        }
        super.onDestroy();
    }

    public void showLoading() {
        // With no activity there is no window for the dialog, so the call does nothing.
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    public void showToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
