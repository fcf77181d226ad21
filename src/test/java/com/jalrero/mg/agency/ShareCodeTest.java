package com.jalrero.mg.agency;

import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.agency.store.AgencyCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J55: the shop's invitation code screen. */
@RunWith(RobolectricTestRunner.class)
public class ShareCodeTest {

    @Test
    public void j55_invitationCodeOfTheShopIsShown() throws Exception {
        Shop.loginOwner();
        AgencyCodeActivity code = Shop.open(() -> RouteNavigator.getInstance().openAgencyStoreCode());
        Shop.waitFor("the invitation code", () -> Shop.text(code, R.id.tv_invite_code).equals("邀请码：MG000002"));
    }
}
