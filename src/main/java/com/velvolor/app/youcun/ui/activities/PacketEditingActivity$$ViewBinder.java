/*
 * Wires the PacketEditingActivity layout into its view fields and clears them again. bind looks up
 * each of sixteen required views in source by resource id, casts it to the field's type and stores
 * it on the target. It then returns an InnerUnbinder that holds the target. Calling unbind on that
 * object nulls the same sixteen fields and drops its own reference, so it can run only once. No
 * click listeners are attached here; the activity sets them itself.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvolor.app.youcun.R;

public class PacketEditingActivity$$ViewBinder<T extends PacketEditingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so it can be returned once every field is filled; if any
    // lookup throws, no unbinder is returned at all.
    InnerUnbinder<T> unbinder = createInnerUnbinder(target);
    // Each line follows the same pattern: findRequiredView fails when the id is absent from
    // source, and the quoted text names the field for that error; castView then fails if the view
    // found is not of the field's type.
    target.icBack = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.ic_back, "field 'icBack'"), R.id.ic_back, "field 'icBack'");
    target.backLayout = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.back_layout, "field 'backLayout'"), R.id.back_layout, "field 'backLayout'");
    target.title = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.groupingTx = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.groupingTx, "field 'groupingTx'"), R.id.groupingTx, "field 'groupingTx'");
    target.cancelLayout = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.cancel_layout, "field 'cancelLayout'"), R.id.cancel_layout, "field 'cancelLayout'");
    target.titleBarView = finder.<RelativeLayout>castView(finder.<View>findRequiredView(source, R.id.titleBar_view, "field 'titleBarView'"), R.id.titleBar_view, "field 'titleBarView'");
    target.topLayout = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.topLayout, "field 'topLayout'"), R.id.topLayout, "field 'topLayout'");
    target.choiceImage = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.all_choice_image, "field 'choiceImage'"), R.id.all_choice_image, "field 'choiceImage'");
    target.agreeBt = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.agreeBt, "field 'agreeBt'"), R.id.agreeBt, "field 'agreeBt'");
    target.bottonLayout = finder.<RelativeLayout>castView(finder.<View>findRequiredView(source, R.id.bottonLayout, "field 'bottonLayout'"), R.id.bottonLayout, "field 'bottonLayout'");
    target.emptyView = finder.<RelativeLayout>castView(finder.<View>findRequiredView(source, R.id.empty_view, "field 'emptyView'"), R.id.empty_view, "field 'emptyView'");
    // The list field is bound to the id order_fragment_whole_listview, so the layout must give
    // that id to a PullToRefreshListView.
    target.listView = finder.<PullToRefreshListView>castView(finder.<View>findRequiredView(source, R.id.order_fragment_whole_listview, "field 'listView'"), R.id.order_fragment_whole_listview, "field 'listView'");
    target.bottonRlayoutOne = finder.<RelativeLayout>castView(finder.<View>findRequiredView(source, R.id.bottonRlayoutOne, "field 'bottonRlayoutOne'"), R.id.bottonRlayoutOne, "field 'bottonRlayoutOne'");
    target.bottonLayoutTwo = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.bottonLayoutTwo, "field 'bottonLayoutTwo'"), R.id.bottonLayoutTwo, "field 'bottonLayoutTwo'");
    target.allChoiceLayout = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.all_choice_layout, "field 'allChoiceLayout'"), R.id.all_choice_layout, "field 'allChoiceLayout'");
    target.choiceBt = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.choiceBt, "field 'choiceBt'"), R.id.choiceBt, "field 'choiceBt'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own unbinder that also clears its
   * extra fields.
   */
  protected InnerUnbinder<T> createInnerUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target between bind and unbind; target becoming null marks the bindings as
   * cleared.
   */
  protected static class InnerUnbinder<T extends PacketEditingActivity> implements Unbinder {
    private T target;
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here instead of nulling the fields of a target that may have
      // been bound again since.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must list the same fields that bind sets; a field left out here keeps its view reachable
     * from the activity after unbind.
     */
    protected void clearFields(T target) {
      target.icBack = null;
      target.backLayout = null;
      target.title = null;
      target.groupingTx = null;
      target.cancelLayout = null;
      target.titleBarView = null;
      target.topLayout = null;
      target.choiceImage = null;
      target.agreeBt = null;
      target.bottonLayout = null;
      target.emptyView = null;
      target.listView = null;
      target.bottonRlayoutOne = null;
      target.bottonLayoutTwo = null;
      target.allChoiceLayout = null;
      target.choiceBt = null;
    }
  }
}
