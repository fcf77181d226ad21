/*
 * Binds GoodsFilterActivity to its layout with ButterKnife. The constructor looks up the search
 * bar, filter tabs, drawer and lists by id and assigns them to the activity's fields. Every tap
 * target is routed to the activity's single onViewClick method. Views that get a listener are also
 * held here so unbind can detach them; unbind clears the activity's fields and listeners and
 * throws if called twice.
 */
package com.jalrero.mg.model.shop.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class GoodsFilterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to reject a second call.
   */
  private GoodsFilterActivity activity;

  /**
   * Each of these holds a view given a click listener, kept for unbind to clear. Five of them
   * (sale-number, sale-price, more, cancel, submit) have no field on the activity.
   */
  private View searchRightView;

  private View filterAllView;

  private View clearView;

  private View filterSaleNumView;

  private View filterSalePriceView;

  private View filterMoreView;

  private View filterCancelView;

  private View filterSubmitView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must be set before
   * this runs.
   */
  @UiThread
  public GoodsFilterActivity_ViewBinding(GoodsFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing id or a view of the wrong class makes construction
   * throw, with the quoted field or method in the message. The shared local view is saved into its
   * private field before each reassignment so unbind can find it.
   */
  @UiThread
  public GoodsFilterActivity_ViewBinding(final GoodsFilterActivity activity, View source) {
    this.activity = activity;

    activity.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    activity.mSearchBarContainer = Utils.findRequiredViewAsType(source, R.id.ll_search_bar_container, "field 'mSearchBarContainer'", LinearLayout.class);
    activity.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_search_bar_right, "field 'mSearBarRightTv' and method 'onViewClick'");
    activity.mSearBarRightTv = Utils.castView(view, R.id.tv_search_bar_right, "field 'mSearBarRightTv'", TextView.class);
    searchRightView = view;
    // Debounced like every listener here; all eight forward to onViewClick, which receives the
    // clicked view so it can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClick(view);
      }
    });
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_filter_all, "field 'mFilterAllTv' and method 'onViewClick'");
    activity.mFilterAllTv = Utils.castView(view, R.id.tv_filter_all, "field 'mFilterAllTv'", TextView.class);
    filterAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClick(view);
      }
    });
    // These text and icon views get no listener; the listeners for sale number and price sit on
    // the ll_filter_salenum and ll_filter_saleprice views bound below.
    activity.mFilterSaleNumTv = Utils.findRequiredViewAsType(source, R.id.tv_filter_salenum, "field 'mFilterSaleNumTv'", TextView.class);
    activity.mFilterSaleNumIv = Utils.findRequiredViewAsType(source, R.id.iv_filter_salenum, "field 'mFilterSaleNumIv'", ImageView.class);
    activity.mFilterPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_filter_price, "field 'mFilterPriceTv'", TextView.class);
    activity.mFilterPriceIv = Utils.findRequiredViewAsType(source, R.id.iv_filter_price, "field 'mFilterPriceIv'", ImageView.class);
    activity.mContentDl = Utils.findRequiredViewAsType(source, R.id.dl_content, "field 'mContentDl'", DrawerLayout.class);
    activity.mFilterContainer = Utils.findRequiredViewAsType(source, R.id.ll_filter_container, "field 'mFilterContainer'", LinearLayout.class);
    activity.mAvaterIv = Utils.findRequiredViewAsType(source, R.id.iv_avater, "field 'mAvaterIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClick'");
    activity.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClick(view);
      }
    });
    activity.mFilterRcy = Utils.findRequiredViewAsType(source, R.id.rcy_filter, "field 'mFilterRcy'", RecyclerView.class);
    // Listener-only binding: the view is kept in a private field here and nowhere on the activity.
    view = Utils.findRequiredView(source, R.id.ll_filter_salenum, "method 'onViewClick'");
    filterSaleNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter_saleprice, "method 'onViewClick'");
    filterSalePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter_more, "method 'onViewClick'");
    filterMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_cancel, "method 'onViewClick'");
    filterCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_submit, "method 'onViewClick'");
    filterSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClick(view);
      }
    });
  }

  /**
   * Clears this.activity before anything else, so a repeat call fails fast with
   * IllegalStateException. CallSuper requires any override to call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsFilterActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Resets only the fields the constructor assigned on the activity.
    activity.mTopBar = null;
    activity.mSearchBarContainer = null;
    activity.mSearchEt = null;
    activity.mSearBarRightTv = null;
    activity.mRecyclerView = null;
    activity.mFilterAllTv = null;
    activity.mFilterSaleNumTv = null;
    activity.mFilterSaleNumIv = null;
    activity.mFilterPriceTv = null;
    activity.mFilterPriceIv = null;
    activity.mContentDl = null;
    activity.mFilterContainer = null;
    activity.mAvaterIv = null;
    activity.ivClear = null;
    activity.mFilterRcy = null;

    // Removing the listeners stops a late tap from calling onViewClick on an activity whose view
    // fields are now null.
    searchRightView.setOnClickListener(null);
    searchRightView = null;
    filterAllView.setOnClickListener(null);
    filterAllView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    filterSaleNumView.setOnClickListener(null);
    filterSaleNumView = null;
    filterSalePriceView.setOnClickListener(null);
    filterSalePriceView = null;
    filterMoreView.setOnClickListener(null);
    filterMoreView = null;
    filterCancelView.setOnClickListener(null);
    filterCancelView = null;
    filterSubmitView.setOnClickListener(null);
    filterSubmitView = null;
  }
}
