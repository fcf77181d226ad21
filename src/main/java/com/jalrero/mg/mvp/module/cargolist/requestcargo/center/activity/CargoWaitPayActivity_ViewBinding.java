/*
 * Connects the views of the wait-to-pay activity's layout to that activity's fields and sends
 * their clicks to its handler, using ButterKnife's helpers. The two-argument constructor looks up
 * each view under a root view, casts it to its field's type, and attaches a debouncing listener to
 * each clickable one. All eight listeners forward to the single onClickView method, which has to
 * tell them apart by view id. The clickable views are also kept in this object, so that unbind can
 * detach their listeners after nulling every field it set on the activity.
 */
package com.jalrero.mg.mvp.module.cargolist.requestcargo.center.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class CargoWaitPayActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared first in unbind; a null value marks the binding as
     * already released.
     */
    private CargoWaitPayActivity target;

    /**
     * Each of these eight fields holds a view that got a click listener. They are kept so unbind
     * can detach the listeners, including on the explain, address-container and pickup-point
     * views, for which the activity has no field.
     */
    private View viewSeleceAddress;
    private View viewCustomInfoContainer;
    private View viewCover;
    private View viewSettlement;
    private View viewSelectSendType;
    private View viewExplain;
    private View viewSelectAddressContainer;
    private View viewPickupPoint;

    @UiThread
    public CargoWaitPayActivity_ViewBinding(CargoWaitPayActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set before this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CargoWaitPayActivity_ViewBinding(final CargoWaitPayActivity target, View source) {
        this.target = target;

        // Each required lookup throws, with the quoted description in its message, if the id is
        // missing from the layout or the view is not of the requested class. A layout change
        // therefore fails here at bind time rather than as a later null pointer.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", MUITopBar.class);
        View view;
        // Looked up untyped first, so the same view can be cast into the typed field and also kept
        // as the click target.
        view = Utils.findRequiredView(source, R.id.tv_selece_address, "field 'seleceAddressTv' and method 'onClickView'");
        target.seleceAddressTv = Utils.castView(view, R.id.tv_selece_address, "field 'seleceAddressTv'", TextView.class);
        viewSeleceAddress = view;
        // The debouncing listener drops a second click that arrives before the previous one has
        // been handled, so a quick double tap calls onClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        // Views without listeners are found directly and are not tracked here, because unbind only
        // needs to null their fields.
        target.hasAddressV = Utils.findRequiredView(source, R.id.ll_has_address, "field 'hasAddressV'");
        target.reciverNameTv = Utils.findRequiredViewAsType(source, R.id.tv_sender_name, "field 'reciverNameTv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_custom_info_container, "field 'customInfoContainerV' and method 'onClickView'");
        target.customInfoContainerV = view;
        viewCustomInfoContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cover, "field 'coverIv' and method 'onClickView'");
        target.coverIv = Utils.castView(view, R.id.iv_cover, "field 'coverIv'", ImageView.class);
        viewCover = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'goodsNameTv'", TextView.class);
        target.skuColorTv = Utils.findRequiredViewAsType(source, R.id.tv_sku_color, "field 'skuColorTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
        target.numberTv = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'numberTv'", TextView.class);
        target.remarkEt = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'remarkEt'", EditText.class);
        target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPriceTv'", TextView.class);
        target.payPriceTv = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'payPriceTv'", TextView.class);
        target.settlementTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_settlement_title, "field 'settlementTitleTv'", TextView.class);
        target.settlementTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_settlement_time, "field 'settlementTimeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_settlement, "field 'settlementV' and method 'onClickView'");
        target.settlementV = view;
        viewSettlement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        target.tvPickupName = Utils.findRequiredViewAsType(source, R.id.tv_pickup_name, "field 'tvPickupName'", TextView.class);
        target.pickupPointLl = Utils.findRequiredView(source, R.id.ll_pickup_point, "field 'pickupPointLl'");
        target.tvPickupAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'tvPickupAddress'", TextView.class);
        target.tvPickupPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'tvPickupPhone'", TextView.class);
        target.tvPickupTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'tvPickupTime'", TextView.class);
        target.pickupPointInfoLl = Utils.findRequiredView(source, R.id.select_pickup_info, "field 'pickupPointInfoLl'");
        target.tvSendType = Utils.findRequiredViewAsType(source, R.id.tv_send_type, "field 'tvSendType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_select_send_type, "field 'selectSendTypeLl' and method 'onClickView'");
        target.selectSendTypeLl = view;
        viewSelectSendType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        // The next three views are bound only for clicks. The activity has no fields for them and
        // sees them only as the view passed to onClickView.
        view = Utils.findRequiredView(source, R.id.tv_explain, "method 'onClickView'");
        viewExplain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_address_container, "method 'onClickView'");
        viewSelectAddressContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pickup_point, "method 'onClickView'");
        viewPickupPoint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets this.target be cleared before the fields are nulled. A second call
        // then finds null and throws instead of touching released views.
        CargoWaitPayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields lets the activity drop its references to the view tree.
        target.topBar = null;
        target.seleceAddressTv = null;
        target.hasAddressV = null;
        target.reciverNameTv = null;
        target.phoneTv = null;
        target.addressTv = null;
        target.customInfoContainerV = null;
        target.coverIv = null;
        target.goodsNameTv = null;
        target.skuColorTv = null;
        target.priceTv = null;
        target.numberTv = null;
        target.remarkEt = null;
        target.totalPriceTv = null;
        target.payPriceTv = null;
        target.settlementTitleTv = null;
        target.settlementTimeTv = null;
        target.settlementV = null;

        target.tvPickupName = null;
        target.pickupPointLl = null;
        target.tvPickupAddress = null;
        target.tvPickupPhone = null;
        target.tvPickupTime = null;
        target.pickupPointInfoLl = null;
        target.tvSendType = null;
        target.selectSendTypeLl = null;

        // Each listener captured target, so removing it cuts the link from the view back to the
        // activity. Nulling the view field afterwards leaves this object holding no views either.
        viewSeleceAddress.setOnClickListener(null);
        viewSeleceAddress = null;
        viewCustomInfoContainer.setOnClickListener(null);
        viewCustomInfoContainer = null;
        viewCover.setOnClickListener(null);
        viewCover = null;
        viewSettlement.setOnClickListener(null);
        viewSettlement = null;
        viewSelectSendType.setOnClickListener(null);
        viewSelectSendType = null;
        viewExplain.setOnClickListener(null);
        viewExplain = null;
        viewSelectAddressContainer.setOnClickListener(null);
        viewSelectAddressContainer = null;
        viewPickupPoint.setOnClickListener(null);
        viewPickupPoint = null;
    }
}
