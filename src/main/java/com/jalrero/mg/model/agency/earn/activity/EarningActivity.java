/*
 * Hosts two earnings pages, store earnings and area dividends, in one container, and picks which
 * to show from the user's shop privilege and area-admin flag. initData decides the title, whether
 * the tab switch is visible and which tab comes first. Clicks on the two tab labels call
 * switchTab. switchTab highlights the chosen label and shows its fragment, creating it on first
 * use and hiding the other; fragments are found again by tag.
 */
package com.jalrero.mg.model.agency.earn.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.agency.earn.DividendEarnFragment;
import com.jalrero.mg.model.agency.earn.StoreEarnFragment;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.topbar.MUITopBar;

/**
 * 功能描述：收入管理-店铺收益，区域级收益
 */

@Route(path = RouteNavigator.AGENT_EARNING)
public class EarningActivity extends VBaseA {

    @BindView(R.id.topbar)
    MUITopBar mTopBar;

    @BindView(R.id.tv_store_earn)
    TextView mStoreEarnTv;

    @BindView(R.id.tv_area_earn)
    TextView mAreaEarnTv;

    @BindView(R.id.ll_switch_container)
    View mSwitchContainerV;

    /**
     * Only read inside initData, where it chooses the title, the switch visibility and the
     * starting tab.
     */
    private boolean mIsAreaAdmin = false;
    /**
     * The tags let switchTab find fragments already in the manager, including ones restored after
     * recreation, instead of adding duplicates.
     */
    private static final String TAG_STORE_EARN = "tag_store_earn";
    private static final String TAG_AREA_EARN = "tag_area_earn";

    @Override
    public int getLayoutId() {
        return R.layout.activity_earning;
    }

    @Override
    public void initData() {
        // Four cases. Shop and area admin keep the switch and start on store. Shop only hides the
        // switch and shows store. Area admin only hides the switch and shows the area page.
        // Neither keeps the switch and starts on store.
        int isShopPrivilege = MegouApplication.getUserInfo().is_shop_privilege;
        boolean shopWay = isShopPrivilege == 1; // 店长
        mIsAreaAdmin = MegouApplication.getUserInfo().isIs_area_admin(); // 是否是区域经理
        if (shopWay) {
            if (mIsAreaAdmin) {
                mTopBar.setTitle("收入管理");
            } else {
                mSwitchContainerV.setVisibility(View.GONE);
                mTopBar.setTitle("店铺收入");
            }
            switchTab(true);
        } else { // 无店铺权限
            if (mIsAreaAdmin) {
                mSwitchContainerV.setVisibility(View.GONE);
                mTopBar.setTitle("区域分红");
                switchTab(false);
            } else { // 非区域没有权限
                mTopBar.setTitle("收入管理");
                switchTab(true);
            }
        }
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
    }

    @OnClick({R.id.tv_store_earn, R.id.tv_area_earn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_store_earn: {
                switchTab(true);
                break;
            }
            case R.id.tv_area_earn: {
                switchTab(false);
                break;
            }
        }
    }

    private void switchTab(boolean isStoreTab) {
        // The chosen label gets the transparent background and the other gets color_F4F4F4.
        if (isStoreTab) {
            mStoreEarnTv.setBackgroundColor(ContextCompat.getColor(this, R.color.config_color_transparent));
            mAreaEarnTv.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F4F4F4));
        } else {
            mAreaEarnTv.setBackgroundColor(ContextCompat.getColor(this, R.color.config_color_transparent));
           mStoreEarnTv.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F4F4F4));
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment dstFragment, storeEarnFragment, areaEarnFragment;
        storeEarnFragment = fm.findFragmentByTag(TAG_STORE_EARN);
        areaEarnFragment = fm.findFragmentByTag(TAG_AREA_EARN);
        String tag = isStoreTab ? TAG_STORE_EARN : TAG_AREA_EARN;
        // A fragment is created only when none with its tag exists yet in the manager.
        if (tag.equals(TAG_STORE_EARN)) {
            dstFragment = storeEarnFragment == null ? StoreEarnFragment.newInstance() : storeEarnFragment;
        } else {
            dstFragment = areaEarnFragment == null ? DividendEarnFragment.newInstance() : areaEarnFragment;
        }
        // Every existing fragment that is not the target is hidden, so at most one of the two is
        // visible after the commit.
        if (dstFragment != storeEarnFragment && storeEarnFragment != null) { // 隐藏
            ft.hide(storeEarnFragment);
        }
        if (dstFragment != areaEarnFragment && areaEarnFragment != null) { // 隐藏
            ft.hide(areaEarnFragment);
        }
        // A detached target is reattached, a new one is added under its tag, and an added but
        // hidden one is shown; an already visible one needs no step.
        if (dstFragment.isDetached()) {
            ft.attach(dstFragment);
        } else if (!dstFragment.isAdded()) { // 判断Fragment是否已经添加过。
            ft.add(R.id.fl_content_container, dstFragment, tag);
        } else {
            if (dstFragment.isHidden()) { // 判断Fragment是否处于隐藏状态
                ft.show(dstFragment);
            }
        }

        // Without addToBackStack, commitAllowingStateLoss returns a negative number, so the
        // pending transaction is run at once and the switch is applied before this method returns.
        // Allowing state loss lets a switch go through even after state has been saved.
        int index = ft.commitAllowingStateLoss();
        if (index < 0) {
            getSupportFragmentManager().executePendingTransactions();
        }
    }
}
