/*
 * Binds the client order list screen's views to fields of its activity and sends clicks on the
 * search button, four filter labels and the clear icon to the activity's single onViewClick
 * handler. The constructor looks up each view by id under a root view, checks its type, and stores
 * each clickable view in a private field so that unbind can detach its listener later. unbind can
 * run only once: it nulls the activity's fields and this object's references, and a second call
 * throws.
 */
package com.jalrero.mg.model.agency.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.layout.MUILinearLayout;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class ClientOrderListActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are assigned. unbind sets it to null, and that null is also how a
     * second unbind call is detected.
     */
    private ClientOrderListActivity target;
    /**
     * Held only so unbind can remove the listener set on this view. The other view fields below
     * have the same purpose.
     */
    private View viewSearchTv;

    private View viewFilterAllTv;

    private View viewFilterUnderwayTv;

    private View viewFilterSettleTv;

    private View viewFilterCloseTv;

    private View viewClear;

    @UiThread
    public ClientOrderListActivity_ViewBinding(ClientOrderListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClientOrderListActivity_ViewBinding(final ClientOrderListActivity target, View source) {
        this.target = target;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
        target.mSearchBarContainerV = Utils.findRequiredViewAsType(source, R.id.ll_search_bar_container, "field 'mSearchBarContainerV'", MUILinearLayout.class);
        target.mSearchBarParentV = Utils.findRequiredView(source, R.id.ll_search_bar_parent, "field 'mSearchBarParentV'");
        // The description names both the field and the handler, so a failed lookup reports which
        // binding needed this view.
        View searchTvView = Utils.findRequiredView(source, R.id.tv_search_bar_right, "field 'mSearchTv' and method 'onViewClick'");
        // The raw view is cast separately because the untyped reference is also needed to attach
        // the click listener.
        target.mSearchTv = Utils.castView(searchTvView, R.id.tv_search_bar_right, "field 'mSearchTv'", TextView.class);
        this.viewSearchTv = searchTvView;
        // The debouncing listener keeps a quick repeated tap from calling onViewClick a second
        // time.
        searchTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Views that only need a field and no click handler get a single typed lookup.
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        // All filter labels and the clear icon share onViewClick, so that handler must tell them
        // apart by view id.
        View filterAllView = Utils.findRequiredView(source, R.id.tv_filter_all, "field 'mFilterAllTv' and method 'onViewClick'");
        target.mFilterAllTv = Utils.castView(filterAllView, R.id.tv_filter_all, "field 'mFilterAllTv'", TextView.class);
        this.viewFilterAllTv = filterAllView;
        filterAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View filterUnderwayView = Utils.findRequiredView(source, R.id.tv_filter_underway, "field 'mFilterUnderwayTv' and method 'onViewClick'");
        target.mFilterUnderwayTv = Utils.castView(filterUnderwayView, R.id.tv_filter_underway, "field 'mFilterUnderwayTv'", TextView.class);
        this.viewFilterUnderwayTv = filterUnderwayView;
        filterUnderwayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View filterSettleView = Utils.findRequiredView(source, R.id.tv_filter_settle, "field 'mFilterSettleTv' and method 'onViewClick'");
        target.mFilterSettleTv = Utils.castView(filterSettleView, R.id.tv_filter_settle, "field 'mFilterSettleTv'", TextView.class);
        this.viewFilterSettleTv = filterSettleView;
        filterSettleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View filterCloseView = Utils.findRequiredView(source, R.id.tv_filter_close, "field 'mFilterCloseTv' and method 'onViewClick'");
        target.mFilterCloseTv = Utils.castView(filterCloseView, R.id.tv_filter_close, "field 'mFilterCloseTv'", TextView.class);
        this.viewFilterCloseTv = filterCloseView;
        filterCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View clearView = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClick'");
        target.ivClear = Utils.castView(clearView, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        this.viewClear = clearView;
        clearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads into a local first so the fields can still be cleared after the member reference
        // is nulled.
        ClientOrderListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before anything else means any later call throws above instead of
        // clearing fields a second time.
        this.target = null;
        target.mTopBar = null;
        target.mSearchBarContainerV = null;
        target.mSearchBarParentV = null;
        target.mSearchTv = null;
        target.mSearchEt = null;
        target.mRecyclerView = null;
        target.mFilterAllTv = null;
        target.mFilterUnderwayTv = null;
        target.mFilterSettleTv = null;
        target.mFilterCloseTv = null;
        target.ivClear = null;
        // Removing each listener drops the anonymous class that holds the activity, so the views
        // stop referencing it.
        this.viewSearchTv.setOnClickListener(null);
        this.viewSearchTv = null;
        this.viewFilterAllTv.setOnClickListener(null);
        this.viewFilterAllTv = null;
        this.viewFilterUnderwayTv.setOnClickListener(null);
        this.viewFilterUnderwayTv = null;
        this.viewFilterSettleTv.setOnClickListener(null);
        this.viewFilterSettleTv = null;
        this.viewFilterCloseTv.setOnClickListener(null);
        this.viewFilterCloseTv = null;
        this.viewClear.setOnClickListener(null);
        this.viewClear = null;
    }
}
