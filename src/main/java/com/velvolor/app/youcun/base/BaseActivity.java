/*
 * The base activity for every screen. It extends RxAppCompatActivity, so its lifecycle events can
 * be bound to Rx streams, as MainActivity does with bindUntilEvent. It also releases a view
 * binding when destroyed and offers short toasts.
 */
package com.velvolor.app.youcun.base;

import android.widget.Toast;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import butterknife.Unbinder;

/**
 * 所有界面的基类：presenter 以它作为生命周期的提供者
 */
public class BaseActivity extends RxAppCompatActivity {

    /**
     * Subclasses set this when they bind views. onDestroy unbinds it once and then drops it.
     */
    protected Unbinder unbinder;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check lets screens that never bind views skip this step.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
}
