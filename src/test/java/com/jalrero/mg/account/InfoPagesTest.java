/*
 * Opens the agreement and information pages through RouteNavigator and checks what their WebViews
 * were given: the bundled registration page loaded by URL, or HTML from the server's reply or from
 * a nav item passed with the route. Each test starts with ARouter and EventBus reset for this
 * Application and a logged-out server session. webView finds the page's WebView by walking the
 * decor view, and shownHtml pumps the main looper until the page has called loadDataWithBaseURL.
 */
package com.jalrero.mg.account;

import static com.jalrero.mg.account.AccountUi.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jalrero.mg.AppHost;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.account.LoginActivity;
import com.jalrero.mg.model.shop.main.ServiceDescriptionActivity;
import com.jalrero.mg.model.shop.user.AppSettingActivity;
import com.jalrero.mg.model.shop.web.WebActivity;
import com.jalrero.mg.nets.bean.ApiHomeNavBean;
import com.jalrero.mg.util.SpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Agreements and info pages: WebActivity types, ServiceDescriptionActivity. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    @Before
    public void setUp() {
        AppHost.pointAppAtServer();
        // Must come before any routing, so that ARouter starts activities through this test's
        // Application.
        AccountUi.freshProcess();
        SpHelper.getInstance().markFirstLaunchDone();
        AccountUi.loggedOut();
    }

    /**
     * Depth-first search that returns the first WebView in the tree, or null when there is none.
     */
    private static WebView webView(View root) {
        if (root instanceof WebView) return (WebView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) root).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** The HTML the page's WebView was given (loadDataWithBaseURL), waiting for the server's reply. */
    private static String shownHtml(Activity page) {
        ShadowWebView web = Shadows.shadowOf(webView(page.getWindow().getDecorView()));
        // The HTML comes in a network reply, so the looper is pumped for up to 10 s until
        // loadDataWithBaseURL has been called.
        assertTrue(AppHost.waitUntil(() -> web.getLastLoadDataWithBaseURL() != null, 10000));
        return web.getLastLoadDataWithBaseURL().data;
    }

    private static LoginActivity openLogin() throws Exception {
        RouteNavigator.getInstance().openLogin();
        return AccountUi.started(LoginActivity.class);
    }

    @Test
    public void agreementLinkLoadsTheBundledAsset() throws Exception {
        click(openLogin(), R.id.tv_protocol);
        WebActivity page = AccountUi.started(WebActivity.class);
        assertEquals("file:///android_asset/registDoc.html",
                Shadows.shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl());
        // The recorded URL alone does not show the file is there, so the asset is read to prove it
        // exists and is complete.
        try (InputStream in = page.getAssets().open("registDoc.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("</html>"));
        }
    }

    @Test
    public void privacyLinkShowsTheServersPolicy() throws Exception {
        click(openLogin(), R.id.tv_privacy);
        WebActivity page = AccountUi.started(WebActivity.class);
        assertTrue(shownHtml(page).contains("<h3>隐私政策</h3>"));
    }

    @Test
    public void aboutUsFromSettingsShowsTheIntroAndLinksTheAgreements() throws Exception {
        // Opened while logged out, and still expected to start the settings screen rather than the
        // login page.
        RouteNavigator.getInstance().openAppSetting();
        click(AccountUi.started(AppSettingActivity.class), R.id.ll_about_me);
        WebActivity page = AccountUi.started(WebActivity.class);
        assertTrue(shownHtml(page).contains("<h3>关于我们</h3>"));
        assertTrue(AppHost.visibleTexts(page.getWindow().getDecorView()).contains("《隐私政策》"));
    }

    @Test
    public void serviceDescriptionShowsTheNavItemsTitleAndContent() throws Exception {
        // The item is built here rather than fetched, so the page's title and HTML can only come
        // from the item passed with the route; the content must come through unchanged.
        ApiHomeNavBean.ApiHomeNavDetailItem item = new ApiHomeNavBean.ApiHomeNavDetailItem();
        item.title = "服务说明";
        item.content = "<p>正品保障，七天无理由退换</p>";
        item.skip_type = "0";
        RouteNavigator.getInstance().openServiceDescription(item);
        ServiceDescriptionActivity page = AccountUi.started(ServiceDescriptionActivity.class);
        assertTrue(AppHost.visibleTexts(page.getWindow().getDecorView()).contains("服务说明"));
        assertEquals("<p>正品保障，七天无理由退换</p>", shownHtml(page));
    }
}
