/*
 * Shows the user's orders for one status code taken from the fragment arguments, loading pages
 * from ApiService2 into a RecyclerView with pull-to-refresh and load-more. The base class's
 * pageIndex sets which page is requested and how the reply is applied: page 1 replaces the list
 * and later pages append. Item buttons open details, logistics or payment, or run reorder,
 * confirm-receipt or cancel calls. The last two post a StatusHolder event, which reloads every
 * registered list whose type matches as well as the all-orders list. Only the -1 list keeps a
 * search keyword, and it resends that keyword on every refresh and load-more.
 */
package com.jalrero.mg.model.shop.order;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jalrero.mg.R;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.shop.order.adapter.OrderListAdapter;
import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.jalrero.mg.nets.bean.order.ApiOrderListBean;
import com.gallavo.arch.base.ui.VRefreshBaseF;
import com.gallavo.arch.helper.VerticalSpacesItemDecoration;
import com.gallavo.vmui.util.DisplayUtils;
import com.gallavo.vmui.widget.dialog.ConfirmDialog;
import com.gallavo.vmui.widget.dialog.DialogAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class OrderListFragment extends VRefreshBaseF implements OnItemChildClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView mOrderListRcy;
    private OrderListAdapter adapter;
    /**
     * Keyword sent with every request; lists other than -1 keep it empty because applySearch
     * resets it for them.
     */
    private String searchHint = "";

    /**
     * Status code read in initViews: -1 when the bundle lacks the key, and the field default 0
     * when there is no bundle at all.
     */
    private int listType;

    /**
     * Stores the type in the arguments bundle, which Android restores when it recreates the
     * fragment.
     */
    public static OrderListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(RouteNavigator.KEY_FLAG_INTEGER_TYPE, type);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.include_comm_refreshlayout_recylerview_layout;
    }

    /**
     * Both ids point at the same refresh layout, so status views and refresh handling share one
     * container.
     */
    @Override
    public int getMultiStatusViewId() {
        return R.id.refreshlayout;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.refreshlayout;
    }

    @Override
    public void initData() {
        super.initData();
        // Registers this fragment so the @Subscribe methods below receive pay and status events.
        registerEventBus();
    }


    @Override
    public void initViews() {
        super.initViews();
        if (getArguments() != null) {
            listType = getArguments().getInt(RouteNavigator.KEY_FLAG_INTEGER_TYPE, -1);
        }
        adapter = new OrderListAdapter();
        adapter.setOnItemChildClickListener(this);
        mOrderListRcy.setLayoutManager(new LinearLayoutManager(getContext()));
        mOrderListRcy.addItemDecoration(new VerticalSpacesItemDecoration(DisplayUtils.dp2px(getContext(), 10)));
        mOrderListRcy.setAdapter(adapter);

        // Initial load with the progress flag set, which makes loadOrders call showEmpty before
        // the request.
        loadOrders(searchHint, true);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The position indexes the adapter's current data, and every branch acts on that order's
        // id.
        List<ApiOrderListBean.Data> orders = baseQuickAdapter.getData();
        ApiOrderListBean.Data orderDataListBean = orders.get(position);
        switch (view.getId()) {
            case R.id.fl_goods_container:
                RouteNavigator.getInstance().openOrderDetails(orderDataListBean.getId(), OrderDetailsActivity.TYPE_MY_ORDER);
                break;

            // 查看物流
            case R.id.btn_operate_express:
                RouteNavigator.getInstance().openOrderExpress(orderDataListBean.getId(), 0);
                break;
            // 再来一单
            case R.id.btn_operate_again:
                addToCart(orderDataListBean.getId());
                break;
            // 立即付款
            case R.id.btn_operate_pay:
                RouteNavigator.getInstance().openOrderPay(orderDataListBean.getId(), OrderPayActivity.ORDER_TYPE_NORMAL);
                break;
            // 确认收货
            case R.id.btn_operate_confirm:
                showConfirmReceiptDialog(orderDataListBean.getId());
                break;
            // 取消订单
            case R.id.btn_operate_cancel:
                showCancelDialog(orderDataListBean.getId());
                break;
            default:
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes showOrderList replace the list instead of appending; the
        // current searchHint is reused with no progress view.
        pageIndex = 1;
        loadOrders(searchHint, false);
    }

    @Override
    public void onLoadMore() {
        // The page number is incremented before the request, so showOrderList sees the new page
        // and appends.
        pageIndex++;
        loadOrders(searchHint, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPayEvent(EventHolders.MessageEvent event) {
        // Delivered on the main thread; only lists -1, 0 and 1 reload after a pay event.
        if (listType == -1 || listType == 0 || listType == 1) {
            onRefresh();
        }
    }

    /**
     * With no threadMode, EventBus delivers on the posting thread. For example, status {1} reloads
     * lists 1 and -1 while list 2 ignores it. An empty array reloads only the -1 list.
     */
    @Subscribe
    public void onOrderStatusEvent(EventHolders.StatusHolder event) {
        int[] status = event.getStatus();
        if (listType != -1) {
            for (int i = 0; i < status.length; i++) {
                if (listType == status[i]) {
                    onRefresh();
                    break;
                }
            }
        } else {
            onRefresh();
        }
    }

    /**
     * Only the -1 list stores the keyword, resets to page 1 and reloads with the progress view.
     * Other lists clear their stored keyword and do not reload.
     */
    public void applySearch(String searchHint) {
        if (listType == -1) {
            pageIndex = 1;
            this.searchHint = searchHint;
            loadOrders(searchHint, true);
        } else {
            this.searchHint = "";
        }
    }

    /**
     * The parameter shadows the searchHint field; each caller passes either the field or the value
     * just stored in it. On an API error the error status is shown before the base observer's own
     * handling runs.
     */
    private void loadOrders(String searchHint, boolean isShowProgress) {
        if (isShowProgress) {
            showEmpty();
        }
        ApiService2.getInstance().getOrderListByStatus(listType, pageIndex, searchHint)
                .subscribe(new ApiObserver<ApiOrderListBean>() {
                    @Override
                    public void handleApiError(ApiException error) {
                        showError();
                        super.handleApiError(error);
                    }

                    @Override
                    public void onSuccess(ApiOrderListBean data) {
                        // A null body or null list leaves the screen as it was, with its spinners
                        // stopped.
                        if (data != null && data.getList() != null) {
                            showOrderList(data.getList());
                        } else {
                            finishRefreshSuccess();
                            finishLoadMoreSuccess();
                        }
                    }
                });
    }


    /**
     * Worked cases: page 1 with current 1 and last 3 replaces the data and leaves load-more open.
     * Page 3 with current 3 and last 3 appends and then marks no more data. An empty page 1 shows
     * the empty-order status, and an empty later page only marks no more data. The refresh spinner
     * is finished only on page 1 and the load-more spinner only on later pages.
     */
    private void showOrderList(ApiOrderListBean.ApiOrderListItem data) {
        if (data.getData() != null && data.getData().size() > 0) {
            if (pageIndex == 1) {
                finishRefreshSuccess();
                adapter.setNewData(data.getData());
            } else {
                adapter.addData(data.getData());
            }
            // The end test uses the server's page numbers, not pageIndex.
            int currentPage = data.getCurrent_page();
            int lastPage = data.getLast_page();
            if (currentPage >= lastPage) {
                setNoMoreData();
            } else if (pageIndex != 1) {
                finishLoadMoreSuccess();
            }
            hideStatus();
        } else if (pageIndex == 1) {
            finishRefreshSuccess();
            showCustomStatus(R.drawable.ic_order_empty, "目前没有相关订单", false);
        } else {
            setNoMoreData();
        }
    }

    /**
     * 再来一单
     */
    private void addToCart(String orderId) {

        // The loading dialog is dismissed on both success and error; success also posts a
        // NoticeEvent and then opens the cart.
        showLoadingDialog();

        ApiService2.getInstance().addCartFromOrder(orderId)
                .subscribe(new ApiObserver<ApiEmptyDataBean>() {
                    @Override
                    public void handleApiError(ApiException error) {
                        super.handleApiError(error);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(ApiEmptyDataBean data) {

                        showToast("成功加入购物车");
                        dismissLoadingDialog();
                        EventBus.getDefault().post(new EventHolders.NoticeEvent());
                        RouteNavigator.getInstance().openShopcart(0);
                    }
                });
    }

    /**
     * 取消订单弹窗
     */
    private void showCancelDialog(final String orderId) {
        // The first action only dismisses the dialog; the second dismisses it and then cancels the
        // captured order id.
        new ConfirmDialog.Builder(getContext())
                .setMessage("确认取消订单？")
                .addAction("取消", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog confirmDialog, int index) {
                        confirmDialog.dismiss();
                    }
                })
                .addAction("确定", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog confirmDialog, int index) {
                        confirmDialog.dismiss();
                        cancelOrder(orderId);
                    }
                })
                .show();
    }

    /**
     * 取消订单
     */
    private void cancelOrder(String orderId) {

        // On success the order is not removed locally. Instead a StatusHolder carrying this list's
        // own type is posted, and this fragment, being registered, reloads through
        // onOrderStatusEvent.
        showLoadingDialog();

        ApiService2.getInstance().cancelOrder(orderId)
                .subscribe(new ApiObserver<ApiEmptyDataBean>() {
                    @Override
                    public void handleApiError(ApiException error) {
                        super.handleApiError(error);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(ApiEmptyDataBean data) {
                        dismissLoadingDialog();
                        showToast("订单取消成功");
                        // For example, cancelling from list 0 posts {0}, so lists 0 and -1 reload.
                        EventBus.getDefault().post(new EventHolders.StatusHolder(new int[]{listType}));
                    }
                });
    }

    /**
     * 确认收货弹窗
     *
     * @param mOrderId 订单ID
     */
    private void showConfirmReceiptDialog(final String mOrderId) {
        // Same two-action pattern as showCancelDialog; only the confirm action calls
        // confirmReceipt.
        new ConfirmDialog.Builder(getContext())
                .setMessage("是否确认收货？")
                .addAction("取消", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog confirmDialog, int index) {
                        confirmDialog.dismiss();
                    }
                })
                .addAction("确定", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog confirmDialog, int index) {
                        confirmDialog.dismiss();
                        confirmReceipt(mOrderId);
                    }
                })
                .show();
    }


    /**
     * 确认收货
     */
    private void confirmReceipt(String mOrderId) {

        // Mirrors cancelOrder. When called from the all-orders list the event carries {-1}, which
        // only lists of type -1 act on.
        showLoadingDialog();

        ApiService2.getInstance().confirmReceipt(mOrderId)
                .subscribe(new ApiObserver<ApiEmptyDataBean>() {
                    @Override
                    public void handleApiError(ApiException error) {
                        super.handleApiError(error);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(ApiEmptyDataBean data) {
                        dismissLoadingDialog();
                        showToast("确认收货成功");
                        EventBus.getDefault().post(new EventHolders.StatusHolder(new int[]{listType}));
                    }
                });
    }
}
