/*
 * Lists the refund goods of one order, whose id comes from the intent. Each row has two buttons,
 * one opening the refund details and one opening the refund progress for that row. The screen
 * registers for AddressEvent, which the detail screen posts after a successful audit, and reloads
 * the list when it arrives. Pull-to-refresh and load-more are switched off, so the whole list
 * comes from a single request.
 */
package com.jalrero.mg.model.agency.refund;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrero.mg.R;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.agency.refund.adapter.RefundGoodsAdapter;
import com.jalrero.mg.nets.bean.order.ApiRefundGoodsListBean;
import com.gallavo.arch.base.ui.VRefreshBaseA;
import com.gallavo.arch.helper.VerticalSpacesItemDecoration;
import com.gallavo.vmui.util.DisplayUtils;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 售后商品列表
 */
@Route(path = RouteNavigator.AGENT_REFUND_GOODS_LIST)
public class RefundGoodsListActivity extends VRefreshBaseA {

    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.recyclerview)
    RecyclerView mRefundGoodsRcy;

    /**
     * One adapter instance for the screen's lifetime; each load replaces its data.
     */
    private RefundGoodsAdapter goodsAdapter;
    /**
     * Order id used for every load, both the first one and each event-driven reload.
     */
    private String flagId;

    @Override
    public int getLayoutId() {
        return R.layout.include_comm_topber_refreshlayout_recylerview_layout;
    }

    @Override
    public int getMultiStatusViewId() {
        // The same layout serves as the multi-status container and as the refresh layout.
        return R.id.refreshlayout;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.refreshlayout;
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            flagId = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_ID);
        }
        mTopBar.setTitle("售后列表");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        mRefundGoodsRcy.setLayoutManager(new LinearLayoutManager(this));
        // Rows are separated by a vertical gap of 8 dp converted to pixels.
        mRefundGoodsRcy.addItemDecoration(new VerticalSpacesItemDecoration(DisplayUtils.dp2px(this, 8)));
        goodsAdapter = new RefundGoodsAdapter();
        mRefundGoodsRcy.setAdapter(goodsAdapter);
        // The clicked position indexes the adapter's current data, and the item is cast to the row
        // type the adapter holds.
        goodsAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ApiRefundGoodsListBean.GoodsItem item =
                        (ApiRefundGoodsListBean.GoodsItem) adapter.getData().get(position);

                switch (view.getId()) {
                    case R.id.btn_agent_check:
                        // The row's own id is passed, so the opened screen targets that single
                        // refund and not the order.
                        RouteNavigator.getInstance().openAgentRefundDetails(item.getId());
                        break;
                    case R.id.btn_agent_check_progress:
                        RouteNavigator.getInstance().openAgentRefundProgress(item.getId());
                        break;
                    default:
                        break;
                }

            }
        });

        // With no order id there is nothing to load, so the screen closes right away.
        if (flagId != null) {
            showLoading();
            loadGoods();
        }else {
            onBackPressed();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Registration is needed for onEvent below to receive AddressEvent.
        registerEventBus();


        // Both gestures are switched off, which leaves the empty refresh and load-more callbacks
        // below with nothing to do.
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * 加载商品
     */
    private void loadGoods() {
        ApiService2.getInstance()
                .getRefundGoodsByOrder(flagId)
                .subscribe(new ApiObserver<ApiRefundGoodsListBean>() {
                    @Override
                    public void handleApiError(ApiException apiException) {
                        super.handleApiError(apiException);
                        showError();
                    }

                    @Override
                    public void onSuccess(ApiRefundGoodsListBean bean) {
                        showContent();
                        // The new list replaces the old one completely, so a reload never leaves
                        // stale rows behind.
                        goodsAdapter.setNewData(bean.getList());
                    }
                });

    }

    /**
     * Delivered on the main thread so the adapter can be updated directly; no loading state is
     * shown, and the list changes in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHolders.AddressEvent event) {
        loadGoods();
    }
}
