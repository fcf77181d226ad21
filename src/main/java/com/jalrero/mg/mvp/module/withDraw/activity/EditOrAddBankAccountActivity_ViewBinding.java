/*
 * Wires the bank account form to its views. The constructor looks up each view under the given
 * root, stores it in the activity's fields and attaches click listeners that all forward to
 * onViewClick, which tells the views apart by id. The six clickable views are also kept here so
 * unbind can detach their listeners. unbind clears the activity's view fields and listeners and
 * may run only once per instance; a second call throws.
 */
package com.jalrero.mg.mvp.module.withDraw.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class EditOrAddBankAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as released.
   */
  private EditOrAddBankAccountActivity target;

  /**
   * References to the clickable views, kept only so unbind can remove their listeners.
   */
  private View provinceView;
  private View bankView;
  private View bankSubClearView;
  private View nameClearView;
  private View numClearView;
  private View confirmView;

  @UiThread
  public EditOrAddBankAccountActivity_ViewBinding(EditOrAddBankAccountActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditOrAddBankAccountActivity_ViewBinding(final EditOrAddBankAccountActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view or a view of another type throws at once; the quoted text names the field in
    // that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.provinceTitleTv = Utils.findRequiredViewAsType(source, R.id.province_title, "field 'provinceTitleTv'", TextView.class);
    // This view is both a field and a click target, so it is looked up once and then cast to its
    // field type.
    view = Utils.findRequiredView(source, R.id.tv_select_province, "field 'selectProvinceTv' and method 'onViewClick'");
    target.selectProvinceTv = Utils.castView(view, R.id.tv_select_province, "field 'selectProvinceTv'", TextView.class);
    provinceView = view;
    // The debouncing listener ignores a repeated click that comes before the previous one has been
    // handled, so a quick double tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.bankTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_title, "field 'bankTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_bank, "field 'selectBankTv' and method 'onViewClick'");
    target.selectBankTv = Utils.castView(view, R.id.tv_select_bank, "field 'selectBankTv'", TextView.class);
    bankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.bankSubNameEt = Utils.findRequiredViewAsType(source, R.id.et_bank_sub_name, "field 'bankSubNameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_bank_sub_clear, "field 'bankSubClearIv' and method 'onViewClick'");
    target.bankSubClearIv = Utils.castView(view, R.id.iv_bank_sub_clear, "field 'bankSubClearIv'", ImageView.class);
    bankSubClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.nameTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'nameTitleTv'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_name_clear, "field 'nameClearIv' and method 'onViewClick'");
    target.nameClearIv = Utils.castView(view, R.id.iv_name_clear, "field 'nameClearIv'", ImageView.class);
    nameClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.bankNumTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_num_title, "field 'bankNumTitleTv'", TextView.class);
    target.bankCardNumEt = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'bankCardNumEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_num_clear, "field 'numClearIv' and method 'onViewClick'");
    target.numClearIv = Utils.castView(view, R.id.iv_num_clear, "field 'numClearIv'", ImageView.class);
    numClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The confirm button has no field in the activity, so it is looked up only for its click
    // listener and kept in confirmView.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditOrAddBankAccountActivity target = this.target;
    // Guards against a second call, which would find the target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.provinceTitleTv = null;
    target.selectProvinceTv = null;
    target.bankTitleTv = null;
    target.selectBankTv = null;
    target.bankSubNameEt = null;
    target.bankSubClearIv = null;
    target.nameTitleTv = null;
    target.nameEt = null;
    target.nameClearIv = null;
    target.bankNumTitleTv = null;
    target.bankCardNumEt = null;
    target.numClearIv = null;

    // Removing the listeners drops their reference to the activity, so the views no longer reach
    // it after unbind.
    provinceView.setOnClickListener(null);
    provinceView = null;
    bankView.setOnClickListener(null);
    bankView = null;
    bankSubClearView.setOnClickListener(null);
    bankSubClearView = null;
    nameClearView.setOnClickListener(null);
    nameClearView = null;
    numClearView.setOnClickListener(null);
    numClearView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
