/*
 * Tabbed pager of privilege introductions, built from a parcelable list passed in the launching
 * intent under KEY_FLAG_DATA. initData reads the list, and initPages turns each entry into one
 * LevelPowerIntroductionFragment showing its desc and one tab titled with its name. initPages then
 * links the tab segment to the pager.
 */
package com.jalrero.mg.model.shop.user;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.R;
import com.jalrero.mg.base.adapter.BaseFragmentAdapter;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.nets.bean.ApiLevelBean;
import com.jalrero.mg.widget.viewpager.ControlScrollViewPager;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.tab.MUITabSegment;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = RouteNavigator.LEVEL_POWER_INTRODUCTION)
public class LevelPowerIntroductionActivity extends VBaseA {


    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.tabsegment)
    MUITabSegment mTabSegment;
    @BindView(R.id.viewpager_goods)
    ControlScrollViewPager mViewPager;


    /**
     * fragments and titles are parallel lists: index i of each comes from entry i, and
     * BaseFragmentAdapter pairs them by index.
     */
    private  List<Fragment> fragments = new ArrayList<>();
    private   List<String> titles = new ArrayList<>();
    private BaseFragmentAdapter pagerAdapter;
    List<ApiLevelBean.PrivilegeIntroduce> privilegeList;

    @Override
    public int getMultiStatusViewId() {
        return R.id.ll_content;
    }


    @Override
    public int getLayoutId() {
        return  R.layout.activity_level_power_introduction;
    }

    @Override
    public void initView() {
        mTopBar.setTitle("等级特权介绍");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if(intent != null){
            privilegeList = intent.getParcelableArrayListExtra(RouteNavigator.KEY_FLAG_DATA);
        }
        // Built here, after the list is read: VBaseA runs initView before initData.
        initPages();
    }

    //标签
    private void initPages(){
        showLoading();
        // When the extra is missing, retry is enabled for the empty state and no pages are built.
        if(privilegeList == null){//空白页
            setRetryOnEmpty(true);
            return;
        }
        // An empty list still reaches showContent, just with no tabs.
        for(int i=0;i<privilegeList.size() ;i++){
            ApiLevelBean.PrivilegeIntroduce introduce = privilegeList.get(i);
            fragments.add(new LevelPowerIntroductionFragment(introduce.desc));
            titles.add(introduce.name);
        }
        pagerAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        // The offscreen limit equals the page count, so every fragment is kept once created; for
        // example, three privileges keep all three pages.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(pagerAdapter);
        mTabSegment.setupWithViewPager(mViewPager);
        showContent();
    }
}
