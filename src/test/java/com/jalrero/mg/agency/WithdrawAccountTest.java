package com.jalrero.mg.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import shopapi.Store;

/** J63: withdrawal accounts (Alipay) added from the accounts screen. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawAccountTest {

    private Activity accounts;

    @Before
    public void setUp() throws Exception {
        Shop.loginOwner();
        Shop.clear("withdraw_accounts");
        accounts = Shop.open(() -> RouteNavigator.getInstance().openWithdrawAccount());
        AppHost.waitUntil(() -> false, 500);
    }

    @Test
    public void j63_addedAlipayAccountIsStoredAndListed() throws Exception {
        Shop.click(accounts, R.id.iv_alipay_add);
        Activity add = Shop.open(() -> { });
        Shop.type(add, R.id.et_alipay_account, "chen@example.com");
        Shop.type(add, R.id.et_alipay_name, "陈店长");
        Shop.click(add, R.id.bt_confirm);
        Shop.waitFor("the stored account", () -> !AppHost.server().store().where("withdraw_accounts", "user_id", "2").isEmpty());
        JsonObject acc = AppHost.server().store().where("withdraw_accounts", "user_id", "2").get(0);
        assertEquals("chen@example.com", Store.str(acc, "alipay_account"));
        assertEquals("陈店长", Store.str(acc, "alipay_name"));
    }

    @Test
    public void incompleteAlipayFormIsNotSent() throws Exception {
        Shop.click(accounts, R.id.iv_alipay_add);
        Activity add = Shop.open(() -> { });
        Shop.type(add, R.id.et_alipay_account, "chen@example.com");
        Shop.click(add, R.id.bt_confirm);
        Shop.waitToast("信息未填写完全");
        List<JsonObject> stored = AppHost.server().store().where("withdraw_accounts", "user_id", "2");
        assertTrue(stored.isEmpty());
    }
}
