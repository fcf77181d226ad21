/*
 * Connects ShopCartFragment's view fields and click handling to a given layout root and undoes
 * that on unbind. The constructor looks up each required view by id, casts it to the field's type,
 * and routes the submit button, the select-all icon and the select-all text to onViewClick through
 * debouncing listeners. unbind may be called only once, after which the fragment's view fields are
 * null.
 */
package com.jalrero.mg.model.shop.cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class ShopCartFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private ShopCartFragment target;

  /**
   * Kept so that unbind can detach the click listeners from the three clickable views.
   */
  private View submitView;
  private View allSelectView;
  private View allSelectTextView;

  @UiThread
  public ShopCartFragment_ViewBinding(final ShopCartFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent from source, and the quoted text names the
    // field in the message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.mCartRcy = Utils.findRequiredViewAsType(source, R.id.rcy_cart, "field 'mCartRcy'", RecyclerView.class);
    target.mCartClosedRcy = Utils.findRequiredViewAsType(source, R.id.rcy_cart_closed, "field 'mCartClosedRcy'", RecyclerView.class);
    target.mCartClosedTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_closed_title, "field 'mCartClosedTitleTv'", TextView.class);
    View view;
    // The submit button is both a field and a click target, so it is looked up as a View first and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mSubmitTv' and method 'onViewClick'");
    target.mSubmitTv = Utils.castView(view, R.id.tv_submit, "field 'mSubmitTv'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_all_sellect, "field 'mAllSellectIv' and method 'onViewClick'");
    target.mAllSellectIv = Utils.castView(view, R.id.iv_all_sellect, "field 'mAllSellectIv'", ImageView.class);
    allSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mBtmOperateContainer = Utils.findRequiredView(source, R.id.ll_btm_operat_container, "field 'mBtmOperateContainer'");
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTotalPriceTv'", TextView.class);
    target.mTotalTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_total_title, "field 'mTotalTitleTv'", TextView.class);
    // The select-all text has no field in the fragment; it is only a click target for onViewClick.
    view = Utils.findRequiredView(source, R.id.tv_all_sellect, "method 'onViewClick'");
    allSelectTextView = view;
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
    ShopCartFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mCartRcy = null;
    target.mCartClosedRcy = null;
    target.mCartClosedTitleTv = null;
    target.mSubmitTv = null;
    target.mAllSellectIv = null;
    target.mBtmOperateContainer = null;
    target.mTotalPriceTv = null;
    target.mTotalTitleTv = null;

    // Listeners are detached so that the views no longer call into the fragment after unbind.
    submitView.setOnClickListener(null);
    submitView = null;
    allSelectView.setOnClickListener(null);
    allSelectView = null;
    allSelectTextView.setOnClickListener(null);
    allSelectTextView = null;
  }
}
