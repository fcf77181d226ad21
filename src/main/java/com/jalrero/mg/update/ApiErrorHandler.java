package com.jalrero.mg.update;

import android.util.Log;

import com.gallavo.arch.helper.ToastUtils;
import com.jalrero.mg.MegouApplication;

import org.lzh.framework.updatepluginlib.callback.CheckCallback;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;

/**
 * function: 更新检查与下载的回调：记录过程，失败时提示用户
 */
public class ApiErrorHandler implements CheckCallback {

    private static final String TAG = ApiErrorHandler.class.getSimpleName();

    @Override
    public void hasUpdate(Update update) {
        Log.d(TAG, "hasUpdate: " + update);
    }

    @Override
    public void noUpdate() {
        Log.d(TAG, "noUpdate");
    }

    @Override
    public void onCheckError(Throwable t) {
        Log.e(TAG, "onCheckError: " + t);
        ToastUtils.showBottomToast(MegouApplication.getAppContext(), "检查更新失败");
    }

    @Override
    public void onUserCancel() {
        Log.d(TAG, "onUserCancel");
    }

    @Override
    public void onDownloadStart() {
        ToastUtils.showBottomToast(MegouApplication.getAppContext(), "正在下载新版本");
    }

    @Override
    public void onDownloadComplete(File file) {
        Log.d(TAG, "onDownloadComplete: " + file);
    }

    @Override
    public void onDownloadError(Throwable t) {
        Log.e(TAG, "onDownloadError: " + t);
        ToastUtils.showBottomToast(MegouApplication.getAppContext(), "下载新版本失败");
    }
}
