/*
 * Defines what the second-level home screen must provide to its presenter. The presenter hands it
 * the adapter list to show or append, along with the page title and share data. It also forwards
 * item, category, goods and banner clicks back to the screen.
 */
package com.jalrero.mg.mvp.secondindex.c;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.gallavo.arch.base.view.IRefreshView;
import com.jalrero.mg.base.BaseView;
import com.jalrero.mg.mvp.network.bean.home.ApiHomeDataBean;
import com.jalrero.mg.mvp.network.bean.home.BannerItem;

import java.util.List;

/**
 * 二级首页view层接口
 */

public interface SecondIndexView extends BaseView, IRefreshView {

        /**
         * Replaces the adapters on screen. The presenter calls it only for page 1, and only when
         * at least one adapter was built.
         */
        void setHomeAdapters(List<DelegateAdapter.Adapter> adapters);

        void onGoodsClick(View view, int position, ApiHomeDataBean.GoodsList data);

        void onDetailClick(View view, int position, ApiHomeDataBean.DetailData data);

        Context getContext();

        void onCateClick(View view, int position, ApiHomeDataBean.CateAndBrandList data, boolean isMore);

        void setShareInfo(String share_title, String share_desc, String share_image, String share_url);

        void onBannerClick(View view, int position, BannerItem bannerItem);

        void setPageTitle(String title);

        /**
         * Adds adapters after the ones already shown. The presenter uses it for every page after
         * the first.
         */
        void appendAdapters(List<DelegateAdapter.Adapter> adapters);
}
