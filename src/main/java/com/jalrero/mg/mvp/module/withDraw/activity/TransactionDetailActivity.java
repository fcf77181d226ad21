/*
 * Shows a paged list of balance log entries. initView sets up the list and loads the current page,
 * onRefresh resets the page to 1 and reloads, and onLoadMore moves to the next page.
 * showTransactionDetails puts the presenter's results into the adapter. The inherited pageIndex is
 * shared by all of these, and it is read when results arrive to choose between replacing and
 * appending.
 */
package com.jalrero.mg.mvp.module.withDraw.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.R;
import com.jalrero.mg.base.activity.MvpRefreshActivity;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.withdraw.presenter.TransactionDetailPresenter;
import com.jalrero.mg.model.agency.earn.adapter.BalanceLogAdapter;
import com.jalrero.mg.mvp.network.bean.withdraw.ApiTranscationDetailBean;
import com.jalrero.mg.widget.decoration.VerticalSpaceDecoration;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.List;

@Route(path = RouteNavigator.AGENT_BALANCES_LOG)
public class TransactionDetailActivity extends MvpRefreshActivity<TransactionDetailPresenter> implements WithDrawTransactionView {

    @BindView(R.id.topbar)
    MUITopBar mTopBar;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;


    private BalanceLogAdapter balanceAdapter;

    @Override
    public void initView() {
        mTopBar.setTitle("交易明细");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(TransactionDetailActivity.this));
        balanceAdapter = new BalanceLogAdapter();
        mRecyclerView.setAdapter(balanceAdapter);
        mRecyclerView.addItemDecoration(new VerticalSpaceDecoration(TransactionDetailActivity.this, 15));
        // The first load passes true; refresh and load-more pass false.
        presenter.loadTransactions(pageIndex,true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_comm_topber_refreshlayout_recylerview_layout;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.refreshlayout;
    }

    /**
     * Returns the same id as getRefreshLayoutId, so the refresh layout also serves as the status
     * view.
     */
    @Override
    public int getMultiStatusViewId() {
        return R.id.refreshlayout;
    }

    @Override
    public void onRefresh() {
          pageIndex = 1;
          presenter.loadTransactions(pageIndex,false);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request, so when the result arrives pageIndex already names the page
        // it belongs to.
        pageIndex++;
        presenter.loadTransactions(pageIndex,false);
    }

    @Override
    public TransactionDetailPresenter createPresenter() {
        return new TransactionDetailPresenter(this);
    }


    @Override
    public void showTransactionDetails(List<ApiTranscationDetailBean.Item> list) {
        // Page 1 replaces the rows through setNewData. Any other page appends through addData.
        if (pageIndex == 1) {
            balanceAdapter.setNewData(list);
        } else {
            balanceAdapter.addData(list);
        }
    }
}
