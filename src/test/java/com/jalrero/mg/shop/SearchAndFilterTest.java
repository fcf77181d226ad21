/*
 * Drives the goods search screen and the goods list screen under Robolectric and checks which
 * goods the list shows by reading the names held in its RecyclerView adapter. Each test opens a
 * screen through AppHost, either from search or straight from a list request built by openList,
 * and then compares the names on screen in order with waitForGoods. The sorting, filter and paging
 * tests all start from the same category request and the same three default names. Filter tests
 * must call openFilters before touching drawer views.
 */
package com.jalrero.mg.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.jalrero.mg.model.shop.goods.GoodsFilterActivity;
import com.jalrero.mg.model.shop.goods.GoodsSearchActivity;
import com.jalrero.mg.nets.bean.goods.ApiGoodsItemBean;
import com.jalrero.mg.nets.bean.request.RqGoodsListBean;
import com.jalrero.mg.util.SpHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Search (history, hot words, results) and goods list sorting, filters and paging. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndFilterTest {

    @Before
    public void setUp() {
        AppHost.pointAppAtServer();
        SpHelper.getInstance().markFirstLaunchDone();
    }

    /**
     * Starts the list screen with the query in the "key_flag_data" extra, so a test can set a name
     * or category without going through search.
     */
    private static Activity openList(RqGoodsListBean request) throws Exception {
        Intent intent = new Intent(AppHost.context(), GoodsFilterActivity.class).putExtra("key_flag_data", request);
        return AppHost.start(intent);
    }

    @SuppressWarnings("unchecked")
    private static List<String> shownGoods(Activity list) {
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        List<String> names = new ArrayList<>();
        if (rv.getAdapter() instanceof BaseQuickAdapter) {
            for (Object o : ((BaseQuickAdapter<Object, ?>) rv.getAdapter()).getData()) {
                names.add(((ApiGoodsItemBean) o).getName());
            }
        }
        return names;
    }

    /**
     * The match is exact and in order, which the sorting test relies on. The result of waitUntil
     * is ignored on purpose: the assertEquals that follows is what fails, and it reports the names
     * actually shown.
     */
    private static List<String> waitForGoods(Activity list, String... names) {
        List<String> want = Arrays.asList(names);
        AppHost.waitUntil(() -> shownGoods(list).equals(want), 10000);
        assertEquals(want, shownGoods(list));
        return want;
    }

    @Test
    public void searchShowsHistoryAndHotWordsThenListsTheMatchingGoods() throws Exception {
        // Seeds one history word. After searching 面霜 the history becomes [面霜, 口红], so the newest
        // search goes first.
        SpHelper.getInstance().setSearchHistory(new ArrayList<>(Arrays.asList("口红")));
        Activity search = AppHost.start(new Intent(AppHost.context(), GoodsSearchActivity.class));
        View root = search.getWindow().getDecorView();
        Screens.waitForText(root, "口红");
        Screens.waitForText(root, "奶粉");
        Screens.waitForText(root, "保湿");
        assertTrue("hidden hot word", Screens.text(root, "停用词") == null);

        EditText box = search.findViewById(R.id.et_search);
        box.setText("面霜");
        // Pressing the keyboard's search action is what submits the query. The test then expects
        // the search screen to hand off to the list screen and finish itself.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = Screens.nextStarted(search);
        assertEquals(".model.shop.goods.GoodsFilterActivity", Screens.screenOf(results));
        assertEquals(Arrays.asList("面霜", "口红"), SpHelper.getInstance().getSearchHistory());
        assertTrue(search.isFinishing());

        // Robolectric only records a started intent, so the list screen is started here by hand
        // from the intent that search produced.
        Activity list = AppHost.start(results);
        waitForGoods(list, "雪岚 保湿修护面霜 50ml");
    }

    @Test
    public void searchWithoutMatchesSaysSo() throws Exception {
        RqGoodsListBean request = new RqGoodsListBean();
        request.setName("不存在的东西");
        Activity list = openList(request);
        Screens.waitForText(list.getWindow().getDecorView(), "暂无商品");
    }

    @Test
    public void sortingByPriceFlipsDirectionAndThePriceFilterNarrowsTheList() throws Exception {
        Activity list = openList(new RqGoodsListBean("美妆个护", "1", null, null, true, false, false));
        // default: best sellers first
        waitForGoods(list, "绯色 丝绒哑光口红", "雪岚 保湿修护面霜 50ml", "雪岚 烟酰胺亮肤精华 30ml");

        // The first tap on the price header gives one order and the second tap reverses it.
        AppHost.tap(list.findViewById(R.id.ll_filter_saleprice));
        waitForGoods(list, "雪岚 烟酰胺亮肤精华 30ml", "雪岚 保湿修护面霜 50ml", "绯色 丝绒哑光口红");
        AppHost.tap(list.findViewById(R.id.ll_filter_saleprice));
        waitForGoods(list, "绯色 丝绒哑光口红", "雪岚 保湿修护面霜 50ml", "雪岚 烟酰胺亮肤精华 30ml");

        // price range in yuan: 100..180 keeps only the 169 yuan cream
        openFilters(list);
        ((EditText) list.findViewById(R.id.et_min_price)).setText("100");
        ((EditText) list.findViewById(R.id.et_max_price)).setText("180");
        AppHost.tap(list.findViewById(R.id.tv_filter_submit));
        waitForGoods(list, "雪岚 保湿修护面霜 50ml");
    }

    /** Taps 筛选 and draws frames until the filter drawer has slid in (its slide moves as frames are drawn). */
    private static void openFilters(Activity list) {
        // Opens the drawer at the END side. The 1×1 bitmap is just a cheap surface to draw frames
        // into. The assertTrue fails the test if the drawer is not open within the 5000 limit.
        AppHost.tap(list.findViewById(R.id.ll_filter_more));
        DrawerLayout drawers = list.findViewById(R.id.dl_content);
        android.graphics.Canvas frame = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        assertTrue(AppHost.waitUntil(() -> {
            list.getWindow().getDecorView().draw(frame);
            return drawers.isDrawerOpen(GravityCompat.END);
        }, 5000));
    }

    @Test
    public void aLabelPickedInTheDrawerFiltersTheList() throws Exception {
        Activity list = openList(new RqGoodsListBean("美妆个护", "1", null, null, true, false, false));
        waitForGoods(list, "绯色 丝绒哑光口红", "雪岚 保湿修护面霜 50ml", "雪岚 烟酰胺亮肤精华 30ml");
        openFilters(list);
        View drawer = list.findViewById(R.id.rcy_filter);
        // The label is tapped inside the drawer's own list, and nothing is applied until submit is
        // tapped.
        Screens.tap(drawer, "新品");
        AppHost.tap(list.findViewById(R.id.tv_filter_submit));
        waitForGoods(list, "雪岚 烟酰胺亮肤精华 30ml");
    }

    @Test
    public void pagingStopsAtTheLastPage() throws Exception {
        Activity list = openList(new RqGoodsListBean("美妆个护", "1", null, null, true, false, false));
        waitForGoods(list, "绯色 丝绒哑光口红", "雪岚 保湿修护面霜 50ml", "雪岚 烟酰胺亮肤精华 30ml");
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshlayout);
        // The footer's no-more-data state is read by reflection from the library's private field.
        // If that field were renamed, this would throw NoSuchFieldException.
        java.lang.reflect.Field f = SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
        f.setAccessible(true);
        // the one page is the last: the footer says no more, load-more does not start
        assertTrue(f.getBoolean(refresh));
        // autoLoadMore() returns false when it does not start a load.
        assertFalse(refresh.autoLoadMore());
    }
}
