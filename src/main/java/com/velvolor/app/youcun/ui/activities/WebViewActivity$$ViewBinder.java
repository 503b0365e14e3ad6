/*
 * Binds WebViewActivity's five fields to their layout views and connects the back and close views
 * to the activity's onClick. bind() looks up each view by id and type-checks it; the two clickable
 * views are also kept in the unbinder. unbind() removes those click listeners and then nulls every
 * field.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.helper.loading.AVLoadingIndicatorView;
import com.velvolor.app.youcun.R;

public class WebViewActivity$$ViewBinder<T extends com.velvolor.app.youcun.ui.activities.WebViewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.webView = finder.castView(finder.findRequiredView(source, R.id.webview_id, "field 'webView'"), R.id.webview_id, "field 'webView'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.ProgressBar, "field 'progressBar'"), R.id.ProgressBar, "field 'progressBar'");
    // The found view is used both for the field and for the listener, and is kept in the unbinder
    // so unbind() can detach its listener.
    View view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    unbinder.backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; each accepted click goes to
    // target.onClick, which tells back from close by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The same view variable is reused for the close view, so the back view is reached later only
    // through unbinder.backView.
    view = finder.findRequiredView(source, R.id.close_layout, "field 'closeLayout' and method 'onClick'");
    target.closeLayout = finder.castView(view, R.id.close_layout, "field 'closeLayout'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.velvolor.app.youcun.ui.activities.WebViewActivity> implements Unbinder {
    private T target;
    View backView;
    View closeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() throws, because the target reference is dropped after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.webView = null;
      target.progressBar = null;
      // Listeners are removed first so the anonymous listeners, which capture the target, no
      // longer hang off the views.
      backView.setOnClickListener(null);
      target.backLayout = null;
      closeView.setOnClickListener(null);
      target.closeLayout = null;
      target.title = null;
    }
  }
}
