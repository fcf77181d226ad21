/*
 * Runs the "my cloud warehouse" screen, with goods awaiting matching on top and finished matches
 * below, and a submit button that either assigns the selected goods or opens warehouse creation.
 * The presenter fills the sections through the MineYunWarehouseView callbacks. showMatchingResult
 * and showMatching set or extend the matching list, showMatched and appendFinished do the same for
 * the finished list, and showNoGoods and showNoMatching switch into no-goods mode. noGoodsMode and
 * the submit text change together, so the button label matches what onSubmitClick will do.
 * Refresh, load-more and a FailEvent on the event bus all lead back to loadWarehouseList.
 */
package com.jalrero.mg.mvp.module.yunwarehouse.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.jalrero.mg.R;
import com.jalrero.mg.base.activity.MvpRefreshActivity;
import com.jalrero.mg.yunwarehouse.list.presenter.WarehouseListPresenter;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.mvp.module.yunwarehouse.adapter.EmptyViewAdapter;
import com.jalrero.mg.mvp.module.yunwarehouse.adapter.FinishMatchAdapter;
import com.jalrero.mg.mvp.module.yunwarehouse.adapter.MatchingWarehouseAdapter;
import com.jalrero.mg.nets.bean.warehouse.ApiMineYunWareHouseListBean;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Three stacked sections: goods still being matched, a spacer, and finished matches. initView
 * fixes their order.
 */
@Route(path = RouteNavigator.YUN_WAREHOUSE)
public class MineYunWarehouseActivity extends MvpRefreshActivity<WarehouseListPresenter> implements MineYunWarehouseView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.topbar)
    MUITopBar topBar;
    @BindView(R.id.tv_submit)
    TextView submitTv;

    private DelegateAdapter delegateAdapter;

    private MatchingWarehouseAdapter matchingAdapter;
    private FinishMatchAdapter finishMatchAdapter;

    private EmptyViewAdapter emptyAdapter;

    // When set, the submit button leads to warehouse creation instead of assigning goods
    private boolean noGoodsMode = false;

    @Override
    public void showMatched(List<ApiMineYunWareHouseListBean.Match> matched) {
        // The spacer is shown only when the matching section already has rows, so it never sits
        // alone above the finished list; clearFinished hides it again.
        if (matchingAdapter.getItemCount() > 0) {
            emptyAdapter.setShow(true);
        }

        // setMatches replaces the finished list, while appendFinished adds to it for later pages.
        finishMatchAdapter.setMatches(matched);
    }

    @Override
    public void showMatching(List<ApiMineYunWareHouseListBean.Match> matching) {
        matchingAdapter.appendMatches(matching);
    }

    @Override
    public void initView() {

        topBar.setTitle("我的云仓");
        topBar.addRightTextButton("建仓记录").setOnClickListener(v -> {
            RouteNavigator.getInstance().openWarehouseRecord();
        });
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackPressed());

        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);

        delegateAdapter = new DelegateAdapter(layoutManager);

        recyclerView.setLayoutManager(layoutManager);

        // Each section starts with null data and is filled by the presenter's callbacks after the
        // load at the end of initView.
        matchingAdapter = new MatchingWarehouseAdapter(null, this);

        emptyAdapter = new EmptyViewAdapter(false, this, 10);

        finishMatchAdapter = new FinishMatchAdapter(null, this);

        bindAdapterListeners();

        delegateAdapter.addAdapter(matchingAdapter);
        delegateAdapter.addAdapter(emptyAdapter);
        delegateAdapter.addAdapter(finishMatchAdapter);

        recyclerView.setAdapter(delegateAdapter);

        // Only this first load passes true; refresh and load-more pass false.
        presenter.loadWarehouseList(pageIndex, true);

    }

    private void bindAdapterListeners() {
        matchingAdapter.setOnItemClickListener(new MatchingWarehouseAdapter.OnMatchingItemClickListener() {
            @Override
            public void onItemClick(ApiMineYunWareHouseListBean.Match data, int position) {
                RouteNavigator.getInstance().openYunDetail(data.id);
            }

            @Override
            public void onCheckClick(ApiMineYunWareHouseListBean.Match data, int position) {

                // The selection is stored on the Match object itself, which assignSelectedGoods
                // later reads back. Only this row is redrawn, and change animations are switched
                // off above so the toggle does not fade.
                data.isSelect = !data.isSelect;
                matchingAdapter.notifyItemChanged(position);
            }
        });

        finishMatchAdapter.setOnItemClickListener(new FinishMatchAdapter.OnFinishMatchClickListener() {
            @Override
            public void onIdClick(String warehouseGoodsId) {
                RouteNavigator.getInstance().openYunDetail(warehouseGoodsId);
            }

            @Override
            public void onGoodsIdClick(String goods_id) {
                RouteNavigator.getInstance().openGoodsDetailsWithType(goods_id, 2);
            }
        });
    }

    @Override
    public void showNoGoods() {

        // The guard skips resetting the text when the mode is already on; showMatchingResult is
        // what leaves the mode.
        if (!noGoodsMode) {
            noGoodsMode = true;

            submitTv.setText("无可配商品，去建仓");
        }

        // Besides switching the button, this shows the page-level empty status with the no-cargo
        // icon.
        showStatusWithIcon(R.mipmap.ic_request_cargo_empty, "暂无商品", false);

    }

    @Override
    protected WarehouseListPresenter createPresenter() {
        return new WarehouseListPresenter(this);
    }

    @Override
    public void appendFinished(List<ApiMineYunWareHouseListBean.Match> matched) {
        finishMatchAdapter.appendMatches(matched);
    }

    @Override
    public void clearFinished() {
        // Hides the spacer as well as emptying the finished list, the reverse of what showMatched
        // does.
        emptyAdapter.setShow(false);
        finishMatchAdapter.setMatches(null);
    }

    @OnClick(R.id.tv_submit)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                onSubmitClick();
                break;
        }
    }

    @Override
    public void showMatchingResult(List<ApiMineYunWareHouseListBean.Match> matching) {

        // Leaving no-goods mode restores the assign label, so the next submit runs
        // assignSelectedGoods.
        if (noGoodsMode) {
            noGoodsMode = false;

            submitTv.setText("分配多商品订单");
        }


        matchingAdapter.setMatches(matching);
    }

    private void onSubmitClick() {

        // In no-goods mode a tap opens warehouse creation with an empty first argument and the
        // flags true and false; otherwise the selected rows are collected.
        if (noGoodsMode) {
            RouteNavigator.getInstance().openCreateWarehouse("", true, false);
        } else {
            assignSelectedGoods();
        }
    }

    private void assignSelectedGoods() {
        List<ApiMineYunWareHouseListBean.Match> matches = matchingAdapter.getMatches();

        // A null list counts as size 0, so the loop is skipped and the toast below is shown.
        int size = matches != null ? matches.size() : 0;

        ArrayList<String> warehouseIds = new ArrayList<>();

        // Example: for matches [A selected, B not, C selected] the list becomes [A.id, C.id] in
        // list order, and both ids go to openMatchedOrder.
        for (int i = 0; i < size; i++) {
            ApiMineYunWareHouseListBean.Match match = matches.get(i);

            if (match.isSelect) {
                warehouseIds.add(match.id);
            }
        }

        if (warehouseIds.size() > 0) {
            RouteNavigator.getInstance().openMatchedOrder(warehouseIds);
        } else {
            showToast("未选中待分配商品");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataChangeEvent(EventHolders.FailEvent event) {
        // Any FailEvent posted on the bus reloads from page 1 on the main thread.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;

        // The literal 1 matches the pageIndex just set.
        presenter.loadWarehouseList(1, false);

    }

    @Override
    public void onLoadMore() {
        // The increment comes before the request, so the first load-more after a refresh asks for
        // page 2.
        pageIndex++;

        presenter.loadWarehouseList(pageIndex, false);
    }

    /**
     * Load-more stays enabled no matter how many rows arrived.
     */
    public boolean isLoadMoreEnabled() {
        return true;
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
    public void showNoMatching() {
        // Unlike showNoGoods, this only empties the matching section and leaves the finished list
        // and the page status as they are.
        if (!noGoodsMode) {
            noGoodsMode = true;

            submitTv.setText("无可配商品，去建仓");
        }

        matchingAdapter.setMatches(null);
    }
}
