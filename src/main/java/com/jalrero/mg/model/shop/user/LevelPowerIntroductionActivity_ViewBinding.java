/*
 * Looks up the top bar, tab segment and pager of LevelPowerIntroductionActivity by id, and sets
 * those fields to null on unbind. Each view must exist and have the declared class, or the
 * constructor throws with the field's name in the message. The single-argument constructor
 * searches from the activity window's decor view.
 */
package com.jalrero.mg.model.shop.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.jalrero.mg.widget.viewpager.ControlScrollViewPager;
import com.gallavo.vmui.widget.tab.MUITabSegment;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class LevelPowerIntroductionActivity_ViewBinding implements Unbinder {
  private LevelPowerIntroductionActivity target;

  @UiThread
  public LevelPowerIntroductionActivity_ViewBinding(LevelPowerIntroductionActivity target) {
    // Passing the decor view makes the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelPowerIntroductionActivity_ViewBinding(LevelPowerIntroductionActivity target,
      View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabsegment, "field 'mTabSegment'", MUITabSegment.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_goods, "field 'mViewPager'", ControlScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelPowerIntroductionActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTopBar = null;
    target.mTabSegment = null;
    target.mViewPager = null;
  }
}
