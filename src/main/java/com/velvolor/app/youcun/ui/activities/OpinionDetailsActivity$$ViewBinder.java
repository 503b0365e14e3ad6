/*
 * Connects the nine views of the feedback detail screen to their fields by id and disconnects them
 * on unbind. bind looks up every required view in source, casts it to the field's type and assigns
 * it. The returned InnerUnbinder keeps the target until a single unbind call sets every field back
 * to null.
 */
package com.velvolor.app.youcun.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

// Generated code from Butter Knife. Do not modify!
public class OpinionDetailsActivity$$ViewBinder<T extends com.velvolor.app.youcun.ui.activities.OpinionDetailsActivity> implements ViewBinder<T> {
  /**
   * Any missing view or wrong view type is reported using the field description passed with its
   * id, so a layout without one of these ids cannot bind.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.commonTitleBar = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'"), R.id.common_title_bar, "field 'commonTitleBar'");
    target.timeTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time_tx, "field 'timeTx'"), R.id.time_tx, "field 'timeTx'");
    target.statusTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.status_tx, "field 'statusTx'"), R.id.status_tx, "field 'statusTx'");
    target.contentTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.content_tx, "field 'contentTx'"), R.id.content_tx, "field 'contentTx'");
    // There are two picture lists: rvView for the feedback itself and replyRvView for a reply.
    target.rvView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_view, "field 'rvView'"), R.id.rv_view, "field 'rvView'");
    target.replyContentTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.reply_content_tx, "field 'replyContentTx'"), R.id.reply_content_tx, "field 'replyContentTx'");
    target.replyRvView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.reply_rv_view, "field 'replyRvView'"), R.id.reply_rv_view, "field 'replyRvView'");
    target.replyTimeTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.reply_time_tx, "field 'replyTimeTx'"), R.id.reply_time_tx, "field 'replyTimeTx'");
    target.replyLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.reply_layout, "field 'replyLayout'"), R.id.reply_layout, "field 'replyLayout'");
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass binder can return an unbinder that also clears its own
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.velvolor.app.youcun.ui.activities.OpinionDetailsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The activity reference is released after the fields are cleared; calling again throws
     * because target is already null.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This clears the same nine fields that bind assigns.
     */
    protected void unbind(T target) {
      target.commonTitleBar = null;
      target.timeTx = null;
      target.statusTx = null;
      target.contentTx = null;
      target.rvView = null;
      target.replyContentTx = null;
      target.replyRvView = null;
      target.replyTimeTx = null;
      target.replyLayout = null;
    }
  }
}
