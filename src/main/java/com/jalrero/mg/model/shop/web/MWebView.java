/*
 * A WebView that switches on JavaScript, DOM storage, wide viewport with overview zoom-out, UTF-8
 * default text and file access when it is built, and tears itself down in release().
 */
package com.jalrero.mg.model.shop.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebActivity 使用的 WebView：构造时打开页面需要的设置，页面关闭时 release() 释放。
 */
public class MWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public MWebView(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAllowFileAccess(true);
    }

    /**
     * 停止加载，从父布局移除并销毁；之后不可再使用
     */
    public void release() {
        stopLoading();
        setWebViewClient(null);
        setWebChromeClient(null);
        // The view leaves its parent before destroy(), because a WebView should be out of the view
        // tree before it is destroyed.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        clearHistory();
        removeAllViews();
        destroy();
    }
}
