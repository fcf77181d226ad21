/*
 * Settings screen that shows the image and video cache size, a fixed version label, and rows for
 * user info, update check, about page and cache clearing. initData sets up the top bar and calls
 * refreshCacheSize, which adds Glide's disk cache to the video cache directory. The update row
 * goes through onVersionUpdateClick. That method first fetches init data when the token or sk is
 * missing, because checkVersionUpdate signs its request with the sk and sends the token. Clearing
 * empties both caches and resets the label without measuring again.
 */
package com.jalrero.mg.model.shop.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.nets.constant.ApiConstants;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.nets.bean.ApiInitBean;
import com.jalrero.mg.nets.bean.ApiVersionUpdateBean;
import com.jalrero.mg.update.ApiErrorHandler;
import com.jalrero.mg.update.UpdateDialogProvider;
import com.jalrero.mg.util.SignHelper;
import com.jalrero.mg.util.SpHelper;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import okhttp3.Request;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Description: 系统设置页
 */
@Route(path = RouteNavigator.USER_APP_SETTING)
public class AppSettingActivity extends VBaseA {

    //自定义顶部栏
    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.tv_glide_cache)
    TextView mGlideCacheSizeTv;
    @BindView(R.id.tv_version_update)
    TextView mVersionUpdateTv;

    //获取文件夹下文件所占用的空间大小
    private long getDirSize(File file) {
        //判断文件是否存在
        if (!file.exists()) {
            return 0;
        }
        long size = 0;
        File[] fileList = file.listFiles();
        if (fileList == null) {
            return 0;
        }
        //文件直接累加其大小，目录则递归计算
        for (File f : fileList) {
            size = size + (f.isFile() ? f.length() : getDirSize(f));
        }
        return size;
    }

    /**
     * 返回点击
     */
    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * 检查安装包的版本
     */
    private void checkVersionUpdate() {
        CheckEntity request = new CheckEntity();
        // TreeMap keeps the keys sorted, "type" before "version", for signParams; the same pairs
        // must appear in the query string set further down.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("type", "2");
        params.put("version", String.valueOf(87));
        // One timestamp feeds both the signature and the x-hztimestmps header, so the two always
        // agree.
        String currentTimestamp = String.valueOf(System.currentTimeMillis());

        Map<String, String> headersMap = new HashMap<>();
        // The OkHttp Request is built only to parse the URL; the signed string is the host plus
        // the path, without scheme or query.
        Request reques = new Request.Builder()
                .url(SpHelper.getInstance().getBaseUrl() + "api/versions")
                .build();
        String url = reques.url().uri().getHost() + reques.url().uri().getPath();
        String signingKey = SignHelper.getInstance().signParams("GET", MegouApplication.getSk(), currentTimestamp, url, params);

        headersMap.put("authorization", MegouApplication.getToken());
        headersMap.put("x-hztimestmps", currentTimestamp);
        headersMap.put("x-isapi", "1");
        headersMap.put("x-isapp", "1");
        headersMap.put("x-signingkey", signingKey);
        headersMap.put("x-platform", "1");
        headersMap.put("appversion", ApiConstants.USER_AGENT);

        // The query repeats the signed params type=2 and version=87, so a change on either side
        // needs the other too.
        request.setUrl(SpHelper.getInstance().getBaseUrl() + "api/versions?type=2&version=" + String.valueOf(87));
        request.setHeaders(headersMap);


        UpdateBuilder.create(UpdateConfig.createConfig().setCheckEntity(request)
                .setUpdateParser(new UpdateParser() {
                    @Override
                    public Update parse(String s) throws Exception {
                        ApiVersionUpdateBean apiBean = new Gson()
                                .fromJson(s, ApiVersionUpdateBean.class);

                        if (apiBean != null && apiBean.getData() != null) {
                            if (apiBean.getData().isIs_update()) {
                                Update updateBean = new Update();

                                ApiVersionUpdateBean.UpdateInfo updateInfo = apiBean.getData().getUpdate_info();
                                if (updateInfo == null) {
                                    return null;
                                }

                                updateBean.setVersionName(updateInfo.getVersion());
                                updateBean.setVersionCode(updateInfo.getVersion_num());
                                updateBean.setUpdateContent(updateInfo.getContent());
                                updateBean.setUpdateUrl(updateInfo.getDownload_url());
                                updateBean.setForced(updateInfo.getIs_coerce() == 1);
                                return updateBean;
                            } else {
                                showToast("当前已是最新版本");
                            }
                        }

                        return null;
                    }
                })
                .setCheckNotifier(new UpdateDialogProvider())
                .setCheckCallback(new ApiErrorHandler()))
                .check();

    }

    /**
     * 刷新缓存展示文本的大小
     */
    private void refreshCacheSize() {
        // Example: 5,500,000 bytes shifted right by 20 gives 5, so the label reads "5 M"; any
        // total under 1 MiB reads "0 M".
        long size = ImageLoader.create(this)
                .getDiskCacheSize() + getDirSize(new File(getCacheDir(), "video"));
        size = size >> 20;
        mGlideCacheSizeTv.setText(size + " M");
    }

    /**
     * 检查更新或者初始化更新
     */
    private void onVersionUpdateClick() {
        if (TextUtils.isEmpty(MegouApplication.getToken()) || TextUtils.isEmpty(MegouApplication.getSk())) {
            // The update check runs only in onSuccess, so if the init request fails no check
            // follows.
            ApiService2.getInstance().getInit().subscribe(new ApiObserver<ApiInitBean>() {

                @Override
                public void onSuccess(ApiInitBean bean) {
                    MegouApplication.setInitBean(bean);
                    checkVersionUpdate();
                }
            });
        } else {
            checkVersionUpdate();
        }
    }

    @OnClick({R.id.ll_user_info, R.id.ll_version_update, R.id.ll_about_me, R.id.ll_clear_cache})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_user_info:
                RouteNavigator.getInstance().openUserInfo();
                break;
            case R.id.ll_version_update:
                onVersionUpdateClick();
                break;
            case R.id.ll_about_me:
                RouteNavigator.getInstance().openWebviewType4();
                break;
            case R.id.ll_clear_cache:
                // Glide's disk cache is cleared asynchronously. Only the top-level entries of the
                // video directory are deleted, since File.delete fails on a non-empty
                // subdirectory. The label is set to "0 M" straight away rather than measured
                // again.
                ImageLoader.create(this).clearDiskCacheAsync();
                File videoCacheDir = new File(getCacheDir(), "video");
                File[] files = videoCacheDir.listFiles();
                if (files != null) {
                    for (File f : files) {
                        f.delete();
                    }
                }
                showToast("清理成功");
                mGlideCacheSizeTv.setText("0 M");
                break;
        }
    }

    @Override
    public void initData() {
        mTopBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        mTopBar.setTitle("系统设置");

        // A fixed label, separate from the version 87 sent in the update check.
        mVersionUpdateTv.setText("v 5.1.0");

        refreshCacheSize();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_setting;
    }
}
