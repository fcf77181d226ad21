/*
 * Binds EditOrAddAlipayAccountActivity's annotated fields to views in its layout and sends clicks
 * on the two clear icons and the confirm button to onViewClick. The constructor looks up each view
 * by id and throws if one is missing, naming the field or method in the message. Views that get
 * listeners are kept in fields so unbind can detach them and null the activity's view fields.
 * unbind can run only once.
 */
package com.jalrero.mg.mvp.module.withDraw.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class EditOrAddAlipayAccountActivity_ViewBinding implements Unbinder {
  private EditOrAddAlipayAccountActivity target;

  private View accountClearView;

  private View nameClearView;

  /**
   * The confirm button has no field in the activity, so this is the only reference kept to it.
   */
  private View confirmView;

  @UiThread
  public EditOrAddAlipayAccountActivity_ViewBinding(EditOrAddAlipayAccountActivity target) {
    // Uses the window's decor view as the root when searching for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditOrAddAlipayAccountActivity_ViewBinding(final EditOrAddAlipayAccountActivity target,
      View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.et_alipay_account, "field 'accountEt'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.iv_account_clear, "field 'accountClearIv' and method 'onViewClick'");
    target.accountClearIv = Utils.castView(view, R.id.iv_account_clear, "field 'accountClearIv'", ImageView.class);
    accountClearView = view;
    // DebouncingOnClickListener drops clicks that follow one another too closely, so a double tap on
    // a view fires onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.et_alipay_name, "field 'nameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_name_clear, "field 'nameClearIv' and method 'onViewClick'");
    target.nameClearIv = Utils.castView(view, R.id.iv_name_clear, "field 'nameClearIv'", ImageView.class);
    nameClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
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
    EditOrAddAlipayAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.accountEt = null;
    target.accountClearIv = null;
    target.nameEt = null;
    target.nameClearIv = null;

    // Detaching the listeners releases the anonymous click handlers, each of which holds the
    // activity through the final target parameter.
    accountClearView.setOnClickListener(null);
    accountClearView = null;
    nameClearView.setOnClickListener(null);
    nameClearView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
