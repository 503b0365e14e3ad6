/*
 * Binds the comment-management screen's views and click handlers. bind looks up each required view
 * by id in source, casts it and assigns it to a field on the target activity. It also fetches four
 * layout views and gives each a debouncing click listener that forwards to target.onClick. Those
 * four views are kept on the returned unbinder rather than on the activity, so unbind can detach
 * their listeners. Unbinding nulls the activity's view fields and throws if called a second time.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class CommentManagementActivity$$ViewBinder<T extends CommentManagementActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so the click-target views can be stored on it as
    // they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the id is absent from source, and the quoted description names
    // the field in that error; castView then casts to the field's declared type.
    target.commonTitleBar = finder.castView((View) finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'"), R.id.common_title_bar, "field 'commonTitleBar'");
    target.button1 = finder.castView((View) finder.findRequiredView(source, R.id.button1, "field 'button1'"), R.id.button1, "field 'button1'");
    target.button2 = finder.castView((View) finder.findRequiredView(source, R.id.button2, "field 'button2'"), R.id.button2, "field 'button2'");
    target.button3 = finder.castView((View) finder.findRequiredView(source, R.id.button3, "field 'button3'"), R.id.button3, "field 'button3'");
    target.button4 = finder.castView((View) finder.findRequiredView(source, R.id.button4, "field 'button4'"), R.id.button4, "field 'button4'");
    target.emptyView = finder.castView((View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'"), R.id.empty_view, "field 'emptyView'");
    target.commentListview = finder.castView((View) finder.findRequiredView(source, R.id.comment_listview, "field 'commentListview'"), R.id.comment_listview, "field 'commentListview'");
    // This view is not kept on the activity; it is held only so clearBindings can later remove the
    // listener set below.
    unbinder.layoutBtn1 = (View) finder.findRequiredView(source, R.id.layout_btn1, "method 'onClick'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being handled, so rapid double taps reach onClick once.
    unbinder.layoutBtn1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    unbinder.layoutBtn2 = (View) finder.findRequiredView(source, R.id.layout_btn2, "method 'onClick'");
    unbinder.layoutBtn2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    unbinder.layoutBtn3 = (View) finder.findRequiredView(source, R.id.layout_btn3, "method 'onClick'");
    unbinder.layoutBtn3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    unbinder.layoutBtn4 = (View) finder.findRequiredView(source, R.id.layout_btn4, "method 'onClick'");
    unbinder.layoutBtn4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can return its own InnerUnbinder carrying extra state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CommentManagementActivity> implements Unbinder {
    /**
     * A non-null target marks the bindings as live; unbind sets it to null afterwards.
     */
    private T target;

    View layoutBtn1;

    View layoutBtn2;

    View layoutBtn3;

    View layoutBtn4;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and fails here instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    /**
     * Relies on bind having filled all four layout fields, since each one is dereferenced to
     * remove its listener.
     */
    protected void clearBindings(T target) {
      target.commonTitleBar = null;
      target.button1 = null;
      target.button2 = null;
      target.button3 = null;
      target.button4 = null;
      target.emptyView = null;
      target.commentListview = null;
      layoutBtn1.setOnClickListener(null);
      layoutBtn2.setOnClickListener(null);
      layoutBtn3.setOnClickListener(null);
      layoutBtn4.setOnClickListener(null);
    }
  }
}
