/*
 * Opens the template screen as the owner and waits for the three platform templates. Tapping a
 * template row raises a ConfirmDialog: confirming stores the template name in agency_configs row
 * 2, and declining leaves the config untouched. clickText and find are the text-button helpers the
 * other agency tests reuse for their dialogs.
 */
package com.jalrero.mg.agency;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.gallavo.vmui.widget.dialog.ConfirmDialog;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.agency.store.AgencyStoreTemplateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import shopapi.Store;

/** The shop template chosen on the template screen. */
@RunWith(RobolectricTestRunner.class)
public class StoreTemplateTest {

    private AgencyStoreTemplateActivity tpl;

    @Before
    public void setUp() throws Exception {
        Shop.loginOwner();
        tpl = Shop.open(() -> RouteNavigator.getInstance().openStoreTemplate());
        // tv_platform_count reading 3个 is taken as the sign that the platform list has loaded.
        Shop.waitFor("the platform templates", () -> Shop.text(tpl, R.id.tv_platform_count).equals("3个"));
    }

    @Test
    public void platformTemplateIsEnabledAfterConfirming() {
        Shop.clickRow((RecyclerView) tpl.findViewById(R.id.rv_platform_temp), 0, R.id.mll_item);
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        java.util.List<String> texts = com.jalrero.mg.AppHost.visibleTexts(confirm.getWindow().getDecorView());
        assertEquals(true, texts.contains("立即启用"));
        clickText(confirm, "立即启用");
        Shop.waitToast("切换成功");
        assertEquals("首页", Store.str(Shop.row("agency_configs", "2"), "tpl_name"));
    }

    @Test
    public void declinedTemplateLeavesTheShopAsItWas() {
        Shop.clickRow((RecyclerView) tpl.findViewById(R.id.rv_platform_temp), 2, R.id.mll_item);
        clickText((ConfirmDialog) ShadowDialog.getLatestDialog(), "暂不启用");
        // A condition that is never true makes waitUntil run the app for its full 300 timeout,
        // giving a wrongly sent switch time to reach the store.
        com.jalrero.mg.AppHost.waitUntil(() -> false, 300);
        com.google.gson.JsonObject cfg = Shop.row("agency_configs", "2");
        // The config row may not exist yet, so a missing row and a missing tpl_type both count as
        // the untouched default.
        assertEquals("default", cfg == null ? "default" : Store.str(cfg, "tpl_type", "default"));
    }

    /**
     * Fails with the wanted text as the assertion message when no view in the dialog shows it,
     * then taps the match.
     */
    static void clickText(android.app.Dialog dialog, String text) {
        android.view.View v = find(dialog.getWindow().getDecorView(), text);
        org.junit.Assert.assertNotNull(text, v);
        com.jalrero.mg.AppHost.tap(v);
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text exactly, visiting
     * children in index order, or null when nothing matches. Buttons extend TextView, so they
     * match too.
     */
    static android.view.View find(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
