/*
 * Shows the user's withdrawal accounts, one Alipay account and one bank card, and sends edit or
 * add taps to the account editing screens. initView sets up the back button, asks
 * AccountInfoPresenter to load account info and registers on the event bus. Results come back
 * through the WithDrawAccountView methods below: each toggles a group of views and, when it shows
 * an account, stores it in selectedAlipay or selectedBank. onClickView reads those stored
 * accounts, so an edit tap only navigates after the matching show method has run. A LogoutEvent
 * triggers a reload with false instead of the true used at start.
 */
package com.jalrero.mg.mvp.module.withDraw.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.R;
import com.jalrero.mg.base.activity.MvpActivity;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.nets.bean.withdraw.ApiWidthDrawAllAccountInfo;
import com.jalrero.mg.withdraw.presenter.AccountInfoPresenter;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:提现账户
 */
@Route(path = RouteNavigator.WITHDRAW_ACCOUNT)
public class WithDrawAccountActivity extends MvpActivity<AccountInfoPresenter> implements WithDrawAccountView
{
    @BindView(R.id.topbar) MUITopBar mTopBar;

    /**
     * Alipay row: the account text, holder name and edit link show as one group, and the add icon
     * shows in their place when there is no account to display.
     */
    @BindView(R.id.tv_edit_apliay) TextView editApliayTv;
    @BindView(R.id.tv_alipay_account) TextView alipayAccountTv;
    @BindView(R.id.alipay_name) TextView alipayNameTv;
    @BindView(R.id.iv_alipay_add) ImageView alipayAddIv;

    /**
     * The bank row has three states: full info with an edit link, a two-text incomplete prompt, or
     * the add icon; the show methods below switch between them.
     */
    @BindView(R.id.tv_edit_band) TextView editBandTv;
    @BindView(R.id.tv_band_account) TextView bandAccountTv;
    @BindView(R.id.tv_band_sub) TextView bandSubTv;
    @BindView(R.id.tv_band_name) TextView bandNameTv;
    @BindView(R.id.tv_band_go_complete_right) TextView bandGoCompleteRightTv;
    @BindView(R.id.tv_band_go_complete) TextView bandGoCompleteTv;
    @BindView(R.id.iv_band_add) ImageView bandAddIv;

    @Override
    public void initView()
    {
        mTopBar.setTitle("提现账户");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });
        // The load starts before bus registration; its results arrive through the
        // WithDrawAccountView methods below.
        presenter.loadAccountInfo(true);
        // Registration is what lets onAccountChangeEvent receive LogoutEvent posts.
        registerEventBus();
    }

    @Override
    public AccountInfoPresenter createPresenter()
    {
        return new AccountInfoPresenter(this);
    }

    public boolean isTopBarEnabled()
    {
        return true;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_mine_bank_card;
    }

    @Override
    public int getMultiStatusViewId()
    {
        // Layout container this screen hands to MvpActivity as its multi-status view.
        return R.id.ll_container;
    }

    /**
     * Toggles the Alipay details and edit link together; callers pass View.VISIBLE or View.GONE.
     */
    private void setAlipayViewsVisibility(int visiable)
    {
        alipayAccountTv.setVisibility(visiable);
        alipayNameTv.setVisibility(visiable);
        editApliayTv.setVisibility(visiable);
    }

    private void setAlipayAddVisibility(int visiable)
    {
        alipayAddIv.setVisibility(visiable);
    }

    private void setBankAddVisibility(int visiable)
    {
        bandAddIv.setVisibility(visiable);
    }

    /**
     * The incomplete-card prompt is two TextViews that always toggle together.
     */
    private void setBankCompleteVisibility(int visiable)
    {
        bandGoCompleteTv.setVisibility(visiable);
        bandGoCompleteRightTv.setVisibility(visiable);
    }

    /**
     * This group includes bandSubTv, so a caller that shows it must recheck sub_branch afterwards,
     * as showBankCard does.
     */
    private void setBankInfoVisibility(int visiable)
    {
        bandAccountTv.setVisibility(visiable);
        bandSubTv.setVisibility(visiable);
        bandNameTv.setVisibility(visiable);
        editBandTv.setVisibility(visiable);
    }

    @Override
    public void showAlipayAccount(ApiWidthDrawAllAccountInfo.AlipayList alipayData)
    {
        // Kept so a later tap on the edit link can hand this account to the Alipay editor.
        selectedAlipay = alipayData;

        setAlipayViewsVisibility(View.VISIBLE);
        alipayAccountTv.setText("支付宝: " + alipayData.alipay_account);
        alipayNameTv.setText(alipayData.alipay_name);
        setAlipayAddVisibility(View.GONE);
    }

    @Override
    public void showBankCardIncomplete(ApiWidthDrawAllAccountInfo.BankList bankList)
    {
        // Stored even though the details stay hidden, so the go-complete tap can open the editor
        // with this card's id.
        selectedBank = bankList;

        setBankCompleteVisibility(View.VISIBLE);
        setBankAddVisibility(View.GONE);
        setBankInfoVisibility(View.GONE);
    }

    @Override
    public void showBankCard(ApiWidthDrawAllAccountInfo.BankList bankList)
    {
        selectedBank = bankList;
        setBankInfoVisibility(View.VISIBLE);

        bandAccountTv.setText(bankList.bank_name + ": " + bankList.card_num);
        // Runs after setBankInfoVisibility(VISIBLE) so that an empty or null sub_branch hides the
        // branch line again; TextUtils.isEmpty treats null and "" alike.
        if (!TextUtils.isEmpty(bankList.sub_branch))
        {
            bandSubTv.setVisibility(View.VISIBLE);
            bandSubTv.setText(bankList.sub_branch);
        }
        else
        {
            bandSubTv.setVisibility(View.GONE);
        }
        bandNameTv.setText(bankList.account_holder);

        setBankCompleteVisibility(View.GONE);
        setBankAddVisibility(View.GONE);
    }

    @Override
    public void showAddAlipay()
    {
        // Add icon and account details are mutually exclusive on the Alipay row.
        setAlipayAddVisibility(View.VISIBLE);
        setAlipayViewsVisibility(View.GONE);
    }

    @Override
    public void showAddBankCard()
    {
        // Hides both the prompt and the details so only the add icon remains on the bank row.
        setBankAddVisibility(View.VISIBLE);
        setBankCompleteVisibility(View.GONE);
        setBankInfoVisibility(View.GONE);

    }

    /**
     * Runs on the main thread for each LogoutEvent and reloads account info with false, unlike the
     * true passed from initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountChangeEvent(EventHolders.LogoutEvent event)
    {
        presenter.loadAccountInfo(false);
    }

    /**
     * Null until the presenter has shown an account of that kind; onClickView checks this before
     * opening an editor.
     */
    private ApiWidthDrawAllAccountInfo.AlipayList selectedAlipay;
    private ApiWidthDrawAllAccountInfo.BankList selectedBank;

    @OnClick({R.id.tv_edit_band, R.id.iv_band_add, R.id.tv_band_go_complete, R.id.tv_edit_apliay, R.id.iv_alipay_add})
    public void onClickView(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_edit_apliay:

                // With no Alipay account shown yet, the edit tap does nothing.
                if (selectedAlipay != null)
                {
                    RouteNavigator.getInstance().openAlipayAccount(false, selectedAlipay);
                }
                break;
            case R.id.iv_alipay_add:
                // Add mode: true with no account.
                RouteNavigator.getInstance().openAlipayAccount(true, null);
                break;
            case R.id.tv_edit_band:
            // The edit link and the go-complete prompt share one path: both open the bank editor
            // for the stored card's id.
            case R.id.tv_band_go_complete:
                if (selectedBank != null)
                {
                    RouteNavigator.getInstance().openBankAccount(false, selectedBank.id);
                }
                break;
            case R.id.iv_band_add:
                // Add mode passes no card id.
                RouteNavigator.getInstance().openBankAccount(true, null);
                break;
            default:
        }
    }
}
