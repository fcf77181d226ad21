/*
 * Drives the debug environment page in Robolectric. setUp stores a fixed localhost base URL in
 * SpHelper and then starts the page. Each test picks a radio option, taps apply, and checks both
 * what SpHelper.getBaseUrl returns and what the page shows. The custom-address test points the app
 * at AppHost's local server. It then uses that server's auth sessions to prove the init data shown
 * really came from it. The setting is written before the page starts, because the first test
 * expects the page to show it right away.
 */
package com.jalrero.mg.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.jalrero.mg.debug.DebugSwitchEnvironmentActivity;
import com.jalrero.mg.util.SpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The debug page switches the API environment (SpHelper's setting) and shows that server's init data. */
@RunWith(RobolectricTestRunner.class)
public class DebugSwitchEnvironmentTest {

    /**
     * setUp writes this value before the page opens. Tests compare against it to show the page
     * displayed it and that a refused input left it unchanged.
     */
    private static final String OLD = "http://127.0.0.1:9/";
    private DebugSwitchEnvironmentActivity page;

    @Before
    public void setUp() throws Exception {
        // Called for its effect of getting the local server running before the page needs it; the
        // returned object is not used here.
        AppHost.server();
        SpHelper.getInstance().setDebugEnvironment(OLD);
        // As MineFragment's "切换环境" opens it.
        page = (DebugSwitchEnvironmentActivity) AppHost.start(
                new Intent(AppHost.context(), DebugSwitchEnvironmentActivity.class));
    }

    /**
     * Reads the view afresh on every call, so the waitUntil lambda below sees text that arrives
     * after the apply tap.
     */
    private String initText() {
        return ((TextView) page.findViewById(R.id.tv_init_data)).getText().toString();
    }

    @Test
    public void customAddressIsStoredAndTheNewServersInitDataShown() {
        // Before any choice is applied, the page shows the address setUp stored.
        assertEquals(OLD, ((TextView) page.findViewById(R.id.tv_current_environment)).getText().toString());
        String url = "http://127.0.0.1:" + AppHost.server().port();
        ((RadioButton) page.findViewById(R.id.rb_environment_custom)).setChecked(true);
        ((EditText) page.findViewById(R.id.et_custom_environment)).setText(url);
        AppHost.tap(page.findViewById(R.id.btn_apply_environment));

        // Applying stores the typed url plus "/", and the page's current-environment text follows
        // the same value.
        assertEquals(url + "/", SpHelper.getInstance().getBaseUrl());
        assertEquals(url + "/", ((TextView) page.findViewById(R.id.tv_current_environment)).getText().toString());
        // The token shown is one the stand-in server handed out.
        assertTrue(AppHost.waitUntil(() -> initText().startsWith("sk: "), 10000));
        // \S+ takes the token up to the next whitespace, so any text after it on the same line is
        // ignored.
        Matcher token = Pattern.compile("token: (\\S+)").matcher(initText());
        assertTrue(initText(), token.find());
        // A non-null session means this server issued the token, so the request went to the newly
        // stored address and not to OLD.
        assertNotNull(AppHost.server().auth().session(token.group(1)));
    }

    @Test
    public void releaseChoiceClearsTheSettingSoTheReleaseHostIsUsed() {
        ((RadioButton) page.findViewById(R.id.rb_environment_release)).setChecked(true);
        AppHost.tap(page.findViewById(R.id.btn_apply_environment));

        // The release choice yields the release host from getBaseUrl.
        assertEquals("https://api.shop.example/", SpHelper.getInstance().getBaseUrl());

        // The test choice still gives the test server, though release left an empty setting.
        ((RadioButton) page.findViewById(R.id.rb_environment_test)).setChecked(true);
        AppHost.tap(page.findViewById(R.id.btn_apply_environment));
        // Applying the test choice straight after release checks that it does not depend on what
        // release left stored.
        assertEquals("http://api.test.shop.example/", SpHelper.getInstance().getBaseUrl());
    }

    @Test
    public void customAddressWithoutHttpIsRefused() {
        ((RadioButton) page.findViewById(R.id.rb_environment_custom)).setChecked(true);
        ((EditText) page.findViewById(R.id.et_custom_environment)).setText("127.0.0.1:8080");
        AppHost.tap(page.findViewById(R.id.btn_apply_environment));

        // The refusal shows up only as a toast, so the test waits for that exact text.
        assertTrue(AppHost.waitUntil(() -> "请输入 http:// 或 https:// 开头的地址".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The stored address is still OLD, so the refused input wrote nothing.
        assertEquals(OLD, SpHelper.getInstance().getBaseUrl());
    }
}
