/*
 * Hosts a tabbed pager of order-list fragments, one per order status, together with a search box.
 * readArguments takes initialTab and isAssigned from the intent, and initView then uses isAssigned
 * to pick the title and either four or five status fragments. A search always targets the first
 * tab: it moves the pager there, hands the key to that fragment and remembers the key so the box
 * shows it again when tab 0 is reselected. A StatusHolder event from the event bus makes every
 * fragment refresh.
 */
package com.jalrero.mg.mvp.module.cargolist.requestorder.activity;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.jalrero.mg.R;
import com.jalrero.mg.base.activity.BaseActivity;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.mvp.module.cargolist.requestcargo.center.adapter.FragmentViewpagerAdapter;
import com.jalrero.mg.mvp.module.cargolist.requestorder.fragment.RequestCargoOrderFragemnt;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description : 订单列表
 */
@Route(path = RouteNavigator.ADDCARGO_ORDER)
public class RequestCargoOrderActivity extends BaseActivity {


    @BindView(R.id.topbar)
    MUITopBar topBar;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager_goods)
    ViewPager viewPager;
    @BindView(R.id.et_search)
    EditText searchEt;
    @BindView(R.id.tv_search)
    TextView searchTv;

    private FragmentViewpagerAdapter pagerAdapter;
    /**
     * Decides both the title and the tab set in initView, so it must be read from the intent
     * before initView runs.
     */
    private boolean isAssigned = false;
    private List<Fragment> fragments;
    /**
     * Starting as "" keeps searchKey.length() safe when tab 0 is selected before any search.
     */
    private String searchKey = "";
    /**
     * The intent value is taken as given and clamped to a valid tab at the end of initView.
     */
    private int initialTab;

    /**
     * Only fragments.get(0) receives the key, and the keyboard is hidden even when that fragment
     * is not a RequestCargoOrderFragemnt.
     */
    private void search(String key) {
        searchKey = key;
        Fragment fragment = fragments.get(0);
        if (fragment != null
                && fragment instanceof RequestCargoOrderFragemnt
        ) {
            viewPager.setCurrentItem(0);
            RequestCargoOrderFragemnt orderFragment = (RequestCargoOrderFragemnt) fragment;
            orderFragment.search(key);
        }
        hideKeyboard();
    }

    @Override
    public void initView() {

        // The same flag also selects the fragment list below, so the title and the tabs always
        // agree.
        if (!isAssigned) {
            topBar.setTitle("订单列表");
        } else {
            topBar.setTitle("已配订单");
        }
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        searchEt.setHint("收件人/手机号/订单编号/商品名称");
        searchTv.setTextSize(15);
        searchTv.setTextColor(Color.parseColor("#333333"));
        searchTv.setVisibility(View.VISIBLE);
        List<String> titles = new ArrayList<>();
        fragments = new ArrayList<>();

        // Builds four tabs (all, to ship, to receive, completed) or, for assigned orders, five
        // using the warehouse statuses plus a closed tab; titles must stay in the same order as
        // fragments.
        if (!isAssigned) {
            fragments.add(RequestCargoOrderFragemnt.newInstance(RequestCargoOrderFragemnt.SEARCH_NONE, false));
            fragments.add(RequestCargoOrderFragemnt.newInstance(RequestCargoOrderFragemnt.STATUS_TO_SHIP, false));
            fragments.add(RequestCargoOrderFragemnt.newInstance(RequestCargoOrderFragemnt.STATUS_TO_RECEIVE, false));
            fragments.add(RequestCargoOrderFragemnt.newInstance(RequestCargoOrderFragemnt.STATUS_COMPLETED, false));
            titles.add("全部");
            titles.add("待发货");
            titles.add("待收货");
            titles.add("已完成");
        } else {
            fragments.add(RequestCargoOrderFragemnt.newInstance(RequestCargoOrderFragemnt.STATUS_NONE, true));
            fragments.add(RequestCargoOrderFragemnt.newInstance(RequestCargoOrderFragemnt.WAREHOUSE_STATUS_TO_SHIP, true));
            fragments.add(RequestCargoOrderFragemnt.newInstance(RequestCargoOrderFragemnt.WAREHOUSE_STATUS_TO_RECEIVE, true));
            fragments.add(RequestCargoOrderFragemnt.newInstance(RequestCargoOrderFragemnt.WAREHOUSE_STATUS_COMPLETED, true));
            fragments.add(RequestCargoOrderFragemnt.newInstance(RequestCargoOrderFragemnt.WAREHOUSE_STATUS_CLOSED, true));
            titles.add("全部");
            titles.add("待发货");
            titles.add("待收货");
            titles.add("已完成");
            titles.add("已关闭");
        }

        pagerAdapter = new FragmentViewpagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 pages either side keeps every fragment of the four- or five-tab set alive
        // while the activity is shown.
        viewPager.setOffscreenPageLimit(4);//设置缓存view
        tablayout.setupWithViewPager(viewPager);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search runs on the IME search action, or on the done action when a key event
                // comes with it. Returning false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (actionId == EditorInfo.IME_ACTION_DONE && event != null)) {
                    search(searchEt.getText().toString());
                }

                return false;
            }
        });

        viewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(
                            int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The remembered key is shown only on tab 0, the tab that uses it; other
                        // tabs show an empty box, while searchKey itself is kept.
                        if (position == 0) {
                            searchEt.setText(searchKey);
                            searchEt.setSelection(searchKey.length());
                        } else {
                            searchEt.setText("");
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                }
        );

        int count = pagerAdapter.getCount();
        // A negative index, or one at or above the tab count, falls back to the first tab.
        if (initialTab < 0 || initialTab >= count) {
            initialTab = 0;
        }
        // An initialTab of 5 with four tabs becomes 0. This call only positions the tab strip,
        // because no setCurrentItem is made for initialTab.
        tablayout.setScrollPosition(initialTab, 0f, true);
    }

    @Override
    public void readArguments() {
        if (getIntent() != null) {
            // Falls back to the field's current value, 0 unless set before, when the extra is
            // absent.
            initialTab = getIntent().getIntExtra(RouteNavigator.KEY_FLAG_INTEGER_TYPE, initialTab);
            isAssigned = getIntent().getBooleanExtra(RouteNavigator.KEY_FLAG_BOOLEAN, false);
        }
    }

    @OnClick(R.id.tv_search)
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Same path as the keyboard search action: the text box content goes to search().
                search(searchEt.getText().toString());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataChangeEvent(EventHolders.StatusHolder event) {
        // Every fragment reloads, not only the visible one, so all tabs reflect the status change.
        for (int i = 0, size = fragments.size(); i < size; i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof RequestCargoOrderFragemnt) {
                ((RequestCargoOrderFragemnt) fragment).onRefresh();
            }
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_request_cargo_order_list;
    }
}
