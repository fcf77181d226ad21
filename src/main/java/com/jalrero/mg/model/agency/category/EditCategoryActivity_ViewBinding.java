/*
 * Binds the edit screen's top bar, name field, logo image and submit button onto the activity, and
 * sends taps on the submit button and the logo area to onViewClick. The logo area gets a listener
 * but no field. unbind clears fields and listeners once and throws on a second call.
 */
package com.jalrero.mg.model.agency.category;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.roundwidget.MUIRoundButton;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class EditCategoryActivity_ViewBinding implements Unbinder {
  private EditCategoryActivity target;

  private View viewSubmit;

  private View viewLogo;

  @UiThread
  public EditCategoryActivity_ViewBinding(EditCategoryActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCategoryActivity_ViewBinding(final EditCategoryActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.mInputNameEt = Utils.findRequiredViewAsType(source, R.id.et_type_name, "field 'mInputNameEt'", EditText.class);
    target.mShowLogo = Utils.findRequiredViewAsType(source, R.id.iv_show_logo, "field 'mShowLogo'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmitBt' and method 'onViewClick'");
    target.mSubmitBt = Utils.castView(view, R.id.btn_submit, "field 'mSubmitBt'", MUIRoundButton.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onViewClick(p_view);
      }
    });
    // Only the click is bound for this id, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.ll_logo, "method 'onViewClick'");
    viewLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onViewClick(p_view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCategoryActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mInputNameEt = null;
    target.mShowLogo = null;
    target.mSubmitBt = null;

    // Removing the listeners drops the views' references to the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewLogo.setOnClickListener(null);
    viewLogo = null;
  }
}
