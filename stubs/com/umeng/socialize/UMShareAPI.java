// Stand-in for the Umeng share SDK (not served by the registry): third-party sign-in. It makes no accounts: getPlatformInfo/doOauthVerify report onStart then onComplete with the identity the platform gives the asking app (uid/openid made from the platform and the app's package, as a platform's openid is per app; a name and icon of that platform; a new access token per request); deleteOauth completes (there is never a stored authorisation to remove). Callbacks run on the main looper.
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
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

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
        signIn(activity, platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        signIn(activity, platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Log.i(ShareAction.TAG, "deleteOauth " + platform);
        main.post(() -> {
            if (listener == null) return;
            listener.onStart(platform);
            listener.onComplete(platform, UMAuthListener.ACTION_DELETE, Collections.<String, String>emptyMap());
        });
    }

    private void signIn(Activity activity, SHARE_MEDIA platform, int action, UMAuthListener listener) {
        String kind = platform.name().toLowerCase(Locale.ROOT);
        String uid = kind + "-" + Integer.toHexString(activity.getPackageName().hashCode());
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("openid", uid);
        data.put("name", kind + "用户" + uid.substring(uid.length() - 4));
        data.put("iconurl", "android.resource://" + activity.getPackageName() + "/" + activity.getApplicationInfo().icon);
        data.put("access_token", UUID.randomUUID().toString());
        Log.i(ShareAction.TAG, "auth " + platform + " action " + action + ": " + uid);
        main.post(() -> {
            if (listener == null) return;
            listener.onStart(platform);
            listener.onComplete(platform, action, data);
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
