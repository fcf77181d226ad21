/*
 * Finds the activity's views by id, assigns them to its fields, and routes taps on the question
 * icon through a debouncing listener to onViewClick. unbind clears those fields and detaches the
 * listener, and it can run only once.
 */
package com.jalrero.mg.model.agency.visits;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.tab.MUITabSegment;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class UserCustomerListActivity_ViewBinding implements Unbinder {
  private UserCustomerListActivity target;

  private View questionView;

  @UiThread
  public UserCustomerListActivity_ViewBinding(UserCustomerListActivity target) {
    // The single-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCustomerListActivity_ViewBinding(final UserCustomerListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.tabsegment = Utils.findRequiredViewAsType(source, R.id.tabsegment, "field 'tabsegment'", MUITabSegment.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_goods, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_question, "method 'onViewClick'");
    questionView = view;
    // The debouncing listener ignores a tap that comes right after another, so a quick double tap
    // does not start two loads.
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
    UserCustomerListActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tabsegment = null;
    target.viewpager = null;

    // The view was kept in questionView so its listener, which holds the activity, can be detached
    // here.
    questionView.setOnClickListener(null);
    questionView = null;
  }
}
