// Stand-in for the Umeng share SDK (not served by the registry): takes the share request the app builds and logs it as the platform's client would receive it; share() then reports onStart and onResult (shared) to the app's listener, on the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    static final String TAG = "UMShareStandIn";
    private final Activity activity;
    private SHARE_MEDIA platform;
    private Object media;
    private String text;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public SHARE_MEDIA getPlatform() { return platform; }

    public Object getMedia() { return media; }

    public void share() {
        Log.i(TAG, "share to " + platform + ": " + media + (text != null ? " text=" + text : ""));
        final UMShareListener l = callback;
        final SHARE_MEDIA p = platform;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l == null) return;
            l.onStart(p);
            l.onResult(p);
        });
    }
}
