/*
 * Finds five views in the activity by id and assigns them to its fields, then wires clicks on
 * tv_search to onClickedView through a debouncing listener. unbind nulls those fields and detaches
 * the listener, and it may run only once.
 */
package com.jalrero.mg.mvp.module.cargolist.requestorder.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class RequestCargoOrderActivity_ViewBinding implements Unbinder {
  private RequestCargoOrderActivity target;

  private View searchView;

  @UiThread
  public RequestCargoOrderActivity_ViewBinding(RequestCargoOrderActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content must be set
    // before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequestCargoOrderActivity_ViewBinding(final RequestCargoOrderActivity target,
      View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", MUITopBar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_goods, "field 'viewPager'", ViewPager.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEt'", EditText.class);
    // The tv_search view is looked up once and serves both as the searchTv field and as the click
    // target, which is why the error text names both.
    View view = Utils.findRequiredView(source, R.id.tv_search, "field 'searchTv' and method 'onClickedView'");
    target.searchTv = Utils.castView(view, R.id.tv_search, "field 'searchTv'", TextView.class);
    // Kept so that unbind can remove the click listener it installs below.
    searchView = view;
    // ButterKnife's debouncing listener drops a rapid repeat click before it reaches doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickedView(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestCargoOrderActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tablayout = null;
    target.viewPager = null;
    target.searchEt = null;
    target.searchTv = null;

    // Removes the listener so the view no longer calls into the unbound activity.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
