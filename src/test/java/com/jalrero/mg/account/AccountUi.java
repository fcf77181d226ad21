package com.jalrero.mg.account;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallavo.vmui.widget.dialog.ActionDialog;
import com.jalrero.mg.AppHost;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopapi.Auth;

/** Shared steps of the account screens' tests: routes, area-code picker, dialogs, the session. */
final class AccountUi {

    private AccountUi() {
    }

    /** Waits for the activity the app starts next (ARouter navigates after its interceptors) and brings it up. */
    /**
     * What a fresh process has, for each test of a class (they share one JVM, each with a new Application): ARouter
     * (initialised once per JVM) starts activities through the current Application, and EventBus has no subscribers
     * left from the screens of earlier tests.
     */
    static void freshProcess() {
        try {
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
                    .getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, AppHost.context());
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app as after GET init with a new, logged-out server session. */
    static void loggedOut() {
        Auth.Session session = AppHost.server().auth().newSession();
        com.jalrero.mg.nets.bean.ApiInitBean keys = new com.jalrero.mg.nets.bean.ApiInitBean();
        keys.setToken(session.token);
        keys.setSk(session.sk);
        MegouApplication.setInitBean(keys);
        MegouApplication.setLoggedIn(false);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T started(Class<T> type) throws ClassNotFoundException {
        Intent next = nextStarted(10000);
        assertNotNull("nothing started", next);
        assertTrue("started " + next.getComponent(), next.getComponent().getClassName().equals(type.getName()));
        return (T) AppHost.start(next);
    }

    /** The next intent the app starts, or null within the time. */
    static Intent nextStarted(long millis) {
        final Intent[] next = new Intent[1];
        AppHost.waitUntil(() -> (next[0] = Shadows.shadowOf((android.app.Application) AppHost.context())
                .getNextStartedActivity()) != null, millis);
        return next[0];
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        AppHost.tap(a.findViewById(id));
    }

    /** WeChat's reply to the app's sign-in request, sent as the WeChat app does, through the SDK's message channel. */
    static void wechatReplies(String state, String code) throws ClassNotFoundException {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.state = state;
        resp.code = code;
        MMessageActV2.Args reply = new MMessageActV2.Args();
        reply.targetPkgName = AppHost.context().getPackageName();
        reply.content = "weixin://sendresp";
        reply.bundle = new Bundle();
        resp.toBundle(reply.bundle);
        reply.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        assertTrue(MMessageActV2.send(AppHost.context(), reply));
        started(WXEntryActivity.class);
    }

    /** Taps the area-code field and picks the row of that prefix in the sheet. */
    static void pickArea(Activity a, String prefix) {
        click(a, R.id.tv_area_number);
        assertTrue(AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ActionDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        clickText(ShadowDialog.getLatestDialog(), "  " + prefix);
        assertTrue(((TextView) a.findViewById(R.id.tv_area_number)).getText().toString().equals(prefix));
    }

    /** Clicks the first view whose text ends with (or equals) the given text. */
    static void clickText(Dialog dialog, String text) {
        View v = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in dialog", v);
        AppHost.tap(v);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().endsWith(text) && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String dialogText(Dialog dialog) {
        return TextUtils.join("|", AppHost.visibleTexts(dialog.getWindow().getDecorView()));
    }

    static boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** The user id the server's session for the app's token is logged in as (null when logged out). */
    static String sessionUser() {
        Auth.Session s = AppHost.server().auth().session(MegouApplication.getToken());
        return s == null ? null : s.userId;
    }
}
