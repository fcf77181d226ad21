/*
 * Drives the profile screen through Robolectric against the in-process test server, then checks
 * both the screen and the server's store tables after each action. Every test logs in by phone
 * through openProfileAs, which also waits for the profile to finish loading. Server-side effects
 * are read back with user and Store.str. Because the screen updates asynchronously, most checks
 * poll with AppHost.waitUntil under a timeout instead of asserting at once. The seeded phone
 * numbers map to user ids: 13800138000 is user "1" and 13900139000 is user "2".
 */
package com.jalrero.mg.account;

import static com.jalrero.mg.account.AccountUi.click;
import static com.jalrero.mg.account.AccountUi.pickArea;
import static com.jalrero.mg.account.AccountUi.sessionUser;
import static com.jalrero.mg.account.AccountUi.text;
import static com.jalrero.mg.account.AccountUi.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.gallavo.vmui.widget.dialog.ConfirmDialog;
import com.google.gson.JsonObject;
import com.jalrero.mg.AppHost;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.account.BindPhoneActivity;
import com.jalrero.mg.model.shop.user.CancelAccountActivity;
import com.jalrero.mg.model.shop.user.UserInfoActivity;
import com.jalrero.mg.util.SpHelper;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.selector.PictureSelector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;

import shopapi.Store;

/** UserInfoActivity: nickname and avatar, bind phone, third-party binding, log out, account deletion. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * The profile screen that openProfileAs started for the current test; it is null until that
     * call.
     */
    private UserInfoActivity info;

    /**
     * Runs before each test in this order: point the app at the test server, then freshProcess,
     * then mark the first launch as done.
     */
    @Before
    public void setUp() {
        AppHost.pointAppAtServer();
        AccountUi.freshProcess();
        SpHelper.getInstance().markFirstLaunchDone();
    }

    /**
     * Logs in as the given phone, opens the profile through the router and keeps the started
     * activity in info. It then waits up to 10 s for the bound-phone row to show that same phone,
     * so later clicks act on loaded data and not on an empty form.
     */
    private void openProfileAs(String phone) throws Exception {
        AppHost.loginAs(phone);
        RouteNavigator.getInstance().openUserInfo();
        info = AccountUi.started(UserInfoActivity.class);
        assertTrue(AppHost.waitUntil(() -> phone.equals(text(info, R.id.tv_bind_phone)), 10000));
    }

    /**
     * Reads the user row with this id from the server's "users" table; each call re-reads it, so
     * the polling lambdas see new writes.
     */
    private static JsonObject user(String id) {
        return AppHost.server().store().find("users", id);
    }

    /**
     * The first input is eleven characters, one over the limit of ten. It must be refused locally
     * with a toast while the dialog stays open. A four-character name is then stored on user 1 and
     * shown in the name row.
     */
    @Test
    public void nicknameIsSavedAndShownButMoreThanTenCharactersAreRefused() throws Exception {
        openProfileAs("13800138000");
        click(info, R.id.ll_nick_container);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog);
        // The dialog's text field is found by walking its view tree, since its id is not used
        // here.
        EditText input = findEdit(dialog.getWindow().getDecorView());
        input.setText("一二三四五六七八九十一");
        AccountUi.clickText(dialog, "确认修改");
        assertEquals("昵称不能超过10个字符", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        input.setText("小雨的店");
        AccountUi.clickText(dialog, "确认修改");
        assertTrue(AppHost.waitUntil(() -> "小雨的店".equals(Store.str(user("1"), "username")), 10000));
        assertTrue(AppHost.waitUntil(() -> "小雨的店".equals(text(info, R.id.tv_user_name)), 5000));
    }

    /**
     * NATIVE graphics mode lets the test bitmap hold and encode real pixels, so the JPEG written
     * below has real image content.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedAvatarIsUploadedAndTheProfileShowsTheServersUrl() throws Exception {
        // Camera and storage permissions are granted up front so that tapping the avatar starts
        // the picker instead of a permission request.
        Shadows.shadowOf((Application) AppHost.context()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openProfileAs("13800138000");
        click(info, R.id.ll_head_img_container);
        // The picker is expected as an activity-for-result with ACTION_GET_CONTENT; its request
        // intent is kept so the result can be delivered to the same request.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        // A 1200×1200 solid-colour image saved at JPEG quality 100 in the cache dir serves as the
        // photo the user picked.
        File photo = new File(AppHost.context().getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(1200, 1200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Builds the picker's result intent holding the one photo and feeds it back as RESULT_OK,
        // as if the user had chosen it.
        Intent picked = PictureSelector.Companion.resultIntent(
                Collections.singletonList(new LocalMedia(photo.getAbsolutePath(), "image/jpeg")));
        Shadows.shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, picked);

        // The server names stored uploads with an "upload-" prefix. The screen must then load
        // exactly the file URL built from the server's port and that stored name, read from the
        // image view's Glide request.
        assertTrue(AppHost.waitUntil(() -> Store.str(user("1"), "headimg", "").startsWith("upload-"), 10000));
        String url = "http://127.0.0.1:" + AppHost.server().port() + "/files/" + Store.str(user("1"), "headimg");
        assertTrue(AppHost.waitUntil(() -> url.equals(glideModel(info.findViewById(R.id.iv_header_img))), 5000));
    }

    /**
     * User 2 owns 13900139000. After the code step the account's phone becomes 13500135000, the
     * finish panel appears and the submit button is no longer shown.
     */
    @Test
    public void bindPhoneMovesTheAccountToTheNewNumber() throws Exception {
        openProfileAs("13900139000");
        click(info, R.id.ll_phone);
        BindPhoneActivity bind = AccountUi.started(BindPhoneActivity.class);
        assertEquals("您目前绑定的手机号是+86 13900139000，想要更换为", text(bind, R.id.tv_current_phone));
        pickArea(bind, "86");
        type(bind, R.id.et_phone_input, "13500135000");
        click(bind, R.id.btn_get_code);
        // The SMS code is taken from the server's record for the "binding" purpose and typed back
        // in, so no real message is involved.
        assertTrue(AppHost.waitUntil(() -> AppHost.server().smsCode("binding", "13500135000") != null, 10000));
        type(bind, R.id.et_code_input, AppHost.server().smsCode("binding", "13500135000"));
        click(bind, R.id.btn_submit);
        assertTrue(AppHost.waitUntil(() -> "13500135000".equals(Store.str(user("2"), "phone")), 10000));
        assertTrue(AppHost.waitUntil(() -> bind.findViewById(R.id.ll_bind_finish).getVisibility() == View.VISIBLE, 5000));
        assertFalse(bind.findViewById(R.id.btn_submit).isShown());
    }

    /**
     * 13700137000 already belongs to another account, so the request is refused with a toast
     * before any code is recorded. The get-code button stays enabled because no countdown starts.
     */
    @Test
    public void bindPhoneRefusesANumberOfAnotherAccount() throws Exception {
        openProfileAs("13800138000");
        click(info, R.id.ll_phone);
        BindPhoneActivity bind = AccountUi.started(BindPhoneActivity.class);
        pickArea(bind, "86");
        type(bind, R.id.et_phone_input, "13700137000");
        click(bind, R.id.btn_get_code);
        assertTrue(AppHost.waitUntil(() -> "该手机号已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(AppHost.server().smsCode("binding", "13700137000"));
        assertTrue(bind.findViewById(R.id.btn_get_code).isEnabled());
    }

    @Test
    public void wechatReportBindsItAndTheRowShowsIt() throws Exception {
        openProfileAs("13800138000");
        // The number of oauth_states rows before the click marks where the row created by this
        // click will sit.
        int states = AppHost.server().store().table("oauth_states").size();
        click(info, R.id.iv_bind_wechat);
        assertTrue(AppHost.waitUntil(() -> AppHost.server().store().table("oauth_states").size() > states, 10000));
        // The first row added after the click holds the state that the simulated WeChat reply must
        // echo back with the code.
        String state = Store.str(AppHost.server().store().table("oauth_states").get(states), "state");
        AccountUi.wechatReplies(state, "code-a1");
        assertTrue(AppHost.waitUntil(() -> "微信用户".equals(text(info, R.id.tv_bind_wechat)), 10000));
        assertTrue(info.findViewById(R.id.iv_bind_wechat).isSelected());
        // The test expects the stored uid to be the code with a "wx-" prefix, bound to user 1.
        assertEquals("1", Store.str(AppHost.server().store().where("oauths", "uid", "wx-code-a1").get(0), "user_id"));
    }

    /**
     * Unlike WeChat, no reply is simulated here: the QQ sign-in alone must bind and fill the row.
     */
    @Test
    public void qqSignInBindsItAndTheRowShowsIt() throws Exception {
        openProfileAs("13800138000");
        click(info, R.id.iv_bind_qq);
        assertTrue(AppHost.waitUntil(() -> "QQ用户".equals(text(info, R.id.tv_bind_qq)), 10000));
        assertTrue(info.findViewById(R.id.iv_bind_qq).isSelected());
        assertEquals("1", Store.str(AppHost.server().store().where("oauths", "oauth_type", "qq").get(0), "user_id"));
    }

    /**
     * A Weibo binding for user 1 is inserted before the profile opens, so its name must be shown
     * on first load. Tapping the icon then unbinds it: the label returns to "not bound" and the
     * row is deleted.
     */
    @Test
    public void boundWeiboIsShownAndUnbound() throws Exception {
        JsonObject row = new JsonObject();
        row.addProperty("oauth_type", "weibo");
        row.addProperty("uid", "wb-77");
        row.addProperty("name", "小雨微博");
        row.addProperty("user_id", "1");
        row.addProperty("token", "");
        AppHost.server().store().insert("oauths", row);
        openProfileAs("13800138000");
        assertEquals("小雨微博", text(info, R.id.tv_bind_weibo));

        click(info, R.id.iv_bind_weibo);
        assertTrue(AppHost.waitUntil(() -> "未绑定".equals(text(info, R.id.tv_bind_weibo)), 10000));
        assertTrue(AppHost.server().store().where("oauths", "uid", "wb-77").isEmpty());
    }

    /**
     * The test passes once the app reports logged out and the profile is finishing within 10 s;
     * the stored session user must then be null.
     */
    @Test
    public void logoutEndsTheSessionAndClosesTheScreen() throws Exception {
        openProfileAs("13800138000");
        click(info, R.id.btn_logout);
        assertTrue(AppHost.waitUntil(() -> !MegouApplication.isLoggedIn() && info.isFinishing(), 10000));
        assertNull(sessionUser());
    }

    /**
     * The apply button starts disabled and is enabled by ticking the checkbox. Submitting creates
     * one logout_applys row and shows a closing dialog. Opening the entry again must only show a
     * "request submitted" dialog, with no second row and no screen started within 500 ms.
     */
    @Test
    public void deletionRequestIsSubmittedOnceAndThenReportedPending() throws Exception {
        openProfileAs("13800138000");
        click(info, R.id.ll_cancel_account);
        CancelAccountActivity cancel = AccountUi.started(CancelAccountActivity.class);
        assertFalse(cancel.findViewById(R.id.btn_apply_cancel).isEnabled());
        cancel.findViewById(R.id.cb_check).performClick();
        click(cancel, R.id.btn_apply_cancel);
        assertTrue(AppHost.waitUntil(() -> !AppHost.server().store().where("logout_applys", "user_id", "1").isEmpty()
                && ShadowDialog.getLatestDialog() instanceof ConfirmDialog, 10000));
        AccountUi.clickText(ShadowDialog.getLatestDialog(), "关闭");
        assertTrue(cancel.isFinishing());

        click(info, R.id.ll_cancel_account);
        assertTrue(AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AccountUi.dialogText(ShadowDialog.getLatestDialog()).contains("注销申请已经提交"), 10000));
        assertEquals(1, AppHost.server().store().where("logout_applys", "user_id", "1").size());
        assertNull(AccountUi.nextStarted(500));
    }

    /**
     * Depth-first search returning the first EditText in the tree, or null when there is none.
     */
    private static EditText findEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /** The model of the Glide request that the image view shows. */
    private static Object glideModel(ImageView view) {
        // The Glide request is kept as a tag on the view; no tag means nothing has been requested
        // yet, so the result is null.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        if (request == null) return null;
        try {
            // The request's private "model" field holds what was asked to load, here the URL
            // string; reflection failures fail the test as an AssertionError.
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return model.get(request);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
