/*
 * Checks the settings screen's cache size and version rows, and the update flow started either by
 * hand from settings or by itself on app launch. Each test first writes the server's newest
 * version into seed row 2 of "versions" with latestVersion. updateDialog then finds the update
 * dialog among all shown dialogs by its version-number text, and the tests inspect its buttons,
 * whether it can be cancelled and the install intent.
 */
package com.jalrero.mg.account;

import static com.jalrero.mg.account.AccountUi.click;
import static com.jalrero.mg.account.AccountUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.gallavo.vmui.widget.dialog.ConfirmDialog;
import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.shop.main.MainActivity;
import com.jalrero.mg.model.shop.user.AppSettingActivity;
import com.jalrero.mg.util.SpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;

/** Settings (clear cache, version), update check (MainActivity automatic, AppSettingActivity by hand). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Same order before each test as the account tests: point at the server, then freshProcess,
     * then mark the first launch as done.
     */
    @Before
    public void setUp() {
        AppHost.pointAppAtServer();
        AccountUi.freshProcess();
        SpHelper.getInstance().markFirstLaunchDone();
    }

    /** The server's newest version (seed row 2): its number and whether it is forced. */
    private static void latestVersion(int versionNum, int coerce) {
        // Both fields are written to row "2", so every test that calls this changes only that row.
        // is_coerce 1 marks the update as forced and 0 as optional.
        AppHost.server().store().set("versions", "2", "version_num", versionNum);
        AppHost.server().store().set("versions", "2", "is_coerce", coerce);
    }

    private static AppSettingActivity openSettings() throws Exception {
        RouteNavigator.getInstance().openAppSetting();
        return AccountUi.started(AppSettingActivity.class);
    }

    /** The shown "new version" dialog (other dialogs, e.g. the push-permission prompt, may be up too). */
    private static Dialog updateDialog() {
        // A one-element array lets the polling lambda hand back its find; the loop keeps the last
        // match among the shown dialogs, and the wait fails the test after 10 s.
        final Dialog[] found = new Dialog[1];
        assertTrue(AppHost.waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof ConfirmDialog && d.isShowing() && AccountUi.dialogText(d).contains("版本号")) found[0] = d;
            }
            return found[0] != null;
        }, 10000));
        return found[0];
    }

    @Test
    public void clearCacheEmptiesTheVideoCacheAndShowsZero() throws Exception {
        // A sparse file of 3L << 20 = 3,145,728 bytes (3 MiB) under cache/video is expected to
        // show as "3 M" and to be deleted by clearing.
        File video = new File(AppHost.context().getCacheDir(), "video/clip.mp4");
        video.getParentFile().mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(video, "rw")) {
            f.setLength(3L << 20);
        }
        AppSettingActivity settings = openSettings();
        assertEquals("3 M", text(settings, R.id.tv_glide_cache));
        assertEquals("v 5.1.0", text(settings, R.id.tv_version_update));

        click(settings, R.id.ll_clear_cache);
        assertFalse(video.exists());
        assertEquals("0 M", text(settings, R.id.tv_glide_cache));
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkByHandShowsTheServersVersionAndItsDownloadReachesTheInstaller() throws Exception {
        // Version number 88 with is_coerce 0 is an optional update, so the dialog must offer
        // cancel and be cancelable.
        latestVersion(88, 0);
        AppSettingActivity settings = openSettings();
        click(settings, R.id.ll_version_update);
        Dialog dialog = updateDialog();
        String texts = AccountUi.dialogText(dialog);
        assertTrue(texts, texts.contains("版本号: 5.2.0"));
        assertTrue(texts, texts.contains("取消"));
        assertTrue(Shadows.shadowOf(dialog).isCancelable());

        AccountUi.clickText(dialog, "立即更新");
        Intent install = AccountUi.nextStarted(10000);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // An APK is a ZIP archive, whose first byte is 'P', so reading it through the install URI
        // proves the downloaded file arrived.
        try (InputStream apk = AppHost.context().getContentResolver().openInputStream(install.getData())) {
            assertEquals('P', apk.read());
        }
    }

    @Test
    public void checkByHandWithNothingNewerSaysSo() throws Exception {
        // The newest is the installed one, as the manifest numbers it.
        latestVersion(AppHost.context().getPackageManager().getPackageInfo(AppHost.context().getPackageName(), 0).versionCode, 0);
        AppSettingActivity settings = openSettings();
        click(settings, R.id.ll_version_update);
        assertTrue(AppHost.waitUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 10000));
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(AccountUi.dialogText(d).contains("版本号"));
    }

    @Test
    public void mainChecksByItselfAndAForcedUpdateCannotBeDismissed() throws Exception {
        // Forced update: no screen is opened by hand here, so the dialog must come from the launch
        // alone. It must lack cancel, be non-cancelable and stay showing after a back press.
        latestVersion(88, 1);
        AppHost.followStarted(AppHost.launch());
        Dialog dialog = updateDialog();
        String texts = AccountUi.dialogText(dialog);
        assertTrue(texts, texts.contains("版本号: 5.2.0"));
        assertFalse(texts, texts.contains("取消"));
        assertFalse(Shadows.shadowOf(dialog).isCancelable());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
