/*
 * Tests the member-level screen against AppHost's local server, whose store holds the user's
 * shop_level_id. setUp points ARouter at this test's Application, logs in, and resets the level to
 * 1, so every test starts from the same grade. A test that needs another grade overwrites the
 * level before opening the page. openMyLevel goes through RouteNavigator as the app does, catches
 * the Intent the router started, launches it, and waits for the level name. The privilege tests
 * follow the card tap into a second page, and one also saves and restores that page.
 */
package com.jalrero.mg.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.shop.user.LevelPowerIntroductionActivity;
import com.jalrero.mg.model.shop.user.MyLevelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

/** My member level (/my/level, GET agency/grade), the next level's conditions and the privileges page. */
@RunWith(RobolectricTestRunner.class)
public class MyLevelTest {

    @Before
    public void setUp() {
        // Must run before any RouteNavigator call; otherwise the router would start pages on an
        // earlier test's Application, and nextStarted would find nothing.
        RouterContext.useCurrentApplication();
        AppHost.pointAppAtServer();
        AppHost.loginAs("13800138000");
        // Level 1 gives a page that still shows next-level conditions; the top-level test sets 3
        // after this.
        AppHost.server().store().set("users", "1", "shop_level_id", "1");
    }

    /**
     * Polls the Application's started activities for up to 10 seconds, because the router starts
     * the page later. The one-slot array lets the lambda pass the Intent out, and each call
     * consumes one started Intent.
     */
    private static Intent nextStarted() {
        Intent[] started = new Intent[1];
        AppHost.waitUntil(() -> (started[0] = Shadows.shadowOf((Application) AppHost.context())
                .getNextStartedActivity()) != null, 10000);
        assertNotNull("no page started", started[0]);
        return started[0];
    }

    /** Opens the page as Mine's level badge does and waits for the level to arrive. */
    private static Activity openMyLevel() throws Exception {
        RouteNavigator.getInstance().openMyLevel();
        Intent intent = nextStarted();
        assertEquals(MyLevelActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = AppHost.start(intent);
        TextView name = page.findViewById(R.id.tv_level_name);
        // Waiting for a non-empty name ensures the grade response has been bound before the tests
        // read the page.
        assertTrue(AppHost.waitUntil(() -> name.getText().length() > 0, 10000));
        return page;
    }

    @Test
    public void showsTheLevelAndTheNextLevelsConditionGroups() throws Exception {
        Activity page = openMyLevel();
        assertEquals("普通会员", ((TextView) page.findViewById(R.id.tv_level_name)).getText().toString());
        // With a next level, its block is visible and the top-level tip is gone; the top-level
        // test expects the reverse.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_next_level).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_next_level_tips).getVisibility());
        // The conditions list may bind after the level name. This wait's result is not asserted;
        // if it timed out, the contains checks below fail instead.
        AppHost.waitUntil(() -> AppHost.visibleTexts(page.findViewById(R.id.recyclerview)).contains("累计消费"), 3000);
        List<String> conditions = AppHost.visibleTexts(page.findViewById(R.id.recyclerview));
        assertTrue(conditions.toString(), conditions.contains("已付订单"));
        assertTrue(conditions.toString(), conditions.contains("累计消费"));
    }

    @Test
    public void atTheTopLevelTheTipReplacesTheConditions() throws Exception {
        // Written after setUp's level 1 and before the page opens, so the server answers with
        // grade 3.
        AppHost.server().store().set("users", "1", "shop_level_id", "3");
        Activity page = openMyLevel();
        assertEquals("金卡会员", ((TextView) page.findViewById(R.id.tv_level_name)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.ll_next_level).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_next_level_tips).getVisibility());
    }

    @Test
    public void privilegesCardOpensOnePagePerPrivilege() throws Exception {
        Activity page = openMyLevel();
        AppHost.tap(page.findViewById(R.id.cv_level_power_introduction));
        Intent intent = nextStarted();
        assertEquals(LevelPowerIntroductionActivity.class.getName(), intent.getComponent().getClassName());

        Activity powers = AppHost.start(intent);
        List<String> texts = AppHost.visibleTexts(powers.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("新人礼包"));
        assertTrue(texts.toString(), texts.contains("注册即得新人专享优惠"));
        // Text belonging to another privilege must be absent, since each privilege gets its own
        // page.
        assertFalse(texts.toString(), texts.contains("生日礼"));
    }

    @Test
    public void aPrivilegesPageTheSystemRecreatesStillShowsItsText() throws Exception {
        Activity page = openMyLevel();
        AppHost.tap(page.findViewById(R.id.cv_level_power_introduction));
        Intent intent = nextStarted();
        Activity powers = AppHost.start(intent);
        Bundle saved = new Bundle();
        // Saves the live page's state into a Bundle, as the system does before destroying a page.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(powers, saved);
        // Builds a new instance from the same Intent and the saved Bundle, so its text must come
        // back from those two alone.
        Activity restored = Robolectric.buildActivity(LevelPowerIntroductionActivity.class, intent).setup(saved).get();
        // Runs queued main-looper work so the restored page has bound its views before they are
        // read.
        AppHost.idle();
        List<String> texts = AppHost.visibleTexts(restored.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("注册即得新人专享优惠"));
    }
}
