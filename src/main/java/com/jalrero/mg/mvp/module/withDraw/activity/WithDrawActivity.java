/*
 * Withdrawal screen: the user enters an amount, picks an Alipay or bank account and submits, with
 * all state gathered in a single WithdrawRequest. initView creates that request, reads the source
 * type from the intent, wires the amount watcher and asks WithdrawPresenter for withdraw data and
 * account info. showWithDrawData and showAccountDetail then fill accountData and withdrawAccount.
 * The amount watcher and the withdraw-all tap read accountData, the account dialog reads
 * withdrawAccount, and showAccountList writes the chosen account type and id. A successful submit
 * posts CollectEvent and closes the screen, while a LogoutEvent refetches account info.
 */
package com.jalrero.mg.mvp.module.withDraw.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.R;
import com.jalrero.mg.base.activity.MvpActivity;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.mvp.network.bean.withdraw.ApiWithDrawDataBean;
import com.jalrero.mg.nets.bean.withdraw.ApiWidthDrawAllAccountInfo;
import com.jalrero.mg.widget.dialog.SelectWithDrawDialog;
import com.jalrero.mg.withdraw.model.WithdrawRequest;
import com.jalrero.mg.withdraw.presenter.WithdrawPresenter;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:提现页面
 */
@Route(path = RouteNavigator.AGENT_WITHDRAW)
public class WithDrawActivity extends MvpActivity<WithdrawPresenter> implements WithDrawInfoView
{
    @BindView(R.id.topbar) MUITopBar mTopBar;
    @BindView(R.id.et_amount) EditText amountEt;
    @BindView(R.id.btn_submit) Button confirmBt;
    @BindView(R.id.tv_fee) TextView feeTv;
    @BindView(R.id.tv_balance) TextView balanceTv;

    /**
     * Either addWithdrawTv (no account chosen) or accountContainerV (chosen account) is visible;
     * showNoAccount and showAccountList switch between them.
     */
    @BindView(R.id.tv_add_withdraw) TextView addWithdrawTv;
    @BindView(R.id.ll_account_container) View accountContainerV;
    @BindView(R.id.tv_account) TextView accountTv;
    @BindView(R.id.tv_alipay_sign) TextView alipaySignTv;

    /**
     * Created in initView; every other method here reads it.
     */
    WithdrawRequest withDrawRequest;

    public boolean isTopBarEnabled()
    {
        return true;
    }

    @Override
    public void initView()
    {
        withDrawRequest = new WithdrawRequest();
        if (getIntent() != null)
        {
            // Falls back to 1 when the extra is missing.
            withDrawRequest.sourceType = getIntent().getIntExtra(RouteNavigator.KEY_FLAG_INTEGER_TYPE, 1);
        }
        mTopBar.setTitle("提现");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });

        amountEt.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                // An empty field disables submit; the fee text keeps its last value.
                if (TextUtils.isEmpty(editable))
                {
                    confirmBt.setEnabled(false);
                }
                else
                {
                    // Stays 0 when parsing fails, as for "." or "-", so unparseable text disables
                    // submit just like empty text.
                    double amount = 0;
                    try
                    {
                        amount = Double.parseDouble(editable.toString());
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    if (amount != 0)
                    {
                        confirmBt.setEnabled(true);
                        // Fee is the amount times accountData.fee divided by 10, e.g. 50 with fee
                        // 2 gives 10.0; accountData must already have been set by
                        // showWithDrawData.
                        double fee = (amount * withDrawRequest.accountData.fee / 10);
                        feeTv.setText("手续费：" + FormatUtils.formatRmbText(WithDrawActivity.this, fee));
                    }
                    else
                    {
                        confirmBt.setEnabled(false);
                    }
                }
            }
        });

        // Uses the sourceType read from the intent at the top of this method.
        presenter.loadWithdrawData(withDrawRequest.sourceType);
        presenter.fetchAccountInfo();
        // Registration lets onAccountChangeEvent refetch accounts.
        registerEventBus();
    }

    @Override
    public WithdrawPresenter createPresenter()
    {
        return new WithdrawPresenter(this);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_mwithdraw;
    }

    @Override
    public int getMultiStatusViewId()
    {
        return R.id.ll_content;
    }

    @OnClick({R.id.tv_withdraw_all, R.id.btn_submit, R.id.ll_add_withdraw})
    public void onClickView(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_withdraw_all:
                // The balance is divided by 100.0 before formatting, e.g. 12345 becomes 123.45;
                // setText also runs the amount watcher, which updates the fee and the submit
                // button.
                amountEt.setText(FormatUtils.formatPriceDecimal(withDrawRequest.accountData.balance / 100.0));
                // Puts the cursor after the filled value so further typing appends.
                amountEt.setSelection(amountEt.getText().length());
                break;
            case R.id.btn_submit:
                // 发起提现申请
                try
                {
                    // Converts the amount to hundredths with rounding, e.g. 0.125 gives 12.5,
                    // which rounds to 13 and is stored as "13"; Math.round returns a long that is
                    // cast to int.
                    double amount = Double.parseDouble(amountEt.getText().toString());
                    withDrawRequest.amount = String.valueOf((int) Math.round(amount * 100));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                presenter.submitWithdraw(withDrawRequest);
                break;
            case R.id.ll_add_withdraw:
                // 去选择提现账户
                showAccountSelectDialog();
                break;
        }
    }

    public void showAccountSelectDialog()
    {
        // The dialog gets the account data stored by showAccountDetail, and every callback below
        // dismisses it first.
        new SelectWithDrawDialog(withDrawRequest.withdrawAccount).setOnItemClickListener(new SelectWithDrawDialog.OnWithdrawItemClickListener()
        {
            @Override
            public void onAlipaySelected(SelectWithDrawDialog dialog, ApiWidthDrawAllAccountInfo.AlipayList alipay)
            {
                dialog.dismiss();
                // Picking an account only fills the request and the header through
                // showAccountList; no presenter call is made.
                showAccountList(true, alipay, null);
            }

            @Override
            public void onCloseClick(SelectWithDrawDialog dialog)
            {
                dialog.dismiss();
            }

            @Override
            public void onBankIncompleteClick(SelectWithDrawDialog dialog, ApiWidthDrawAllAccountInfo.BankList bandData, boolean isAdd)
            {
                dialog.dismiss();
                // Add mode passes an empty id; only the edit path uses the chosen card's id.
                String editId = "";
                if (!isAdd)
                {
                    editId = bandData.id;
                }
                RouteNavigator.getInstance().openBankAccount(isAdd, editId);
            }

            @Override
            public void onBankSelected(SelectWithDrawDialog dialog, ApiWidthDrawAllAccountInfo.BankList band)
            {
                dialog.dismiss();
                showAccountList(false, null, band);
            }

            @Override
            public void onAddAlipay(SelectWithDrawDialog dialog)
            {
                dialog.dismiss();
                RouteNavigator.getInstance().openAlipayAccount(true, null);
            }
        }).show(getSupportFragmentManager(), tag);
    }

    @Override
    public void initData()
    {
    }

    @Override
    public void showAccountDetail(ApiWidthDrawAllAccountInfo.Data data)
    {
        // Kept for the account dialog; the actual choice is made later through showAccountList.
        withDrawRequest.withdrawAccount = data;
    }

    @Override
    public void showWithDrawData(ApiWithDrawDataBean.Data data)
    {
        // Stored before the balance is shown, because the amount watcher and withdraw-all read fee
        // and balance from it.
        withDrawRequest.accountData = data;
        String value = "当前可提现金额：" + FormatUtils.formatRmbText(WithDrawActivity.this, data.balance);
        balanceTv.setText(value);
    }

    @Override
    public void showNoAccount()
    {
        addWithdrawTv.setVisibility(View.VISIBLE);
        accountContainerV.setVisibility(View.GONE);
    }

    @Override
    public void showAccountList(boolean isAlipay, ApiWidthDrawAllAccountInfo.AlipayList alipay, ApiWidthDrawAllAccountInfo.BankList bank)
    {
        addWithdrawTv.setVisibility(View.GONE);
        accountContainerV.setVisibility(View.VISIBLE);

        // Only the argument matching isAlipay is read; the other may be null, as the dialog
        // callbacks pass it.
        if (isAlipay)
        {
            // The account type and id written here select the target account of the submitted
            // request.
            withDrawRequest.accountType = "alipay";
            withDrawRequest.accountId = alipay.id;
            // Caps the account text at 230 dp, converted to pixels, while the Alipay sign is shown
            // beside it.
            accountTv.setMaxWidth(SmartUtil.dp2px(230.0F));
            accountTv.setText("支付宝 (" + alipay.alipay_account + ")");
            alipaySignTv.setVisibility(View.VISIBLE);
        }
        else
        {
            withDrawRequest.accountType = "bank_card";
            withDrawRequest.accountId = bank.id;
            // Lifts any cap left by an earlier Alipay choice, since the same TextView is reused.
            accountTv.setMaxWidth(Integer.MAX_VALUE);
            accountTv.setText(bank.bank_name + " (" + bank.card_num + ")");
            alipaySignTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWithdrawSubmitted()
    {
        showToast("提现申请提交成功");
        // Posted before leaving so other subscribers learn of the submission before this screen
        // closes.
        EventBus.getDefault().post(new EventHolders.CollectEvent());
        onBackPressed();
    }

    /**
     * Runs on the main thread for each LogoutEvent and refetches only the account info, not the
     * withdraw data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountChangeEvent(EventHolders.LogoutEvent event)
    {
        presenter.fetchAccountInfo();
    }
}
