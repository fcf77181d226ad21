/*
 * Shows the agency goods list as two tabs, on sale and not listed, each an AgencyGoodsListFragment
 * given the same flag id from the intent. initView builds both fragments and their titles in
 * matching order and hands both lists to one adapter on the ViewPager. It then links the tab
 * segment to that pager and selects the requested tab.
 */
package com.jalrero.mg.model.agency.goods;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.R;
import com.jalrero.mg.base.adapter.BaseFragmentAdapter;
import com.jalrero.mg.image.RouteNavigator;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.tab.MUITabSegment;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @description：商品列表
 */
@Route(path = RouteNavigator.AGENCY_AGENCY_GOODS_LIST)
public class AgencyGoodsListActivity extends VBaseA {
    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.tabsegment)
    MUITabSegment mTabSegemtn;
    @BindView(R.id.viewpager_goods)
    ViewPager mViewPager;
    @BindView(R.id.ll_search_bar_container)
    View searchBarContainerLl;

    private BaseFragmentAdapter fragmentAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();

    /**
     * Index into the two tabs: 0 for 出售中 and 1 for 未上架; it stays 0 when the intent lacks the
     * extra.
     */
    private int initialTabIndex = 0;
    private String flagId;

    /**
     * Reads flagId and initialTabIndex from the intent first. Without them both fragments get a
     * null flag id and tab 0 is selected.
     */
    @Override
    public void initView() {
        if (getIntent() != null) {
            initialTabIndex = getIntent().getIntExtra(RouteNavigator.KEY_FLAG_INTEGER_TYPE, 0);
            flagId = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_ID);
        }
        mTopBar.setTitle("商品管理");
        mTopBar.addLeftBackImageButton().setOnClickListener(
            view -> {
                onBackClick(view);
            });
        // The shared layout includes a search bar that this screen does not use.
        searchBarContainerLl.setVisibility(View.GONE);
        // Fragment order must match tabTitles order: the fragment created with true sits at index
        // 0 beside 出售中, the one with false at index 1 beside 未上架.
        fragments.add(AgencyGoodsListFragment.newInstance(true, flagId));
        fragments.add(AgencyGoodsListFragment.newInstance(false, flagId));
        tabTitles.add("出售中");
        tabTitles.add("未上架");
        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        mViewPager.setAdapter(fragmentAdapter);
        // Selection happens after the segment is bound to the pager, so an intent value of 1 opens
        // the second fragment.
        mTabSegemtn.setupWithViewPager(mViewPager);
        mTabSegemtn.selectTab(initialTabIndex);
    }


    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topbar_search_segment_viewpager;
    }

    //<editor-fold desc="---- 事件 ----">
    private void onBackClick(View view) {
        onBackPressed();
    }
    //</editor-fold>
}
