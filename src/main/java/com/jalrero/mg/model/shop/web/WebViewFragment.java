/*
 * Shows a web page under a top bar, choosing its content by a type code passed in the fragment
 * arguments. onCreateView builds the layout in code, initViews reads the type and its URL, user id
 * or notice id, and initData configures the WebView and dispatches on the type. Content comes from
 * a URL, a bundled asset, or an API call whose result becomes either a token chat URL or an HTML
 * fragment wrapped in a page shell. onDetach destroys the WebView and nulls it, which the load
 * helpers check before use.
 */
package com.jalrero.mg.model.shop.web;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.nets.bean.ApiAboutMeBean;
import com.jalrero.mg.nets.bean.ApiServiceTokenBean;
import com.jalrero.mg.nets.bean.ApiShopNoticsBean;
import com.gallavo.arch.base.ui.VBaseF;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class WebViewFragment extends VBaseF {
    //加载的网页的类型, key_flag_integer_type
    public static final int TYPE_URL = 1;
    public static final int TYPE_ONLINE_SERVICE = 2;
    public static final int TYPE_CUSTOMER_MESSAGE = 3;
    public static final int TYPE_ABOUT_US = 4;
    public static final int TYPE_SHOP_NOTICE = 5;
    public static final int TYPE_USER_AGREEMENT = 6;
    /**
     * TYPE_PRIVACY_POLICY and TYPE_FREIGHT_DESC have no case in initData's switch, so with either
     * type nothing is loaded and the top bar keeps no title.
     */
    public static final int TYPE_PRIVACY_POLICY = 7;

    public static final int TYPE_FREIGHT_DESC = 11;

    @BindView(R.id.webview_id)
    WebView mWebView;
    @BindView(R.id.topbar)
    MUITopBar mTopBar;

    /**
     * Filled by initViews from the arguments; only the field matching fragmentType is set, the
     * others stay null.
     */
    private int fragmentType;
    private String url;
    private String userId;
    private String noticeId;

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Each page load shows the loading dialog when it starts and dismisses it when it finishes, on
     * top of the dialog the API loaders manage themselves.
     */
    private WebViewClient createWebViewClient() {
        return new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoadingDialog();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoadingDialog();
            }

            // Returning true tells the WebView the host handled the request, and nothing is loaded
            // here, so links tapped in the page are not followed.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                //block navigation away from the loaded page
                return true;
            }

        };
    }

    /**
     * Fetches the about-us text and renders it through loadHtml; on an API error the dialog closes
     * and the WebView stays blank.
     */
    private void loadIntro() {
        showLoadingDialog();
        ApiService2.getInstance()
                .getAboutMe()
                .subscribe(new ApiObserver<ApiAboutMeBean>() {
                    @Override
                    public void handleApiError(ApiException exception) {
                        super.handleApiError(exception);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(ApiAboutMeBean bean) {
                        dismissLoadingDialog();
                        String intro = bean.getData().getIntro();
                        loadHtml(intro);
                    }
                });
    }

    /**
     * Requests a chat token for the user; a null userId is sent as an empty string. On failure it
     * shows a toast and leaves the screen through the activity's back handling.
     */
    private void loadCustomerChat(){
        if (userId == null){
            userId = "";
        }
        ApiService2.getInstance()
                .getServiceTokenByUser(userId)
                .subscribe(new ApiObserver<ApiServiceTokenBean>() {
                    @Override
                    public void handleApiError(ApiException exception) {
                        super.handleApiError(exception);
                        showToast("token 获取失败");
                        getActivity().onBackPressed();
                    }

                    @Override
                    public void onSuccess(ApiServiceTokenBean bean) {
                        dismissLoadingDialog();
                        String url = "https://service.shop.example/chat";
                        String chatUrl = url + "?token=" + bean.getData().getToken() + "&is_app=1";
                        if (userId != null){
                            chatUrl = chatUrl + "&user_id=" + userId;
                        }
                        loadUrl(chatUrl);
                    }
                });

    }
    /**
     * The shell sets the viewport to the device width with user scaling off, caps images at the
     * container width keeping their proportions, and gives paragraphs no vertical margin.
     */
    private String wrapHtml(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}p{ margin:0 auto} </style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    /**
     * Same token flow as loadCustomerChat, but the token is not tied to a user and the URL carries
     * only token and is_app=1.
     */
    private void loadOnlineService() {
        //请求服务器accessToken,成功后组装url加载页面
        showLoadingDialog();
        ApiService2.getInstance()
                .getServiceToken()
                .subscribe(new ApiObserver<ApiServiceTokenBean>() {
                    @Override
                    public void handleApiError(ApiException exception) {
                        super.handleApiError(exception);
                        showToast("token 获取失败");
                        getActivity().onBackPressed();
                    }

                    @Override
                    public void onSuccess(ApiServiceTokenBean bean) {
                        dismissLoadingDialog();
                        String host = "https://wap.shop.example";
                        String url = host + "/chat";
                        String chatUrl = url + "?token=" + bean.getData().getToken();
                        chatUrl = chatUrl + "&is_app=1";
                        loadUrl(chatUrl);
                    }
                });
    }

    /**
     * The mWebView check covers a response that arrives after onDetach has destroyed and nulled
     * the view.
     */
    private void loadShopNotice(String noticId) {
        showLoadingDialog();
        ApiService2.getInstance()
                .getShopNotice(noticId)
                .subscribe(new ApiObserver<ApiShopNoticsBean>() {
                    @Override
                    public void handleApiError(ApiException exception) {
                        super.handleApiError(exception);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(ApiShopNoticsBean bean) {
                        dismissLoadingDialog();
                        if (mWebView == null) {
                            return;
                        }
                        String title = "";
                        // Only a non-empty title replaces the heading set in initData; otherwise
                        // that heading stays and the page's title line is empty.
                        if (bean.getData().getTitle() != null && bean.getData().getTitle().length() > 0) {
                            mTopBar.setTitle(bean.getData().getTitle());
                            title = bean.getData().getTitle();
                        }
                        String created_at = FormatUtils.formatDateTime(bean.getData().getCreated_at());
                        String content = bean.getData().getContent();
                        String html = buildNoticeHtml(title, created_at, content);
                        loadHtml(html);
                    }
                });
    }
    /**
     * JavaScript and DOM storage are on, caching is off so each load goes to the network, wide
     * viewport with overview mode fits pages to the screen, and all zoom is disabled.
     */
    private void applyWebSettings(WebView webView) {
        WebSettings webSettings = webView.getSettings();

        // MIXED_CONTENT_COMPATIBILITY_MODE exists from API 21; it lets an https page load some
        // http content that would otherwise be blocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //hack https page load http error
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //no cache
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //set zoom off
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        //zoom off button
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");


    }

    /**
     * A null base URL means relative links in the content do not resolve against any site.
     */
    private void loadHtml(String data) {
        if (mWebView == null) {
            return;
        }
        mWebView.loadDataWithBaseURL(null, wrapHtml(data), "text/html", "utf-8", null);
    }

    private void loadUrl(String url) {
        Log.d(tag, "loadDataWithBaseURL: " + url);
        if (mWebView == null) {
            return;
        }
        mWebView.loadUrl(url);
    }

    private void loadRegisterDoc() {
        mWebView.loadUrl("file:///android_asset/registDoc.html");
    }

    /**
     * The client and settings are applied before the switch so the first load already uses them.
     */
    @Override
    public void initData() {
        //加载的类型

        mWebView.setWebViewClient(createWebViewClient());
        //application webSettings
        applyWebSettings(mWebView);

        //点击返回 按钮
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        switch (fragmentType) {
            case TYPE_SHOP_NOTICE:
                mTopBar.setTitle("商城公告");
                loadShopNotice(noticeId);
                break;
            case TYPE_ONLINE_SERVICE:
                mTopBar.setTitle("在线客服");
                loadOnlineService();
                break;
            case TYPE_ABOUT_US:
                mTopBar.setTitle("关于我们");
                loadIntro();
                break;
            case TYPE_URL:
                loadUrl(url);
                break;
            case TYPE_CUSTOMER_MESSAGE:
                mTopBar.setTitle("客户消息");
                loadCustomerChat();
                break;
            case TYPE_USER_AGREEMENT:
                mTopBar.setTitle("美购用户协议");
                loadRegisterDoc();
                break;
        }

    }

    /**
     * Title and date are HTML-escaped with null treated as empty, while the content is appended as
     * markup so it renders; for example the title A&B becomes A&amp;B.
     */
    private String buildNoticeHtml(String title, String created_at, String body) {
        //define html page
        StringBuilder html = new StringBuilder();
        html.append("<br /><p><strong>").append(TextUtils.htmlEncode(title == null ? "" : title)).append("</strong></p>");
        html.append("<p><br />").append(TextUtils.htmlEncode(created_at == null ? "" : created_at)).append("</p>");
        html.append("<br /><br />").append(body);
        return html.toString();
    }

    @Override
    public void initViews() {
        super.initViews();

        // Without arguments fragmentType stays 0, which matches no case in initData, so nothing is
        // loaded.
        if (getArguments() != null) {
            fragmentType = getArguments().getInt(RouteNavigator.KEY_FLAG_INTEGER_TYPE);
            if (fragmentType == TYPE_URL) {
                //url
                url = getArguments().getString(RouteNavigator.KEY_FLAG_DATA);
            } else if (fragmentType == TYPE_CUSTOMER_MESSAGE) {
                userId = getArguments().getString(RouteNavigator.KEY_FLAG_DATA);
            } else if (fragmentType == TYPE_SHOP_NOTICE) {
                //商城公告id
                noticeId = getArguments().getString(RouteNavigator.KEY_FLAG_ID, noticeId);
            }
        }
    }

    /**
     * Builds the tree in code: a vertical LinearLayout filling its parent, the shared top bar at
     * its natural height, then the WebView with weight 1 taking the remaining height.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Built on the application context and given webview_id, the id the generated binding
        // looks up for mWebView.
        mWebView = new WebView(MegouApplication.getAppContext());
        mWebView.setId(R.id.webview_id);


        rootView = new LinearLayout(getContext());
        ((LinearLayout) rootView).setOrientation(LinearLayout.VERTICAL);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View topbar = inflater.inflate(R.layout.include_comm_topbar_layout, null);
        rootView.addView(topbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        rootView.addView(mWebView, webViewParams);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The WebView is removed from its parent before destroy, as WebView requires, and nulling the
     * field lets late API callbacks skip loading.
     */
    @Override
    public void onDetach() {
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            if (mWebView.getParent() != null) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
        super.onDetach();
    }
}
