/*
 * Binds AlbumFragment's fields to the views under a given root and sends taps from eleven views to
 * the fragment's onClickView. Five of those views (clear, sale, not-sale-out, shared and
 * not-share) are also stored as fragment fields; the other six are kept here only for their
 * listeners. The only constructor takes the root view to search, so the caller must supply it.
 * unbind nulls all seventeen fields and removes all eleven listeners, and throws if called a
 * second time.
 */
package com.jalrero.mg.model.shop.album;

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

import com.airbnb.lottie.LottieAnimationView;
import com.jalrero.mg.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.gallavo.vmui.widget.topbar.MUITopBar;

/**
 * Holds the fragment until unbind, which sets it to null to mark the binding as spent.
 */
public class AlbumFragment_ViewBinding implements Unbinder {
    private AlbumFragment target;
    /**
     * These eleven fields hold clickable views only so unbind can clear their listeners.
     */
    private View viewClear;
    private View viewSale;
    private View viewNotSaleOut;
    private View viewShared;
    private View viewNotShare;
    private View viewSearchBarRight;
    private View viewFilterMore;
    private View viewFilterCancel;
    private View viewSwitchLayout;
    private View viewFilterSubmit;
    private View viewFilter;

    @UiThread
    public AlbumFragment_ViewBinding(final AlbumFragment target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
        // ivClear is stored as a plain View with no cast, so the view at this id may be of any
        // type.
        viewClear = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClickView'");
        target.ivClear = viewClear;
        // Like every listener here, this passes the tapped view to onClickView, which tells taps
        // apart by id. The debouncing wrapper drops repeated taps that come in quick succession.
        viewClear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEt'", EditText.class);
        target.mContentDl = Utils.findRequiredViewAsType(source, R.id.dl_content, "field 'mContentDl'", DrawerLayout.class);
        target.llFilterContainer = Utils.findRequiredViewAsType(source, R.id.ll_filter_container, "field 'llFilterContainer'", LinearLayout.class);
        // The view at this id must be of type RefreshLayout, or the lookup throws.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", RefreshLayout.class);
        target.ivListSwitch = Utils.findRequiredViewAsType(source, R.id.iv_list_switch, "field 'ivListSwitch'", ImageView.class);
        // tv_sale is both a field and a click target, so the view is found once and cast to
        // TextView for the field, and the same instance gets the listener.
        viewSale = Utils.findRequiredView(source, R.id.tv_sale, "field 'tvSale' and method 'onClickView'");
        target.tvSale = Utils.castView(viewSale, R.id.tv_sale, "field 'tvSale'", TextView.class);
        viewSale.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.tvSpinner = Utils.findRequiredViewAsType(source, R.id.tv_spinner, "field 'tvSpinner'", TextView.class);
        target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter_album, "field 'llFilter'", LinearLayout.class);
        target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lv_switch, "field 'lottieAnimationView'", LottieAnimationView.class);
        // Same find-then-cast pattern as tv_sale: one lookup feeds both the field and the
        // listener.
        viewNotSaleOut = Utils.findRequiredView(source, R.id.tv_not_sale_out, "field 'tvNotSaleOut' and method 'onClickView'");
        target.tvNotSaleOut = Utils.castView(viewNotSaleOut, R.id.tv_not_sale_out, "field 'tvNotSaleOut'", TextView.class);
        viewNotSaleOut.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // Same find-then-cast pattern, for the shared filter text.
        viewShared = Utils.findRequiredView(source, R.id.tv_shared, "field 'tvShared' and method 'onClickView'");
        target.tvShared = Utils.castView(viewShared, R.id.tv_shared, "field 'tvShared'", TextView.class);
        viewShared.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // Same find-then-cast pattern, for the not-shared filter text.
        viewNotShare = Utils.findRequiredView(source, R.id.tv_not_share, "field 'tvNotShare' and method 'onClickView'");
        target.tvNotShare = Utils.castView(viewNotShare, R.id.tv_not_share, "field 'tvNotShare'", TextView.class);
        viewNotShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // rcy_filter is a second RecyclerView besides recyclerview; each id binds its own field.
        target.mFilterRcy = Utils.findRequiredViewAsType(source, R.id.rcy_filter, "field 'mFilterRcy'", RecyclerView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);

        // This view and the five after it have a click handler but no field in the fragment, so
        // the lookup message names only the method.
        viewSearchBarRight = Utils.findRequiredView(source, R.id.tv_search_bar_right, "method 'onClickView'");
        viewSearchBarRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        viewFilterMore = Utils.findRequiredView(source, R.id.ll_filter_more, "method 'onClickView'");
        viewFilterMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        viewFilterCancel = Utils.findRequiredView(source, R.id.tv_filter_cancel, "method 'onClickView'");
        viewFilterCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        viewSwitchLayout = Utils.findRequiredView(source, R.id.ll_switch_layout, "method 'onClickView'");
        viewSwitchLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        viewFilterSubmit = Utils.findRequiredView(source, R.id.tv_filter_submit, "method 'onClickView'");
        viewFilterSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        viewFilter = Utils.findRequiredView(source, R.id.ll_filter, "method 'onClickView'");
        viewFilter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The binding reads target into a local and nulls the field first, so a second unbind
        // throws before touching any view.
        AlbumFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, every bound view field in the fragment is null, so fragment code that runs
        // later must not use them.
        target.mTopBar = null;
        target.ivClear = null;
        target.recyclerView = null;
        target.searchEt = null;
        target.mContentDl = null;
        target.llFilterContainer = null;
        target.refreshLayout = null;
        target.ivListSwitch = null;
        target.tvSale = null;
        target.tvSpinner = null;
        target.llFilter = null;
        target.lottieAnimationView = null;
        target.tvNotSaleOut = null;
        target.tvShared = null;
        target.tvNotShare = null;
        target.mFilterRcy = null;
        target.ivArrow = null;

        // The listeners capture the fragment, so removing them stops these views from holding a
        // reference to it.
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewSale.setOnClickListener(null);
        viewSale = null;
        viewNotSaleOut.setOnClickListener(null);
        viewNotSaleOut = null;
        viewShared.setOnClickListener(null);
        viewShared = null;
        viewNotShare.setOnClickListener(null);
        viewNotShare = null;
        viewSearchBarRight.setOnClickListener(null);
        viewSearchBarRight = null;
        viewFilterMore.setOnClickListener(null);
        viewFilterMore = null;
        viewFilterCancel.setOnClickListener(null);
        viewFilterCancel = null;
        viewSwitchLayout.setOnClickListener(null);
        viewSwitchLayout = null;
        viewFilterSubmit.setOnClickListener(null);
        viewFilterSubmit = null;
        viewFilter.setOnClickListener(null);
        viewFilter = null;
    }
}
