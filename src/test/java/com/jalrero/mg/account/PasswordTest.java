/*
 * Resets a forgotten password from the login page and changes the password from the profile, each
 * through an SMS code the server sends under a purpose key: forget for a reset, edit for a change.
 * Success is judged on the server: the user's stored password must equal the lower-case MD5 hex of
 * the new one, and the screen must finish. assertRowsTopToBottom also checks the form's layout,
 * with each row's two views level and the rows in top-to-bottom order. setUp leaves the login
 * state to each test: openResetFor logs out, and the change test logs in.
 */
package com.jalrero.mg.account;

import static com.jalrero.mg.account.AccountUi.click;
import static com.jalrero.mg.account.AccountUi.pickArea;
import static com.jalrero.mg.account.AccountUi.text;
import static com.jalrero.mg.account.AccountUi.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalrero.mg.AppHost;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.account.EditPwdActivity;
import com.jalrero.mg.model.account.LoginActivity;
import com.jalrero.mg.model.account.ResetPwdActivity;
import com.jalrero.mg.model.shop.user.UserInfoActivity;
import com.jalrero.mg.util.SpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import shopapi.Store;

/** Reset a forgotten password (ResetPwdActivity), change the password (EditPwdActivity). */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Before
    public void setUp() {
        AppHost.pointAppAtServer();
        AccountUi.freshProcess();
        SpHelper.getInstance().markFirstLaunchDone();
    }

    /**
     * Reads the stored password straight from the server's users table, so no login is needed to
     * check it.
     */
    private static String password(String userId) {
        return Store.str(AppHost.server().store().find("users", userId), "password");
    }

    /** The app sends passwords as lower-case MD5 hex. */
    private static String md5(String s) {
        try {
            byte[] h = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the number positive, and %032x pads it with leading zeros, so a
            // digest starting with a zero byte still gives 32 hex digits.
            return String.format("%032x", new BigInteger(1, h));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int middleOnScreen(android.view.View v) {
        int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        // Vertical middle of the view in screen coordinates; comparing middles puts two views of
        // different heights on one row.
        return xy[1] + v.getHeight() / 2;
    }

    /** The given first row, then the code with 获取验证码, the new password with 显示密码, then the submit button. */
    private static void assertRowsTopToBottom(android.app.Activity screen, int firstLeft, int firstRight) {
        // The last row pairs submit with itself, so for that row only its place below the others
        // is checked.
        int[][] rows = {{firstLeft, firstRight}, {R.id.et_code_input, R.id.btn_get_code},
                {R.id.et_pwd_input, R.id.cb_pwd_status_switch}, {R.id.btn_submit, R.id.btn_submit}};
        // Starting at -1 lets the first row pass the order check at any position.
        int above = -1;
        for (int[] row : rows) {
            int middle = middleOnScreen(screen.findViewById(row[0]));
            // The two views of a row may differ by up to 2 px.
            assertEquals(middle, middleOnScreen(screen.findViewById(row[1])), 2);
            assertTrue(middle > above);
            above = middle;
        }
    }

    private ResetPwdActivity openResetFor(String phone) throws Exception {
        // Logged out, so the login page opens and offers the reset link.
        AccountUi.loggedOut();
        RouteNavigator.getInstance().openLogin();
        LoginActivity login = AccountUi.started(LoginActivity.class);
        click(login, R.id.tv_reset_pwd);
        ResetPwdActivity reset = AccountUi.started(ResetPwdActivity.class);
        pickArea(reset, "86");
        type(reset, R.id.et_phone_input, phone);
        click(reset, R.id.btn_get_code);
        // Waits until the server has recorded a code for this phone under forget, which the tests
        // then type in.
        assertTrue(AppHost.waitUntil(() -> AppHost.server().smsCode("forget", phone) != null, 10000));
        return reset;
    }

    @Test
    public void resetWithTheSmsCodeSetsTheNewPasswordAndOpensLogin() throws Exception {
        ResetPwdActivity reset = openResetFor("13900139000");
        assertTrue(AppHost.waitUntil(() -> "已发送验证码至对应手机号，请查收".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Top to bottom: 区号 with the phone, the code with 获取验证码, the new password, then 重置密码.
        assertRowsTopToBottom(reset, R.id.tv_area_number, R.id.et_phone_input);
        // Get-code is off after a successful send.
        assertFalse(reset.findViewById(R.id.btn_get_code).isEnabled());

        type(reset, R.id.et_code_input, AppHost.server().smsCode("forget", "13900139000"));
        type(reset, R.id.et_pwd_input, "newpass88");
        click(reset, R.id.btn_submit);
        // User 2 is the account of this phone; the wait ends only when the new password's MD5 is
        // stored.
        assertTrue(AppHost.waitUntil(() -> password("2").equals(md5("newpass88")), 10000));
        // After the reset the app opens the login page and closes the reset screen.
        AccountUi.started(LoginActivity.class);
        assertTrue(reset.isFinishing());
    }

    @Test
    public void resetWithAWrongCodeShowsTheServersMessageAndKeepsThePassword() throws Exception {
        String before = password("1");
        ResetPwdActivity reset = openResetFor("13800138000");
        String code = AppHost.server().smsCode("forget", "13800138000");
        // Picks a code sure to differ from the one sent: 111111 if the server sent 000000,
        // otherwise 000000.
        type(reset, R.id.et_code_input, "000000".equals(code) ? "111111" : "000000");
        type(reset, R.id.et_pwd_input, "other123");
        click(reset, R.id.btn_submit);
        assertTrue(AppHost.waitUntil(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A rejected code must leave the stored password as it was before the reset.
        assertEquals(before, password("1"));
        assertFalse(reset.isFinishing());
    }

    @Test
    public void changePasswordFromTheProfileWithTheSmsCode() throws Exception {
        AppHost.loginAs("13800138000");
        RouteNavigator.getInstance().openUserInfo();
        UserInfoActivity info = AccountUi.started(UserInfoActivity.class);
        // The profile fills the bound phone from a server reply, so the test waits for it before
        // going on.
        assertTrue(AppHost.waitUntil(() -> "13800138000".equals(text(info, R.id.tv_bind_phone)), 10000));
        click(info, R.id.ll_edit_pwd);
        EditPwdActivity edit = AccountUi.started(EditPwdActivity.class);
        assertEquals("当前手机：13800138000", text(edit, R.id.tv_current_phone));
        // The current-phone line is a single view, so it is passed as both halves of the first
        // row.
        assertRowsTopToBottom(edit, R.id.tv_current_phone, R.id.tv_current_phone);

        click(edit, R.id.btn_get_code);
        assertTrue(AppHost.waitUntil(() -> AppHost.server().smsCode("edit", "13800138000") != null, 10000));
        type(edit, R.id.et_code_input, AppHost.server().smsCode("edit", "13800138000"));
        type(edit, R.id.et_pwd_input, "changed77");
        click(edit, R.id.btn_submit);
        assertTrue(AppHost.waitUntil(() -> password("1").equals(md5("changed77")), 10000));
        assertTrue(AppHost.waitUntil(edit::isFinishing, 5000));
    }
}
