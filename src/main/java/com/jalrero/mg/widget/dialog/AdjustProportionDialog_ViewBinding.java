/*
 * Wires five of the dialog's views into its fields and routes clicks on four views to onClickView,
 * using the same ids as the annotations there. unbind undoes all of it and can succeed only once.
 */
package com.jalrero.mg.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.mg.R;

/**
 * Binds the dialog's fields and click handlers. It keeps each clickable view so unbind() can detach its
 * listener later.
 */
public class AdjustProportionDialog_ViewBinding implements Unbinder {
  private AdjustProportionDialog target;

  private View defaultLayout;

  private View customLayout;

  private View confirmView;

  private View closeView;

  /**
   * Each findRequired call throws if source lacks the id or the view has the wrong type. The
   * quoted string names the field or method in that error.
   */
  @UiThread
  public AdjustProportionDialog_ViewBinding(final AdjustProportionDialog target, View source) {
    this.target = target;

    View view;
    target.defaultIv = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'defaultIv'", ImageView.class);
    target.defaultTv = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'defaultTv'", TextView.class);
    target.radioTv = Utils.findRequiredViewAsType(source, R.id.tv_radio, "field 'radioTv'", TextView.class);
    target.inputRadioEt = Utils.findRequiredViewAsType(source, R.id.et_input_radio, "field 'inputRadioEt'", EditText.class);
    target.customIv = Utils.findRequiredViewAsType(source, R.id.iv_custom, "field 'customIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_default, "method 'onClickView'");
    defaultLayout = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the earlier one has
    // been released for the next frame, so a quick double tap calls onClickView only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_custom, "method 'onClickView'");
    customLayout = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClickView'");
    confirmView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickView'");
    closeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled first, so a second unbind call
    // reaches the throw above.
    AdjustProportionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.defaultIv = null;
    target.defaultTv = null;
    target.radioTv = null;
    target.inputRadioEt = null;
    target.customIv = null;

    // Clearing the listeners stops the views from keeping the dialog reachable through the
    // anonymous classes.
    defaultLayout.setOnClickListener(null);
    defaultLayout = null;
    customLayout.setOnClickListener(null);
    customLayout = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
