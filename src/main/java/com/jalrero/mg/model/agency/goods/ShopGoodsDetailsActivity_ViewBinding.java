/*
 * Binds the views of the goods-details layout to fields of ShopGoodsDetailsActivity, attaches
 * their click and long-click handlers, and removes all of it again in unbind. The constructor
 * looks up each view by id under a source view, casts it to the field's type and writes it into
 * the target. Views that carry a listener are also kept in this object's own fields, so that
 * unbind can detach the listener later. unbind works once per construction: it clears the target's
 * fields, detaches the listeners and nulls the kept views, and a second call throws
 * IllegalStateException.
 */
package com.jalrero.mg.model.agency.goods;

import android.view.View;
import android.widget.FrameLayout;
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

public class ShopGoodsDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value is what marks the bindings as already cleared.
     */
    private ShopGoodsDetailsActivity target;

    /**
     * Views kept here only so unbind can remove the listeners set on them; the target's own fields
     * are cleared separately.
     */
    private View goodsNameView;
    private View readBuyView;
    private View goodsDescView;
    private View addView;
    private View removeView;
    private View putAwayView;
    private View soldoutView;
    private View containerView;
    /**
     * The only reference to the activity-description icon, because it is bound for its click alone
     * and has no field on the target.
     */
    private View activityDecView;

    @UiThread
    public ShopGoodsDetailsActivity_ViewBinding(ShopGoodsDetailsActivity target) {
        // Uses the window's decor view as the lookup root, so an id anywhere in the activity's
        // content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopGoodsDetailsActivity_ViewBinding(final ShopGoodsDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted text names the field in that error.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
        // Looked up as a plain View and cast separately, so the same reference can be stored for
        // unbind and given the long-click listener.
        View view = Utils.findRequiredView(source, R.id.tv_goods_name, "field 'mGoodsNameTv' and method 'onViewLongClick'");
        target.mGoodsNameTv = Utils.castView(view, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
        goodsNameView = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                // Returns the target's boolean unchanged, so onViewLongClick decides whether the
                // long press is consumed.
                return target.onViewLongClick(p0);
            }
        });
        target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mGoodsPriceTv'", TextView.class);
        target.mGoodsSubPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_subprice, "field 'mGoodsSubPriceTv'", TextView.class);
        target.mGoodsWarehouseTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_warehouse, "field 'mGoodsWarehouseTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_goods_desc, "field 'mGoodsDescTv' and method 'onViewClick'");
        target.mGoodsDescTv = Utils.castView(view, R.id.tv_goods_desc, "field 'mGoodsDescTv'", TextView.class);
        goodsDescView = view;
        // A debouncing listener, so a burst of repeated taps on this view does not reach
        // onViewClick several times in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All clickable views here route to the single onViewClick, which must tell them
                // apart by the id of p0.
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_read_buy, "field 'mReadBuyTv' and method 'onViewClick'");
        target.mReadBuyTv = Utils.castView(view, R.id.tv_read_buy, "field 'mReadBuyTv'", TextView.class);
        readBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mSkuStockContainerLl = Utils.findRequiredViewAsType(source, R.id.ll_sku_storge_container, "field 'mSkuStockContainerLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'mAddTv' and method 'onViewClick'");
        target.mAddTv = Utils.castView(view, R.id.tv_add, "field 'mAddTv'", TextView.class);
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remove, "field 'mRemoveTv' and method 'onViewClick'");
        target.mRemoveTv = Utils.castView(view, R.id.tv_remove, "field 'mRemoveTv'", TextView.class);
        removeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_putaway, "field 'mPutAwayTv' and method 'onViewClick'");
        target.mPutAwayTv = Utils.castView(view, R.id.tv_putaway, "field 'mPutAwayTv'", TextView.class);
        putAwayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_soldout, "field 'mSoldoutTv' and method 'onViewClick'");
        target.mSoldoutTv = Utils.castView(view, R.id.tv_soldout, "field 'mSoldoutTv'", TextView.class);
        soldoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Bound as a plain View with no cast, since the target field only needs View methods.
        target.mOperateSeparatorV = Utils.findRequiredView(source, R.id.v_separater, "field 'mOperateSeparatorV'");
        target.mActivityContainerLl = Utils.findRequiredViewAsType(source, R.id.ll_activity_container, "field 'mActivityContainerLl'", LinearLayout.class);
        target.mActivityTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mActivityTitleTv'", TextView.class);
        target.mActivityDescTv = Utils.findRequiredViewAsType(source, R.id.tv_activity_desc, "field 'mActivityDescTv'", TextView.class);
        target.mActivityTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'mActivityTimeTv'", TextView.class);
        target.labelContainerFl = Utils.findRequiredViewAsType(source, R.id.fl_label_container, "field 'labelContainerFl'", FlowLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", GoodsDetailBanner.class);
        view = Utils.findRequiredView(source, R.id.fl_container, "field 'containerFl' and method 'onViewClick'");
        target.containerFl = Utils.castView(view, R.id.fl_container, "field 'containerFl'", FrameLayout.class);
        containerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.containerLl = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'containerLl'", LinearLayout.class);
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.scrollAl = Utils.findRequiredViewAsType(source, R.id.al_scroll, "field 'scrollAl'", AppBarLayout.class);
        // Bound for its click only; the description names the method and no field.
        view = Utils.findRequiredView(source, R.id.iv_activity_dec, "method 'onViewClick'");
        activityDecView = view;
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
        ShopGoodsDetailsActivity target = this.target;
        // Guards against a second unbind or an unbind after the target was released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later call fails on the guard above.
        this.target = null;

        // Nulls every bound field so the activity stops referencing its views once unbound.
        target.mTopBar = null;
        target.mGoodsNameTv = null;
        target.mGoodsPriceTv = null;
        target.mGoodsSubPriceTv = null;
        target.mGoodsWarehouseTv = null;
        target.mGoodsDescTv = null;
        target.mReadBuyTv = null;
        target.mSkuStockContainerLl = null;
        target.mAddTv = null;
        target.mRemoveTv = null;
        target.mPutAwayTv = null;
        target.mSoldoutTv = null;
        target.mOperateSeparatorV = null;
        target.mActivityContainerLl = null;
        target.mActivityTitleTv = null;
        target.mActivityDescTv = null;
        target.mActivityTimeTv = null;
        target.labelContainerFl = null;
        target.banner = null;
        target.containerFl = null;
        target.containerLl = null;
        target.statusBar = null;
        target.scrollAl = null;

        // The anonymous listeners hold the target, so each one is detached before its view
        // reference is dropped.
        goodsNameView.setOnLongClickListener(null);
        goodsNameView = null;
        goodsDescView.setOnClickListener(null);
        goodsDescView = null;
        readBuyView.setOnClickListener(null);
        readBuyView = null;
        addView.setOnClickListener(null);
        addView = null;
        removeView.setOnClickListener(null);
        removeView = null;
        putAwayView.setOnClickListener(null);
        putAwayView = null;
        soldoutView.setOnClickListener(null);
        soldoutView = null;
        containerView.setOnClickListener(null);
        containerView = null;
        activityDecView.setOnClickListener(null);
        activityDecView = null;
    }
}
