package com.jalrero.mg.cargo;

import static com.jalrero.mg.cargo.CargoTestSupport.await;
import static com.jalrero.mg.cargo.CargoTestSupport.click;
import static com.jalrero.mg.cargo.CargoTestSupport.next;
import static com.jalrero.mg.cargo.CargoTestSupport.routed;
import static com.jalrero.mg.cargo.CargoTestSupport.row;
import static com.jalrero.mg.cargo.CargoTestSupport.shows;
import static com.jalrero.mg.cargo.CargoTestSupport.toast;
import static com.jalrero.mg.cargo.CargoTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.mvp.module.cargolist.requestcargo.add.activity.AddCargoExplainActivity;
import com.jalrero.mg.mvp.module.cargolist.requestcargo.add.activity.AddRequestCargoActivity;
import com.jalrero.mg.mvp.module.cargolist.requestcargo.center.activity.RequestCargoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import shopapi.Store;

/** J40–J42: purchase requests (询货) from the form to payment, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseRequestJobsTest {

    private Store store;

    @Before
    public void setUp() {
        AppHost.pointAppAtServer();
        AppHost.loginAs("13800138000");
        store = AppHost.server().store();
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Picks a photo in the form: the add tile opens the system picker, which hands back a PNG file. */
    static void pickPhoto(AddRequestCargoActivity add) throws Exception {
        RecyclerView images = add.findViewById(R.id.recyclerview);
        int last = images.getAdapter().getItemCount() - 1;
        row(images, last).performClick();
        AppHost.idle();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(add).getNextStartedActivityForResult();
        assertNotNull("picker not opened", pick);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shoe-" + System.nanoTime() + ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        Shadows.shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        AppHost.idle();
    }

    static void fill(AddRequestCargoActivity add, String name) {
        type(add, R.id.et_goods_name, name);
        type(add, R.id.et_brand, "Nike");
        type(add, R.id.et_goods_sepcification, "42 黑色");
        type(add, R.id.et_goods_number, "3");
        type(add, R.id.et_price, "12.5");
        type(add, R.id.et_remark, "要正品");
    }

    private List<JsonObject> applies() {
        return store.where("purchase_applies", "user_id", "1");
    }

    @Test
    public void j40_submitRequestWithPhotoAndExplanation() throws Exception {
        RouteNavigator.getInstance().openRequestCargo();
        RequestCargoActivity list = routed(RequestCargoActivity.class);
        click(list, R.id.tv_add_cargo);
        AddRequestCargoActivity add = next(list, AddRequestCargoActivity.class);

        click(add, R.id.tv_explain);
        AddCargoExplainActivity explain = next(add, AddCargoExplainActivity.class);
        assertTrue(shows(explain, "信息填写说明"));

        pickPhoto(add);
        fill(add, "跑鞋 Air");
        click(add, R.id.tv_confirm);
        await(() -> "寻货商品信息已提交，等待审核".equals(toast()));

        assertEquals(1, applies().size());
        JsonObject a = applies().get(0);
        assertEquals("跑鞋 Air", Store.str(a, "name"));
        assertEquals("Nike", Store.str(a, "brand"));
        assertEquals(1250, Store.num(a, "price", 0));
        assertEquals("要正品", Store.str(a, "user_remarks"));
        assertEquals(1, Store.arr(a, "upload_ids").size());
        assertTrue(add.isFinishing());
    }
}
