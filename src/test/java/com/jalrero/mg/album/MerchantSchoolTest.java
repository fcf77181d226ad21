/*
 * Drives the merchant school screens under Robolectric against the app host's server, whose Store
 * rows are both what the screens load and what the assertions compare with. Each test reaches the
 * school through openSchool (log in, main screen, Mine tab, school entry), then waits in
 * shownCourses for the resumed CourseFragment's grid to fill before tapping rows or counting them.
 * Reflection reads the adapter's items and the player's source and play button, values the views
 * do not show. Category rows a test deletes are kept in removed and put back in tearDown, so later
 * tests see the full table.
 */
package com.jalrero.mg.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.aliyun.player.source.VidAuth;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.shop.main.MainActivity;
import com.jalrero.mg.util.SpHelper;
import com.jalrero.mg.mvp.module.merchantschool.activity.CourseFragment;
import com.jalrero.mg.mvp.module.merchantschool.activity.MerchantSchoolActivity;
import com.jalrero.mg.mvp.module.merchantschool.activity.VideoActivity;
import com.jalrero.mg.mvp.network.bean.school.ApiCourseListBean;
import com.jalrero.mg.widget.aliplayerview.AliYunPlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import shopapi.Store;

/** The merchant school — category tabs, course grid, a video course played with the server's play auth. */
@RunWith(RobolectricTestRunner.class)
public class MerchantSchoolTest {
    /**
     * The server's data, read to compare with the screens and edited to set up cases.
     */
    private Store store;
    /**
     * Category rows deleted by noCategoriesShowsTheEmptyMessage; tearDown reinserts each one.
     */
    private final List<JsonObject> removed = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Must run before the store is read: it points the app's API setting and ARouter at this
        // test's Application and server.
        Ui.setUpApp();
        store = AppHost.server().store();
    }

    @After
    public void tearDown() {
        AppHost.idle(); // ButterKnife's debounce turns clicks back on with a main-looper post
        for (JsonObject row : removed) store.insert("course_categories", row);
    }

    private MerchantSchoolActivity openSchool() throws Exception {
        AppHost.loginAs("13800138000");
        // Marked before the main screen starts, so that screen starts as on a later launch.
        SpHelper.getInstance().markFirstLaunchDone();
        Activity main = AppHost.start(new Intent(AppHost.context(), MainActivity.class));
        AppHost.tap(main.findViewById(R.id.ll_tab_mine));
        View entry = main.findViewById(R.id.ll_merchant_school); // Mine → 商学院
        assertTrue(AppHost.waitUntil(entry::isShown, 10000));
        AppHost.tap(entry);
        // The school is started through ARouter on the application, so it is taken from the
        // application's start queue, not from main.
        MerchantSchoolActivity school = (MerchantSchoolActivity) Ui.startedFromApp();
        assertNotNull(school);
        return school;
    }

    /** The course grid of the shown tab, once its first page has come. */
    private static RecyclerView shownCourses(FragmentActivity school) {
        // A one-element array lets the lambda hand the found grid out, since captured locals must
        // be effectively final.
        RecyclerView[] grid = new RecyclerView[1];
        assertTrue(AppHost.waitUntil(() -> {
            for (Fragment f : school.getSupportFragmentManager().getFragments()) {
                // Only a resumed fragment with a view counts; other CourseFragments in the manager
                // are passed over.
                if (f instanceof CourseFragment && f.isResumed() && f.getView() != null) {
                    grid[0] = f.getView().findViewById(R.id.recyclerview);
                    // True only once the adapter has at least one item, so the wait also covers
                    // the first page's load.
                    return Ui.count(grid[0]) > 0;
                }
            }
            return false;
        }, 10000));
        return grid[0];
    }

    private static int positionOf(RecyclerView grid, String courseId) throws Exception {
        // The grid's rows show no course id, so the adapter's private items list is read by
        // reflection; getDeclaredField finds it only if the adapter class itself declares it.
        Field items = grid.getAdapter().getClass().getDeclaredField("items");
        items.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<ApiCourseListBean.Data> list = (List<ApiCourseListBean.Data>) items.get(grid.getAdapter());
        // The first match's index is the adapter position handed to Ui.row.
        for (int i = 0; i < list.size(); i++) if (courseId.equals(list.get(i).id)) return i;
        // A missing course fails the test instead of yielding a bad position.
        throw new AssertionError("course " + courseId + " not listed");
    }

    @Test
    public void videoCoursePlaysWithTheServersPlayAuth() throws Exception {
        MerchantSchoolActivity school = openSchool();
        TabLayout tabs = school.findViewById(R.id.tl_tabs);
        assertTrue(AppHost.waitUntil(() -> tabs.getTabCount() == 3, 10000));
        assertTrue(AppHost.visibleTexts(tabs).containsAll(List.of("新手入门", "运营技巧", "产品知识")));

        RecyclerView grid = shownCourses(school);
        assertEquals(3, Ui.count(grid));
        // The position is looked up rather than assumed, since the grid's order comes from the
        // server.
        AppHost.tap(Ui.row(grid, positionOf(grid, "1")));

        Activity started = Ui.startedFromApp();
        assertTrue(started instanceof VideoActivity);
        // The route's id extra carries video id 9003, which the player later uses as its vid.
        assertEquals("9003", started.getIntent().getStringExtra(RouteNavigator.KEY_FLAG_ID));
        AliYunPlayerView player = started.findViewById(R.id.video_player);
        AppHost.tap(playButtonOf(player));
        // The first frame has come (the stand-in plays the server's file the vid resolves to): the cover is gone.
        assertTrue(AppHost.waitUntil(() -> player.getCoverView().getVisibility() == View.GONE, 10000));

        // The player's private source holds the VidAuth it was prepared with, showing which vid
        // and play auth were really used.
        Field source = AliYunPlayerView.class.getDeclaredField("source");
        source.setAccessible(true);
        VidAuth auth = (VidAuth) source.get(player);
        assertEquals("9003", auth.getVid());
        // The play auth must be one the server stored in video_auths for video 9003, tying the
        // token to that video.
        assertTrue(store.where("video_auths", "play_auth", auth.getPlayAuth()).stream()
                .anyMatch(a -> "9003".equals(Store.str(a, "video_id"))));
    }

    private static View playButtonOf(AliYunPlayerView player) throws Exception {
        Field f = AliYunPlayerView.class.getDeclaredField("playStateView");
        f.setAccessible(true);
        return (View) f.get(player);
    }

    @Test
    public void aSchoolTheSystemRecreatesListsTheSameCategorysCourses() throws Exception {
        MerchantSchoolActivity school = openSchool();
        shownCourses(school);
        Bundle saved = new Bundle();
        // Fills saved as the system does before destroying the activity; it runs after
        // shownCourses, so the first page has loaded.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(school, saved);
        // setup(saved) drives a new activity from the same intent through create, start, restore
        // and resume with that bundle.
        MerchantSchoolActivity restored = Robolectric.buildActivity(MerchantSchoolActivity.class, school.getIntent()).setup(saved).get();
        assertEquals(3, Ui.count(shownCourses(restored)));
    }

    @Test
    public void articleCourseOpensItsContentInTheWebPage() throws Exception {
        MerchantSchoolActivity school = openSchool();
        RecyclerView grid = shownCourses(school);
        AppHost.tap(Ui.row(grid, positionOf(grid, "2")));

        Intent[] web = new Intent[1];
        assertTrue(AppHost.waitUntil(() -> (web[0] = org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000));
        // getIntExtra's default 0 makes a missing type extra fail the check.
        assertEquals(5, web[0].getIntExtra(RouteNavigator.KEY_FLAG_INTEGER_TYPE, 0));
        // The page must receive the course's stored content column unchanged.
        assertEquals(Store.str(store.find("courses", "2"), "content"), web[0].getStringExtra(RouteNavigator.KEY_FLAG_DATA));
        assertEquals("新手入门", web[0].getStringExtra(RouteNavigator.KEY_FLAG_NAME));
    }

    @Test
    public void advertCardShowsWithItsVideoBadge() throws Exception {
        MerchantSchoolActivity school = openSchool();
        // The card is visible only once its data has come, so the wait comes before the badge
        // check.
        assertTrue(AppHost.waitUntil(() -> school.findViewById(R.id.card_view).getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.VISIBLE, school.findViewById(R.id.iv_has_video).getVisibility());
        AppHost.tap(school.findViewById(R.id.iv_advert));
        Activity started = Ui.startedFromApp();
        assertTrue(started instanceof VideoActivity);
        assertEquals("9003", started.getIntent().getStringExtra(RouteNavigator.KEY_FLAG_ID));
    }

    @Test
    public void noCategoriesShowsTheEmptyMessage() throws Exception {
        // Every category row is removed, leaving the school nothing to make tabs from.
        for (JsonObject c : store.table("course_categories")) {
            removed.add(c);
            store.remove("course_categories", Store.str(c, "id"));
        }
        MerchantSchoolActivity school = openSchool();
        View root = school.getWindow().getDecorView();
        // The failure message lists the texts shown, to tell what the screen showed instead.
        assertTrue(String.valueOf(AppHost.visibleTexts(root)),
                AppHost.waitUntil(() -> AppHost.visibleTexts(root).contains("暂无教程分类"), 10000));
        assertEquals(0, ((TabLayout) school.findViewById(R.id.tl_tabs)).getTabCount());
    }
}
