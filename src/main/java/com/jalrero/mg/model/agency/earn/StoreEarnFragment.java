/*
 * Shows an agent's store earnings and bank binding state. initData sets the empty status and
 * starts two independent requests. loadBalances fills six amount views and drives the status view,
 * with hideStatus on success and showError on an API error. loadBankStatus only replaces the bank
 * text and never touches the status view. A CollectEvent reloads the balances but not the bank
 * status. Clicks on six bound views open other screens through RouteNavigator with no state check.
 */
package com.jalrero.mg.model.agency.earn;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.nets.bean.agent.ApiBalancesBean;
import com.jalrero.mg.nets.bean.withdraw.ApiWithDrawAcountStatusBean;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.util.FormatUtils;
import com.gallavo.arch.base.ui.VBaseF;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明：店铺收益
 */
public class StoreEarnFragment extends VBaseF {

    @BindView(R.id.tv_balance)
    TextView mBalanceTv;
    @BindView(R.id.tv_withdraw)
    TextView mWithdrawUnderwayTv;
    @BindView(R.id.tv_order_total)
    TextView mOrderTotal;
    @BindView(R.id.tv_order_underway)
    TextView mOrderUnderwayTv;
    @BindView(R.id.tv_settle_complete)
    TextView mSettleCompleteTv;
    @BindView(R.id.tv_withdraw_succeed)
    TextView mWithdrawSucceedTv;
    @BindView(R.id.tv_bank_binded)
    TextView mBankBindTv;

    /**
     * Most amounts are divided by 100.0 before formatPriceDecimal, so a balance of 12345 is passed
     * as 123.45. The frozen withdrawal amount is not divided; it goes through formatRmbText behind
     * a label.
     */
    private void bindBalances(ApiBalancesBean.Data item) {
        String text = "提现冻结余额：" + FormatUtils.formatRmbText(getContext(), item.getWithdraw_underway());
        mBalanceTv.setText(FormatUtils.formatPriceDecimal(item.getBalance() / 100.0));
        mWithdrawUnderwayTv.setText(text);
        mOrderTotal.setText(FormatUtils.formatPriceDecimal(item.getOrder_total() / 100.0));
        mOrderUnderwayTv.setText(FormatUtils.formatPriceDecimal(item.getOrder_underway() / 100.0));
        mSettleCompleteTv.setText(FormatUtils.formatPriceDecimal(item.getProfit_send() / 100.0));
        mWithdrawSucceedTv.setText(FormatUtils.formatPriceDecimal(item.getWithdraw_succeed() / 100.0));
    }

    /**
     * Only this request changes the status view, so the screen leaves its empty state only after
     * balances load or fail.
     */
    private void loadBalances() {
        ApiService2.getInstance()
                .getBalances()
                .subscribe(new ApiObserver<ApiBalancesBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        showError();
                    }

                    @Override
                    public void onSuccess(ApiBalancesBean bean) {
                        hideStatus();
                        bindBalances(bean.getData());
                    }
                });
    }

    private void loadBankStatus() {
        ApiService2.getInstance()
                .getWithdrawAccountStatus()
                .subscribe(new ApiObserver<ApiWithDrawAcountStatusBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        // A failure here only runs the base handling. The bank text keeps its
                        // previous value and the status view is unchanged.
                        super.handleApiError(e);
                    }

                    @Override
                    public void onSuccess(ApiWithDrawAcountStatusBean bean) {
                        // Both the bean and its data are null-checked, and an empty status string
                        // is skipped, so only a non-empty status replaces the text.
                        if (bean != null && bean.getData() != null) {
                            if (!TextUtils.isEmpty(bean.getData().getStatus()))
                                mBankBindTv.setText(bean.getData().getStatus());
                        }
                    }

                });
    }

    public static StoreEarnFragment newInstance() {
        Bundle args = new Bundle();
        StoreEarnFragment fragment = new StoreEarnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // The two requests start back to back with no ordering between their answers; each writes
        // to different views.
        showEmpty();
        loadBalances();
        loadBankStatus();
    }

    @Override
    public void initViews() {
        super.initViews();
        registerEventBus();
    }

    @Override
    public int getMultiStatusViewId() {
        return R.id.nsv_content;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_earn_details;
    }

    @OnClick({
            R.id.tv_details,
            R.id.ll_withdraw,
            R.id.ll_bank_card,
            R.id.btn_submit,
            R.id.ll_w_settle_order,
            R.id.ll_settle_order
    })
    public void onViewClick(View view) {
        // Each id maps to exactly one route, and btn_submit opens the withdrawal screen without
        // any bank check.
        switch (view.getId()) {
            case R.id.tv_details:
                RouteNavigator.getInstance().openBalancesLog();
                break;
            case R.id.ll_withdraw:
                RouteNavigator.getInstance().openAgentWithdrawLogType1();
                break;
            case R.id.ll_bank_card:
                RouteNavigator.getInstance().openWithdrawAccount();
                break;
            case R.id.btn_submit:
                RouteNavigator.getInstance().openAgentWithdrawType1();
                break;
            case R.id.ll_w_settle_order:
                RouteNavigator.getInstance().openAgentOrderListType8();
                break;
            case R.id.ll_settle_order:
                RouteNavigator.getInstance().openAgentOrderListType3();
                break;
            default:
                break;
        }
    }

    /**
     * Reloads the balances only; this event does not refresh the bank text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawEvent(EventHolders.CollectEvent event) {
        showEmpty();
        loadBalances();
    }

}
