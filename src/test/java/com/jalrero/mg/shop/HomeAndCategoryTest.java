package com.jalrero.mg.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.jalrero.mg.model.shop.main.MainActivity;
import com.jalrero.mg.nets.bean.request.RqGoodsListBean;
import com.jalrero.mg.util.SpHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Home tab (sections, nav titles, taps by skip type, "you may like" paging) and categories (tab 1). */
@RunWith(RobolectricTestRunner.class)
public class HomeAndCategoryTest {

    @Before
    public void setUp() {
        AppHost.pointAppAtServer();
        SpHelper.getInstance().markFirstLaunchDone();
    }

    private Activity openMain() throws Exception {
        return AppHost.start(new Intent(AppHost.context(), MainActivity.class));
    }

    private View homeView(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_HOME").getView();
    }

    @Test
    public void homeShowsTheServersSectionsAndRoutesTapsBySkipType() throws Exception {
        Activity main = openMain();
        View home = homeView(main);
        Screens.waitForText(home, "今日爆款");
        List<String> texts = AppHost.visibleTexts(home);
        // nav titles, the category strip (+ "全部"), a section title and its goods
        for (String t : new String[]{"推荐", "母婴", "美妆", "美妆个护", "母婴用品", "全部", "限时特惠", "绯色 丝绒哑光口红"}) {
            assertTrue(t + " in " + texts, texts.contains(t));
        }

        // nav title with skip type 2 -> that shop page, titled as the nav item
        Screens.forgetStarted(main);
        Screens.tap(home, "母婴");
        Intent page = Screens.nextStarted(main);
        assertEquals(".mvp.secondindex.SecondIndexActivity", Screens.screenOf(page));
        assertEquals("2", page.getStringExtra("key_flag_id"));
        assertEquals("母婴", page.getStringExtra("key_flag_data"));

        // the single-image section (skip type 2, goods 104) -> goods details of 104
        AppHost.tap(home.findViewById(R.id.recyclerview).findViewById(R.id.iv_avater));
        AppHost.idle();
        Intent details = Screens.nextStarted(main);
        assertEquals(".model.shop.goods.GoodsDetailsActivity", Screens.screenOf(details));
        assertEquals("104", details.getStringExtra("key_flag_id"));

        // a category of the strip -> the category tab with that category selected
        Screens.tap(home, "母婴用品");
        AppHost.idle();
        View category = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_CATE").getView();
        Screens.waitForText(category, "奶粉辅食");
        assertTrue(Screens.text(category, "面部护理") == null);
    }

    /** SmartRefreshLayout's own flag: the footer says "no more data" and load-more no longer starts. */
    private static boolean noMoreData(SmartRefreshLayout refresh) throws Exception {
        java.lang.reflect.Field f = SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
        f.setAccessible(true);
        return f.getBoolean(refresh);
    }

    @Test
    public void youMayLikeLoadsAfterTheLastSectionPageAndPagingThenStops() throws Exception {
        AppHost.server().store().set("shop_pages", "1", "show_gyl", 1);
        try {
            youMayLike();
        } finally {
            AppHost.server().store().set("shop_pages", "1", "show_gyl", 0);
        }
    }

    private void youMayLike() throws Exception {
        Activity main = openMain();
        View home = homeView(main);
        Screens.waitForText(home, "今日爆款");
        SmartRefreshLayout refresh = home.findViewById(R.id.refreshlayout);
        RecyclerView list = home.findViewById(R.id.recyclerview);
        int sections = list.getAdapter().getItemCount();
        // the sections' only page had show_gyl 1: load-more stays on for "you may like"
        assertFalse(noMoreData(refresh));

        // the user scrolls to the end of the list: the refresh layout's footer starts loading the next page
        list.scrollToPosition(sections - 1);
        AppHost.idle();
        assertTrue(refresh.autoLoadMore());
        // "you may like": a title and the 5 liked goods on sale (one page)
        assertTrue(AppHost.waitUntil(() -> list.getAdapter().getItemCount() == sections + 1 + 5, 10000));
        list.scrollToPosition(sections);
        Screens.waitForText(home, "猜你喜欢");
        // that was the last page: load-more is off
        assertTrue(AppHost.waitUntil(() -> {
            try {
                return noMoreData(refresh);
            } catch (Exception e) {
                return false;
            }
        }, 5000));
    }

    @Test
    public void homeWithoutYouMayLikeEndsPagingAfterItsSectionsWhichShowTheirBannerAndGoodsPager() throws Exception {
        Activity main = openMain();
        View home = homeView(main);
        Screens.waitForText(home, "今日爆款");
        assertTrue(noMoreData(home.findViewById(R.id.refreshlayout)));
        View banner = home.findViewById(R.id.banner);
        assertTrue(banner.isShown() && banner.getHeight() > 0);

        // the type-15 section's goods pager, further down: a goods of its first page opens its details
        RecyclerView list = home.findViewById(R.id.recyclerview);
        String diapers = "小禾苗 轻薄透气纸尿裤 M码 64片";
        for (int i = 0; i < 20 && Screens.text(home, diapers) == null; i++) {
            list.scrollBy(0, 300);
            AppHost.idle();
        }
        Screens.forgetStarted(main);
        Screens.tap(home, diapers);
        assertEquals("105", Screens.nextStarted(main).getStringExtra("key_flag_id"));
    }

    @Test
    public void aBrandSectionWithoutAColumnCountStillShowsItsBrands() throws Exception {
        com.google.gson.JsonObject brands = AppHost.server().store().find("home_modules", "3")
                .getAsJsonArray("details").get(0).getAsJsonObject();
        brands.addProperty("mod_status", 0);
        try {
            Activity main = openMain();
            View home = homeView(main);
            Screens.waitForText(home, "今日爆款");
            RecyclerView list = home.findViewById(R.id.recyclerview);
            for (int i = 0; i < 20 && Screens.text(home, "康源") == null; i++) {
                list.scrollBy(0, 300);
                AppHost.idle();
            }
            Screens.waitForText(home, "康源");
        } finally {
            brands.addProperty("mod_status", 4);
        }
    }

    @Test
    public void typeFifteenSectionWithFewerThanSixGoodsOnSaleStillShowsThem() throws Exception {
        // two more of the section's goods off sale: 5 left (108 is off already)
        AppHost.server().store().set("goods", "106", "is_on", 0);
        AppHost.server().store().set("goods", "107", "is_on", 0);
        try {
            homeWithoutYouMayLikeEndsPagingAfterItsSectionsWhichShowTheirBannerAndGoodsPager();
        } finally {
            AppHost.server().store().set("goods", "106", "is_on", 1);
            AppHost.server().store().set("goods", "107", "is_on", 1);
        }
    }

    @Test
    public void categoryTabListsTheTreeAndOpensTheGoodsOfAThirdLevelCategory() throws Exception {
        Activity main = openMain();
        AppHost.tap(main.findViewById(R.id.ll_tab_category));
        AppHost.idle();
        View category = ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.isVisible() && f.getView() != null && f.getView().findViewById(R.id.rcy_title) != null)
                .findFirst().get().getView();
        // first top category selected: its second level with third-level entries
        Screens.waitForText(category, "面部护理");
        Screens.waitForText(category, "面霜");

        Screens.tap(category, "母婴用品");
        Screens.waitForText(category, "奶粉辅食");
        assertTrue(Screens.text(category, "面部护理") == null);

        Screens.forgetStarted(main);
        Screens.tap(category, "婴儿奶粉");
        Intent intent = Screens.nextStarted(main);
        assertEquals(".model.shop.goods.GoodsFilterActivity", Screens.screenOf(intent));
        Activity goods = AppHost.start(intent);
        View root = goods.getWindow().getDecorView();
        Screens.waitForText(root, "小禾苗 婴儿配方奶粉 1段 800g");
        assertTrue(Screens.text(root, "雪岚 保湿修护面霜 50ml") == null);
    }

    /** Another screen's category entry (openMainMain(1)) opens the main screen on the category tab. */
    @Test
    public void theMainScreenOpensOnTheTabAnotherScreenAsksFor() throws Exception {
        Activity main = AppHost.start(new Intent(AppHost.context(), MainActivity.class).putExtra("key_flag_integer_type", 1));
        assertTrue(main.findViewById(R.id.tv_tab_category).isSelected());
        View category = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_CATE").getView();
        Screens.waitForText(category, "面部护理");
        assertTrue(category.isShown());
    }
}
