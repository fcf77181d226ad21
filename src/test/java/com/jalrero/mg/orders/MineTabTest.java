/*
 * Checks the Mine tab of MainActivity for two accounts: the shop owner sees agent menus and
 * badges, the plain user sees neither. It also checks the unpaid-order badge and where it leads,
 * the payer list reached from the tab, and saving the service QR code. Each test opens the tab
 * through openMineTab, which stores the activity in main so tearDown can remove its window; every
 * test here calls it.
 */
package com.jalrero.mg.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.jalrero.mg.model.shop.main.MainActivity;
import com.jalrero.mg.model.shop.order.OrderListActivity;
import com.jalrero.mg.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/** The Mine tab (bottom tab 4) as a hub: profile header, order badges, tool menus by the user's rights. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Before
    public void setUp() {
        AppHost.pointAppAtServer();
        OrdersUi.routeInThisApp();
        SpHelper.getInstance().markFirstLaunchDone();
    }

    /**
     * Set by openMineTab and read by tearDown, so a test that never opens the tab would leave it
     * null.
     */
    private Activity main;

    /** Robolectric keeps a test's windows; the next test's Mine page rebuilds the menu list this one's still lays out. */
    @After
    public void tearDown() {
        main.getWindowManager().removeViewImmediate(main.getWindow().getDecorView());
    }

    /**
     * Logs in, starts MainActivity, switches to the Mine tab and waits for the header to show the
     * given name, which proves the profile has loaded.
     */
    private Activity openMineTab(String phone, String userName) throws Exception {
        AppHost.loginAs(phone);
        main = AppHost.start(new Intent(AppHost.context(), MainActivity.class));
        AppHost.tap(main.findViewById(R.id.ll_tab_mine));
        TextView name = main.findViewById(R.id.tv_user_name);
        OrdersUi.await("profile header", () -> userName.equals(name.getText().toString()));
        return main;
    }

    /**
     * Menu labels are read as the visible texts inside the tools list.
     */
    private static List<String> menus(Activity main) {
        return AppHost.visibleTexts(main.findViewById(R.id.rcy_mine_power));
    }

    @Test
    public void shopOwnerSeesTheAgentMenus() throws Exception {
        Activity main = openMineTab("13900139000", "陈店长");
        List<String> menus = menus(main);
        assertTrue(menus.toString(), menus.contains(main.getString(R.string.mine_power_client_order)));
        assertTrue(menus.contains(main.getString(R.string.mine_power_goods_manager)));
        assertTrue(menus.contains(main.getString(R.string.mine_power_address_manager)));
        // The badges of the owner's level, preference and area-admin flags.
        for (int id : new int[]{R.id.iv_level, R.id.iv_preferential, R.id.iv_senior}) assertTrue(main.findViewById(id).isShown());
    }

    @Test
    public void plainUserHasNoAgentMenusAndTheUnpaidBadgeOpensTheUnpaidList() throws Exception {
        Activity main = openMineTab("13800138000", "林小雨");
        List<String> menus = menus(main);
        assertTrue(menus.toString(), menus.contains(main.getString(R.string.mine_power_address_manager)));
        assertTrue(menus.contains(main.getString(R.string.mine_power_online_service))); // the user's is_show_customer
        assertFalse(menus.contains(main.getString(R.string.mine_power_client_order)));
        assertFalse(menus.contains(main.getString(R.string.mine_power_goods_manager)));
        assertFalse(main.findViewById(R.id.iv_senior).isShown());

        // Seeded order 5001 is unpaid: the 待付款 badge counts it.
        QBadgeView payBadge = null;
        // Collects every badge in the window and keeps the one attached to the unpaid-orders
        // entry.
        for (QBadgeView b : OrdersUi.allOfType(main.getWindow().getDecorView(), QBadgeView.class, new java.util.ArrayList<>())) {
            if (b.getTargetView() != null && b.getTargetView().getId() == R.id.fl_mine_w_pay) payBadge = b;
        }
        assertEquals(1, payBadge.getBadgeNumber());

        OrdersUi.routeInThisApp();
        AppHost.tap(main.findViewById(R.id.ll_mine_w_pay));
        Intent[] next = new Intent[1];
        // The list is opened without an activity context, so its intent is read from the
        // Application's shadow.
        OrdersUi.await("list opened", () -> (next[0] = Shadows.shadowOf(main.getApplication()).getNextStartedActivity()) != null);
        Intent started = next[0];
        assertEquals(OrderListActivity.class.getName(), started.getComponent().getClassName());
        // Type 1 selects the unpaid tab of the order list.
        assertEquals(1, started.getIntExtra("key_flag_integer_type", -1));
    }

    /** Payers from the Mine tab: the list only manages payers, so a row is no pick (tapping it would close the list). */
    @Test
    public void payerListFromTheMineTabOffersNoPick() throws Exception {
        // Gives user "2", the owner's account, a default payer so the list has a row to check.
        OrdersUi.seed("payers", "{id:'9201',user_id:'2',name:'陈店长',idcard_no:'440305198811020011',is_default:1}");
        Activity main = openMineTab("13900139000", "陈店长");
        AppHost.tap(main.findViewById(R.id.fl_switch_util)); // all the owner's tools: 支付人管理 is the last
        androidx.recyclerview.widget.RecyclerView menus = main.findViewById(R.id.rcy_mine_power);
        // The label's containing item view is tapped because the row, not the text, holds the
        // click.
        AppHost.tap(menus.findContainingItemView(OrdersUi.withText(menus, main.getString(R.string.mine_power_payer_manager))));
        Activity payers = OrdersUi.follow(main);
        androidx.recyclerview.widget.RecyclerView rows = payers.findViewById(R.id.recyclerview);
        OrdersUi.await("payers listed", () -> rows.getChildCount() > 0);
        // The first row must have no click listener, since a tap would pick the payer and close
        // the list.
        assertFalse("a tapped row would pick it and close the list", rows.getChildAt(0).hasOnClickListeners());
    }

    /** 平台客服 opens the service's QR code, and 保存二维码 saves it. */
    @Test
    public void platformServiceQrCodeIsSaved() throws Exception {
        Activity main = openMineTab("13800138000", "林小雨");
        // Write-storage permission is granted first so saving goes ahead without a permission
        // prompt.
        Shadows.shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost.tap(main.findViewById(R.id.ll_platform_service));
        // Waits until the latest dialog is the AlertDialog with the QR code.
        OrdersUi.await("the QR dialog", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSaveQRCode));
        OrdersUi.await("saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
