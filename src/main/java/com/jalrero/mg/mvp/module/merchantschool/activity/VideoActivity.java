/*
 * Plays a course or banner video with the AliYunPlayerView widget. onCreate reads the vod, title
 * text, video id, secondary id and cover url from the intent and shows a cover. It starts playback
 * at once only when a play auth arrived and no cover is shown. Otherwise the player's play-state
 * callback, when it reports an uninitialised player, fetches a fresh play auth through
 * loadVideoAuth, and the same fetch runs when the auth expires. A loading dialog covers the wait
 * and is dismissed on the first rendered frame, on an error, or on a failed fetch.
 */
package com.jalrero.mg.mvp.module.merchantschool.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.VidAuth;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.mvp.network.bean.video.ApiVideoInfoBean;
import com.jalrero.mg.nets.bean.video.ApiVideoBean;
import com.jalrero.mg.share.ShareUtils;
import com.jalrero.mg.widget.aliplayerview.AliYunPlayerView;
import com.gallavo.vmui.widget.dialog.MUITipDialog;

@Route(path = RouteNavigator.ALI_VIDEO)
public class VideoActivity extends AppCompatActivity {
    private AliYunPlayerView playerView;
    private ApiVideoInfoBean.AliyunVod aliyunVod;
    /**
     * Title text shown on the player and sent as the share description; in full screen it is cut
     * to 12 characters plus an ellipsis.
     */
    private String desc = "";
    /**
     * True once a cover image was requested; playAliyunVod then sets the source without starting
     * it, leaving the start to the user.
     */
    private boolean hasCover = false;
    /**
     * Set on completion and cleared on the first rendered frame; while it is true, a newly
     * prepared source is not started automatically.
     */
    private boolean completed = false;
    private boolean authLoaded = false;
    private String videoId;
    private MUITipDialog loadingDialog;
    private String url;


    private void loadVideoAuth() {
        showLoading();
        // Fetches a fresh vid and play auth for videoId and swaps them into the player with
        // switchVidAuth. On success the dialog stays up until the first frame or an error
        // dismisses it.
        ApiService2.getInstance().getVideo(videoId)
                .subscribe(new ApiObserver<ApiVideoBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiVideoBean res) {

                        // A response without the vod part only dismisses the dialog, and nothing
                        // is played.
                        if (res != null && res.data != null && res.data.aliyunvod != null) {
                            VidAuth vidAuth = new VidAuth();
                            vidAuth.setVid(res.data.aliyunvod.VideoId);
                            vidAuth.setPlayAuth(res.data.aliyunvod.PlayAuth);
                            playerView.switchVidAuth(vidAuth);
                        } else {
                            dismissLoading();
                        }
                    }
                });
    }

    /**
     * With a cover, the source is only set and the user starts it; without one, playback starts at
     * once behind the loading dialog.
     */
    private void playAliyunVod(ApiVideoInfoBean.AliyunVod data, boolean hasCover) {
        authLoaded = true;
        VidAuth vidAuth = new VidAuth();
        vidAuth.setVid(data.VideoId);
        vidAuth.setPlayAuth(data.PlayAuth);
        playerView.setVidAuth(vidAuth);
        if (!hasCover) {
            showLoading();
            playerView.startPlayback();
        }

    }

    public void dismissLoading() {

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private String secondId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aliyun_video);
        if (getIntent() != null) {
            //课程信息:播放的视频
            aliyunVod = getIntent().getParcelableExtra(RouteNavigator.KEY_FLAG_DATA);
            desc = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_DESC);
            videoId = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_ID);
            secondId = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_SEND);
            url = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_URL);

        }
        //初始化布局
        playerView = findViewById(R.id.video_player);
        //沉浸式
        ImmersionBar.with(this).titleBar(playerView.getTitleBar()).transparentStatusBar().statusBarDarkFont(false).init();
        //初始化video
        playerView.setVideoTitle(desc);

        playerView.setTitleBarCanShow(true);
        playerView.setControlBarCanShow(true);
        playerView.setBottomBarVisible(true);
        playerView.enableControls();
        playerView.setRightButton2Share(R.drawable.ic_navigation_share);
        // With a vod, the cover comes from it, and the source is set only if it already has a play
        // auth. Without a vod, the url is used as the cover, and the auth is fetched later by
        // loadVideoAuth.
        if (aliyunVod != null) {

            if (!TextUtils.isEmpty(aliyunVod.cover)) {
                Glide.with(this).load(aliyunVod.cover).into(playerView.getCoverView());
                hasCover = true;
            }
            if (!TextUtils.isEmpty(aliyunVod.PlayAuth)) {
                playAliyunVod(aliyunVod, hasCover);
            }
        } else {
            if (!TextUtils.isEmpty(url)) {
                Glide.with(this).load(url).into(playerView.getCoverView());
                hasCover = true;
            }
        }
        playerView.setOnTitleRightButton(new AliYunPlayerView.TitleRightButtonListener() {
            @Override
            public void onRightButtonClick() {
                String router;
                // Example: secondId "42" shares "video?id=42"; a null or empty secondId shares the
                // banner form instead.
                if (TextUtils.isEmpty(secondId)) {
                    router = "video?is_banner=1";

                } else {
                    router = "video?id=" + secondId;

                }

                ShareUtils.shareRouteLink(VideoActivity.this, router, "商家学堂", desc);
            }
        });
        playerView.setOnPlayStateBtnClickListener(new AliYunPlayerView.PlayStateListener() {
            @Override
            public void onPlayStateChanged(boolean isInitPlayer) {
                if (!isInitPlayer) {
                    loadVideoAuth();
                }
            }
        });
        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // A source prepared after completion is not auto-started, and controls are
                // restored either way.
                if (!completed) {
                    playerView.startPlaybackWithNetworkCheck();
                }
                playerView.restoreControls();
            }
        });
        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {

                // A rendered frame means playback is running again, so later prepares may
                // auto-start and the dialog can go.
                completed = false;
                dismissLoading();
            }
        });
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                completed = true;
            }
        });
        playerView.setOnDirectionChangedListener(new AliYunPlayerView.DirectionListener() {
            @Override
            public void onEnterFullScreen() {
                // Example: a 20-character title shows as its first 12 characters followed by
                // "..."; a title of 12 or fewer characters stays unchanged.
                if (!TextUtils.isEmpty(desc) && desc.length() > 12) {
                    playerView.getTitlebarText().setText(desc.substring(0, 12) + "...");
                }

            }

            @Override
            public void onExitFullScreen() {

            }
        });
        playerView.setOnTimeExpiredErrorListener(new AliYunPlayerView.TimeExpiredListener() {
            @Override
            public void onTimeExpired() {
                //获取playAuth
                loadVideoAuth();
            }
        });
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                dismissLoading();
            }
        });
    }


    @Override
    protected void onDestroy() {
        if (playerView != null) {
            playerView.release();

        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity's resume, and in onStop its stop, to the player widget when it
        // exists.
        if (playerView != null) {
            playerView.onResume();

        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (playerView != null) {
            playerView.onStop();
        }
    }

    public void showLoading() {

        // The dialog is built once and reused; dismissLoading acts only while it is showing, so
        // repeated show and dismiss calls are harmless.
        if (loadingDialog == null) {

            loadingDialog = new MUITipDialog.Builder(this).setIconType(1).create();
        }

        if (loadingDialog != null) {
            loadingDialog.show();
        }


    }
}
