/*
 * Fetches one video's playback info by id and drives VideoInfoView through its loading, content
 * and empty states.
 */
package com.jalrero.mg.merchantschool.presenter;

import com.jalrero.mg.R;
import com.jalrero.mg.base.BasePresenter;
import com.jalrero.mg.network.api.ApiException;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;
import com.jalrero.mg.mvp.module.merchantschool.activity.VideoInfoView;
import com.jalrero.mg.mvp.network.bean.video.ApiVideoInfoBean;

import io.reactivex.disposables.Disposable;

/**
 * @package com.jalrero.mg.merchantschool.presenter
 */
public class VideoInfoPresenter extends BasePresenter<VideoInfoView> {
    public VideoInfoPresenter(VideoInfoView view) {
        super(view);
    }

    public void loadVideo(String _videoId) {
        view.showLoading();
        ApiRequestManager.getInstance().loadVideoInfo(_videoId).subscribe(new BaseObserver<ApiVideoInfoBean>() {
            @Override
            public void onSubscribe(Disposable _disposable) {
                addDisposable(_disposable);
            }

            @Override
            public void onApiError(ApiException _apiException) {
                view.hideLoading();
                // Any non-null error switches to the error drawable, even when its message is
                // empty, unlike the toasts in the other presenters, which need a message.
                if (_apiException != null) {
                    view.showEmpty(R.drawable.mui_multistatus_default_error, _apiException.getError_msg(), false);
                }
            }

            @Override
            public void onSuccess(ApiVideoInfoBean _bean) {
                view.hideLoading();
                // showContent runs before showVideoInfo. A response without aliyunvod data leaves
                // the view with loading hidden and no other change.
                if (_bean != null && _bean.data != null && _bean.data.aliyunvod != null) {
                    view.showContent();
                    view.showVideoInfo(_bean.data.aliyunvod);
                }
            }
        });
    }
}
