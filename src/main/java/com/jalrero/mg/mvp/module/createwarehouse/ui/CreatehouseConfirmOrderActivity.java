/*
 * Screen that confirms a warehouse-building order before it is submitted. parseIntent reads the
 * entry type and entry data, and initView passes both to the presenter's loadConfirmOrder, so they
 * hold intent values only if parseIntent has run first. The presenter answers through the view
 * callbacks: showConfirmOrder fills the totals and goods list and enables submit, the create
 * callbacks toggle the submit button, and showCreateMessage replaces the content with an empty
 * state. Submitting sends the confirmation's unique code back to the presenter, and an order event
 * closes the screen.
 */
package com.jalrero.mg.mvp.module.createwarehouse.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.R;
import com.jalrero.mg.base.activity.MvpActivity;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.warehouse.presenter.OrderConfirmPresenter;
import com.jalrero.mg.mvp.module.createwarehouse.adapter.CreatehouseConfirmOrderAdapter;
import com.jalrero.mg.nets.bean.warehouse.APiCreateWarehouseConfirmOrderBean;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.widget.dialog.ExplainDialog;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 建仓确认订单界面
 */

@Route(path = RouteNavigator.CREATE_WAREHOUSE_ORDER)
public class CreatehouseConfirmOrderActivity extends MvpActivity<OrderConfirmPresenter>
        implements WareHouseListView {

    @BindView(R.id.topbar)
    MUITopBar topBar;
    @BindView(R.id.tv_create_tip)
    TextView createTipTv;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_total_price)
    TextView priceTv;
    @BindView(R.id.tv_pay_price)
    TextView payPriceTv;
    @BindView(R.id.tv_goods_count)
    TextView goodsCountTv;
    @BindView(R.id.tv_submit)
    TextView submitTv;

    /**
     * Text for the notice dialog, filled from the loaded order and cleared by showCreateMessage.
     */
    private String warehouseNotice = "";

    /**
     * Entry types read from the intent; NORMAL is the default when the extra is absent.
     */
    public static final int FLAG_TYPE_NORMAL = 0;
    public static final int FLAG_TYPE_CART = 1;

    /**
     * 入口类型
     */
    private int flagType;

    /**
     * 入口传入的数据
     */
    private String flagData;

    /**
     * 商品列表
     */
    private CreatehouseConfirmOrderAdapter goodsAdapter;

    /**
     * Holds the loaded order so a submit click can send its unique code; only showConfirmOrder
     * sets it.
     */
    private APiCreateWarehouseConfirmOrderBean.Data confirmData;

    public boolean isEmptyLayoutEnabled() {
        return true;
    }

    /**
     * Builds a new dialog on each call with the current notice text, and its only handler closes
     * it.
     */
    private void showNoticeDialog() {
        ExplainDialog explainDialog = new ExplainDialog("建仓须知", warehouseNotice)
                .setOnExplainClickListener(new ExplainDialog.OnExplainClickListener() {
                    @Override
                    public void onCloseClick(ExplainDialog dialog) {
                        dialog.dismiss();
                    }

                });
        explainDialog.show(getSupportFragmentManager(), tag);
    }

    @Override
    public void initView() {

        topBar.setTitle("确认订单(建仓)");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Starts with no goods, so the list stays empty until showConfirmOrder supplies them.
        goodsAdapter = new CreatehouseConfirmOrderAdapter(this, null);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(goodsAdapter);

        // 加载确认订单所需要的信息
        presenter.loadConfirmOrder(flagType, flagData);
    }

    @Override
    public OrderConfirmPresenter createPresenter() {
        return new OrderConfirmPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_warehouse_confirm_order_layout;
    }

    @Override
    public void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            //获取入口类型
            flagType = intent.getIntExtra(RouteNavigator.KEY_FLAG_INTEGER_TYPE, FLAG_TYPE_NORMAL);
            // 获取入口传入的数据
            flagData = intent.getStringExtra(RouteNavigator.KEY_FLAG_DATA);
        }
    }

    @Override
    public int getMultiStatusViewId() {
        return R.id.sl_container;
    }

    /**
     * 获取到订单信息，成功显示订单信息和商品列表
     * @param data 订单信息
     */
    @Override
    public void showConfirmOrder(APiCreateWarehouseConfirmOrderBean.Data data) {
        this.confirmData = data;
        warehouseNotice=data.warehouse_notice;
        // Enables submit now that confirmData holds the code that the submit click sends.
        this.submitTv.setEnabled(true);
        APiCreateWarehouseConfirmOrderBean.OrderData order_data = data.order_data;
        if (order_data != null) {
            // The same formatted total goes into both the total field and the pay field.
            String text = FormatUtils.formatRmbText(this, order_data.total_price);

            // 建仓总价
            priceTv.setText(text);
            payPriceTv.setText(text);
            goodsCountTv.setText("共 " + order_data.goods_num + " 件商品");
        }

        // 显示商品列表
        List<APiCreateWarehouseConfirmOrderBean.GoodsList> goods_list = data.goods_list;
        // An empty or missing goods list leaves the adapter's earlier rows in place.
        if (goods_list != null && goods_list.size() > 0) {
            goodsAdapter.setGoodsList(goods_list);
        }

        //是否需要弹出建仓须知
        if(data.is_warehouse_notice== 0){
            // A flag of 0 opens the notice on its own; any other value leaves it to a tap on the
            // tip view.
            showNoticeDialog();
        }


    }


    @Override
    public void showCreateSuccess() {
        // Success leaves submit disabled and failure re-enables it for another try. submitTv is
        // null once the bindings are cleared, so these callbacks skip it then.
        if(submitTv!=null)
            this.submitTv.setEnabled(false);
    }


    @Override
    public void showCreateFailure() {
        if(submitTv!=null)
            this.submitTv.setEnabled(true);
    }

    @Override
    public void showCreateMessage(String msg) {
        // Clears the notice, so a later tip tap opens the dialog with empty text, and disables
        // submit while the empty state is shown.
        warehouseNotice="";
        if(submitTv!=null)
            this.submitTv.setEnabled(false);
        // 显示空界面
        showEmpty(R.drawable.ic_network_nodata, msg, false);

    }

    @OnClick({R.id.tv_submit, R.id.tv_create_tip})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                presenter.submitOrder(confirmData.order_confirm_unique_code);
                break;
            case R.id.tv_create_tip:
                showNoticeDialog();
                break;
        }
    }

    /**
     * Runs on the main thread for any OrderEvent, whatever it carries, and leaves the screen
     * through onBackPressed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySucceedEvent(EventHolders.OrderEvent event) {
        // 支付完成，关闭界面
        onBackPressed();
    }
}
