/*
 * Hosts the main screen: a bottom navigation whose callbacks switch between five tab fragments
 * that stay alive through hide and show, plus the work that runs at startup. initView sets up the
 * status bar, registers for EventBus and reads the requested tab from the intent. initData then
 * hooks the nav view and selects that tab after layout. It also refreshes the splash advert cache,
 * fetches config and runs a signed version check (skipped on first launch), loads the area list,
 * may prompt for notifications and reloads user info. A tab change goes through
 * shouldInterceptTab, which blocks cart and album for guests, then onTabSelected and
 * switchFragment.
 */
package com.jalrero.mg.model.shop.main;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.constant.ImagePaths;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.nets.constant.ApiConstants;
import com.jalrero.mg.model.shop.album.AlbumFragment;
import com.jalrero.mg.model.shop.category.CategoryNaviFragment;
import com.jalrero.mg.model.shop.user.MineFragment;
import com.jalrero.mg.mvp.cart.ui.fragment.MShopCartFragment;
import com.jalrero.mg.mvp.module.home.fragment.MHomeFragment;
import com.jalrero.mg.mvp.network.bean.withdraw.ApiAreaListDataBean;
import com.jalrero.mg.nets.bean.ApiInitBean;
import com.jalrero.mg.nets.bean.ApiSplashAdvBean;
import com.jalrero.mg.nets.bean.ApiUserInfoBean;
import com.jalrero.mg.nets.bean.LoggedInUser;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.update.ApiErrorHandler;
import com.jalrero.mg.update.UpdateDialogProvider;
import com.jalrero.mg.update.UpdateResponseParser;
import com.jalrero.mg.util.SignHelper;
import com.jalrero.mg.util.SpHelper;
import com.jalrero.mg.download.DownloadCallback;
import com.jalrero.mg.download.ImageDownloadHelper;
import com.jalrero.mg.util.notification.NotificationSettings;
import com.jalrero.mg.widget.nav.HomeBtmNavView;
import com.permissionx.guolindev.PermissionX;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.dialog.ConfirmDialog;
import com.gallavo.vmui.widget.dialog.DialogAction;

import okhttp3.Request;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.model.CheckEntity;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = RouteNavigator.MAIN_MAIN)
public class MainActivity extends VBaseA implements HomeBtmNavView.TabCallback {

    //唯一标识符
    private static final String fragmentTagHome = "TAG_FRAGMENT_HOME";
    /**
     * Tags let switchFragment find fragments already in the FragmentManager, including after
     * recreation, so existing instances are reused rather than added twice.
     */
    private static final String fragmentTagCate = "TAG_FRAGMENT_CATE";
    private static final String fragmentTagAlbum = "TAG_FRAGMENT_ALBUM";
    private static final String fragmentTagCart = "TAG_FRAGMENT_CART";
    private static final String fragmentTagMine = "TAG_FRAGMENT_MINE";

    /**
     * Set in onCreate; holders see null once the activity has been collected.
     */
    public static WeakReference<MainActivity> instance = null;

    //退出Activity，上一次退出时间
    private static long lastBackPressTime = System.currentTimeMillis();

    //Fragment
    private Fragment homeFragment;
    /**
     * Refreshed from the FragmentManager at every switchFragment; onOpenCateEvent reads
     * cateFragment to tell whether the category tab has been looked up before.
     */
    private Fragment cateFragment;
    private Fragment albumFragment;
    private Fragment cartFragment;
    private Fragment mineFragment;

    // 当前的fragment tag
    private String currentTag;

    @BindView(R.id.v_btm_nav)
    HomeBtmNavView mHomeBtmNavView;
    /**
     * Tab requested by the intent: 0 home, 1 category, 2 cart, 3 mine, as read by selectFlagTab.
     */
    private int flagType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        super.initView();
        // The status bar is set up here directly; isImmersionBarEnabled below returns false.
        ImmersionBar.with(this).init();
        // Needed before any event reaches onOpenCateEvent.
        registerEventBus();
        if (getIntent() != null) {
            flagType = getIntent().getIntExtra(RouteNavigator.KEY_FLAG_INTEGER_TYPE, 0);
        }
    }

    private void showNotifyDialog() {
        // The dialog shows only while notifications are off and "暂不设置" has never been chosen.
        // Choosing settings saves no flag, so the prompt returns on later launches while
        // notifications stay off.
        boolean isShowNotify = NotificationSettings.isNotificationEnabled(this);
        if (!isShowNotify) {
            if (!SpHelper.getInstance().isShowOnlyRequestNotify()) {
                new ConfirmDialog.Builder(this)
                        .setMessage("您未打开消息推送权限，打开后可以及时收到商城消息推送")
                        .addAction("暂不设置", new DialogAction.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog, int index) {
                                dialog.dismiss();
                                SpHelper.getInstance().setShowOnlyRequestNotify(true);
                            }
                        })
                        .addAction("前往设置", new DialogAction.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog, int index) {
                                dialog.dismiss();
                                NotificationSettings.openNotificationSettings(MainActivity.this);
                            }
                        })
                        .show();
            }
        }
    }

    private void requestPermissions() {
        // Requests five permissions. Ones that need a reason first show an explanation dialog
        // through the chain, and the final result goes to onPermissionResult.
        PermissionX.init(this)
                .permissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                )
                .onExplainRequestReason((chain, grantedList, deniedList) ->
                        chain.showRequestReasonDialog(grantedList,
                                "即将申请的权限是程序必须依赖的权限",
                                "我已明白"))
                .request((allGranted, grantedList, deniedList) -> {
                    onPermissionResult(allGranted, grantedList, deniedList);
                });
    }


    private void onPermissionResult(boolean allGranted, List grantedList, List deniedList) {
        if (allGranted) {
            Toast.makeText(MainActivity.this, "所有申请的权限都已通过", Toast.LENGTH_SHORT).show();
        } else {
            // The denied list appears in the toast through its string form.
            Toast.makeText(MainActivity.this, "您拒绝了如下权限：" + deniedList, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 加载闪屏广告
     */
    private void loadSplashAdv() {
        ApiService2.getInstance().getSplashAdvert().subscribe(new ApiObserver<ApiSplashAdvBean>() {
            @Override
            public void onSuccess(ApiSplashAdvBean data) {
                // Where ImageDownloadHelper stores the splash image; its existence decides whether
                // an unchanged advert is downloaded again.
                String splashCacheImageFilePath = getExternalCacheDir() + "/" + ImagePaths.splashImagePath;
                ApiSplashAdvBean.Data adData = data.getData();
                // No advert stores an empty Data. Its id is null, so the next advert takes the
                // first-visit branch and downloads only if is_show is 1.
                if (adData == null || TextUtils.isEmpty(adData.getId())) {
                    SpHelper.getInstance().setSplashCache(new ApiSplashAdvBean.Data());
                    return;
                }

                ApiSplashAdvBean.Data lastAdData = SpHelper.getInstance().getSplashCache();
                if (lastAdData == null || lastAdData.getId() == null) {
                    // 考虑第一次访问的时候, 拿不到缓存里的广告Bean对象
                    if (adData.getIs_show() == 1) {
                        // 需要开启的才开启
                        downloadSplashImage(adData);
                    }
                } else {
                    // Uses Data.equals. Once a cached advert exists, a changed advert is
                    // downloaded without checking is_show.
                    if (!lastAdData.equals(adData)) {
                        // 本次请求的广告和缓存的广告是不同的广告, 需要更新广告图片
                        downloadSplashImage(adData);
                    } else {
                        // 两次请求回来的广告是同一条记录
                        if (FileUtils.isFileExists(splashCacheImageFilePath)) {
                            // 缓存图片还在, 就不重新下载了
                        } else {
                            // 图片不在, 那就重新下载
                            downloadSplashImage(adData);
                        }
                    }
                }

            }
        });
    }

    /**
     * The cache is written only after a successful download. After a failure the old cached advert
     * still differs from the new one, so the next launch tries again.
     */
    private void downloadSplashImage(ApiSplashAdvBean.Data data) {
        ImageDownloadHelper
                .getInstance(MegouApplication.getAppContext())
                .download(
                        MegouApplication.getAppContext(),
                        data.getCover(),
                        ImagePaths.splashImagePath,
                        new DownloadCallback() {
                            @Override
                            public void onSuccess() {
                                // 下载成功, 更新本地缓存的广告数据
                                SpHelper.getInstance().setSplashCache(data);
                            }

                            @Override
                            public void onFail() {

                            }
                        });
    }

    private void checkVersion() {

        CheckEntity requestBuilder = new CheckEntity();

        // A TreeMap passes the parameters to signParams in key order.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("type", "2");
        params.put("version", String.valueOf(87));

        // The same timestamp goes into the signature and the x-hztimestmps header, so both
        // describe one request.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> headers = new HashMap<>(16);
        Request request = new Request.Builder()
                .url(SpHelper.getInstance().getBaseUrl() + "api/versions")
                .build();
        // The signature covers the method, the sk, the timestamp, host plus path of the versions
        // URL, and the parameters. The query in the URL set below repeats the same type and
        // version values.
        String signingKey = SignHelper.getInstance().signParams("GET", MegouApplication.getSk(), timeStamp,
                request.url().uri().getHost() + request.url().uri().getPath(), params);

        headers.put("authorization", MegouApplication.getToken());
        headers.put("x-hztimestmps", timeStamp);
        headers.put("x-isapi", "1");
        headers.put("x-isapp", "1");
        headers.put("x-signingkey", signingKey);
        headers.put("x-platform", "1");
        headers.put("appversion", ApiConstants.USER_AGENT);

        requestBuilder.setUrl(SpHelper.getInstance().getBaseUrl() + "api/versions?type=2&version="
                + String.valueOf(87));
        requestBuilder.setHeaders(headers);

        // UpdateConfig is shared global config, so this replaces any earlier check entity, parser,
        // notifier and callback before check() runs.
        UpdateConfig.getConfig()
                .setCheckEntity(requestBuilder)
                .setUpdateParser(new UpdateResponseParser())
                .setCheckNotifier(new UpdateDialogProvider())
                .setCheckCallback(new ApiErrorHandler());

        UpdateBuilder.create().check();
    }

    /**
     * 请求初始化配置接口
     */
    private void initAppConfig() {
        // With both token and sk already present, init is skipped and the version check runs at
        // once. Otherwise the version check waits for init to succeed, and a failed init means no
        // version check.
        if (!TextUtils.isEmpty(MegouApplication.getToken()) &&
                !TextUtils.isEmpty(MegouApplication.getSk())) {
            // 如果token和sk不为空, 那么可以调用接口了, 不然没有参数啊
            // 检查更新
            checkVersion();
            return;
        }

        ApiService2.getInstance().getInit().subscribe(new ApiObserver<ApiInitBean>() {
            @Override
            public void onSuccess(ApiInitBean data) {
                // 初始化应用
                MegouApplication.setInitBean(data);
                // 检查更新
                checkVersion();
            }
        });
    }

    /**
     * 请求当前登录人的用户信息
     */
    private void loadUserInfo() {

        ApiService2.getInstance().getUserInfo(1)
                .subscribe(new ApiObserver<ApiUserInfoBean>() {
                    @Override
                    public void onSuccess(ApiUserInfoBean bean) {
                        // Loading is dismissed on both success and error.
                        dismissLoading();
                        if (bean != null) {
                            // 成功情况下, 覆盖之前的用户对象
                            LoggedInUser.logIn_setUserInfo(bean);
                        }

                        // A null username keeps the previously stored one.
                        if (bean != null && bean.getData() != null) {
                            if (bean.getData().getUsername() != null) {
                                MegouApplication.setUsername(bean.getData().getUsername());
                            }
                        }
                    }

                    @Override
                    public void handleApiError(ApiException apiException) {
                        super.handleApiError(apiException);
                        dismissLoading();
                    }
                });
    }


    /**
     * 根据防止fragment错乱，直接show，hide，而不用replace，同时'add'底部导航栏对应的fragment
     */
    private void switchFragment(int flag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Looked up fresh each time so every non-null field names a fragment the FragmentManager
        // actually holds.
        homeFragment = manager.findFragmentByTag(fragmentTagHome);
        cateFragment = manager.findFragmentByTag(fragmentTagCate);
        albumFragment = manager.findFragmentByTag(fragmentTagAlbum);
        cartFragment = manager.findFragmentByTag(fragmentTagCart);
        mineFragment = manager.findFragmentByTag(fragmentTagMine);

        Fragment fragment = null;
        // Flags map as 0 home, 1 category, 2 album, 3 cart, 4 mine, which differs from flagType.
        // Any other flag falls back to home.
        switch (flag) {
            case 0:
            default:
                fragment = homeFragment;
                if (fragment == null) fragment = new MHomeFragment();
                currentTag = fragmentTagHome;
                break;
            case 1:
                fragment = cateFragment;
                if (fragment == null) fragment = new CategoryNaviFragment();
                currentTag = fragmentTagCate;
                break;
            case 2:
                fragment = albumFragment;
                if (fragment == null) fragment = new AlbumFragment();
                currentTag = fragmentTagAlbum;
                break;
            case 3:
                fragment = cartFragment;
                if (fragment == null) fragment = new MShopCartFragment();
                currentTag = fragmentTagCart;
                break;
            case 4:
                fragment = mineFragment;
                if (fragment == null) fragment = new MineFragment();
                currentTag = fragmentTagMine;
                break;
        }
        // Every held fragment except the target is hidden, so at most one tab fragment is visible
        // after the commit.
        if (fragment != homeFragment && homeFragment != null) {
            transaction.hide(homeFragment);
        }

        if (fragment != cateFragment && cateFragment != null) {
            transaction.hide(cateFragment);
        }

        if (fragment != albumFragment && albumFragment != null) {
            transaction.hide(albumFragment);
        }

        if (fragment != cartFragment && cartFragment != null) {
            transaction.hide(cartFragment);
        }
        if (fragment != mineFragment && mineFragment != null) {
            transaction.hide(mineFragment);
        }

        // Detached fragments are re-attached, new ones are added under currentTag, hidden ones are
        // shown, and an already visible target is left alone.
        if (fragment.isDetached()) {
            transaction.attach(fragment);
        } else if (!fragment.isAdded()) {
            transaction.add(R.id.fl_content, fragment, currentTag);
        } else if (fragment.isHidden()) {
            transaction.show(fragment);
        }

        // Without addToBackStack, commit returns a negative id, so pending transactions always run
        // here. A newly added fragment can then be found by tag straight away.
        if (transaction.commitAllowingStateLoss() < 0) {
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    @Override
    public void initData() {
        mHomeBtmNavView.setHomeBtmCallback(this);
        // Posted so it runs after the nav view's attach, which selects home.
        mHomeBtmNavView.post(this::selectFlagTab);
        loadSplashAdv();

        // 首次打开应用, 不需要获取app配置
        if (SpHelper.getInstance().isFirstLaunch()) {
            SpHelper.getInstance().markFirstLaunchDone();
        } else {
            //请求初始化配置接口
            initAppConfig();
            loadAreaList();
        }

        // 消息推送权限, 仅提示一次
        showNotifyDialog();

        // 刷新用户信息
        loadUserInfo();
    }

    public void loadAreaList() {
        // Only a non-empty list replaces the stored area list. Errors are ignored, so the stored
        // list stays as it was.
        ApiRequestManager.getInstance().loadAreaList()
                .subscribe(new BaseObserver<ApiAreaListDataBean>() {
                    @Override
                    public void onSuccess(ApiAreaListDataBean data) {
                        if (data == null) {
                            return;
                        }
                        List<ApiAreaListDataBean.ListItem> list = data.list;
                        if (list == null || list.size() <= 0) {
                            return;
                        }
                        SpHelper.getInstance().setAreaList(data);
                    }

                    @Override
                    public void onApiError(com.jalrero.mg.network.api.ApiException e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });

    }

    @Override
    public void onTabSelected(HomeBtmNavView.Tab flag, View view) {
        // Tab order maps to switchFragment flags 0 to 4.
        if (flag == HomeBtmNavView.Tab.TAB_HOMEM) {
            switchFragment(0);
        } else if (flag == HomeBtmNavView.Tab.TAB_CATEGORY) {
            switchFragment(1);
        } else if (flag == HomeBtmNavView.Tab.TAB_ALBUM) {
            switchFragment(2);
        } else if (flag == HomeBtmNavView.Tab.TAB_CART) {
            switchFragment(3);
        } else if (flag == HomeBtmNavView.Tab.TAB_MINE) {
            switchFragment(4);
        }
    }


    public void refreshBottomNav() {
        mHomeBtmNavView.hideAlbumTab();
    }

    public void resetBottomNav() {
        mHomeBtmNavView.showAlbumTab();
    }

    @Override
    public void onTabReselected(HomeBtmNavView.Tab flag, View view) {
        // Reselecting the cart tab reloads the carts in the existing cart fragment, found by tag,
        // instead of switching.
        if (flag == HomeBtmNavView.Tab.TAB_CART) {
            MShopCartFragment normalCartFragment
                    = (MShopCartFragment) getSupportFragmentManager().findFragmentByTag(fragmentTagCart);
            normalCartFragment.refreshNormalCarts();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = new WeakReference<>(this);
        // 入场动画
        overridePendingTransition(R.anim.alpha_in, R.anim.scale_alpha_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // If the first press comes at time t, a press at t+1500 ms exits, while a press at
            // t+2500 ms shows the toast again and starts a new window.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                showToast("再按一次退出应用");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                onBackPressed();
                AppUtils.exitApp();
            }
            // Returning true consumes every back key event, so the default handling never runs for
            // it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    /**
     * 接收跳转分类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenCateEvent(EventHolders.IndexHolder event) {
        // A null cateFragment means switchFragment has not yet found a category fragment. In that
        // case the position can only be given after selection adds one.
        boolean firstOpening = cateFragment == null;
        if (cateFragment != null) {
            ((CategoryNaviFragment) cateFragment).setPendingPosition(event.getIndex());
        }
        // Selecting the tab goes through the nav view's callbacks, which may add the category
        // fragment.
        mHomeBtmNavView.setSelectedItem(HomeBtmNavView.Tab.TAB_CATEGORY);
        // Opened just now by switchFragment: it selects the index once its categories arrive.
        Fragment opened = getSupportFragmentManager().findFragmentByTag(fragmentTagCate);
        if (firstOpening && opened != null) {
            ((CategoryNaviFragment) opened).setPendingPosition(event.getIndex());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A missing extra reads as 0, so a new intent without it selects home.
            flagType = intent.getIntExtra(RouteNavigator.KEY_FLAG_INTEGER_TYPE, 0);
            selectFlagTab();
        }
    }

    private void selectFlagTab() {
        // Values other than 0 to 3 leave the current selection unchanged; no value selects the
        // album tab.
        switch (flagType) {
            case 0://首页
                mHomeBtmNavView.setSelectedItem(HomeBtmNavView.Tab.TAB_HOMEM);
                break;
            case 1://分类
                mHomeBtmNavView.setSelectedItem(HomeBtmNavView.Tab.TAB_CATEGORY);
                break;
            case 2://购物车
                mHomeBtmNavView.setSelectedItem(HomeBtmNavView.Tab.TAB_CART);
                break;
            case 3://我的
                mHomeBtmNavView.setSelectedItem(HomeBtmNavView.Tab.TAB_MINE);
                break;
        }
    }

    @Override
    public boolean shouldInterceptTab(HomeBtmNavView.Tab flag, View view) {
        // 如果用户未登录, 并且要访问以下几个页面, 那么需要拦截并跳转到登录页面
        // 拦截处理
        if (flag == HomeBtmNavView.Tab.TAB_CART || flag == HomeBtmNavView.Tab.TAB_ALBUM) {
            if (!MegouApplication.isLoggedIn()) {
                showToast("请先登录");
                RouteNavigator.getInstance().openLogin();
                return true;
            }
        }
        return false;
    }
}
