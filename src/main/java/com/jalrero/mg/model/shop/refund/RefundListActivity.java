/*
 * Shows the user's after-sale orders as a paged list. onRefresh resets pageIndex to 1 and
 * onLoadMore increments it, and both call loadRefundOrders, which fetches that page through
 * ApiService2. showOrderPage replaces the adapter's rows for page 1, appends them for later pages,
 * and stops load-more once the current page reaches the last page. Tapping an order's goods area
 * opens its refund details, and a RefreshEvent from the event bus reloads from page 1.
 */
package com.jalrero.mg.model.shop.refund;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.shop.refund.adapter.RefundListAdapter;
import com.jalrero.mg.nets.bean.order.ApiNewRefundOrderListBean;
import com.gallavo.arch.base.ui.VRefreshBaseA;
import com.gallavo.arch.helper.VerticalSpacesItemDecoration;
import com.gallavo.vmui.util.DisplayUtils;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = RouteNavigator.REFUND_LIST)
public class RefundListActivity extends VRefreshBaseA {

    @BindView(R.id.topbar)
    MUITopBar mTopBar;

    @BindView(R.id.recyclerview)
    RecyclerView mOrderRcy;

    /**
     * Filled by showOrderPage; setNewData replaces its rows and addData appends to them.
     */
    private RefundListAdapter orderAdapter;

    @Override
    public int getRefreshLayoutId() {
        return R.id.refreshlayout;
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request, so loadRefundOrders asks for the next page.
        pageIndex++;
        loadRefundOrders();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes showOrderPage replace the list instead of appending.
        pageIndex = 1;
        loadRefundOrders();
    }

    @Override
    public void initData() {
        super.initData();
        // Needed for onRevocationEvent to receive RefreshEvent posts.
        registerEventBus();
    }

    @Override
    public int getMultiStatusViewId() {
        return R.id.refreshlayout;
    }

    @Override
    public void initView() {

        mTopBar.setTitle("售后订单");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mOrderRcy.setLayoutManager(new LinearLayoutManager(this));
        mOrderRcy.addItemDecoration(new VerticalSpacesItemDecoration(DisplayUtils.dp2px(this, 10)));

        orderAdapter = new RefundListAdapter();
        mOrderRcy.setAdapter(orderAdapter);

        orderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The adapter holds ApiNewRefundOrderListBean.Data rows, the type showOrderPage gives
            // it.
            ApiNewRefundOrderListBean.Data data = (ApiNewRefundOrderListBean.Data) adapter.getData().get(position);
            switch (view.getId()) {
                // Only the goods container is handled; taps on other child views do nothing.
                case R.id.fl_goods_container:
                    RouteNavigator.getInstance().openRefundDetails(data.getId());
                    break;
            }
        });

        // The first load uses whatever pageIndex the base class starts with.
        showLoading();
        loadRefundOrders();
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_comm_topber_refreshlayout_recylerview_layout;
    }

    /**
     * 获取售后订单数据
     */
    private void loadRefundOrders() {

        ApiService2.getInstance().getNewRefundOrderList(pageIndex)
                .subscribe(new ApiObserver<ApiNewRefundOrderListBean>() {
                    @Override
                    public void onSuccess(ApiNewRefundOrderListBean apiNewRefundOrderListBean) {
                        // Ends the refresh indicator on every successful response, whether or not
                        // the body has a list.
                        finishRefreshSuccess();
                        showContent();
                        if (apiNewRefundOrderListBean != null && apiNewRefundOrderListBean.getList() != null) {
                            showOrderPage(apiNewRefundOrderListBean.getList());
                            if (apiNewRefundOrderListBean.getList().getCurrent_page() >= apiNewRefundOrderListBean.getList().getLast_page()) {
                                setNoMoreData();
                            }
                        } else {
                            // With no body or no list, only the load-more indicator is ended and
                            // the adapter is left unchanged.
                            finishLoadMoreSuccess();
                        }
                    }

                    @Override
                    public void handleApiError(ApiException ex) {
                        super.handleApiError(ex);
                        // Any API error replaces the list with the error state.
                        showError();
                    }
                });
    }


    /**
     * 展示售后订单数据
     */
    private void showOrderPage(ApiNewRefundOrderListBean.ApiOrderListItem paginate) {
        // Page 1 replaces all rows; an empty first page shows the empty state with the message
        // that there is no refund information.
        if (pageIndex == 1) {
            if (paginate.getData() != null && paginate.getData().size() != 0) {
                finishRefreshSuccess();
                orderAdapter.setNewData(paginate.getData());
            } else {
                showStatusWithIcon(R.drawable.mui_multistatus_default_empty, "目前无退款信息", false);
            }
        } else {
            finishLoadMoreSuccess();
            // Later pages are appended after the rows already shown.
            orderAdapter.addData(paginate.getData());
        }
        // For example, current_page 2 with last_page 5 leaves load-more on, while current_page 5
        // with last_page 5 turns it off.
        if (paginate.getCurrent_page() >= paginate.getLast_page()) {
            setNoMoreData();
        }
    }

    /**
     * A RefreshEvent on the main thread reloads from page 1 through onRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRevocationEvent(EventHolders.RefreshEvent event) {
        onRefresh();
    }
}
