package com.jalrero.mg.agency;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.agency.order.ClientOrderDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** J57 / J58: the orders of the shop's customers (user 1 is a member of shop 2: order 5001). */
@RunWith(RobolectricTestRunner.class)
public class ClientOrderTest {

    private Activity list;

    @Before
    public void setUp() throws Exception {
        Shop.loginOwner();
        list = Shop.open(() -> RouteNavigator.getInstance().openAgentOrderList());
        Shop.waitShown(list, "收件人：林小雨");
    }

    @Test
    public void j57_ownerOpensTheDetailsOfACustomersOrder() throws Exception {
        Shop.clickRow((RecyclerView) list.findViewById(R.id.recyclerview), 0, R.id.fl_goods_container);
        ClientOrderDetailsActivity details = Shop.open(() -> { });
        Shop.waitFor("the order number", () -> Shop.text(details, R.id.tv_order_sn).contains("SO202406010001"));
        Activity address = Shop.open(() -> Shop.click(details, R.id.btn_edt_address)); // the form starts from the order's address
        Shop.waitFor("the order's address", () -> "林小雨".equals(Shop.text(address, R.id.et_consignee)));
    }

    @Test
    public void j58_contactBuyerOpensTheChatPageForThatBuyer() throws Exception {
        Shop.clickRow((RecyclerView) list.findViewById(R.id.recyclerview), 0, R.id.btn_operate_contact_buyer);
        Intent[] chat = new Intent[1];
        Shop.waitFor("the chat page", () -> (chat[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null);
        assertEquals("com.jalrero.mg.model.shop.web.WebActivity", chat[0].getComponent().getClassName());
        assertEquals(3, chat[0].getIntExtra("key_flag_integer_type", 0));
        assertEquals("1", chat[0].getStringExtra("key_flag_data"));
    }
}
