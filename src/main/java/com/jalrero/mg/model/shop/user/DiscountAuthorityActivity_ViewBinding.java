/*
 * Connects each @BindView field of DiscountAuthorityActivity to its view by id, and clears those
 * fields again on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument one searches any root it is given. Every lookup is required, so a missing id or a
 * view of the wrong class makes the constructor throw with the field's name in the message.
 */
package com.jalrero.mg.model.shop.user;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class DiscountAuthorityActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; null means the binding has already been
   * released.
   */
  private DiscountAuthorityActivity target;

  @UiThread
  public DiscountAuthorityActivity_ViewBinding(DiscountAuthorityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountAuthorityActivity_ViewBinding(DiscountAuthorityActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tvTab'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tvMax'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // tvTips, flProgress, cvProgress and cvDate are plain View fields, so for them only the view's
    // presence is checked, not its class.
    target.tvTips = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.flProgress = Utils.findRequiredView(source, R.id.fl_progress, "field 'flProgress'");
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    target.cvProgress = Utils.findRequiredView(source, R.id.cv_progress, "field 'cvProgress'");
    target.cvDate = Utils.findRequiredView(source, R.id.cv_date, "field 'cvDate'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountAuthorityActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Setting every field to null drops the activity's references to the view tree.
    target.mTopBar = null;
    target.tvDes = null;
    target.tvTab = null;
    target.tvProgress = null;
    target.tvMax = null;
    target.progressBar = null;
    target.tvTips = null;
    target.flProgress = null;
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.cvProgress = null;
    target.cvDate = null;
  }
}
