/*
 * Shows a paged list of warehouse-creation records in the cloud-warehouse list layout. initView
 * sets up a VirtualLayoutManager with a DelegateAdapter and asks the presenter for the current
 * page. The presenter answers through the CreateWarehouseView callbacks with lists of ready-made
 * section adapters: showRecords replaces every section, and appendRecords adds sections after the
 * existing ones. Pull-to-refresh resets the page counter to 1, and load-more raises it by one,
 * each before its request, so pageIndex names the page last requested.
 */
package com.jalrero.mg.mvp.module.yunwarehouse.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.jalrero.mg.R;
import com.jalrero.mg.base.activity.MvpRefreshActivity;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.yunwarehouse.list.presenter.WarehouseRecordPresenter;
import com.jalrero.mg.nets.bean.warehouse.ApiWarehouseRecordBean;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.List;

@Route(path = RouteNavigator.WAREHOUSE_RECORD)
public class CreateWarehouseRecordActivity extends MvpRefreshActivity<WarehouseRecordPresenter> implements CreateWarehouseView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.topbar)
    MUITopBar topBar;
    @BindView(R.id.tv_submit)
    TextView submitTv;

    private DelegateAdapter adapter;

    @Override
    public void showRecords(List<DelegateAdapter.Adapter> adapters) {
        // Clears the loading state before the rows change; appendRecords does not do this.
        hideLoading();
        // setAdapters drops all previous sections, so this is the path for a fresh first page;
        // using it for a later page would lose the earlier rows.
        adapter.setAdapters(adapters);
    }

    @Override
    public void initView() {
        topBar.setTitle("建仓记录");
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackPressed());
        // The shared list layout has a submit button that this screen does not use
        submitTv.setVisibility(View.GONE);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);

        adapter = new DelegateAdapter(layoutManager);

        recyclerView.setAdapter(adapter);

        // Only this first load passes true; onRefresh and onLoadMore pass false.
        presenter.loadRecords(pageIndex, true);

    }

    @Override
    protected WarehouseRecordPresenter createPresenter() {
        return new WarehouseRecordPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_yun_warehouse_list_layout;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.refreshlayout;
    }

    public int getPageRefreshId() {
        return R.id.refreshlayout;
    }

    @Override
    public void showEmpty() {
        showStatusWithIcon(R.mipmap.ic_warehouse_no_record, "暂无记录", false);
    }


    /**
     * Does nothing on this screen, although the view interface requires it.
     */
    @Override
    public void showOrderGoods(ApiWarehouseRecordBean.OrderGoods data) {

    }

    @Override
    public void appendRecords(List<DelegateAdapter.Adapter> adapters) {
        // addAdapters keeps the sections already shown and adds the new page below them.
        adapter.addAdapters(adapters);
    }

    @Override
    public void onRefresh() {
        // The reset comes before the request, so a following load-more asks for page 2.
        pageIndex = 1;

        presenter.loadRecords(pageIndex, false);

    }

    @Override
    public void onLoadMore() {
        // A failed page is not rolled back here, so the next load-more asks for the page after it.
        pageIndex++;

        presenter.loadRecords(pageIndex, false);
    }

    @Override
    public Context getContext() {
        return this;
    }

}
