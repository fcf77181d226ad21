/*
 * Shows one client order to an agent. initView reads the order id from the launching intent, sets
 * up two goods lists and starts loadOrderDetails, which passes a successful response to
 * bindOrderData. bindOrderData fills every section from the returned data and keeps that data in
 * orderData, which onViewClick later reads to copy text, show a dialog or navigate. Two EventBus
 * subscribers, registered in initData, repeat the same request so the screen is rebound after
 * address or share events. ButterKnife binds most views; initView looks up the rest with
 * findViewById before the first request can return.
 */
package com.jalrero.mg.model.agency.order;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.shop.order.adapter.OrderGoodsClosedListAdapter;
import com.jalrero.mg.model.shop.order.adapter.OrderGoodsListAdapter;
import com.jalrero.mg.nets.bean.ApiAddressBean;
import com.jalrero.mg.nets.bean.order.ApiOrderDetailsBean;
import com.jalrero.mg.nets.bean.order.ApiOrderGoodsItem;
import com.jalrero.mg.util.ClipboardUtils;
import com.jalrero.mg.util.FormatUtils;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.dialog.ConfirmDialog;
import com.gallavo.vmui.widget.dialog.DialogAction;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe :客户订单详情
 */
@Route(path = RouteNavigator.AGENT_ORDER_DETAILS)
public class ClientOrderDetailsActivity extends VBaseA {


    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.rcy_goods)
    RecyclerView mGoodsRcy;
    @BindView(R.id.tv_goods_sum_price)
    TextView mGoodsSumPriceTv;
    @BindView(R.id.tv_rate_price)
    TextView mRatePriceTv;
    @BindView(R.id.tv_actual_sum_price)
    TextView mActualSumPriceTv;
    @BindView(R.id.tv_actual_sum_price_text)
    TextView mActualSumPriceTextTv;
    /**
     * 关闭商品信息
     */
    @BindView(R.id.tv_goods_close)
    TextView mGoodClosedTitleTv;
    @BindView(R.id.rcy_goods_close)
    RecyclerView mGoodsClosedRcy;
    @BindView(R.id.ll_goods_close_refund_price)
    LinearLayout mGoodsCloseRefundPriceLl;
    @BindView(R.id.tv_goods_close_refund_price)
    TextView mGoodsCloseRefundPriceTv;

    /**
     * 订单状态与收货信息
     */
    @BindView(R.id.iv_order_status_flag)
    ImageView mOrderStatusIv;
    @BindView(R.id.tv_order_status_title)
    TextView mOrderStatusTitleTv;
    @BindView(R.id.tv_order_status_subtitle)
    TextView mOrderStatusSubtitleTv;
    @BindView(R.id.tv_name_phone)
    TextView mNamePhoneTv;
    @BindView(R.id.tv_address)
    TextView mAddressTv;

    /**
     * 微信号
     */
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.ll_wx_code)
    View llWxCode;

    /**
     * 优惠券
     */
    @BindView(R.id.tv_voucher)
    TextView tvVoucher;
    @BindView(R.id.ll_voucher)
    View llVoucher;

    @BindView(R.id.tv_exp_content)
    TextView mExpContentTv;
    @BindView(R.id.tv_exp_time)
    TextView mExpTimeTv;
    @BindView(R.id.tv_express_price)
    TextView mExpressPriceTv;

    /**
     * Unlike the annotated fields above, these views are found by id in initView. They must be
     * assigned before bindOrderData runs, because it uses them without null checks.
     */
    LinearLayout expressPriceContainer;
    LinearLayout platformDiscountContainer;
    TextView platformDiscountTv;

    /**
     * 客户身份信息
     */
    TextView customerInfoTv;
    /**
     * Shown only when the order needs an ID card photo and its photo status is 0; bindOrderData
     * sets this on every bind.
     */
    TextView uploadPhotoNoticeTv;

    @BindView(R.id.ll_custom_info_container)
    LinearLayout mCustomInfoContainer;
    @BindView(R.id.btn_edt_address)
    Button mEditAddressBtn;
    /**
     * 操作
     */
    @BindView(R.id.btn_operate_after_check)
    Button mAfterCheckBtn;
    @BindView(R.id.btn_operate_after_progress)
    Button mAfterProgressBtn;
    @BindView(R.id.btn_operate_contact_buyer)
    Button mContactBuyerBtn;
    @BindView(R.id.tv_order_create_time)
    TextView mCreateTimeTv;
    @BindView(R.id.tv_order_pay_time)
    TextView mPayTimeTv;
    @BindView(R.id.tv_order_sn)
    TextView mOrderSnTv;
    @BindView(R.id.ll_express_container)
    LinearLayout mExpressContainer;
    @BindView(R.id.tv_express_rate_sum_price)
    TextView mExpressRateSumPriceTv;
    @BindView(R.id.tv_order_trans_num)
    TextView mOrderTransNumTv;
    /**
     * Id of the order being shown, taken from the intent extra. It is used for every request and
     * for the address, express and after-sale routes.
     */
    private String orderId;

    /**
     * 商品列表
     */
    private OrderGoodsListAdapter goodsAdapter;
    /**
     * Lists goods from getClose_goods. The list and its title stay hidden unless that list has at
     * least one entry.
     */
    private OrderGoodsClosedListAdapter goodsClosedAdapter;
    /**
     * Null until the first successful load. Each click case that reads it checks for null first,
     * apart from the personal-info case, which passes it on as is.
     */
    private ApiOrderDetailsBean.Data orderData;


    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    /**
     * The content container whose id is returned here is the view that the showLoading, showError
     * and showContent calls in this class apply to.
     */
    @Override
    public int getMultiStatusViewId() {
        return R.id.ll_content_container;
    }

    @Override
    public void initView() {
        // The extra is read before the request below, because loadOrderDetails sends orderId as
        // the request key.
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_ID);
        }
        mTopBar.setTitle("客户订单详情");
        mTopBar.addLeftBackImageButton().setOnClickListener((View v) -> {
            onBackPressed();
        });

        // Both adapters are created here, before any request starts, because bindOrderData calls
        // setNewData on them as soon as data arrives.
        mGoodsRcy.setLayoutManager(new LinearLayoutManager(this));
        mGoodsRcy.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        goodsAdapter = new OrderGoodsListAdapter(true);
        mGoodsRcy.setAdapter(goodsAdapter);
        // 添加item点击监听
        goodsAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's item is taken from the adapter's current data, so it always
                // matches the list from the latest bindOrderData call.
                ApiOrderGoodsItem data = (ApiOrderGoodsItem) adapter.getData().get(position);
                // 查看详情
                RouteNavigator.getInstance().openGoodsDetails(data.getGoods_id());
            }
        });

        mGoodsClosedRcy.setLayoutManager(new LinearLayoutManager(this));
        mGoodsClosedRcy.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The closed-goods list starts empty. bindOrderData fills it, or clears it by passing null
        // when the order has no closed goods.
        goodsClosedAdapter = new OrderGoodsClosedListAdapter(0);
        mGoodsClosedRcy.setAdapter(goodsClosedAdapter);


        expressPriceContainer = findViewById(R.id.llExpressPriceContainer);
        platformDiscountContainer = findViewById(R.id.llPlatformDiscountContainer);
        platformDiscountTv = findViewById(R.id.txvPlatformDiscount);

        customerInfoTv = findViewById(R.id.txvCustomerInfo);
        uploadPhotoNoticeTv = findViewById(R.id.txvUploadPhotoNotice);

        // The request needs orderId, read from the "key_flag_id" extra at the top of initView;
        // with no id nothing is requested and the loading state is never shown.
        if (orderId != null) {
            showLoading();
            loadOrderDetails();
        }

        // The contact-buyer button is made visible here once, whatever the order status. Its click
        // still does nothing until orderData has a user id.
        mContactBuyerBtn.setVisibility(View.VISIBLE);
    }


    @Override
    public void initData() {
        super.initData();
        // Registration happens here, so the two subscribers below receive events only after
        // initData has run.
        registerEventBus();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEdtEvent(EventHolders.ShareResultEvent event) {
        // Reloads without calling showLoading, so the current content stays on screen until the
        // new response rebinds it.
        loadOrderDetails();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHolders.AddressEvent event) {
        // Also reloads the full order, rather than patching the address views, so every section
        // reflects the updated order.
        loadOrderDetails();
    }

    // ==========================================================================
    //
    //    加载对应订单详情
    //
    //===========================================================================
    private void loadOrderDetails() {
        ApiService2.getInstance()
                .getOrderDetails(orderId)
                .subscribe(new ApiObserver<ApiOrderDetailsBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        // The superclass handler runs first; after that the status view switches
                        // to its error state.
                        super.handleApiError(e);
                        showError();
                    }

                    @Override
                    public void onSuccess(ApiOrderDetailsBean apiOrderDetailsBean) {
                        // Content is shown before binding, so the views are visible as
                        // bindOrderData fills them.
                        showContent();
                        bindOrderData(apiOrderDetailsBean.getData());
                    }
                });
    }

    // ==========================================================================
    //
    //    订单详情数据 赋值
    //
    //===========================================================================
    private void bindOrderData(ApiOrderDetailsBean.Data mOrderData) {
        // Kept for later clicks such as copying the order number, opening the refund dialog and
        // routing after-sale actions.
        orderData = mOrderData;

        // 商品列表
        goodsAdapter.setNewData(mOrderData.getGoods());

        // A null list and an empty list are treated the same: the title, list and refund row are
        // all hidden, and the adapter is cleared.
        if (mOrderData.getClose_goods() != null && mOrderData.getClose_goods().size() > 0) {
            mGoodClosedTitleTv.setVisibility(View.VISIBLE);
            mGoodsClosedRcy.setVisibility(View.VISIBLE);
            goodsClosedAdapter.setNewData(mOrderData.getClose_goods());

            // The refund row appears only for a positive amount. For example, close_total_money
            // 12.5 is formatted as money and placed into the format_text_reduce string; 0 hides
            // the row.
            if (mOrderData.getClose_total_money() > 0) {
                mGoodsCloseRefundPriceLl.setVisibility(View.VISIBLE);
                // 已退款金额
                String betStr = FormatUtils.formatRmbText(this, mOrderData.getClose_total_money());
                mGoodsCloseRefundPriceTv.setText(getString(R.string.format_text_reduce, betStr));
            } else {
                mGoodsCloseRefundPriceLl.setVisibility(View.GONE);
            }

        } else {
            mGoodClosedTitleTv.setVisibility(View.GONE);

            goodsClosedAdapter.setNewData(null);
            mGoodsClosedRcy.setVisibility(View.GONE);
            mGoodsCloseRefundPriceLl.setVisibility(View.GONE);
        }

        // 收货地址
        ApiAddressBean edtAddressBean = mOrderData.getAddress();
        // With no address, the name and address views keep whatever text they already had. The ID
        // card line below still treats a null address as missing.
        if (edtAddressBean != null) {
            // 姓名 电话
            StringBuilder nameStringBuilder = new StringBuilder();
            nameStringBuilder.append(edtAddressBean.getConsignee());
            // The phone is added after four spaces only when it is non-null. For example,
            // consignee "A" with phone "123" gives "A    123", and a null phone gives just "A".
            if (edtAddressBean.getPhone() != null) {
                nameStringBuilder.append("    ");
                nameStringBuilder.append(edtAddressBean.getPhone());
            }
            mNamePhoneTv.setText(nameStringBuilder.toString());

            // 地址赋值
            StringBuilder addressStringBuilder = new StringBuilder();
            // Each non-null part is followed by one space, except the street address at the end.
            // For example, province "P", city null, district "D" and address "X" give "P D X".
            if (edtAddressBean.getProvince() != null) {
                addressStringBuilder.append(edtAddressBean.getProvince());
                addressStringBuilder.append(" ");
            }
            if (edtAddressBean.getCity() != null) {
                addressStringBuilder.append(edtAddressBean.getCity());
                addressStringBuilder.append(" ");
            }
            if (edtAddressBean.getDistrict() != null) {
                addressStringBuilder.append(edtAddressBean.getDistrict());
                addressStringBuilder.append(" ");
            }
            if (edtAddressBean.getTown() != null) {
                addressStringBuilder.append(edtAddressBean.getTown());
                addressStringBuilder.append(" ");
            }
            if (edtAddressBean.getAddress() != null) {
                addressStringBuilder.append(edtAddressBean.getAddress());
            }
            mAddressTv.setText(addressStringBuilder.toString());
        }

        // 物流信息
        ApiOrderDetailsBean.Express expressBean = mOrderData.getExpress();
        // The time view is hidden on every bind and shown again only when the express data has a
        // time, so a time from an earlier bind is not left showing.
        mExpTimeTv.setVisibility(View.GONE);
        // 跳转物流详情
        mExpressContainer.setVisibility(View.VISIBLE);
        // The express row can always be tapped, even when there is no tracking data. It opens
        // express details for this orderId with 0 as the second argument.
        mExpressContainer.setOnClickListener((View v) -> {
            // 进入物流详情
            RouteNavigator.getInstance().openOrderExpress(orderId, 0);
        });
        // Express data counts only when both the object and its id are non-null. Without an id,
        // the placeholder message is shown even if content is present.
        if (expressBean != null && expressBean.getId() != null) {

            // A null content or time leaves that view unchanged; there is no fallback text for
            // either field.
            if (expressBean.getExcontent() != null) {
                mExpContentTv.setText(expressBean.getExcontent());
            }
            if (expressBean.getExtime() != null) {
                mExpTimeTv.setText(expressBean.getExtime());
                mExpTimeTv.setVisibility(View.VISIBLE);
            }
        } else {
            // 无物流信息显示
            mExpContentTv.setText("暂无物流信息");
        }


        // A null address or an empty ID number shows a prompt in the #A22423 color. Otherwise the
        // number is shown in black after a label.
        if (edtAddressBean == null || StringUtils.isEmpty(edtAddressBean.getIdcard_number())) {
            customerInfoTv.setText("为保证顺利发货，请完善海关信息");
            customerInfoTv.setTextColor(Color.parseColor("#A22423"));
        } else {
            customerInfoTv.setText("身份证：" + mOrderData.getAddress().getIdcard_number());
            customerInfoTv.setTextColor(Color.BLACK);
        }

        // Both conditions must hold. For example, is_need_idcard_pic 1 with idcard_status 1 hides
        // the notice.
        if (mOrderData.getIs_need_idcard_pic() == 1
                && mOrderData.getIdcard_status() == 0
        ) {
            uploadPhotoNoticeTv.setVisibility(View.VISIBLE);
        } else {
            uploadPhotoNoticeTv.setVisibility(View.GONE);
        }

        // 商品总价
        mGoodsSumPriceTv.setText(FormatUtils.formatRmbText(this, mOrderData.getGoods_price()));
        // 关税

        mRatePriceTv.setText(FormatUtils.formatRmbText(this, mOrderData.getRate_price()));


        // When platform discount data is present, the discount is shown with a leading "-" and the
        // express price comes from that discount object. Otherwise the discount row is hidden and
        // the express price shows a formatted 0.0.
        if (!ObjectUtils.isEmpty(mOrderData.getPlatform_discount())) {
            platformDiscountContainer.setVisibility(View.VISIBLE);
            platformDiscountTv.setText("-" + FormatUtils.formatRmbText(this, mOrderData.getPlatform_discount().getDiscount_price()));

            mExpressPriceTv.setText(FormatUtils.formatRmbText(this, mOrderData.getPlatform_discount().getExpress_price()));
        } else {
            platformDiscountContainer.setVisibility(View.GONE);

            mExpressPriceTv.setText(FormatUtils.formatRmbText(this, 0.0));
        }

        // This line adds the order's own rate_price and express_price, not the discount object's
        // express price. For example, 3.0 + 10.0 = 13.0 is formatted and placed into the
        // format_text_reduce string.
        String betStr = FormatUtils.formatRmbText(this, mOrderData.getRate_price() + mOrderData.getExpress_price());
        mExpressRateSumPriceTv.setText(getString(R.string.format_text_reduce, betStr));
// 优惠券额
        if (mOrderData.coupon_preferential_price > 0) {
            llVoucher.setVisibility(View.VISIBLE);
            tvVoucher.setText(FormatUtils.formatRmbText(this, mOrderData.coupon_preferential_price));
        }

        // 是否选择了赠品
        if (mOrderData.is_gift == 1 && ObjectUtils.isNotEmpty(mOrderData.user_wxno)) {
            tvWx.setText("微信号：" + mOrderData.user_wxno);
            llWxCode.setVisibility(View.VISIBLE);
        }

        // 待付款 状态
        if (mOrderData.getStatus() == 0) {
            mActualSumPriceTextTv.setText("待付款");
            mActualSumPriceTv.setText(FormatUtils.formatRmbText(this, mOrderData.getWant_pay_price()));
        } else {
            mActualSumPriceTextTv.setText("实付款");
            mActualSumPriceTv.setText(FormatUtils.formatRmbText(this, mOrderData.getPaid_price()));
        }

        // 订单号
        mOrderSnTv.setText(getString(R.string.order_details_order_sn, mOrderData.getOrder_sn()));

        // 交易流水号
        if (mOrderData.getTrade_no() != null
                && mOrderData.getTrade_no().length() > 0
                && !mOrderData.getTrade_no().equals("0")
        ) {
            mOrderTransNumTv.setText(getString(R.string.order_details_run_num, mOrderData.getTrade_no()));
            mOrderTransNumTv.setVisibility(View.VISIBLE);
        }


        // 创建时间
        if (mOrderData.getCreated_at() > 0) {
            String createdAtStr = getString(R.string.order_details_order_time, FormatUtils.formatDateTime(mOrderData.getCreated_at()));
            mCreateTimeTv.setText(createdAtStr);
            mCreateTimeTv.setVisibility(View.VISIBLE);
        }
        // 支付时间
        if (mOrderData.getPay_time() > 0) {
            String payAtStr = getString(R.string.order_details_pay_time, FormatUtils.formatDateTime(mOrderData.getPay_time()));
            mPayTimeTv.setText(payAtStr);
            mPayTimeTv.setVisibility(View.VISIBLE);
        }

        // 订单状态
        mEditAddressBtn.setVisibility(View.GONE);
        // Status codes that have no case here leave the icon, title and subtitle as they already
        // were.
        switch (mOrderData.getStatus()) {
            case 0:
                mOrderStatusIv.setImageResource(R.drawable.ic_order_flag_w_pay);
                mOrderStatusTitleTv.setText("待付款");
                mOrderStatusSubtitleTv.setText("等待用户付款");

                // 待付款 可编辑收货地址
                mEditAddressBtn.setVisibility(View.VISIBLE);
                break;
            case 1:
                mOrderStatusIv.setImageResource(R.mipmap.ic_goods_detail_wait_reciver);
                mOrderStatusTitleTv.setText("待发货");
                mOrderStatusSubtitleTv.setText("订单正在光速备货中");

                // 待发货 可编辑收货地址
                mEditAddressBtn.setVisibility(View.VISIBLE);
                break;
            case 2:
                mOrderStatusIv.setImageResource(R.drawable.ic_order_flag_w_receive);
                mOrderStatusTitleTv.setText("待收货");
                mOrderStatusSubtitleTv.setText("请留意物流信息");

                break;
            case 3:
                mOrderStatusIv.setImageResource(R.drawable.ic_order_flag_complete);
                mOrderStatusTitleTv.setText("已完成");
                mOrderStatusSubtitleTv.setText("感谢您的支持");
                break;
            case 4:
                mOrderStatusIv.setImageResource(R.drawable.ic_order_flag_after_sale);
                mOrderStatusTitleTv.setText("售后中");

                break;
            case 5:
                mOrderStatusIv.setImageResource(R.drawable.ic_order_flag_close);
                mOrderStatusTitleTv.setText("已关闭");
                mOrderStatusSubtitleTv.setText("感谢您的支持");

                break;
            case 6: // 售后完成
                mOrderStatusIv.setImageResource(R.drawable.ic_order_flag_complete);
                mOrderStatusTitleTv.setText("售后完成");
                mOrderStatusSubtitleTv.setText("感谢您的支持");
                break;
            case 7:
                mOrderStatusIv.setImageResource(R.drawable.ic_order_flag_close);
                mOrderStatusTitleTv.setText("已取消");
                mOrderStatusSubtitleTv.setText("感谢您的支持");
                break;
            case 8: // 已收货
                mOrderStatusIv.setImageResource(R.drawable.ic_order_flag_complete);
                mOrderStatusTitleTv.setText("已收货");
                mOrderStatusSubtitleTv.setText("感谢您的支持");
                break;
            case 10: // 部分发货
                mOrderStatusIv.setImageResource(R.mipmap.ic_goods_detail_wait_reciver);
                mOrderStatusTitleTv.setText("部分发货");
                mOrderStatusSubtitleTv.setText("您的货物已在飞奔的路途中了");
                break;
        }


        // 如果是售后状态  / 已退货
        mAfterCheckBtn.setVisibility(View.GONE);
        mAfterProgressBtn.setVisibility(View.GONE);
        List<ApiOrderDetailsBean.Refund> savedAfterSales = mOrderData.getRefunds();
        // The block runs for status 4 or for any refund entry. For example, status 4 with an empty
        // refund list skips the loop, so the check button stays GONE and the progress button is
        // shown.
        if (mOrderData.getStatus() == 4 || savedAfterSales.size() > 0) {
            // 已有申请 查看
            for (int i = 0; i < savedAfterSales.size(); i++) {
                // The first refund with both shop_status 0 and status 0 shows the check button and
                // ends the loop. For example, refunds with (shop_status 1, status 0) and (0, 0)
                // show the check button.
                if (savedAfterSales.get(i).getShop_status() == 0
                        && savedAfterSales.get(i).getStatus() == 0) {
                    mAfterCheckBtn.setVisibility(View.VISIBLE);
                    break;
                }
            }

            // 没有需要审核的 查看进度
            if (mAfterCheckBtn.getVisibility() == View.GONE) {
                mAfterProgressBtn.setVisibility(View.VISIBLE);
            }
        }
    }


    @OnClick({
            R.id.iv_refund_explain,
            R.id.btn_operate_contact_buyer,
            R.id.btn_edt_address,
            R.id.btn_operate_after_check,
            R.id.btn_operate_after_progress,
            R.id.tv_order_sn_copy,
            R.id.ll_custom_info_container,
            R.id.tv_wx_copy
    })
    public void onViewClick(View view) {
        // One handler serves every id listed in the annotation above; the copy, dialog and contact
        // cases do nothing until orderData holds the needed field.
        switch (view.getId()) {
            case R.id.tv_order_sn_copy:
                if (orderData != null && orderData.getOrder_sn() != null) {
                    ClipboardUtils.copyToClipboard(this, orderData.getOrder_sn());
                    showToast("复制成功");
                }

                break;
            case R.id.tv_wx_copy:
                if (orderData != null && ObjectUtils.isNotEmpty(orderData.user_wxno)) {

                    ClipboardUtils.copyToClipboard(this, orderData.user_wxno);
                    showToast("复制成功");
                }

                break;
            case R.id.ll_custom_info_container:

                // Passes the current orderData, together with the "ORDER" tag, to the
                // personal-info screen.
                RouteNavigator.getInstance().openPersonalInfoFillUp(orderData, "ORDER");
                break;

            case R.id.iv_refund_explain:
                // The dialog shows getExpress_desc and has a single action that only dismisses it.
                if (orderData != null && orderData.getExpress_desc() != null) {
                    new ConfirmDialog.Builder(this)
                            .setMessage(orderData.getExpress_desc())
                            .addAction("关闭", new DialogAction.OnDialogButtonClickListener() {
                                @Override
                                public void onClick(ConfirmDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }

                break;
            case R.id.btn_operate_contact_buyer:
                if (orderData != null && orderData.getUser_id() != null) {
                    // Contacting the buyer passes the order's user id to the webview route; a null
                    // user id makes the click do nothing.
                    RouteNavigator.getInstance().openWebviewType3(orderData.getUser_id());
                }

                break;
            case R.id.btn_edt_address:
                // The edit-address screen receives the id from the intent, not from orderData, so
                // it works before any data has loaded.
                RouteNavigator.getInstance().openEditOrderAddress(orderId);
                break;
            case R.id.btn_operate_after_check:
                // More than one refund opens the refund list for this order; otherwise the details
                // of the first refund are opened by its id.
                if (orderData != null && orderData.getRefunds().size() > 1) {
                    // 有多个售后申请 去列表

                    RouteNavigator.getInstance().openAgentRefundGoodsList(orderId);
                } else if (orderData != null) {
                    RouteNavigator.getInstance().openAgentRefundDetails(orderData.getRefunds().get(0).getId());
                }

                break;
            case R.id.btn_operate_after_progress:
                // 申请列表去展示售后进度
                RouteNavigator.getInstance().openAgentRefundGoodsList(orderId);
                break;
        }
    }
}
