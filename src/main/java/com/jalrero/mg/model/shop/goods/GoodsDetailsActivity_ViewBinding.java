/*
 * Wires GoodsDetailsActivity to its layout with ButterKnife. The constructor looks up each view by
 * resource id and stores it in a field of the activity. Tappable views get a listener that
 * forwards to the activity's onClickView, or to onViewLongClick for the goods name. Each view that
 * receives a listener is also kept in a private field here, so unbind can detach it later. The
 * activity's content view must already be set before construction, and unbind may run only once;
 * it clears the activity's view fields and then removes every listener installed here.
 */
package com.jalrero.mg.model.shop.goods;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.jalrero.mg.R;
import com.jalrero.mg.widget.banner.GoodsDetailBanner;
import com.nex3z.flowlayout.FlowLayout;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind treats a null value as a second call and
   * throws.
   */
  private GoodsDetailsActivity activity;

  /**
   * Each of these View fields holds a view that got a listener in the constructor and is kept only
   * so unbind can remove that listener. The collect, service, edit-share and agency price adjust
   * ones have no matching field on the activity.
   */
  private View flContainerView;

  private View goodsNameView;

  private View goodsDescView;

  private View buyReadView;

  private View cartContainerView;

  private View skuSelectedContainerView;

  private View checkMoreGoodsView;

  private View agencyAddView;

  private View activityContainerView;

  private View activityTitleView;

  private View fullReductionContainerView;

  private View buyView;

  private View joinCartView;

  private View warehouseContainerView;

  private View warehouseEditShareView;

  private View collectContainerView;

  private View serviceContainerView;

  private View editShareView;

  private View agencyPriceAdjustView;

  /**
   * Binds against the window's decor view, so the lookups only find views after the activity has
   * set its content view; called earlier, the first required lookup fails.
   */
  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. If an id is missing from source, or the view is not of the requested
   * class, ButterKnife throws and the quoted description names the field or method that needed it.
   * A layout change that drops an id therefore breaks binding here rather than later with a null
   * field.
   */
  @UiThread
  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity activity, View source) {
    this.activity = activity;

    // Top bar and banner are cast to their library types during the lookup, so a view of another
    // class in the layout makes binding fail at this point.
    activity.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    activity.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", GoodsDetailBanner.class);
    // One local is reused for every view that also gets a listener. Each such view is copied into
    // its private field before the local is reassigned; otherwise unbind would lose the reference
    // it needs to detach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.fl_container, "field 'containerFl' and method 'onClickView'");
    activity.containerFl = Utils.castView(view, R.id.fl_container, "field 'containerFl'", FrameLayout.class);
    flContainerView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the one
    // just handled, so a quick double tap reaches onClickView once. The same listener type is used
    // for every click binding below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All click targets share onClickView, so the activity receives the clicked view and has
        // to tell the targets apart, for instance by id.
        activity.onClickView(view);
      }
    });
    activity.containerLl = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'containerLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_goods_name, "field 'mGoodsNameTv' and method 'onViewLongClick'");
    activity.mGoodsNameTv = Utils.castView(view, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
    goodsNameView = view;
    // The long press uses a plain listener with no debouncing. The boolean from onViewLongClick
    // goes back to Android: true marks the press consumed, false lets normal long-press handling
    // continue.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        return activity.onViewLongClick(view);
      }
    });
    // These display-only views get no listener and no private field; unbind only has to reset them
    // on the activity.
    activity.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mGoodsPriceTv'", TextView.class);
    activity.mGoodsSubPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_original_price, "field 'mGoodsSubPriceTv'", TextView.class);
    activity.mGoodsWarehouseTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_warehouse, "field 'mGoodsWarehouseTv'", TextView.class);
    activity.mCollectIv = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mCollectIv'", ImageView.class);
    activity.mSkuSelectedTv = Utils.findRequiredViewAsType(source, R.id.tv_select_sku, "field 'mSkuSelectedTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goods_desc, "field 'mGoodsDescTv' and method 'onClickView'");
    activity.mGoodsDescTv = Utils.castView(view, R.id.tv_goods_desc, "field 'mGoodsDescTv'", TextView.class);
    goodsDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClickView(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_buy, "field 'mBuyReadTv' and method 'onClickView'");
    activity.mBuyReadTv = Utils.castView(view, R.id.tv_read_buy, "field 'mBuyReadTv'", TextView.class);
    buyReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClickView(view);
      }
    });
    // Stored as a plain View with no castView, so any layout class for this id is accepted. The
    // same holds for the other container fields assigned directly from the lookup below.
    view = Utils.findRequiredView(source, R.id.ll_cart_container, "field 'mShopCartLl' and method 'onClickView'");
    activity.mShopCartLl = view;
    cartContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClickView(view);
      }
    });
    activity.mGoodsClosedDesTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_closed_des, "field 'mGoodsClosedDesTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sku_selected_container, "field 'mSkuSelectedContainerV' and method 'onClickView'");
    activity.mSkuSelectedContainerV = view;
    skuSelectedContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClickView(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_more_goods, "field 'mCheckMoreGoodsTv' and method 'onClickView'");
    activity.mCheckMoreGoodsTv = Utils.castView(view, R.id.tv_check_more_goods, "field 'mCheckMoreGoodsTv'", TextView.class);
    checkMoreGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClickView(view);
      }
    });
    // Bound with no listener and no type check; only its presence in the layout is enforced.
    activity.mAgencyContainerV = Utils.findRequiredView(source, R.id.fl_agency_container, "field 'mAgencyContainerV'");
    view = Utils.findRequiredView(source, R.id.btn_agency_add, "field 'mAgencyAddBtn' and method 'onClickView'");
    activity.mAgencyAddBtn = Utils.castView(view, R.id.btn_agency_add, "field 'mAgencyAddBtn'", Button.class);
    agencyAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClickView(view);
      }
    });
    activity.mAgencyPriceContainerV = Utils.findRequiredView(source, R.id.ll_agency_price_container, "field 'mAgencyPriceContainerV'");
    activity.mAgencyPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_agency_price, "field 'mAgencyPriceTv'", TextView.class);
    activity.mPromotionLl = Utils.findRequiredView(source, R.id.ll_promotion, "field 'mPromotionLl'");
    activity.fraTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_fra_title, "field 'fraTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_activity_conatiner, "field 'activityConatinerLl' and method 'onClickView'");
    activity.activityConatinerLl = view;
    activityContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClickView(view);
      }
    });
    activity.activityType = Utils.findRequiredViewAsType(source, R.id.tv_activity_type, "field 'activityType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_title, "field 'activityTitle' and method 'onClickView'");
    activity.activityTitle = Utils.castView(view, R.id.tv_activity_title, "field 'activityTitle'", TextView.class);
    activityTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClickView(view);
      }
    });
    activity.activityTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'activityTimeTv'", TextView.class);
    // The full-reduction container is clickable, while the fullReductionView bound just after it
    // is not.
    view = Utils.findRequiredView(source, R.id.ll_full_reduction, "field 'fullReductionLl' and method 'onClickView'");
    activity.fullReductionLl = view;
    fullReductionContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClickView(view);
      }
    });
    activity.fullReductionView = Utils.findRequiredView(source, R.id.view_full_reduction, "field 'fullReductionView'");
    activity.labelContainerFl = Utils.findRequiredViewAsType(source, R.id.fl_label_container, "field 'labelContainerFl'", FlowLayout.class);
    activity.lableContainerLl = Utils.findRequiredView(source, R.id.ll_lable_container, "field 'lableContainerLl'");
    activity.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    activity.restrictionTv = Utils.findRequiredViewAsType(source, R.id.tv_restriction, "field 'restrictionTv'", TextView.class);
    // The app bar and the remaining status and label views are bound for the activity's use only
    // and carry no listener.
    activity.scrollAl = Utils.findRequiredViewAsType(source, R.id.al_scroll, "field 'scrollAl'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_to_buy, "field 'buyTv' and method 'onClickView'");
    activity.buyTv = Utils.castView(view, R.id.tv_to_buy, "field 'buyTv'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClickView(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_cart, "field 'joinCartTv' and method 'onClickView'");
    activity.joinCartTv = Utils.castView(view, R.id.tv_join_cart, "field 'joinCartTv'", TextView.class);
    joinCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClickView(view);
      }
    });
    // Like the cart container, the warehouse container is stored uncast and also forwards taps to
    // onClickView.
    view = Utils.findRequiredView(source, R.id.ll_warehouse, "field 'warehouseContainerV' and method 'onClickView'");
    activity.warehouseContainerV = view;
    warehouseContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClickView(view);
      }
    });
    activity.warehouseNumTv = Utils.findRequiredViewAsType(source, R.id.tv_warehouse_num, "field 'warehouseNumTv'", TextView.class);
    activity.warehouseV = Utils.findRequiredView(source, R.id.view_warehouse, "field 'warehouseV'");
    view = Utils.findRequiredView(source, R.id.tv_warehouse_edit_share, "field 'warehouseEditShareTv' and method 'onClickView'");
    activity.warehouseEditShareTv = Utils.castView(view, R.id.tv_warehouse_edit_share, "field 'warehouseEditShareTv'", TextView.class);
    warehouseEditShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClickView(view);
      }
    });
    // From here on the views get only a listener. No activity field receives them, so after
    // binding they are reachable only through the private fields here.
    view = Utils.findRequiredView(source, R.id.ll_collect_container, "method 'onClickView'");
    collectContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClickView(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service_container, "method 'onClickView'");
    serviceContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClickView(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_share, "method 'onClickView'");
    editShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClickView(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agency_price_adjust, "method 'onClickView'");
    agencyPriceAdjustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClickView(view);
      }
    });
  }

  /**
   * Clears the activity reference first, so a second call throws instead of running again. It then
   * resets every view field it set on the activity and detaches each listener, which drops the
   * listener objects that hold the activity. Marked CallSuper, so an overriding unbind must call
   * this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the field is nulled, so the rest of unbind still has the activity
    // to reset.
    GoodsDetailsActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Only fields the constructor filled are reset; views bound solely for a listener have no
    // activity field to clear.
    activity.mTopBar = null;
    activity.banner = null;
    activity.containerFl = null;
    activity.containerLl = null;
    activity.mGoodsNameTv = null;
    activity.mGoodsPriceTv = null;
    activity.mGoodsSubPriceTv = null;
    activity.mGoodsWarehouseTv = null;
    activity.mCollectIv = null;
    activity.mSkuSelectedTv = null;
    activity.mGoodsDescTv = null;
    activity.mBuyReadTv = null;
    activity.mShopCartLl = null;
    activity.mGoodsClosedDesTv = null;
    activity.mSkuSelectedContainerV = null;
    activity.mCheckMoreGoodsTv = null;
    activity.mAgencyContainerV = null;
    activity.mAgencyAddBtn = null;
    activity.mAgencyPriceContainerV = null;
    activity.mAgencyPriceTv = null;
    activity.mPromotionLl = null;
    activity.fraTitleTv = null;
    activity.activityConatinerLl = null;
    activity.activityType = null;
    activity.activityTitle = null;
    activity.activityTimeTv = null;
    activity.fullReductionLl = null;
    activity.fullReductionView = null;
    activity.labelContainerFl = null;
    activity.lableContainerLl = null;
    activity.statusBar = null;
    activity.restrictionTv = null;
    activity.scrollAl = null;
    activity.buyTv = null;
    activity.joinCartTv = null;
    activity.warehouseContainerV = null;
    activity.warehouseNumTv = null;
    activity.warehouseV = null;
    activity.warehouseEditShareTv = null;

    // After its listener is removed, a click arriving after unbind no longer reaches the activity,
    // whose view fields are null by then.
    flContainerView.setOnClickListener(null);
    flContainerView = null;
    // The goods name carried a long-click listener, not a click listener, so that is the one
    // cleared.
    goodsNameView.setOnLongClickListener(null);
    goodsNameView = null;
    goodsDescView.setOnClickListener(null);
    goodsDescView = null;
    buyReadView.setOnClickListener(null);
    buyReadView = null;
    cartContainerView.setOnClickListener(null);
    cartContainerView = null;
    skuSelectedContainerView.setOnClickListener(null);
    skuSelectedContainerView = null;
    checkMoreGoodsView.setOnClickListener(null);
    checkMoreGoodsView = null;
    agencyAddView.setOnClickListener(null);
    agencyAddView = null;
    activityContainerView.setOnClickListener(null);
    activityContainerView = null;
    activityTitleView.setOnClickListener(null);
    activityTitleView = null;
    fullReductionContainerView.setOnClickListener(null);
    fullReductionContainerView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    joinCartView.setOnClickListener(null);
    joinCartView = null;
    warehouseContainerView.setOnClickListener(null);
    warehouseContainerView = null;
    warehouseEditShareView.setOnClickListener(null);
    warehouseEditShareView = null;
    // Listener-only views are cleared the same way, even though no activity field points at them.
    collectContainerView.setOnClickListener(null);
    collectContainerView = null;
    serviceContainerView.setOnClickListener(null);
    serviceContainerView = null;
    editShareView.setOnClickListener(null);
    editShareView = null;
    agencyPriceAdjustView.setOnClickListener(null);
    agencyPriceAdjustView = null;
  }
}
