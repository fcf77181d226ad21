/*
 * Shows the details of one cloud warehouse goods entry, loaded by the flag id from the launching
 * intent. initView requests the detail, and showDetail fills image, name, specification, price and
 * quantity lines and picks what the submit button does. With allocatable quantity above zero the
 * button opens order allocation for this entry; otherwise it opens the goods detail page to create
 * stock. A separate row opens the allocatable-quantity change records, and a FailEvent from the
 * event bus closes the screen.
 */
package com.jalrero.mg.mvp.module.yunwarehouse.detail.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.R;
import com.jalrero.mg.yunwarehouse.detail.presenter.WarehouseDetailPresenter;
import com.jalrero.mg.base.activity.MvpActivity;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.nets.bean.warehouse.ApiMineYunWareHouseListBean;
import com.jalrero.mg.nets.bean.warehouse.ApiYunWarehouseDetailBean;
import com.jalrero.mg.ui.image.ImageLoader;
import com.jalrero.mg.widget.autoadjust.AutoAdjustImageView;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 云仓商品详情
 */
@Route(path = RouteNavigator.YUN_DETAIL)
public class YunWarehouseDetailActivity extends MvpActivity<WarehouseDetailPresenter> implements YunWarehouseDetailView {

    @BindView(R.id.topbar)
    MUITopBar topBar;

    @BindView(R.id.iv_cover)
    AutoAdjustImageView coverIv;

    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.tv_sepcification)
    TextView specificationTv;

    @BindView(R.id.tv_create_price)
    TextView createPriceTv;

    @BindView(R.id.tv_residue_number)
    TextView residueNumberTv;

    @BindView(R.id.tv_has_number)
    TextView hasNumberTv;

    @BindView(R.id.tv_tip)
    TextView tipTv;

    @BindView(R.id.tv_tip_title)
    TextView tipTitleTv;

    @BindView(R.id.tv_submit)
    TextView submitTv;

    private String flagId;

    /**
     * Set by showDetail; while it is null, a submit tap in mode 1 does nothing.
     */
    private ApiMineYunWareHouseListBean.OrderGoods orderGoods;

    // 最后按钮提交的模式
    // 0: 分配订单选择商品
    // 1: 建仓商品详情页
    private int submitMode = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_yun_warehouse_detail_layout;
    }


    @Override
    public int getMultiStatusViewId() {
        return R.id.ll_container;
    }

    public boolean isSwipeEnabled() {
        return true;
    }


    @Override
    public void initView() {
        topBar.setTitle("我的云仓商品详情");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YunWarehouseDetailActivity.this.onBackPressed();
            }
        });
        // Relies on parseIntent having already set flagId.
        presenter.loadWarehouseDetail(flagId);
    }

    @Override
    public WarehouseDetailPresenter createPresenter() {
        return new WarehouseDetailPresenter(this);
    }

    @Override
    public void parseIntent() {
        if (getIntent() != null) {
            flagId = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_ID);
        }
    }

    @OnClick(value = {R.id.ll_check, R.id.tv_submit})
    public void onClickView(View view) {
        int id = view.getId();
        if (id == R.id.tv_submit) {
            // submitMode is still 0 until showDetail runs, so an early tap opens allocation.
            if (submitMode == 1) {
                if (orderGoods != null) {
                    // Opens the goods detail page with type 2, used here to create stock.
                    RouteNavigator.getInstance().openGoodsDetailsWithType(orderGoods.goods_id, 2);
                }
            } else {
                // The allocation screen takes a list of ids; this entry's id is the only element.
                ArrayList<String> orders = new ArrayList<>();
                orders.add(flagId);
                RouteNavigator.getInstance().openMatchedOrder(orders);
            }
        } else if (id == R.id.ll_check) {
            // The change-records screen receives the same flag id this screen loaded.
            RouteNavigator.getInstance().openMatchedRecord(flagId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataChange(EventHolders.FailEvent event) {
        finish();
    }

    @Override
    public void showDetail(ApiYunWarehouseDetailBean.Data data) {
        // Kept for submit taps in mode 1, which need the goods id.
        this.orderGoods = data.goods;

        ApiMineYunWareHouseListBean.Sku sku = data.sku;
        if (sku != null) {
            ImageLoader.loadImage(this, sku.image, coverIv);
        }
        if (orderGoods != null) {
            titleTv.setText(orderGoods.name);
        }
        if (data.property != null) {
            StringBuilder sb = new StringBuilder();
            // Only the first two property values are shown, joined by a space: "Red" and "XL" give
            // "Red XL"; later values are ignored and an empty list gives empty text.
            if (data.property.size() > 0) {
                sb.append(data.property.get(0).sku_property_value_name);
            }
            if (data.property.size() > 1) {
                sb.append(" ").append(data.property.get(1).sku_property_value_name);
            }
            // Set only when property is non-null; otherwise the view keeps its previous text.
            specificationTv.setText(sb);
        }

        createPriceTv.setText(data.price);
        // With stock_num 5 and purchased_num 2, stockSuffix is " (现货*5，待采购*2)".
        String stockSuffix = " (现货*" + data.stock_num + "，待采购*" + data.purchased_num + ")";
        // With not_deliver_num 1 and matched_deliver_num 4 this is " (未发货*1，已发货*4)".
        String deliverySuffix = " (未发货*" + data.not_deliver_num + "，已发货*" + data.matched_deliver_num + ")";

        // With matching_num 3 and the suffix from the example above, the line reads "3
        // (现货*5，待采购*2)".
        residueNumberTv.setText(data.matching_num + stockSuffix);
        hasNumberTv.setText(data.matched_num + deliverySuffix);
        // showDetail is where submitMode is chosen, so each new detail also decides what the next
        // submit tap does.
        if (data.matching_num > 0) {
            // 可配数量大于0
            submitTv.setText("分配订单");
            submitMode = 0;
        } else {
            // 可配数量为0
            submitTv.setText("该商品无可配数，去建仓");
            submitMode = 1;
        }

        // The tip and its title appear only when some quantity is still to be purchased and the
        // remark is non-empty; otherwise both are hidden.
        if (data.purchased_num > 0 && !TextUtils.isEmpty(data.smark)) {
            tipTv.setText(data.smark);
            tipTitleTv.setVisibility(View.VISIBLE);
            tipTv.setVisibility(View.VISIBLE);
        } else {
            tipTitleTv.setVisibility(View.GONE);
            tipTv.setVisibility(View.GONE);
        }
    }
}
