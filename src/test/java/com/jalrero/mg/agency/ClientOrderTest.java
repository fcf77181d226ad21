/*
 * Checks the shop owner's view of customer orders: order details and the address form, and the
 * contact-buyer chat. The chat opens a web page authorised by a per-customer token. setUp logs in
 * the owner and opens the order list, waiting for the first row. The chat tests read issued tokens
 * back from the server's web_tokens table through lastToken.
 */
package com.jalrero.mg.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.agency.order.ClientOrderDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import shopapi.Store;

/** The orders of the shop's customers (user 1 is a member of shop 2: order 5001). */
@RunWith(RobolectricTestRunner.class)
public class ClientOrderTest {

    private Activity list;

    @Before
    public void setUp() throws Exception {
        Shop.loginOwner();
        // Waiting for the first row's recipient text ensures the list is bound before rows are
        // clicked.
        list = Shop.open(() -> RouteNavigator.getInstance().openAgentOrderList());
        Shop.waitShown(list, "收件人：林小雨");
    }

    @Test
    public void ownerOpensTheDetailsOfACustomersOrder() throws Exception {
        Shop.clickRow((RecyclerView) list.findViewById(R.id.recyclerview), 0, R.id.fl_goods_container);
        // The row click has already started the details screen, so the open action is empty and
        // only captures it.
        ClientOrderDetailsActivity details = Shop.open(() -> { });
        Shop.waitFor("the order number", () -> Shop.text(details, R.id.tv_order_sn).contains("SO202406010001"));
        // The shipping fee of this order must show as "-¥0".
        assertEquals("-¥0", Shop.text(details, R.id.tv_express_rate_sum_price));
        Activity address = Shop.open(() -> Shop.click(details, R.id.btn_edt_address)); // the form starts from the order's address
        Shop.waitFor("the order's address", () -> "林小雨".equals(Shop.text(address, R.id.et_consignee)));
    }

    @Test
    public void contactBuyerOpensTheChatWithATokenIssuedForThatBuyer() throws Exception {
        Shop.clickRow((RecyclerView) list.findViewById(R.id.recyclerview), 0, R.id.btn_operate_contact_buyer);
        Intent[] chat = new Intent[1];
        Shop.waitFor("the chat page", () -> (chat[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null);
        assertEquals("com.jalrero.mg.model.shop.web.WebActivity", chat[0].getComponent().getClassName());
        // The chat intent must target WebActivity with type 3 and the buyer's user id "1" as its
        // data.
        assertEquals(3, chat[0].getIntExtra("key_flag_integer_type", 0));
        assertEquals("1", chat[0].getStringExtra("key_flag_data"));
        Activity web = AppHost.start(chat[0]);
        Shop.waitFor("the chat token", () -> lastToken("1") != null);
        // The page's URL must end with the token issued for customer 1, then is_app=1 and the user
        // id. The loop checks every WebView in the content area because the page's view is added
        // at runtime.
        String url = "token=" + Store.str(lastToken("1"), "token") + "&is_app=1&user_id=1";
        android.view.ViewGroup content = web.findViewById(R.id.ll_content);
        Shop.waitFor("the chat page", () -> {
            for (int i = 0; i < content.getChildCount(); i++) {
                if (content.getChildAt(i) instanceof WebView
                        && String.valueOf(Shadows.shadowOf((WebView) content.getChildAt(i)).getLastLoadedUrl()).endsWith(url)) return true;
            }
            return false;
        });
    }

    @Test
    public void chatWithSomeoneWhoIsNoCustomerIsRefused() throws Exception {
        // User 3 is not a customer of the shop, so no token is issued: a toast is shown and the
        // web screen finishes.
        Activity web = Shop.open(() -> RouteNavigator.getInstance().openWebviewType3("3"));
        Shop.waitToast("token 获取失败");
        assertTrue(web.isFinishing());
        assertNull(lastToken("3"));
    }

    /**
     * Returns the newest token row for that customer, taken as the last in table order, or null
     * when none was issued.
     */
    private static JsonObject lastToken(String customer) {
        List<JsonObject> rows = AppHost.server().store().where("web_tokens", "customer_user_id", customer);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }
}
