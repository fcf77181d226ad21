/*
 * Covers the withdrawal accounts screen against the in-process server. It adds an account of
 * either kind, rejects an incomplete form, reads a stored bank card back into the editor, and
 * shows no load error while the server is held. setUp clears withdraw_accounts and opens the
 * screen as the owner, so every test starts with no accounts for user 2. dialogOf, pick and
 * withText reach into fragment dialogs and their lists to choose an area and a bank the way a user
 * taps them.
 */
package com.jalrero.mg.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.widget.dialog.AreaSelectDialog;
import com.jalrero.mg.widget.dialog.RecyclerViewDialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import shopapi.Store;

/** Withdrawal accounts (Alipay, bank card) added and edited from the accounts screen. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawAccountTest {

    private Activity accounts;

    @Before
    public void setUp() throws Exception {
        Shop.loginOwner();
        Shop.clear("withdraw_accounts");
        accounts = Shop.open(() -> RouteNavigator.getInstance().openWithdrawAccount());
        // Lets the screen run for the full 500 timeout, so its first load is done before a test
        // taps anything.
        AppHost.waitUntil(() -> false, 500);
    }

    @Test
    public void addedAlipayAccountIsStoredAndListed() throws Exception {
        Shop.click(accounts, R.id.iv_alipay_add);
        // The add page is the screen the tap started; the empty action opens nothing itself.
        Activity add = Shop.open(() -> { });
        Shop.type(add, R.id.et_alipay_account, "chen@example.com");
        Shop.type(add, R.id.et_alipay_name, "陈店长");
        Shop.click(add, R.id.bt_confirm);
        Shop.waitFor("the stored account", () -> !AppHost.server().store().where("withdraw_accounts", "user_id", "2").isEmpty());
        JsonObject acc = AppHost.server().store().where("withdraw_accounts", "user_id", "2").get(0);
        assertEquals("chen@example.com", Store.str(acc, "alipay_account"));
        assertEquals("陈店长", Store.str(acc, "alipay_name"));
        // Checked on the accounts instance opened in setUp, not a reopened screen.
        Shop.waitShown(accounts, "支付宝: chen@example.com"); // the accounts screen reloads at once
    }

    @Test
    public void theAccountsScreenShowsNoErrorWhileItsAccountsLoad() throws Exception {
        Activity list;
        // The server answers once the test lets go of its store.
        synchronized (AppHost.server().store()) {
            list = Shop.open(() -> RouteNavigator.getInstance().openWithdrawAccount());
            // idle runs the queued main-thread work, so an early error view would already be in
            // place when the texts are read.
            AppHost.idle();
            assertFalse(AppHost.visibleTexts(list.getWindow().getDecorView()).contains("加载失败"));
        }
        Shop.waitShown(list, "支付宝账户");
    }

    @Test
    public void incompleteAlipayFormIsNotSent() throws Exception {
        Shop.click(accounts, R.id.iv_alipay_add);
        Activity add = Shop.open(() -> { });
        Shop.type(add, R.id.et_alipay_account, "chen@example.com");
        Shop.click(add, R.id.bt_confirm);
        // Only the account is typed and the name is left blank; the toast plus the still-empty
        // table show the form is stopped before sending.
        Shop.waitToast("信息未填写完全");
        List<JsonObject> stored = AppHost.server().store().where("withdraw_accounts", "user_id", "2");
        assertTrue(stored.isEmpty());
    }

    @Test
    public void bankCardAddedWithAnAreaAndABankFromTheServersList() throws Exception {
        Shop.click(accounts, R.id.iv_band_add);
        Activity add = Shop.open(() -> { });
        Shop.click(add, R.id.tv_select_province);
        View areas = dialogOf(add, AreaSelectDialog.class).getView();
        // Item 0 of the picker's list holds the province column and item 1 the city column. pick
        // waits for each, since the city text can appear only after the province tap.
        pick(areas.findViewById(R.id.recyclerview), 0, "广东省");
        pick(areas.findViewById(R.id.recyclerview), 1, "广州市");
        AppHost.tap(areas.findViewById(R.id.tv_sure));
        Shop.click(add, R.id.tv_select_bank);
        // The bank list is served by the server; item 2 must read 招商银行, or pick times out.
        pick(dialogOf(add, RecyclerViewDialog.class).getView().findViewById(R.id.recyclerview), 2, "招商银行");
        Shop.type(add, R.id.et_name, "陈店长");
        Shop.type(add, R.id.et_bank_num, "6222020000000000001");
        Shop.click(add, R.id.bt_confirm);

        Shop.waitFor("the stored card", () -> !AppHost.server().store().where("withdraw_accounts", "user_id", "2").isEmpty());
        JsonObject acc = AppHost.server().store().where("withdraw_accounts", "user_id", "2").get(0);
        assertEquals("招商银行", Store.str(acc, "bank_name"));
        // city_id is checked so that the stored card records the area picked in the dialog, not
        // only its name.
        assertEquals("440100", Store.str(acc, "city_id"));
        assertEquals("6222020000000000001", Store.str(acc, "card_num"));
    }

    @Test
    public void storedBankCardIsReadBackAndEdited() throws Exception {
        // insert takes alternating column names and values and returns the new row's id, which is
        // used to check that the edit updates this same row.
        String id = Shop.insert("withdraw_accounts", "user_id", "2", "type", "bankcard", "card_num", "6222020000000000001",
                "account_holder", "陈店长", "bank_id", "1", "bank_name", "中国工商银行", "sub_branch", "天河支行",
                "province_id", "440000", "province", "广东省", "city_id", "440100", "city", "广州市");
        Activity list = Shop.open(() -> RouteNavigator.getInstance().openWithdrawAccount());
        Shop.waitShown(list, "陈店长");
        Shop.click(list, R.id.tv_edit_band);
        Activity edit = Shop.open(() -> { });
        // The editor shows the stored number grouped in fours, so 6222020000000000001 reads as
        // 6222 0200 0000 0000 001; seeing it marks the stored card as loaded.
        Shop.waitFor("the stored card", () -> "6222 0200 0000 0000 001".equals(Shop.text(edit, R.id.et_bank_num)));
        assertEquals("广东省广州市", Shop.text(edit, R.id.tv_select_province));
        assertEquals("中国工商银行", Shop.text(edit, R.id.tv_select_bank));
        Shop.type(edit, R.id.et_name, "陈小店");
        Shop.click(edit, R.id.bt_confirm);

        Shop.waitFor("the edited card", () -> "陈小店".equals(Store.str(Shop.row("withdraw_accounts", id), "account_holder")));
        // Still one row: saving the edit updated the stored card instead of adding another.
        assertEquals(1, AppHost.server().store().where("withdraw_accounts", "user_id", "2").size());
    }

    /**
     * Polls the activity's support fragments until one of the given type has a view; when several
     * match, the last in list order wins. The activity is cast to FragmentActivity to reach its
     * fragment manager.
     */
    private static <T extends Fragment> T dialogOf(Activity a, Class<T> type) {
        // A one-element array lets the lambda hand its find back out.
        Object[] found = new Object[1];
        Shop.waitFor("the dialog", () -> {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Taps the row showing {@code name} in item {@code position} of a dialog's list (the area picker's columns). */
    private static void pick(RecyclerView list, int position, String name) {
        View[] row = new View[1];
        // Searches only once the holder at position is bound, keeping the match through the
        // assignment in the condition. The loop below then climbs from the matched text to the
        // nearest ancestor with a click listener, and that view is tapped.
        Shop.waitFor(name, () -> {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
            return h != null && (row[0] = withText(h.itemView, name)) != null;
        });
        while (!row[0].hasOnClickListeners()) row[0] = (View) row[0].getParent();
        AppHost.tap(row[0]);
    }

    /**
     * Same depth-first exact-text match as StoreTemplateTest.find, with the ViewGroup check folded
     * into the loop condition.
     */
    private static View withText(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = withText(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
