/*
 * Opens the promotion code screen from the Mine page's menu. It waits until the QR image is shown
 * at a real size and the invitation code text matches the owner's code.
 */
package com.jalrero.mg.agency;

import android.app.Activity;
import android.widget.ImageView;

import com.jalrero.mg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop's QR code and invitation code, from the Mine page's 推广二维码 menu. */
@RunWith(RobolectricTestRunner.class)
public class ShareCodeTest {

    @Test
    public void shopQrCodeAndInvitationCodeAreShown() throws Exception {
        Shop.loginOwner();
        Activity main = Shop.openMineTab();
        Activity code = Shop.open(() -> Shop.tapMenu(main, 10));
        ImageView qr = code.findViewById(R.id.iv_store_code);
        // An intrinsic width above 1 rules out an empty drawable, and a width over 100 pixels
        // means the image was laid out at a real size.
        Shop.waitFor("the shop's QR code", () -> qr.getDrawable().getIntrinsicWidth() > 1 && qr.isShown() && qr.getWidth() > 100);
        Shop.waitFor("the invitation code", () -> Shop.text(code, R.id.tv_invite_code).equals("邀请码：MG000002"));
    }
}
