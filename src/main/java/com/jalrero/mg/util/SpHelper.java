/*
 * Single point of access to the app's settings and cached server data, stored through SPUtils in
 * the preferences file named by SP_NAME. Getters return a fixed default when a key is missing.
 * Object values are saved as Gson JSON and parsed again on each read. The private constructor
 * opens the store into the static sp field, so all access goes through getInstance.
 */
package com.jalrero.mg.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrero.mg.mvp.network.bean.withdraw.ApiAreaListDataBean;
import com.jalrero.mg.nets.bean.ApiInitBean;
import com.jalrero.mg.nets.bean.ApiSplashAdvBean;

import java.util.ArrayList;
import java.util.List;

public class SpHelper {
    private static String tag;
    private static SPUtils sp;
    private static final String SP_NAME = "sp_megou";
    private static SpHelper instance;

    private SpHelper() {
        tag = SpHelper.class.getSimpleName();
        sp = SPUtils.getInstance(SP_NAME);
    }

    public static SpHelper getInstance() {
        if (instance == null) {
            synchronized (SpHelper.class) {
                if (instance == null) {
                    instance = new SpHelper();
                }
            }
        }
        return instance;
    }

    /**
     * These strings are the keys in the stored file. Changing any of them, even to correct a
     * spelling, leaves values saved under the old key unread.
     */
    private interface SpKeys {
        String SK_TOKEN = "key_sk_token";
        String LOGIN_STATUS = "key_login_status";
        String SEARCH_HISTORY = "key_search_history";
        String SPLASH_CACHE = "key_splash_cache";
        String FIRST_LAUNCH = "key_first_lauch";

        String DEBUG_ENVIRONMENT = "debug_environment";
        String JPUSH_ALIAS_PREFIX = "key_jpush_alias_prefix";

        String SHOW_ONLY_REQUEST_NOTIFY = "key_show_only_request_notify";
        String IS_AREA_ADMIN = "key_is_area_admin";
        String AREA_LIST = "key_area_list";
    }

    /**
     * 获取缓存的区域列表
     */
    public ApiAreaListDataBean getAreaList() {
        String json = sp.getString(SpKeys.AREA_LIST);
        // Returns null when nothing is cached. Unlike getSearchHistory, malformed JSON is not
        // caught here, so the Gson exception reaches the caller.
        return !TextUtils.isEmpty(json) ? new Gson().fromJson(json, ApiAreaListDataBean.class) : null;
    }

    /**
     * 是否区域管理员
     */
    public boolean isAreaAdmin() {
        return sp.getBoolean(SpKeys.IS_AREA_ADMIN, false);
    }

    /**
     * 是否只显示请求通知
     */
    public boolean isShowOnlyRequestNotify() {
        return sp.getBoolean(SpKeys.SHOW_ONLY_REQUEST_NOTIFY, false);
    }

    /**
     * 自定义推送Alias前缀
     */
    public String getJpushAliasPrefix() {
        // Until a prefix is set, "t_" is returned.
        return sp.getString(SpKeys.JPUSH_ALIAS_PREFIX, "t_");
    }

    /**
     * 获取登录状态
     */
    public boolean isLoggedIn() {
        return sp.getBoolean(SpKeys.LOGIN_STATUS, false);
    }

    /**
     * 获取搜索历史数据
     */
    public List<String> getSearchHistory() {
        List<String> list;
        String json = sp.getString(SpKeys.SEARCH_HISTORY, "");
        // A missing key and unparsable JSON both give a new empty list.
        if (json.length() == 0) {
            return new ArrayList<>();
        }
        try {
            list = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 测试环境地址，也是未设置调试环境时读到的值
     */
    public static final String TEST_ENVIRONMENT = "http://api.test.shop.example/";

    /**
     * 获取调试环境信息
     */
    public String getDebugEnvironment() {
        // With nothing set, this reports TEST_ENVIRONMENT. getBaseUrl reads the same key without
        // that default and picks the production root instead.
        return sp.getString(SpKeys.DEBUG_ENVIRONMENT, TEST_ENVIRONMENT);
    }

    /**
     * 接口根地址：设置了调试环境（如 http://127.0.0.1:8080/）时用它，否则用正式地址
     */
    public String getBaseUrl() {
        String url = sp.getString(SpKeys.DEBUG_ENVIRONMENT);
        if (TextUtils.isEmpty(url)) return "https://api.shop.example/";
        // A stored root that lacks a trailing slash gets one appended, so relative request paths
        // join onto it. An empty stored value counts as unset.
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * 获取缓存的 token 数据
     */
    public ApiInitBean getSkToken() {
        String json = sp.getString(SpKeys.SK_TOKEN);
        // Never returns null. A missing or empty entry gives an empty ApiInitBean. Unparsable JSON
        // is replaced in storage by an empty bean's JSON, so later reads succeed.
        if (!StringUtils.isEmpty(json)) {
            ApiInitBean skBean;
            try {
                skBean = new Gson().fromJson(json, ApiInitBean.class);
            } catch (Exception e) {
                skBean = new ApiInitBean();
                setSkToken(new ApiInitBean());
            }
            return skBean;
        }
        return new ApiInitBean();
    }

    /**
     * 获取缓存的 splash 数据
     */
    public ApiSplashAdvBean.Data getSplashCache() {
        String json = sp.getString(SpKeys.SPLASH_CACHE, "");
        if (json.length() == 0) {
            return new ApiSplashAdvBean.Data();
        }
        // Parse errors are not caught here.
        return new Gson().fromJson(json, ApiSplashAdvBean.Data.class);
    }

    /**
     * 是否第一次启动
     */
    public boolean isFirstLaunch() {
        // Reads true until markFirstLaunchDone writes false.
        return sp.getBoolean(SpKeys.FIRST_LAUNCH, true);
    }


    /**
     * 缓存区域列表
     */
    public void setAreaList(ApiAreaListDataBean areaList) {
        // A null list is ignored, so the previous cache stays; this setter cannot clear it.
        if(areaList != null) {
            sp.put(SpKeys.AREA_LIST, new Gson().toJson(areaList));
        }
    }

    /**
     * 首次启动完成
     */
    public void markFirstLaunchDone() {
        sp.put(SpKeys.FIRST_LAUNCH, false);
    }

    /**
     * 设置是否区域管理员
     */
    public void setAreaAdmin(boolean is_area_admin) {
        sp.put(SpKeys.IS_AREA_ADMIN, is_area_admin);
    }

    /**
     * 设置是否只显示请求通知
     */
    public void setShowOnlyRequestNotify(boolean isRefuse) {
        sp.put(SpKeys.SHOW_ONLY_REQUEST_NOTIFY, isRefuse);
    }

    /**
     * 自定义推送Alias前缀
     */
    public void setJpushAliasPrefix(String jpushAliasPrefix) {
        sp.put(SpKeys.JPUSH_ALIAS_PREFIX, jpushAliasPrefix);
    }

    /**
     * 更新登录状态
     */
    public void setLoggedIn(boolean isLogin) {
        sp.put(SpKeys.LOGIN_STATUS, isLogin);
    }

    /**
     * 保存搜索历史数据
     */
    public void setSearchHistory(List<String> list) {
        // Gson writes a null list as "null", which getSearchHistory parses back to null rather
        // than to an empty list.
        sp.put(SpKeys.SEARCH_HISTORY, new Gson().toJson(list));
    }


    /**
     * 设置调试环境地址
     */
    public void setDebugEnvironment(String debugEnvironment) {
        sp.put(SpKeys.DEBUG_ENVIRONMENT, debugEnvironment);
    }

    /**
     * 缓存 sk token 值
     */
    public void setSkToken(ApiInitBean skToken) {
        if (skToken == null) {
            // Storing an empty string makes getSkToken return a fresh empty ApiInitBean.
            sp.put(SpKeys.SK_TOKEN, "");
            return;
        }
        sp.put(SpKeys.SK_TOKEN, new Gson().toJson(skToken));
    }

    /**
     * 缓存 splash 值
     */
    public void setSplashCache(ApiSplashAdvBean.Data splash) {
        // A null value leaves any earlier splash cache in place.
        if (splash != null) {
            String json = new Gson().toJson(splash);
            sp.put(SpKeys.SPLASH_CACHE, json);
        }
    }

}
