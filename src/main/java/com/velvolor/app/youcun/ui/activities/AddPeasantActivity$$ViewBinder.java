/*
 * Binds AddPeasantActivity's thirteen views by id into its fields and wires five of them to the
 * activity's onClick. For each clickable view, bind casts it into its field and also stores the
 * found View in the InnerUnbinder. That stored reference lets unbind detach the listener even
 * after the field has been set to null. The unbinder is created first and returned last. unbind
 * clears listeners and fields and may be called only once.
 */
package com.velvolor.app.youcun.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvolor.app.youcun.R;
import com.velvolor.app.youcun.compoent.CommonTitleBar;

public class AddPeasantActivity$$ViewBinder < T extends AddPeasantActivity > 
  implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Every lookup is required. A missing id makes findRequiredView fail with the quoted
    // description, and a view of another type makes castView fail.
    target.commonTitleBar = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'"), R.id.common_title_bar, "field 'commonTitleBar'");
    target.peastantName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.peastant_name, "field 'peastantName'"), R.id.peastant_name, "field 'peastantName'");
    // One View variable is reused for each clickable lookup. Each value is handed to the unbinder
    // before the next lookup overwrites it.
    View view;
    view = (View) finder.findRequiredView(source, R.id.peastant_sex_tv, "field 'peastantSexTv' and method 'onClick'");
    target.peastantSexTv = (TextView) finder.castView(view, R.id.peastant_sex_tv, "field 'peastantSexTv'");
    unbinder.sexView = view;
    // DebouncingOnClickListener passes a click to the activity's onClick through doClick. It drops
    // a further click that arrives before it re-enables itself, so a quick double tap opens one
    // popup or screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.peastantId = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.peastant_id, "field 'peastantId'"), R.id.peastant_id, "field 'peastantId'");
    target.peastantPhoneEd = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.peastant_phone_ed, "field 'peastantPhoneEd'"), R.id.peastant_phone_ed, "field 'peastantPhoneEd'");
    // peasantLeve, peasantAddress, peasantDec and peasantHead follow the same pattern as the sex
    // view: the field is cast, the view is stored, and a listener is set.
    view = (View) finder.findRequiredView(source, R.id.peasant_leve, "field 'peasantLeve' and method 'onClick'");
    target.peasantLeve = (TextView) finder.castView(view, R.id.peasant_leve, "field 'peasantLeve'");
    unbinder.levelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.peasant_address, "field 'peasantAddress' and method 'onClick'");
    target.peasantAddress = (TextView) finder.castView(view, R.id.peasant_address, "field 'peasantAddress'");
    unbinder.addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.peasantAddressDetail = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.peasant_address_detail, "field 'peasantAddressDetail'"), R.id.peasant_address_detail, "field 'peasantAddressDetail'");
    view = (View) finder.findRequiredView(source, R.id.peasant_dec, "field 'peasantDec' and method 'onClick'");
    target.peasantDec = (TextView) finder.castView(view, R.id.peasant_dec, "field 'peasantDec'");
    unbinder.decView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.peasant_head, "field 'peasantHead' and method 'onClick'");
    target.peasantHead = (ImageView) finder.castView(view, R.id.peasant_head, "field 'peasantHead'");
    unbinder.headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.peasantBankName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.peasant_bank_name, "field 'peasantBankName'"), R.id.peasant_bank_name, "field 'peasantBankName'");
    target.peasantBanchName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.peasant_banch_name, "field 'peasantBanchName'"), R.id.peasant_banch_name, "field 'peasantBanchName'");
    target.peasantBankNum = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.peasant_bank_num, "field 'peasantBankNum'"), R.id.peasant_bank_num, "field 'peasantBankNum'");
    return unbinder;
  }

  /** Creates the unbinder that clears the bindings of {@code target}. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds target plus the five clickable views. Those views' anonymous listeners keep referencing
   * target until clearViews removes them.
   */
  protected static class InnerUnbinder<T extends AddPeasantActivity> implements Unbinder {
    View sexView;
    View levelView;
    View addressView;
    View decView;
    View headView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws IllegalStateException because target is null after the first call.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * For each stored view, the listener is removed next to the line that nulls its field.
     * Removing it drops the view's path back to target through the captured listener.
     */
    protected void clearViews(T target) {
      target.commonTitleBar = null;
      target.peastantName = null;
      sexView.setOnClickListener(null);
      target.peastantSexTv = null;
      target.peastantId = null;
      target.peastantPhoneEd = null;
      levelView.setOnClickListener(null);
      target.peasantLeve = null;
      addressView.setOnClickListener(null);
      target.peasantAddress = null;
      target.peasantAddressDetail = null;
      decView.setOnClickListener(null);
      target.peasantDec = null;
      headView.setOnClickListener(null);
      target.peasantHead = null;
      target.peasantBankName = null;
      target.peasantBanchName = null;
      target.peasantBankNum = null;
    }
  }
}
