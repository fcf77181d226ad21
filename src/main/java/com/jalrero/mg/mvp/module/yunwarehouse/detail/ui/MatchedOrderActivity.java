/*
 * Lets the user choose how many units of each allocatable goods line to assign, then hands the
 * choice to the settlement screen. parseIntent reads a list of order ids, initView loads the goods
 * for them, and the presenter fills the list through showGoods, appendGoods or showEmpty. Plus and
 * minus taps change an item's selectNum in place and redraw only that row. Submitting collects
 * every line with a positive count into a request object, serializes it with Gson and routes to
 * settlement; a FailEvent from the event bus closes the screen.
 */
package com.jalrero.mg.mvp.module.yunwarehouse.detail.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.R;
import com.jalrero.mg.yunwarehouse.detail.presenter.MatchedOrderPresenter;
import com.jalrero.mg.base.activity.MvpRefreshActivity;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.mvp.module.yunwarehouse.detail.adapter.MatchedOrderAdapter;
import com.jalrero.mg.nets.bean.request.RqWarehouseConfirmBean;
import com.jalrero.mg.nets.bean.warehouse.ApiMatchedOrderBean;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择可配订单的商品
 */
@Route(path = RouteNavigator.MATCHED_ORDER)
public class MatchedOrderActivity extends MvpRefreshActivity<MatchedOrderPresenter> implements MatchedOrderView {

    @BindView(R.id.topbar)
    MUITopBar topBar;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.tv_submit)
    TextView submitTv;

    private MatchedOrderAdapter adapter;

    /**
     * Order ids whose goods are listed; replaced by the intent extra in parseIntent before the
     * first load.
     */
    private ArrayList<String> selectedOrderIds = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_yun_warehouse_list_layout;
    }


    @Override
    public int getMultiStatusViewId() {
        return R.id.refreshlayout;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.refreshlayout;
    }

    public boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public void initView() {
        topBar.setTitle("分配订单-选择商品");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchedOrderActivity.this.onBackPressed();
            }
        });
        submitTv.setText("下一步");
        adapter = new MatchedOrderAdapter(null, this);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemViewClickListener(new MatchedOrderAdapter.OnItemViewClickListener() {
            @Override
            public void onAddClick(int pos, ApiMatchedOrderBean.Data item) {
                // The count is capped at matching_num: with matching_num 3, a tap at 3 raises it
                // to 4 and it is set back to 3.
                item.selectNum++;
                if (item.selectNum > item.matching_num) {
                    item.selectNum = item.matching_num;
                }
                adapter.notifyItemChanged(pos);
            }

            @Override
            public void onSubClick(int pos, ApiMatchedOrderBean.Data item) {
                // Minus never goes below 1: a tap at 1 gives 0, which is reset to 1.
                item.selectNum--;
                if (item.selectNum < 1)
                    item.selectNum = 1;
                adapter.notifyItemChanged(pos);
            }
        });

        // With refresh and load-more switched off, the list comes only from this initial request,
        // though onRefresh and onLoadMore still page when triggered.
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);
        // The first load passes true, while onRefresh and onLoadMore pass false.
        presenter.loadMatchedOrders(selectedOrderIds, pageIndex, true);
    }

    @Override
    protected MatchedOrderPresenter createPresenter() {
        return new MatchedOrderPresenter(this);
    }

    @Override
    public void parseIntent() {
        super.parseIntent();
        if (getIntent() != null) {
            // Reads a string list under the same key other screens use for a single id.
            selectedOrderIds = getIntent().getStringArrayListExtra(RouteNavigator.KEY_FLAG_ID);
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        presenter.loadMatchedOrders(selectedOrderIds, pageIndex, false);
    }

    @OnClick(value = {R.id.tv_submit})
    public void onClickView(View view) {
        int id = view.getId();
        // Only tv_submit is routed to this method by the binding.
        if (id == R.id.tv_submit) {
            submitSelectedGoods();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataChange(EventHolders.FailEvent event) {
        // Any FailEvent delivered on the main thread closes this screen.
        finish();
    }

    @Override
    public void appendGoods(List<ApiMatchedOrderBean.Data> data) {
        this.adapter.appendData(data);
    }

    @Override
    public void showGoods(List<ApiMatchedOrderBean.Data> data) {
        showContent();
        this.adapter.setData(data);
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        presenter.loadMatchedOrders(selectedOrderIds, pageIndex, false);
    }

    @Override
    public void showEmpty() {
        showStatusWithIcon(R.mipmap.ic_request_cargo_empty, "无商品", false);
    }

    /**
     * 配单逻辑
     */
    private void submitSelectedGoods() {

        // Counts are read from the adapter's items, which the plus and minus taps modified in
        // place.
        List<ApiMatchedOrderBean.Data> goodsList = adapter.getData();
        if (goodsList != null) {
            RqWarehouseConfirmBean args = new RqWarehouseConfirmBean();
            List<RqWarehouseConfirmBean.GoodsId> goodsIds = new ArrayList<>();

            int size = goodsList.size();
            for (int i = 0; i < size; i++) {
                ApiMatchedOrderBean.Data data = goodsList.get(i);
                int selectNum = data.selectNum;
                // Only positive counts are sent: counts 2, 0 and 1 produce two GoodsId entries.
                if (selectNum > 0) {
                    goodsIds.add(new RqWarehouseConfirmBean.GoodsId(data.id, selectNum));
                }
            }
            // With a null list or no positive count, control falls through to the toast.
            if (goodsIds.size() > 0) {
                args.goods_id = goodsIds;
                // The request is passed to the settlement route as a JSON string.
                String json = new Gson().toJson(args, RqWarehouseConfirmBean.class);
                RouteNavigator.getInstance().openSettlementWarehouse(json, true);
                return;
            }
        }
        // Reached only when nothing was sent to settlement.
        showToast("未选择商品数量");
    }
}
