/*
 * Sets the contract between the home presenter and MHomeFragment. It covers showing banners, nav
 * titles, user info and like-goods; adding or replacing the delegate-adapter sections; reacting to
 * item clicks; and the paging signals that steer load-more.
 */
package com.jalrero.mg.mvp.module.home.fragment;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.jalrero.mg.base.BaseView;
import com.jalrero.mg.mvp.network.bean.goods.ApiGoodsListBean;
import com.jalrero.mg.mvp.network.bean.home.ApiHomeBannerBean;
import com.jalrero.mg.mvp.network.bean.home.ApiHomeDataBean;
import com.jalrero.mg.mvp.network.bean.home.BannerItem;
import com.jalrero.mg.nets.bean.ApiHomeNavBean;
import com.jalrero.mg.nets.bean.ApiUserInfoBean;
import com.jalrero.mg.view.base.RefreshView;

import java.util.List;

/**
 * Also inherits the BaseView and RefreshView contracts. The fragment's onRefresh and onLoadMore
 * are expected to satisfy the latter.
 */
public interface MHomeView extends BaseView, RefreshView {

    /**
     * 显示首页Banner界面
     */
    void showBanners(List<ApiHomeBannerBean> banners);

    /**
     * banner被单击
     */
    void onBannerClick(View view, int position, BannerItem bannerItem);


    /**
     * AdapterItem单击
     */
    void onDetailClick(View view, int position, ApiHomeDataBean.DetailData detailData);

    /**
     * itemCate被单击
     * @param switchMoreCate 是否切换到更多分类
     */
    void onCateClick(View view, int position, ApiHomeDataBean.CateAndBrandList data, boolean switchMoreCate);

    /**
     * 商品单击
     */
    void onGoodsClick(View view, int position, ApiHomeDataBean.GoodsList data);

    /**
     * 展示猜你喜欢
     */
    void showLikeGoods(List<ApiGoodsListBean.Data> likeGoods);

    /**
     * 显示导航的一些标签
     */
    void showNavTitles(List<ApiHomeNavBean.ApiHomeNavDetailItem> navItems);

    /**
     * 显示用户信息
     */
    void showUserInfo(ApiUserInfoBean userInfo);

    /**
     * 添加DelegateAdapter
     */
    void addAdapters(List<DelegateAdapter.Adapter> adapters);

    /**
     * 替换掉所有Adapter
     */
    void replaceAdapters(List<DelegateAdapter.Adapter> adapters);

    /**
     * 获取Context
     */
    Context getHostContext();

    /**
     * Steps back the like-goods page advanced by the last load-more and re-enables goods requests.
     * In the fragment, the page never drops below 0.
     */
    void rollbackLikeGoodsPage();

    /**
     * After this, onLoadMore requests like-goods pages instead of home page data.
     */
    void onNoMoreData();
}
