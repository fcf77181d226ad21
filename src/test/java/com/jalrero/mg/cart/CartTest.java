package com.jalrero.mg.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.jalrero.mg.model.shop.main.MainActivity;
import com.jalrero.mg.model.shop.order.OrderSettlementActivity;
import com.jalrero.mg.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import shopapi.Store;

/** The cart tab of the main screen (MShopCartFragment → NormalShopCartFragment) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    static final String CREAM = "雪岚 保湿修护面霜 50ml";   // cart row 1: SKU 1011, 2 × ¥169
    static final String MILK = "小禾苗 婴儿配方奶粉 1段 800g"; // cart row 2: SKU 1042, 1 × ¥228

    private Activity main;
    private View root;
    private Store store;

    @Before
    public void openCartTab() throws Exception {
        AppHost.pointAppAtServer();
        SpHelper.getInstance().markFirstLaunchDone();
        AppHost.loginAs("13800138000");
        store = AppHost.server().store();
        main = AppHost.start(new Intent(AppHost.context(), MainActivity.class));
        // The cart tab's DoubleClickListener keeps the last tap's wall-clock time in a static field: the tap of a
        // test run right before must not make this one a double tap.
        AppHost.waitUntil(() -> false, 450);
        AppHost.tap(main.findViewById(R.id.ll_tab_cart));
        AppHost.idle();
        // The cart tab's own views (the other tabs' fragments hold views with the same ids).
        root = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_CART").getView();
        assertTrue(AppHost.waitUntil(() -> CartUi.inRow(root, R.id.tv_add_num, CREAM) != null, 10000));
    }

    private long num(String cartId) {
        return Store.num(store.find("carts", cartId), "num", -1);
    }

    /** ButterKnife re-enables clicks from a posted message; a test must not end with it pending. */
    @After
    public void settle() {
        AppHost.idle();
    }

    @Test
    public void changeQuantitySelectAndSettleOpensSettlementWithTheCartRows() {
        AppHost.tap(CartUi.inRow(root, R.id.tv_add_num, CREAM));
        assertTrue(AppHost.waitUntil(() -> num("1") == 3, 10000));

        AppHost.tap(CartUi.inRow(root, R.id.fl_checkbox, CREAM));
        // The total comes from the server's price for the selected rows: 3 × ¥169.
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(root).contains("¥507"), 10000));

        AppHost.tap(root.findViewById(R.id.tv_submit));
        Intent[] next = new Intent[1];
        assertTrue(AppHost.waitUntil(() -> (next[0] = started()) != null, 10000));
        assertEquals(OrderSettlementActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("{\"cart\":[{\"cart_id\":\"1\"}]}", next[0].getStringExtra("key_flag_data"));
    }

    @Test
    public void theQuantityDialogConfirmedUnchangedSendsTheQuantityItShows() {
        AppHost.tap(CartUi.inRow(root, R.id.tv_num, CREAM));
        View[] dialog = new View[1];
        assertTrue(AppHost.waitUntil(() -> (dialog[0] = CartUi.latestDialogView()) != null, 10000));
        String shown = ((android.widget.TextView) dialog[0].findViewById(R.id.et_num)).getText().toString();
        store.set("carts", "1", "num", Integer.parseInt(shown) + 7); // changed on another phone since the tab loaded
        AppHost.tap(dialog[0].findViewById(R.id.tv_confirm));
        assertTrue(AppHost.waitUntil(() -> String.valueOf(num("1")).equals(shown), 10000));
    }

    @Test
    public void theQuantityDialogIsShownAgainWhenTheScreenIsRecreated() {
        AppHost.tap(CartUi.inRow(root, R.id.tv_num, CREAM));
        assertTrue(AppHost.waitUntil(() -> CartUi.latestDialogView() != null, 10000));
        main.recreate(); // as on a rotation
        AppHost.idle();
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && d.findViewById(R.id.et_num) != null));
    }

    @Test
    public void deleteInEditModeRemovesTheSelectedRowOnTheServer() {
        AppHost.tap(root.findViewById(R.id.tv_edit));
        AppHost.idle(); // ButterKnife takes one click per frame
        AppHost.tap(CartUi.inRow(root, R.id.fl_checkbox, MILK));
        AppHost.tap(root.findViewById(R.id.tv_submit));
        View dialog = CartUi.latestDialogView();
        assertNotNull(dialog);
        assertTrue(CartUi.clickText(dialog, "确定"));

        assertTrue(AppHost.waitUntil(() -> store.find("carts", "2") == null, 10000));
        assertNotNull(store.find("carts", "1"));
        assertTrue(AppHost.waitUntil(() -> CartUi.inRow(root, R.id.tv_add_num, MILK) == null, 10000));
    }

    @Test
    public void selectingEveryRowChecksSelectAllAndItsNextTapClearsThem() {
        android.widget.RadioButton selectAll = root.findViewById(R.id.rb_all_sellect);
        AppHost.tap(selectAll);
        // One row off and on again: every row is selected once more.
        for (int i = 0; i < 2; i++) {
            assertTrue(AppHost.waitUntil(() -> CartUi.inRow(root, R.id.fl_checkbox, CREAM) != null, 10000));
            AppHost.tap(CartUi.inRow(root, R.id.fl_checkbox, CREAM));
        }
        assertEquals("取消全选", selectAll.getText().toString());

        AppHost.tap(selectAll);
        assertEquals("去结算 (0)", ((android.widget.TextView) root.findViewById(R.id.tv_submit)).getText().toString());
        assertEquals("全选", selectAll.getText().toString());
    }

    @Test
    public void settlingWithNothingSelectedSaysSoAndOpensNothing() {
        AppHost.tap(root.findViewById(R.id.tv_submit));
        assertEquals("未选中商品", CartUi.lastToast());
        AppHost.waitUntil(() -> false, 500);
        assertNull(started());
    }

    private Intent started() {
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        return next != null ? next : Shadows.shadowOf(main.getApplication()).getNextStartedActivity();
    }
}
