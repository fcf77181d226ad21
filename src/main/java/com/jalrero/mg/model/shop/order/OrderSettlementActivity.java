/*
 * Runs the order confirmation screen in one of two modes, picked by a boolean intent extra: normal
 * settlement (one SKU or a cart JSON payload) or cloud-warehouse order allocation. initView reads
 * the extras, sets up adapters and starts the first load. Each response is bound to views by
 * bindSettlementData or bindWarehouseData, and both of those go through bindAddress. Picks of
 * address, payer and pickup point return through onActivityResult or EventBus events and reload
 * the data with the new ids. The shared fields settlementData, addressBean, payerItem, pickupId
 * and sendType are read at the end by submitOrder, or by confirmWarehouseOrder in warehouse mode.
 */
package com.jalrero.mg.model.shop.order;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.gallavo.arch.helper.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jalrero.mg.R;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.shop.order.adapter.OrderExplainAdapter;
import com.jalrero.mg.model.shop.order.adapter.OrderFraGoodsListAdapter;
import com.jalrero.mg.model.shop.order.o.OrderItem;
import com.jalrero.mg.mvp.module.yunwarehouse.adapter.WarehouseConfirmOrderAdapter;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;
import com.jalrero.mg.nets.bean.ApiAddressBean;
import com.jalrero.mg.nets.bean.ApiAfterSaleBean;
import com.jalrero.mg.nets.bean.order.ApiOrderAddBean;
import com.jalrero.mg.nets.bean.order.ApiOrderSettlementBean;
import com.jalrero.mg.nets.bean.order.ApiPayerListBean;
import com.jalrero.mg.nets.bean.order.ApiPointListBean;
import com.jalrero.mg.nets.bean.order.OrderSettlementCartBean;
import com.jalrero.mg.nets.bean.request.RqWarehouseConfirmBean;
import com.jalrero.mg.nets.bean.request.SettlementCartBean;
import com.jalrero.mg.nets.bean.warehouse.ApiWarehouseConfirmOrderBean;
import com.jalrero.mg.nets.bean.warehouse.order.ApiConfirmOrderBean;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.widget.dialog.ExplainDialog;
import com.jalrero.mg.widget.dialog.SelectSendTypeDialog;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.dialog.ConfirmDialog;
import com.gallavo.vmui.widget.dialog.DialogAction;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reached through the ARouter path ORDER_SETTLEMENT. The caller passes its input as intent extras,
 * which initView reads before any request is made.
 */
@Route(path = RouteNavigator.ORDER_SETTLEMENT)
public class OrderSettlementActivity extends VBaseA {
    /**
     * Request code for the address list. The payer and pickup pickers are also started with 1, so
     * onActivityResult tells the results apart by result code, and only the address branch also
     * requires RESULT_OK.
     */
    private static final int ADDRESS_REQUEST_CODE = 1;

    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.recyclerview)
    RecyclerView mGoodsRcy;
    @BindView(R.id.tv_submit)
    TextView mSubmitTv;
    //收货人的信息
    @BindView(R.id.tv_name_phone)
    TextView mNamePhoneTv;
    //收货人的地址
    @BindView(R.id.tv_address)
    TextView mAddressTv;
    //商品数量
    @BindView(R.id.tv_goods_count)
    TextView mGoodsCountTv;
    //金额
    @BindView(R.id.tv_actual_price)
    TextView mActualPriceTv;
    //实际付款
    @BindView(R.id.tv_total_price)
    TextView mTotalPrice;
    //地址布局
    @BindView(R.id.ll_address_container)
    ViewGroup mAddressContainer;
    @BindView(R.id.ll_custom_info_container)
    View mCustomInfoContainerV;
    //结算布局
    @BindView(R.id.ll_settlement_container)
    View settlementContainerLl;
    /**
     * Created only in normal mode. bindSettlementData fills it with the fra zone data each time
     * goods data is present.
     */
    private OrderExplainAdapter explainAdapter;
    @BindView(R.id.recyclerview_explain)
    RecyclerView recyclerviewExplain;
    //处理备注
    @BindView(R.id.et_marks)
    EditText marksEt;

    // 获取自提点
    private ApiPointListBean.ApiPointListItem pickupPointItem;

    /**
     * Looked up with findViewById at the end of initView instead of being bound. bindAddress shows
     * it only when the ID photo is required and the address's idcard status is 0.
     */
    TextView uploadPhotoNoticeTv;

    @BindView(R.id.ll_select_send_type)
    View selectSendTypeLl;

    @BindView(R.id.tv_send_type)
    TextView tvSendType;

    // 发货方式选择的index
    private int sendType = 1;

    @BindView(R.id.tv_tax_anotation)
    TextView tvTaxAnotation;

    /**
     * Exists only in normal mode and starts empty. bindSettlementData replaces its list with items
     * built from the settlement response.
     */
    private OrderFraGoodsListAdapter goodsAdapter;
    /**
     * JSON payload from the intent: a SettlementCartBean in normal mode, a RqWarehouseConfirmBean
     * in warehouse mode. Reloads rewrite it with the current address (and pickup id in normal
     * mode). When it is empty, normal mode uses the single-SKU path built from flagId, flagType
     * and secondId.
     */
    private String flagData;
    /**
     * SKU id string for the single-SKU path. It goes to getOrderSettlement and, parsed to an int,
     * to cartBean.sku_id.
     */
    private String flagId;
    /**
     * Parsed into cartBean.goods_id on submit. A missing or non-numeric value makes both sku_id
     * and goods_id fall back to 0.
     */
    private String secondId;
    /**
     * Defaults to 0 when the extra is absent. It is passed to getOrderSettlement and reused as
     * cartBean.num in submitOrder.
     */
    private int flagType;
    private String fraId;
    /**
     * Null and id 0 both count as "no payer" in the submit checks. bindPayer fills it from the
     * server's subscriber, and handlePayerResult fills it from the payer picker.
     */
    private ApiPayerListBean.ApiPayerListItem payerItem = null;
    /**
     * String form of the chosen pickup point id, sent with both settlement loads and the submit.
     * bindPickupPoint sets it, a send-type change resets it to null, and bindPickupPoint does not
     * clear it when no point comes back.
     */
    private String pickupId = null;
    /**
     * Set only by bindAddress when the response has a consignee, and set to null otherwise. Submit
     * and allocation both refuse to run while it is null.
     */
    private ApiAddressBean addressBean;
    /**
     * Last known address id. Pickup results and send-type changes reload with it, while the submit
     * reads addressBean instead.
     */
    private String addressId = null;

    @BindView(R.id.ll_select_payer)
    View llSelectPayer;
    @BindView(R.id.tv_payer_name)
    TextView tvPayerName;
    @BindView(R.id.ll_edit_payer)
    LinearLayout llEditPayer;
    //结算bean对象
    private ApiOrderSettlementBean.Data settlementData;
    //自提点地址VIEW
    @BindView(R.id.select_pickup_info)
    View pickupPointInfoLl;
    @BindView(R.id.tv_pickup_name)
    TextView tvPickupName;
    @BindView(R.id.item_phone)
    TextView tvPickupPhone;
    @BindView(R.id.item_time)
    TextView tvPickupTime;
    @BindView(R.id.item_address)
    TextView tvPickupAddress;

    // 是否是云仓库的分配订单模式
    private boolean isWarehouseMode = false;
    //云仓库的分配订单的adapter
    private WarehouseConfirmOrderAdapter warehouseAdapter;
    @BindView(R.id.ll_price_container)
    View priceContainerLl;
    @BindView(R.id.tv_price)
    TextView priceTv;
    @BindView(R.id.ll_pickup_point)
    View pickupPointLl;
    @BindView(R.id.ll_warehouse_container)
    View warehouseContainerLl;
    @BindView(R.id.tv_confirm)
    TextView confirmTv;
    /**
     * 跳转时候是否需要刷新地址, 因为有的跳转时候需要刷新有的又不需要刷新
     */
    private boolean needRefreshAddress = false;

    TextView customerInfoTv, expressPriceTv;
    TextView expressTipsTv;
    ImageView expressTipsIv;

    @Override
    public void initData() {
        // registerEventBus makes the two @Subscribe onEvent methods below receive posted events.
        super.initData();
        initImmersionBar();
        registerEventBus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement;
    }

    @Override
    public int getMultiStatusViewId() {
        return R.id.ll_content;
    }

    @Override
    public void initView() {
        // Read here: the settlement load below needs them, and initData runs after initView.
        if (getIntent() != null) {
            // Warehouse mode reads only flagData, so flagType, flagId, fraId and secondId keep
            // their defaults (0 and null).
            isWarehouseMode = getIntent().getBooleanExtra(RouteNavigator.KEY_FLAG_BOOLEAN, false);
            flagData = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_DATA);
            if (!isWarehouseMode) {
                flagType = getIntent().getIntExtra(RouteNavigator.KEY_FLAG_INTEGER_TYPE, 0);
                flagId = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_ID);
                fraId = getIntent().getStringExtra("key_fra_id");
                secondId = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_SEND);
            }
        }
        if (!isWarehouseMode) {
            mTopBar.setTitle("确认订单");
        } else {
            mTopBar.setTitle("分配订单-确认订单");
        }
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mGoodsRcy.setLayoutManager(new LinearLayoutManager(this));
        if (!isWarehouseMode) {
            //初始化视图
            goodsAdapter = new OrderFraGoodsListAdapter(null, true, 0, true, 0);
            mGoodsRcy.setAdapter(goodsAdapter);
            goodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_explain: {
                            showExplainDialog();
                            break;
                        }
                    }
                }
            });
            explainAdapter = new OrderExplainAdapter();
            recyclerviewExplain.setLayoutManager(new LinearLayoutManager(this));
            recyclerviewExplain.setAdapter(explainAdapter);
            // The first load runs only when a cart payload or a SKU id arrived. It passes a null
            // address, so no loading dialog is shown, only the page-level loading state.
            if (flagData != null || flagId != null) {
                showLoading();
                loadSettlement(null);
            }
        } else {
            // Warehouse mode swaps layouts: the price and settlement sections are hidden, and the
            // warehouse section and confirm button are shown. The goods list gets the warehouse
            // adapter instead of goodsAdapter.
            priceContainerLl.setVisibility(View.GONE);
            warehouseContainerLl.setVisibility(View.VISIBLE);
            settlementContainerLl.setVisibility(View.GONE);
            confirmTv.setVisibility(View.VISIBLE);
            //初始化视图
            warehouseAdapter = new WarehouseConfirmOrderAdapter(null, this);
            mGoodsRcy.setAdapter(warehouseAdapter);
            // Unlike normal mode, the first warehouse load needs flagData, because that payload is
            // the request.
            if (flagData != null) {
                showLoading();
                loadWarehouseConfirm(null);
            }
        }

        customerInfoTv = findViewById(R.id.txvCustomerInfo);
        uploadPhotoNoticeTv = findViewById(R.id.txvUploadPhotoNotice);
        expressPriceTv = findViewById(R.id.tv_express_price);
        expressTipsTv = findViewById(R.id.txvExpressTips);
        expressTipsIv = findViewById(R.id.imvExpressTips);
        expressTipsIv.setOnClickListener(v -> RouteNavigator.getInstance().openWebviewType11());
    }

    @OnClick({R.id.ll_select_send_type, R.id.ll_selecte_address_container, R.id.iv_refund_explain, R.id.ll_custom_info_container, R.id.btn_pickup_point, R.id.ll_select_payer, R.id.tv_submit, R.id.tv_confirm})
    public void onViewClick(View view) {
        switch (view.getId()) {

            case R.id.ll_select_send_type:
                showSendTypeDialog();
                break;
            case R.id.ll_selecte_address_container:
                // A pick from the address list comes back through onActivityResult, so the
                // ShareResultEvent refresh is turned off for this path.
                needRefreshAddress = false;
                RouteNavigator
                        .getInstance()
                        .openAddressListForResult(OrderSettlementActivity.this, ADDRESS_REQUEST_CODE, true, "");
                break;
            case R.id.iv_refund_explain:
                // Shows nothing until a settlement has loaded and it carries an express
                // description.
                if (settlementData != null && settlementData.getExpress_desc() != null) {
                    new ConfirmDialog.Builder(this)
                            .setMessage(settlementData.getExpress_desc())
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
                if (addressBean != null) {
                    //如果能返回，那么久需要强制刷新
                    needRefreshAddress = true;
                    RouteNavigator.getInstance()
                            .openUserAddressEdit(addressBean.getId());
                }

                break;
            case R.id.ll_select_payer:
                // Started with request code 1. The result is matched on
                // PayerManageActivity.RESULT_CODE_PAYER only.
                RouteNavigator.getInstance().openPayerManageForResult(
                        OrderSettlementActivity.this, 1);
                break;

            case R.id.btn_pickup_point:
                // The result is matched on PointSelectActivity.POINT_RESULT_CODE only, which
                // triggers a reload with the chosen point.
                RouteNavigator.getInstance().openPointSelect(this, 1);
                break;
            case R.id.tv_submit:
                // A payer is required only when the server sets is_need_subscriber to 1 and the
                // payer row is visible. This reads settlementData, which is filled by
                // bindSettlementData.
                if (settlementData.is_need_subscriber == 1 && llSelectPayer.getVisibility() == View.VISIBLE) {
                    if (payerItem == null) {
                        ToastUtils.showBottomToast(this, "请填写支付人信息");
                        return;
                    } else if (payerItem.id == 0) {
                        ToastUtils.showBottomToast(this, "请填写支付人信息");
                        return;
                    }
                }

                // Submits at once when the StringUtils.isEmpty check on the ID number holds or no
                // ID photo is needed. Otherwise the user must choose between completing the info
                // and submitting anyway.
                if (StringUtils.isEmpty(settlementData.getOrder_data().getUser_address().getIdcard_number()) || settlementData.is_need_idcard_pic != 1) {
                    submitOrder();
                } else {
                    showIdcardTipDialog();
                }

                break;
            case R.id.tv_confirm:
                // Warehouse mode's confirm button. It asks for confirmation before allocating.
                showConfirmAssignDialog();
                break;
            default:
                break;
        }
    }

    /**
     * "Complete now" action of the ID tip dialog. It opens the address edit page with
     * needRefreshAddress set, so the ShareResultEvent handler reloads with the edited address.
     */
    private void onCompleteInfoClick(ConfirmDialog dialog, int index) {
        dialog.dismiss();
        if (addressBean != null) {
            needRefreshAddress = true;
            RouteNavigator.getInstance().openUserAddressEdit(addressBean.getId());
        }
    }

    /**
     * "Add after ordering" action of the ID tip dialog. It applies the same payer rule as the
     * submit click and then submits.
     */
    private void onSubmitDialogConfirm(ConfirmDialog dialog, int index) {
        dialog.dismiss();
        if (settlementData.is_need_subscriber == 1 && llSelectPayer.getVisibility() == View.VISIBLE) {
            if (payerItem == null) {
                ToastUtils.showBottomToast(this, "请填写支付人信息");
                return;
            } else if (payerItem.id == 0) {
                ToastUtils.showBottomToast(this, "请填写支付人信息");
                return;
            } else {
                submitOrder();
            }
        } else {
            submitOrder();
        }
    }

    /**
     * 分配订单
     */
    private void confirmWarehouseOrder(String address_id, String desc) {
        // Posts the allocation with the current flagData, address id and remark. A response
        // without data only dismisses the loading dialog. With data it closes this page, posts a
        // FailEvent and opens the order details as a warehouse order.
        showLoadingDialog();
        // Left empty, so the subscription is not kept and cannot be disposed from here.
        ApiRequestManager.getInstance().submitWarehouseConfirm(flagData, address_id, desc).subscribe(new BaseObserver<ApiConfirmOrderBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onSuccess(ApiConfirmOrderBean confirmOrderBean) {
                dismissLoading();
                if (confirmOrderBean != null && confirmOrderBean.data != null) {
                    // 成功 跳转界面
                    OrderSettlementActivity.this.onBackPressed();
                    EventBus.getDefault().post(new EventHolders.FailEvent());
                    RouteNavigator.getInstance().openOrderDetails(confirmOrderBean.data.order_id, OrderDetailsActivity.TYPE_WAREHOUSE_ORDER);
                }
            }

            @Override
            public void onApiError(com.jalrero.mg.network.api.ApiException e) {
                dismissLoading();
                // Errors show their message as a toast. A null exception only dismisses the
                // loading dialog.
                if (e != null) {
                    showToast(e.getError_msg());
                }
            }
        });
    }

    /**
     * 云仓库订单的结算
     */
    private void loadWarehouseConfirm(@Nullable String address_id) {
        // Only a reload with an address shows the loading dialog and rewrites flagData. The first
        // call, with null, sends flagData unchanged.
        if (address_id != null) {
            showLoadingDialog();
            // Round-trips the payload through Gson so address_id is stored in it. For example, a
            // payload {goods:[...]} with address "12" becomes the same JSON plus address_id "12",
            // and later reloads build on that.
            RqWarehouseConfirmBean goods = new Gson().fromJson(flagData, RqWarehouseConfirmBean.class);
            goods.address_id = address_id;
            flagData = new Gson().toJson(goods, RqWarehouseConfirmBean.class);
        }
        ApiService2.getInstance().confirmWarehouseOrder(flagData, address_id)
                .subscribe(new ApiObserver<ApiWarehouseConfirmOrderBean>() {
                    @Override
                    public void onSuccess(ApiWarehouseConfirmOrderBean apiWarehouseConfirmOrderBean) {
                        dismissLoading();
                        // A null body or null data switches the page to its empty state rather
                        // than binding.
                        if (apiWarehouseConfirmOrderBean == null || apiWarehouseConfirmOrderBean.getData() == null) {
                            showEmpty();
                        } else {
                            showContent();
                            bindWarehouseData(apiWarehouseConfirmOrderBean);
                        }
                    }

                    @Override
                    public void handleApiError(ApiException apiError) {
                        dismissLoading();
                        // Errors replace the page with a no-data status showing the server
                        // message, with the flag false.
                        showStatusWithIcon(R.drawable.ic_network_nodata, apiError.getError_msg(), false);
                    }
                });

    }

    /**
     * 刷新结算因为地址变化了
     */
    private void loadSettlement(@Nullable String address_id) {
        // A null address_id means the first load, which relies on the page-level loading state.
        // Any reload shows a dialog instead.
        if (address_id != null) {
            showLoadingDialog();
        }
        Observable<ApiOrderSettlementBean> observable;
        // Empty flagData selects the single-SKU endpoint, which gets flagId, flagType, the address
        // and pickupId as separate parameters.
        if (TextUtils.isEmpty(flagData)) {
            //原有的单个商品信息
            observable = ApiService2.getInstance().getOrderSettlement(flagId, flagType, address_id, pickupId);
        } else {
            // Every cart reload overwrites address_id and pickup_id in the stored JSON, including
            // with null. flagData then always reflects the last request sent.
            SettlementCartBean goods = new Gson().fromJson(flagData, SettlementCartBean.class);
            goods.address_id = address_id;
            goods.pickup_id = pickupId;
            flagData = new Gson().toJson(goods);
            observable = ApiService2.getInstance().getOrderSettlementByStock(flagData, address_id);
        }

        observable.subscribe(new ApiObserver<ApiOrderSettlementBean>() {
            @Override
            public void onSuccess(ApiOrderSettlementBean apiOrderSettlementBean) {
                // showContent runs even when the body is null, so the page leaves the loading
                // state in every success case.
                dismissLoading();
                //首先关闭叫载布局
                showContent();
                if (apiOrderSettlementBean != null) {
                    bindSettlementData(apiOrderSettlementBean.getData());
                }

                // Hiding or showing the express tips needs order_data, so that is guarded
                // separately from the binding above.
                if (apiOrderSettlementBean != null && apiOrderSettlementBean.getData() != null && apiOrderSettlementBean.getData().getOrder_data() != null) {
                    updateExpressTips(apiOrderSettlementBean.getData().getOrder_data());
                }

            }

            @Override
            public void handleApiError(ApiException apiError) {
                dismissLoading();
                showStatusWithIcon(R.drawable.ic_network_nodata, apiError.getError_msg(), false);
            }
        });
    }

    /**
     * Shows the express tips only for a non-zero express price. For example, "0.00" parses to 0
     * and hides both views, and "8" shows them.
     */
    private void updateExpressTips(ApiOrderSettlementBean.OrderData orderData) {
        if (
                Double.parseDouble(orderData.getPay_express_price()) != 0) {
            expressTipsTv.setVisibility(View.VISIBLE);
            expressTipsIv.setVisibility(View.VISIBLE);
        } else {
            expressTipsTv.setVisibility(View.GONE);
            expressTipsIv.setVisibility(View.GONE);
        }
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // An address is required before anything is sent. For pickup delivery (sendType 2), a
        // bound pickup point is also required.
        if (addressBean == null) {
            ToastUtils.showBottomToast(this, "请选择收货地址");
            return;
        }

        if (sendType == 2 && pickupPointItem == null) {
            ToastUtils.showBottomToast(this, "请选择自提点");
            return;
        }
        showLoadingDialog();
        OrderSettlementCartBean cartBean = new OrderSettlementCartBean();
        // user_subscriber_id stays unset when no payer is chosen.
        if (payerItem != null) {
            cartBean.user_subscriber_id = payerItem.id;
        }
        // An empty remark leaves desc unset, so no empty string is sent.
        String marks = marksEt.getText().toString();
        if (!TextUtils.isEmpty(marks)) {
            cartBean.desc = marks;
        }
        // The cart path sends the server's own settlement post data, not flagData. An empty or
        // null list leaves cart unset.
        if (!TextUtils.isEmpty(flagData)) {
            List<ApiOrderSettlementBean.SettlementPostData> cartSubmitData = settlementData.getOrder_settlement_post_data();
            if (cartSubmitData != null && cartSubmitData.size() > 0) {
                cartBean.cart = cartSubmitData;
            }
        } else {
            // The single-SKU path sends the quantity from flagType along with the parsed ids. If
            // either id fails to parse, both fall back to 0.
            cartBean.num = flagType;
            cartBean.fraId = fraId;
            try {
                cartBean.sku_id = Integer.valueOf(flagId);
                cartBean.goods_id = Integer.valueOf(secondId);
            } catch (Exception e) {
                cartBean.sku_id = 0;
                cartBean.goods_id = 0;
            }

        }
        // Disabled to block repeat submits while the request runs. Every error path and a success
        // without order data turn it back on.
        mSubmitTv.setEnabled(false);
        String addressId = addressBean.getId();
        // The local addressId comes from addressBean and hides the field of the same name.
        ApiService2.getInstance().submitOrderSettlement(cartBean, addressId, pickupId)
                .subscribe(new ApiObserver<ApiOrderAddBean>() {
                    @Override
                    public void onSuccess(ApiOrderAddBean apiOrderAddBean) {
                        dismissLoading();
                        // 成功 跳转界面
                        showToast("订单提交成功");
                        EventBus.getDefault().post(new EventHolders.NoticeEvent());
                        // The payment page opens and this page closes only when settlement order
                        // data was bound. Otherwise the button is simply re-enabled after the
                        // success toast and NoticeEvent.
                        if (settlementData == null || settlementData.getOrder_data() == null) {

                            mSubmitTv.setEnabled(true);
                        } else {
                            RouteNavigator.getInstance().openOrderPay(apiOrderAddBean.getData().getOrder_id(), OrderPayActivity.ORDER_TYPE_NORMAL);
                            OrderSettlementActivity.this.onBackPressed();
                        }
                    }

                    @Override
                    public void handleApiError(ApiException apiError) {
                        dismissLoading();
                        if (apiError != null) {
                            // The error code REFRESH_PAGE shows a dialog that reloads the
                            // settlement. Other errors go to the base handler and are also shown
                            // as a bottom toast.
                            if ("REFRESH_PAGE".equals(apiError.getError_code())) {
                                showRefreshDialog(apiError.getMessage());

                            } else {
                                super.handleApiError(apiError);
                                ToastUtils.showBottomToast(OrderSettlementActivity.this, apiError.getError_msg());
                            }
                        }
                        // Guarded because the view may already be gone when a late error arrives.
                        if (mSubmitTv != null) {
                            mSubmitTv.setEnabled(true);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHolders.ShareResultEvent event) {
        // Acts only after the address edit page was opened from here (needRefreshAddress) and an
        // address is bound. It reloads the data for the current mode with that address id.
        if (addressBean != null && needRefreshAddress) {
            if (isWarehouseMode) {
                loadWarehouseConfirm(addressBean.getId());
            } else {
                loadSettlement(addressBean.getId());
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address branch needs both RESULT_OK and request code 1. The payer and pickup
        // branches check only their own result codes.
        if (resultCode == RESULT_OK && requestCode == ADDRESS_REQUEST_CODE) {
            //返回来的地址
            handleAddressResult(data);
        } else if (resultCode == PayerManageActivity.RESULT_CODE_PAYER) {
            //新增与选择的支付人
            handlePayerResult(data);
        } else if (resultCode == PointSelectActivity.POINT_RESULT_CODE) {
            //自提点选择
            handlePickupResult(data);
        }
    }

    //处理自提点的选择
    private void handlePickupResult(Intent data) {
        // Only pickupId is taken from the result. The pickup card itself is rebound from the
        // pickup point in the reloaded settlement.
        if (data != null) {
            ApiPointListBean.ApiPointListItem bean = (ApiPointListBean.ApiPointListItem) data.getSerializableExtra(RouteNavigator.KEY_FLAG_DATA);
            if (bean != null) {
                // The int id is turned into a string by concatenation, e.g. id 7 becomes "7".
                pickupId = bean.id + "";
                //请求结算数据
                if (isWarehouseMode) {
                    loadWarehouseConfirm(addressId);
                } else {
                    loadSettlement(addressId);
                }

            }
        }
    }

    //处理支付人选择的数据
    private void handlePayerResult(Intent data) {
        // The payer comes back as a Serializable extra and replaces payerItem right away, without
        // a reload.
        if (data != null) {
            ApiPayerListBean.ApiPayerListItem bean = (ApiPayerListBean.ApiPayerListItem) data.getSerializableExtra(RouteNavigator.KEY_FLAG_DATA);
            if (bean != null) {
                payerItem = bean;
                tvPayerName.setText("支付人：" + payerItem.name);
            }
        }
        // Runs even when no data came back. The submit state depends only on addressBean.
        updateSubmitState();
    }

    /**
     * 点击返回的地址以后应该处理的相应结果
     */
    private void handleAddressResult(Intent data) {
        // The chosen address is applied by reloading with its id. addressBean is replaced only
        // when the response is bound through bindAddress.
        if (data != null) {
            ApiAddressBean bean = data.getParcelableExtra(RouteNavigator.KEY_FLAG_DATA);
            if (bean != null) {
                addressId = bean.getId();
                //请求结算数据
                if (isWarehouseMode) {
                    loadWarehouseConfirm(bean.getId());
                } else {
                    loadSettlement(bean.getId());
                }

            }
        }
    }


    /**
     * 刷新结算数据
     */
    private void showRefreshDialog(String message) {
        // Shown for the REFRESH_PAGE submit error. Confirming reloads the settlement with the
        // bound address id, or with null when none is bound.
        new ConfirmDialog.Builder(this)
                .setMessage(message)
                .addAction("确定", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, int index) {
                        dialog.dismiss();
                        String address_id = addressBean != null ? addressBean.getId() : null;
                        loadSettlement(address_id);
                    }
                }).show();
    }

    /**
     * 显示售后说明对话框
     */
    private void showExplainDialog() {
        // The after-sale text is fetched on every tap and shown in an ExplainDialog whose close
        // action only dismisses it.
        showLoadingDialog();
        ApiService2.getInstance().getAfterSale().subscribe(new ApiObserver<ApiAfterSaleBean>() {
            @Override
            public void onSuccess(ApiAfterSaleBean bean) {
                dismissLoading();
                new ExplainDialog(bean.data.title, bean.data.content)
                        .setOnExplainClickListener(new ExplainDialog.OnExplainClickListener() {
                            @Override
                            public void onCloseClick(ExplainDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show(getSupportFragmentManager(), tag);
            }

            @Override
            public void handleApiError(ApiException apiError) {
                dismissLoading();
                super.handleApiError(apiError);
            }
        });
    }

    // 显示 “下单后补充” “立即完善”两个按钮的提示对话框
    private void showIdcardTipDialog() {
        // Offered only when an ID number exists and the ID photo is required. Either button
        // dismisses the dialog first.
        new ConfirmDialog.Builder(this)
                .setTitle("提示")
                .setMessage("您的身份证照片未上传，将无法安排清关，不能正常安排发货，请完善信息")
                .addAction("下单后补充", (dialog, index) -> onSubmitDialogConfirm(dialog, index))
                .addAction("立即完善", (dialog, index) -> onCompleteInfoClick(dialog, index))
                .show();
    }

    private void showConfirmAssignDialog() {
        // Allocation needs a bound address. The remark field's text is sent as desc, even when
        // empty.
        if (addressBean == null) {
            ToastUtils.showBottomToast(this, "请选择收货地址");
        } else {
            new ConfirmDialog.Builder(this)
                    .setMessage("确认分配订单？")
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
                            confirmWarehouseOrder(addressBean.getId(), marksEt.getText().toString());
                        }
                    }).show();
        }
    }

    /**
     * 绑定地址相关信息
     */
    private void bindAddress(ApiAddressBean repsonseBean) {
        // A missing response or a null consignee clears addressBean and hides the address card.
        // The submit state is then left as it was.
        if (repsonseBean == null || repsonseBean.getConsignee() == null) {
            addressBean = null;
            mAddressContainer.setVisibility(View.GONE);
        } else {
            addressBean = repsonseBean;
            addressId = repsonseBean.getId();
            mAddressContainer.setVisibility(View.VISIBLE);
            StringBuilder userInfoContent = new StringBuilder();
            //收货人信息
            if (TextUtils.isEmpty(addressBean.getConsignee())) {
                // An empty consignee is normalised to "" so the label never shows "null".
                addressBean.setConsignee("");
            }
            userInfoContent.append("收件人：").append(addressBean.getConsignee());

            // The phone number is appended after four spaces only when present. The address parts
            // follow in the order province, city, district, town, detail, each one skipped when
            // null.
            if (addressBean.getPhone() != null) {
                userInfoContent.append("    ").append(addressBean.getPhone());
            }
            mNamePhoneTv.setText(userInfoContent.toString());
            //地址判断
            StringBuilder addressContent = new StringBuilder();
            addressContent.append("地址：");
            if (addressBean.getProvince() != null) {
                addressContent.append(addressBean.getProvince()).append(" ");
            }
            if (addressBean.getCity() != null) {
                addressContent.append(addressBean.getCity()).append(" ");
            }
            if (addressBean.getDistrict() != null) {
                addressContent.append(addressBean.getDistrict()).append(" ");
            }
            if (addressBean.getTown() != null) {
                addressContent.append(addressBean.getTown()).append(" ");
            }
            if (addressBean.getAddress() != null) {
                addressContent.append(addressBean.getAddress());
            }
            mAddressTv.setText(addressContent.toString());
            // A missing ID number shows a red prompt. Otherwise the number itself is shown in
            // black.
            if (StringUtils.isEmpty(repsonseBean.getIdcard_number())) {
                customerInfoTv.setText("为保证顺利发货，请完善海关信息");
                customerInfoTv.setTextColor(Color.parseColor("#A22423"));
            } else {
                customerInfoTv.setText("身份证：" + repsonseBean.getIdcard_number());
                customerInfoTv.setTextColor(Color.BLACK);
            }
            // 云仓库模式下没有结算数据
            if (settlementData != null && settlementData.is_need_idcard_pic == 1 && settlementData.getOrder_data().getUser_address().getIdcard_status() == 0) {
                uploadPhotoNoticeTv.setVisibility(View.VISIBLE);
            } else {
                uploadPhotoNoticeTv.setVisibility(View.GONE);
            }
            // A bound address is the only condition for enabling submit.
            updateSubmitState();
        }
    }


    /**
     * 显示支付人信息
     */
    private void bindPayer() {
        // Warehouse mode never sets settlementData, so the payer row is left untouched there.
        if (settlementData == null) {
            return;
        }
        // With is_need_subscriber 1 the payer row and tax note are shown, and a server-side
        // subscriber becomes the preselected payer.
        if (settlementData.is_need_subscriber == 1) {
            llSelectPayer.setVisibility(View.VISIBLE);
            tvTaxAnotation.setVisibility(View.VISIBLE);

            if (settlementData.subscriber != null) {
                if (TextUtils.isEmpty(settlementData.subscriber.name)) {
                    tvPayerName.setText("支付人：未设置");
                } else {
                    tvPayerName.setText("支付人:" + settlementData.subscriber.name);
                }
                // A non-numeric subscriber id becomes 0, which the submit checks treat as "no
                // payer".
                payerItem = new ApiPayerListBean.ApiPayerListItem();
                try {
                    payerItem.id = Integer.valueOf(settlementData.subscriber.id);
                } catch (Exception e) {
                    payerItem.id = 0;
                }
                payerItem.name = settlementData.subscriber.name;
            }

        } else {
            llSelectPayer.setVisibility(View.GONE);
            tvTaxAnotation.setVisibility(View.GONE);
        }
        updateSubmitState();
    }

    /**
     * Enabled exactly when addressBean is non-null. Payer and pickup rules are checked only when
     * submit is clicked.
     */
    private void updateSubmitState() {
        if (addressBean == null) {
            mSubmitTv.setEnabled(false);
        } else {
            mSubmitTv.setEnabled(true);
        }
    }

    //region 以下为自提点选择的刷新数据
    private void bindPickupPoint(ApiPointListBean.ApiPointListItem bean) {
        // A null point or one without a name clears pickupPointItem and hides the card.
        // submitOrder then refuses pickup delivery.
        if (bean == null || bean.name == null) {
            pickupPointItem = null;
            pickupPointInfoLl.setVisibility(View.GONE);
        } else {
            pickupPointItem = bean;
            // pickupId follows the bound point, so the next reload and the submit send this id.
            pickupId = bean.id + "";
            pickupPointInfoLl.setVisibility(View.VISIBLE);
            tvPickupName.setText(pickupPointItem.name);
            tvPickupPhone.setText("电话：" + pickupPointItem.phone);
            tvPickupTime.setText("营业时间：" + pickupPointItem.business_hours);
            tvPickupAddress.setText("地址：" + pickupPointItem.address);
            updateSubmitState();
        }


    }

    //endregion

    /**
     * 绑定结算的数据
     */
    private void bindSettlementData(ApiOrderSettlementBean.Data bean) {
        if (bean == null) {
            return;
        }
        // Stored before the helpers run, because bindAddress and bindPayer read settlementData.
        settlementData = bean;
        // 如果是 0 就不要显示
        selectSendTypeLl.setVisibility(bean.choice_delivery.equals("0") ? View.GONE : View.VISIBLE);
        pickupPointLl.setVisibility(bean.delivery_method.equals("1") ? View.GONE : View.VISIBLE);
        mCustomInfoContainerV.setVisibility(bean.is_show_idcard_no_tips == 1 ? View.VISIBLE : View.GONE);
        tvSendType.setText(bean.delivery_method.equals("1") ? "发货方式：快递邮寄" : "发货方式：线下自提");
        // Keeps sendType in line with the server, e.g. delivery_method "2" gives 2 (pickup). A
        // non-numeric value throws here.
        sendType = Integer.parseInt(bean.delivery_method);
        ApiOrderSettlementBean.OrderData orderData = bean.getOrder_data();
        if (orderData != null) {
            mActualPriceTv.setText(FormatUtils.formatRmbText(this, orderData.getTotal_price()));
            mTotalPrice.setText(FormatUtils.formatRmbText(this, orderData.getActual_price()));
            expressPriceTv.setText(FormatUtils.formatRmbText(this, Double.parseDouble(orderData.getPay_express_price())));
            // This only shows the tips. Hiding them for a zero price is left to updateExpressTips
            // after loadSettlement.
            if (
                    Double.parseDouble(orderData.getPay_express_price()) != 0) {
                expressTipsTv.setVisibility(View.VISIBLE);
                expressTipsIv.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(orderData.getFra_discount_amount())) {
                mGoodsCountTv.setText("共" + orderData.getGoods_num() + "件商品");
            } else {
                //计算减免的金额
                double cutdown = Double.parseDouble(orderData.getFra_discount_amount()) / 100;
                // The discount is divided by 100 and shown without decimals when whole. For
                // example, "500" gives 5.0 and shows 已减¥5, while "550" gives 5.5 and shows 已减¥5.5.
                if (((long) cutdown) == cutdown) {
                    //显示整数金额的优惠额度
                    mGoodsCountTv.setText("共" + orderData.getGoods_num() + "件商品，已减¥" + ((long) cutdown));
                } else {
                    mGoodsCountTv.setText("共" + orderData.getGoods_num() + "件商品，已减¥" + cutdown);
                }
            }
        }

        //设置收货地址信息
        bindAddress(orderData != null ? orderData.getUser_address() : null);

        //设置自提点信息
        bindPickupPoint(bean.getPickup());

        //绑定支付人数据
        bindPayer();

        // The goods and explain lists are replaced only when goods data is present, so a response
        // without it keeps the previous rows.
        if (bean.getGoods_data() != null) {
            List<OrderItem> orderItem = new OrderItem().fromSettlement(bean);
            goodsAdapter.setNewData(orderItem);
            explainAdapter.setNewData(bean.getFra_zone_data());

        }
    }

    private void showSendTypeDialog() {
        // The dialog opens on the current sendType. Choosing the same type only closes it.
        new SelectSendTypeDialog(sendType)
                .setOnItemClickListener(new SelectSendTypeDialog.OnSendTypeClickListener() {
                    @Override
                    public void onSendTypeSelected(SelectSendTypeDialog dialog, int type) {
                        dialog.dismiss();
                        if (sendType == type) return;

                        // Any change clears the chosen pickup point id and name. Because pickupId
                        // was just cleared, only a switch to express (1) reloads here; a switch to
                        // pickup waits for a point to be picked, and that result triggers the
                        // reload.
                        pickupId = null;
                        tvPickupName.setText("");

                        sendType = type;

                        if (sendType == 1 || (sendType == 2 && pickupId != null))
                            loadSettlement(addressId);

                        // The label and pickup row are updated right away, before any reload
                        // result arrives.
                        tvSendType.setText(sendType == 1 ? "发货方式：快递邮寄" : "发货方式：线下自提");
                        pickupPointLl.setVisibility(sendType == 1 ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onCloseClick(SelectSendTypeDialog dialog) {
                        dialog.dismiss();
                    }
                }).show(getSupportFragmentManager(), tag);
    }

    /**
     * 绑定云仓库订单分配的相区域
     */
    private void bindWarehouseData(ApiWarehouseConfirmOrderBean apiWarehouseConfirmOrderBean) {
        // Warehouse responses bind only the address, goods and total price, without
        // settlementData, payer or pickup. The caller has already checked getData for null.
        bindAddress(apiWarehouseConfirmOrderBean.getData().getAddress());
        warehouseAdapter.setGoods(apiWarehouseConfirmOrderBean.getData().getGoods());
        priceTv.setText(FormatUtils.formatRmbText(this, apiWarehouseConfirmOrderBean.getData().getTotal_price()));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHolders.ItemIdHolder itemDeleteHolder) {
        // Clears the selected payer only when both ids are positive and equal, so a deleted payer
        // is not kept for the submit.
        if (payerItem != null && payerItem.id > 0 && itemDeleteHolder != null && itemDeleteHolder.id > 0) {
            if (itemDeleteHolder.id == payerItem.id) {
                payerItem = null;
                tvPayerName.setText("支付人：未设置");
            }
        }
    }
}
