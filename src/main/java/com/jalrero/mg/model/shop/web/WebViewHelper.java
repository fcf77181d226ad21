/*
 * Wraps one WebView to apply a settings profile and then load URLs, raw HTML and clients through
 * it. Callers create it, call applyDefaultSettings or applySettings before loadUrl, which
 * otherwise does nothing, and call release when done. The setters return the helper so calls can
 * be chained.
 */
package com.jalrero.mg.model.shop.web;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * desc  : 展示 webView 的 帮助类， 避免重复设置 settings
 */

public class WebViewHelper {

    private WebView webView;
    private final Context context;
    private WebSettings settings;
    /**
     * Set only by applySettings; loadUrl checks it, while loadData and goBack do not.
     */
    private boolean initialized = false;

    private WebViewHelper(WebView webView) {
        this.webView = webView;
        this.context = webView.getContext();
    }

    public static WebViewHelper create(WebView webView) {
        return new WebViewHelper(webView);
    }

    /**
     * 释放资源
     */
    public void release() {
        // Blanks the page, clears history and removes the view from its parent before destroying
        // it, then nulls the reference so a second release does nothing.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }

    //--------------------------------------------------------------------------------

    public void loadUrl(String url) {
        if (! initialized) {
            return;
        }

        if (url.startsWith("file://")) {
            settings.setJavaScriptEnabled(false);
        } else {
            settings.setJavaScriptEnabled(true);
        }

        webView.loadUrl(url);
    }

    /**
     * 后退
     */
    public void goBack() {
        webView.goBack();
    }

    /**
     * 应用默认的配置
     *
     * @return WebViewHelper
     */
    public WebViewHelper applyDefaultSettings() {
        return applySettings(webView);
    }

    /**
     * Stores the passed view's settings in settings, which loadUrl later toggles, so passing
     * another view makes loadUrl change that view's settings.
     */
    public WebViewHelper applySettings(WebView webView) {
        settings = webView.getSettings();

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);

        String cacheDir = context.getCacheDir().getAbsolutePath();

        // File access is off entirely, including file URLs reaching other files or other origins.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            // Third-party cookies are accepted for the helper's own view, on API 21 and up where
            // this call exists.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }

        // Unlike WebViewFragment, which disables caching and zoom, this profile uses the normal
        // cache and allows pinch zoom with no on-screen buttons.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setDefaultTextEncodingName("utf-8");

        initialized = true;

        return this;
    }

    //--------------------------------------------------------------------------------

    public void loadData(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        // No initialized check, so content loads with whatever settings the view currently has.
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    //--------------------------------------------------------------------------------

    public WebViewHelper setChromeClient(WebChromeClient chromeClient) {
        webView.setWebChromeClient(chromeClient);
        return this;
    }

    public WebViewHelper setViewClient(WebViewClient viewClient) {
        webView.setWebViewClient(viewClient);
        return this;
    }

}
