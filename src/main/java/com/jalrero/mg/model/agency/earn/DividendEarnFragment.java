/*
 * Shows an agent's dividend earnings: on start, and again whenever a CollectEvent arrives, it
 * requests the dividend summary from ApiService2 and fills seven text views with formatted amounts
 * and shop counts. Each load runs showEmpty, then the request, then either hideStatus plus
 * bindData on success or showError on an API error. bindData writes isBank and onViewClick reads
 * it, so the withdraw button depends on the last loaded data.
 */
package com.jalrero.mg.model.agency.earn;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.nets.bean.agent.ApiDividendBean;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.util.FormatUtils;
import com.gallavo.arch.base.ui.VBaseF;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明：分成收益
 */
public class DividendEarnFragment extends VBaseF {

    @BindView(R.id.tv_balance)
    TextView mBalanceTv;
    @BindView(R.id.tv_withdraw)
    TextView mFreezedAmountTv;
    @BindView(R.id.tv_today_shopnum)
    TextView mTodayShopNumTv;
    @BindView(R.id.tv_total_shopnum)
    TextView mTotalShopNumTv;
    @BindView(R.id.tv_dividends_month)
    TextView mDividendsMonthTv;
    @BindView(R.id.tv_dividends_year)
    TextView mDividendsYearTv;
    @BindView(R.id.tv_withdrawal_success)
    TextView mWithdrawalSucceedTv;

    /**
     * Bank flag from the last loaded data; 0 lets withdrawal start and any other value blocks it.
     * It stays 0 until the first successful load.
     */
    private int isBank;

    private void loadDividend() {
        ApiService2.getInstance()
                .getDividend()
                .subscribe(new ApiObserver<ApiDividendBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        // Base handling runs first, then the status view shows the error state;
                        // the text views keep whatever they showed before.
                        super.handleApiError(e);
                        showError();
                    }

                    @Override
                    public void onSuccess(ApiDividendBean bean) {
                        hideStatus();
                        bindData(bean.getData());
                    }
                });
    }

    public static DividendEarnFragment newInstance() {
        Bundle args = new Bundle();
        DividendEarnFragment fragment = new DividendEarnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The balance, month, year and withdrawal amounts go to formatPriceDecimal unchanged, with no
     * division. The frozen amount is formatted as RMB with two decimals behind a label, and the
     * shop counts are shown as plain integers.
     */
    private void bindData(ApiDividendBean.Data item) {
        isBank = item.getIs_bank();
        mBalanceTv.setText(FormatUtils.formatPriceDecimal(item.getAvaiable_balance()));
        String text = "提现冻结余额：" + FormatUtils.formatRmbTwoDecimals(getContext(), item.getFreezed_amount());
        mFreezedAmountTv.setText(text);
        mTodayShopNumTv.setText(String.valueOf(item.getShop_num_today()));
        mTotalShopNumTv.setText(String.valueOf(item.getShop_total_num()));
        mDividendsMonthTv.setText(FormatUtils.formatPriceDecimal(item.getDividends_month()));
        mDividendsYearTv.setText(FormatUtils.formatPriceDecimal(item.getDividends_year()));
        mWithdrawalSucceedTv.setText(FormatUtils.formatPriceDecimal(item.getWithdrawal_success()));
    }

    @Override
    public void initData() {
        // The empty status is set before the request, and only loadDividend's callbacks move it
        // on.
        showEmpty();
        loadDividend();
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
        return R.layout.fragment_dividend_earn_details;
    }

    @OnClick({
            R.id.btn_submit,
            R.id.ll_dividends_month,
            R.id.ll_withdraw,
            R.id.ll_dividends_year
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Any non-zero isBank shows a toast and returns, so only 0 opens the withdrawal
                // screen.
                if (isBank != 0){
                    showToast("尚未绑定银行卡，请联系客服操作");
                    return;
                }
                RouteNavigator.getInstance().openAgentWithdraw();
                break;
            case R.id.ll_dividends_month:
                // The boolean selects the log variant: true from the month row, false from the
                // year row.
                RouteNavigator.getInstance().openDividendLog(true);
                break;
            case R.id.ll_withdraw:
                RouteNavigator.getInstance().openAgentWithdrawLog();
                break;
            case R.id.ll_dividends_year:
                RouteNavigator.getInstance().openDividendLog(false);
                break;
            default:
                break;
        }
    }

    /**
     * EventBus delivers this on the main thread once registerEventBus in initViews has run. It
     * repeats the initial load so the amounts refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawEvent(EventHolders.CollectEvent event) {
        showEmpty();
        loadDividend();
    }

}
