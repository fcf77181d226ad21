/*
 * Shows withdrawal records as a paged list. The presenter fetches pages and calls showDetailList,
 * which replaces the adapter's rows for page 1 and appends them for later pages. The refresh
 * layout drives onRefresh and onLoadMore. Both of these and the result callback share the
 * pageIndex counter inherited from MvpRefreshActivity. Every request carries flagType, read from
 * the launching intent's extra, which falls back to 0.
 */
package com.jalrero.mg.mvp.module.withDraw.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.R;
import com.jalrero.mg.base.activity.MvpRefreshActivity;
import com.jalrero.mg.withdraw.presenter.WithdrawDetailPresenter;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.agency.earn.adapter.WithdrawDetailAdapter;
import com.jalrero.mg.mvp.network.bean.withdraw.ApiWithDrawDetailBean;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.List;

@Route(path = RouteNavigator.AGENT_WITHDRAW_LOG)
public class WithDrawDetailActivity extends MvpRefreshActivity<WithdrawDetailPresenter> implements WithDrawDetailView {


    @BindView(R.id.topbar)
    MUITopBar mTopBar;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Created in initView. showDetailList dereferences it, so results must not be delivered before
     * initView has run.
     */
    private WithdrawDetailAdapter adapter;

    /**
     * Filter value sent with every page request. It stays 0 unless parseIntent finds the extra.
     */
    private int flagType;

    @Override
    protected WithdrawDetailPresenter createPresenter() {
        return new WithdrawDetailPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_comm_topber_refreshlayout_recylerview_layout;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.refreshlayout;
    }

    @Override
    public int getMultiStatusViewId() {
        // Returns the same id as getRefreshLayoutId, so one view fills both roles the base class
        // asks for.
        return R.id.refreshlayout;
    }

    @Override
    public void initView() {
        mTopBar.setTitle("提现明细");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WithdrawDetailAdapter();
        mRecyclerView.setAdapter(adapter);
        // Only the first row gets 15dp of space above it. Every row gets 8dp below it. Both values
        // are converted from dp to pixels for the screen density.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = SmartUtil.dp2px(15.0F);
                }
                outRect.bottom = SmartUtil.dp2px(8.0F);
            }
        });
        // The first request uses the current pageIndex and passes true. Refresh and load-more pass
        // false.
        presenter.loadWithdrawDetails(pageIndex,flagType,true);
    }

    @Override
    public void parseIntent() {
        super.parseIntent();
        // The null check leaves flagType at its default of 0 when there is no intent.
        if(getIntent() != null){
            flagType = getIntent().getIntExtra(RouteNavigator.KEY_FLAG_INTEGER_TYPE,0);
        }
    }

    @Override
    public void showDetailList(List<ApiWithDrawDetailBean.Data> data) {
        // A response counts as page 1 whenever pageIndex is 1. onRefresh resets the counter before it
        // sends its request, so refresh results always take this branch.
        if (pageIndex == 1) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
    }

    @Override
    public void onRefresh() {
        // Page 1 is requested explicitly, and restarting the counter means the next onLoadMore
        // asks for page 2.
        pageIndex = 1;
        presenter.loadWithdrawDetails(1,flagType,false);
    }

    @Override
    public void onLoadMore() {
        // The counter is advanced before the request so that the reply is appended. For example,
        // at pageIndex 1 one load-more requests page 2, and showDetailList then calls addData.
        pageIndex++;
        presenter.loadWithdrawDetails(pageIndex,flagType,false);
    }
}
