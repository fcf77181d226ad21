/*
 * Binds the replenish activity's views and click handlers to a view tree, and undoes that binding
 * later. The constructor looks up seven views by id into the activity's fields. It attaches
 * debouncing click listeners to five more views, all of which call the activity's onViewClick, and
 * keeps those five views in fields so that unbind can detach their listeners. unbind is meant to
 * run once, after the constructor. It clears the activity's view fields and the listeners, and a
 * second call throws IllegalStateException.
 */
package com.jalrero.mg.model.agency.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class ShopGoodsReplenishActivity_ViewBinding implements Unbinder {
  private ShopGoodsReplenishActivity target;

  private View viewFirstCategory;

  private View viewSecondCategory;

  private View viewThirdCategory;

  private View viewSearch;

  private View viewCalendar;

  @UiThread
  public ShopGoodsReplenishActivity_ViewBinding(ShopGoodsReplenishActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise the required lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopGoodsReplenishActivity_ViewBinding(final ShopGoodsReplenishActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception when the id is absent or the view has another
    // type; the quoted field name is only used to build that error message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mFirstCateTv = Utils.findRequiredViewAsType(source, R.id.tv_first_category, "field 'mFirstCateTv'", TextView.class);
    target.mSecondCateTv = Utils.findRequiredViewAsType(source, R.id.tv_second_category, "field 'mSecondCateTv'", TextView.class);
    target.mThirdCateTv = Utils.findRequiredViewAsType(source, R.id.tv_third_category, "field 'mThirdCateTv'", TextView.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", EditText.class);
    target.mCategoryContainerV = Utils.findRequiredViewAsType(source, R.id.ll_category_container, "field 'mCategoryContainerV'", LinearLayout.class);
    // All five click views route to the same onViewClick, so that method must tell them apart by
    // the clicked view's id. The debouncing listener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.ll_first_category, "method 'onViewClick'");
    viewFirstCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_second_category, "method 'onViewClick'");
    viewSecondCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_third_category, "method 'onViewClick'");
    viewThirdCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_calendar, "method 'onViewClick'");
    viewCalendar = view;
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
    ShopGoodsReplenishActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else so that any later call fails the check above.
    this.target = null;

    target.mTopBar = null;
    target.mRecyclerView = null;
    target.mFirstCateTv = null;
    target.mSecondCateTv = null;
    target.mThirdCateTv = null;
    target.mSearchEt = null;
    target.mCategoryContainerV = null;

    // Each listener is removed because the anonymous listener holds the activity; leaving it set
    // would keep the activity reachable through the view.
    viewFirstCategory.setOnClickListener(null);
    viewFirstCategory = null;
    viewSecondCategory.setOnClickListener(null);
    viewSecondCategory = null;
    viewThirdCategory.setOnClickListener(null);
    viewThirdCategory = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewCalendar.setOnClickListener(null);
    viewCalendar = null;
  }
}
