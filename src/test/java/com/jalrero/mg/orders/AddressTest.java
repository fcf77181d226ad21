/*
 * Tests the receiving-address screens: filling the edit form with the area picker, filling it by
 * parsing pasted text, refusing text it cannot parse, and picking an address for a caller that
 * waits for a result. New rows are checked by reading user "1"'s addresses from the Store before
 * and after a submit. The area picker is one RecyclerView whose items are columns; each pick loads
 * the next column, so pickArea must be called in order from column 0.
 */
package com.jalrero.mg.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.nets.bean.ApiAddressBean;
import com.jalrero.mg.widget.dialog.AreaSelectDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import shopapi.Store;

/** Receiving addresses: add one with the area picker or from pasted text; pick one for settlement (for result). */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Before
    public void setUp() {
        AppHost.pointAppAtServer();
        OrdersUi.routeInThisApp();
        AppHost.loginAs("13800138000");
    }

    /**
     * User "1" is the account the tests log in as, so only its addresses count.
     */
    private static List<JsonObject> myAddresses() {
        return OrdersUi.store().where("addresses", "user_id", "1");
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the area row with that name in column {@code column} of the open AreaSelectDialog. */
    private static void pickArea(View dialogRoot, int column, String name) {
        RecyclerView columns = dialogRoot.findViewById(R.id.recyclerview);
        View[] row = new View[1];
        OrdersUi.await("column " + column + " shows " + name, () -> {
            // Scrolling to the column makes the RecyclerView bind its holder; a column whose
            // holder is not bound yet keeps the wait polling.
            columns.scrollToPosition(column);
            RecyclerView.ViewHolder h = columns.findViewHolderForAdapterPosition(column);
            return h != null && (row[0] = OrdersUi.withText(h.itemView, name)) != null;
        });
        while (!row[0].hasOnClickListeners()) row[0] = (View) row[0].getParent();
        AppHost.tap(row[0]);
    }

    @Test
    public void addAnAddressWithTheAreaPicker() throws Exception {
        int before = myAddresses().size();
        Activity edit = OrdersUi.open(() -> RouteNavigator.getInstance().openAddressEdit());
        type(edit, R.id.et_consignee, "周明");
        type(edit, R.id.et_phone, "13812345678");
        type(edit, R.id.et_postcode, "510000");
        type(edit, R.id.et_address, "体育西路 1 号");
        // Without an area the form cannot be sent.
        assertFalse(edit.findViewById(R.id.btn_submit).isEnabled());

        // Idle lets the area dialog fragment be added before it is searched for.
        AppHost.tap(edit.findViewById(R.id.ll_area_container));
        AppHost.idle();
        AreaSelectDialog dialog = null;
        // The last AreaSelectDialog in the fragment list wins.
        for (Fragment f : ((FragmentActivity) edit).getSupportFragmentManager().getFragments()) {
            if (f instanceof AreaSelectDialog) dialog = (AreaSelectDialog) f;
        }
        assertNotNull(dialog);
        // The fragment's own view is used when it has one, otherwise the dialog window's decor
        // view.
        View root = dialog.getView() != null ? dialog.getView() : dialog.getDialog().getWindow().getDecorView();
        // Province, city and district are picked in that order because each pick fills the next
        // column.
        pickArea(root, 0, "广东省");
        pickArea(root, 1, "广州市");
        pickArea(root, 2, "天河区");
        AppHost.tap(root.findViewById(R.id.tv_sure));
        AppHost.idle();

        AppHost.tap(edit.findViewById(R.id.btn_submit));
        OrdersUi.await("stored", () -> myAddresses().size() == before + 1);
        JsonObject added = myAddresses().get(myAddresses().size() - 1);
        assertEquals("周明", Store.str(added, "consignee"));
        // The picked city and district are stored by id, not by name.
        assertEquals("440100", Store.str(added, "city_id"));
        assertEquals("440106", Store.str(added, "district_id"));
    }

    @Test
    public void pickingAnAddressForSettlementReturnsIt() throws Exception {
        // A bare activity stands in for settlement, so the list's result is started from it and
        // reported to it.
        Activity settlement = Robolectric.buildActivity(Activity.class).setup().get();
        OrdersUi.routeInThisApp();
        RouteNavigator.getInstance().openAddressListForResult(settlement, 7, true, "1");
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // A for-result start is recorded on the starting activity, so it is read from that
        // activity's shadow.
        OrdersUi.await("list started", () -> (started[0] = Shadows.shadowOf(settlement).getNextStartedActivityForResult()) != null);
        ShadowActivity.IntentForResult request = started[0];
        Activity list = AppHost.start(request.intent);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // At least two rows are needed, since the pick is made on the second.
        OrdersUi.await("addresses listed", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2);

        OrdersUi.tapRow(rows, 1, 0);
        ShadowActivity shadow = Shadows.shadowOf(list);
        // Picking a row finishes the list with RESULT_OK and the address as a parcelable under
        // key_flag_data.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        ApiAddressBean picked = result.getParcelableExtra("key_flag_data");
        // The returned bean is looked up by id to confirm it is user "1"'s stored address with the
        // same text.
        JsonObject stored = OrdersUi.store().find("addresses", picked.getId());
        assertEquals("1", Store.str(stored, "user_id"));
        assertEquals(picked.getAddress(), Store.str(stored, "address"));
    }

    private static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void pastedTextIsParsedIntoTheFormAndSaved() throws Exception {
        int before = myAddresses().size();
        Activity edit = OrdersUi.open(() -> RouteNavigator.getInstance().openAddressEdit());
        type(edit, R.id.et_analysis, "吴芳，13712345678，浙江省杭州市西湖区文三路 88 号");
        AppHost.tap(edit.findViewById(R.id.btn_analysis));
        OrdersUi.await("parsed", () -> "吴芳".equals(text(edit, R.id.et_consignee)));
        assertEquals("13712345678", text(edit, R.id.et_phone));
        // The area comes back as province, city and district each followed by a space.
        assertEquals("浙江省 杭州市 西湖区 ", text(edit, R.id.tv_area));
        // Spaces inside the street part are dropped, so "文三路 88 号" becomes "文三路88号".
        assertEquals("文三路88号", text(edit, R.id.et_address));

        type(edit, R.id.et_postcode, "310000");
        AppHost.tap(edit.findViewById(R.id.btn_submit));
        OrdersUi.await("stored", () -> myAddresses().size() == before + 1);
        JsonObject added = myAddresses().get(myAddresses().size() - 1);
        assertEquals("吴芳", Store.str(added, "consignee"));
        // The district parsed from the text is stored as its id.
        assertEquals("330106", Store.str(added, "district_id"));
    }

    @Test
    public void textWithoutPhoneOrAreaIsRefusedAndLeavesTheForm() throws Exception {
        Activity edit = OrdersUi.open(() -> RouteNavigator.getInstance().openAddressEdit());
        type(edit, R.id.et_consignee, "周明");
        type(edit, R.id.et_analysis, "随便写点什么");
        AppHost.tap(edit.findViewById(R.id.btn_analysis));
        OrdersUi.await("refusal shown", () -> "未能识别地址信息".equals(OrdersUi.toast()));
        // A refused parse leaves what was already typed in the form.
        assertEquals("周明", text(edit, R.id.et_consignee));
    }
}
