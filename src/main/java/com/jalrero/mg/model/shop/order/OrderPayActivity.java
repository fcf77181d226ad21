/*
 * Runs the payment screen for one order: it reads the order id, order type and, for help-pay
 * orders, the order data from the launching intent, shows the amount due, and lets the user pick
 * Alipay, WeChat Pay or WeChat help-pay. Submitting asks the server for a signed request and hands
 * it to the matching payment SDK, or opens the help-pay screen. Payment results come back through
 * EventBus; a success starts repeated status queries that stop on a final status or once a
 * 10-second timer sets pollTimeout. Each outcome ends by opening order details or the warehouse
 * screen and closing this one. The order type picks every endpoint along the way.
 */
package com.jalrero.mg.model.shop.order;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gallavo.arch.helper.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ObjectUtils;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.bean.AliPayResult;
import com.jalrero.mg.model.bean.WxPayResult;
import com.jalrero.mg.nets.bean.ApiAddressBean;
import com.jalrero.mg.nets.bean.ApiCustomerServiceDetailBean;
import com.jalrero.mg.nets.bean.order.APiPayStatusBean;
import com.jalrero.mg.nets.bean.order.ApiAliPayBean;
import com.jalrero.mg.nets.bean.order.ApiNewOrderDetailsBean;
import com.jalrero.mg.nets.bean.order.ApiOrderAddTwoBean;
import com.jalrero.mg.nets.bean.order.ApiWxPayBean;
import com.jalrero.mg.util.FormatUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.circleimageview.MUICircleImageView;
import com.gallavo.vmui.widget.dialog.ConfirmDialog;
import com.gallavo.vmui.widget.roundwidget.MUIRoundButton;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers this activity under the ORDER_PAY route so RouteNavigator can open it by path.
 */
@Route(path = RouteNavigator.ORDER_PAY)
public class OrderPayActivity extends VBaseA {

    /**
     * These strings are the only values payType takes; submitPay and selectPayType switch on them.
     */
    private static final String PAY_TYPE_WECHAT = "wechatpay";
    private static final String PAY_TYPE_WECHAT_HELP = "wechathelppay";
    private static final String PAY_TYPE_ALIPAY = "alipay";

    // 支付状态
    public static final int PAY_STATUS_WAITING = 0;
    /**
     * The same numbers are read from two fields: order_payment_status for normal and group orders,
     * where 2 is success, and pay_status for help-pay orders, where PAY_STATUS_PAYING (1) is
     * success.
     */
    public static final int PAY_STATUS_PAYING = 1;
    public static final int PAY_STATUS_PENDING = 2;
    public static final int PAY_STATUS_CHECKING = 3;

    // 支付类型
    public static final int ORDER_TYPE_NORMAL = 0;
    /**
     * orderType comes from the intent and defaults to ORDER_TYPE_NORMAL; an unknown value matches
     * no branch, so no price, payment or status request is made.
     */
    public static final int ORDER_TYPE_GROUP = 1;
    public static final int ORDER_TYPE_HELP_PAY = 2;

    // 微信支付的RequestCode
    private final int requestCode = 123;

    /**
     * Created again for each WeChat payment, using the app id from that payment's signature.
     */
    private IWXAPI wxApi;
    private String orderId;
    private int orderType = ORDER_TYPE_NORMAL;

    @BindView(R.id.topbar) MUITopBar mTopBar;
    @BindView(R.id.tv_totla_price) TextView mTotalPriceTv;
    @BindView(R.id.iv_alipay) ImageView mAliPayIv;
    @BindView(R.id.iv_wxpay) ImageView mWxPayIv;
    @BindView(R.id.iv_wx_help_pay) ImageView mWxHelpPay;
    @BindView(R.id.ll_wx_help_pay) View llWxHelpPay;
    /**
     * The status query for the current payment; the same observable is subscribed again for each
     * poll round.
     */
    private Observable<APiPayStatusBean> payStatusObservable;
    private String payType;
    /**
     * Set only for help-pay orders; it supplies the displayed price and is sent with both help-pay
     * payment requests.
     */
    private ApiOrderAddTwoBean.Data orderData;

    @Override
    public void initData() {
        super.initData();
        // Needed before any payment finishes, since onOrderPayEvent only receives results while
        // registered.
        registerEventBus();
    }

    @Override
    public void initView() {
        // Read here: loadOrderPrice below needs them, and initData runs after initView.
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_ID);
            orderType = getIntent().getIntExtra(RouteNavigator.KEY_FLAG_INTEGER_TYPE, ORDER_TYPE_NORMAL);
            if (orderType == ORDER_TYPE_HELP_PAY) {
                // Other order types leave orderData null.
                orderData = getIntent().getParcelableExtra(RouteNavigator.KEY_FLAG_DATA);
            }
        }
        mTopBar.setTitle("付款");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderPayActivity.this.onBackPressed();
            }
        });
        // Inflated and wrapped in a dialog once; showServiceQrCode refills the same view each time
        // it is shown.
        qrCodeDialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_customer_service_qrcode, null, false);
        qrCodeDialog = new AlertDialog.Builder(this)
                .setView(qrCodeDialogView)
                .create();

        loadOrderPrice();

        // Preselecting Alipay ensures payType is non-null before the submit button can be tapped.
        selectPayType(PAY_TYPE_ALIPAY);
    }

    /**
     * Normal and group orders fetch the payable amount from different endpoints; help-pay orders
     * use the price already carried in the intent.
     */
    private void loadOrderPrice() {
        Observable<ApiNewOrderDetailsBean> observable = null;
        if (orderType == ORDER_TYPE_NORMAL) {
            // Only normal orders make the help-pay option visible here.
            llWxHelpPay.setVisibility(View.VISIBLE);
            observable = ApiService2.getInstance().getOrderDetailById(orderId);
        } else if (orderType == ORDER_TYPE_GROUP) {
            observable = ApiService2.getInstance().getNewOrderDetail(orderId);
        } else if (orderType == ORDER_TYPE_HELP_PAY) {
            showOrderPrice();
        }
        // Help-pay and unknown order types have no request, so the loading indicator is never
        // shown for them.
        if (observable == null) return;
        showLoading();
        observable.subscribe(new ApiObserver<ApiNewOrderDetailsBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                OrderPayActivity.this.showError();
                OrderPayActivity.this.dismissLoading();
            }

            @Override
            public void onSuccess(ApiNewOrderDetailsBean response) {
                OrderPayActivity.this.dismissLoading();
                if (response != null && response.getData() != null) {
                    double price = response.getData().getActual_price();
                    mTotalPriceTv.setText(FormatUtils.formatRmbText(OrderPayActivity.this, price));
                    // A flag of 1 asks the user to confirm delivery arrangements, using the
                    // province from the returned address.
                    if(response.getData().getDialog_platform_discount() == 1){
                        showDiscountDialog(response.getData().getAddress());
                    }
                }
            }
        });
    }

    /**
     * If orderData or its order_data is null, the price text is left as the layout set it.
     */
    private void showOrderPrice() {
        if (orderData != null && orderData.order_data != null) {
            double price = orderData.order_data.total_price;
            mTotalPriceTv.setText(FormatUtils.formatRmbText(this, price));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_pay;
    }

    @OnClick({R.id.ll_alipay_container, R.id.ll_wxpay_container, R.id.tv_submit, R.id.ll_wx_help_pay})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_wx_help_pay:
                selectPayType(PAY_TYPE_WECHAT_HELP);
                break;
            case R.id.ll_alipay_container:
                selectPayType(PAY_TYPE_ALIPAY);
                break;
            case R.id.ll_wxpay_container:
                selectPayType(PAY_TYPE_WECHAT);
                break;
            case R.id.tv_submit:
                submitPay();
                break;
        }
    }

    /**
     * Routes the submit tap by payType; help-pay leaves this screen, and its outcome is handled in
     * onActivityResult.
     */
    private void submitPay() {
        switch (payType) {
            case PAY_TYPE_WECHAT:
                payByWechat();
                break;
            case PAY_TYPE_WECHAT_HELP: {
                // requestCode (123) lets onActivityResult recognise the return from the help-pay
                // screen.
                RouteNavigator.getInstance().openHelpPay(this, requestCode, orderId);
                break;
            }
            case PAY_TYPE_ALIPAY:
                payByAlipay();
                break;
        }
    }

    /**
     * A null orderId returns without feedback; otherwise the order type picks which endpoint
     * creates the WeChat prepay data.
     */
    private void payByWechat() {
        if (orderId == null) return;
        Observable<ApiWxPayBean> observable = null;
        if (orderType == ORDER_TYPE_NORMAL) {
            observable = ApiService2.getInstance().createWxPayOrder(orderId);
        } else if (orderType == ORDER_TYPE_GROUP) {
            observable = ApiService2.getInstance().createWxPay(orderId);
        } else if (orderType == ORDER_TYPE_HELP_PAY) {
            observable = ApiService2.getInstance().payOrderByWechat(orderId, orderData);
        }
        if (observable == null) return;
        showLoading();
        observable.subscribe(new ApiObserver<ApiWxPayBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                OrderPayActivity.this.dismissLoading();
            }

            @Override
            public void onSuccess(ApiWxPayBean response) {
                OrderPayActivity.this.dismissLoading();
                // The response's sign object holds all the fields of the WeChat PayReq.
                startWxPay(response.getData().getSign());
            }
        });
    }

    /**
     * Mirrors payByWechat, but the response carries the order string that the Alipay SDK consumes.
     */
    private void payByAlipay() {
        if (orderId == null) return;
        Observable<ApiAliPayBean> observable = null;
        if (orderType == ORDER_TYPE_NORMAL) {
            observable = ApiService2.getInstance().createAliPayApp(orderId);
        } else if (orderType == ORDER_TYPE_GROUP) {
            observable = ApiService2.getInstance().createAliPay(orderId);
        } else if (orderType == ORDER_TYPE_HELP_PAY) {
            observable = ApiService2.getInstance().payOrderByAlipay(orderId, orderData);
        }
        if (observable == null) return;
        showLoading();
        observable.subscribe(new ApiObserver<ApiAliPayBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                OrderPayActivity.this.dismissLoading();
            }

            @Override
            public void onSuccess(ApiAliPayBean response) {
                OrderPayActivity.this.dismissLoading();
                startAliPay(response.getData().getSign());
            }
        });
    }

    /**
     * Exactly one of the three checkboxes shows as selected after a known type; an unknown type
     * changes nothing.
     */
    private void selectPayType(String type) {
        switch (type) {
            case PAY_TYPE_WECHAT:
                mAliPayIv.setImageResource(R.drawable.ic_megou_default_checkbox_normal);
                mWxPayIv.setImageResource(R.drawable.ic_megou_default_checkbox_selected);
                mWxHelpPay.setImageResource(R.drawable.ic_megou_default_checkbox_normal);
                payType = PAY_TYPE_WECHAT;
                break;
            case PAY_TYPE_WECHAT_HELP: {
                mAliPayIv.setImageResource(R.drawable.ic_megou_default_checkbox_normal);
                mWxPayIv.setImageResource(R.drawable.ic_megou_default_checkbox_normal);
                mWxHelpPay.setImageResource(R.drawable.ic_megou_default_checkbox_selected);
                payType = PAY_TYPE_WECHAT_HELP;
            }
            break;
            case PAY_TYPE_ALIPAY:
                payType = PAY_TYPE_ALIPAY;
                mAliPayIv.setImageResource(R.drawable.ic_megou_default_checkbox_selected);
                mWxPayIv.setImageResource(R.drawable.ic_megou_default_checkbox_normal);
                mWxHelpPay.setImageResource(R.drawable.ic_megou_default_checkbox_normal);
                break;
        }
    }

    private void startWxPay(ApiWxPayBean.WxSignItem sign) {
        // An empty sign sends no request, and the user gets no message.
        if (ObjectUtils.isEmpty(sign)) return;
        wxApi = WXAPIFactory.createWXAPI(this, sign.getAppid());
        // The app id must be registered with the WeChat API before sendReq.
        wxApi.registerApp(sign.getAppid());

        PayReq request = new PayReq();
        request.appId = sign.getAppid();
        request.partnerId = sign.getPartnerid();
        request.prepayId = sign.getPrepayid();
        request.packageValue = sign.get_package();
        request.nonceStr = sign.getNoncestr();
        request.timeStamp = sign.getTimestamp();
        request.sign = sign.getSign();
        wxApi.sendReq(request);
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread rather than the UI
     * thread.
     */
    private void startAliPay(final String sign) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderPayActivity.this);
                Map<String, String> result = alipay.payV2(sign, true);
                AliPayResult aliPayResult = new AliPayResult(result);
                // The result goes through EventBus, and onOrderPayEvent runs on the main thread,
                // so the handler can touch views.
                EventBus.getDefault().post(new EventHolders.PayResultHolder(aliPayResult));
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the return from the help-pay screen triggers a refresh; other request codes are
        // ignored.
        if (requestCode == OrderPayActivity.this.requestCode) {
            fetchOrderDetail();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timeout timer's thread before the activity is torn down.
        cancelPollTimer();
        super.onDestroy();
    }

    /**
     * Re-reads the order after help-pay returns, to see whether the order has left its initial
     * status.
     */
    private void fetchOrderDetail() {
        ApiService2.getInstance().getOrderDetailByOrderId(orderId)
                .subscribe(new ApiObserver<ApiNewOrderDetailsBean>() {
                    @Override
                    public void onSuccess(ApiNewOrderDetailsBean response) {
                        handleOrderStatus(response);
                    }
                });
    }

    private void handleOrderStatus(ApiNewOrderDetailsBean response) {
        if (response == null || response.getData() == null) {
            // NOTHING
        } else {
            // Status 0 keeps the user on this screen; any other status opens order details and
            // closes this activity.
            if (response.getData().getStatus() != 0) {
                RouteNavigator.getInstance().openOrderDetails(orderId, orderType);
                onBackPressed();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPayEvent(EventHolders.PayResultHolder payResultHolder) {
        // A holder without an Alipay result is treated as a WeChat result.
        if (payResultHolder.getAliPayResult() != null) {
            AliPayResult aliPayResult = payResultHolder.getAliPayResult();
            handleAliPayResult(aliPayResult);
        } else {
            WxPayResult wxPayResult = payResultHolder.getWxPayResult();
            handleWxPayResult(wxPayResult);
        }
    }

    private void handleAliPayResult(AliPayResult aliPayResult) {
        String resultStatus = aliPayResult.getResultStatus();
        if (resultStatus != null) {
            // Only result status "9000" starts status polling; any other status, including a null
            // one, produces no feedback here.
            if (TextUtils.equals(resultStatus, "9000")) {
                if (orderType == ORDER_TYPE_NORMAL || orderType == ORDER_TYPE_GROUP) {
                    payStatusObservable = ApiService2.getInstance().getPayStatus(orderId);
                } else if (orderType == ORDER_TYPE_HELP_PAY) {
                    payStatusObservable = ApiService2.getInstance().getRechargeOrderStatus(orderId);
                }
                if (payStatusObservable == null) return;
                showLoading();
                payStatusObservable.subscribe(payStatusObserver);
                pollTimer = new Timer();
                // After 10 000 ms the timer task sets pollTimeout; until then, each poll round
                // that has not reached a final status subscribes again.
                pollTimer.schedule(pollTask, 10 * 1000);
            }
        }
    }

    private void handleWxPayResult(WxPayResult wxPayResult) {
        switch (wxPayResult.getResult()) {
            case WxPayResult.TYPE_SUCCESS:
                // Same polling as the Alipay path, but the timer starts before the status
                // observable is chosen.
                pollTimer = new Timer();
                pollTimer.schedule(pollTask, 10 * 1000);
                Log.e(tag, "type --- > : " + orderType);
                if (orderType == ORDER_TYPE_NORMAL || orderType == ORDER_TYPE_GROUP) {
                    payStatusObservable = ApiService2.getInstance().getPayStatus(orderId);
                } else if (orderType == ORDER_TYPE_HELP_PAY) {
                    payStatusObservable = ApiService2.getInstance().getRechargeOrderStatus(orderId);
                }
                if (payStatusObservable == null) return;
                showLoading();
                payStatusObservable.subscribe(payStatusObserver);
                break;
            case WxPayResult.TYPE_ERROR:
                showToast("支付出错，请刷新重试");
                break;
            case WxPayResult.TYPE_CANCEL:
                showToast("支付取消");
                break;
        }
    }

    /**
     * Volatile because the Timer thread writes it while the network callbacks read it.
     */
    private volatile boolean pollTimeout = false;
    private Timer pollTimer;
    private TimerTask pollTask = new TimerTask() {
        @Override
        public void run() {
            pollTimeout = true;
        }
    };

    private void cancelPollTimer() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    /**
     * Drives the poll loop: each error or non-final status subscribes this same observer again
     * until a final status or the timeout.
     */
    private ApiObserver<APiPayStatusBean> payStatusObserver = new ApiObserver<APiPayStatusBean>() {
        @Override
        public void handleApiError(ApiException e) {
            // Errors retry silently before the timeout; after it, the user is sent to order
            // details.
            if (!pollTimeout) {
                payStatusObservable.subscribe(payStatusObserver);
            } else {
                OrderPayActivity.this.dismissLoading();
                RouteNavigator.getInstance().openOrderDetails(orderId, orderType);
                onBackPressed();
            }
        }

        @Override
        public void onSuccess(APiPayStatusBean response) {
            if (orderType == ORDER_TYPE_NORMAL || orderType == ORDER_TYPE_GROUP) {
                handleOrderPayStatus(response);
            } else if (orderType == ORDER_TYPE_HELP_PAY) {
                handleHelpPayStatus(response);
            }
        }
    };

    /**
     * A null response or null data retries at once, even after the timeout. Statuses 0, 1 and 3
     * keep polling with 3 as the failure target, 2 is success, and any other value matches no
     * case, so no further request is made.
     */
    private void handleOrderPayStatus(APiPayStatusBean response) {
        if (response == null || response.data == null) {
            payStatusObservable.subscribe(payStatusObserver);
        } else {
            switch (response.data.order_payment_status) {
                case PAY_STATUS_WAITING:
                case PAY_STATUS_PAYING:
                    handlePollResult(response, PAY_STATUS_CHECKING);
                    break;
                case PAY_STATUS_PENDING:
                    dismissLoading();
                    cancelPollTimer();
                    showToast("支付成功");
                    // Tells other subscribers that an order payment completed.
                    EventBus.getDefault().post(new EventHolders.MessageEvent());
                    if (payType == "alipay") {
                        RouteNavigator.getInstance().openOrderDetails(orderId, orderType);
                        onBackPressed();
                    } else {
                        RouteNavigator.getInstance().openOrderDetails(orderId, orderType);
                        onBackPressed();
                    }
                    break;
                case PAY_STATUS_CHECKING:
                    handlePollResult(response, PAY_STATUS_CHECKING);
                    break;
            }
        }
    }

    /**
     * For help-pay, pay_status 1 is success, 0 and 2 keep polling with 2 as the failure target,
     * and other values end the loop without a message.
     */
    private void handleHelpPayStatus(APiPayStatusBean response) {
        if (response == null || response.data == null) {
            payStatusObservable.subscribe(payStatusObserver);
        } else {
            switch (response.data.pay_status) {
                case PAY_STATUS_WAITING:
                    handlePollResult(response, PAY_STATUS_PENDING);
                    break;
                case PAY_STATUS_PAYING:
                    dismissLoading();
                    cancelPollTimer();
                    showToast("支付成功");
                    EventBus.getDefault().post(new EventHolders.OrderEvent());
                    RouteNavigator.getInstance().openYunWarehouse();
                    onBackPressed();
                    break;
                case PAY_STATUS_PENDING:
                    handlePollResult(response, PAY_STATUS_PENDING);
                    break;
            }
        }
    }

    /**
     * Before the timeout it polls again. After it, the loop ends; for example, a normal order
     * still at status 3 equals target 3 and shows "支付失败", while status 0 or 1 differs from 3 and
     * opens order details without a toast.
     */
    private void handlePollResult(APiPayStatusBean response, int target) {
        if (!pollTimeout) {
            payStatusObservable.subscribe(payStatusObserver);
        } else {
            dismissLoading();
            cancelPollTimer();
            // -1 covers missing data and never equals a target, so no failure toast is shown in
            // that case.
            int status = -1;
            if (response != null && response.data != null) {
                if (orderType == ORDER_TYPE_HELP_PAY) {
                    status = response.data.pay_status;
                } else {
                    status = response.data.order_payment_status;
                }
            }
            if (status == target) {
                showToast("支付失败");
            }
            RouteNavigator.getInstance().openOrderDetails(orderId, orderType);
            onBackPressed();
        }
    }

    /**
     * Shows the province from the order address, with "忽略" to dismiss and "联系客服" to fetch the
     * customer-service contact.
     */
    private void showDiscountDialog(ApiAddressBean address) {
        new ConfirmDialog.Builder(this).setTitle("提示")
                .setMessage("您的收货地为 "
                        + address.getProvince()
                        + "，平台发货可能会有一定优惠折扣，具体请与平台客服沟通确认\n" +
                        "若已与平台沟通，请忽略此提示")
                .addAction("忽略", (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction("联系客服", (dialog, index) -> {
                    onContactService(dialog, index);
                })
                .show();
    }

    private void onContactService(ConfirmDialog dialog, int index) {
        dialog.dismiss();
        fetchCustomerService();
    }
    private AlertDialog qrCodeDialog;
    View qrCodeDialogView;
    private ConstraintLayout qrCodeContainer;
    /**
     * On error only the base ApiObserver handling runs; the QR dialog is not shown.
     */
    private void fetchCustomerService(){
        ApiService2.getInstance().getCustomerService()
                .subscribe(new ApiObserver<ApiCustomerServiceDetailBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                    }

                    @Override
                    public void onSuccess(ApiCustomerServiceDetailBean response) {
                        showServiceQrCode(response);
                    }
                });
    }

    private boolean needStoragePermission;

    private boolean qrCodeDialogShowing;
    /**
     * Fills the reused dialog view with the service agent's avatar, name and QR image, loaded by
     * Glide, then shows it.
     */
    private void showServiceQrCode(ApiCustomerServiceDetailBean response){
        qrCodeContainer = (ConstraintLayout) qrCodeDialogView.findViewById(R.id.ctlQRCodeContainer);
        TextView cancelView = (TextView) qrCodeDialogView.findViewById(R.id.txvCancel);
        MUICircleImageView avatarView = (MUICircleImageView) qrCodeDialogView.findViewById(R.id.imvProfilePic);
        TextView nameView = (TextView) qrCodeDialogView.findViewById(R.id.txvName);
        ImageView qrCodeView = (ImageView) qrCodeDialogView.findViewById(R.id.imvQRCode);
        Button button = (MUIRoundButton) qrCodeDialogView.findViewById(R.id.btnSaveQRCode);
        cancelView.setOnClickListener(v ->{
            onCloseQrDialog(v);
        });
        com.bumptech.glide.Glide.with(this).load(response.getData().getHead_img_url()).into(avatarView);
        nameView.setText(response.getData().getName());
        com.bumptech.glide.Glide.with(this).load(response.getData().getQrcode_url()).into(qrCodeView);

        button.setOnClickListener(v ->{
            onSaveQrClick(v);
        });

        qrCodeDialog.show();
        // onPermissionResult saves the QR code only while this flag is true.
        qrCodeDialogShowing = true;
    }

    private void onCloseQrDialog(View v){
        qrCodeDialog.dismiss();
        qrCodeDialogShowing = false;
    }

    private void onSaveQrClick(View v){
        // Marks the next permission result as coming from the save button.
        needStoragePermission = true;
        requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onPermissionResult(boolean granted, final String... permissions) {
        if (granted) {
            if(needStoragePermission && qrCodeDialogShowing){
                //get the bitmap
                qrCodeContainer.setDrawingCacheEnabled(true);
                Bitmap bitmap = qrCodeContainer.getDrawingCache();
                //save
                try {
                    File outfile = new File(Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                            .getAbsolutePath() + "/meigou/"); // 调用android自带的目录

                    // mkdir creates only the last directory level and its result is not checked; a
                    // failed write falls to the catch block.
                    if (!outfile.exists()) {
                        // 判断当前目录是否存在，不存在，创建
                        outfile.mkdir();
                    }

                    File file = new File(outfile, "customer_service_qrcode.jpg"); // 文件名

                    // Deleting first means each save replaces the same file name.
                    if (file.exists()) {
                        // 判断当前文件是否存在，存在，删除
                        file.delete();
                    }

                    FileOutputStream out =  new FileOutputStream(file);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    } finally {
                        out.close();
                    }

                    Uri resultUri = Uri.fromFile(file);
                    // The media scan broadcast makes the new image appear in gallery apps.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, resultUri));
                    Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
                }

                // The dialog closes whether or not the save succeeded.
                qrCodeDialog.dismiss();
                qrCodeDialogShowing = false;
            }
        } else {
            ToastUtils.showBottomToast(this, "请打开储存权限，否则功能无法正常使用");
            // The flag is cleared only if the dialog was actually showing.
            if(qrCodeDialog.isShowing())
            {
                qrCodeDialog.dismiss();
                qrCodeDialogShowing = false;
            }
        }
    }

}
