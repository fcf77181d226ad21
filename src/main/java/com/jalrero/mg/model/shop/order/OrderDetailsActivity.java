/*
 * Shows one order's details and lets the user act on it. It reads the order id and type from the
 * launching intent, fetches the order through one of three ApiService2 requests chosen by type,
 * and binds the result into the address, pickup, logistics, goods, price, payer and status views.
 * orderData, addressData and pickupPoint cache the last bound response for the click handlers and
 * the payer flow. Cancel, confirm receipt and buy again each call the API, then reopen this screen
 * through RouteNavigator and post EventBus events so order lists can refresh. An unpaid order runs
 * a CountDownHelper whose callbacks write the remaining time into the status subtitle.
 */
package com.jalrero.mg.model.shop.order;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.shop.order.adapter.OrderExplainAdapter;
import com.jalrero.mg.model.shop.order.adapter.OrderFraGoodsListAdapter;
import com.jalrero.mg.model.shop.order.adapter.OrderGoodsClosedListAdapter;
import com.jalrero.mg.model.shop.order.adapter.StandardShopItemAdapter;
import com.jalrero.mg.model.shop.order.o.OrderItem;
import com.jalrero.mg.nets.bean.ApiAddressBean;
import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.jalrero.mg.nets.bean.order.ApiNewOrderDetailsBean;
import com.jalrero.mg.nets.bean.order.ApiNewOrderGoodsItem;
import com.jalrero.mg.nets.bean.order.ApiOrderGoodsItem;
import com.jalrero.mg.nets.bean.order.ApiOrderIsRefundBean;
import com.jalrero.mg.nets.bean.order.ApiPayerListBean;
import com.jalrero.mg.nets.bean.order.ApiPointListBean;
import com.jalrero.mg.util.ClipboardUtils;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.widget.dialog.PointDetailDialog;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.arch.helper.countdown.CountDownHelper;
import com.gallavo.vmui.widget.dialog.ConfirmDialog;
import com.gallavo.vmui.widget.dialog.DialogAction;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 */
@Route(path = RouteNavigator.ORDER_DETAILS)
public class OrderDetailsActivity extends VBaseA implements CountDownHelper.Callback {
    /**
     * Order type values. They are read from the launch intent's KEY_FLAG_INTEGER_TYPE extra and
     * passed back to RouteNavigator when screens are reopened. The type chooses the detail
     * request, the goods adapter and the status mapping: my-order and warehouse share status codes
     * 0 to 10, while shop orders use their own codes.
     */
    public static final int TYPE_MY_ORDER = 0;
    public static final int TYPE_SHOP_ORDER = 1;
    public static final int TYPE_WAREHOUSE_ORDER = 2;
    /**
     * Handed to openPayerManage as the request code. onActivityResult tests only the result code
     * PayerManageActivity.RESULT_CODE_PAYER, so this value is never compared.
     */
    private static final int SELECT_PAYER_REQUEST_CODE = 0x65;

    // 类型
    private int mOrderType = TYPE_MY_ORDER;

    @BindView(R.id.topbar) MUITopBar mTopBar;

    @BindView(R.id.iv_order_status_flag) ImageView mOrderStatusIv;
    @BindView(R.id.tv_order_status_title) TextView mOrderStatusTitleTv;
    @BindView(R.id.tv_order_status_subtitle) TextView mOrderStatusSubtitleTv;

    @BindView(R.id.tv_address) TextView mAddressTv;
    @BindView(R.id.tv_name_phone) TextView mNamePhoneTv;
    /**
     * These views have no binding annotation. initView finds them with findViewById before the
     * first load, and bindOrderData writes to them, so that lookup has to run before
     * reloadOrderDetails.
     */
    TextView customerInfoTv;
    TextView uploadPhotoNoticeTv;
    /**
     * Clicks reach onViewClick, which opens the customs-info screen, until bindOrderData gives
     * this view its own listener.
     */
    @BindView(R.id.ll_custom_info_container)
    LinearLayout mCustomInfoContainer;
    @BindView(R.id.tv_send_type) TextView sendTypeTv;
    
    /**
     * Shown only when the address does not use delivery method "1", meaning the order is picked up
     * rather than mailed.
     */
    @BindView(R.id.ll_pickup_point) LinearLayout mPointContainer;
    @BindView(R.id.tv_pickup_name) TextView pickupNameTv;
    @BindView(R.id.item_phone) TextView phoneTv;
    @BindView(R.id.item_time) TextView timeTv;
    @BindView(R.id.item_address) TextView addressTv;

    @BindView(R.id.tv_exp_time) TextView mExpTimeTv;
    @BindView(R.id.tv_exp_content) TextView mExpContentTv;

    // 物流
    @BindView(R.id.ll_express_container) LinearLayout mExpressContainer;

    // 商品
    TextView platformDiscountTv;
    @BindView(R.id.tv_actual_sum_price_text) TextView mActualSumPriceTextTv;
    @BindView(R.id.tv_actual_sum_price) TextView mActualSumPriceTv;
    @BindView(R.id.tv_goods_title) TextView goodsTitleTv;
    @BindView(R.id.tv_goods_num_title) TextView goodsNumTitleTv;
    
    @BindView(R.id.rcy_goods) RecyclerView mGoodsRcy;
    @BindView(R.id.tv_goods_sum_price) TextView mGoodsSumPriceTv;

    private OrderExplainAdapter explainAdapter;
    private OrderFraGoodsListAdapter fraGoodsAdapter;
    private StandardShopItemAdapter standardGoodsAdapter;

    // 商品-关闭
    @BindView(R.id.tv_goods_close) TextView mGoodClosedTitleTv;
    @BindView(R.id.rcy_goods_close) RecyclerView mGoodsClosedRcy;
    @BindView(R.id.tv_close_cause) TextView closeCauseTv;
    @BindView(R.id.ll_close_container) View closeContainerV;
    @BindView(R.id.ll_remark) View remarkV;
    @BindView(R.id.tv_desc) TextView descTv;
    private OrderGoodsClosedListAdapter goodsClosedAdapter;

    // 费用明细
    @BindView(R.id.tv_rate_price) TextView mRatePriceTv;
    @BindView(R.id.tv_express_rate_sum_price) TextView mExpressRateSumPriceTv;
    @BindView(R.id.tv_express_price) TextView mExpressPriceTv;

    // 订单
    @BindView(R.id.tv_order_sn) TextView mOrderSnTv;
    @BindView(R.id.tv_order_trans_num) TextView mOrderTransNumTv;
    @BindView(R.id.tv_order_create_time) TextView mCreateTimeTv;
    @BindView(R.id.tv_order_pay_time) TextView mPayTimeTv;
    /**
     * Found with findViewById in initView, like the unbound text views above. bindOrderData
     * toggles the platform-discount row based on whether the response carries a platform discount.
     */
    LinearLayout expressPriceContainer;
    LinearLayout platformDiscountContainer;

    // 操作
    @BindView(R.id.ll_operation_container) View operationContainerV;
    @BindView(R.id.btn_operate_cancel) Button mCancelBtn;
    @BindView(R.id.btn_operate_pay) Button mPayBtm;
    @BindView(R.id.btn_operate_refund) Button mRefundBtn;
    @BindView(R.id.btn_operate_after) Button mAfterBtn;
    @BindView(R.id.btn_operate_express) Button mExpressBtn;
    @BindView(R.id.btn_operate_conform) Button mConfirmBtn;
    @BindView(R.id.btn_operate_again) Button mAgainBtn;
    @BindView(R.id.btn_operate_after_details) Button mAfterDetailsBtn;
    @BindView(R.id.btn_operate_contact) Button mContactBtn;

    @BindView(R.id.ll_select_payer) View llSelectPayer;
    @BindView(R.id.ll_payer) View llPayer;
    @BindView(R.id.tv_payer_name) TextView tvPayerName;
    @BindView(R.id.recyclerview_explain) RecyclerView recyclerviewExplain;

    /**
     * At most one helper is live at a time. Every place that starts or stops a countdown cancels
     * the current helper first, so two helpers never write the subtitle together.
     */
    private CountDownHelper countDownHelper;
    /**
     * Set only when an unpaid order is bound. onCountDownStart reads it to show the first value,
     * and later values come from the seconds passed to onCountDownTick.
     */
    private long remainingMillis;
    /**
     * Taken from the intent's KEY_FLAG_ID extra and used by every request and reopen. If it is
     * null when initView runs, nothing is loaded.
     */
    private String orderId;

    /**
     * The data from the last successful load, replaced on each bind and null before the first one.
     * Click handlers check it for null before reading it.
     */
    private ApiNewOrderDetailsBean.Data orderData;
    /**
     * The customs-info click passes this address's id, or null when the order has no address.
     */
    private ApiAddressBean addressData;
    /**
     * Passed to the pickup detail dialog. It stays null for orders without a pickup point.
     */
    private ApiPointListBean.ApiPointListItem pickupPoint;

    /**
     * Splits the seconds into day, hour, minute and second parts. Each unit is printed once any
     * larger unit is non-zero, and seconds are always printed. For example, 65 gives "1分5秒", 90061
     * gives "1天1时1分1秒", and 86405 gives "1天0时0分5秒".
     */
    private String formatCountdown(int sumSec) {
        int days = sumSec / (24 * 3600);
        int remaining = sumSec % (24 * 3600);
        int hours = remaining / 3600;
        remaining %= 3600;
        int minutes = remaining / 60;
        int seconds = remaining % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) sb.append(days).append("天");
        if (days > 0 || hours > 0) sb.append(hours).append("时");
        if (days > 0 || hours > 0 || minutes > 0) sb.append(minutes).append("分");
        sb.append(seconds).append("秒");
        return sb.toString();
    }

    /**
     * Sends the order id through addCartFromOrder. On success it opens the cart for the current order
     * type and posts a NoticeEvent.
     */
    private void addToCart(String id) {
        // The loading dialog is dismissed on both outcomes. On success the user leaves for the
        // cart of the same order type.
        showLoadingDialog();
        ApiService2.getInstance().addCartFromOrder(id).subscribe(new ApiObserver<ApiEmptyDataBean>() {
            @Override
            public void handleApiError(ApiException ex) {
                super.handleApiError(ex);
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiEmptyDataBean t) {
                showToast("成功加入购物车");
                dismissLoading();
                // 跳转到购物车
                RouteNavigator.getInstance().openShopcart(mOrderType);
                EventBus.getDefault().post(new EventHolders.NoticeEvent());
            }
        });
    }

    /**
     * Only my-order and warehouse-order have a cancel request. A warehouse order cancels through
     * cancelDistributeOrder. Any other type stops at the null check.
     */
    private void cancelOrder() {
        showLoadingDialog();
        // Stays null for shop orders, because that type has no cancel request here.
        Observable<ApiEmptyDataBean> observable = null;
        if (mOrderType == TYPE_MY_ORDER){
            observable = ApiService2.getInstance().cancelOrder(orderId);
        }else if (mOrderType == TYPE_WAREHOUSE_ORDER){
            observable = ApiService2.getInstance().cancelDistributeOrder(orderId);
        }
        if (observable == null)return;
        observable.subscribe(new ApiObserver<ApiEmptyDataBean>() {
            @Override
            public void handleApiError(ApiException ex) {
                super.handleApiError(ex);
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiEmptyDataBean t) {
                dismissLoading();
                showToast("取消成功");
                // 重新加载数据
                RouteNavigator.getInstance().openOrderDetails(orderId, mOrderType);
                // 刷新列表
                if (orderData != null) {
                    // Posts the status from the order cached before the cancel, as a one-element
                    // array, so list screens can refresh that status. It is skipped when no order
                    // has been bound yet.
                    EventBus.getDefault().post(new EventHolders.StatusHolder(new int[]{orderData.getStatus()}));
                }
            }
        });
    }

    /**
     * Picks the detail request from mOrderType: getNewOrderDetail for my-order,
     * getOrderDetailByOrderId for shop and getNewOrderDetails for warehouse. All three yield
     * ApiNewOrderDetailsBean, so one observer serves them. Callers (initView, onNewIntent,
     * changePayer) switch to the loading state first; success switches to content and an error
     * switches to the error view.
     */
    private void reloadOrderDetails() {
        Observable<ApiNewOrderDetailsBean> observable = null;
        if (mOrderType == TYPE_MY_ORDER){
            observable = ApiService2.getInstance().getNewOrderDetail(orderId);
        }else if (mOrderType == TYPE_SHOP_ORDER){//商品订单
            observable = ApiService2.getInstance().getOrderDetailByOrderId(orderId);
        }else if (mOrderType == TYPE_WAREHOUSE_ORDER){
            observable = ApiService2.getInstance().getNewOrderDetails(orderId);
        }
        if (observable == null)return;
        observable.subscribe(new ApiObserver<ApiNewOrderDetailsBean>() {
            @Override
            public void handleApiError(ApiException ex) {
                super.handleApiError(ex);
                showError(); // 显示错误提示
            }

            @Override
            public void onSuccess(ApiNewOrderDetailsBean t) {
                // 关闭等待动画
                showContent();
                // 绑定数据
                bindOrderData(t.getData());
                // Posted after every successful bind, including the first load and reloads after a
                // payer change.
                EventBus.getDefault().post(new EventHolders.PayStartEvent());
            }
        });
    }

    /**
     * Asks the server whether the order may be refunded, then opens the refund goods list or shows
     * a refusal toast. On error the loading dialog is closed and the exception message is shown
     * before the base handling runs.
     */
    private void applyAfterSale() {
        // 等待动画
        showLoadingDialog();
        ApiService2.getInstance().getOrderIsRefund(orderId).subscribe(new ApiObserver<ApiOrderIsRefundBean>() {
            @Override
            public void handleApiError(ApiException ex) {
                dismissLoading();
                showToast(ex.getMessage());
                super.handleApiError(ex);
            }

            @Override
            public void onSuccess(ApiOrderIsRefundBean t) {
                // Navigation needs is_refund equal to 1 and at least one goods entry in the cached
                // order. If is_refund is 1 but the order has no goods, nothing opens, and the
                // loading dialog is still dismissed.
                if (t.getData() != null && t.getData().getIs_refund() == 1) {
                    if (orderData != null && orderData.getGoods().size() >= 1) {
                        RouteNavigator.getInstance().openRefundGoodsList(orderId);
                    }
                } else {
                    showToast("该订单不能进行售后");
                }
                dismissLoading();
            }
        });
    }

    /**
     * On success the order screen is reopened through the route, and the status held before
     * confirming is posted so lists refresh, the same as in cancelOrder.
     */
    private void confirmReceipt() {
        showLoadingDialog();
        // Receipt is confirmed through the confirmReceipt request.
        ApiService2.getInstance().confirmReceipt(orderId).subscribe(new ApiObserver<ApiEmptyDataBean>() {
            @Override
            public void handleApiError(ApiException ex) {
                super.handleApiError(ex);
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiEmptyDataBean t) {
                dismissLoading();
                showToast("确认收货成功");
                // 重新加载数据
                RouteNavigator.getInstance().openOrderDetails(orderId, mOrderType);

                // 刷新列表
                if (orderData != null) {
                    // Uses the status of the cached order from before receipt was confirmed, not
                    // the reloaded one.
                    EventBus.getDefault().post(new EventHolders.StatusHolder(new int[]{orderData.getStatus()}));
                }
            }
        });
    }

    /**
     * The chosen payer is written into the cached orderData.subscriber before the server call,
     * which is created for an order that has no payer yet. The server then receives these values,
     * and the page reloads on success.
     */
    private void onPayerSelected(Intent data) {
        if (data != null) {
            // The chosen payer comes back as a Serializable under KEY_FLAG_DATA. A missing intent
            // or extra leaves the order unchanged and sends no request.
            ApiPayerListBean.ApiPayerListItem payerItem = (ApiPayerListBean.ApiPayerListItem) data.getSerializableExtra(RouteNavigator.KEY_FLAG_DATA);
            if (payerItem != null) {
                // Needs orderData to be bound already. A missing subscriber object is created so
                // the name and id-card number have somewhere to go before changePayer reads them
                // back.
                if (orderData.subscriber == null) {
                    orderData.subscriber = new ApiNewOrderDetailsBean.Subscriber();
                }
                orderData.subscriber.setName(payerItem.name);
                orderData.subscriber.setIdcard_number(payerItem.idcard_no);
                changePayer();
            }
        }
    }

    /**
     * Maps my-order and warehouse status codes to the status icon, title, subtitle and action
     * buttons. The operation row is made visible first and hidden by cases that have no action.
     * This method only ever makes buttons visible; onNewIntent hides them again between orders. A
     * status with no case, such as 9, leaves the row visible with whatever buttons were already
     * shown.
     */
    private void updateStatusViews(ApiNewOrderDetailsBean.Data mOrderData) {
        operationContainerV.setVisibility(View.VISIBLE);
        switch (mOrderData.getStatus()) {
            case 0: // 待付款
                mOrderStatusIv.setImageResource(R.drawable.ic_order_flag_w_pay);
                mOrderStatusTitleTv.setText("待付款");

                // Hides the logistics block that bindOrderData has just made visible. This works
                // because the status views are updated after the logistics binding.
                mExpressContainer.setVisibility(View.GONE);

                mCancelBtn.setVisibility(View.VISIBLE);
                mPayBtm.setVisibility(View.VISIBLE);

                // 倒计时
                if (countDownHelper != null) {
                    countDownHelper.cancel();
                }
                // The gap between expiry and server time, plus one second, is treated as
                // milliseconds. For example, expiry 1,000,000 and current 940,000 give 61,000, so
                // the helper gets 61 seconds and the first subtitle reads "1分1秒".
                remainingMillis = mOrderData.getExpiry_time() - mOrderData.getCurrent_time() + 1000;
                countDownHelper = new CountDownHelper((int) (remainingMillis / 1000), 1, this);
                countDownHelper.start();
                break;
            case 1: // 待发货
                mOrderStatusIv.setImageResource(R.drawable.ic_order_flag_w_receive);
                mOrderStatusTitleTv.setText("待发货");
                mOrderStatusSubtitleTv.setText("您的订单正在光速备货中");
                // With is_show_apply equal to 1 the refund button is shown. Any other value hides
                // the whole operation row, unless the warehouse branch below shows it again.
                if (mOrderData.getIs_show_apply() == 1) {
                    mRefundBtn.setVisibility(View.VISIBLE);
                } else {
                    operationContainerV.setVisibility(View.GONE);
                }
                //商品保仓订单，待发货可以取消订单
                if(mOrderType == TYPE_WAREHOUSE_ORDER){
                    mCancelBtn.setVisibility(View.VISIBLE);
                    operationContainerV.setVisibility(View.VISIBLE);
                }
                break;
            case 2: // 待收货
                mOrderStatusIv.setImageResource(R.mipmap.ic_goods_detail_wait_reciver);
                mOrderStatusTitleTv.setText("待收货");
                mOrderStatusSubtitleTv.setText("请留意您的物流信息");
                mExpressBtn.setVisibility(View.VISIBLE);
                mConfirmBtn.setVisibility(View.VISIBLE);
                break;
            case 3: // 交易完成
                mOrderStatusIv.setImageResource(R.drawable.ic_order_flag_complete);
                mOrderStatusTitleTv.setText("交易完成");
                mOrderStatusSubtitleTv.setText("感谢您的支持");
                if (mOrderType == TYPE_MY_ORDER){// 保仓订单不能再次购买
                    mAgainBtn.setVisibility(View.VISIBLE);
                }else{
                    operationContainerV.setVisibility(View.GONE);
                }
                break;
            case 4: // 售后中
                mOrderStatusIv.setImageResource(R.drawable.ic_order_flag_after_sale);
                mOrderStatusTitleTv.setText("售后中");
                // The row is set visible again after this type check, so every order type in
                // after-sale shows the after-sale details button.
                if (mOrderType == TYPE_MY_ORDER){
                    mAgainBtn.setVisibility(View.VISIBLE);
                }else{
                    operationContainerV.setVisibility(View.GONE);
                }

                mAfterDetailsBtn.setVisibility(View.VISIBLE);
                operationContainerV.setVisibility(View.VISIBLE);
                break;
            case 5: // 已关闭
                mOrderStatusIv.setImageResource(R.drawable.ic_order_flag_close);
                mOrderStatusTitleTv.setText("已关闭");
                mOrderStatusSubtitleTv.setText("感谢您的支持");
                if (mOrderType == TYPE_MY_ORDER){// 保仓订单不能再次购买
                    mAgainBtn.setVisibility(View.VISIBLE);
                }else{
                    operationContainerV.setVisibility(View.GONE);
                }
                break;
            case 6: // 售后完成
                mOrderStatusIv.setImageResource(R.drawable.ic_order_flag_complete);
                mOrderStatusTitleTv.setText("售后完成");
                mOrderStatusSubtitleTv.setText("感谢您的支持");
                if (mOrderType == TYPE_MY_ORDER){// 保仓订单不能再次购买
                    mAgainBtn.setVisibility(View.VISIBLE);
                }else{
                    operationContainerV.setVisibility(View.GONE);
                }
                break;
            case 7: // 已取消
                mOrderStatusIv.setImageResource(R.drawable.ic_order_flag_close);
                mOrderStatusTitleTv.setText("已取消");
                mOrderStatusSubtitleTv.setText("感谢您的支持");
                if (mOrderType == TYPE_MY_ORDER){// 保仓订单不能再次购买
                    mAgainBtn.setVisibility(View.VISIBLE);
                }else{
                    operationContainerV.setVisibility(View.GONE);
                }
                break;
            case 8: // 已完成
                mOrderStatusIv.setImageResource(R.drawable.ic_order_flag_complete);
                mOrderStatusTitleTv.setText("已完成");
                mOrderStatusSubtitleTv.setText("感谢您的支持");
                if (mOrderType == TYPE_MY_ORDER){// 保仓订单不能再次购买
                    mAgainBtn.setVisibility(View.VISIBLE);
                }else{
                    operationContainerV.setVisibility(View.GONE);
                }
                break;

            // Handled the same as awaiting shipment, except that warehouse orders get no cancel
            // button here.
            case 10: // 部分发货
                mOrderStatusIv.setImageResource(R.mipmap.ic_goods_detail_wait_reciver);
                mOrderStatusTitleTv.setText("部分发货");
                mOrderStatusSubtitleTv.setText("您的货物已在飞奔的路途中了");
                if (mOrderData.getIs_show_apply() == 1) {
                    mRefundBtn.setVisibility(View.VISIBLE);
                } else {
                    operationContainerV.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Shop orders use their own codes (0, 20, 30, 60, 80, 100, 120, 150) and have no action
     * buttons, so the operation row is hidden first. An unknown code leaves the icon and texts as
     * they were. Code 0 starts the same payment countdown as the other types.
     */
    private void updateShopOrderStatusViews(ApiNewOrderDetailsBean.Data mOrderData){
        operationContainerV.setVisibility(View.GONE);
        int status = mOrderData.getStatus();
        switch (status){
            case 0:
                mOrderStatusIv.setImageResource(R.drawable.ic_order_flag_w_pay);
                mOrderStatusTitleTv.setText("待付款");

                // 倒计时
                if (countDownHelper != null) {
                    countDownHelper.cancel();
                }
                remainingMillis = mOrderData.getExpiry_time() - mOrderData.getCurrent_time() + 1000;
                countDownHelper = new CountDownHelper((int) (remainingMillis / 1000), 1, this);
                countDownHelper.start();
                break;
            case 20:
                mOrderStatusIv.setImageResource(R.drawable.ic_order_flag_w_receive);
                mOrderStatusTitleTv.setText("待发货");
                mOrderStatusSubtitleTv.setText("您的订单正在光速备货中");
                break;
            case 30:
                mOrderStatusIv.setImageResource(R.mipmap.ic_goods_detail_wait_reciver);
                mOrderStatusTitleTv.setText("部分发货");
                mOrderStatusSubtitleTv.setText("您的货物已在飞奔的路途中了");
                break;
            case 60:
                mOrderStatusIv.setImageResource(R.mipmap.ic_goods_detail_wait_reciver);
                mOrderStatusTitleTv.setText("待收货");
                mOrderStatusSubtitleTv.setText("请留意您的物流信息");
                break;
            case 80:
                mOrderStatusIv.setImageResource(R.drawable.ic_order_flag_complete);
                mOrderStatusTitleTv.setText("已收货");
                mOrderStatusSubtitleTv.setText("感谢您的支持");
                break;
            case 100:
                mOrderStatusIv.setImageResource(R.drawable.ic_order_flag_close);
                mOrderStatusTitleTv.setText("已关闭");
                mOrderStatusSubtitleTv.setText("感谢您的支持");
                break;
            case 120:
                mOrderStatusIv.setImageResource(R.drawable.ic_order_flag_close);
                mOrderStatusTitleTv.setText("已取消");
                mOrderStatusSubtitleTv.setText("感谢您的支持");
                break;
            case 150:
                mOrderStatusIv.setImageResource(R.drawable.ic_order_flag_complete);
                mOrderStatusTitleTv.setText("交易完成");
                mOrderStatusSubtitleTv.setText("感谢您的支持");
                break;
        }
    }

    /**
     * Passes the whole cached order to the fill-up screen with the "NEW_ORDER" tag. This listener
     * is attached in bindOrderData only when an id-card photo is still needed.
     */
    private void onCustomInfoClicked(View v) {
        RouteNavigator.getInstance().openPersonalInfoFillUpNew(orderData,"NEW_ORDER");
    }

    @Override
    public void onCountDownStart() {
        // Shows the full remaining time when the helper starts, using the value computed when the
        // unpaid order was bound.
        mOrderStatusSubtitleTv.setText("剩余 " + formatCountdown((int) (remainingMillis / 1000)) + " 自动关闭");
    }

    @Override
    public void initView() {
        // The type defaults to my-order when the extra is absent, and orderId stays null when no
        // intent is present.
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_ID);
            mOrderType = getIntent().getIntExtra(RouteNavigator.KEY_FLAG_INTEGER_TYPE, TYPE_MY_ORDER);
        }
        mTopBar.setTitle("订单详情");
        mTopBar.addLeftBackImageButton().setOnClickListener(view -> onBackPressed());

        // 商品
        //订单详情商品列表，禁止滑动
        mGoodsRcy.setLayoutManager(new LinearLayoutManager(this){
            // Returning false stops the goods list from scrolling by itself, so it moves with the
            // page. The closed-goods and explanation lists use the same layout manager.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Warehouse orders use standardGoodsAdapter and every other type uses fraGoodsAdapter.
        // bindOrderData feeds whichever adapter this branch created, so the type must not change
        // for this instance; onNewIntent restarts the screen if it does.
        if (mOrderType == TYPE_WAREHOUSE_ORDER){
            standardGoodsAdapter = new StandardShopItemAdapter(null,this,mOrderType);
            mGoodsRcy.setAdapter(standardGoodsAdapter);
            standardGoodsAdapter.setOnClickListener(new StandardShopItemAdapter.OnGoodsClickListener() {
                @Override
                public void onGoodsClick(ApiOrderGoodsItem data, int position) {
                    RouteNavigator.getInstance().openGoodsDetailsWithType(data.getGoods_id(),mOrderType);
                }

            });
        }else{
            Log.e(tag, "initView: mGoodsAdapter ----------------------" );
            fraGoodsAdapter = new OrderFraGoodsListAdapter(null, false ,mOrderType,true, 1);
            mGoodsRcy.setAdapter(fraGoodsAdapter);
        }

        // Item clicks are wired only for my-order. Shop orders use the same adapter but have no
        // click handlers.
        if (mOrderType == TYPE_MY_ORDER) {
            fraGoodsAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    OrderItem orderItem = (OrderItem)adapter.getData().get(position);
                    if(orderItem == null){
                        return;
                    }
                    ApiNewOrderGoodsItem item = orderItem.goodsItem;
                    if(item == null){
                        return;
                    }
                    // Items whose pick_card is "fra_zone" ignore the outer click. Other items open
                    // the details of the first goods in their fra_zone_goods_list, and an empty or
                    // null list opens nothing.
                    if ("fra_zone".equals(item.getPick_card())){
                        return;
                    }
                    if (item.getFra_zone_goods_list() != null && item.getFra_zone_goods_list().size() > 0) {
                        ApiOrderGoodsItem goodsItem = item.getFra_zone_goods_list().get(0);
                        if (goodsItem != null) {
                            RouteNavigator.getInstance().openGoodsDetails(goodsItem.getGoods_id());
                        }
                    }
                }
            });
        }

        if (mOrderType == TYPE_MY_ORDER) {
            // Receives clicks on nested goods entries and opens the details of that goods item.
            fraGoodsAdapter.setOnFraItemClickListener(new OrderFraGoodsListAdapter.OnFraItemClickListener() {
                @Override
                public void onItemClick(ApiOrderGoodsItem data) {
                    if (data != null) {
                        RouteNavigator.getInstance().openGoodsDetails(data.getGoods_id());
                    }
                }
            });
        }

        // 商品-关闭
        mGoodsClosedRcy.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mGoodsClosedRcy.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Built with the order type, so it is set up once per screen instance like the goods
        // adapters.
        goodsClosedAdapter = new OrderGoodsClosedListAdapter(mOrderType);
        mGoodsClosedRcy.setAdapter(goodsClosedAdapter);

        explainAdapter = new OrderExplainAdapter();
        recyclerviewExplain.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerviewExplain.setAdapter(explainAdapter);

        // These lookups must finish before reloadOrderDetails, because its success path writes to
        // all of these views.
        expressPriceContainer = (LinearLayout) findViewById(R.id.llExpressPriceContainer);
        platformDiscountContainer = (LinearLayout) findViewById(R.id.llPlatformDiscountContainer);
        platformDiscountTv = (TextView) findViewById(R.id.txvPlatformDiscount);
        customerInfoTv = (TextView) findViewById(R.id.txvCustomerInfo);
        uploadPhotoNoticeTv = (TextView) findViewById(R.id.txvUploadPhotoNotice);
        // Looks up the view already bound by annotation again, so this field and the click wiring
        // refer to the same container.
        mCustomInfoContainer = (LinearLayout) findViewById(R.id.ll_custom_info_container);

        // Without an order id the screen never leaves its initial state, because no request is
        // made.
        if (orderId != null) {
            showLoading();
            reloadOrderDetails();
        }
    }

    // 倒计时结束
    @Override
    public void onCountDownFinish() {
        // 重新加载
        RouteNavigator.getInstance().openOrderDetails(orderId, mOrderType);
        // 刷新订单列表
        EventBus.getDefault().post(new EventHolders.StatusHolder(new int[]{0}));
    }

    @Override
    public void initData() {
        // Registers this screen with EventBus, so the ShareResultEvent and CartEvent handlers
        // below receive events on the main thread.
        super.initData();
        registerEventBus();
        
    }

    @Override
    public void onCountDownTick(long seconds) {
        // The helper passes the remaining seconds, which are formatted the same way as the
        // starting value.
        mOrderStatusSubtitleTv.setText("剩余 " + formatCountdown((int) seconds) + " 自动关闭");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request whose result code equals RESULT_CODE_PAYER triggers the payer update.
        if (resultCode == PayerManageActivity.RESULT_CODE_PAYER) {
            onPayerSelected(data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels and releases the helper, as every other place that stops a countdown does.
        if (countDownHelper != null) {
            countDownHelper.cancel();
            countDownHelper = null;
        }
    }

    /**
     * After a share result, the order is reopened through the route so the details reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHolders.ShareResultEvent event) {
        // 重新加载订单信息
        RouteNavigator.getInstance().openOrderDetails(orderId, mOrderType);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The route may reopen this screen for another order (a new one from settlement or payment),
        // so the reload below uses the new intent's order.
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see the new order rather than the first
        // one.
        setIntent(intent);
        orderId = intent.getStringExtra(RouteNavigator.KEY_FLAG_ID);
        // The type extra defaults to my-order, just as in initView.
        if (intent.getIntExtra(RouteNavigator.KEY_FLAG_INTEGER_TYPE, TYPE_MY_ORDER) != mOrderType) {
            // initView builds the goods list for one order type, so another type opens a new screen.
            finish();
            startActivity(intent);
            return;
        }

        // 停止倒计时
        if (countDownHelper != null) {
            // Only cancelled here; a new helper is created if the reloaded order is still unpaid.
            countDownHelper.cancel();
        }

        // 重置所有控件
        mOrderStatusTitleTv.setText("");
        mOrderStatusSubtitleTv.setText("");

        // The status methods only set buttons visible, so without this reset a button from the
        // previous order's status would stay on screen.
        mCancelBtn.setVisibility(View.GONE);
        mPayBtm.setVisibility(View.GONE);
        mRefundBtn.setVisibility(View.GONE);
        mAfterBtn.setVisibility(View.GONE);
        mExpressBtn.setVisibility(View.GONE);
        mConfirmBtn.setVisibility(View.GONE);
        mAgainBtn.setVisibility(View.GONE);
        mAfterDetailsBtn.setVisibility(View.GONE);

        // These three rows are set visible in bindOrderData only when their data is present, so
        // they start hidden for the next order.
        mOrderTransNumTv.setVisibility(View.GONE);
        mCreateTimeTv.setVisibility(View.GONE);
        mPayTimeTv.setVisibility(View.GONE);

        // Shows the full-screen loading state; the reload success handler switches back to
        // content.
        showLoading();
        reloadOrderDetails();
    }

    /**
     * Reacts to a CartEvent by reopening this order and posting statuses 1 and 3 so lists holding
     * orders in those states refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefundEvent(EventHolders.CartEvent event) {
        // 刷新列表
        RouteNavigator.getInstance().openOrderDetails(orderId, mOrderType);
        // Statuses 1 and 3 are awaiting shipment and transaction complete in the my-order mapping.
        EventBus.getDefault().post(new EventHolders.StatusHolder(new int[]{1, 3}));
    }

    @OnClick({R.id.btn_operate_contact, R.id.btn_operate_cancel, R.id.btn_operate_pay, R.id.btn_operate_refund,
            R.id.btn_operate_after, R.id.btn_operate_express, R.id.btn_operate_conform, R.id.btn_operate_again,
            R.id.btn_operate_after_details, R.id.iv_refund_explain, R.id.tv_order_sn_copy, R.id.tv_wx_copy,
            R.id.tv_more, R.id.ll_select_payer, R.id.ll_custom_info_container})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_sn_copy:
                // Copies only after a load has supplied an order number, and confirms with a
                // toast.
                if (orderData != null && orderData.getOrder_sn() != null) {
                    ClipboardUtils.copyToClipboard(OrderDetailsActivity.this, orderData.getOrder_sn());
                    showToast("复制成功");
                }
                break;
            case R.id.btn_operate_cancel:
                showCancelDialog();
                break;
            case R.id.btn_operate_pay:
                // A payable amount of zero still opens payment; only a negative value or an
                // unloaded order blocks it.
                if (orderData != null && orderData.getWant_pay_price() >= 0) {
                    RouteNavigator.getInstance().openOrderPay(orderId, mOrderType);
                }
                break;
            case R.id.btn_operate_refund:
            case R.id.btn_operate_after:
                applyAfterSale();
                break;
            case R.id.btn_operate_after_details:
                // More than one refund opens the refund goods list for the order's id, and exactly
                // one opens that refund's details directly. With no refunds, nothing opens.
                if(orderData != null && orderData.getRefunds().size() > 1){
                    RouteNavigator.getInstance().openRefundGoodsList(orderData.getId());
                }else if (orderData.getRefunds().size() == 1){
                    RouteNavigator.getInstance().openRefundDetails(orderData.getRefunds().get(0).getId());
                }
                break;
            case R.id.btn_operate_express:
                // 查看物流
                RouteNavigator.getInstance().openOrderExpress(orderId, mOrderType);
                break;
            case R.id.btn_operate_conform:
                showConfirmReceiptDialog();
                break;
            case R.id.btn_operate_again:
                // 再次购买 - 加入购物车
                addToCart(orderId);
                break;
            case R.id.btn_operate_contact:
                RouteNavigator.getInstance().openWebviewType2();
                break;
            case R.id.ll_select_payer: // 选择支付人
                // The result comes back through onActivityResult and onPayerSelected.
                RouteNavigator.getInstance().openPayerManage(this, SELECT_PAYER_REQUEST_CODE);
                break;
            case R.id.iv_refund_explain:
                if (orderData != null && orderData.getExpress_desc() != null) {
                    new ConfirmDialog.Builder(this).setMessage(orderData.getExpress_desc())
                            .addAction("关闭", new DialogAction.OnDialogButtonClickListener() {
                                @Override
                                public void onClick(ConfirmDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
                break;
            case R.id.ll_custom_info_container:
                // Opens customs info with the bound address id, or null when there is no address.
                // Once bindOrderData gives the container its own listener, clicks go to
                // onCustomInfoClicked instead.
                String idCardId = addressData != null ? addressData.getId() : null;
                RouteNavigator.getInstance().openCustomsInfo(orderId, idCardId);
                break;
            case R.id.tv_more:
                // Opens the pickup detail dialog with the last bound pickup point.
                PointDetailDialog dialog = new PointDetailDialog(pickupPoint);
                dialog.show(getSupportFragmentManager(), tag);
                break;
        }
    }

    /**
     * The dialog is dismissed before the request starts, so the loading dialog from cancelOrder is
     * the only overlay left.
     */
    private void showCancelDialog() {
        new ConfirmDialog.Builder(this).setMessage("确认取消订单？")
                .addAction("取消", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, int index) {
                        dialog.dismiss();
                        cancelOrder();
                    }
                })
                .show();
    }

    /**
     * Same two-button pattern as the cancel dialog: "确定" dismisses the dialog first and then sends
     * the confirm-receipt request.
     */
    private void showConfirmReceiptDialog() {
        new ConfirmDialog.Builder(this).setMessage("是否确认收货？")
                .addAction("取消", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, int index) {
                        dialog.dismiss();
                        // 确认收货
                        confirmReceipt();
                    }
                })
                .show();
    }

    /**
     * Caches the data, then fills every section in page order, and updates the status views near
     * the end. The status step must come after the logistics block, because awaiting payment hides
     * the logistics container this method shows. Everything after the goods block reads mOrderData
     * directly, so non-null data is expected.
     */
    private void bindOrderData(ApiNewOrderDetailsBean.Data mOrderData) {
        orderData = mOrderData;
        if (mOrderData != null) {
            // Warehouse orders bind the goods field through standardGoodsAdapter. Other types
            // convert the whole order with OrderItem.fromOrderDetails, but only when goods_list is
            // non-empty; otherwise the title and list are hidden.
            if (mOrderType == TYPE_WAREHOUSE_ORDER){//保仓订单
                if (mOrderData.getGoods() != null && mOrderData.getGoods().size() > 0){
                    standardGoodsAdapter.updateGoodsItems(mOrderData.getGoods());
                    goodsTitleTv.setVisibility(View.VISIBLE);
                    mGoodsRcy.setVisibility(View.VISIBLE);
                }else{
                    goodsTitleTv.setVisibility(View.GONE);
                    mGoodsRcy.setVisibility(View.GONE);
                }
            }else{
                if (mOrderData.getGoods_list() != null && mOrderData.getGoods_list().size() > 0) {
                    fraGoodsAdapter.setNewData(OrderItem.fromOrderDetails(mOrderData));
                    goodsTitleTv.setVisibility(View.VISIBLE);
                    mGoodsRcy.setVisibility(View.VISIBLE);
                } else {
                    goodsTitleTv.setVisibility(View.GONE);
                    mGoodsRcy.setVisibility(View.GONE);
                }
            }
        }

        //显示新增支付人
        if (mOrderData.subscriber != null && !TextUtils.isEmpty(mOrderData.subscriber.getIdcard_number()) && !TextUtils.isEmpty(mOrderData.subscriber.getName())) {
            // The payer row appears only when both the name and the id-card number are non-empty.
            llPayer.setVisibility(View.VISIBLE);
            tvPayerName.setText(String.format("支付人：%s", mOrderData.subscriber.getName()));
        } else {
            llPayer.setVisibility(View.GONE);
        }

        // The payer picker is offered only when can_update_subscriber equals 1.
        llSelectPayer.setVisibility(mOrderData.can_update_subscriber == 1 ? View.VISIBLE : View.GONE);

        // 显示关闭商品
        if (mOrderData.getClose_goods() != null && mOrderData.getClose_goods().size() > 0) {
            mGoodClosedTitleTv.setVisibility(View.VISIBLE);
            mGoodsClosedRcy.setVisibility(View.VISIBLE);
            goodsClosedAdapter.setNewData(mOrderData.getClose_goods());
        } else {
            mGoodClosedTitleTv.setVisibility(View.GONE);
            // Clears the adapter so closed goods from an earlier order do not remain in it while
            // the list is hidden.
            goodsClosedAdapter.setNewData(null);
            mGoodsClosedRcy.setVisibility(View.GONE);
        }

        // 显示地址|物流信息
        ApiAddressBean addressBean = mOrderData.getAddress();
        // Cached for the customs-info click and the id-card check below, including when it is
        // null.
        addressData = addressBean;
        if (addressBean != null) {
            // Consignee, then four spaces and the phone when one is present; for example "Li
            // 138..." or just "Li".
            StringBuilder namePhoneSb = new StringBuilder();
            namePhoneSb.append(addressBean.getConsignee());
            if (addressBean.getPhone() != null) {
                namePhoneSb.append("    ");
                namePhoneSb.append(addressBean.getPhone());
            }
            mNamePhoneTv.setText(namePhoneSb.toString());

            // Region parts are joined with no separator, and null parts are skipped. For example,
            // province "A省", city null and address "1号" give "A省1号".
            StringBuilder addressSb = new StringBuilder();
            if (addressBean.getProvince() != null) {
                addressSb.append(addressBean.getProvince());
            }
            if (addressBean.getCity() != null) {
                addressSb.append(addressBean.getCity());
            }
            if (addressBean.getDistrict() != null) {
                addressSb.append(addressBean.getDistrict());
            }
            if (addressBean.getTown() != null) {
                addressSb.append(addressBean.getTown());
            }
            if (addressBean.getAddress() != null) {
                addressSb.append(addressBean.getAddress());
            }
            mAddressTv.setText(addressSb.toString());
        }
        // Only delivery method "1" counts as express shipping. A null address or any other value
        // shows pickup and makes the pickup container visible.
        boolean isExpressDelivery = addressBean != null && "1".equals(addressBean.getDelivery_method());
        sendTypeTv.setText(isExpressDelivery ? "发货方式：快递邮寄" : "发货方式：线下自提");
        mPointContainer.setVisibility(isExpressDelivery ? View.GONE : View.VISIBLE);
        
        ApiPointListBean.ApiPointListItem pickup = mOrderData.getPickup();
        // 绑定自提点
        pickupPoint = pickup;
        // Pickup texts are written only when a pickup is present; otherwise the previous text
        // remains in the hidden or visible container.
        if (pickup != null){
            pickupNameTv.setText(pickup.name);
            phoneTv.setText("电话：" + pickup.phone);
            timeTv.setText("营业时间：" + pickup.business_hours);
            addressTv.setText("地址：" + pickup.address);
        }

        // 加载物流信息
        ApiNewOrderDetailsBean.Express express = mOrderData.getExpress();
        // The time row starts hidden and appears only when the logistics entry has a time. Tapping
        // the block opens the logistics screen for this order.
        mExpTimeTv.setVisibility(View.GONE);
        mExpressContainer.setVisibility(View.VISIBLE);
        mExpressContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.getInstance().openOrderExpress(orderId,mOrderType);
            }
        });
        // A logistics entry counts only when it has an id; without one the placeholder text is
        // shown.
        if (express != null && express.getId() != null) {
            if (express.getExcontent() != null) {
                mExpContentTv.setText(express.getExcontent());
            }
            if (express.getExtime() != null) {
                mExpTimeTv.setText(express.getExtime());
                mExpTimeTv.setVisibility(View.VISIBLE);
            }
        } else {
            mExpContentTv.setText("暂无物流信息");
        }

        // A missing address or an empty id-card number shows the red prompt. Otherwise the number
        // is shown in black.
        if (addressData == null || StringUtils.isEmpty(addressData.getIdcard_number())) {
            customerInfoTv.setText("为保证顺利发货，请完善海关信息");
            customerInfoTv.setTextColor(Color.parseColor("#A22423"));
        } else {
            customerInfoTv.setText("身份证：" + mOrderData.getAddress().getIdcard_number());
            customerInfoTv.setTextColor(Color.BLACK);
        }
        // A photo is needed when idcard_status is 0 and is_need_idcard_pic is 1. In that case the
        // container's click listener is replaced with onCustomInfoClicked. The else branch does
        // not restore the earlier listener.
        if (mOrderData.getIdcard_status() == 0 && mOrderData.getIs_need_idcard_pic() == 1) {
            uploadPhotoNoticeTv.setVisibility(View.VISIBLE);
            mCustomInfoContainer.setOnClickListener(view -> onCustomInfoClicked(view));
        } else {
            uploadPhotoNoticeTv.setVisibility(View.GONE);
        }

        // 商品加载
        if (mOrderType == TYPE_WAREHOUSE_ORDER){
            // Warehouse orders show total_price as the allocated total and hide the paid-amount
            // row. Other types show goods_price and the paid amount.
            mGoodsSumPriceTv.setText(FormatUtils.formatRmbText(this, mOrderData.getTotal_price()));// 商品总额
            goodsNumTitleTv.setText("商品分配总额");
            mActualSumPriceTextTv.setVisibility(View.GONE);
            mActualSumPriceTv.setVisibility(View.GONE);
        }else{
            mGoodsSumPriceTv.setText(FormatUtils.formatRmbText(this, mOrderData.getGoods_price()));// 商品总额
            goodsNumTitleTv.setText("商品总额");
            mActualSumPriceTextTv.setVisibility(View.VISIBLE);
            mActualSumPriceTv.setVisibility(View.VISIBLE);
        }

        // 费用明细 - 实付款
        if(!ObjectUtils.isEmpty(mOrderData.getPlatform_discount())){
            // The discount row is shown only when the platform discount object is non-empty. Both
            // branches show the paid postage from pay_express_price.
            platformDiscountContainer.setVisibility(View.VISIBLE);
            platformDiscountTv.setText("-" + FormatUtils.formatRmbText(this, mOrderData.getPlatform_discount().getDiscount_price()));// 平台优惠
            mExpressPriceTv.setText(FormatUtils.formatRmbText(this, mOrderData.getPay_express_price()));// 支付邮费
        }else{
            platformDiscountContainer.setVisibility(View.GONE);
            mExpressPriceTv.setText(FormatUtils.formatRmbText(this, mOrderData.getPay_express_price()));// 支付邮费
        }
        mRatePriceTv.setText(FormatUtils.formatRmbText(this, mOrderData.getRate_price()));// 相关税金
        // The combined figure adds rate_price to express_price, not to pay_express_price. For
        // example, tax 3.5 and postage 10 give 13.5, formatted through format_text_reduce.
        String text = FormatUtils.formatRmbText(this, mOrderData.getRate_price() + mOrderData.getExpress_price());
        mExpressRateSumPriceTv.setText(getString(R.string.format_text_reduce, text));

        // 实付款明细
        if (mOrderData.getStatus() == 0) {
            // Status 0 means unpaid in both mappings, so it shows the amount still to pay. Every
            // other status shows the amount paid.
            mActualSumPriceTextTv.setText("待付款");
            // 待付款状态
            mActualSumPriceTv.setText(FormatUtils.formatRmbText(this, mOrderData.getWant_pay_price()));// 实付款
        } else {
            // 实付款
            mActualSumPriceTextTv.setText("实付款");
            mActualSumPriceTv.setText(FormatUtils.formatRmbText(this, mOrderData.getPaid_price()));// 实付款
        }

        // 订单信息
        mOrderSnTv.setText(getString(R.string.order_details_order_sn, mOrderData.getOrder_sn()));// 订单编号
        // The transaction number is shown only when it is non-null, non-empty and not "0"; for
        // example, "0" keeps the row hidden.
        if (mOrderData.getTrade_no() != null && mOrderData.getTrade_no().length() > 0 && !mOrderData.getTrade_no().equals("0")) {
            mOrderTransNumTv.setText(getString(R.string.order_details_run_num, mOrderData.getTrade_no()));// 交易流水号
            mOrderTransNumTv.setVisibility(View.VISIBLE);
        }
        if (mOrderData.getCreated_at() > 0) {
            // Shown only for a positive creation time. Warehouse orders use their own string
            // resource for this label.
            String createTimeText = mOrderType == TYPE_WAREHOUSE_ORDER ? getString(R.string.order_details_order_warehouse_time, FormatUtils.formatDateTime(mOrderData.getCreated_at())) : getString(R.string.order_details_order_time, FormatUtils.formatDateTime(mOrderData.getCreated_at()));
            mCreateTimeTv.setText(createTimeText);// 下单时间
            mCreateTimeTv.setVisibility(View.VISIBLE);
        }
        // Payment time is shown only for my-order and only when it is positive.
        if (mOrderData.getPay_time() > 0 && mOrderType == TYPE_MY_ORDER) {// 保仓订单没有付款时间的
            String payTimeText = getString(R.string.order_details_pay_time, FormatUtils.formatDateTime(mOrderData.getPay_time()));
            mPayTimeTv.setText(payTimeText);// 付款时间
            mPayTimeTv.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(mOrderData.getRemark())) {
            // A non-empty remark is shown in the close-reason block; an empty one hides it.
            closeContainerV.setVisibility(View.VISIBLE);
            closeCauseTv.setText(mOrderData.getRemark());
        } else {
            closeContainerV.setVisibility(View.GONE);
        }
        //订单备注
        if (!TextUtils.isEmpty(mOrderData.getDesc())){
            remarkV.setVisibility(View.VISIBLE);
            descTv.setText(mOrderData.getDesc());
        }else{
            remarkV.setVisibility(View.GONE);
        }
        // My-order and warehouse share one status mapping, and shop orders use the other.
        switch (mOrderType){
            case TYPE_MY_ORDER:
            case TYPE_WAREHOUSE_ORDER:
                updateStatusViews(mOrderData);
                break;
            case TYPE_SHOP_ORDER:
                updateShopOrderStatusViews(mOrderData);
                break;
        }

        // 购物说明区域
        if (mOrderData.getFra_zone_data() != null) {
            // The explanation list is replaced only when data is present; a null value keeps the
            // previous entries.
            explainAdapter.setNewData(mOrderData.getFra_zone_data());
        }
    }

    /**
     * Sends the order number and the payer values already written into orderData.subscriber. On
     * failure the content is shown again with a retry toast. On success the order reloads, which
     * also clears the loading state.
     */
    private void changePayer() {
        showLoading();
        ApiService2.getInstance().addPayerInfo(orderData.getOrder_sn(), orderData.subscriber.getName(), orderData.subscriber.getIdcard_number()).subscribe(new ApiObserver<ApiEmptyDataBean>() {
            @Override
            public void handleApiError(ApiException ex) {
                super.handleApiError(ex);
                showContent();
                showToast("修改支付人失败，请重试");
            }

            @Override
            public void onSuccess(ApiEmptyDataBean t) {
                reloadOrderDetails();
            }
        });
    }

    @Override
    public int getMultiStatusViewId() {
        // The view that the base class's loading, content and error states switch over.
        return R.id.ll_content_container;
    }

    @Override
    public int getLayoutId() {
        // Layout holding every view bound above.
        return R.layout.activity_order_details;
    }
}
