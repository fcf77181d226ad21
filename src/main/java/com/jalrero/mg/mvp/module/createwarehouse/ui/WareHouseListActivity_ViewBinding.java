/*
 * Wires the activity's view fields and its click handler by hand. The constructor looks up each
 * view by id under a root view, stores it on the target, and hooks nine views to
 * target.onClickView through debouncing listeners. Views that receive clicks are also kept in
 * private fields, so unbind can detach their listeners. unbind clears the target's fields and
 * those listeners, and it can succeed only once per binding.
 */
package com.jalrero.mg.mvp.module.createwarehouse.ui;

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

public class WareHouseListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private WareHouseListActivity target;

  private View searchView;

  private View clearView;

  private View filterAllView;

  private View filterSaleNumView;

  private View filterSalePriceView;

  private View filterMoreView;

  private View filterCancelView;

  private View filterSubmitView;

  private View createTipView;

  @UiThread
  public WareHouseListActivity_ViewBinding(WareHouseListActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WareHouseListActivity_ViewBinding(final WareHouseListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has a different type; the
    // quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEt'", EditText.class);
    // The same view serves as the searchTv field and as a click source, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'searchTv' and method 'onClickView'");
    target.searchTv = Utils.castView(view, R.id.tv_search, "field 'searchTv'", TextView.class);
    // Kept only so unbind can remove the click listener later.
    searchView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not start two
    // loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", MUITopBar.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'clearIv' and method 'onClickView'");
    target.clearIv = Utils.castView(view, R.id.iv_clear, "field 'clearIv'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_all, "field 'mFilterAllTv' and method 'onClickView'");
    target.mFilterAllTv = Utils.castView(view, R.id.tv_filter_all, "field 'mFilterAllTv'", TextView.class);
    filterAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mFilterSaleNumTv = Utils.findRequiredViewAsType(source, R.id.tv_filter_salenum, "field 'mFilterSaleNumTv'", TextView.class);
    target.mFilterPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_filter_price, "field 'mFilterPriceTv'", TextView.class);
    target.mFilterSaleNumIv = Utils.findRequiredViewAsType(source, R.id.iv_filter_salenum, "field 'mFilterSaleNumIv'", ImageView.class);
    target.mFilterPriceIv = Utils.findRequiredViewAsType(source, R.id.iv_filter_price, "field 'mFilterPriceIv'", ImageView.class);
    target.mContentDl = Utils.findRequiredViewAsType(source, R.id.dl_content, "field 'mContentDl'", DrawerLayout.class);
    target.mFilterContainer = Utils.findRequiredViewAsType(source, R.id.ll_filter_container, "field 'mFilterContainer'", LinearLayout.class);
    target.mFilterRcy = Utils.findRequiredViewAsType(source, R.id.rcy_filter, "field 'mFilterRcy'", RecyclerView.class);
    // ll_filter_salenum has no matching field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.ll_filter_salenum, "method 'onClickView'");
    filterSaleNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter_saleprice, "method 'onClickView'");
    filterSalePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter_more, "method 'onClickView'");
    filterMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_cancel, "method 'onClickView'");
    filterCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_submit, "method 'onClickView'");
    filterSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_tip, "method 'onClickView'");
    createTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WareHouseListActivity target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity keeps no references to its views after unbinding.
    target.recyclerView = null;
    target.searchEt = null;
    target.searchTv = null;
    target.topBar = null;
    target.clearIv = null;
    target.mFilterAllTv = null;
    target.mFilterSaleNumTv = null;
    target.mFilterPriceTv = null;
    target.mFilterSaleNumIv = null;
    target.mFilterPriceIv = null;
    target.mContentDl = null;
    target.mFilterContainer = null;
    target.mFilterRcy = null;

    // Each listener is detached before the reference is dropped, so the anonymous listeners no
    // longer point at the activity.
    searchView.setOnClickListener(null);
    searchView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    filterAllView.setOnClickListener(null);
    filterAllView = null;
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
    createTipView.setOnClickListener(null);
    createTipView = null;
  }
}
