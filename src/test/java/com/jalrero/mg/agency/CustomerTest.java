/*
 * Runs the customers screen, opened by the visit-list route, as the logged-in shop owner. It
 * checks that the pager's second page lists the seeded member. It also checks that tapping the
 * first visitor row opens details showing the visit count and the first-visit date.
 */
package com.jalrero.mg.agency;

import android.app.Activity;

import com.jalrero.mg.image.RouteNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop's customers (members tab lists user 1, the shop's member). */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {

    @Before
    public void setUp() throws Exception {
        Shop.loginOwner();
    }

    @Test
    public void membersTabListsTheShopsMember() throws Exception {
        Activity customers = Shop.open(() -> RouteNavigator.getInstance().openVisitList());
        ((androidx.viewpager.widget.ViewPager) customers.findViewById(com.jalrero.mg.R.id.viewpager_goods)).setCurrentItem(1);
        Shop.waitShown(customers, "林小雨");
    }

    @Test
    public void visitorDetailsOpenFromTheVisitorsTab() throws Exception {
        Activity customers = Shop.open(() -> RouteNavigator.getInstance().openVisitList());
        androidx.recyclerview.widget.RecyclerView visitors = customers.findViewById(com.jalrero.mg.R.id.recyclerview);
        // The first of user 1's two seeded visits (stored in seconds), as a date.
        String firstVisit = "初次到访时间：" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(1717100000 * 1000L));
        Shop.waitShown(customers, firstVisit);
        // A child id of 0 makes clickRow tap the whole row view, not a view inside it.
        Activity details = Shop.open(() -> Shop.clickRow(visitors, 0, 0));
        Shop.waitShown(details, "到访次数：2");
        Shop.waitShown(details, firstVisit);
    }
}
