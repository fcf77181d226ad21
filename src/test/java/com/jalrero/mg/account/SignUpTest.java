/*
 * Covers sign-up from the login screen: registering a phone, turning a known phone into a login,
 * binding a WeChat sign-in to a phone account, and the partner application form. setUp leaves each
 * test on a freshly started LoginActivity in the logged-out state. sendCode does the shared area,
 * phone and code step and returns the code the server recorded. Results are checked in the
 * server's store and through sessionUser and MegouApplication.isLoggedIn.
 */
package com.jalrero.mg.account;

import static com.jalrero.mg.account.AccountUi.click;
import static com.jalrero.mg.account.AccountUi.pickArea;
import static com.jalrero.mg.account.AccountUi.sessionUser;
import static com.jalrero.mg.account.AccountUi.text;
import static com.jalrero.mg.account.AccountUi.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.jalrero.mg.AppHost;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.account.ApplyForAccountActivity;
import com.jalrero.mg.model.account.LoginActivity;
import com.jalrero.mg.model.account.RegisterActivity;
import com.jalrero.mg.util.SpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shopapi.Store;

/** Register / bind a WeChat sign-in to a phone (RegisterActivity), apply as partner. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * The login screen each test starts from; it is set in setUp.
     */
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        AppHost.pointAppAtServer();
        AccountUi.freshProcess();
        SpHelper.getInstance().markFirstLaunchDone();
        // The logged-out step comes before opening login so that the login screen is what gets
        // started and captured.
        AccountUi.loggedOut();
        RouteNavigator.getInstance().openLogin();
        login = AccountUi.started(LoginActivity.class);
    }

    /**
     * Picks area 86, types the phone and asks for a code. It waits for the server to record a
     * "register" code and then for the get-code button to become disabled, and returns that code
     * for typing in.
     */
    private static String sendCode(RegisterActivity reg, String phone) {
        pickArea(reg, "86");
        type(reg, R.id.et_phone_input, phone);
        click(reg, R.id.btn_get_code);
        assertTrue(AppHost.waitUntil(() -> AppHost.server().smsCode("register", phone) != null, 10000));
        assertTrue(AppHost.waitUntil(() -> !reg.findViewById(R.id.btn_get_code).isEnabled(), 5000));
        return AppHost.server().smsCode("register", phone);
    }

    /**
     * A phone with no account is registered with a password after the protocol switch is ticked.
     * The screen must finish, exactly one user row must exist for the phone and the session must
     * be that new user's id.
     */
    @Test
    public void registeringANewPhoneCreatesTheAccountWithItsPassword() throws Exception {
        click(login, R.id.tv_go_register);
        RegisterActivity reg = AccountUi.started(RegisterActivity.class);
        String code = sendCode(reg, "13600136000");
        assertEquals("注册", text(reg, R.id.btn_submit));
        type(reg, R.id.et_code_input, code);
        type(reg, R.id.et_pwd_input, "abc12345");
        click(reg, R.id.tv_protocol_switch);
        click(reg, R.id.btn_submit);

        assertTrue(AppHost.waitUntil(reg::isFinishing, 10000));
        List<JsonObject> users = AppHost.server().store().where("users", "phone", "13600136000");
        assertEquals(1, users.size());
        assertEquals(Store.str(users.get(0), "id"), sessionUser());
        assertTrue(MegouApplication.isLoggedIn());
    }

    /**
     * 13900139000 already belongs to user 2. After the code is sent, the submit button reads login
     * and the go-login link is gone, and submitting logs in as user 2 without adding a second user
     * row.
     */
    @Test
    public void registeringAKnownPhoneTurnsIntoLogin() throws Exception {
        click(login, R.id.tv_go_register);
        RegisterActivity reg = AccountUi.started(RegisterActivity.class);
        String code = sendCode(reg, "13900139000");
        assertEquals("登录", text(reg, R.id.btn_submit));
        assertEquals(View.GONE, reg.findViewById(R.id.tv_go_login).getVisibility());
        type(reg, R.id.et_code_input, code);
        click(reg, R.id.tv_protocol_switch);
        click(reg, R.id.btn_submit);
        assertTrue(AppHost.waitUntil(() -> MegouApplication.isLoggedIn() && "2".equals(sessionUser()), 10000));
        assertEquals(1, AppHost.server().store().where("users", "phone", "13900139000").size());
    }

    @Test
    public void wechatSignInWithoutAccountOpensBindModeAndJoinsThePhonesAccount() throws Exception {
        // The oauth_states count before the click marks the index of the row this sign-in creates;
        // its state is echoed back with code "code-b2".
        int states = AppHost.server().store().table("oauth_states").size();
        click(login, R.id.ll_wechat_container);
        assertTrue(AppHost.waitUntil(() -> AppHost.server().store().table("oauth_states").size() > states, 10000));
        String state = Store.str(AppHost.server().store().table("oauth_states").get(states), "state");
        AccountUi.wechatReplies(state, "code-b2");

        // With no account bound to the WeChat identity, the register screen opens in bind mode:
        // the password row is hidden and the WeChat nickname is shown.
        RegisterActivity reg = AccountUi.started(RegisterActivity.class);
        assertEquals(View.GONE, reg.findViewById(R.id.ll_pwd_input).getVisibility());
        assertTrue(AppHost.waitUntil(() -> "昵称：微信用户".equals(text(reg, R.id.tv_td_nick)), 10000));
        String code = sendCode(reg, "13800138000");
        type(reg, R.id.et_code_input, code);
        click(reg, R.id.tv_protocol_switch);
        click(reg, R.id.btn_submit);

        // 13800138000 belongs to user 1, so the sign-in joins that account: the session becomes
        // "1" and the "wx-code-b2" identity is bound to user 1.
        assertTrue(AppHost.waitUntil(() -> MegouApplication.isLoggedIn() && "1".equals(sessionUser()), 10000));
        assertEquals("1", Store.str(AppHost.server().store().where("oauths", "uid", "wx-code-b2").get(0), "user_id"));
        assertTrue(AppHost.waitUntil(reg::isFinishing, 5000));
    }

    /**
     * Three submits check the password rules in order. "abc123" against "abc124" fails the match,
     * and "123456" fails because it has no letter. "abc123" (six characters with letters and
     * digits) passes, after which one row is stored with the typed name and WeChat id.
     */
    @Test
    public void partnerApplicationIsStoredAfterTheFormRulesPass() throws Exception {
        click(login, R.id.tv_apply_for_account);
        ApplyForAccountActivity apply = AccountUi.started(ApplyForAccountActivity.class);
        pickArea(apply, "86");
        type(apply, R.id.et_name, "王小明");
        type(apply, R.id.et_phone_input, "13500135001");
        click(apply, R.id.btn_get_code);
        assertTrue(AppHost.waitUntil(() -> !apply.findViewById(R.id.btn_get_code).isEnabled(), 10000));
        // The code is read from the server's record for the "apply" purpose once the get-code
        // button has turned disabled.
        type(apply, R.id.et_code_input, AppHost.server().smsCode("apply", "13500135001"));
        type(apply, R.id.et_wx_code, "wx_wang");

        type(apply, R.id.et_password, "abc123");
        type(apply, R.id.et_password_comfirm, "abc124");
        click(apply, R.id.btn_submit);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.et_password, "123456");
        type(apply, R.id.et_password_comfirm, "123456");
        click(apply, R.id.btn_submit);
        assertEquals("请输入6-16位包含字母和数字的密码", ShadowToast.getTextOfLatestToast());

        type(apply, R.id.et_password, "abc123");
        type(apply, R.id.et_password_comfirm, "abc123");
        click(apply, R.id.btn_submit);
        assertTrue(AppHost.waitUntil(() -> apply.findViewById(R.id.ll_add_finish).getVisibility() == View.VISIBLE, 10000));
        assertFalse(apply.findViewById(R.id.btn_submit).isShown());
        List<JsonObject> rows = AppHost.server().store().where("agency_applys", "phone", "13500135001");
        assertEquals(1, rows.size());
        assertEquals("王小明", Store.str(rows.get(0), "name"));
        assertEquals("wx_wang", Store.str(rows.get(0), "wxno"));
    }
}
