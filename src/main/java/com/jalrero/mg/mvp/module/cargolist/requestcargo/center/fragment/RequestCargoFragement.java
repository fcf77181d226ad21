/*
 * Shows one paged list of cargo requests, filtered by the status string the fragment was created
 * with. newInstance puts that status into the arguments, and initListeners copies it into the
 * status field. lazyLoad, onRefresh, onLoadMore and the retry handler then call
 * presenter.loadCargoList with the inherited page counter, status and searchKey. The presenter
 * answers through showRequestList, which replaces the rows, or appendRequestList, which adds to
 * them. Child clicks on a row open another screen through RouteNavigator, and two event-bus events
 * reload the list from page 1.
 */
package com.jalrero.mg.mvp.module.cargolist.requestcargo.center.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.jalrero.mg.R;
import com.jalrero.mg.base.fragment.MvpRefreshFragment;
import com.jalrero.mg.cargolist.requestcargo.presenter.RequestCargoListPresenter;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.mvp.module.cargolist.requestcargo.center.activity.RequestCargoListView;
import com.jalrero.mg.mvp.module.cargolist.requestcargo.center.adapter.RequestCargoAdapter;
import com.jalrero.mg.mvp.network.bean.goodscargo.ApiRequestCargoListBean;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description：申请列表
 */
public class RequestCargoFragement extends MvpRefreshFragment<RequestCargoListPresenter> implements RequestCargoListView {


    /**
     * Assigned by RequestCargoFragement_ViewBinding and set back to null by its unbind, so it is
     * only usable while the binding is live.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private RequestCargoAdapter adapter;

    /**
     * The "all" tab passes a null status to the presenter, and search() accepts a key only in a
     * fragment whose status is null.
     */
    public static final String STATUS_ALL = null;
    public static final String STATUS_PENDING_REVIEW = "1";
    public static final String STATUS_AWAITING_PAYMENT = "2";
    public static final String STATUS_REVIEW_CLOSED = "3";
    public static final String STATUS_PAID = "4";

    /**
     * The shortest gap, in milliseconds, allowed between two accepted "request again" clicks.
     */
    public static final long CLICK_INTERVAL_MS = 1000;
    /**
     * Starting at 0 means the first click always passes, because the current time is far more than
     * 1000 ms after zero.
     */
    private long lastClickTime = 0;

    private String status;
    private String searchKey;

    private static final String STATUS_KEY = "status";

    private void onItemChildClick(View view, ApiRequestCargoListBean.Data data) {
        handleItemClick(view, data);

    }

    /**
     * The status is only read back in initListeners, so status stays null until that callback has
     * run.
     */
    public static RequestCargoFragement newInstance(String status) {
        Bundle args = new Bundle();
        args.putString(STATUS_KEY, status);
        RequestCargoFragement fragment = new RequestCargoFragement();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected RequestCargoListPresenter createPresenter() {
        return new RequestCargoListPresenter(this);
    }

    /**
     * Chooses the destination by the clicked view's id, and ids not listed here do nothing; only
     * the "request again" case is throttled.
     */
    private void handleItemClick(View view, ApiRequestCargoListBean.Data data) {
        switch (view.getId()) {
            case R.id.bt_again_request:// 再次申请
                long currentTimeMillis = System.currentTimeMillis();
                // 防止重复点击
                if (currentTimeMillis - lastClickTime > CLICK_INTERVAL_MS) {
                    // The time is updated only for an accepted click, so the window counts from
                    // the last accepted one: clicks at 5000 and 5600 ms open one screen, and a
                    // click at 6100 ms opens another.
                    lastClickTime = currentTimeMillis;
                    RouteNavigator.getInstance().openAddCargo(null, data.id);
                }
                break;
            case R.id.bt_check_order: // 查看采购单
                RouteNavigator.getInstance().openOrderDetails(data.purchase_order_id, 1);
                break;
            case R.id.bt_pay: // 支付
                RouteNavigator.getInstance().openCargoPay(data.id);
                break;
            case R.id.ll_goods_info_container: // 商品信息
                RouteNavigator.getInstance().openAddcargoDetail(data.id);
                break;
        }
    }

    @Override
    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(true);
        // The first item gets a 10 dp top gap and every item a 10 dp bottom gap, so the list
        // starts 10 dp down and adjacent rows are 10 dp apart.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.top = SmartUtil.dp2px(10f);
                }
                outRect.bottom = SmartUtil.dp2px(10f);
            }
        });
        // Created with no data; rows arrive later through showRequestList or appendRequestList.
        adapter = new RequestCargoAdapter(null, getContext());
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Routes every child click reported by the adapter into the id switch in handleItemClick.
        adapter.setOnChildClickListener((view, data) -> {
            onItemChildClick(view, data);
        });
    }

    @Override
    public void showRequestList(List<ApiRequestCargoListBean.Data> data) {
        // Replaces the whole list, as used for page 1; appendRequestList adds the rows of later
        // pages.
        adapter.setData(data);
    }

    @Override
    public void initListeners() {
        super.initListeners();

        // The status is read here and not in initData, and lazyLoad and search depend on it being
        // set.
        Bundle bundle = getArguments();
        if (null != bundle) {
            status = bundle.getString(STATUS_KEY);
        }
    }

    /**
     * Only the status-null ("all") fragment applies the key: it stores it, resets to page 1 and
     * reloads. Any other fragment clears its key to "" and does not reload.
     */
    public void search(String key) {
        if (status == null) {
            this.searchKey = key;
            page = 1;
            presenter.loadCargoList(page, null, key, true);
        } else {
            this.searchKey = "";
        }
    }

    @Override
    protected void lazyLoad() {
        // Loads whatever page is current; unlike the refresh and retry paths, it passes true as
        // the last argument.
        presenter.loadCargoList(page, status, searchKey, true);

    }

    @Override
    public void onRefresh() {
        // Going back to page 1 lets the presenter's reply replace the list instead of extending
        // it.
        page = 1;
        presenter.loadCargoList(page, status, searchKey, false);
    }

    @Override
    public void onLoadMore() {
        // The pre-increment asks for the next page, for example page 1 becomes a request for page
        // 2, and keeps the new number.
        presenter.loadCargoList(++page, status, searchKey, false);
    }

    @Override
    public void appendRequestList(List<ApiRequestCargoListBean.Data> data) {
        adapter.appendData(data);
    }

    /**
     * Reloads from page 1 whenever a LoginEvent is posted, running on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListDataChangeEvent(EventHolders.LoginEvent event) {
        onRefresh();
    }

    /**
     * 监听支付成功消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySucceedEvent(EventHolders.MessageEvent event) {
        onRefresh();
    }

    @Override
    public void onDestroy() {
        // The adapter is null if initData never ran, and its timer is cancelled before the view
        // hierarchy goes away.
        if (adapter != null) adapter.cancelTimer();
        super.onDestroy();
    }

    @Override
    public void onMultiStatusLayoutRetryClick(View view) {
        // Behaves exactly like onRefresh: back to page 1 with the current status and search key.
        page = 1;
        presenter.loadCargoList(page, status, searchKey, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_request_cargo_list;
    }

    @Override
    public int getMultiStatusLayoutId() {
        // The recycler view itself serves as the area that switches between content, empty and
        // error states.
        return R.id.recyclerview;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.refreshlayout;
    }

    @Override
    public boolean isEventBusEnabled() {
        // Returning true opts this fragment into the event bus that the two @Subscribe methods
        // rely on.
        return true;
    }
}
