/*
 * Runs the app's start under Robolectric against the local API server that AppHost runs. Before
 * each test the app's stored settings are cleared, the app is pointed at that server and the first
 * launch is marked done; each test then launches the manifest's launcher and follows the activity
 * it starts. One test checks that the splash hands over to the main screen with its bottom
 * navigation and home tab; the other logs in first and waits for the main screen's replies to fill
 * in the user and the area list.
 */
package com.jalrero.mg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.SPUtils;
import com.jalrero.mg.model.shop.main.MainActivity;
import com.jalrero.mg.model.shop.splash.SplashActivity;
import com.jalrero.mg.util.SpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start: launcher from the manifest, splash, main with its bottom tabs, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        SPUtils.getInstance("sp_megou").clear(); // the app's settings outlive a test (SpHelper keeps them in a static)
        AppHost.pointAppAtServer();
        // Marks the privacy consent as given on an earlier launch, so the splash goes straight on
        // to the main screen.
        SpHelper.getInstance().markFirstLaunchDone();
    }

    @Test
    public void launcherOpensMainWithItsTabs() throws Exception {
        Activity splash = AppHost.launch();
        assertTrue(splash instanceof SplashActivity);

        // followStarted looks at the splash's started intents, then the Application's; a null here
        // would fail the instanceof check below.
        Activity main = AppHost.followStarted(splash);
        assertTrue(main instanceof MainActivity);
        assertEquals(View.VISIBLE, main.findViewById(R.id.v_btm_nav).getVisibility());
        FragmentManager fragments = ((FragmentActivity) main).getSupportFragmentManager();
        assertNotNull(fragments.findFragmentByTag("TAG_FRAGMENT_HOME"));
    }

    @Test
    public void loggedInStartKeepsTheServersUserAndAreas() throws Exception {
        // Logging in before the launch means the app starts already holding the server's token and
        // the logged-in flag.
        String token = AppHost.loginAs("13800138000").token;
        Activity main = AppHost.followStarted(AppHost.launch());
        assertTrue(main instanceof MainActivity);

        // The user name and the area list arrive in separate replies, so the main looper is pumped
        // until both are present or 10 s pass.
        assertTrue(AppHost.waitUntil(() -> "林小雨".equals(MegouApplication.getUserName())
                && SpHelper.getInstance().getAreaList() != null, 10000));
        assertFalse(SpHelper.getInstance().getAreaList().list.isEmpty());
        // The start must keep the session token handed out at login rather than replace it.
        assertEquals(token, MegouApplication.getToken());
        assertTrue(MegouApplication.isLoggedIn());
    }
}
