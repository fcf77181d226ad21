/*
 * Drives four order services through real screens against the local server's store: asking a
 * friend to pay, managing payers, the discount privilege and the online customer service page.
 * Each test opens a screen through RouteNavigator, takes the started intent with
 * CartUi.awaitStarted, starts it with AppHost.start and polls with AppHost.waitUntil, since the
 * screens load from the server asynchronously. Results are then checked on screen, in the toast,
 * on the clipboard or as rows of the shared Store. setUp must run in its order: the app is pointed
 * at the server and the first launch is marked done before logging in, and only then is the store
 * fetched.
 */
package com.jalrero.mg.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.shop.order.EditPayerActivity;
import com.jalrero.mg.model.shop.order.HelpPayActivity;
import com.jalrero.mg.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import shopapi.Store;

/** Ask a friend to pay, payers, discount privilege, online customer service. */
@RunWith(RobolectricTestRunner.class)
public class OrderServicesTest {

    private Store store;

    @Before
    public void setUp() {
        AppHost.pointAppAtServer();
        SpHelper.getInstance().markFirstLaunchDone();
        AppHost.loginAs("13800138000");
        store = AppHost.server().store();
    }

    /**
     * Passing null makes CartUi.nextStarted skip the activity and read the Application's started
     * intents, which is where RouteNavigator's context-less navigation lands; the assertion fails
     * the test at once if nothing started within the wait.
     */
    private Activity routed() throws Exception {
        Intent next = CartUi.awaitStarted(null);
        assertNotNull(next);
        return AppHost.start(next);
    }

    /**
     * Matches by substring, so a longer line that contains the text also counts.
     */
    private static boolean shows(Activity a, String text) {
        return AppHost.visibleTexts(a.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }

    /**
     * Inserts an order of user "1" with one line of SKU 1011 at 16900 and created_at as the
     * current Unix seconds, then returns the id so a call can feed it straight into openOrderPay.
     * The order_sn is "SO" plus the id, so "7001" gives "SO7001".
     */
    private String openOrder(String id, int payStatus) {
        store.insert("orders", JsonParser.parseString("{\"id\":\"" + id + "\",\"order_sn\":\"SO" + id
                + "\",\"user_id\":\"1\",\"status\":\"created\",\"pay_status\":" + payStatus
                + ",\"total_price\":16900,\"address_id\":\"1\",\"created_at\":" + System.currentTimeMillis() / 1000
                + ",\"goods\":[{\"goods_id\":\"101\",\"sku_id\":\"1011\",\"num\":1,\"price\":16900}]}").getAsJsonObject());
        return id;
    }

    /** ButterKnife re-enables clicks from a posted message; a test must not end with it pending. */
    @After
    public void settle() {
        AppHost.idle();
    }

    @Test
    public void helpPayFromThePayScreenShowsTheAmountAndCopiesTheFriendsPayLink() throws Exception {
        RouteNavigator.getInstance().openOrderPay(openOrder("7001", 0), 0);
        Activity pay = routed();
        // The help-pay option is selected before submit, and idle lets the selection settle first;
        // without it the submit could go the preselected payment way.
        AppHost.tap(pay.findViewById(R.id.ll_wx_help_pay));
        AppHost.idle();
        AppHost.tap(pay.findViewById(R.id.tv_submit));
        Intent next = CartUi.awaitStarted(pay);
        assertEquals(HelpPayActivity.class.getName(), next.getComponent().getClassName());
        Activity help = AppHost.start(next);
        // The order's 16900 is shown as "169.00", the amount divided by 100 with two decimals.
        assertTrue(AppHost.waitUntil(() -> "169.00".equals(((TextView) help.findViewById(R.id.tv_price)).getText().toString()), 10000));

        AppHost.tap(help.findViewById(R.id.cv_send));
        assertEquals("代付链接复制成功!", CartUi.lastToast());
        ClipboardManager clip = (ClipboardManager) help.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link must end with the order_sn that openOrder built, "SO7001".
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/pay/friend/SO7001"));
    }

    @Test
    public void helpPayForAPaidOrderShowsTheServersRefusal() throws Exception {
        // pay_status 1 makes the order already paid, so the help screen opens but shows the
        // server's refusal instead of an amount.
        RouteNavigator.getInstance().openOrderPay(openOrder("7002", 1), 0);
        Activity pay = routed();
        AppHost.tap(pay.findViewById(R.id.ll_wx_help_pay));
        AppHost.idle();
        AppHost.tap(pay.findViewById(R.id.tv_submit));
        Activity help = AppHost.start(CartUi.awaitStarted(pay));
        assertTrue(AppHost.waitUntil(() -> shows(help, "订单已支付"), 10000));
    }

    @Test
    public void addingAPayerStoresItAndAnIncompleteFormSendsNothing() throws Exception {
        RouteNavigator.getInstance().openPayerManageTrue();
        Activity manage = routed();
        // Waits for user "1"'s existing payer and the line with 9 remaining slots, which proves
        // the list loaded from the server.
        assertTrue(AppHost.waitUntil(() -> shows(manage, "林小雨") && shows(manage, "还可以添加9个支付人"), 10000));

        AppHost.tap(manage.findViewById(R.id.tv_add_new));
        Intent next = CartUi.awaitStarted(manage);
        assertEquals(EditPayerActivity.class.getName(), next.getComponent().getClassName());
        Activity edit = AppHost.start(next);
        // Counted before any submit so both halves of the test compare against it.
        int before = store.table("payers").size();

        ((EditText) edit.findViewById(R.id.et_payer_name)).setText("周一鸣");
        AppHost.tap(edit.findViewById(R.id.tv_submit));
        // With only the name filled, submit is refused locally with a toast.
        assertEquals("请把信息填写完整", CartUi.lastToast());
        // A condition that never holds turns waitUntil into a plain 500 ms pause, giving any
        // request time to land before asserting the table is unchanged.
        AppHost.waitUntil(() -> false, 500);
        assertEquals(before, store.table("payers").size());

        ((EditText) edit.findViewById(R.id.et_payer_id_card)).setText("110101199003074514");
        AppHost.tap(edit.findViewById(R.id.tv_submit));
        // The same form, now with the ID number filled, goes through and the table grows by one.
        assertTrue(AppHost.waitUntil(() -> store.table("payers").size() == before + 1, 10000));
        List<JsonObject> payers = store.table("payers");
        // The newest row is taken as the last one, so this relies on the table keeping insertion
        // order.
        JsonObject added = payers.get(payers.size() - 1);
        assertEquals("1", Store.str(added, "user_id"));
        assertEquals("周一鸣", Store.str(added, "name"));
        assertEquals("110101199003074514", Store.str(added, "idcard_no"));
    }

    @Test
    public void editingAPayerOpensTheFormFilledAndSavesIt() throws Exception {
        RouteNavigator.getInstance().openPayerManageTrue();
        Activity manage = routed();
        View root = manage.getWindow().getDecorView();
        // inRow finds the edit button in the list row that shows this ID number; the wait covers
        // the list loading, and inRow is called again on the next line because the lambda keeps no
        // result.
        assertTrue(AppHost.waitUntil(() -> CartUi.inRow(root, R.id.tv_edit, "330106199205180028") != null, 10000));
        AppHost.tap(CartUi.inRow(root, R.id.tv_edit, "330106199205180028"));
        Activity edit = AppHost.start(CartUi.awaitStarted(manage));
        EditText idCard = edit.findViewById(R.id.et_payer_id_card);
        assertEquals("林小雨", ((EditText) edit.findViewById(R.id.et_payer_name)).getText().toString());
        assertEquals("330106199205180028", idCard.getText().toString());
        idCard.setText("330106199205180036");
        AppHost.tap(edit.findViewById(R.id.tv_submit));
        // The edited payer is row "1" of the payers table; saving rewrites its idcard_no in place
        // instead of adding a row.
        assertTrue(AppHost.waitUntil(() -> "330106199205180036".equals(Store.str(store.find("payers", "1"), "idcard_no")), 10000));
    }

    @Test
    public void discountPrivilegeShowsTheRuleAndThisMonthsProgress() throws Exception {
        openOrder("7003", 1); // paid this month
        long now = System.currentTimeMillis() / 1000;
        // Sums total_price of user "1"'s paid orders created in the last hour, which includes the
        // 16900 just inserted.
        long paidThisHour = store.where("orders", "user_id", "1").stream()
                .filter(o -> Store.num(o, "pay_status", 0) == 1 && Store.num(o, "created_at", 0) > now - 3600)
                .mapToLong(o -> Store.num(o, "total_price", 0)).sum();
        RouteNavigator.getInstance().openDiscountAuthority();
        Activity discount = routed();
        assertTrue(AppHost.waitUntil(() -> shows(discount, "当月已支付订单满 1000 元，可购买特惠商品。"), 10000));
        ProgressBar bar = discount.findViewById(R.id.progress_bar);
        // The bar's max 100000 is in the same hundredths as total_price, so it stands for 1000.00
        // as in the rule text.
        assertEquals(100000, bar.getMax());
        assertEquals(paidThisHour, bar.getProgress());
        // The cycle's dates come as "yyyy-MM-dd HH:mm:ss" and are shown with the time on its own line.
        String start = ((TextView) discount.findViewById(R.id.tv_time_start)).getText().toString();
        assertTrue(start, start.endsWith("\n00:00:00"));
    }

    @Test
    public void onlineCustomerServiceOpensTheChatWithATokenTheServerIssued() throws Exception {
        RouteNavigator.getInstance().openWebviewType2();
        Activity web = routed();
        // The server records each token it issues in web_tokens, so the first row is the one the
        // page asked for.
        assertTrue(AppHost.waitUntil(() -> !store.table("web_tokens").isEmpty(), 10000));
        String token = Store.str(store.table("web_tokens").get(0), "token");
        // The URL is polled because the WebView loads only after the token request returns.
        assertTrue(AppHost.waitUntil(() -> {
            String url = lastUrl(web);
            return url != null && url.contains("token=" + token);
        }, 10000));
    }

    /**
     * Returns null while no WebView is in the tree, which keeps the caller's wait polling.
     */
    private static String lastUrl(Activity a) {
        WebView view = firstWebView(a.getWindow().getDecorView());
        return view == null ? null : Shadows.shadowOf(view).getLastLoadedUrl();
    }

    /**
     * Depth-first, returning the first WebView in child order.
     */
    private static WebView firstWebView(android.view.View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = firstWebView(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
