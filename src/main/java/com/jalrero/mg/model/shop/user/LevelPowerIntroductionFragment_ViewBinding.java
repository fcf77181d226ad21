/*
 * Finds the fragment's introduction TextView inside the given root view and clears the field on
 * unbind. Binding throws if that view is absent or not a TextView, and calling unbind again
 * throws.
 */
package com.jalrero.mg.model.shop.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.mg.R;

public class LevelPowerIntroductionFragment_ViewBinding implements Unbinder {
  private LevelPowerIntroductionFragment target;

  /**
   * Only a root-view constructor exists, so the caller must pass the fragment's inflated view.
   */
  @UiThread
  public LevelPowerIntroductionFragment_ViewBinding(LevelPowerIntroductionFragment target,
      View source) {
    this.target = target;

    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelPowerIntroductionFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvIntroduction = null;
  }
}
