/*
 * Shows a paged list of change records for the allocatable quantity of one warehouse entry,
 * identified by a flag id read from the launching intent. parseIntent stores the id, initView
 * wires the list and makes the first presenter request, and the refresh and load-more callbacks
 * request page 1 or the next page. The presenter answers through the HasMatchedRecordView methods:
 * showRecords replaces the list, appendRecords adds rows and showEmpty shows the empty state.
 * Tapping a record opens its order detail only when the record carries a usable order id.
 */
package com.jalrero.mg.mvp.module.yunwarehouse.detail.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.R;
import com.jalrero.mg.yunwarehouse.detail.presenter.MatchedRecordPresenter;
import com.jalrero.mg.base.activity.MvpRefreshActivity;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.mvp.module.yunwarehouse.detail.adapter.HasMatchedRecordAdapter;
import com.jalrero.mg.nets.bean.warehouse.ApiHasMatchedRecordBean;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.List;

/**
 * 可配数量变动记录
 */
@Route(path = RouteNavigator.MATCHED_RECORD)
public class HasMatchedRecordActivity extends MvpRefreshActivity<MatchedRecordPresenter> implements HasMatchedRecordView {

    @BindView(R.id.topbar)
    MUITopBar topBar;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private HasMatchedRecordAdapter adapter;
    /**
     * Id of the entry whose records are listed; sent unchanged with every page request.
     */
    private String flagId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_has_matched_layout;
    }

    @Override
    public int getMultiStatusViewId() {
        return R.id.refreshlayout;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.refreshlayout;
    }

    @Override
    public void initView() {
        topBar.setTitle("可配数量变动记录");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HasMatchedRecordActivity.this.onBackPressed();
            }
        });
        // The adapter starts without data; the list stays blank until showRecords or appendRecords
        // supplies rows.
        adapter = new HasMatchedRecordAdapter(null, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnClickItemListener(new HasMatchedRecordAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(String orderId) {
                // An empty id or the string "0" means the record has no order to open, so the tap
                // does nothing.
                if (!TextUtils.isEmpty(orderId) && !TextUtils.equals("0", orderId))
                    RouteNavigator.getInstance().openOrderDetails(orderId, 2);
            }
        });
        // The first load relies on parseIntent having already set flagId, and passes true where
        // onRefresh and onLoadMore pass false.
        presenter.loadMatchedRecords(flagId, pageIndex, true);
    }

    @Override
    public MatchedRecordPresenter createPresenter() {
        return new MatchedRecordPresenter(this);
    }

    @Override
    public void parseIntent() {
        super.parseIntent();
        if (getIntent() != null) {
            flagId = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_ID);
        }

    }

    @Override
    public void appendRecords(List<ApiHasMatchedRecordBean.Data> data) {
        this.adapter.appendData(data);
    }


    @Override
    public void onRefresh() {
        // Refresh always restarts paging at page 1, whatever page load-more had reached.
        pageIndex = 1;
        presenter.loadMatchedRecords(flagId, pageIndex, false);
    }


    @Override
    public void onLoadMore() {
        // The page number advances before the request, so after the first page the next call asks
        // for page 2.
        pageIndex++;
        presenter.loadMatchedRecords(flagId, pageIndex, false);
    }


    @Override
    public void showEmpty() {
        showStatusWithIcon(R.mipmap.ic_request_cargo_empty, "暂无记录", false);
    }

    @Override
    public void showRecords(List<ApiHasMatchedRecordBean.Data> data) {
        // Replace any empty status shown earlier by showEmpty with the list before filling it.
        showContent();
        this.adapter.setData(data);
    }

}
