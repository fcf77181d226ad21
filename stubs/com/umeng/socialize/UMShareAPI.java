// Stand-in for the Umeng share SDK (not served by the registry): third-party sign-in. It makes no accounts: getPlatformInfo/doOauthVerify report onStart then onError; deleteOauth completes (there is never a stored authorisation to remove). Callbacks run on the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

import java.util.Collections;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        ContextUtil.setContext(context);
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        fail(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        fail(platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Log.i(ShareAction.TAG, "deleteOauth " + platform);
        main.post(() -> {
            if (listener == null) return;
            listener.onStart(platform);
            listener.onComplete(platform, UMAuthListener.ACTION_DELETE, Collections.<String, String>emptyMap());
        });
    }

    private void fail(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        Log.i(ShareAction.TAG, "auth " + platform + " action " + action + ": not available");
        main.post(() -> {
            if (listener == null) return;
            listener.onStart(platform);
            listener.onError(platform, action, new Throwable("sign-in with " + platform + " is not available in this build"));
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
