/*
 * Drives the login page as a user would: routing to it, picking the +86 area code, typing the
 * phone, switching between SMS code and password, ticking the agreement and submitting. Success is
 * checked on both sides: the app's logged-in flag and the server's session for the app's token,
 * which must belong to the expected user id. SMS codes are read from the server's record of what
 * it sent. The last test checks the guarded user-info route: it leads to login while logged out
 * and to the screen itself after loginAs.
 */
package com.jalrero.mg.account;

import static com.jalrero.mg.account.AccountUi.click;
import static com.jalrero.mg.account.AccountUi.pickArea;
import static com.jalrero.mg.account.AccountUi.sessionUser;
import static com.jalrero.mg.account.AccountUi.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.jalrero.mg.AppHost;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.account.LoginActivity;
import com.jalrero.mg.model.shop.user.UserInfoActivity;
import com.jalrero.mg.util.SpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in with password or SMS code; the LoginInterceptor guard. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Set by openLoginWith; each test works on the page it opened.
     */
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        AppHost.pointAppAtServer();
        AccountUi.freshProcess();
        SpHelper.getInstance().markFirstLaunchDone();
        AccountUi.loggedOut();
    }

    /**
     * The area code is picked before the phone is typed, as a user fills the form.
     */
    private void openLoginWith(String phone) throws Exception {
        RouteNavigator.getInstance().openLogin();
        login = AccountUi.started(LoginActivity.class);
        pickArea(login, "86");
        type(login, R.id.et_phone_input, phone);
    }

    @Test
    public void passwordLoginNeedsTheAgreementThenLogsInAndCloses() throws Exception {
        openLoginWith("13800138000");
        // Switches the form from SMS code to password, so the same input field then takes the
        // password.
        click(login, R.id.tv_switch_way);
        type(login, R.id.et_code_pwd_input, "test1234");
        Button submit = login.findViewById(R.id.btn_submit);
        // Submit stays off until the agreement box is ticked, even with phone and password filled
        // in.
        assertFalse(submit.isEnabled());
        click(login, R.id.tv_protocol_switch);
        assertTrue(submit.isEnabled());

        click(login, R.id.btn_submit);
        // Both the app's flag and the server's session are checked, so a login that only set the
        // flag would fail.
        assertTrue(AppHost.waitUntil(() -> MegouApplication.isLoggedIn() && "1".equals(sessionUser()), 10000));
        assertTrue(AppHost.waitUntil(login::isFinishing, 5000));
    }

    @Test
    public void smsCodeLoginUsesTheCodeTheServerSent() throws Exception {
        openLoginWith("13900139000");
        click(login, R.id.btn_get_code);
        assertTrue(AppHost.waitUntil(() -> AppHost.server().smsCode("login", "13900139000") != null, 10000));
        // Get-code turns off once the request has gone through.
        assertTrue(AppHost.waitUntil(() -> !login.findViewById(R.id.btn_get_code).isEnabled(), 5000));
        assertEquals("已发送验证码至对应手机号，请查收", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_code_pwd_input, AppHost.server().smsCode("login", "13900139000"));
        click(login, R.id.tv_protocol_switch);
        click(login, R.id.btn_submit);
        // A different phone, so the session must belong to user 2 rather than user 1.
        assertTrue(AppHost.waitUntil(() -> MegouApplication.isLoggedIn() && "2".equals(sessionUser()), 10000));
        assertTrue(AppHost.waitUntil(login::isFinishing, 5000));
    }

    @Test
    public void clearingThePhoneTurnsGetCodeOff() throws Exception {
        openLoginWith("13900139000");
        // Emptying the phone after it was filled must turn get-code off again.
        type(login, R.id.et_phone_input, "");
        assertFalse(login.findViewById(R.id.btn_get_code).isEnabled());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysLoggedOut() throws Exception {
        openLoginWith("13800138000");
        click(login, R.id.tv_switch_way);
        type(login, R.id.et_code_pwd_input, "wrong999");
        click(login, R.id.tv_protocol_switch);
        click(login, R.id.btn_submit);
        assertTrue(AppHost.waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Null means the server's session for the app's token is still not logged in.
        assertNull(sessionUser());
        assertFalse(MegouApplication.isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void guardedRouteOpensLoginWhenLoggedOutAndTheScreenWhenLoggedIn() throws Exception {
        // While logged out, the route is expected to end on the login page instead of user info.
        RouteNavigator.getInstance().openUserInfo();
        AccountUi.started(LoginActivity.class);

        // loginAs sets the token and flag without going through the UI, so the same route now
        // reaches the screen.
        AppHost.loginAs("13800138000");
        RouteNavigator.getInstance().openUserInfo();
        AccountUi.started(UserInfoActivity.class);
    }
}
