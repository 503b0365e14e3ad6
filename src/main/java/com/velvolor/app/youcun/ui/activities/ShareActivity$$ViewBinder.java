/*
 * Binds the two share targets of the share sheet to the activity's weiChat and weiSession fields
 * by resource id, and returns an unbinder that nulls them again. The other clickable views of that
 * screen are looked up by the activity itself.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field in the error thrown when the view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.share_weixin_chat, "field 'weiChat'");
    target.weiChat = finder.castView(view, R.id.share_weixin_chat, "field 'weiChat'");
    view = finder.findRequiredView(source, R.id.share_weixin_session, "field 'weiSession'");
    target.weiSession = finder.castView(view, R.id.share_weixin_session, "field 'weiSession'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ShareActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because the first call clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.weiChat = null;
      target.weiSession = null;
    }
  }
}
