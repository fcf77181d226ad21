/*
 * Shows one after-sales refund order, identified by an id taken from the launching intent.
 * loadRefundDetails fetches the order, and bindRefundDetails fills the text fields, goods list and
 * photos, then shows only the action panels that match the order's status code. Two actions change
 * the order. Revoking goes through a confirmation dialog and then a request, after which the
 * details are reloaded and a refresh event is posted. Submitting a return tracking number sends it
 * and then opens the details route again for the same id. refundId is the shared state every
 * request depends on; imageUrls is shared between binding and the photo click handlers.
 */
package com.jalrero.mg.model.shop.refund;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.R;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.shop.refund.adapter.RefundDetailAdapter;
import com.jalrero.mg.mvp.network.bean.init.NetEmptyDataBean;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;

import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.jalrero.mg.nets.bean.order.ApiRefundOrderDetailsBean;
import com.jalrero.mg.util.FormatUtils;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.dialog.ConfirmDialog;
import com.gallavo.vmui.widget.dialog.DialogAction;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

/**
 * 退款详情
 */
@Route(path = RouteNavigator.REFUND_DETAILS)
public class RefundDetailsActivity extends VBaseA {


    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_order_details;
    }

    @Override
    public int getMultiStatusViewId() {
        return R.id.fl_content;
    }

    /**
     * Each field is filled by ButterKnife from the layout id in its annotation. A missing or
     * mistyped id fails when the views are bound.
     */
    @BindView(R.id.tv_status_name)
    TextView mStatusNameTv;
    @BindView(R.id.tv_actual_sum_price)
    TextView mActualSumPriceTv;
    @BindView(R.id.tv_express_price)
    TextView mExpressPriceTv;
    @BindView(R.id.tv_rate_price)
    TextView mRatePriceTv;
    @BindView(R.id.tv_max_refund_price)
    TextView mMaxRefundPriceTv;
    @BindView(R.id.tv_refund_type)
    TextView mRefundTypeTv;
    @BindView(R.id.tv_refund_amount)
    TextView mRefundAmountTv;
    @BindView(R.id.tv_refund_reason)
    TextView mRefundReasonTv;
    @BindView(R.id.tv_refund_sn)
    TextView mRefundSnTv;
    @BindView(R.id.tv_refund_create_time)
    TextView mRefundCreateTimeTv;
    @BindView(R.id.tv_refund_success_time)
    TextView mSuccessTimeTv;
    @BindView(R.id.ll_refund_success_time_container)
    LinearLayout mSuccessTimeContainer;
    @BindView(R.id.tv_refund_address_reciver)
    TextView mRefundAddressReciverTv;
    @BindView(R.id.tv_refund_address_tell)
    TextView mRefundAddressTellTv;
    @BindView(R.id.tv_refund_address_details)
    TextView mRefundAddressDetailsTv;
    @BindView(R.id.tv_shop_reject_reason)
    TextView mRejectReason;
    @BindView(R.id.ll_shop_reject_reason_container)
    LinearLayout mRejectReasonContainer;
    @BindView(R.id.ll_input_express_container)
    LinearLayout mInputExpressContainer;
    @BindView(R.id.et_input_express)
    EditText mInputExpressEt;
    @BindView(R.id.iv_img_01)
    ImageView mImgIv01;
    @BindView(R.id.iv_img_02)
    ImageView mImgIv02;
    @BindView(R.id.iv_img_03)
    ImageView mImgIv03;
    @BindView(R.id.btn_submit)
    Button mSubmitExpressNoBtn;
    @BindView(R.id.ll_refund_order_close_container)
    LinearLayout mRefundOrderCloseContainer;
    /**
     * The operateV panel is made visible only for status 0 and 6 in bindRefundDetails.
     */
    @BindView(R.id.fl_operate)
    View operateV;

    @BindView(R.id.ll_refund_address_container)
    LinearLayout mRefundAddressContainer;
    @BindView(R.id.ll_image_container)
    LinearLayout mImageContainer;
    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.tv_time)
    TextView mTopTimeTv;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * Read once in initView and reused by every request. If the extra is absent it stays null, and
     * no details are loaded.
     */
    private String refundId;

    /**
     * Created with no data. The goods list is set later by bindRefundDetails.
     */
    private RefundDetailAdapter refundDetailAdapter;

    @Override
    public void initView() {
        if (getIntent() != null) {
            refundId = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_ID);
        }
        mTopBar.setTitle("售后详情");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The adapter starts empty, so the list shows nothing until the first successful load.
        refundDetailAdapter = new RefundDetailAdapter(null, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(refundDetailAdapter);

        // Loading starts only when an id is known. showLoading is paired with showContent or
        // showError in loadRefundDetails.
        if (refundId != null){
            showLoading();
            loadRefundDetails();
        }

    }

    @Override
    public void initData() {
        super.initData();

    }


    /**
     * 获取退款详情
     */
    private void loadRefundDetails() {
        // Also used to refresh after revoking and on a new intent. Errors switch the screen to the
        // error state. Success switches to content before binding, so even a response without data
        // leaves the loading state.
        ApiService2.getInstance().getRefundOrderDetails(refundId).subscribe(new ApiObserver<ApiRefundOrderDetailsBean>() {

            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                showError();
            }

            @Override
            public void onSuccess(ApiRefundOrderDetailsBean detailsBean) {
                showContent();
                if (detailsBean != null && detailsBean.getData() != null)
                    bindRefundDetails(detailsBean.getData());
            }
        });
    }

    /**
     * Cancel only closes the dialog. Confirm closes it and then sends the revoke request.
     */
    private void showCancelDialog() {
        new ConfirmDialog.Builder(this)
                .setMessage("确定撤销本次退款申请？如问题未解决，可在商品发货前再次申请")
                .addAction("取消", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, int which) {
                        dialog.dismiss();
                    }
                }).addAction("确定", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, int which) {
                        dialog.dismiss();
                        cancelRefund();
                    }
                }).show();
    }

    private void cancelRefund() {
        showLoadingDialog();
        // Uses the ApiRequestManager and BaseObserver stack, whose ApiException is a different
        // class from the one in loadRefundDetails. On error a toast appears only when the server
        // supplied a non-empty message.
        ApiRequestManager.getInstance().revokeOrderRefund(refundId).subscribe(new BaseObserver<NetEmptyDataBean>() {
            @Override
            public void onApiError(com.jalrero.mg.network.api.ApiException e) {
                dismissLoading();
                if (e != null && !TextUtils.isEmpty(e.getError_msg())) {
                    showToast(e.getError_msg());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            // Reloads so the panels follow the new status, and posts RefreshEvent so that other
            // EventBus subscribers can update their own lists.
            @Override
            public void onSuccess(NetEmptyDataBean netEmptyDataBean) {
                dismissLoading();
                loadRefundDetails();
                EventBus.getDefault().post(new EventHolders.RefreshEvent());
                showToast("撤销成功");
            }
        });
    }

    /**
     * Expects code to be non-empty and trimmed, as checked in onViewClick.
     */
    private void submitExpressNo(String code) {
        showLoadingDialog();
        ApiService2.getInstance().submitExpress(refundId, code).subscribe(new ApiObserver<ApiEmptyDataBean>() {

            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiEmptyDataBean apiEmptyDataBean) {
                dismissLoading();
                showToast("提交成功");
                // Opens the details route for the same id rather than reloading in place. If the
                // route is delivered to this instance, onNewIntent does the reload.
                RouteNavigator.getInstance().openRefundDetails(refundId);
            }
        });
    }

    /**
     * Rebuilt on each bind that has images. The click listeners read this field when tapped, so
     * they see the most recently built list.
     */
    private ArrayList<String> imageUrls;

    private void bindRefundDetails(ApiRefundOrderDetailsBean.Data data) {
        if (data == null) {
            return;
        }
        // Every panel is reset to hidden first, so a reload after a status change cannot leave an
        // earlier status's panel visible.
        mRefundAddressContainer.setVisibility(View.GONE);
        mRejectReasonContainer.setVisibility(View.GONE);
        mInputExpressContainer.setVisibility(View.GONE);
        mSubmitExpressNoBtn.setVisibility(View.GONE);
        mRefundOrderCloseContainer.setVisibility(View.GONE);
        operateV.setVisibility(View.GONE);

        // 0 or 6 shows the operate panel, 3 the reject reason, 2 the tracking input, submit button
        // and return address, and 4 the closed panel. Any other code leaves all of them hidden.
        switch (data.getStatus()) {
            case 0:
            case 6:
                operateV.setVisibility(View.VISIBLE);
                break;
            case 3:
                mRejectReasonContainer.setVisibility(View.VISIBLE);
                break;

            case 2:
                //代寄回物流单号
                mInputExpressContainer.setVisibility(View.VISIBLE);
                mSubmitExpressNoBtn.setVisibility(View.VISIBLE);
                mRefundAddressContainer.setVisibility(View.VISIBLE);
                break;
            case 4:
                mRefundOrderCloseContainer.setVisibility(View.VISIBLE);
                break;
        }

        //商品
        if (data.getOrder_goods() != null)
            refundDetailAdapter.setGoods(data.getOrder_goods());
        //状态
        if (!TextUtils.isEmpty(data.getStatus_name())) {
            // Status name, reason, serial number and times are written only when present. A
            // missing value leaves whatever text the view had before.
            mStatusNameTv.setText(data.getStatus_name());
        }
        //顶部时间(申请时间)
        if (data.getCreated_at() > 0) {
            // A created_at of zero or below counts as absent. The same timestamp also fills the
            // creation time row further down.
            String time = FormatUtils.formatDateTime(data.getCreated_at());
            mTopTimeTv.setText(time);
        }
        //付款合计
        String price = FormatUtils.formatRmbText(this, data.getActual_price());
        mActualSumPriceTv.setText(price);
        //运费
        String expressPrice = FormatUtils.formatRmbText(this, data.getExpress_price());
        mExpressPriceTv.setText(expressPrice);
        //税费
        String ratePrice = FormatUtils.formatRmbText(this, data.getRate_price());
        mRatePriceTv.setText(ratePrice);
        //最大可退金额
        String maxRefundPrice = FormatUtils.formatRmbText(this, data.getMax_refund_amount());
        mMaxRefundPriceTv.setText(maxRefundPrice);
        //退货类型
        if (data.getType() == 1) {
            mRefundTypeTv.setText("仅退款");
        } else {
            mRefundTypeTv.setText("退货退款");
        }
        //退款金额
        String refundAmount = FormatUtils.formatRmbText(this, data.getActual_refund_amount());
        mRefundAmountTv.setText(refundAmount);
        //退货原因
        if (!TextUtils.isEmpty(data.getReason()))
            mRefundReasonTv.setText(data.getReason());
        //退款编号
        if (!TextUtils.isEmpty(data.getSn())) {
            mRefundSnTv.setText(data.getSn());
        }
        //申请时间
        if (data.getCreated_at() > 0) {
            mRefundCreateTimeTv.setText(FormatUtils.formatDateTime(data.getCreated_at()));
        }
        //退款成功时间
        if (data.getSuccess_time() > 0) {
            // Both branches set visibility, so a reload without a success time hides a row shown
            // earlier.
            mSuccessTimeContainer.setVisibility(View.VISIBLE);
            mSuccessTimeTv.setText(FormatUtils.formatDateTime(data.getSuccess_time()));
        } else {
            mSuccessTimeContainer.setVisibility(View.GONE);
        }
        //图片
        if (data.getImages() == null || data.getImages().size() == 0) {
            // When there are no images the whole block is hidden, and imageUrls and the old
            // listeners are left as they were.
            mImageContainer.setVisibility(View.GONE);
        } else {
            // All paths go into imageUrls, but only the first three are shown. With 5 images,
            // thumbnails 1 to 3 show entries 0 to 2, and tapping the second opens the viewer on
            // all 5 at index 1.
            imageUrls = new ArrayList<>();
            for (int index = 0; index < data.getImages().size(); index++) {
                imageUrls.add(data.getImages().get(index).getPath());
            }

            if (data.getImages().size() > 0) {
                ImageLoader.create(this).load(data.getImages().get(0).getPath()).into(mImgIv01);
                mImgIv01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteNavigator.getInstance().openPhotoCheck(imageUrls, 0);
                    }
                });
            }
            if (data.getImages().size() > 1) {
                ImageLoader.create(this).load(data.getImages().get(1).getPath()).into(mImgIv02);
                mImgIv02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteNavigator.getInstance().openPhotoCheck(imageUrls, 1);
                    }
                });
            }
            if (data.getImages().size() > 2) {
                ImageLoader.create(this).load(data.getImages().get(2).getPath()).into(mImgIv03);
                mImgIv03.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteNavigator.getInstance().openPhotoCheck(imageUrls, 2);
                    }
                });
            }

        }

        //退货地址
        ApiRefundOrderDetailsBean.ExpressReturnAddress address = data.getExpress_return_info();
        // Each line is written only when its part is non-null. Whether the address block is
        // visible depends only on status 2 above.
        if (address != null) {
            if (address.getAddress() != null) {
                mRefundAddressDetailsTv.setText("退货地址：" + address.getAddress());
            }
            if (address.getName() != null) {
                mRefundAddressReciverTv.setText("退货收件人：" + address.getName());
            }
            if (address.getPhone() != null) {
                mRefundAddressTellTv.setText("收件联系方式：" + address.getPhone());
            }
        }

        // Set on every bind, cleared when empty, so a reload never shows an older rejection text.
        if (TextUtils.isEmpty(data.getReject_reason())) {
            mRejectReason.setText("");
        } else {
            mRejectReason.setText(data.getReject_reason());
        }

    }

    /**
     * A single handler for two ids, told apart by the clicked view's id. Revocation has its own
     * method below.
     */
    @OnClick({R.id.ll_contact_seller, R.id.btn_submit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // A blank or whitespace-only number shows a toast and sends no request.
                String code = mInputExpressEt.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入回寄物流单号");
                    return;
                }
                submitExpressNo(code);
                break;

            case R.id.ll_contact_seller:
                // Contacting the seller only shows a toast.
                showToast("联系卖家");

                break;
        }
    }

    @OnClick({R.id.bt_revocation})
    public void onClickView(View view) {
        if (view.getId() == R.id.bt_revocation) {
            showCancelDialog();
        }
    }

    /**
     * The new intent's extra is not read, so the reload uses the refundId from the first launch.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (refundId != null){
            showLoading();
            loadRefundDetails();
        }
    }
}
