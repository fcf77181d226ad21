/*
 * Shows one of several kinds of web content in a WebView, chosen by an integer type read from the
 * launching Intent. initView copies the type and the extras it needs into fields, and initData
 * then builds a top bar and a WebView inside the bound container and dispatches on the type. Some
 * types load a URL directly, while others first fetch a chat token or an HTML fragment through
 * ApiService2 and pass it to loadPageUrl or loadHtml, which wraps fragments in a mobile page
 * template. The WebViewClient shows the loading dialog when a page starts and hides it when it
 * finishes. Back navigation can also open MainActivity, and onDestroy releases the WebView.
 */
package com.jalrero.mg.model.shop.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.R;
import com.jalrero.mg.nets.constant.ApiConstants;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.shop.main.MainActivity;
import com.jalrero.mg.nets.bean.ApiAboutMeBean;
import com.jalrero.mg.nets.bean.ApiExpressDescBean;
import com.jalrero.mg.nets.bean.ApiLogoutProtocolBean;
import com.jalrero.mg.nets.bean.ApiPrivacyPolicyDataBean;
import com.jalrero.mg.nets.bean.ApiRegisterProtocolDataBean;
import com.jalrero.mg.nets.bean.ApiSeniorAgencyIntroductionBean;
import com.jalrero.mg.nets.bean.ApiServiceTokenBean;
import com.jalrero.mg.nets.bean.ApiShopNoticsBean;
import com.jalrero.mg.share.ShareUtils;
import com.jalrero.mg.util.FormatUtils;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.topbar.MUITopBar;

/**
 * 网页视图
 */
@Route(path = RouteNavigator.MEGOU_WEBVIEW)
public class WebActivity extends VBaseA {
    /**
     * 链接网址
     */
    public static final int TYPE_URL = 1;
    /**
     * 在线客服
     */
    public static final int TYPE_ONLINE_SERVICE = 2;
    /**
     * 客户消息
     */
    public static final int TYPE_CUSTOMER_MESSAGE = 3;
    /**
     * 关于我们
     */
    public static final int TYPE_ABOUT_US = 4;
    /**
     * 商家公告
     */
    public static final int TYPE_SHOP_NOTICE = 5;
    /**
     * 注册文档
     */
    public static final int TYPE_USER_AGREEMENT = 6;
    /**
     * 隐私协议
     */
    public static final int TYPE_PRIVACY_POLICY = 7;
    /**
     * 等级变动规则
     */
    public static final int TYPE_LEVEL_RULES = 8;
    /**
     * 高级分销商简介
     */
    public static final int TYPE_SENIOR_AGENCY = 9;
    /**
     * 注销须知
     */
    public static final int TYPE_LOGOUT_NOTICE = 10;
    /**
     * 运费税费说明
     */
    public static final int TYPE_FREIGHT_DESC = 11;
    /**
     * Filled by WebActivity_ViewBinding. It must be bound before initData, which adds the top bar,
     * the WebView and, for the about-us type, the link row to it.
     */
    @BindView(R.id.ll_content)
    LinearLayout mContentLl;
    private MUITopBar topBar;
    /**
     * One of the TYPE_ constants. initView falls back to TYPE_URL when the extra is missing.
     */
    private int pageType;
    /**
     * Title for TYPE_URL. The bar keeps its default title when this is null or empty.
     */
    private String linkTitle;
    /**
     * Created in initData, then released and set to null in onDestroy.
     */
    private MWebView webView;
    /**
     * Address loaded for TYPE_URL, taken from the KEY_FLAG_DATA extra.
     */
    private String url;
    /** 是否返回主页 */
    private boolean backToMain = false;
    /** 是否可以分享 */
    private boolean showShare = false;
    /** 分享的标题 */
    private String pageTitle = "";
    /** 学堂ID */
    private String schoolId;
    /** 网页内容 */
    private String bodyData;
    /** 客户消息用户id */
    private String userId;

    /**
     * pageType and its extras are only set in initView, so initView must run before this.
     * Otherwise pageType would still be 0, no case would match, and the WebView would stay empty.
     */
    @Override
    public void initData() {
        topBar = new MUITopBar(this);
        topBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mContentLl.addView(topBar);

        webView = new MWebView(this.getApplicationContext());

        // A weight of 1 lets the WebView take the height left under the top bar, which was added
        // first.
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mContentLl.addView(webView);

        // This client drives the loading dialog for every page load, including the loads the
        // switch below starts.
        webView.setWebViewClient(createWebViewClient());
        webView.setWebChromeClient(createChromeClient());
        webView.requestFocus(View.FOCUS_DOWN);

        // Each case sets the title and starts one load, except TYPE_ABOUT_US and TYPE_SHOP_NOTICE,
        // which set their titles in their helper methods. Types that fetch from the network load
        // asynchronously, so the WebView stays empty until their callback runs.
        switch (pageType) {
            case TYPE_URL: {
                if (!TextUtils.isEmpty(linkTitle))
                    topBar.setTitle(linkTitle);
                loadPageUrl(url);
                break;
            }
            case TYPE_CUSTOMER_MESSAGE: {
                topBar.setTitle("客户消息");
                loadCustomerChat();
                break;
            }
            case TYPE_ONLINE_SERVICE: {
                topBar.setTitle("在线客服");
                loadOnlineService();
                break;
            }
            case TYPE_LEVEL_RULES: {
                topBar.setTitle("等级变动规则");
                // For this type the HTML comes from the Intent rather than from the server.
                loadHtml(bodyData);
                break;
            }
            case TYPE_ABOUT_US: {
                showAboutUsLinks();
                break;
            }
            case TYPE_SHOP_NOTICE: {
                showContentWithShare();
                break;
            }
            case TYPE_USER_AGREEMENT: {
                topBar.setTitle("美购用户协议");
                // This case shows a page bundled in the app, unlike the privacy policy, which is
                // requested from the server.
                loadRegistDoc();
                break;
            }
            case TYPE_PRIVACY_POLICY: {
                topBar.setTitle("隐私政策");
                loadPrivacyPolicy();
                break;
            }
            //高级分销商简介
            case TYPE_SENIOR_AGENCY: {
                topBar.setTitle("高级分销商简介");
                loadSeniorAgencyIntro();
                break;
            }
            //注销须知
            case TYPE_LOGOUT_NOTICE: {
                topBar.setTitle("注销须知");
                loadLogoutNotice();
                break;
            }
            //运费税费说明
            case TYPE_FREIGHT_DESC: {
                topBar.setTitle("运费税费说明");
                loadFreightDesc();
            }
            default:
                break;
        }
        // The back arrow goes through onBackPressed, so it also honours backToMain.
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    /**
     * Each extra key carries a different meaning depending on the type. For example, KEY_FLAG_DATA
     * holds a URL for TYPE_URL, a user id for TYPE_CUSTOMER_MESSAGE, and HTML for the notice and
     * level-rules types. Other types read only the type and backToMain.
     */
    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            pageType = intent.getIntExtra(RouteNavigator.KEY_FLAG_INTEGER_TYPE, TYPE_URL);
            backToMain = intent.getBooleanExtra(RouteNavigator.KEY_FLAG_BOOLEAN, false);
            if (pageType == TYPE_URL) {
                url = intent.getStringExtra(RouteNavigator.KEY_FLAG_DATA);
                linkTitle = intent.getStringExtra(RouteNavigator.KEY_FLAG_NAME);
            } else if (pageType == TYPE_CUSTOMER_MESSAGE) {
                userId = intent.getStringExtra(RouteNavigator.KEY_FLAG_DATA);
            } else if (pageType == TYPE_SHOP_NOTICE) {
                bodyData = intent.getStringExtra(RouteNavigator.KEY_FLAG_DATA);
                pageTitle = intent.getStringExtra(RouteNavigator.KEY_FLAG_NAME);
                showShare = intent.getBooleanExtra(RouteNavigator.KEY_FLAG_STATUS, false);
                schoolId = intent.getStringExtra(RouteNavigator.KEY_FLAG_ID);
                // Titles longer than 12 characters are cut, so a 20-character title becomes its
                // first 12 characters followed by "...".
                if (!TextUtils.isEmpty(pageTitle) && pageTitle.length() > 12)
                    pageTitle = pageTitle.substring(0, 12) + "...";
            } else if (pageType == TYPE_LEVEL_RULES) {
                bodyData = intent.getStringExtra(RouteNavigator.KEY_FLAG_DATA);
            }
        }
    }

    /**
     * Both overrides defer to the default WebChromeClient, so JavaScript alerts and prompts get
     * the standard handling.
     */
    private WebChromeClient createChromeClient() {
        return new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        };
    }

    private WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The isFinishing check keeps the dialog from being touched once the activity is
                // closing.
                if (!isFinishing()) {
                    WebActivity.this.dismissLoading();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (!isFinishing()) {
                    WebActivity.this.showLoadingDialog();
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.e(tag, "onReceivedError: ---------------------------------");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the request instead of proceeding with it.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // http and https links are loaded in this same WebView and reported as handled.
                // Any other scheme returns false and is left to the WebView's default handling.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }

                return false;
            }
        };
    }

    /**
     * 加载关于我们介绍文本
     */
    private void loadIntro() {
        showLoadingDialog();
        // The intro arrives as an HTML fragment and is wrapped into a full page by loadHtml.
        ApiService2.getInstance().getAboutMe().subscribe(new ApiObserver<ApiAboutMeBean>() {
            @Override
            public void handleApiError(ApiException e) {
                dismissLoading();
                super.handleApiError(e);
            }

            @Override
            public void onSuccess(ApiAboutMeBean bean) {
                dismissLoading();
                String htmlContent = bean.getData().getIntro();
                loadHtml(htmlContent);
            }
        });
    }

    /**
     * 加载客户消息
     */
    private void loadCustomerChat() {
        // Replacing null with an empty string gives both the token request and the user_id
        // parameter a string value.
        if (userId == null)
            userId = "";
        // If the token request fails, the user sees a toast and the page closes through
        // onBackPressed, which may also open MainActivity.
        ApiService2.getInstance().getServiceTokenByUser(userId).subscribe(new ApiObserver<ApiServiceTokenBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                showToast("token 获取失败");
                onBackPressed();
            }

            @Override
            public void onSuccess(ApiServiceTokenBean bean) {
                dismissLoading();
                // The URL is the prefix, the token, is_app=1, then user_id. For token t and user
                // 42 it ends in t&is_app=1&user_id=42, and with an empty id it ends in &user_id=.
                String url = ApiConstants.SERVICE_CHAT_URL_PREFIX + bean.getData().getToken() + "&" + "is_app=1";
                if (userId != null)
                    url += "&" + "user_id=" + userId;
                loadPageUrl(url);
            }
        });
    }

    /**
     * 加载运费税费说明
     */
    private void loadFreightDesc() {
        showLoadingDialog();
        ApiService2.getInstance().getExpressDesc().subscribe(new ApiObserver<ApiExpressDescBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiExpressDescBean bean) {
                dismissLoading();
                // When the response or its data is null, nothing is loaded and the WebView stays
                // blank. The other HTML loaders below follow the same pattern.
                if (bean != null && bean.getData() != null) {
                    loadHtml(bean.getData().getExpress_desc());
                }
            }
        });
    }

    /**
     * Wraps a body fragment in a page whose viewport matches the device width with zooming
     * disabled. The style scales images down to the page width and removes top and bottom
     * paragraph margins. The fragment is joined by plain string concatenation, so a null fragment
     * appears as the text "null" in the body.
     */
    private String wrapHtml(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}p{ margin:0 auto} </style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    /**
     * 加载注销声明
     */
    private void loadLogoutNotice() {
        showLoadingDialog();
        ApiService2.getInstance().getLogoutProtocol("megaovip").subscribe(new ApiObserver<ApiLogoutProtocolBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiLogoutProtocolBean bean) {
                dismissLoading();
                if (bean != null && bean.getData() != null) {
                    loadHtml(bean.getData().getMessage());
                }
            }
        });
    }

    /**
     * 加载隐私政策内容
     */
    private void loadPrivacyPolicy() {
        showLoadingDialog();
        ApiService2.getInstance().getPrivacyPolicy().subscribe(new ApiObserver<ApiPrivacyPolicyDataBean>() {
            @Override
            public void handleApiError(ApiException e) {
                dismissLoading();
                super.handleApiError(e);
            }

            @Override
            public void onSuccess(ApiPrivacyPolicyDataBean bean) {
                dismissLoading();
                if (bean != null && bean.getData() != null) {
                    loadHtml(bean.getData().getContent());
                }
            }
        });
    }

    /**
     * 注册协议
     */
    private void loadRegisterProtocol() {
        showLoadingDialog();
        ApiService2.getInstance().getRegisterProtocol().subscribe(new ApiObserver<ApiRegisterProtocolDataBean>() {
            @Override
            public void handleApiError(ApiException e) {
                dismissLoading();
                super.handleApiError(e);
            }

            @Override
            public void onSuccess(ApiRegisterProtocolDataBean bean) {
                dismissLoading();
                if (bean != null && bean.getData() != null) {
                    loadHtml(bean.getData().getContent());
                }
            }
        });
    }

    /**
     * 加载高级分销商简介
     */
    private void loadSeniorAgencyIntro() {
        showLoadingDialog();
        ApiService2.getInstance().getSeniorAgencyIntro().subscribe(new ApiObserver<ApiSeniorAgencyIntroductionBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiSeniorAgencyIntroductionBean bean) {
                dismissLoading();
                if (bean != null && bean.getData() != null) {
                    loadHtml(bean.getData().getDesc());
                }
            }
        });
    }

    /**
     * 加载在线客服
     */
    private void loadOnlineService() {
        showLoadingDialog();
        // Unlike loadCustomerChat, this requests a token without a user id and uses a different
        // URL prefix.
        ApiService2.getInstance().getServiceToken().subscribe(new ApiObserver<ApiServiceTokenBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                showToast("token 获取失败");
                // A failed token request closes the page, as in loadCustomerChat.
                onBackPressed();
            }

            @Override
            public void onSuccess(ApiServiceTokenBean bean) {
                dismissLoading();
                // For token t the URL becomes the WAP chat prefix followed by t&is_app=1.
                String url = ApiConstants.WAP_CHAT_URL_PREFIX + bean.getData().getToken();
                url += "&" + "is_app=1";
                loadPageUrl(url);
            }
        });
    }

    /**
     * 请求商家公告内容
     */
    private void loadShopNotice(String noticId) {
        this.showLoadingDialog();

        ApiService2.getInstance().getShopNotice(noticId).subscribe(new ApiObserver<ApiShopNoticsBean>() {
            @Override
            public void handleApiError(ApiException e) {
                WebActivity.this.dismissLoading();
            }

            @Override
            public void onSuccess(ApiShopNoticsBean bean) {
                WebActivity.this.dismissLoading();
                String title = "";
                // The server's title replaces the top-bar title only when it is non-empty.
                // Otherwise the notice heading is an empty bold paragraph.
                if (bean.getData().getTitle() != null && bean.getData().getTitle().length() > 0) {
                    topBar.setTitle(bean.getData().getTitle());
                    title = bean.getData().getTitle();
                }
                String createTime = FormatUtils.formatDateTime(bean.getData().getCreated_at());

                String content = bean.getData().getContent();
                // The title and formatted creation time go above the content, and loadHtml then
                // wraps the result in the page template.
                String html = buildNoticeHtml(title, createTime, content);
                loadHtml(html);
            }
        });
    }

    /**
     * Appends a centred horizontal row of two blue links to mContentLl after the WebView, then
     * requests the intro text for the WebView.
     */
    private void showAboutUsLinks() {
        topBar.setTitle("关于我们");
        // Padding values are given in dp and converted to pixels, so spacing stays the same across
        // screen densities.
        int textPadding = SmartUtil.dp2px(5);
        int viewPadding = SmartUtil.dp2px(10);

        LinearLayout linkTextWrapper = new LinearLayout(this);
        linkTextWrapper.setLayoutParams(new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linkTextWrapper.setOrientation(LinearLayout.HORIZONTAL);
        linkTextWrapper.setGravity(Gravity.CENTER_HORIZONTAL);
        linkTextWrapper.setPadding(viewPadding, viewPadding, viewPadding, viewPadding);

        TextView userAgreement = new TextView(this);
        userAgreement.setLayoutParams(new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        userAgreement.setText("《美购用户协议》");
        userAgreement.setTextSize(12);
        userAgreement.setTextColor(Color.parseColor("#1E89F6"));
        userAgreement.setPadding(0, textPadding, 0, textPadding);
        linkTextWrapper.addView(userAgreement);

        TextView privacyPolicy = new TextView(this);
        privacyPolicy.setLayoutParams(new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        privacyPolicy.setText("《隐私政策》");
        privacyPolicy.setTextSize(12);
        privacyPolicy.setTextColor(Color.parseColor("#1E89F6"));
        privacyPolicy.setPadding(0, textPadding, 0, textPadding);
        linkTextWrapper.addView(privacyPolicy);
        mContentLl.addView(linkTextWrapper);

        userAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are handed to RouteNavigator, while this WebView keeps showing the intro.
                RouteNavigator.getInstance().openWebviewType6();
            }
        });
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.getInstance().openWebviewType7();
            }
        });
        // The intro is requested last, once the link row is in place. The WebView shows nothing
        // until the response arrives.
        loadIntro();
    }

    /**
     * Builds a body fragment, not a full page, so loadHtml must still wrap it. For title T, time X
     * and content C, it returns <br /><p><strong>T</strong></p><p><br />X</p><br /><br />C.
     */
    private String buildNoticeHtml(String title, String createTime, String content) {
        return
                "<br />" +
                        "<p>" +
                        "<strong>" +
                        title +
                        "</strong>" +
                        "</p>" +
                        "<p><br />" +
                        createTime +
                        "</p>" +
                        "<br /><br />"
                        + content;
    }

    private void showContentWithShare() {
        topBar.setTitle(pageTitle);
        // The share button is added only when the KEY_FLAG_STATUS extra was true.
        if (showShare)
            topBar.addRightImageButton(R.drawable.ic_navigation_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String shareUrl;
                    // The shared route points to a school detail when schoolId is set, and
                    // otherwise to a banner message. For schoolId 7, the route is
                    // message_detail?school_id=7.
                    if (!TextUtils.isEmpty(schoolId))
                        shareUrl = "message_detail?" + "school_id=" + schoolId;
                    else
                        shareUrl = "message_detail?" + "is_banner=1";
                    ShareUtils.shareRouteLink(WebActivity.this, shareUrl, "商家学堂", pageTitle);
                }
            });
        // bodyData is wrapped first and its fixed sizes replaced afterwards. This path skips
        // loadHtml, so the content is not wrapped twice.
        loadResizedHtml(wrapHtml(bodyData));
    }

    private void loadHtml(String data) {
        // Data from the Intent and from the server goes through here, so it always gets the
        // wrapHtml template. It is loaded as UTF-8 HTML with no base URL.
        webView.loadDataWithBaseURL(null, wrapHtml(data), "text/html", "utf-8", null);
    }

    private void loadPageUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * 将内容中固定的宽高替换为自适应后加载
     */
    private void loadResizedHtml(String htmlContent) {
        // Numeric width and height attributes become 100% and auto, so width="640" height="480"
        // turns into width="100%" height="auto". Only double-quoted digit values match, so
        // width='640' and width="50%" stay unchanged. The viewport's width=device-width is
        // unquoted and is not affected.
        String content = htmlContent.replaceAll("width=\"\\d+\"", "width=\"100%\"").replaceAll("height=\"\\d+\"", "height=\"auto\"");
        webView.loadDataWithBaseURL(null,
                content,
                "text/html",
                "UTF-8", null);
    }

    private void loadRegistDoc() {
        // Loads a page bundled in the app's assets instead of requesting it from the server.
        webView.loadUrl("file:///android_asset/registDoc.html");
    }

    @Override
    public void onBackPressed() {
        Log.e(tag, "onBackPressed: ===========================");
        // The default back handling runs first. MainActivity is started afterwards only when the
        // Intent set backToMain. The token loaders' error paths also end up here.
        super.onBackPressed();
        if (backToMain) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an onDestroy that runs before initData created the WebView.
        // Setting the field to null drops the reference once it is released.
        if (webView != null) {
            webView.release();
            webView = null;
        }
    }

}
