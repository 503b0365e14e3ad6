/*
 * Base presenter holding a view, a Context and a CompositeSubscription created on first use.
 * Subclasses attach the view, register each Rx subscription through addSubscription, and
 * detachView unsubscribes all of them together.
 */
package com.velvolor.app.youcun.mvp.base;

import android.content.Context;

import com.trello.rxlifecycle.ActivityLifecycleProvider;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter<V> {
    public V view;
    protected Context context;
    private CompositeSubscription subscriptions;

    public BasePresenter(Context context) {
        this.context = context;
    }

    protected ActivityLifecycleProvider getLifecycleProvider() {
        // Returns null when the context is not an ActivityLifecycleProvider, so subclasses that
        // call bindUntilEvent on the result need an RxLifecycle activity.
        if (context == null || !(context instanceof ActivityLifecycleProvider)) {
            return null;
        }
        return (ActivityLifecycleProvider) context;
    }

    public void attachView(V view) {
        this.view = view;
    }

    protected void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }

        subscriptions.add(subscription);
    }

    protected void clearSubscriptions() {
        if (subscriptions != null) {
            // Once unsubscribed, a CompositeSubscription also unsubscribes anything added to it
            // later, and the field is not reset here.
            subscriptions.unsubscribe();
        }
    }

    public void detachView() {
        clearSubscriptions();
    }
}
