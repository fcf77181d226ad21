/*
 * Puts a splash ad into the SpHelper cache, launches the app and moves Robolectric's main looper
 * forward by hand. This lets a test read the countdown text and see whether MainActivity was
 * started at chosen moments. passSeconds adds half a second on its first call in each test, so
 * every check falls between two ticks. JUnit makes a fresh instance for each test, so the halfway
 * flag starts false every time.
 */
package com.jalrero.mg.vmui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.jalrero.mg.model.shop.main.MainActivity;
import com.jalrero.mg.model.shop.splash.SplashActivity;
import com.jalrero.mg.nets.bean.ApiSplashAdvBean;
import com.jalrero.mg.util.SpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The splash's cached ad: MUICountDownView counts the ad's show time down, then the splash opens main. */
@RunWith(RobolectricTestRunner.class)
public class SplashCountDownTest {

    @Before
    public void setUp() {
        AppHost.pointAppAtServer();
        SpHelper.getInstance().markFirstLaunchDone();
    }

    /**
     * Show time is in seconds: a value of 3 shows as "跳过 3" before any time passes.
     */
    private static void cacheAd(int showTime) {
        ApiSplashAdvBean.Data ad = new ApiSplashAdvBean.Data();
        ad.setId("1");
        ad.setIs_show(1);
        ad.setShow_time(showTime);
        SpHelper.getInstance().setSplashCache(ad);
    }

    /**
     * Lets the seconds pass; the first call also lets half a second pass, so checks fall between ticks (each tick
     * is posted 1 s after the last one ran, a frame later than due).
     */
    private void passSeconds(int seconds) {
        // Example: the first call passSeconds(2) idles 2500 ms, and a later passSeconds(1) idles
        // 1000 ms. So in the first test the text reads "跳过 1" at 2.5 s and main has started by 3.5
        // s.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L + (halfway ? 0 : 500)));
        halfway = true;
    }

    /**
     * Per-test-instance state, read and set only by passSeconds.
     */
    private boolean halfway;

    @Test
    public void countsTheShowTimeDownThenOpensMain() throws Exception {
        cacheAd(3);
        Activity splash = AppHost.launch();
        assertTrue(splash instanceof SplashActivity);
        TextView countdown = splash.findViewById(R.id.countdownview);

        assertEquals("跳过 3", countdown.getText().toString());
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
        passSeconds(2);
        assertEquals("跳过 1", countdown.getText().toString());
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
        passSeconds(1);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aShowTimeOfOneFallsBackToFiveSeconds() throws Exception {
        cacheAd(1);
        Activity splash = AppHost.launch();
        assertEquals("跳过 5", ((TextView) splash.findViewById(R.id.countdownview)).getText().toString());
        TextView countdown = splash.findViewById(R.id.countdownview);
        // With the five-second fallback the timeline is: "跳过 1" at 4.5 s, then "跳过 0" with main
        // started at 5.5 s.
        passSeconds(4);
        assertEquals("跳过 1", countdown.getText().toString());
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
        passSeconds(1);
        assertEquals("跳过 0", countdown.getText().toString());
        assertNotNull(Shadows.shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void tappingTheCountdownSkipsToMainAtOnce() throws Exception {
        cacheAd(3);
        Activity splash = AppHost.launch();
        // The tap starts main without any looper time passing.
        AppHost.tap(splash.findViewById(R.id.countdownview));
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingTheSplashAndComingBackStillOpensMain() throws Exception {
        cacheAd(3);
        Intent launch = AppHost.context().getPackageManager().getLaunchIntentForPackage(AppHost.context().getPackageName());
        // Built through an ActivityController instead of AppHost.launch so the test can drive
        // pause, stop, restart and resume itself.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        AppHost.idle();
        // The user switches to another app and back.
        splash.pause().stop();
        passSeconds(1);
        splash.restart().resume();
        // 1.5 s pass while the splash is stopped and 4 s after it resumes, 5.5 s in all. The 4 s
        // after resuming alone exceed the 3 s show time, so main is expected either way.
        passSeconds(4);
        Intent next = Shadows.shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
