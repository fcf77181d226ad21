/*
 * Callbacks through which the merchant school presenter hands categories and the advert, or its
 * absence, to the screen, and opens a loaded video.
 */
package com.jalrero.mg.mvp.module.merchantschool.activity;

import com.jalrero.mg.base.LoadingView;
import com.jalrero.mg.mvp.network.bean.school.ApiCourseCategoryBean;
import com.jalrero.mg.mvp.network.bean.school.ApiSchoolAdvertBean;
import com.jalrero.mg.mvp.network.bean.video.ApiVideoInfoBean;

import java.util.List;

public interface MerchantSchoolView extends LoadingView {
    void showCategories(List<ApiCourseCategoryBean.CateGoryItem> data);

    void showAdvert(ApiSchoolAdvertBean.Data data);

    void openVideo(ApiVideoInfoBean.AliyunVod vod, String title, String id, String secondId);

    void hideAdvert();
}
