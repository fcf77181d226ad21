/*
 * Checks the dialog MainActivity shows when notifications are off. setUp switches notifications
 * off in Robolectric's NotificationManager shadow. Each test opens main, picks out the prompt by
 * its message text among the dialogs ShadowDialog recorded, and taps its buttons by their labels.
 * Outcomes are checked through the dialog's state, the SpHelper flag and the intent main recorded.
 */
package com.jalrero.mg.vmui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.jalrero.mg.AppHost;
import com.jalrero.mg.model.shop.main.MainActivity;
import com.jalrero.mg.util.SpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** MainActivity's confirm dialog when notifications are off: each action does what it says. */
@RunWith(RobolectricTestRunner.class)
public class NotificationPromptTest {

    /**
     * Compared character for character with the dialog's text, so it must match the app's string
     * exactly.
     */
    private static final String PROMPT = "您未打开消息推送权限，打开后可以及时收到商城消息推送";

    @Before
    public void setUp() {
        AppHost.pointAppAtServer();
        SpHelper.getInstance().markFirstLaunchDone();
        NotificationManager nm = (NotificationManager) AppHost.context().getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications disabled, main shows the prompt. The test for the enabled case turns
        // them back on before opening main.
        Shadows.shadowOf(nm).setNotificationsEnabled(false);
    }

    private static Activity openMain() throws Exception {
        return AppHost.start(new Intent(AppHost.context(), MainActivity.class));
    }

    /**
     * ShadowDialog keeps every dialog shown so far, so the isShowing check is what stops a prompt
     * dismissed in an earlier start from counting after main is opened again.
     */
    private static Dialog prompt() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && find(d, PROMPT) != null) {
                return d;
            }
        }
        return null;
    }

    /**
     * Buttons are looked for among the touchable views first. If none matches, the whole decor
     * view is searched, which also finds the plain message text.
     */
    private static View find(Dialog dialog, String text) {
        for (View v : dialog.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                return v;
            }
        }
        return findText(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search in child order: returns the first TextView whose text equals the given
     * string, or null if none does.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View hit = findText(g.getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    @Test
    public void notNowClosesThePromptAndRemembersIt() throws Exception {
        openMain();
        Dialog dialog = prompt();
        assertNotNull(dialog);
        AppHost.tap(find(dialog, "暂不设置"));

        assertFalse(dialog.isShowing());
        assertTrue(SpHelper.getInstance().isShowOnlyRequestNotify());
        // The next start does not ask again.
        openMain();
        assertNull(prompt());
    }

    @Test
    public void goToSettingsOpensTheAppsNotificationSettings() throws Exception {
        Activity main = openMain();
        Dialog dialog = prompt();
        assertNotNull(dialog);
        AppHost.tap(find(dialog, "前往设置"));

        assertFalse(dialog.isShowing());
        // Robolectric records the settings intent instead of opening any screen, so the test can
        // inspect its action and package extra.
        Intent settings = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(main.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        // Unlike "not now", going to settings leaves the flag unset.
        assertFalse(SpHelper.getInstance().isShowOnlyRequestNotify());
    }

    @Test
    public void noPromptWhenNotificationsAreOn() throws Exception {
        NotificationManager nm = (NotificationManager) AppHost.context().getSystemService(Context.NOTIFICATION_SERVICE);
        Shadows.shadowOf(nm).setNotificationsEnabled(true);
        openMain();
        assertNull(prompt());
    }
}
