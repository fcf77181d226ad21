/*
 * Shows the goods that can be taken into after-sale handling for the flag id passed in the intent.
 * initView reads the flag and sets up the list, then either starts loading or leaves the page when
 * the flag is missing. loadRefundGoods fetches the list through ApiService2, turns it into
 * RefundItem rows with RefundItem.fromRefundGoodsList and replaces the adapter's data. Taps on
 * item buttons open the refund-apply or refund-details screens through RouteNavigator.
 * Pull-to-refresh and load-more are turned off, and a CartEvent posted on the event bus triggers
 * the same load again.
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
import com.jalrero.mg.model.shop.order.o.RefundItem;
import com.jalrero.mg.model.shop.refund.adapter.NewRefundGoodsAdapter;
import com.jalrero.mg.nets.bean.order.ApiNewRefundGoodsListBean;
import com.gallavo.arch.base.ui.VRefreshBaseA;
import com.gallavo.arch.helper.VerticalSpacesItemDecoration;
import com.gallavo.vmui.util.DisplayUtils;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = RouteNavigator.REFUND_GOODS_LIST)
public class RefundGoodsListActivity extends VRefreshBaseA {

    @BindView(R.id.topbar)
    MUITopBar mTopBar;

    @BindView(R.id.recyclerview)
    RecyclerView mRefundGoodsRcy;

    /**
     * Created with no data in initView and filled only by loadRefundGoods.
     */
    private NewRefundGoodsAdapter goodsAdapter;

    /**
     * 用于加载售后商品列表的标识
     */
    private String flagId;

    @Override
    public int getRefreshLayoutId() {
        // The same refresh layout id is also returned as the multi-status view, so loading, error
        // and content states all show in that one container.
        return R.id.refreshlayout;
    }

    /**
     * Left empty because load-more is disabled in initData.
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * Left empty because pull-to-refresh is disabled in initData.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void initData() {
        super.initData();
        // Registration is what lets onRefundEvent receive CartEvent posts.
        registerEventBus();


        // The whole list arrives in one response, so neither gesture is offered.
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);
    }

    @Override
    public int getMultiStatusViewId() {
        return R.id.refreshlayout;
    }

    @Override
    public void initView() {
        // When the extra is absent, flagId stays null and the page closes at the end of initView.
        if (getIntent() != null) {
            flagId = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_ID);
        }

        mTopBar.setTitle("申请售后");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mRefundGoodsRcy.setLayoutManager(new LinearLayoutManager(this));
        mRefundGoodsRcy.addItemDecoration(new VerticalSpacesItemDecoration(DisplayUtils.dp2px(this, 10)));

        goodsAdapter = new NewRefundGoodsAdapter(null);
        mRefundGoodsRcy.setAdapter(goodsAdapter);
        // 商品按钮的点击事件
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The adapter's data holds RefundItem objects built by fromRefundGoodsList, so this
            // cast relies on the data always coming from loadRefundGoods.
            RefundItem item = (RefundItem) adapter.getData().get(position);
            if (item != null)
            {
                // Null when the item has no goods data; each branch below checks both values
                // before using the list.
                List<ApiNewRefundGoodsListBean.ZoneGoodList> fra_zone_goods_list = item.goodsItem != null ? item.goodsItem.getFra_zone_goods_list() : null;
                switch (view.getId())
                {
                    // 申请售后
                    case R.id.btn_operate_refund:
                        // Only the first zone-goods entry is used, and an empty list makes the tap
                        // do nothing.
                        if (item.goodsItem != null && fra_zone_goods_list != null && fra_zone_goods_list.size() > 0)
                        {
                            // For pick_card "fra_zone", the call passes an empty first argument
                            // with fra_id and the first entry's order id; otherwise it passes the
                            // first entry's id with two empty strings.
                            if ("fra_zone".equals(item.goodsItem.getPick_card()))
                            {
                                RouteNavigator.getInstance().openRefundApply("", item.goodsItem.getFra_id(), fra_zone_goods_list.get(0).getOrder_id());
                            }
                            else
                            {
                                RouteNavigator.getInstance().openRefundApply(fra_zone_goods_list.get(0).getId(), "", "");
                            }
                        }
                        break;
                    // 售后完成操作
                    case R.id.btn_operate_check:
                    // Check and complete share one path, which opens the refund details of the
                    // first entry only when it carries a refund.
                    case R.id.btn_operate_complete:
                        if (item.goodsItem != null && fra_zone_goods_list != null && fra_zone_goods_list.size() > 0)
                        {
                            if ("fra_zone".equals(item.goodsItem.getPick_card()))
                            {
                                if (fra_zone_goods_list.get(0).getRefund() != null)
                                {
                                    RouteNavigator.getInstance().openRefundDetails(fra_zone_goods_list.get(0).getRefund().getId());
                                }
                                // This break leaves the switch, just as the break after the else
                                // branch does, so both pick_card cases end the same way.
                                break;
                            }
                            else
                            {
                                if (fra_zone_goods_list.get(0).getRefund() != null)
                                {
                                    RouteNavigator.getInstance().openRefundDetails(fra_zone_goods_list.get(0).getRefund().getId());
                                }
                            }
                        }
                        break;
                }
            }
        });

        // Zone-goods taps are accepted but not acted on.
        goodsAdapter.setOnFraItemClickListener(new NewRefundGoodsAdapter.OnFraItemClickListener()
        {
            @Override
            public void onZoneGoodsClick(ApiNewRefundGoodsListBean.ZoneGoodList zoneGoodList, String fraId)
            {

            }
        });

        // The loading state must be shown before the request, because the success and error
        // callbacks replace it.
        if (flagId != null) {
            showLoading();
            loadRefundGoods();
        } else {
            onBackPressed();
        }
    }


    /**
     * 获取 指定flagId下 售后商品列表内容
     */
    private void loadRefundGoods() {

        // Each call sends a fresh request for the current flagId, so reloads triggered by events
        // use the flag read in initView.
        ApiService2.getInstance().getNewRefundGoodsList(flagId)
                .subscribe(new ApiObserver<ApiNewRefundGoodsListBean>() {
                    @Override
                    public void onSuccess(ApiNewRefundGoodsListBean apiNewRefundGoodsListBean) {
                        showContent();
                        // setNewData replaces the rows rather than appending them, so reloading
                        // after a CartEvent does not duplicate entries.
                        goodsAdapter.setNewData(RefundItem.fromRefundGoodsList(apiNewRefundGoodsListBean));
                    }

                    @Override
                    public void handleApiError(ApiException ex) {
                        super.handleApiError(ex);
                        // The server's error message is shown together with the default error icon
                        // in the status view.
                        showStatusWithIcon(R.drawable.mui_multistatus_default_error, ex.getError_msg(), false);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        // Shares a generic layout with a top bar, a refresh layout and a recycler view.
        return R.layout.include_comm_topber_refreshlayout_recylerview_layout;
    }

    /**
     * Runs on the main thread, so it may touch the adapter; it reloads without showing the loading
     * state first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefundEvent(EventHolders.CartEvent event){
        loadRefundGoods();
    }
}
