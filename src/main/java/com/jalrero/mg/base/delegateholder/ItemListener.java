/*
 * Callback set passed to row holders: a generic item click plus two click callbacks typed to
 * home-page data beans.
 */
package com.jalrero.mg.base.delegateholder;

import android.view.View;

import com.jalrero.mg.mvp.network.bean.home.ApiHomeDataBean;

/**
 * Description:自定义listener接口
 */
public interface ItemListener<T> {
    void onItemClick(View view, int position, T data);

    void onCateAndBrandClick(View view, int position, ApiHomeDataBean.CateAndBrandList cateAndBrandList,boolean isCancel);

    void onGoodsClick(View view, int position, ApiHomeDataBean.GoodsList goodsList);
}
