/*
 * Wires the goods price-adjust activity to its layout. The two-argument constructor looks up each
 * required view under the source root and stores it in the activity's fields. Clicks on the three
 * adjust-type labels, the batch preview button and the submit button all go to the activity's
 * single onViewClick handler. The five clickable views are also kept in this object's own fields,
 * so that unbind can later detach their listeners. Construction must happen after the activity's
 * content view is set, and unbind works once; a second call throws.
 */
package com.jalrero.mg.model.agency.goods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class AgencyGoodsAdjustActivity_ViewBinding implements Unbinder {
  private AgencyGoodsAdjustActivity target;

  private View adjustType01View, adjustType02View, adjustType03View, batchPreviewView,
      submitView;

  @UiThread
  public AgencyGoodsAdjustActivity_ViewBinding(AgencyGoodsAdjustActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgencyGoodsAdjustActivity_ViewBinding(final AgencyGoodsAdjustActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type; the quoted text
    // names the field in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.mGoodsBanner = Utils.findRequiredViewAsType(source, R.id.bga_goods_banner, "field 'mGoodsBanner'", BGABanner.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mOriginalPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_original_price, "field 'mOriginalPriceTv'", TextView.class);
    target.mRecommendPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_recommend_price, "field 'mRecommendPriceTv'", TextView.class);
    target.mSkuPriceAdjustTitleLl = Utils.findRequiredViewAsType(source, R.id.ll_price_adjust_title_container, "field 'mSkuPriceAdjustTitleLl'", LinearLayout.class);
    target.mSkuPriceAdjustContainerLl = Utils.findRequiredViewAsType(source, R.id.ll_sku_price_adjust_container, "field 'mSkuPriceAdjustContainerLl'", LinearLayout.class);

    View view;
    // The type labels need both a field and a listener, so the view is found once untyped, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_adjust_type01, "field 'mAdjustType01' and method 'onViewClick'");
    target.mAdjustType01 = Utils.castView(view, R.id.tv_adjust_type01, "field 'mAdjustType01'", TextView.class);
    adjustType01View = view;
    // DebouncingOnClickListener drops repeat taps until the main thread runs again, so a quick
    // double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_adjust_type02, "field 'mAdjustType02' and method 'onViewClick'");
    target.mAdjustType02 = Utils.castView(view, R.id.tv_adjust_type02, "field 'mAdjustType02'", TextView.class);
    adjustType02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_adjust_type03, "field 'mAdjustType03' and method 'onViewClick'");
    target.mAdjustType03 = Utils.castView(view, R.id.tv_adjust_type03, "field 'mAdjustType03'", TextView.class);
    adjustType03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });

    // The batch preview and submit buttons have no field in the activity; only their click binding
    // and the view reference kept here exist.
    view = Utils.findRequiredView(source, R.id.btn_batch_preview, "method 'onViewClick'");
    batchPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgencyGoodsAdjustActivity target = this.target;
    // Clearing target first makes a second unbind fail at this check instead of partway through
    // the listener removal below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mGoodsBanner = null;
    target.mGoodsNameTv = null;
    target.mOriginalPriceTv = null;
    target.mRecommendPriceTv = null;
    target.mSkuPriceAdjustTitleLl = null;
    target.mSkuPriceAdjustContainerLl = null;
    target.mAdjustType01 = null;
    target.mAdjustType02 = null;
    target.mAdjustType03 = null;

    // Listeners are removed before dropping the references because each anonymous listener holds
    // the activity, and the views could otherwise keep it reachable.
    adjustType01View.setOnClickListener(null);
    adjustType01View = null;
    adjustType02View.setOnClickListener(null);
    adjustType02View = null;
    adjustType03View.setOnClickListener(null);
    adjustType03View = null;
    batchPreviewView.setOnClickListener(null);
    batchPreviewView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
