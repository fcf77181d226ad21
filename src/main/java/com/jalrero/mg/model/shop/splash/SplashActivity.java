/*
 * Launch screen that picks between a first-launch path and a regular ad path, then hands off to
 * MainActivity. initView works out the ad image path and reads the first-launch flag, and initData
 * then uses both. On first launch it shows the privacy dialog: confirm plays a bundled guide
 * video, and cancel finishes the activity. Otherwise it starts the SDKs, checks login status and
 * shows a cached ad with a countdown that onPause stops and onResume starts again. Ad taps cancel
 * the countdown and route by the ad's type, while the other exits end in goToMain.
 */
package com.jalrero.mg.model.shop.splash;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.api.utils.JCollectionAuth;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.immersionbar.ImmersionBar;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.constant.ImagePaths;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.shop.main.MainActivity;
import com.jalrero.mg.nets.bean.ApiJpusCleanBindingBean;
import com.jalrero.mg.nets.bean.ApiLoginStatusBean;
import com.jalrero.mg.nets.bean.ApiSplashAdvBean;
import com.jalrero.mg.util.SpHelper;
import com.jalrero.mg.widget.dialog.ShowPrivacyDialog;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.arch.helper.ToastUtils;
import com.gallavo.vmui.widget.countdown.MUICountDownView;
import com.gallavo.vmui.widget.countdown.MUICountDownViewAbstact;

/**
 * Description: 启动页
 */
public class SplashActivity extends VBaseA implements MUICountDownViewAbstact.CountDownListener {
    /**
     * Fallback ad display time, used when the cached show_time is 1 or less.
     */
    private static final int DEFAULT_COUNTDOWN_SECONDS = 5;
    @BindView(R.id.vv_guide)
    VideoView mGuideVv;
    @BindView(R.id.iv_adv)
    ImageView mAdvIv;
    @BindView(R.id.countdownview)
    MUICountDownView mCountDownView;
    @BindView(R.id.ll_container)
    FrameLayout frameLayout;
    /**
     * Set from the first-launch flag in initView and read by initData, so initView has to run
     * first.
     */
    private boolean needPrivacyDialog = false;
    /**
     * Seconds handed to the countdown view. It stays 0 when no countdown was started, and nothing
     * in this class lowers it after start.
     */
    private int countdownSeconds = 0;
    /**
     * True only between an onPause that stopped a started countdown and the next onResume.
     */
    private boolean countdownPaused = false;
    /**
     * Static, so the path set in initView outlives this instance; loadSplashAdv still checks it
     * for null and for file existence before use.
     */
    private static String advImagePath;

    /**
     * Asks the server to drop this device's push binding; a failure is only logged and does not
     * hold up the splash.
     */
    private void cleanPushBinding() {

        //清除设备记录
        ApiService2.getInstance().unbindJpush().subscribe(new ApiObserver<ApiJpusCleanBindingBean>() {

            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                Log.d(SplashActivity.this.tag, "清除消息推送设备失败");
            }

            @Override
            public void onSuccess(ApiJpusCleanBindingBean bean) {
                SpHelper.getInstance().getJpushAliasPrefix();
            }
        });
    }

    /**
     * Runs only on the regular launch path. is_user equal to 1 sets the app-wide logged-in flag
     * and any other value clears it. Only a response carrying data goes on to cleanPushBinding,
     * and errors show the server message in a bottom toast.
     */
    private void checkLoginStatus() {
        ApiService2.getInstance().getLoginStatus().subscribe(new ApiObserver<ApiLoginStatusBean>() {

            @Override
            public void handleApiError(ApiException e) {
                ToastUtils.showBottomToast(SplashActivity.this, e.getError_msg());
            }

            @Override
            public void onSuccess(ApiLoginStatusBean bean) {
                if (bean != null && bean.getData() != null) {
                    MegouApplication.setLoggedIn(bean.getData().getIs_user() == 1);
                    cleanPushBinding();
                }
            }
        });
    }

    public void onPrepareView() {
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    public void initListener() {
    }

    @Override
    public void initView() {
        super.initView();
        // 广告图片地址
        advImagePath =
                getExternalCacheDir() + "/" + ImagePaths.splashImagePath;
        needPrivacyDialog = SpHelper.getInstance().isFirstLaunch();

        // Makes the status and navigation bars transparent and turns on keyboard handling for this
        // screen.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .transparentBar()
                .init();
    }

    /**
     * Routes an ad tap by the ad's type. Types 1, 2, 3, 5, 7, 8 and 9 act only when their link or
     * id is non-empty, and type 5 also rejects "0". Types 10 and 15 always navigate, and unlisted
     * types do nothing. Each navigating branch cancels the countdown first.
     */
    private void handleAdvClick(ApiSplashAdvBean.Data splashCache, View view) {
        switch (splashCache.getType()) {
            case 1:
                if (!TextUtils.isEmpty(splashCache.getLink())) {
                    mCountDownView.cancel(this);
                    RouteNavigator.getInstance().openWebviewBack(splashCache.getLink(), true);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(splashCache.getGoods_id())) {
                    mCountDownView.cancel(this);
                    RouteNavigator.getInstance().openGoodsDetailsWithBack(splashCache.getGoods_id(), true);
                }
                break;
            // Types 3, 8 and 9 open the same goods filter with the ad's id and differ only in the
            // title string passed.
            case 3:
                if (!TextUtils.isEmpty(splashCache.getId())) {
                    mCountDownView.cancel(this);
                    RouteNavigator.getInstance().openGoodsFilterAppStart(splashCache.getId(), true,"示例商城");
                }
                break;
            case 5:
                if (!TextUtils.isEmpty(splashCache.getLink_shop_page_id())
                        && !"0".equals(splashCache.getLink_shop_page_id())) {
                    mCountDownView.cancel(this);
                    RouteNavigator.getInstance().openMainIndexWithBack(splashCache.getLink_shop_page_id(), "", true);
                }
                break;
            case 7:
                if (!TextUtils.isEmpty(splashCache.getFra_id())) {
                    mCountDownView.cancel(this);
                    RouteNavigator.getInstance().openFullReduction(splashCache.getFra_id(), true);
                }
                break;
            case 8:
                if (!TextUtils.isEmpty(splashCache.getId())) {
                    mCountDownView.cancel(this);
                    RouteNavigator.getInstance().openGoodsFilterAppStart(splashCache.getId(), true, "今日推荐");
                }
                break;
            case 9:
                if (!TextUtils.isEmpty(splashCache.getId())) {
                    mCountDownView.cancel(this);
                    RouteNavigator.getInstance().openGoodsFilterAppStart(splashCache.getId(), true, "");
                }
                break;
            case 10:
                mCountDownView.cancel(this);
                RouteNavigator.getInstance().openCreateWarehouse("", true, true);
                break;
            case 15:
                mCountDownView.cancel(this);
                RouteNavigator.getInstance().openGoodsFilterActivity(splashCache.getActivity_id(), true);
                break;
        }
    }

    /**
     * Reads the cached ad from preferences. When is_show is 1 and the image file exists, it loads
     * the image into the ad view and binds the tap handler. The cache is returned either way, so
     * initData still starts the countdown for is_show 1 even when no image file was found.
     */
    private ApiSplashAdvBean.Data loadSplashAdv() {
        //从sp中获取开屏广告信息
        ApiSplashAdvBean.Data splashCache =
                SpHelper.getInstance().getSplashCache();
        if (splashCache.getIs_show() == 1) {
            //地址非空且通过校验时加载本地广告图片
            if (advImagePath != null && FileUtils.isFileExists(advImagePath)) {
                Glide.with(this).load(advImagePath).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.NONE).into(mAdvIv);
                mAdvIv.setOnClickListener(view -> handleAdvClick(splashCache, view));
            }
        }
        return splashCache;
    }

    /**
     * 显示隐私弹窗
     */
    private void showPrivacyDialog() {
        // Shown only on first launch. This path skips checkLoginStatus and the ad countdown, and
        // leaves through goToMain when the guide video completes or the countdown view is tapped.
        new ShowPrivacyDialog.PrivacyDialogBuilder().setActionListener(new ShowPrivacyDialog.PrivacyActionListener() {
            @Override
            public void onPrivacyClick() {
                RouteNavigator.getInstance().openWebviewType7();
            }

            @Override
            public void onConfirm(ShowPrivacyDialog mShowPrivacyDialog) {
                mShowPrivacyDialog.dismiss();
                //开启极光收集
                JCollectionAuth.setAuth(MegouApplication.getAppContext(), true);
                MegouApplication.getInstance().initThirdPartySdks();

                // Resource URI for the bundled raw guide video, built from the package name and
                // the resource id.
                String videoPath = "android.resource://" + getPackageName() + "/" + R.raw.guide_video;

                mGuideVv.setVisibility(View.VISIBLE);
                mGuideVv.setVideoPath(videoPath);
                mGuideVv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        goToMain();
                    }
                });
                // setAudioFocusRequest exists from API 26 on; AUDIOFOCUS_NONE makes the video play
                // without requesting audio focus.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mGuideVv.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
                }
                // Cancelling never reaches markFirstLaunchDone below, so the dialog appears again
                // on the next launch.
                mGuideVv.start();
                //设置非第一次打开
                SpHelper.getInstance().markFirstLaunchDone();
            }

            @Override
            public void onCancel(ShowPrivacyDialog mShowPrivacyDialog) {
                JCollectionAuth.setAuth(MegouApplication.getAppContext(), false);
                mShowPrivacyDialog.dismiss();
                finish();
            }
        }).show(getSupportFragmentManager(), tag);

    }

    @Override
    public void initData() {
        // 如果是第一次打开,则显示隐私弹窗
        if (needPrivacyDialog) {
            showPrivacyDialog();
            return;
        }
        //app初始化
        MegouApplication.getInstance().initThirdPartySdks();

        //获取登录状态
        checkLoginStatus();
        ApiSplashAdvBean.Data splashCache = loadSplashAdv();


        //广告可见时开始倒计时，否则直接进入主页
        if (splashCache.getIs_show() == 1) {
            // Example: a show_time of 0 or 1 becomes 5 seconds, and a show_time of 3 stays 3.
            int showTime = splashCache.getShow_time();
            if (showTime <= 1) {
                showTime = DEFAULT_COUNTDOWN_SECONDS;
            }
            countdownSeconds = showTime;
            // This activity is the listener here; the same listener is passed to cancel in onPause
            // and onDestroy.
            mCountDownView.start(showTime, this);
        } else {
            goToMain();
        }
    }

    /**
     * Shared exit for skipSplash, the countdown-view tap, guide video completion and an is_show
     * other than 1. It starts MainActivity first and then leaves the splash through onBackPressed.
     */
    private void goToMain() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public int getLayoutId() {
        return (R.layout.activity_splash);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the portrait lock throws, the exception is swallowed so startup carries on.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
        }
        overridePendingTransition(R.anim.alpha_in, R.anim.scale_alpha_out);
    }

    @Override
    protected void onDestroy() {
        // Suspends the guide video and drops the reference before the countdown is cancelled and
        // the base teardown runs.
        if (mGuideVv != null) {
            mGuideVv.suspend();
            mGuideVv = null;
        }
        ImmersionBar.destroy(this, new Dialog(this));
        mCountDownView.cancel(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The countdown is cancelled whenever the splash pauses, for example when an ad target
        // opens, and onResume starts it again on return.
        mCountDownView.cancel(this);
        // Only a countdown that was actually started counts as paused. On the privacy path and the
        // no-ad path countdownSeconds is still 0, so onResume does nothing.
        countdownPaused = countdownSeconds > 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (countdownPaused) {
            countdownPaused = false;
            // Restarts from countdownSeconds, which is the original show time, not the seconds
            // that were left at pause.
            mCountDownView.start(countdownSeconds, this);
        }
    }

    /**
     * Countdown listener callback: it sets no enter animation, keeps the scale-alpha exit and then
     * leaves for the main screen.
     */
    @Override
    public void skipSplash() {

        overridePendingTransition(0, R.anim.scale_alpha_out);
        goToMain();
    }

    /**
     * Tapping the countdown view stops any guide playback and leaves at once, on either launch
     * path.
     */
    @OnClick({R.id.countdownview})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.countdownview:
                mGuideVv.stopPlayback();
                goToMain();
                break;
        }
    }
}
