/*
 * Opens the shop info screen as the owner and waits until it shows the owner's phone, then drives
 * the edit screen reached from the name or description row. A rename must be stored in
 * agency_configs row 2 and shown back on the still-open info screen. An emptied description must
 * disable the confirm button. An over-long name must draw the server's refusal and keep the editor
 * open.
 */
package com.jalrero.mg.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.agency.store.AgencyStoreEditAcitivity;
import com.jalrero.mg.model.agency.store.AgencyStoreInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopapi.Store;

/** The shop profile (name, description) edited from the shop management screen. */
@RunWith(RobolectricTestRunner.class)
public class StoreProfileTest {

    private AgencyStoreInfoActivity info;

    @Before
    public void setUp() throws Exception {
        Shop.loginOwner();
        info = Shop.open(() -> RouteNavigator.getInstance().openAgencyStoreInfo());
        // The phone text arriving marks the profile as loaded, so the edits don't race the first
        // fetch.
        Shop.waitFor("the phone of the shop", () -> Shop.text(info, R.id.tv_store_phone).equals(Shop.OWNER));
    }

    @Test
    public void renameShopIsStoredAndShownOnTheProfile() throws Exception {
        Shop.click(info, R.id.mll_store_name);
        // Shop.follow takes the edit screen that info started; the same info instance stays alive
        // and is expected to refresh with the new name.
        AgencyStoreEditAcitivity edit = Shop.follow(info);
        Shop.type(edit, R.id.et_input_name, "陈记小店");
        Shop.click(edit, R.id.bt_confirm);
        Shop.waitToast("修改成功");
        assertEquals("陈记小店", Store.str(Shop.row("agency_configs", "2"), "shop_name"));
        Shop.waitFor("the new name on the profile", () -> Shop.text(info, R.id.tv_store_name).equals("陈记小店"));
    }

    @Test
    public void descriptionEditorCannotSubmitAnEmptyText() throws Exception {
        Shop.click(info, R.id.mll_store_desc);
        AgencyStoreEditAcitivity edit = Shop.follow(info);
        Shop.type(edit, R.id.et_input_desc, "新品每周上架");
        assertTrue(edit.findViewById(R.id.bt_confirm).isEnabled());
        // Clearing the field after a non-empty value checks that the button follows text changes,
        // not just its initial state.
        Shop.type(edit, R.id.et_input_desc, "");
        assertFalse(edit.findViewById(R.id.bt_confirm).isEnabled());
    }

    @Test
    public void tooLongNameGetsTheServersRefusal() throws Exception {
        Shop.click(info, R.id.mll_store_name);
        AgencyStoreEditAcitivity edit = Shop.follow(info);
        // Twenty-one characters. The refusal text comes from the server, and the editor not
        // finishing shows that a failed save leaves it open.
        Shop.type(edit, R.id.et_input_name, "一二三四五六七八九十一二三四五六七八九十一");
        Shop.click(edit, R.id.bt_confirm);
        Shop.waitToast("店铺名称过长");
        assertFalse(edit.isFinishing());
    }
}
