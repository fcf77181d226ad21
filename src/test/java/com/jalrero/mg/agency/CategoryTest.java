/*
 * Checks the shop owner's category list: adding one through the editor, a name-length limit, and
 * reordering in sort mode. setUp seeds three top-level categories for user 2. Dragging is
 * simulated by calling the screen's ItemTouchHelper callback directly, and order reads the stored
 * order back by sort value.
 */
package com.jalrero.mg.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.agency.category.CategoryMannagerActivity;
import com.jalrero.mg.model.agency.category.EditCategoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import shopapi.Store;

/** Shop categories added in the editor and reordered by dragging in sort mode. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    private CategoryMannagerActivity list;

    @Before
    public void setUp() throws Exception {
        // Logs in the shop owner and clears the category table before seeding; the last test's
        // count of 3 holds only if the table starts empty.
        Shop.loginOwner();
        Shop.clear("agency_categorys");
        for (String name : new String[]{"奶粉", "纸尿裤", "辅食"}) {
            JsonObject c = new JsonObject();
            c.addProperty("user_id", "2");
            c.addProperty("parent_id", "0");
            c.addProperty("name", name);
            c.addProperty("level", 1);
            // sort is the table size plus one, so on an empty table the three rows get 1, 2 and 3
            // in the listed order.
            c.addProperty("sort", AppHost.server().store().table("agency_categorys").size() + 1);
            AppHost.server().store().insert("agency_categorys", c);
        }
        list = Shop.open(() -> RouteNavigator.getInstance().openDefaultAgencyCategory());
        // Waiting for the last seeded name ensures all three rows are bound before a test acts on
        // them.
        Shop.waitShown(list, "辅食");
    }

    @Test
    public void addedCategoryIsStoredAndListed() throws Exception {
        Shop.click(list, R.id.tv_add_type);
        EditCategoryActivity edit = Shop.follow(list);
        Shop.type(edit, R.id.et_type_name, "玩具");
        Shop.click(edit, R.id.btn_submit);
        Shop.waitToast("保存分类成功");
        assertEquals(1, AppHost.server().store().where("agency_categorys", "name", "玩具").size());
        Shop.waitShown(list, "玩具");
    }

    @Test
    public void draggedOrderIsSentWhenSortingEnds() throws Exception {
        Shop.click(list, R.id.tv_sort);
        RecyclerView rv = list.findViewById(R.id.rv_type_mannager);
        // The list is measured 1080 px wide with unbounded height and laid out, so view holders
        // exist for positions 0 to 2.
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        // What ItemTouchHelper calls while a row is dragged over another: the last row onto the first.
        java.lang.reflect.Field f = CategoryMannagerActivity.class.getDeclaredField("sortCallback");
        f.setAccessible(true);
        // The callback is read from the private field sortCallback; renaming that field breaks
        // this test.
        ItemTouchHelper.Callback drag = (ItemTouchHelper.Callback) f.get(list);
        // Starting from 0,1,2 as milk powder, diapers, baby food: moving 2 onto 1 gives milk
        // powder, baby food, diapers, and moving 1 onto 0 gives baby food, milk powder, diapers,
        // the order expected once sorting ends.
        assertTrue(drag.onMove(rv, rv.findViewHolderForAdapterPosition(2), rv.findViewHolderForAdapterPosition(1)));
        assertTrue(drag.onMove(rv, rv.findViewHolderForAdapterPosition(1), rv.findViewHolderForAdapterPosition(0)));
        Shop.click(list, R.id.tv_done);
        Shop.waitFor("the new order stored", () -> order().equals(java.util.Arrays.asList("辅食", "奶粉", "纸尿裤")));
    }

    /**
     * Opening the first category's children leads to a list with no rows. Entering and leaving
     * sort mode there must end normally and show the sort button again.
     */
    @Test
    public void sortingASubcategoryListWithoutRowsEndsCleanly() throws Exception {
        Shop.clickRow(list.findViewById(R.id.rv_type_mannager), 0, R.id.ll_content);
        CategoryMannagerActivity child = Shop.follow(list);
        Shop.click(child, R.id.tv_sort);
        Shop.click(child, R.id.tv_done);
        assertEquals(android.view.View.VISIBLE, child.findViewById(R.id.tv_sort).getVisibility());
    }

    /**
     * The name has nine characters, one over the limit of eight. It is refused with a toast and
     * the table keeps its three seeded rows.
     */
    @Test
    public void nameLongerThanEightCharactersIsRefusedBeforeSaving() throws Exception {
        Shop.click(list, R.id.tv_add_type);
        EditCategoryActivity edit = Shop.follow(list);
        Shop.type(edit, R.id.et_type_name, "进口婴幼儿配方奶粉");
        Shop.click(edit, R.id.btn_submit);
        assertEquals("字数不能超过8个", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(3, AppHost.server().store().table("agency_categorys").size());
    }

    /**
     * Copies the table, sorts by the numeric "sort" field (0 when missing) and returns the names
     * in that order.
     */
    private static List<String> order() {
        List<JsonObject> rows = new ArrayList<>(AppHost.server().store().table("agency_categorys"));
        rows.sort(java.util.Comparator.comparingLong(c -> Store.num(c, "sort", 0)));
        List<String> names = new ArrayList<>();
        for (JsonObject c : rows) names.add(Store.str(c, "name"));
        return names;
    }
}
