/*
 * Lets the user request a withdrawal of a type read from the intent. On open it fetches the
 * available balance and a fee rate. A watcher on the amount field enables the submit button,
 * clamps the amount to the balance and shows the fee. Submitting converts the amount to hundredths
 * and sends it with the type; on success it posts a CollectEvent and leaves the screen. mBalance
 * and mFeeRate hold the fetched values that both the watcher and the withdraw-all button read.
 */
package com.jalrero.mg.model.agency.earn.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.jalrero.mg.nets.bean.agent.ApiWithdrawCreateBean;
import com.jalrero.mg.util.FormatUtils;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import org.greenrobot.eventbus.EventBus;

public class WithdrawActivity extends VBaseA {

    @BindView(R.id.topbar)
    MUITopBar mTopBar;

    @BindView(R.id.et_amount)
    EditText mAmountEt;

    @BindView(R.id.tv_balance)
    TextView mBalanceTv;

    @BindView(R.id.tv_fee)
    TextView mFeeTv;

    @BindView(R.id.btn_submit)
    Button mSubmitBtn;

    private int mWithdrawType; // 提现类型，随请求提交
    /**
     * Held in hundredths: the watcher compares amount * 100 with it and the displays divide it by
     * 100, so 12345 stands for 123.45.
     */
    private double mBalance;
    /**
     * Fee rate from the server. The shown fee is amount * mFeeRate / 10, so an amount of 50 at
     * rate 6 shows 30.
     */
    private double mFeeRate;

    @Override
    public int getMultiStatusViewId() {
        return R.id.ll_content;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView() {
        super.initView();
        if (getIntent() != null) {
            mWithdrawType = getIntent().getIntExtra(RouteNavigator.KEY_FLAG_INTEGER_TYPE, 0);
        }
    }

    @Override
    public void initData() {
       mTopBar.setTitle("提现");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mAmountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text, or text that is not a number such as a lone ".", disables submit.
                if (editable.length() == 0) {
                    mSubmitBtn.setEnabled(false);
                } else {
                    double amount;
                    try {
                        amount = Double.valueOf(editable.toString());
                    } catch (NumberFormatException e) {
                        mSubmitBtn.setEnabled(false);
                        return;
                    }
                    // Submit is enabled before the balance check, so an over-balance entry stays
                    // submittable once it has been clamped.
                    mSubmitBtn.setEnabled(true);
                    // Over the balance, the text is replaced by the balance: with mBalance 12345
                    // an entry of 200 becomes the formatted 123.45. That setText runs this watcher
                    // again with the clamped value, which then passes the check and shows its fee.
                    if (amount * 100 > mBalance) {
                        mAmountEt.setText(FormatUtils.formatPriceDecimal(mBalance / 100));
                        // Moves the cursor to the end of the replaced text so typing continues
                        // after it.
                        mAmountEt.setSelection(mAmountEt.length());
                    } else {
                        Log.d(tag, "afterTextChanged: " + amount);
                        double fee = amount * mFeeRate / 10;
                        mFeeTv.setText("手续费：" + FormatUtils.formatRmbText(WithdrawActivity.this, fee));
                    }
                }
            }
        });
        // Shows the empty state until loadWithdrawInfo succeeds; on failure it stays and a toast
        // is shown.
        showEmpty();
        loadWithdrawInfo();
    }

    @OnClick({
            R.id.btn_submit,
            R.id.tv_withdraw_all,
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit: {
                submitWithdraw();
                break;
            }
            case R.id.tv_withdraw_all: {
                // Sets the field to the whole balance; the watcher then enables submit and
                // computes the fee.
                mAmountEt.setText(FormatUtils.formatPriceDecimal(mBalance / 100));
                break;
            }
        }
    }

    /**
     * createWithdraw here fetches the balance and fee for mWithdrawType; the withdrawal itself is
     * sent by applyWithdraw in submitWithdraw.
     */
    private void loadWithdrawInfo() {
        ApiService2.getInstance().createWithdraw(mWithdrawType)
                .subscribe(new ApiObserver<ApiWithdrawCreateBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        showToast("获取初始化信息失败");
                    }

                    @Override
                    public void onSuccess(ApiWithdrawCreateBean withdrawCreateBean) {
                        showContent();
                        showWithdrawInfo(withdrawCreateBean.getData());
                    }
                });
    }

    private void submitWithdraw() {
        showLoadingDialog();
        // The amount is converted to hundredths in the next step. The rounding matters there: 0.29
        // * 100 is 28.999999999999996, which a plain int cast would turn into 28, while Math.round
        // gives 29.
        double amount = Double.valueOf(mAmountEt.getText().toString());
        // 元转分，四舍五入避免浮点误差少算一分
        String amountResult = String.valueOf((int) Math.round(amount * 100));
        ApiService2.getInstance().applyWithdraw(amountResult, mWithdrawType)
                .subscribe(new ApiObserver<ApiEmptyDataBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        // The loading dialog is dismissed on both paths before anything else runs.
                        dismissLoading();
                        super.handleApiError(e);
                    }

                    @Override
                    public void onSuccess(ApiEmptyDataBean emptyDataBean) {
                        dismissLoading();
                        showToast("提现申请提交成功");
                        // Posted on the default EventBus for any subscribers before this screen
                        // closes.
                        EventBus.getDefault().post(new EventHolders.CollectEvent());
                        onBackPressed();
                    }
                });
    }

    private void showWithdrawInfo(ApiWithdrawCreateBean.Data item) {
        mBalance = item.getBalance();
        mFeeRate = item.getFee();
        String balanceStr = "可用余额：" + FormatUtils.formatRmbText(this, item.getBalance());
        mBalanceTv.setText(balanceStr);
        // The fee label starts at zero until an amount is typed.
        String feeStr = "手续费：" + FormatUtils.formatRmbTwoDecimals(this, 0.0);
        mFeeTv.setText(feeStr);
    }
}
