package com.jalrero.mg.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.c.g_2;

import com.jalrero.mg.R;

/**
 * Binds the dialog's fields and click handlers. It keeps each clickable view so a() can detach its
 * listener later.
 */
public class AdjustProportionDialog_ViewBinding implements Unbinder {
  private AdjustProportionDialog target;

  private View defaultLayout;

  private View customLayout;

  private View confirmView;

  private View closeView;

  @UiThread
  public AdjustProportionDialog_ViewBinding(final AdjustProportionDialog target, View source) {
    this.target = target;

    View view;
    target.defaultIv = g_2.f(source, R.id.iv_default, "field 'defaultIv'", ImageView.class);
    target.defaultTv = g_2.f(source, R.id.tv_default, "field 'defaultTv'", TextView.class);
    target.radioTv = g_2.f(source, R.id.tv_radio, "field 'radioTv'", TextView.class);
    target.inputRadioEt = g_2.f(source, R.id.et_input_radio, "field 'inputRadioEt'", EditText.class);
    target.customIv = g_2.f(source, R.id.iv_custom, "field 'customIv'", ImageView.class);
    // All four clickable views forward to the same onClickView, which tells them apart by view id.
    view = g_2.e(source, R.id.ll_default, "method 'onClickView'");
    defaultLayout = view;
    view.setOnClickListener(new butterknife.c.DebouncingClickListener() {
      @Override
      public void a(View p0) {
        target.onClickView(p0);
      }
    });
    view = g_2.e(source, R.id.ll_custom, "method 'onClickView'");
    customLayout = view;
    view.setOnClickListener(new butterknife.c.DebouncingClickListener() {
      @Override
      public void a(View p0) {
        target.onClickView(p0);
      }
    });
    view = g_2.e(source, R.id.tv_confirm, "method 'onClickView'");
    confirmView = view;
    view.setOnClickListener(new butterknife.c.DebouncingClickListener() {
      @Override
      public void a(View p0) {
        target.onClickView(p0);
      }
    });
    view = g_2.e(source, R.id.iv_close, "method 'onClickView'");
    closeView = view;
    view.setOnClickListener(new butterknife.c.DebouncingClickListener() {
      @Override
      public void a(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void a() {
    AdjustProportionDialog target = this.target;
    // A second call throws, so each binding must be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else is released.
    this.target = null;

    target.defaultIv = null;
    target.defaultTv = null;
    target.radioTv = null;
    target.inputRadioEt = null;
    target.customIv = null;

    // Detaching the listeners stops these views from keeping references to the dialog after
    // release.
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
