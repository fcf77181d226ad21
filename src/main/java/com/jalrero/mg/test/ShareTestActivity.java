/*
 * Test screen whose layout has two buttons, both wired to onViewClick through the generated
 * binding class. The share button sets a title, description and link on a ShareUtils.ShareBuilder,
 * builds it and asks the result to show its share menu. The photo button only fills a local list
 * with two image URLs. A static UMShareListener logs each share callback under TAG.
 */
package com.jalrero.mg.test;

import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.jalrero.mg.R;
import com.jalrero.mg.share.ShareUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.gallavo.arch.base.ui.VBaseA;

import java.util.ArrayList;

/**
 * 分享测试
 */

public class ShareTestActivity extends VBaseA {

    private final static String TAG = "ShareTestActivity";

    /**
     * Declared static, so all instances of the activity share one listener and it holds no
     * reference to any of them. Each of its four callbacks only writes a debug line and ignores
     * the platform argument.
     */
    private static final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.d(TAG, "onStart: ");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.d(TAG, "onResult: ");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.d(TAG, "onError: ");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.d(TAG, "onCancel: ");
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_test;
    }

    @Override
    public void initData() {}

    @OnClick({R.id.btn_share_wx, R.id.bt_photo_check})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.btn_share_wx:
                // The builder takes this activity as its argument and its setters chain. build()
                // must come before showShareMenuThrottled, because that method is called on the
                // built object, not on the builder.
                ShareUtils.ShareBuilder builder = new ShareUtils.ShareBuilder(this);
                builder.setTitle("分享")
                        .setDescription("分享描述")
                        .setShareUrl("http://baidu.com")
                        .build()
                        .showShareMenuThrottled(true);
                break;
            case R.id.bt_photo_check:
                ArrayList<String> testPhotos = new ArrayList<>();
                testPhotos.add("https://img.alicdn.com/tfs/TB12GWuUpzqK1RjSZFoXXbfcXXa-468-644.jpg_320x5000q100.jpg");
                testPhotos.add("https://img.alicdn.com/tfs/TB1ZkoLukCWBuNjy0FaXXXUlXXa-966-644.jpg_490x490q100.jpg");
                break;
        }
    }
}
