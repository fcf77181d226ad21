/*
 * Lists orders page by page, either warehouse or regular, filtered by a status taken from the
 * fragment arguments. initListeners reads status and isWarehouse from the Bundle built by
 * newInstance and derives cargoType, and initData builds the VirtualLayoutManager and the single
 * DelegateAdapter. Refresh, lazy load, load-more and search all call presenter.loadOrderList with
 * the current page, status, keyword and flag. The presenter answers through replaceAdapters or
 * appendAdapters. Taps come back as openOrderDetails or openOrderExpress, which route by
 * cargoType.
 */
package com.jalrero.mg.mvp.module.cargolist.requestorder.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.jalrero.mg.R;
import com.jalrero.mg.base.fragment.MvpRefreshFragment;
import com.jalrero.mg.core.module.cargolist.requestorder.presenter.RequestCargoOrderPresenter;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.mvp.module.cargolist.requestorder.activity.RequestCargoOrderView;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.List;

/**
 * Order list page. The presenter hands over lists of delegate adapters, which replace or are
 * appended to those of the one DelegateAdapter built in initData.
 */
public class RequestCargoOrderFragemnt extends MvpRefreshFragment<RequestCargoOrderPresenter> implements RequestCargoOrderView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private DelegateAdapter adapter;
    /**
     * A null status means no filter, and only then does search take effect.
     */
    private String status;
    /**
     * Passed unchanged to every load; null until search assigns it.
     */
    public String searchKeyword;
    private boolean isWarehouse = false;
    /**
     * 2 for warehouse lists, 1 otherwise; stays 0 if the fragment has no arguments.
     */
    private int cargoType;

    /**
     * Warehouse status codes; completed is "3" here, while the regular list uses "4".
     */
    public static final String WAREHOUSE_STATUS_TO_SHIP = "1";
    public static final String WAREHOUSE_STATUS_TO_RECEIVE = "2";
    public static final String WAREHOUSE_STATUS_COMPLETED = "3";
    public static final String WAREHOUSE_STATUS_CLOSED = "5";

    /**
     * null status selects the unfiltered list, which is the only one search works on.
     */
    public static final String STATUS_NONE = null;
    public static final String STATUS_TO_SHIP = "1";
    public static final String STATUS_TO_RECEIVE = "2";
    public static final String STATUS_COMPLETED = "4";
    public static final String SEARCH_NONE = null;


    /**
     * Both values go into the arguments Bundle under RouteNavigator keys and are read back in
     * initListeners.
     */
    public static Fragment newInstance(String status, boolean isWarehouse) {
        RequestCargoOrderFragemnt myfragment = new RequestCargoOrderFragemnt();
        Bundle args = new Bundle();
        args.putString(RouteNavigator.KEY_FLAG_STATUS, status);
        args.putBoolean(RouteNavigator.KEY_FLAG_BOOLEAN, isWarehouse);
        myfragment.setArguments(args);
        return myfragment;
    }

    @Override
    protected RequestCargoOrderPresenter createPresenter() {
        return new RequestCargoOrderPresenter(this);
    }


    @Override
    public void appendAdapters(List<DelegateAdapter.Adapter> adapters) {
        // Needs initData to have run first, since adapter is assigned only there.
        adapter.addAdapters(adapters);
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_comm_refreshlayout_paading_bo_recylerview_layout;
    }

    public int getStateViewId() {
        return R.id.refreshlayout;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.refreshlayout;
    }

    @Override
    public int getMultiStatusLayoutId() {
        return R.id.refreshlayout;
    }

    @Override
    public void initData() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DelegateAdapter(layoutManager);
        // Only the child at adapter position 0 gets a top offset of SmartUtil.dp2px(10.0F). This spaces the
        // list from the top once, not per order.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                if (pos == 0) {
                    outRect.top = SmartUtil.dp2px(10.0F);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getString(RouteNavigator.KEY_FLAG_STATUS);
            isWarehouse = bundle.getBoolean(RouteNavigator.KEY_FLAG_BOOLEAN, false);
            cargoType = isWarehouse ? 2 : 1;
        }
    }

    public void search(String searchKeyword) {
        // Only the unfiltered list runs a search, restarting at page 1. A filtered list just
        // clears its keyword and loads nothing.
        if (status == null) {
            this.searchKeyword = searchKeyword;
            page = 1;
            // Passes true as the fourth argument, as lazyLoad does, while onRefresh and onLoadMore
            // pass false.
            presenter.loadOrderList(page, status, searchKeyword, true, isWarehouse);
        } else {
            this.searchKeyword = "";
        }
    }

    @Override
    public void openOrderDetails(String id) {
        // cargoType selects the route, so initListeners must have read the arguments before any
        // tap.
        RouteNavigator.getInstance().openOrderDetails(id, cargoType);
    }

    @Override
    public void openOrderExpress(String id) {
        RouteNavigator.getInstance().openOrderExpress(id, cargoType);
    }

    /**
     * 添加进recyclerview的adapter集合
     *
     * @param adapters 需要添加的adapterList
     */
    @Override
    public void replaceAdapters(List<DelegateAdapter.Adapter> adapters) {
        showContent();
        // The new adapters replace the existing ones, then the whole list is redrawn.
        adapter.setAdapters(adapters);
        adapter.notifyDataSetChanged();
    }

    /**
     * 查询数据
     */
    @Override
    public void onRefresh() {
        // page returns to 1 before the request, so a following onLoadMore asks for page 2.
        page = 1;
        presenter.loadOrderList(page, status, searchKeyword, false, isWarehouse);
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        // Uses whatever page currently holds instead of resetting it.
        presenter.loadOrderList(page, status, searchKeyword, true, isWarehouse);
    }

    @Override
    public void onLoadMore() {
        // Pre-increment: page is advanced before the call, for example from 1 to 2, and keeps the
        // new value afterwards.
        presenter.loadOrderList(++page, status, searchKeyword, false, isWarehouse);
    }
}
