/*
 * Reports failures of the update plugin's check and download steps. Each callback logs the
 * throwable under one tag and shows a bottom toast through the application context, so neither
 * callback needs an Activity.
 */
package com.jalrero.mg.update;

import android.util.Log;

import com.gallavo.arch.helper.ToastUtils;
import com.jalrero.mg.MegouApplication;

import org.lzh.framework.updatepluginlib.callback.CheckCallback;

/**
 * 版本更新检查/下载的错误处理：失败时提示用户。
 */
public class ApiErrorHandler implements CheckCallback {

    private static final String TAG = "ApiErrorHandler";

    @Override
    public void onCheckError(Throwable t) {
        Log.e(TAG, "check update failed", t);
        ToastUtils.showBottomToast(MegouApplication.getAppContext(), "检查更新失败，请稍后重试");
    }

    @Override
    public void onDownloadError(Throwable t) {
        Log.e(TAG, "download update failed", t);
        ToastUtils.showBottomToast(MegouApplication.getAppContext(), "下载更新失败，请稍后重试");
    }
}
