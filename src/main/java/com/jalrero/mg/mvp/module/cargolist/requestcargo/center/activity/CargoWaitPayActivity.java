/*
 * Shows a pending-payment inquiry order and lets the user choose a delivery address, a send type
 * and a pickup point before submitting the order for settlement. parseIntent stores the order
 * number in params, initView asks the presenter for the pay detail with it, and the presenter
 * answers through showPayDetail, showAddress, showNoAddress and the settlement enable and disable
 * callbacks. The shared params object collects the address id, pickup point id, remark text and
 * remaining time. Address picks come back through onActivityResult and reload the detail, while
 * send-type and pickup choices only change local state. On settlement the address, and in pickup
 * mode the point, are checked before presenter.submitSettlement; showSettlement then opens order
 * payment and closes this screen. A single TimerTask counts the remaining time down once per
 * second and finishes the activity when the time runs out.
 */
package com.jalrero.mg.mvp.module.cargolist.requestcargo.center.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gallavo.arch.helper.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.R;
import com.jalrero.mg.base.activity.MvpActivity;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.cargopay.bean.RequestCargoPayInfo;
import com.jalrero.mg.cargolist.requestcargo.presenter.RequestCargoCenterPresenter;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.shop.order.PointSelectActivity;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.format.CountdownFormatter;
import com.jalrero.mg.mvp.network.bean.goodscargo.TimerHandler;
import com.jalrero.mg.mvp.network.bean.goodscargo.pay.ApiCargoPayDetailBean;
import com.jalrero.mg.mvp.network.bean.goodscargo.pay.ApiSettlementBean;
import com.jalrero.mg.nets.bean.ApiAddressBean;
import com.jalrero.mg.nets.bean.order.ApiPointListBean;
import com.jalrero.mg.widget.dialog.ExplainDialog;
import com.jalrero.mg.widget.dialog.SelectSendTypeDialog;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 询货-订单支付
 */
@Route(path = RouteNavigator.CARGO_PAY)
public class CargoWaitPayActivity extends MvpActivity<RequestCargoCenterPresenter> implements RequestCargoPayView {
    /**
     * 请求地址选择
     */
    public static final int REQUEST_CODE_SELECT = 100;
    @BindView(R.id.iv_cover)
    ImageView coverIv;
    @BindView(R.id.topbar)
    MUITopBar topBar;
    @BindView(R.id.ll_has_address)
    View hasAddressV;
    @BindView(R.id.tv_selece_address)
    TextView seleceAddressTv;
    @BindView(R.id.tv_sender_name)
    TextView reciverNameTv;
    @BindView(R.id.tv_phone)
    TextView phoneTv;
    @BindView(R.id.tv_address)
    TextView addressTv;
    @BindView(R.id.tv_sku_color)
    TextView skuColorTv;
    @BindView(R.id.tv_price)
    TextView priceTv;
    @BindView(R.id.tv_goods_name)
    TextView goodsNameTv;
    @BindView(R.id.tv_number)
    TextView numberTv;
    @BindView(R.id.tv_settlement_time)
    TextView settlementTimeTv;
    @BindView(R.id.et_remark)
    EditText remarkEt;
    @BindView(R.id.total_price)
    TextView totalPriceTv;
    @BindView(R.id.pay_price)
    TextView payPriceTv;
    @BindView(R.id.ll_settlement)
    View settlementV;
    @BindView(R.id.tv_settlement_title)
    TextView settlementTitleTv;
    @BindView(R.id.select_pickup_info)
    View pickupPointInfoLl;
    @BindView(R.id.item_address)
    TextView tvPickupAddress;
    @BindView(R.id.item_phone)
    TextView tvPickupPhone;
    @BindView(R.id.item_time)
    TextView tvPickupTime;
    @BindView(R.id.ll_custom_info_container)
    View customInfoContainerV;
    @BindView(R.id.ll_pickup_point)
    View pickupPointLl;
    @BindView(R.id.tv_pickup_name)
    TextView tvPickupName;
    @BindView(R.id.ll_select_send_type)
    View selectSendTypeLl;
    @BindView(R.id.tv_send_type)
    TextView tvSendType;
    /**
     * Created in initView and cancelled in onDestroy; it runs countdownTask on its own background
     * thread.
     */
    private Timer countdownTimer;
    /**
     * Set when countdownTask is first scheduled, so a later pay-detail load does not schedule the
     * task again.
     */
    private boolean countdownStarted;
    /**
     * Receives the countdown text from the timer thread, so the text view is updated through this
     * handler rather than from that thread.
     */
    private Handler countdownHandler;

    /**
     * Non-null only while a named point is selected; settlement in pickup mode is refused while it
     * is null.
     */
    private ApiPointListBean.ApiPointListItem pickupPoint;//自提点信息

    /**
     * Holds the state sent to settlement: the chosen delivery address id, the pickup point id, and
     * the remaining payment time in milliseconds.
     */
    private RequestCargoPayInfo params = new RequestCargoPayInfo();

    /**
     * Takes 1 for express and 2 for pickup. showPayDetail resets it to 1 on every load, and after
     * that only the send-type dialog changes it.
     */
    private int sendType = 1;//默认快递邮寄

    @Override
    public void initView() {
        topBar.setTitle("待付款");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The timer and handler are created before the detail load because showPayDetail schedules
        // on the timer and the task posts to the handler.
        countdownTimer = new Timer();
        countdownHandler = new TimerHandler(settlementTimeTv);
        // When the intent carried no order number, nothing is loaded and the views stay unfilled.
        if (!TextUtils.isEmpty(params.orderNo)) {
            presenter.loadPayDetail(params.orderNo, null, true);
        }

    }

    /**
     * Clearing deliveryAddressId blocks settlement until an address is chosen again.
     */
    @Override
    public void showNoAddress() {
        //清除补充信息的id
        params.deliveryAddressId = "";
        customInfoContainerV.setVisibility(View.GONE);
        hasAddressV.setVisibility(View.GONE);
        //显示请添加地址，隐藏地址成功布局
        seleceAddressTv.setVisibility(View.VISIBLE);
    }

    /**
     * 显示详情
     */
    @Override
    public void showPayDetail(ApiCargoPayDetailBean.Data data) {
        // Kept so the cover click can open the full image later; it stays null until the first
        // detail arrives.
        params.detail = data;
        //收货地址信息
        ApiCargoPayDetailBean.Address apiAddress = data.address;
        if (apiAddress != null) {
            // A detail without an address leaves the previous address id and address views
            // untouched.
            showDetailAddress(apiAddress);
        }

        //询货订单信息
        if (data.goods_sku_info != null) {
            ImageLoader.create(this)
                    .load(data.goods_sku_info.images)
                    .into(coverIv);
            //颜色尺寸
            skuColorTv.setText(getString(R.string.colorHint, data.goods_sku_info.color) + "    " + getString(R.string.doodsSizeHint, data.goods_sku_info.size));
        }
        //商品信息
        ApiCargoPayDetailBean.GoodsInfo goodsInfo = data.goods_info;
        if (goodsInfo != null) {
            goodsNameTv.setText(goodsInfo.name);
        }
        //询价信息
        priceTv.setText(data.currency_unit_pre + FormatUtils.formatPriceTwoDecimals(data.examine_price));//询货单价
        numberTv.setText(getString(R.string.numberUnitLowerCase, data.examine_num));//询货数量
        totalPriceTv.setText(data.currency_unit_pre + FormatUtils.formatPriceTwoDecimals(data.sum_price));//询货订单的总价
        payPriceTv.setText(data.currency_unit_pre + FormatUtils.formatPriceTwoDecimals(data.pay_price));//询货订单应付款
        //自提点默认为不显示快递邮寄 - 1，线下自提-2
        sendType = 1;
        // Each load returns to express delivery with an empty pickup id. Reloading after an
        // address change therefore drops an earlier pickup choice from the submitted ids.
        params.pickupPointId = "";
        pickupPointLl.setVisibility(View.GONE);


        //根据后台数据判断是否显示选择发货方式部分  0是不可选择
        selectSendTypeLl.setVisibility(data.choice_delivery.equals("0") ? View.GONE : View.VISIBLE);



        pickupPointLl.setVisibility(sendType == 1 ? View.GONE : View.VISIBLE);
        tvSendType.setText(sendType == 1 ? "发货方式：快递邮寄" : "发货方式：线下自提");


        //显示补充的个人信息
        customInfoContainerV.setVisibility(data.is_show_idcard_no_tips == 1 ? View.VISIBLE : View.GONE);
        // Only a non-empty goods_apply replaces the remark shown by the explain dialog; an empty
        // one keeps the earlier text.
        if (!TextUtils.isEmpty(data.goods_apply)) {
            //售后须知内容
            params.remark = data.goods_apply;
        }
        long remainTime = data.remain_time;
        // The value is counted down in steps of 1000 once per second, so it is treated as
        // milliseconds.
        if (remainTime > 0) {
            //还未超过待付款时间
            params.remainMillis = remainTime;
            settlementV.setEnabled(true);
            settlementTitleTv.setText("结算");
            settlementTimeTv.setVisibility(View.VISIBLE);
            // countdownTask is one TimerTask instance, and java.util.Timer throws
            // IllegalStateException if the same task is scheduled twice. It is therefore scheduled
            // only once per activity; later loads just update params.remainMillis.
            if (!countdownStarted) {
                countdownStarted = true;
                countdownTimer.schedule(countdownTask, 0, 1000);
            }
        } else {
            //已超过待付款时间(显示超时失效)
            settlementV.setEnabled(false);
            settlementTitleTv.setText("待付款超时失效");
            settlementTimeTv.setVisibility(View.GONE);
        }
    }

    /**
     * Runs once per second on the Timer thread and shares params.remainMillis with showPayDetail,
     * which may overwrite it on reload.
     */
    private TimerTask countdownTask = new TimerTask() {
        @Override
        public void run() {
            // Example: 3500 shows text for 3500, 2500 and 1500 on three ticks, leaving 500, and
            // the next tick finishes the activity. A value of exactly 1000 finishes on the first
            // tick without showing any text.
            if (params.remainMillis > 1000) {
                String countDownText = CountdownFormatter.formatDuration("剩余", params.remainMillis, "失效");
                Message message = Message.obtain();
                message.obj = countDownText;
                countdownHandler.sendMessage(message);
                params.remainMillis -= 1000;
            } else {
                CargoWaitPayActivity.this.finish();
            }
        }
    };

    @Override
    public void showSettlement(ApiSettlementBean.Data data) {
        // Sends a NoticeEvent to EventBus subscribers, opens payment for the returned order_id,
        // then leaves this screen.
        showToast("订单提交成功");
        EventBus.getDefault().post(new EventHolders.NoticeEvent());
        RouteNavigator.getInstance().openOrderPay(data.order_id, 1 );
        onBackPressed();
    }

    @Override
    public void parseIntent() {
        if (getIntent() != null) {
            params.orderNo = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_ID);
        }
    }

    @Override
    public RequestCargoCenterPresenter createPresenter() {
        return new RequestCargoCenterPresenter(this);
    }

    private String formatAddress(String province, String city, String discrict, String streetName, String detail) {
        // Joins the parts after the prefix with no separators, so province A, city B, district C,
        // street D and detail E give "地址：ABCDE". The result is also logged at error level.
        StringBuilder strAddr = new StringBuilder();
        strAddr.append("地址：")
                .append(province)
                .append(city)
                .append(discrict)
                .append(streetName)
                .append(detail);

        Log.e(tag, "getAddress: " + strAddr.toString());

        return strAddr.toString();
    }

    @Override
    public void showAddress(ApiCargoPayDetailBean.Address apiAddress) {
        // Unlike showPayDetail, this leaves the send type and pickup state as they are.
        params.deliveryAddressId = apiAddress.id;
        //地址不为空
        seleceAddressTv.setVisibility(View.GONE);
        hasAddressV.setVisibility(View.VISIBLE);
        reciverNameTv.setText(apiAddress.consignee);
        phoneTv.setText(apiAddress.phone);
        String strAddr = formatAddress(apiAddress.province, apiAddress.city, apiAddress.district, apiAddress.town, apiAddress.address);
        addressTv.setText(strAddr);
    }

    @Override
    public void enableSettlement() {
        //结算
        settlementV.setEnabled(true);
    }

    @Override
    public void disableSettlement() {
        //禁用结算按钮
        settlementV.setEnabled(false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Address selection and the pickup point screen are both opened with REQUEST_CODE_SELECT,
        // so the pickup result is told apart only by POINT_RESULT_CODE, whatever the request code
        // is.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SELECT) {
            //回调地址选择的结果
            if (data != null) {
                ApiAddressBean result = data.getParcelableExtra(RouteNavigator.KEY_FLAG_DATA);
                if (result != null) {
                    handleAddressResult(result);
                }
            }
        } else if (resultCode == PointSelectActivity.POINT_RESULT_CODE) {
            handlePickupResult(data);
        }
    }

    private void handlePickupResult(Intent data) {
        if (data != null) {
            ApiPointListBean.ApiPointListItem pointListItem = (ApiPointListBean.ApiPointListItem) data.getSerializableExtra(RouteNavigator.KEY_FLAG_DATA);
            if (pointListItem != null) {
                showPickupPoint(pointListItem);
            }
        }
    }

    private void handleAddressResult(ApiAddressBean result) {
        //重新加载页面
        params.deliveryAddressId = result.getId();
        presenter.loadPayDetail(params.orderNo, params.deliveryAddressId, true);
    }

    @OnClick({R.id.ll_select_address_container, R.id.tv_selece_address, R.id.ll_settlement, R.id.iv_cover,
            R.id.ll_custom_info_container, R.id.ll_select_send_type, R.id.tv_explain, R.id.btn_pickup_point})
    public void onClickView(View view) {
        switch (view.getId()) {
            //地址选择
            case R.id.tv_selece_address:
            case R.id.ll_select_address_container:
                RouteNavigator.getInstance().openAddressListForResult(this, REQUEST_CODE_SELECT, true, params.deliveryAddressId);
                break;
            case R.id.iv_cover:
                // Does nothing until a detail with sku info has loaded; after that it opens the
                // photo viewer on the single cover image at index 0.
                if (params.detail == null || params.detail.goods_sku_info == null) {
                    break;
                }
                ArrayList<String> list = new ArrayList<>();
                list.add(params.detail.goods_sku_info.images);
                RouteNavigator.getInstance().openPhotoCheck(list, 0);
                break;

            case R.id.ll_custom_info_container:
                // The extra-info row edits the currently chosen address, so it does nothing when
                // no address is chosen.
                if (!TextUtils.isEmpty(params.deliveryAddressId)) {
                    RouteNavigator.getInstance().openAddressEditWithId(params.deliveryAddressId);
                }
                break;
            case R.id.ll_select_send_type:
                showSendTypeDialog();
                break;


            case R.id.btn_pickup_point:
                // Uses the same request code as address selection; onActivityResult separates the
                // two by result code.
                RouteNavigator.getInstance().openPointSelect(this, REQUEST_CODE_SELECT);
                break;
            case R.id.tv_explain:
                showExplainDialog();
                break;
            //结算
            case R.id.ll_settlement:
                // An address is required for both send types, and the pickup point is checked only
                // when sendType is 2.
                if (TextUtils.isEmpty(params.deliveryAddressId)) {
                    ToastUtils.showBottomToast(this, "请添加收货地址");
                    return;
                }
                if (sendType == 2) {
                    //自提
                    if (pickupPoint == null) {
                        ToastUtils.showBottomToast(this, "请选择自提点");
                        return;
                    }
                }
                // Both ids go to settlement; pickupPointId is empty or null for express delivery.
                presenter.submitSettlement(params.deliveryAddressId, params.orderNo, remarkEt.getText().toString(), params.pickupPointId);
                break;
            default:
                break;
        }
    }

    private void showSendTypeDialog() {
        new SelectSendTypeDialog(sendType).setOnItemClickListener(new SelectSendTypeDialog.OnSendTypeClickListener() {

            @Override
            public void onSendTypeSelected(SelectSendTypeDialog dialog, int type) {
                dialog.dismiss();
                // Choosing the current type again only closes the dialog. Switching in either
                // direction clears the pickup point and sets pickupPointId to null, so a point
                // picked earlier must be picked again.
                if (sendType == type) return;
                params.pickupPointId = null;
                pickupPoint = null;
                tvPickupName.setText("");
                sendType = type;
                pickupPointInfoLl.setVisibility(View.GONE);
                tvSendType.setText(sendType == 1 ? "发货方式：快递邮寄" : "发货方式：线下自提");
                pickupPointLl.setVisibility(sendType == 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onCloseClick(SelectSendTypeDialog dialog) {
                dialog.dismiss();
            }
        }).show(getSupportFragmentManager(), tag);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and the task stops further ticks, and
        // removeCallbacksAndMessages(null) then drops countdown texts that are already queued.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
            if (countdownTask != null) {
                countdownTask.cancel();
                countdownTask = null;
            }
        }
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHolders.ShareResultEvent event) {
        // A ShareResultEvent clears the chosen address through showNoAddress, so settlement needs
        // a new address pick.
        showNoAddress();
    }

    /**
     * Does the same as showAddress, for the address that comes with the pay detail.
     */
    private void showDetailAddress(ApiCargoPayDetailBean.Address apiAddress) {
        params.deliveryAddressId = apiAddress.id;
        seleceAddressTv.setVisibility(View.GONE);
        hasAddressV.setVisibility(View.VISIBLE);
        reciverNameTv.setText(apiAddress.consignee);
        phoneTv.setText(apiAddress.phone);
        String strAddr = formatAddress(apiAddress.province, apiAddress.city, apiAddress.district, apiAddress.town, apiAddress.address);
        addressTv.setText(strAddr);
    }

    private void showPickupPoint(ApiPointListBean.ApiPointListItem pickupPoint) {
        // A point without a name counts as no selection; params.pickupPointId is left unchanged in
        // that case.
        if (pickupPoint == null || pickupPoint.name == null) {
            this.pickupPoint = null;
            pickupPointInfoLl.setVisibility(View.GONE);
        } else {
            this.pickupPoint = pickupPoint;
            // The id is turned into a string by concatenation before it is sent with settlement.
            params.pickupPointId = pickupPoint.id + "";
            pickupPointInfoLl.setVisibility(View.VISIBLE);
            tvPickupName.setText(this.pickupPoint.name);
            tvPickupPhone.setText("电话：" + this.pickupPoint.phone);
            tvPickupTime.setText("营业时间：" + this.pickupPoint.business_hours);
            tvPickupAddress.setText("地址：" + this.pickupPoint.address);
        }
    }
    private void showExplainDialog() {
        // Shows params.remark, which holds goods_apply from the last detail that had a non-empty
        // value.
        new ExplainDialog("寻货订单商品售后须知", params.remark).setOnExplainClickListener(new ExplainDialog.OnExplainClickListener() {
            @Override
            public void onCloseClick(ExplainDialog dialog) {
                dialog.dismiss();
            }
        }).show(getSupportFragmentManager(), tag);
    }
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cargo_wait_pay;
    }


}
