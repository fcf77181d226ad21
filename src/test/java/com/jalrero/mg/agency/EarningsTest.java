/*
 * Exercises the shop owner's earnings screen against the in-process server store. setUp resets
 * user 2's balance to 12880 hundredths and replaces that user's withdrawal accounts with one
 * Alipay account. It then marks the cached user as shop-privileged, opens the earnings screen and
 * waits for 128.80. The store is shared by the class's tests, so a test that needs the current
 * balance reads it from the store rather than assuming 12880.
 */
package com.jalrero.mg.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopapi.Store;

/** Store earnings (balance 128.80 in the seed) and withdrawing from them. */
@RunWith(RobolectricTestRunner.class)
public class EarningsTest {

    /**
     * The earnings screen opened in setUp; every test starts from it.
     */
    private Activity earning;
    /**
     * Id of the account inserted in setUp, used as the account_id of the withdrawal seeded in the
     * details test.
     */
    private String alipayId;

    @Before
    public void setUp() throws Exception {
        Shop.loginOwner();
        AppHost.server().store().set("balances", "2", "balance", 12880);
        // clear removes only user_id 2 rows, so accounts added by earlier tests do not stay
        // listed.
        Shop.clear("withdraw_accounts");
        com.google.gson.JsonObject alipay = new com.google.gson.JsonObject();
        alipay.addProperty("user_id", "2");
        alipay.addProperty("type", "alipay");
        alipay.addProperty("alipay_account", "chen@example.com");
        alipay.addProperty("alipay_name", "陈店长");
        alipayId = Store.str(AppHost.server().store().insert("withdraw_accounts", alipay), "id");
        // What the Mine page keeps after loading the user (the earnings screen reads the shop-owner flag from it).
        com.jalrero.mg.nets.bean.ApiUserInfoBean.ApiUserInfoItem me = new com.jalrero.mg.nets.bean.ApiUserInfoBean.ApiUserInfoItem();
        me.is_shop_privilege = 1;
        com.jalrero.mg.MegouApplication.setUserInfo(me);
        earning = Shop.open(() -> RouteNavigator.getInstance().openAgentEarning(false));
        // Waiting for the exact balance text means the screen's load has finished before any test
        // reads its other fields.
        Shop.waitFor("the balance", () -> Shop.text(earning, R.id.tv_balance).equals("128.80"));
    }

    @Test
    public void earningsShowTheStoredTotals() {
        assertEquals("258.00", Shop.text(earning, R.id.tv_order_total));
        assertEquals("36.00", Shop.text(earning, R.id.tv_order_underway));
        assertFalse(earning.findViewById(R.id.tv_area_earn).isShown()); // no area admin: no 区域分红 tab
    }

    @Test
    public void detailsAndWithdrawalDetailsShowTheirRowsNotAnError() throws Exception {
        // As the app's withdrawal stores it: the account it went to, the time in seconds.
        Shop.insert("withdraws", "user_id", "2", "source", 1, "amount", 1500, "account_type", "alipay", "account_id", alipayId,
                "status", 0, "created_at", System.currentTimeMillis() / 1000);
        Activity log = Shop.open(() -> Shop.click(earning, R.id.tv_details));
        Shop.waitShown(log, "提现");
        // A failed request would leave 加载失败 on screen; its absence shows the list loaded.
        assertFalse(AppHost.visibleTexts(log.getWindow().getDecorView()).contains("加载失败"));
        Activity withdrawals = Shop.open(() -> Shop.click(earning, R.id.ll_withdraw));
        Shop.waitShown(withdrawals, "姓名：陈店长");
        Shop.waitShown(withdrawals, "支付宝 (chen@example.com)");
        assertTrue(AppHost.visibleTexts(withdrawals.getWindow().getDecorView()).stream()
                .anyMatch(t -> t.startsWith("提现时间：" + java.time.Year.now() + "-")));
        assertFalse(AppHost.visibleTexts(withdrawals.getWindow().getDecorView()).contains("加载失败"));
    }

    @Test
    public void withdrawalIsDeductedFromTheBalance() throws Exception {
        Activity withdraw = openWithdraw();
        // The amount is typed in yuan: 20 must become 2000 hundredths in the store, as asserted
        // below.
        Shop.type(withdraw, R.id.et_amount, "20");
        Shop.click(withdraw, R.id.btn_submit);
        Shop.waitToast("提现申请提交成功");
        // -1 is only the fallback for a missing field, so it cannot pass for the expected 10880.
        assertEquals(12880 - 2000, Store.num(Shop.row("balances", "2"), "balance", -1));
    }

    @Test
    public void withdrawalPastTheBalanceShowsTheServersRefusal() throws Exception {
        Activity withdraw = openWithdraw();
        // One yuan more than the server holds right now, whatever the class's other tests withdrew.
        long held = Store.num(Shop.row("balances", "2"), "balance", -1);
        // Example: with 12880 held, (12880 + 100) / 100.0 = 129.80 is typed as "129.80"; Locale.US
        // keeps the decimal separator a dot.
        Shop.type(withdraw, R.id.et_amount, String.format(java.util.Locale.US, "%.2f", (held + 100) / 100.0));
        Shop.click(withdraw, R.id.btn_submit);
        Shop.waitToast("提现金额超过可提现余额");
        assertEquals(held, Store.num(Shop.row("balances", "2"), "balance", -1));
    }

    @Test
    public void anAccountAddedFromTheWithdrawScreenIsTheOneItWithdrawsTo() throws Exception {
        // With no user 2 accounts left, the withdraw screen starts with none, so the account shown
        // at the end must be the one added here.
        Shop.clear("withdraw_accounts");
        Shop.click(earning, R.id.btn_submit);
        // The empty Runnable only collects the activity that the click above started.
        androidx.fragment.app.FragmentActivity withdraw = Shop.open(() -> { });
        Shop.waitFor("the balance to withdraw", () -> Shop.text(withdraw, R.id.tv_balance).contains("128.80"));
        Shop.click(withdraw, R.id.ll_add_withdraw);
        // Lets the dialog fragment shown by the click attach before the fragment manager is
        // searched; get() fails the test if none is found.
        AppHost.idle();
        androidx.fragment.app.Fragment accounts = withdraw.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.jalrero.mg.widget.dialog.SelectWithDrawDialog).findFirst().get();
        AppHost.tap(accounts.getView().findViewById(R.id.ll_top_container)); // 添加支付宝账户
        Activity add = Shop.open(() -> { });
        Shop.type(add, R.id.et_alipay_account, "li@example.com");
        Shop.type(add, R.id.et_alipay_name, "李四");
        Shop.click(add, R.id.bt_confirm);
        Shop.waitShown(withdraw, "支付宝 (li@example.com)");
    }

    @Test
    public void dividendLogShowsTheYearPickedInItsDatePicker() throws Exception {
        Shop.clear("agency_dividends");
        // The dividend is put in last year, so this year's total stays ¥0.00 and only picking last
        // year shows it.
        int lastYear = java.time.Year.now().getValue() - 1;
        Shop.insert("agency_dividends", "user_id", "2", "shop_user_id", "1", "month", lastYear + "-03",
                "sales_amount", 50000, "percent", "5", "dividend_amount", 2500);
        Activity log = Shop.open(() -> RouteNavigator.getInstance().openDividendLog(false));
        Shop.waitShown(log, "¥0.00"); // this year's total
        android.app.DatePickerDialog[] picker = {null};
        // The button is clicked on each poll until a dialog is returned, and that dialog is kept
        // for the steps below.
        Shop.waitFor("the date picker", () -> {
            Shop.click(log, R.id.btn_selecte_time);
            return (picker[0] = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()) != null;
        });
        // Month 0 is January; only the year feeds the 年 label and the reload.
        picker[0].updateDate(lastYear, 0, 1);
        AppHost.tap(picker[0].getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals(lastYear + "年", Shop.text(log, R.id.tv_selected_time));
        Shop.waitShown(log, "¥25.00"); // last year's total
    }

    /**
     * Opens the withdraw screen from earnings and waits for both its balance and setUp's Alipay
     * account, so callers type into a fully loaded screen.
     */
    private Activity openWithdraw() throws Exception {
        Shop.click(earning, R.id.btn_submit);
        Activity withdraw = Shop.open(() -> { });
        Shop.waitFor("the balance to withdraw", () -> Shop.text(withdraw, R.id.tv_balance).contains("128.80"));
        Shop.waitShown(withdraw, "支付宝 (chen@example.com)"); // the account it goes to
        return withdraw;
    }
}
