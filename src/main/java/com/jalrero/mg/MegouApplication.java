/*
 * Holds process-wide state: the application instance, a lazily made WeChat API object, and the
 * user info, name and id kept only in memory. The login flag and the init sk/token are read and
 * written through SpHelper rather than kept in fields. setLoggedIn also posts a LoginStateHolder
 * event and, on logout, drops the cached user info. The static block sets the refresh header and
 * footer that SmartRefreshLayout uses by default. onCreate must have run before getAppContext,
 * which reads the instance set there.
 */
package com.jalrero.mg;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrero.mg.nets.bean.ApiInitBean;
import com.jalrero.mg.nets.bean.ApiUserInfoBean;
import com.jalrero.mg.nets.bean.LoggedInUser;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.util.SpHelper;
import com.jalrero.mg.widget.refresh.MGRefreshHeader;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用入口: 登录状态、初始化密钥(sk/token)、用户信息与第三方 SDK 初始化
 */
public class MegouApplication extends Application {

    /**
     * 微信开放平台 AppID
     */
    private static final String WX_APP_ID = "";

    /**
     * Set in onCreate; until then it is null and getAppContext would throw a NullPointerException.
     */
    private static MegouApplication instance;
    private static IWXAPI wxApi;

    static {
        // 全局下拉刷新头
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new MGRefreshHeader(context));
        // 全局上拉加载尾
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    /**
     * Kept only in memory; setLoggedIn(false) resets it to null.
     */
    private static ApiUserInfoBean.ApiUserInfoItem userInfo;
    private static String userName;
    private static String userId;

    public static MegouApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // ARouter is set up on every launch, unlike the third-party SDKs below, which wait for the
        // first-launch check.
        ARouter.init(this);
        // 隐私协议同意之后才初始化第三方 SDK
        if (!SpHelper.getInstance().isFirstLaunch()) {
            initThirdPartySdks();
        }
    }

    /**
     * 初始化第三方 SDK (微信)
     */
    public void initThirdPartySdks() {
        getWxApi(this);
    }

    public static IWXAPI getWxApi(Context context) {
        // Created once and then reused; the passed context is turned into the application context,
        // so no activity is held by the static field.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), WX_APP_ID, true);
            wxApi.registerApp(WX_APP_ID);
        }
        return wxApi;
    }

    /**
     * ----------------------------------------------------------------------------
     * 登录状态
     * ----------------------------------------------------------------------------
     */
    public static boolean isLoggedIn() {
        return SpHelper.getInstance().isLoggedIn();
    }

    public static void setLoggedIn(boolean isLogin) {
        SpHelper.getInstance().setLoggedIn(isLogin);
        // Screens that follow the login state (LoginActivity closes on it) subscribe to this event.
        EventBus.getDefault().post(new EventHolders.LoginStateHolder(isLogin));
        // Only logout clears the cached user info; logging in leaves it for setUserInfo to fill.
        if (!isLogin) {
            userInfo = null;
            LoggedInUser.logOut_clearUserInfo();
        }
    }

    /**
     * ----------------------------------------------------------------------------
     * 初始化接口返回的 sk(签名密钥)与 token(授权)
     * ----------------------------------------------------------------------------
     */
    public static void setInitBean(ApiInitBean initBean) {
        // DebugSwitchEnvironmentActivity passes null here when it switches servers.
        SpHelper.getInstance().setSkToken(initBean);
    }

    /**
     * 未初始化时为空串 (请求头与签名不接受 null)
     */
    public static String getSk() {
        String sk = SpHelper.getInstance().getSkToken().getSk();
        return sk == null ? "" : sk;
    }

    /**
     * Same null-to-empty rule as getSk.
     */
    public static String getToken() {
        String token = SpHelper.getInstance().getSkToken().getToken();
        return token == null ? "" : token;
    }

    /**
     * ----------------------------------------------------------------------------
     * 用户信息
     * ----------------------------------------------------------------------------
     */
    public static ApiUserInfoBean.ApiUserInfoItem getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(ApiUserInfoBean.ApiUserInfoItem info) {
        userInfo = info;
    }

    /**
     * 是否为子账号. 用户信息里没有子账号标记, 应用也没有别处设置它, 所以每个账号都按主账号处理.
     */
    public static boolean isSubAccount() {
        return false;
    }

    public static String getUserName() {
        return userName;
    }

    /**
     * setUsername and setUserId only change memory; setLoggedIn(false) leaves both untouched.
     */
    public static void setUsername(String name) {
        userName = name;
    }

    public static void setUserId(String id) {
        userId = id;
    }
}
