/*
 * Builds and drives the shop home screen: a vertical list of index sections with a banner header
 * and a footer grid of suggested goods, plus a top bar and status bar whose look follows
 * scrolling. initViews creates the immersion bar, then initData wires the list, header, footer and
 * badges and starts the banner, index and user-info requests. Pull-to-refresh resets the paging
 * state and reloads. Load-more pages the index feed until it reports its last page, then switches
 * to paging the footer goods list. Event-bus events and onResume trigger reloads of the same
 * requests.
 */
package com.jalrero.mg.model.shop.main;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.gyf.immersionbar.ImmersionBar;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.bean.HomeMultipleItem;
import com.jalrero.mg.model.shop.goods.adapter.GoodsCardAdapter;
import com.jalrero.mg.model.shop.main.adapter.HomeMultipleItemAdapter;
import com.jalrero.mg.nets.bean.ApiHomeBannerBean;
import com.jalrero.mg.nets.bean.ApiUserInfoBean;
import com.jalrero.mg.nets.bean.goods.ApiGoodsItemBean;
import com.jalrero.mg.nets.bean.goods.ApiGoodsListBean;
import com.jalrero.mg.nets.bean.index.ApiIndexBean;
import com.jalrero.mg.widget.decoration.GoodsListDecoration;
import com.gallavo.arch.base.ui.VRefreshBaseF;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * 首页
 */
public class HomeFragment extends VRefreshBaseF {

    /**
     * Rows requested per index page; the value is sent with every getIndexPage call.
     */
    private static final int PAGE_SIZE = 50;

    @BindView(R.id.recyclerview)
    RecyclerView mHomeRcy;
    @BindView(R.id.ll_topbar_container)
    LinearLayout mTopbarContainerLl;
    @BindView(R.id.fl_message_white)
    View mMessageWhiteV;
    @BindView(R.id.fl_message)
    View mMessageBlackV;
    @BindView(R.id.v_state_bar)
    View vStateBar;

    /**
     * Created in initViews and reused by initData, updateTopBar and onHiddenChanged, so initViews
     * must run before those.
     */
    ImmersionBar immersionBar;

    private LinearLayoutManager layoutManager;
    private HomeMultipleItemAdapter homeItemAdapter;
    private GoodsCardAdapter goodsCardAdapter;

    /**
     * Each badge sits on one of the two message icons, white and dark. Both always receive the
     * same count.
     */
    private QBadgeView mWhiteMessageBadge;
    private QBadgeView mBlackMessageBadge;

    private RecyclerView goodsRecyclerView;
    /**
     * Lives inside the list header view, so it scrolls away with the first row of the home list.
     */
    BGABanner banner;

    private TextView likeGoodsTitle;

    /**
     * Becomes true once the index feed reports its final page. From then on, load-more pages the
     * footer goods grid instead of the index. Only onRefresh clears it.
     */
    private boolean isLastPage = false;
    /**
     * Starts at 0 because onLoadMore increments before loading. The first goods request is
     * therefore page 1, which is the page that reveals the footer title.
     */
    private int goodsPage = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.refreshlayout;
    }

    @Override
    public void initData() {
        // immersionBar is assigned in initViews and must exist before this runs. The tag stores
        // this status-bar setup so onHiddenChanged can restore it.
        immersionBar.statusBarView(vStateBar)
                .statusBarColor(R.color.config_color_transparent)
                .addTag(tag);

        // A plain vertical layout manager. It is read back two lines below so the scroll listener
        // can ask for the first completely visible position.
        mHomeRcy.setLayoutManager(new LinearLayoutManager(getContext()));
        homeItemAdapter = new HomeMultipleItemAdapter();
        mHomeRcy.setAdapter(homeItemAdapter);

        layoutManager = (LinearLayoutManager) mHomeRcy.getLayoutManager();
        mHomeRcy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Position 0 is the banner header. While it is fully on screen, the top bar is
                // hidden and the status bar is transparent. Once any part of it scrolls off, the
                // opaque bar is shown. This runs on every scroll callback, including each small
                // delta.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    updateTopBar(true);
                } else {
                    updateTopBar(false);
                }
            }
        });

        mWhiteMessageBadge = new QBadgeView(getContext());
        mWhiteMessageBadge.setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_ff0000));

        mBlackMessageBadge = new QBadgeView(getContext());
        mBlackMessageBadge.setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_ff0000));

        // Binding attaches each badge to its icon view so the count is drawn over that icon.
        mWhiteMessageBadge.bindTarget(mMessageWhiteV);
        mBlackMessageBadge.bindTarget(mMessageBlackV);

        // BANNER
        View bannerHeader = LayoutInflater.from(getContext()).inflate(R.layout.head_home_banner_layout, null);
        banner = bannerHeader.findViewById(R.id.banner);
        // Added as an adapter header, so it stays in place when setNewData replaces the index rows
        // on refresh.
        homeItemAdapter.addHeaderView(bannerHeader);
        // 获取商品列表footer
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.foot_home_like_goods_layout, null);
        // Inflating with a null parent drops the root's layout attributes, so explicit full-width,
        // wrap-height params are set here. Without them the footer would not span the list.
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        likeGoodsTitle = footer.findViewById(R.id.tv_like_goods);

        goodsRecyclerView = footer.findViewById(R.id.rcy_goods);
        goodsCardAdapter = new GoodsCardAdapter();
        goodsRecyclerView.setAdapter(goodsCardAdapter);
        goodsRecyclerView.addItemDecoration(new GoodsListDecoration(getContext(), true));
        // Two columns with both scroll directions disabled. The grid expands to its full height
        // inside the footer, and only the outer home list scrolls.
        goodsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        goodsCardAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Items come from the goods adapter's own data, so the position maps directly to the
            // tapped card's goods bean.
            ApiGoodsItemBean item = (ApiGoodsItemBean) adapter.getData().get(position);
            RouteNavigator.getInstance().openGoodsDetails(item.getId());
        });

        // Footer
        homeItemAdapter.addFooterView(footer);

        // banner click
        banner.setAdapter((BGABanner.Adapter<ImageView, ApiHomeBannerBean.BannerItem>)
                (banner, itemView, model, position) -> bindBannerItem(banner, itemView, model, position)
        );

        // Three independent requests start together. Banner or index completion ends the refresh
        // indicator, and whichever of index or user-info finishes hides the loading state.
        showLoading();
        loadBanner();
        loadIndex();
        loadUserInfo();
    }

    @Override
    public void initViews() {
        super.initViews();
        registerEventBus();
        // Dark status-bar font plus a transparent bar is the base configuration. initData and
        // updateTopBar layer the status-bar colour and tag on top of it.
        immersionBar = ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true, 0.2f);
    }

    private void loadBanner() {
        ApiService2.getInstance().getHomeBanner()
                .subscribe(new ApiObserver<ApiHomeBannerBean>() {
                    @Override
                    public void onSuccess(ApiHomeBannerBean data) {
                        // A banner failure still stops the refresh spinner, so a broken banner
                        // cannot leave the pull-to-refresh stuck.
                        finishRefreshing();
                        setBannerData(data.getList());
                    }

                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        finishRefreshing();
                    }
                });
    }

    private void loadIndex() {
        // The page is captured at request time because pageIndex may change before the response
        // arrives, for example by another onLoadMore or by the loop in onNotifyRefreshEvent.
        final int requestPage = pageIndex;
        ApiService2.getInstance().getIndexPage(requestPage, PAGE_SIZE)
                .subscribe(new ApiObserver<ApiIndexBean>() {
                    @Override
                    public void onSuccess(ApiIndexBean data) {
                        finishRefreshing();
                        finishLoadMoreSuccess();
                        hideStatus();
                        if (data != null && data.getList() != null && data.getList().getData() != null) {
                            // pageIndex is swapped to the captured page just for building and
                            // showing. buildHomeItems and showIndexData read pageIndex to decide
                            // whether to add categories and whether to replace or append. Example:
                            // page 1 requested, user already on 3, so page-1 rules apply and
                            // pageIndex returns to 3.
                            int latestPage = pageIndex;
                            pageIndex = requestPage;
                            showIndexData(data.getList(), buildHomeItems(data.getData(), data.getList().getData()));
                            pageIndex = latestPage;
                        }
                    }

                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        hideStatus();
                        // On failure, both refresh and load-more are ended as unsuccessful so the
                        // list can retry. pageIndex is not rolled back here.
                        finishRefresh(false);
                        finishLoadMore(false);
                    }
                });
    }

    private void loadGoodsList() {
        ApiService2.getInstance().getLikeGoodsList(goodsPage)
                .subscribe(new ApiObserver<ApiGoodsListBean>() {
                    @Override
                    public void onSuccess(ApiGoodsListBean bean) {
                        // The "like goods" title stays hidden until the first footer page arrives.
                        // onRefresh hides it again.
                        if (goodsPage == 1 && likeGoodsTitle.getVisibility() == View.GONE) {
                            likeGoodsTitle.setVisibility(View.VISIBLE);
                        }
                        goodsCardAdapter.addData(bean.getList().getData());

                        // Example: current_page 3, last_page 3 ends footer paging with
                        // no-more-data. current_page 2 of 3 allows another load-more.
                        if (bean.getList().getCurrent_page() >= bean.getList().getLast_page()) {
                            setNoMoreData();
                        } else {
                            finishLoadMoreSuccess();
                        }
                    }

                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        // Undoes the increment from onLoadMore, so the next load-more asks for the
                        // same page again.
                        goodsPage--;
                        finishLoadMore(false);
                    }
                });
    }

    private void loadUserInfo() {
        // Logged-out users skip the request entirely. The loading state is still hidden so the
        // screen is not left waiting on this call.
        if (!MegouApplication.isLoggedIn()) {
            hideStatus();
            return;
        }

        ApiService2.getInstance().getUserInfo(0)
                .subscribe(new ApiObserver<ApiUserInfoBean>() {
                    @Override
                    public void onSuccess(ApiUserInfoBean bean) {
                        // Each field is applied only when present. A missing username or id leaves
                        // the values already stored in the application untouched.
                        if (bean.getData() != null) {
                            mWhiteMessageBadge.setBadgeNumber(bean.getData().getMsg_num());
                            mBlackMessageBadge.setBadgeNumber(bean.getData().getMsg_num());
                        }
                        if (bean.getData() != null && bean.getData().getUsername() != null) {
                            MegouApplication.setUsername(bean.getData().getUsername());
                        }
                        if (bean.getData() != null && bean.getData().getId() != null) {
                            MegouApplication.setUserId(bean.getData().getId());
                        }
                    }
                });
    }


    /**
     * Converts one index page into flat adapter rows. It depends on pageIndex having been set to
     * the requested page by loadIndex.
     */
    private List<HomeMultipleItem> buildHomeItems(ApiIndexBean.CateData cateData, List<ApiIndexBean.ApiIndex_Data> list) {
        List<HomeMultipleItem> items = new ArrayList<>();
        // 分类
        if (pageIndex == 1) {
            // The category row is added only for page 1 and only when the server flag equals 1, so
            // appended pages never repeat it.
            if (cateData != null && cateData.getShow_category() == 1) {
                items.add(new HomeMultipleItem(cateData.getGoods_cat()));
            }
        }

        for (ApiIndexBean.ApiIndex_Data topData : list) {
            if (topData == null) {
                continue;
            }

            // A section header row is added when either the title or the subtitle is non-empty.
            // Sections with neither contribute only their detail rows.
            if (!TextUtils.isEmpty(topData.getTitle()) || !TextUtils.isEmpty(topData.getVice_title())) {
                items.add(new HomeMultipleItem(topData.getTitle(), topData.getVice_title()));
            }
            List<ApiIndexBean.ApiIndex_Details> itemList = topData.getDetails();
            int listSize = itemList.size();
            for (int i = 0; i < listSize; i++) {
                ApiIndexBean.ApiIndex_Details details = itemList.get(i);
                HomeMultipleItem multipleItem = null;
                // Server type codes map one-to-one onto view types. Codes outside the listed cases
                // leave multipleItem null and the detail is dropped, so an unknown type is skipped
                // rather than shown with a wrong layout.
                switch (details.getType()) {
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
                    items.add(multipleItem);
                }
            }
        }

        return items;
    }

    private void showIndexData(ApiIndexBean.ApiIndex bean, List<HomeMultipleItem> items) {
        // Page 1 replaces all index rows. Later pages append and end the load-more state.
        if (pageIndex == 1) {
            homeItemAdapter.setNewData(items);
        } else {
            homeItemAdapter.addData(items);
            finishLoadMoreSuccess();
        }

        // Reaching the last index page flips load-more over to the footer goods grid. The flag is
        // never cleared here, only in onRefresh.
        if (bean.getCurrent_page() >= bean.getLast_page()) {
            isLastPage = true;
        }
    }

    private void setBannerData(List<ApiHomeBannerBean.BannerItem> items) {
        // Auto-play is on only with two or more slides. An empty, single-item or null list stays
        // still.
        if (items != null && items.size() > 1) {
            banner.setAutoPlayAble(true);
        } else {
            banner.setAutoPlayAble(false);
        }
        banner.setData(items, null);
    }

    @Override
    public void onRefresh() {
        // All paging state returns to its start. Index paging restarts at 1, and goods paging
        // restarts at 0 so the next increment requests page 1.
        isLastPage = false;
        pageIndex = 1;
        goodsPage = 0;

        likeGoodsTitle.setVisibility(View.GONE);
        // Clears the footer grid so refreshed footer pages are not appended to old ones.
        goodsCardAdapter.setNewData(null);

        loadBanner();
        loadIndex();
        loadUserInfo();
    }

    @Override
    public void onLoadMore() {
        // After the index is exhausted, each load-more fetches the next footer goods page.
        if (isLastPage) {
            goodsPage++;
            loadGoodsList();
            return;
        }

        pageIndex++;
        loadIndex();
    }

    private void updateTopBar(boolean trans) {
        if (trans) {
            // 透明
            mTopbarContainerLl.setVisibility(View.GONE);
            // Re-adding the tag after changing the colour keeps the stored configuration in step
            // with what is shown. onHiddenChanged restores from that tag.
            immersionBar.statusBarColor(R.color.config_color_transparent).addTag(tag).init();
        } else {
            // 不透明
            mTopbarContainerLl.setVisibility(View.VISIBLE);
            immersionBar.statusBarColor(R.color.config_color_white).addTag(tag).init();
        }
    }

    private void bindBannerItem(BGABanner bgaBanner, ImageView imageView, ApiHomeBannerBean.BannerItem item, int position) {
        ImageLoader.create(getContext())
                .load(item.getCover())
                .into(imageView);

        // The banner type picks the destination. Each branch opens a page only when its required
        // id or link is present, and types without a case ignore the tap.
        imageView.setOnClickListener(v1 -> {
            switch (item.getType()) {
                case 1:
                    if (!TextUtils.isEmpty(item.getLink())) {
                        RouteNavigator.getInstance().openWebview(item.getLink());
                    }
                    break;
                case 5:
                    // A shop page id of "0" is treated like an empty one and opens nothing.
                    if (!TextUtils.isEmpty(item.getLink_shop_page_id()) && !"0".equals(item.getLink_shop_page_id())) {
                        RouteNavigator.getInstance().openMainIndexWithBack(item.getLink_shop_page_id(), "", false);
                    }
                    break;
                case 7:
                    if (item.getFra_id() != null) {
                        RouteNavigator.getInstance().openFullReduction(item.getFra_id(), false);
                    }
                    break;
                case 9:
                    if (!TextUtils.isEmpty(item.getId())) {
                        RouteNavigator.getInstance().openGoodsFilterBanner(item.getId(), "");

                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(item.getGoods_id())) {
                        RouteNavigator.getInstance().openGoodsDetails(item.getGoods_id());
                    }
                    break;
                case 3:
                    if (!TextUtils.isEmpty(item.getId())) {
                        // Same filter screen as the earlier case, opened with a fixed title that
                        // differs by banner type.
                        RouteNavigator.getInstance().openGoodsFilterBanner(item.getId(), "星河优选");
                    }
                    break;
                case 8:
                    if (!TextUtils.isEmpty(item.getId())) {
                        RouteNavigator.getInstance().openGoodsFilterBanner(item.getId(), "今日推荐");
                    }
                    break;
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Only becoming visible matters. The status bar set by another screen is replaced with
        // this fragment's tagged configuration.
        if (hidden) {
            return;
        }

        if (immersionBar != null
                && immersionBar.getTag(tag) != null) {
            immersionBar.getTag(tag).init();
        }
    }

    /**
     * 用于全局通知刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyRefreshEvent(EventHolders.RefreshEvent eventBean) {
        // Reloads the banner and every index page loaded so far. Example: with pageIndex 3, pages
        // 1, 2 and 3 are each requested. After the loop, pageIndex is back at 3, and each response
        // is applied under the page it requested.
        loadBanner();
        int currentPage = pageIndex;
        if (currentPage > 1) {
            for (int i = 1; i <= currentPage; i++) {
                pageIndex = i;
                loadIndex();
            }
        } else {
            loadIndex();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHolders.LoginStateHolder event) {
        // A login change resets and reloads the whole screen. On logout the badges are zeroed
        // here, because loadUserInfo does not run its request for logged-out users and would leave
        // old counts.
        onRefresh();
        if (!event.isLogin()) {
            mWhiteMessageBadge.setBadgeNumber(0);
            mBlackMessageBadge.setBadgeNumber(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the message count only when the fragment is marked visible to the user.
        if (getUserVisibleHint()) {
            loadUserInfo();
        }
    }

    @OnClick({R.id.ib_message, R.id.ll_topbar_container, R.id.ib_message_white, R.id.ll_topbar_container_transparent})
    public void onViewClick(View view) {
        // Both message icons open messages. Both top-bar variants, opaque and transparent, open
        // search with no preset keyword.
        switch (view.getId()) {
            case R.id.ib_message:
            case R.id.ib_message_white:
                RouteNavigator.getInstance().openMessage();
                break;
            case R.id.ll_topbar_container:
            case R.id.ll_topbar_container_transparent:
                RouteNavigator.getInstance().openGoodsSearchWithKey(null);
                break;
        }
    }
}
