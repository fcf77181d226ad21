/*
 * Connects an OrderSettlementActivity to the views of its layout. The constructor looks up each
 * required id under a source view, stores the results in the activity's fields, and routes clicks
 * on eight of them to the activity's single onViewClick method. Views that carry a click listener
 * are also kept in private fields of this binder so that unbind can later detach them.
 * Construction must happen after the activity's content is in place. unbind may run only once, and
 * after it the activity's view fields are all null.
 */
package com.jalrero.mg.model.shop.order;

import android.view.View;
import android.view.ViewGroup;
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

public class OrderSettlementActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set once in the constructor and nulled first thing in unbind, so a
   * null value means the bindings were already cleared.
   */
  private OrderSettlementActivity target;

  /**
   * Each of these eight fields holds a view that received a click listener, so unbind can remove
   * it. The listeners capture the activity, so a view left with one would keep the activity
   * reachable.
   */
  private View submitTvView;

  private View customInfoView;

  private View selectPayerView;

  private View confirmView;

  private View selectSendTypeView;

  /**
   * The refund-explain, address-selection and pickup-point views are bound only to the click
   * method, so these fields are the only references to them.
   */
  private View refundExplainView;

  private View selectAddressView;

  private View pickupPointView;

  /**
   * Uses the whole window's decor view as the lookup root, so every id in the activity's layout is
   * reachable. Calling it before the content view is set makes the required lookups fail.
   */
  @UiThread
  public OrderSettlementActivity_ViewBinding(OrderSettlementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSettlementActivity_ViewBinding(final OrderSettlementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that message. A layout change that drops an id therefore
    // shows up as a crash at bind time rather than as a later null.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.mAddressContainer = Utils.findRequiredViewAsType(source, R.id.ll_address_container, "field 'mAddressContainer'", ViewGroup.class);
    target.mNamePhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'mNamePhoneTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressTv'", TextView.class);
    target.mGoodsRcy = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mGoodsRcy'", RecyclerView.class);
    target.mActualPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'mActualPriceTv'", TextView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTotalPrice'", TextView.class);
    target.mGoodsCountTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'mGoodsCountTv'", TextView.class);
    // For views that are both a field and a click source, the view is found once, cast into the
    // field, and kept in the local view variable so the listener goes on the same instance. The
    // view variable is reused for each such binding.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mSubmitTv' and method 'onViewClick'");
    target.mSubmitTv = Utils.castView(view, R.id.tv_submit, "field 'mSubmitTv'", TextView.class);
    submitTvView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and it
    // is re-enabled on the main thread. A double tap on submit therefore reaches onViewClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_custom_info_container, "field 'mCustomInfoContainerV' and method 'onViewClick'");
    target.mCustomInfoContainerV = view;
    customInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.recyclerviewExplain = Utils.findRequiredViewAsType(source, R.id.recyclerview_explain, "field 'recyclerviewExplain'", RecyclerView.class);
    // These three containers are kept as plain Views, so a view of any class with these ids
    // satisfies the binding.
    target.priceContainerLl = Utils.findRequiredView(source, R.id.ll_price_container, "field 'priceContainerLl'");
    target.warehouseContainerLl = Utils.findRequiredView(source, R.id.ll_warehouse_container, "field 'warehouseContainerLl'");
    target.settlementContainerLl = Utils.findRequiredView(source, R.id.ll_settlement_container, "field 'settlementContainerLl'");
    target.tvPayerName = Utils.findRequiredViewAsType(source, R.id.tv_payer_name, "field 'tvPayerName'", TextView.class);
    target.tvTaxAnotation = Utils.findRequiredViewAsType(source, R.id.tv_tax_anotation, "field 'tvTaxAnotation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_payer, "field 'llSelectPayer' and method 'onViewClick'");
    target.llSelectPayer = view;
    selectPayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'confirmTv' and method 'onViewClick'");
    target.confirmTv = Utils.castView(view, R.id.tv_confirm, "field 'confirmTv'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
    target.marksEt = Utils.findRequiredViewAsType(source, R.id.et_marks, "field 'marksEt'", EditText.class);
    target.llEditPayer = Utils.findRequiredViewAsType(source, R.id.ll_edit_payer, "field 'llEditPayer'", LinearLayout.class);
    target.tvSendType = Utils.findRequiredViewAsType(source, R.id.tv_send_type, "field 'tvSendType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_send_type, "field 'selectSendTypeLl' and method 'onViewClick'");
    target.selectSendTypeLl = view;
    selectSendTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvPickupName = Utils.findRequiredViewAsType(source, R.id.tv_pickup_name, "field 'tvPickupName'", TextView.class);
    target.pickupPointLl = Utils.findRequiredView(source, R.id.ll_pickup_point, "field 'pickupPointLl'");
    // The pickup address, phone and time fields come from the item_address, item_phone and
    // item_time ids, not from ids named after the fields.
    target.tvPickupAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'tvPickupAddress'", TextView.class);
    target.tvPickupPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'tvPickupPhone'", TextView.class);
    target.tvPickupTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'tvPickupTime'", TextView.class);
    target.pickupPointInfoLl = Utils.findRequiredView(source, R.id.select_pickup_info, "field 'pickupPointInfoLl'");
    // Here only a listener is attached. The activity gets no field for this view, and
    // refundExplainView is what unbind uses to reach it.
    view = Utils.findRequiredView(source, R.id.iv_refund_explain, "method 'onViewClick'");
    refundExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_selecte_address_container, "method 'onViewClick'");
    selectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pickup_point, "method 'onViewClick'");
    pickupPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Order matters. target is cleared before any other work, so a second call fails with
   * IllegalStateException instead of clearing twice. Then the activity's fields are nulled, and
   * then each listener is detached so the views no longer reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderSettlementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mAddressContainer = null;
    target.mNamePhoneTv = null;
    target.mAddressTv = null;
    target.mGoodsRcy = null;
    target.mActualPriceTv = null;
    target.mTotalPrice = null;
    target.mGoodsCountTv = null;
    target.mSubmitTv = null;
    target.mCustomInfoContainerV = null;
    target.recyclerviewExplain = null;
    target.priceContainerLl = null;
    target.warehouseContainerLl = null;
    target.settlementContainerLl = null;
    target.tvPayerName = null;
    target.tvTaxAnotation = null;
    target.llSelectPayer = null;
    target.confirmTv = null;
    target.priceTv = null;
    target.marksEt = null;
    target.llEditPayer = null;
    target.tvSendType = null;
    target.selectSendTypeLl = null;
    target.tvPickupName = null;
    target.pickupPointLl = null;
    target.tvPickupAddress = null;
    target.tvPickupPhone = null;
    target.tvPickupTime = null;
    target.pickupPointInfoLl = null;

    submitTvView.setOnClickListener(null);
    submitTvView = null;
    customInfoView.setOnClickListener(null);
    customInfoView = null;
    selectPayerView.setOnClickListener(null);
    selectPayerView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    selectSendTypeView.setOnClickListener(null);
    selectSendTypeView = null;
    refundExplainView.setOnClickListener(null);
    refundExplainView = null;
    selectAddressView.setOnClickListener(null);
    selectAddressView = null;
    pickupPointView.setOnClickListener(null);
    pickupPointView = null;
  }
}
