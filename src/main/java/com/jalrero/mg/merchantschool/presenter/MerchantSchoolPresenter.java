/*
 * Loads the merchant school screen's advert, its course categories and the playback info for a
 * chosen video, and passes each result to MerchantSchoolView. Every request goes through the
 * shared ApiRequestManager, and each subscription is registered through addDisposable. The three
 * loads are independent, so they can be called in any order. Each one ends in a specific view
 * state: the advert is shown or hidden, the categories end in content, empty or error, and a video
 * either opens or only hides loading.
 */
package com.jalrero.mg.merchantschool.presenter;

import android.text.TextUtils;

import com.jalrero.mg.R;
import com.jalrero.mg.base.BasePresenter;
import com.jalrero.mg.merchantschool.model.MerchantSchoolModel;
import com.jalrero.mg.network.api.ApiException;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;
import com.jalrero.mg.mvp.module.merchantschool.activity.MerchantSchoolView;
import com.jalrero.mg.mvp.network.bean.school.ApiCourseCategoryBean;
import com.jalrero.mg.mvp.network.bean.school.ApiSchoolAdvertBean;
import com.jalrero.mg.mvp.network.bean.school.BaseSkipData;
import com.jalrero.mg.mvp.network.bean.video.ApiVideoInfoBean;

import io.reactivex.disposables.Disposable;

/**
 * @package com.jalrero.mg.merchantschool.presenter
 * @des 商家务：课程
 */
public class MerchantSchoolPresenter extends BasePresenter<com.jalrero.mg.mvp.module.merchantschool.activity.MerchantSchoolView> {

    public MerchantSchoolPresenter(com.jalrero.mg.mvp.module.merchantschool.activity.MerchantSchoolView view) {
        super(view);
    }

    /**
     * Every path ends in exactly one of showAdvert or hideAdvert, including a failed request and a
     * null response.
     */
    public void loadSchoolAdvert() {
        ApiRequestManager.getInstance().loadSchoolAdverts().subscribe(new BaseObserver<ApiSchoolAdvertBean>() {
            @Override
            public void onSubscribe(Disposable _disposable) {
                addDisposable(_disposable);
            }

            @Override
            public void onApiError(ApiException _apiException) {
                view.hideAdvert();
            }

            @Override
            public void onSuccess(ApiSchoolAdvertBean _bean) {
                // is_show must equal exactly 1. With 0 or any other value the advert is hidden
                // even when data is present.
                if (_bean != null && _bean.data != null && _bean.data.is_show == 1) {
                    //显示广告
                    view.showAdvert(_bean.data);
                } else {
                    view.hideAdvert();
                }
            }
        });
    }

    /**
     * _isShowProgress only controls showLoading. Neither callback calls hideLoading; each one ends
     * in showContent, showEmpty or showErrorView instead.
     */
    public void loadCategories(boolean _isShowProgress, MerchantSchoolModel _model) {
        if (_isShowProgress) {
            view.showLoading();
        }
        ApiRequestManager.getInstance().loadCourseCategories().subscribe(new BaseObserver<ApiCourseCategoryBean>() {
            @Override
            public void onSubscribe(Disposable _disposable) {
                addDisposable(_disposable);
            }

            @Override
            public void onApiError(ApiException _apiException) {
                view.showErrorView();
                // An error that carries a message is shown as the empty state with the default
                // empty drawable. Without a message, only the error view is shown.
                if (_apiException != null && !TextUtils.isEmpty(_apiException.getError_msg())) {
                    view.showEmpty(R.drawable.mui_multistatus_default_empty, _apiException.getError_msg(), false);
                } else {
                    view.showErrorView();
                }
            }

            @Override
            public void onSuccess(ApiCourseCategoryBean _bean) {
                // A null response and an empty list both end in the same "no categories" empty
                // state.
                if (_bean != null && _bean.list != null && _bean.list.size() > 0) {
                    view.showCategories(_bean.list);
                    view.showContent();
                } else {
                    view.showEmpty(R.drawable.mui_multistatus_default_empty, "暂无教程分类", false);
                }
            }
        });
    }

    /**
     * openVideo is reached only when the response contains aliyunvod data; in every other case the
     * method only hides loading.
     */
    public void loadVideoInfo(BaseSkipData.VideoInfo _videoInfo, String _title, String _progressTip) {
        view.showLoading();
        ApiRequestManager.getInstance().loadVideoInfo(_videoInfo.id).subscribe(new BaseObserver<ApiVideoInfoBean>() {
            @Override
            public void onSubscribe(Disposable _disposable) {
                addDisposable(_disposable);
            }

            @Override
            public void onApiError(ApiException _apiException) {
                view.hideLoading();
                if (_apiException != null && !TextUtils.isEmpty(_apiException.getError_msg())) {
                    view.showToast(_apiException.getError_msg());
                }
            }

            @Override
            public void onSuccess(ApiVideoInfoBean _bean) {
                view.hideLoading();
                if (_bean != null && _bean.data != null && _bean.data.aliyunvod != null) {
                    // The cover_url from the caller's VideoInfo overwrites the cover on the
                    // response object before it is handed to openVideo.
                    _bean.data.aliyunvod.cover = _videoInfo.cover_url;
                    // _title and _progressTip pass through unchanged, and the id given here is the
                    // same one the request used.
                    view.openVideo(_bean.data.aliyunvod, _title, _videoInfo.id, _progressTip);
                }
            }
        });

    }
}
