/*
 * Shows a secondary home page chosen by a flag id from the launching intent, fetching it page by
 * page and turning each response's sections into typed rows for a multi-type list adapter.
 * initView reads the intent extras, then initData sets up the top bar and list and sends the first
 * request, or closes the page when no id arrived. Refresh and load-more share the inherited
 * pageIndex: refresh sets it to 1 and load-more raises it. The response callbacks read that value
 * to decide whether rows replace or extend the list and whether the server title replaces the
 * current one.
 */
package com.jalrero.mg.model.shop.main;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.bean.HomeMultipleItem;
import com.jalrero.mg.model.shop.main.adapter.HomeMultipleItemAdapter;
import com.jalrero.mg.nets.bean.index.ApiIndexBean;
import com.gallavo.arch.navigation.NavigationBar;
import com.gallavo.arch.base.ui.VRefreshBaseA;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级首页
 */
public class IndexActivity extends VRefreshBaseA {

    @BindView(R.id.topbar)
    MUITopBar mTopBar;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    HomeMultipleItemAdapter adapter;

    /**
     * Sent with every page request; when the intent carries none it stays null and initData closes
     * the page instead of loading.
     */
    private String flagId;

    /**
     * 二级页面的名称
     */
    private String pageTitle;

    /**
     * 是否返回首页
     */
    private boolean backToHome = false;

    @Override
    public int getLayoutId() {
        // One layout holds the top bar, a refresh layout and the recycler view that the bound
        // fields point at.
        return R.layout.include_comm_topber_refreshlayout_recylerview_layout;
    }

    @Override
    public int getMultiStatusViewId() {
        // The same view id serves as the status container and the refresh layout, so loading and
        // content states are drawn over the refreshable list.
        return R.id.refreshlayout;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.refreshlayout;
    }

    @Override
    public void initView() {
        super.initView();
        // Without an intent the three fields keep their defaults, and the null flagId makes
        // initData leave the page.
        if (getIntent() != null) {
            // 拿到二级页面对应的flag id
            flagId = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_ID);
            pageTitle = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_DATA);
            // A missing extra reads as false, so back only closes this page.
            backToHome = getIntent().getBooleanExtra(RouteNavigator.KEY_FLAG_BOOLEAN, false);
        }
    }

    @Override
    public void onRefresh() {
        // Page 1 makes bindItems replace the list and lets the response reset the title.
        pageIndex = 1;
        requestIndexData();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; if it fails, handleApiError lowers it again so the same page
        // number is sent next time.
        pageIndex++;
        requestIndexData();
    }

    @Override
    public void initData() {
        mTopBar.addLeftBackImageButton().setOnClickListener(
                (view) -> onBackPressed()
        );
        mTopBar.addRightImageButton(R.drawable.ic_nav_more).setOnClickListener((view) -> onMoreClicked(view));
        // The intent's title shows at once; a non-empty page_title from the first page replaces it
        // later.
        if (pageTitle != null) {
            mTopBar.setTitle(pageTitle);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new HomeMultipleItemAdapter();
        mRecyclerView.setAdapter(adapter);

        // The loading view set here stays until a response arrives. Both success and error hide it.
        if (flagId != null) {
            showLoading();
            requestIndexData();
        } else {
            showToast("二级页面id错误");
            // This goes through the override below, so backToHome still opens the main home tab
            // even when the id was missing.
            onBackPressed();
        }
    }

    /**
     * 搞个弹窗, 用来导航
     */
    private void onMoreClicked(View view) {
        // Home, category, cart and mine open the main screen with tab numbers 0 to 3; notify opens
        // the message screen instead.
        showNavigationPopup(view, false, navItem -> {
            if (navItem == NavigationBar.NavigationItem.NAV_HOME) {
                // 首页
                RouteNavigator.getInstance().openMainMain(0);
            } else if (navItem == NavigationBar.NavigationItem.NAV_CATEGORY) {
                // 分类
                RouteNavigator.getInstance().openMainMain(1);
            } else if (navItem == NavigationBar.NavigationItem.NAV_CART) {
                // 购物车
                RouteNavigator.getInstance().openMainMain(2);
            } else if (navItem == NavigationBar.NavigationItem.NAV_MINE) {
                // 我的
                RouteNavigator.getInstance().openMainMain(3);
            } else if (navItem == NavigationBar.NavigationItem.NAV_NOTIFY) {
                // 消息
                RouteNavigator.getInstance().openMessage();
            }
        });
    }

    private void requestIndexData() {
        // The callbacks read pageIndex when the response arrives, not when the request is sent.
        ApiService2.getInstance().getIndexPageById(pageIndex, flagId).subscribe(new ApiObserver<ApiIndexBean>() {
            @Override
            public void onSuccess(ApiIndexBean apiIndexBean) {
                // Both finish calls run on every success because one request path serves both
                // refresh and load-more.
                finishRefreshSuccess();
                finishLoadMoreSuccess();
                showContent();
                if (apiIndexBean != null && apiIndexBean.getList() != null) {
                    // Only the first page can change the title, and an empty page_title keeps the
                    // current one.
                    if (pageIndex == 1) {
                        if (!TextUtils.isEmpty(apiIndexBean.getList().getPage_title())) {
                            pageTitle = apiIndexBean.getList().getPage_title();
                            mTopBar.setTitle(pageTitle);
                        }
                    }
                    List<HomeMultipleItem> itemList = buildItems(apiIndexBean.getData(), apiIndexBean.getList().getData());
                    bindItems(apiIndexBean.getList(), itemList);
                }
            }

            @Override
            public void handleApiError(ApiException apiException) {
                super.handleApiError(apiException);
                // The status view is cleared on failure too, so the page does not stay in its
                // initial state. A failed later page is asked for again on the next load-more.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                showContent();
                // Passing false ends the refresh and load-more indicators as failed rather than
                // successful.
                finishRefresh(false);
                finishLoadMore(false);
            }
        });
    }

    private void bindItems(ApiIndexBean.ApiIndex apiIndex, List<HomeMultipleItem> itemList) {
        // Only appended pages check whether paging is done. For example, current_page 5 with
        // last_page 5 calls setNoMoreData, while current_page 2 with last_page 5 keeps load-more
        // open.
        if (pageIndex == 1) {
            adapter.setNewData(itemList);
        } else {
            adapter.addData(itemList);

            if (apiIndex.getCurrent_page() >= apiIndex.getLast_page()) {
                setNoMoreData();
            } else {
                finishLoadMoreSuccess();
            }
        }
    }

    /**
     * 转成adapter需要的数据
     */
    private List<HomeMultipleItem> buildItems(ApiIndexBean.CateData cateData, List<ApiIndexBean.ApiIndex_Data> apiIndexDataList) {
        // The result is flat: each section gives an optional header row, followed by one row for
        // each detail whose type is mapped.
        List<HomeMultipleItem> homeMultipleItems = new ArrayList<>();
        for (ApiIndexBean.ApiIndex_Data section : apiIndexDataList) {
            // Null sections are skipped without adding a header or any rows.
            if (section == null) {
                continue;
            }
            // One non-empty title is enough; an empty title with a vice title "x" still yields a
            // header row.
            if (!TextUtils.isEmpty(section.getTitle()) ||
                    !TextUtils.isEmpty(section.getVice_title())) {
                // 如果标题存在, 就搞一个标题
                homeMultipleItems.add(new HomeMultipleItem(section.getTitle(), section.getVice_title()));
            }
            List<ApiIndexBean.ApiIndex_Details> detailsList = section.getDetails();
            int size = detailsList.size();
            for (int i = 0; i < size; i++) {
                ApiIndexBean.ApiIndex_Details details = detailsList.get(i);
                HomeMultipleItem multipleItem = null;
                int type = details.getType();
                // 接口返回的类型映射为列表项类型
                switch (type) {
                    case 1:
                        multipleItem = new HomeMultipleItem(HomeMultipleItem.TYPE_SINGLE_ONE_IMAGE, details);
                        break;
                    case 2:
                        multipleItem = new HomeMultipleItem(HomeMultipleItem.TYPE_HORIZONTAL_GOODS, details);
                        break;
                    case 3:
                        multipleItem = new HomeMultipleItem(HomeMultipleItem.TYPE_ONE_LEFT_TWO_RIGHT_IMAGE, details);
                        break;
                    case 4:
                        multipleItem = new HomeMultipleItem(HomeMultipleItem.TYPE_ONE_TOP_THREE_BOTTOM_GOODS, details);
                        break;
                    case 5:
                        multipleItem = new HomeMultipleItem(HomeMultipleItem.TYPE_ONE_TOP_HORIZONTAL_BOTTOM_GOODS, details);
                        break;
                    case 6:
                        multipleItem = new HomeMultipleItem(HomeMultipleItem.TYPE_BANNER, details);
                        break;
                    case 7:
                        multipleItem = new HomeMultipleItem(HomeMultipleItem.TYPE_TWO_LEFT_ONE_RIGHT_IMAGE, details);
                        break;
                    case 8:
                        multipleItem = new HomeMultipleItem(HomeMultipleItem.TYPE_MORE_IMAGE, details);
                        break;
                    case 9:
                        multipleItem = new HomeMultipleItem(HomeMultipleItem.TYPE_CLASSIFY_NAV, details);
                        break;
                    case 10:
                        multipleItem = new HomeMultipleItem(HomeMultipleItem.TYPE_MORE_GOODS, details);
                        break;
                    case 11:
                        multipleItem = new HomeMultipleItem(HomeMultipleItem.TYPE_MORE_BRAND, details);
                        break;
                    case 13:
                        multipleItem = new HomeMultipleItem(HomeMultipleItem.TYPE_SPAN_EMPTY, details);
                        break;
                }
                if (multipleItem != null) {
                    homeMultipleItems.add(multipleItem);
                }
            }
        }
        return homeMultipleItems;
    }

    @Override
    public void onBackPressed() {
        // The page closes first, then the main screen opens on tab 0 if the intent asked to return
        // home.
        super.onBackPressed();
        if (backToHome) {
            RouteNavigator.getInstance().openMainMain(0);
        }
    }
}
