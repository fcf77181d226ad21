/*
 * Shows a routed screen with a top bar that has a back button and is titled from the launching
 * intent, plus a WebView that renders the intent's "content" extra as HTML. initView pulls the
 * extras through initData before it touches any view, so title and content are already filled when
 * the top bar and WebView are set up. Extras that are missing fall back to empty strings.
 */
package com.jalrero.mg.model.shop.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.topbar.MUITopBar;

@Route(path = RouteNavigator.SERVICE_DESCRIPTION)
public class ServiceDescriptionActivity extends VBaseA {
    //top bar
    private MUITopBar topBar;
    private TextView tvTitle;

    //页面数据
    private String title = "";
    private String content = "";
    private String skipType;
    private String linkShopPageId;
    private String linkShopPageName;
    private WebView webView;

    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void initView() {
        // VBaseA runs initData (which reads the extras) after initView, so they are read here first.
        initData();
        topBar = findViewById(R.id.topbar);
        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        switch (skipType) {
            case "0":

                break;
        }
        webView = findViewById(R.id.wbv_content);
        // With a null base URL the HTML resolves relative references against about:blank. The
        // content string is treated as UTF-8 text/html.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra becomes "" rather than null, so every field is non-null once an intent
        // is present.
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title") != null ? getIntent().getStringExtra("title") : "";
            content = getIntent().getStringExtra("content") != null ? getIntent().getStringExtra("content") : "";
            skipType = getIntent().getStringExtra("skip_type") != null ? getIntent().getStringExtra("skip_type") : "";
            linkShopPageId = getIntent().getStringExtra("link_shop_page_id") != null ? getIntent().getStringExtra("link_shop_page_id") : "";
            linkShopPageName = getIntent().getStringExtra("link_shop_page_name") != null ? getIntent().getStringExtra("link_shop_page_name") : "";
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_service_description;
    }
}
