/*
 * Shows one refund request and lets the user audit it. initView reads the refund id from the
 * intent, and loadDetails fetches the record and fills the read-only fields through bindDetails.
 * The audit dialog records pass or fail in auditPassed and unlocks submission. submitAudit then
 * sends the id, that flag and the reason text. On success it posts an AddressEvent, which makes
 * RefundGoodsListActivity reload its list, and closes this screen.
 */
package com.jalrero.mg.model.agency.refund;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.jalrero.mg.nets.bean.order.ApiRefundOrderDetailsBean;
import com.jalrero.mg.util.FormatUtils;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.dialog.ActionDialog;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import org.greenrobot.eventbus.EventBus;

@Route(path = RouteNavigator.AGENT_REFUND_DETAILS)
public class RefundDetailsActivity extends VBaseA {
    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.tv_status_name)
    TextView mStatusNameTv;
    @BindView(R.id.tv_time)
    TextView mTopTimeTv;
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
    @BindView(R.id.ll_refund_success_time_container)
    LinearLayout mSuccessTimeContainer;
    @BindView(R.id.tv_refund_success_time)
    TextView mSuccessTimeTv;
    @BindView(R.id.ll_image_container)
    LinearLayout mImageContainer;
    @BindView(R.id.iv_img_01)
    ImageView mImgIv01;
    @BindView(R.id.iv_img_02)
    ImageView mImgIv02;
    @BindView(R.id.iv_img_03)
    ImageView mImgIv03;
    @BindView(R.id.tv_audit)
    TextView mAuditResultTv;
    @BindView(R.id.et_reason)
    EditText mReasonEt;
    @BindView(R.id.btn_submit)
    Button mSubmitBtn;

    /**
     * Refund id taken from the intent extra. Both the detail request and the audit submission use
     * it, and it stays null when the extra is absent.
     */
    private String flagId;
    /**
     * Starts false and changes only when an item is picked in the audit dialog, so it holds
     * whichever choice was made last.
     */
    private boolean auditPassed;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_refund_order_details;
    }

    @Override
    public int getMultiStatusViewId() {
        // Id of the container that the base class switches between loading, error and content
        // states.
        return R.id.fl_content;
    }

    @Override
    public void initView() {
        // A null intent leaves flagId null, and the null check below then skips loading.
        if (getIntent() != null) {
            flagId = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_ID);
        }
        mTopBar.setTitle("售后详情");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Without an id no request is made and the layout stays in its initial state.
        if (flagId != null) {
            showLoading();
            loadDetails();
        }
    }

    @Override
    public void initData() {
        super.initData();

    }

    /**
     * Both views share this handler through the binding class, which forwards their debounced
     * clicks here.
     */
    @OnClick({R.id.tv_audit, R.id.btn_submit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_audit:
                showAuditDialog();
                break;
            case R.id.btn_submit:
                submitAudit();
                break;
            default:
                break;
        }
    }

    /**
     * 提交审核
     */
    private void submitAudit() {
        showLoadingDialog();
        // The reason is read whichever result was picked; on a pass the field is hidden, but any
        // text typed earlier is still sent.
        String reason = mReasonEt.getText().toString();
        ApiService2.getInstance()
                .processRefund(flagId, auditPassed, reason)
                .subscribe(new ApiObserver<ApiEmptyDataBean>() {
                    @Override
                    public void handleApiError(ApiException apiException) {
                        super.handleApiError(apiException);
                        // Every exit from the request closes the loading dialog opened above.
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiEmptyDataBean bean) {
                        dismissLoading();
                        showToast("审核成功");
                        // RefundGoodsListActivity subscribes to this event type and reloads its
                        // goods when it arrives, so the list reflects the new audit state.
                        EventBus.getDefault().post(new EventHolders.AddressEvent());
                        onBackPressed();
                    }
                });
    }

    /**
     * 加载详情
     */
    private void loadDetails() {
        ApiService2.getInstance()
                .getRefundOrderDetail(flagId)
                .subscribe(new ApiObserver<ApiRefundOrderDetailsBean>() {
                    @Override
                    public void handleApiError(ApiException apiException) {
                        super.handleApiError(apiException);
                        // A failed load switches the container to its error state instead of
                        // leaving the loading state up.
                        showError();
                    }

                    @Override
                    public void onSuccess(ApiRefundOrderDetailsBean bean) {
                        // Content is shown before the null checks, so an empty response leaves the
                        // views with their layout defaults.
                        showContent();
                        if (bean != null && bean.getData() != null) {
                            bindDetails(bean.getData());
                        }
                    }
                });
    }

    /**
     * 审核对话框
     */
    private void showAuditDialog() {
        // Each item's tag equals its label, and the listener compares the tag against the failure
        // label.
        ActionDialog dialog = new ActionDialog.ActionDialogBuilder(this)
                .setTitle("请选择")
                .addItem("审核失败", "审核失败")
                .addItem("审核成功", "审核成功")
                .setOnItemClickListener(new ActionDialog.ActionDialogBuilder.OnItemClickListener() {
                    @Override
                    public void onItemClick(ActionDialog dialog, View itemView, int position, String tag) {
                        mAuditResultTv.setText(tag);
                        // Submission becomes possible only once a result has been picked.
                        mSubmitBtn.setEnabled(true);

                        // Only the exact failure tag counts as a rejection, and it shows the
                        // reason field; any other tag is a pass and hides that field.
                        if (tag.equals("审核失败")) {
                            mReasonEt.setVisibility(View.VISIBLE);
                            auditPassed = false;
                        } else {
                            mReasonEt.setVisibility(View.GONE);
                            auditPassed = true;
                        }

                        dialog.dismiss();
                    }
                }).build();
        dialog.show();
    }

    /**
     * Fields with an empty string or a non-positive time are skipped and keep their layout text;
     * the price fields are always set.
     */
    private void bindDetails(ApiRefundOrderDetailsBean.Data data) {
        if (data == null) {
            return;
        }

        // 状态
        if (!TextUtils.isEmpty(data.getStatus_name())) {
            mStatusNameTv.setText(data.getStatus_name());
        }

        // 时间
        if (data.getCreated_at() > 0) {
            String time = FormatUtils.formatDateTime(data.getCreated_at());
            mTopTimeTv.setText(time);
        }

        // 价格
        // 订单实付款
        String price = FormatUtils.formatRmbText(this, data.getActual_price());
        mActualSumPriceTv.setText(price);
        // 邮费
        price = FormatUtils.formatRmbText(this, data.getExpress_price());
        // Postage and the agency fee go through a format resource that presents them as deductions
        // from the paid amount.
        mExpressPriceTv.setText(getString(R.string.format_text_reduce, price));
        // 代购费
        price = FormatUtils.formatRmbText(this, data.getRate_price());
        mRatePriceTv.setText(getString(R.string.format_text_reduce, price));
        // 最大可退额度
        price = FormatUtils.formatRmbText(this, data.getMax_refund_amount());
        mMaxRefundPriceTv.setText(price);

        // 售后类型
        if (data.getType() == 1) {
            mRefundTypeTv.setText("仅退款");
        } else {
            mRefundTypeTv.setText("退货退款");
        }

        // 申请金额
        price = FormatUtils.formatRmbText(this, data.getActual_refund_amount());
        mRefundAmountTv.setText(price);

        // 申请原因
        if (!TextUtils.isEmpty(data.getReason())) {
            mRefundReasonTv.setText(data.getReason());
        }

        // 售后编号
        if (!TextUtils.isEmpty(data.getSn())) {
            mRefundSnTv.setText(data.getSn());
        }

        // 申请时间
        if (data.getCreated_at() > 0) {
            mRefundCreateTimeTv.setText(FormatUtils.formatDateTime(data.getCreated_at()));
        }

        // 审核通过时间
        if (data.getSuccess_time() > 0) {
            mSuccessTimeContainer.setVisibility(View.VISIBLE);
            mSuccessTimeTv.setText(FormatUtils.formatDateTime(data.getSuccess_time()));
        } else {
            mSuccessTimeContainer.setVisibility(View.GONE);
        }
        // 图片
        if (data.getImages() == null || data.getImages().size() == 0) {
            mImageContainer.setVisibility(View.GONE);
        } else {
            if (data.getImages().size() > 0) {
                ImageLoader.create(this).load(data.getImages().get(0).getPath()).into(mImgIv01);
            }

            if (data.getImages().size() > 1) {
                ImageLoader.create(this).load(data.getImages().get(1).getPath()).into(mImgIv02);
            }

            if (data.getImages().size() > 2) {
                ImageLoader.create(this).load(data.getImages().get(2).getPath()).into(mImgIv03);
            }
        }
    }
}
