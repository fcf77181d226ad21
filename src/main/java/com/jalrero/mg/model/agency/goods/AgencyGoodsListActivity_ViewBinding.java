/*
 * Binds the goods list activity's top bar, tab segment, pager and search bar container from its
 * layout, and clears them again on unbind. No click listeners are attached, so unbind only nulls
 * fields.
 */
package com.jalrero.mg.model.agency.goods;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.tab.MUITabSegment;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class AgencyGoodsListActivity_ViewBinding implements Unbinder {
  private AgencyGoodsListActivity target;

  @UiThread
  public AgencyGoodsListActivity_ViewBinding(AgencyGoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgencyGoodsListActivity_ViewBinding(AgencyGoodsListActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.mTabSegemtn = Utils.findRequiredViewAsType(source, R.id.tabsegment, "field 'mTabSegemtn'", MUITabSegment.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_goods, "field 'mViewPager'", ViewPager.class);
    // The container is bound as a plain View, so no type check applies; initView hides it.
    target.searchBarContainerLl = Utils.findRequiredView(source, R.id.ll_search_bar_container, "field 'searchBarContainerLl'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AgencyGoodsListActivity target = this.target;
    // Clearing target before the fields makes the binding single-use: calling unbind again fails
    // at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTabSegemtn = null;
    target.mViewPager = null;
    target.searchBarContainerLl = null;
  }
}
