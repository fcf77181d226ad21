/*
 * Checks the first-launch consent flow on the splash screen. setUp clears MegouApplication's
 * static wxApi field through reflection and turns data-collection authorisation off, so each test
 * starts as an unconsented first launch. It then launches the app and expects SplashActivity. Each
 * test taps one button of the privacy DialogFragment. It then checks the collection flag, whether
 * wxApi was created, SpHelper's first-launch mark, and which page, if any, was started.
 */
package com.jalrero.mg.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.jalrero.mg.AppHost;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.model.shop.main.MainActivity;
import com.jalrero.mg.model.shop.splash.SplashActivity;
import com.jalrero.mg.util.SpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowVideoView;

import java.lang.reflect.Field;

import cn.jiguang.api.utils.JCollectionAuth;

/**
 * The first launch's privacy consent (SplashActivity + ShowPrivacyDialog): agreeing allows the push SDK's data
 * collection and initialises the SDKs, plays the guide video, then main; cancelling refuses and leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest {

    private Activity splash;

    @Before
    public void setUp() throws Exception {
        AppHost.pointAppAtServer();
        // wxApi is static and outlives a single test, so it is cleared here; otherwise the agree
        // test's null check would depend on earlier tests.
        setWxApi(null);
        JCollectionAuth.setAuth(AppHost.context(), false);
        // The tests expect the consent dialog on a first launch, so this mark must still be set
        // here.
        assertTrue(SpHelper.getInstance().isFirstLaunch());
        splash = AppHost.launch();
        assertTrue(splash instanceof SplashActivity);
    }

    /** The WeChat API object MegouApplication.initThirdPartySdks() creates (null until the SDKs are initialised). */
    private static Object wxApi() throws Exception {
        // Reflection reaches the field, and get(null) reads it because it is static.
        Field f = MegouApplication.class.getDeclaredField("wxApi");
        f.setAccessible(true);
        return f.get(null);
    }

    private static void setWxApi(Object value) throws Exception {
        Field f = MegouApplication.class.getDeclaredField("wxApi");
        f.setAccessible(true);
        f.set(null, value);
    }

    private View consentButton(int id) {
        // The dialog is looked up by the tag it was added under. A null dialog or one not showing
        // fails here with a message, not with a null pointer later.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) splash).getSupportFragmentManager()
                .findFragmentByTag("SplashActivity");
        assertNotNull("no privacy dialog", dialog);
        assertTrue(dialog.getDialog().isShowing());
        return dialog.requireView().findViewById(id);
    }

    @Test
    public void agreeAllowsCollectionInitialisesTheSdksAndPlaysTheGuideThenMain() throws Exception {
        assertNull(wxApi());
        // One tap drives the whole agree path, and the checks that follow run without waiting.
        AppHost.tap(consentButton(R.id.tv_confirm));

        assertTrue(JCollectionAuth.getAuth(AppHost.context()));
        assertNotNull(wxApi());
        assertFalse(SpHelper.getInstance().isFirstLaunch());
        VideoView guide = splash.findViewById(R.id.vv_guide);
        assertEquals(View.VISIBLE, guide.getVisibility());
        ShadowVideoView video = Shadows.shadowOf(guide);
        // The guide video has started, and no next page is started while it plays.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());

        // The guide video ends: main opens.
        video.getOnCompletionListener().onCompletion(null);
        // Calling the completion listener by hand simulates the video ending, after which the
        // splash starts MainActivity.
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void cancelRefusesCollectionAndLeavesWithoutMain() throws Exception {
        AppHost.tap(consentButton(R.id.tv_cancel));

        assertFalse(JCollectionAuth.getAuth(AppHost.context()));
        assertNull(wxApi());
        // Cancelling finishes the splash itself, so the app leaves instead of moving on.
        assertTrue(splash.isFinishing());
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
        // The consent is asked again on the next launch.
        assertTrue(SpHelper.getInstance().isFirstLaunch());
    }
}
