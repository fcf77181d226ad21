/*
 * Loads pages of purchase orders and turns each order into a run of vlayout DelegateAdapter
 * sections for a RequestCargoOrderView. loadOrderList picks one of two ApiRequestManager calls by
 * isFromWarehouse, and buildOrderAdapters expands the returned orders. Page 1 replaces the view's
 * adapters and later pages append. updatePaging then closes the refresh or load-more indicator.
 * Clicks inside the built adapters are forwarded to the view to open order details or express
 * tracking, and each request's Disposable is registered through addDisposable.
 */
package com.jalrero.mg.core.module.cargolist.requestorder.presenter;

import android.text.TextUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.jalrero.mg.R;
import com.jalrero.mg.base.BasePresenter;
import com.jalrero.mg.mvp.module.cargolist.requestorder.activity.RequestCargoOrderView;
import com.jalrero.mg.mvp.module.cargolist.requestorder.adapter.EmptyViewAdapter;
import com.jalrero.mg.mvp.module.cargolist.requestorder.adapter.OrderFooterAdapter;
import com.jalrero.mg.mvp.module.cargolist.requestorder.adapter.OrderGoodsInfoAdapter;
import com.jalrero.mg.mvp.module.cargolist.requestorder.adapter.OrderTitleAdapter;
import com.jalrero.mg.mvp.network.bean.goodscargo.orderlist.ApiCargoOrderListBean;
import com.jalrero.mg.network.api.ApiException;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.LinkedList;
import java.util.List;

/**
 * Name : RequestCargoOrderPresenter
 * Description : 代购订单列表
 */

public class RequestCargoOrderPresenter extends BasePresenter<RequestCargoOrderView> {

    public RequestCargoOrderPresenter(RequestCargoOrderView view) {
        super(view);
    }

    /**
     * isFromWarehouse selects loadCargoOrdersByStatus instead of loadCargoOrders and is also
     * passed to the goods and footer adapters, so one flag controls both the data source and how
     * rows are built.
     */
    public void loadOrderList(final int pages, String status, String searchKey, final boolean isShowProgress, final boolean isFromWarehouse) {
        if (isShowProgress) view.showLoading();
        (!isFromWarehouse ? ApiRequestManager.getInstance().loadCargoOrders(pages, status, searchKey)
                : ApiRequestManager.getInstance().loadCargoOrdersByStatus(pages, status, searchKey))
                .subscribe(new BaseObserver<ApiCargoOrderListBean>() {
            @Override
            public void onApiError(ApiException apiException) {
                view.hideLoading();
                if (apiException != null && !TextUtils.isEmpty(apiException.getError_msg())) {
                    view.showEmpty(R.drawable.mui_multistatus_default_error, apiException.getError_msg(), false);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(ApiCargoOrderListBean apiCargoOrderListBean) {
                view.hideLoading();
                // A missing body or list shows an error state and skips updatePaging; the
                // indicator this page started is still finished.
                if (apiCargoOrderListBean == null || apiCargoOrderListBean.list == null) {
                    if (pages == 1) view.finishRefresh(); else view.finishLoadMore();
                    view.showEmpty(R.drawable.mui_multistatus_default_error, "服务器错误", false);
                    return;
                }

                // 生成订单数据adapters
                List<DelegateAdapter.Adapter> adapters = buildOrderAdapters(apiCargoOrderListBean.list.data, isFromWarehouse);
                // No adapters means the page held no orders. The indicator for this page is
                // finished, and the no-orders status is shown even for a later page, for example
                // page 3 returning an empty list. updatePaging is skipped.
                if (adapters == null || adapters.size() == 0) {
                    if (pages == 1) view.finishRefresh(); else view.finishLoadMore();
                    view.showEmpty(R.drawable.ic_network_nodata, "目前没有相关订单", false);
                    return;
                }
                // 更新界面
                if (pages == 1) {
                    // 刷新数据
                    view.replaceAdapters(adapters);
                } else {
                    view.appendAdapters(adapters);
                }
                // 更新分页
                updatePaging(pages, apiCargoOrderListBean.list);
            }
        });
    }

    /**
     * 生成订单数据Adapters
     */
    private List<DelegateAdapter.Adapter> buildOrderAdapters(List<ApiCargoOrderListBean.Data> data, boolean isWarehouse) {
        // Returns null rather than an empty list when there are no orders; loadOrderList handles
        // null and empty the same way.
        if (data == null || data.size() == 0) return null;
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        // Each order yields four adapters in a fixed order: title, goods, footer, then spacer. For
        // example, 5 orders produce 20 adapters, handed to the view in one batch.
        for (int i = 0, size = data.size(); i < size; i++) {
            // 订单数据
            final ApiCargoOrderListBean.Data order = data.get(i);

            // Title
            OrderTitleAdapter orderTitleAdapter = new OrderTitleAdapter(view.getContext(), order);
            adapters.add(orderTitleAdapter);

            // GoodsInfo
            OrderGoodsInfoAdapter orderGoodsInfoAdapter = new OrderGoodsInfoAdapter(view.getContext(), order.goods, order.id, isWarehouse);
            // The listener receives the clicked request id and passes it straight to
            // openOrderDetails.
            orderGoodsInfoAdapter.setOnItemClickListener(new OrderGoodsInfoAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(String requestCargoId) {
                    view.openOrderDetails(requestCargoId);
                }
            });
            adapters.add(orderGoodsInfoAdapter);

            // Footer
            OrderFooterAdapter orderFooterAdapter = new OrderFooterAdapter(view.getContext(), order, isWarehouse);
            orderFooterAdapter.setOnItemFooterClickListener(new OrderFooterAdapter.OnItemFooterClickListener() {
                @Override
                public void onFooterClick(String orderId) {
                    view.openOrderExpress(orderId);
                }
            });
            adapters.add(orderFooterAdapter);

            // 分割线
            EmptyViewAdapter emptyViewAdapter = new EmptyViewAdapter(view.getContext(), 10);
            adapters.add(emptyViewAdapter);
        }
        return adapters;
    }

    /**
     * 更新分页
     */
    private void updatePaging(int pages, ApiCargoOrderListBean.ListData data) {
        // Page 1 ends its refresh here because the success path reaches updatePaging only after
        // adapters are set, while the early-return paths finish the indicator themselves.
        if (pages == 1)
            view.finishRefresh();

        // The end of the list is decided by the server's current_page, not the requested page.
        // current_page 4 of last_page 4 reports no more data, while current_page 2 of 4 ends
        // load-more only when pages is above 1, since a first page has no load-more running.
        if (data.current_page >= data.last_page)
            view.finishLoadMoreNoMore();
        else if (pages > 1)
            view.finishLoadMore();
    }
}
