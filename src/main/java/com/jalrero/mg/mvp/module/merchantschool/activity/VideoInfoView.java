/*
 * Callback that receives a loaded video's vod data; it also extends LoadingView.
 */
package com.jalrero.mg.mvp.module.merchantschool.activity;

import com.jalrero.mg.base.LoadingView;
import com.jalrero.mg.mvp.network.bean.video.ApiVideoInfoBean;

public interface VideoInfoView extends LoadingView {

    void showVideoInfo(ApiVideoInfoBean.AliyunVod vod);
}
