/*
 * Runs the home screen: a collapsing app bar holding search, a message badge and a horizontal
 * nav-title list, above a RecyclerView driven by a VirtualLayoutManager and DelegateAdapter. Its
 * sections arrive through addAdapters and replaceAdapters. initData wires the views and requests
 * banners, nav titles and home data; onRefresh resets all paging and reloads. onLoadMore pages
 * home data until onNoMoreData is called, then pages like-goods. The canLoadGoods guard keeps one
 * goods request open at a time until showLikeGoods or rollbackLikeGoodsPage releases it. Banner
 * and detail clicks go through navigateBySkipType to RouteNavigator.
 */
package com.jalrero.mg.mvp.module.home.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.base.delegateholder.ItemListener;
import com.jalrero.mg.base.fragment.MvpRefreshFragment;
import com.jalrero.mg.home.presenter.HomePresenter;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.model.shop.main.MainActivity;
import com.jalrero.mg.mvp.module.home.adapter.BannerDelegateAdapter;
import com.jalrero.mg.mvp.module.home.adapter.HomeNavTitleAdapter;
import com.jalrero.mg.mvp.module.home.adapter.LikeGoodsAdpater;
import com.jalrero.mg.mvp.module.home.adapter.LikeGoodsTitleAdapter;
import com.jalrero.mg.mvp.network.bean.goods.ApiGoodsListBean;
import com.jalrero.mg.mvp.network.bean.home.ApiHomeBannerBean;
import com.jalrero.mg.mvp.network.bean.home.ApiHomeDataBean;
import com.jalrero.mg.mvp.network.bean.home.BannerItem;
import com.jalrero.mg.mvp.network.bean.home.BaseJumpDataBean;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.nets.bean.ApiHomeNavBean;
import com.jalrero.mg.nets.bean.ApiUserInfoBean;
import com.gallavo.vmui.util.DisplayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class MHomeFragment extends MvpRefreshFragment<HomePresenter> implements MHomeView {

    /**
     * Page size sent with every loadHomeData request, both on first load and on refresh or
     * load-more.
     */
    private static final int PAGE_SIZE = 50;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.fl_message)
    View mMessageBlackV;

    @BindView(R.id.ib_message)
    ImageButton messageIb;

    private AppBarLayout appBarLayout;

    @BindView(R.id.tv_hint)
    TextView searchHintTv;
    @BindView(R.id.iv_search)
    ImageView searchIv;

    @BindView(R.id.iv_request_cargo)
    ImageView requestCargoIv;

    private LinearLayout titleBarLayout;
    private RecyclerView navTitleView;

    private HomeNavTitleAdapter navTitleAdapter;
    private List<ApiHomeNavBean.ApiHomeNavDetailItem> navItems;
    private QBadgeView messageBadge;

    private DelegateAdapter delegateAdapter;
    private VirtualLayoutManager layoutManager;
    private BannerDelegateAdapter bannerAdapter;
    private LikeGoodsAdpater likeGoodsAdapter;

    /**
     * Set by onNoMoreData and cleared by onRefresh. It decides whether onLoadMore asks for home
     * data or for like-goods.
     */
    private boolean noMoreData = false;
    /**
     * 0 means no like-goods page has been requested yet. onLoadMore increments it before each
     * request, and rollbackLikeGoodsPage undoes that increment.
     */
    private int likeGoodsPage = 0;

    /**
     * Maps an adapter position to the height of its view, recorded the first time that position is
     * the first visible item.
     */
    private Map<Integer, Integer> itemHeights = new HashMap<>();

    private boolean initialState = true;

    /**
     * Distance, in the same pixel units as view heights and tops, over which the scroll progress
     * rises from 0 to 1.
     */
    private static final float TITLE_FADE_DISTANCE = 250f;

    // 根据首个可见项的滚动距离计算 0~1 的进度，并缓存各项高度
    private float calculateScrollProgress() {
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        View firstView = layoutManager.findViewByPosition(firstPosition);
        // Only the current first item's height is cached. A position above it that was never first
        // visible has no entry, and the loop below adds nothing for it.
        if (!itemHeights.containsKey(firstPosition)) {
            itemHeights.put(firstPosition, firstView.getHeight());
        }
        // Past position 3, the list is treated as fully scrolled without summing any heights.
        if (firstPosition > 3) {
            return 1.0f;
        }
        int scrolled = 0;
        for (int i = 0; i < firstPosition; i++) {
            if (itemHeights.get(i) != null) {
                scrolled += itemHeights.get(i);
                if (scrolled >= TITLE_FADE_DISTANCE) {
                    return 1.0f;
                }
            }
        }
        // getTop is negative while the item is partly scrolled off. For example, with item 0
        // cached at 100 and item 1 first visible at top -60, distance = 100 + 60 = 160, so
        // progress = 160/250 = 0.64.
        float distance = scrolled - firstView.getTop();
        if (distance < TITLE_FADE_DISTANCE) {
            return distance / TITLE_FADE_DISTANCE;
        }
        return 1.0f;
    }

    private void updateTitleAlpha(AppBarLayout appBarLayout, int verticalOffset) {

        // verticalOffset runs from 0 when expanded to -totalScrollRange when collapsed. With a
        // range of 300 and an offset of -150, alpha is 0.5.
        float alpha = 1.0f - Math.abs((float) verticalOffset / (float) appBarLayout.getTotalScrollRange());
        titleBarLayout.setAlpha(alpha);
    }

    private boolean defaultEnabled = true;


    /**
     * Allows only one like-goods request in flight. onLoadMore clears it; showLikeGoods,
     * rollbackLikeGoodsPage and onRefresh set it again.
     */
    private boolean canLoadGoods = true;

    /**
     * Maps a skip type code to a RouteNavigator destination. Most branches do nothing when the id
     * they need is empty or "0". forBanner picks the banner-style filter screen instead of the
     * filter-with-banner one, and unlisted codes do nothing.
     */
    private <T extends BaseJumpDataBean> void navigateBySkipType(int skipType, T selectedDetailData, boolean forBanner) {
        switch (skipType) {
            case 1:
                if (!TextUtils.isEmpty(selectedDetailData.link)) {
                    RouteNavigator.getInstance().openWebview(selectedDetailData.link);
                }

                break;
            case 2:
                if (!TextUtils.isEmpty(selectedDetailData.goods_id) && !"0".equals(selectedDetailData.goods_id)) {
                    RouteNavigator.getInstance().openGoodsDetails(selectedDetailData.goods_id);
                }

                break;
            case 3:
                if (!TextUtils.isEmpty(selectedDetailData.id) && !"0".equals(selectedDetailData.id)) {

                    if (forBanner) {
                        RouteNavigator.getInstance().openGoodsFilterBanner(selectedDetailData.id, "全球精选");
                    } else {
                        RouteNavigator.getInstance().openGoodsFilterWithBanner(selectedDetailData.id, "全球精选", true);
                    }

                }
                break;
            case 5:
                if (!TextUtils.isEmpty(selectedDetailData.link_shop_page_id) && !"0".equals(selectedDetailData.link_shop_page_id)) {

                    RouteNavigator.getInstance().openMainIndexWithBack(selectedDetailData.link_shop_page_id, "", false);
                }
                break;
            case 7:
                if (!TextUtils.isEmpty(selectedDetailData.fra_id) && !"0".equals(selectedDetailData.fra_id)) {
                    RouteNavigator.getInstance().openFullReduction(selectedDetailData.fra_id, false);
                }
                break;
            case 8:
                if (!TextUtils.isEmpty(selectedDetailData.id) && !"0".equals(selectedDetailData.id)) {
                    if (forBanner) {
                        RouteNavigator.getInstance().openGoodsFilterBanner(selectedDetailData.id, "今日推荐");
                    } else {
                        RouteNavigator.getInstance().openGoodsFilterWithBanner(selectedDetailData.id, "今日推荐", true);
                    }

                }
                break;
            case 9:
                if (!TextUtils.isEmpty(selectedDetailData.id) && !"0".equals(selectedDetailData.id)) {
                    if (forBanner) {
                        RouteNavigator.getInstance().openGoodsFilterBanner(selectedDetailData.id, "");
                    } else {
                        RouteNavigator.getInstance().openGoodsFilterWithBanner(selectedDetailData.id, "", true);
                    }

                }
                break;
            case 10:
                // Types 10 and 11 navigate without reading any field of selectedDetailData.
                RouteNavigator.getInstance().openCreateWarehouse("", true, false);
                break;
            case 11:
                // 求货
                RouteNavigator.getInstance().openRequestCargo();

                break;
            case 12:
                if (!TextUtils.isEmpty(selectedDetailData.id) && !"0".equals(selectedDetailData.id)) {
                    if (forBanner) {
                        RouteNavigator.getInstance().openGoodsFilterBanner(selectedDetailData.id, "分类上新");
                    } else {
                        RouteNavigator.getInstance().openGoodsFilterSearch(selectedDetailData.id, "分类上新", true, true, false);
                    }

                }
                break;
            case 15:
                // This branch passes activity_id without the empty or "0" check that the other
                // id-based branches apply.
                RouteNavigator.getInstance().openGoodsFilterActivity(selectedDetailData.activity_id, false);

                break;
            default:
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.refreshlayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mhome;
    }

    /**
     * Builds the like-goods grid: two columns, 15dp side margins, 6dp gaps both ways, and
     * auto-expand off. Tapping an item with a non-empty, non-"0" id opens its goods detail. It is
     * created lazily by showLikeGoods.
     */
    private void initLikeGoodsAdapter() {

        // 定义空白空间栅格
        GridLayoutHelper gridHelper = new GridLayoutHelper(2);
        gridHelper.setMargin(DisplayUtils.dp2px(getContext(), 15), 0, DisplayUtils.dp2px(getContext(), 15),
                0);
        gridHelper.setVGap(DisplayUtils.dp2px(getContext(), 6));
        gridHelper.setHGap(DisplayUtils.dp2px(getContext(), 6));
        gridHelper.setAutoExpand(false);

        likeGoodsAdapter = new LikeGoodsAdpater(getContext(), gridHelper, 100, null);
        likeGoodsAdapter.setOnItemClickListener(new LikeGoodsAdpater.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ApiGoodsListBean.Data item) {
                if (!TextUtils.isEmpty(item.id) && !"0".equals(item.id)) {
                    RouteNavigator.getInstance().openGoodsDetails(item.id);
                }
            }
        });
    }

    @Override
    public void replaceAdapters(List<DelegateAdapter.Adapter> adapters) {
        // setAdapters swaps out every section, including any like-goods sections added earlier,
        // and notifyDataSetChanged redraws the whole list.
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();

    }

    /**
     * Casts the host activity, so the fragment must be hosted in MainActivity. getActivity returns
     * null while the fragment is not attached.
     */
    public MainActivity getMainActivity() {
        //noinspection ConstantConditions
        return (MainActivity) getActivity();
    }

    @Override
    public void initData() {
        navItems = new ArrayList<>();
        appBarLayout = rootView.findViewById(R.id.appbar_home);
        titleBarLayout = rootView.findViewById(R.id.ll_title_bar);

        // Fades the title bar as the app bar collapses.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            updateTitleAlpha(appBarLayout, verticalOffset);
        });

        navTitleAdapter = new HomeNavTitleAdapter(getContext(), navItems);
        navTitleView = rootView.findViewById(R.id.rcv_nav_title);
        navTitleView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        navTitleView.setAdapter(navTitleAdapter);

        layoutManager = new VirtualLayoutManager(requireContext());

        mRecyclerView.setLayoutManager(layoutManager);

        delegateAdapter = new DelegateAdapter(layoutManager, false);
        mRecyclerView.setAdapter(delegateAdapter);

        // This adapter is passed into every loadHomeData call. Its listener ignores category and
        // goods clicks and forwards only non-null banner items to onBannerClick.
        bannerAdapter = new BannerDelegateAdapter(getContext(), 6, new ArrayList<>(), false);
        bannerAdapter.setListener(new ItemListener<BannerItem>() {
            @Override
            public void onCateAndBrandClick(View view, int position, ApiHomeDataBean.CateAndBrandList data, boolean switchMoreCate) {

            }

            @Override
            public void onGoodsClick(View view, int position, ApiHomeDataBean.GoodsList data) {

            }

            @Override
            public void onItemClick(View view, int position, BannerItem data) {
                if (data == null) {
                    return;
                }
                onBannerClick(view, position, data);
            }
        });

        // The badge is attached to the message frame. showUserInfo sets its count, and a logout
        // event clears it.
        messageBadge = new QBadgeView(getContext());
        messageBadge.setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_ff0000));
        messageBadge.bindTarget(mMessageBlackV);

        // The first load passes true to loadHomeData, while onRefresh and onLoadMore pass false.
        presenter.loadBanner();
        presenter.loadNav();

        presenter.loadHomeData(page, PAGE_SIZE, true, bannerAdapter);
    }

    @Override
    public void onGoodsClick(View view, int position, ApiHomeDataBean.GoodsList data) {
        // An empty or "0" goods id is ignored.
        if (!TextUtils.isEmpty(data.id) && !"0".equals(data.id)) {
            RouteNavigator.getInstance().openGoodsDetails(data.id);
        }
    }

    @Override
    public void onDetailClick(View view, int position, ApiHomeDataBean.DetailData detailData) {
        // 跳转
        navigateBySkipType(detailData.skip_type, detailData, false);
    }

    @Override
    public Context getHostContext() {
        return getContext();
    }

    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(appBarLayout)
                .statusBarDarkFont(true)
                .addTag(className);
        immersionBar.init();
    }

    @Override
    public void onBannerClick(View view, int position, BannerItem bannerItem) {
        // Items built from home data use the non-banner filter routes; all others use the banner
        // routes.
        if (bannerItem.formHomeConversion) {
            navigateBySkipType(bannerItem.type, bannerItem, false);
        } else {
            navigateBySkipType(bannerItem.type, bannerItem, true);
        }
    }

    @Override
    public void showLikeGoods(List<ApiGoodsListBean.Data> likeGoods) {
        // Releases the guard set in onLoadMore so the next like-goods page can be requested.
        canLoadGoods = true;

        if (likeGoodsAdapter == null) {
            initLikeGoodsAdapter();
        }

        // onLoadMore increments likeGoodsPage before requesting, so 1 marks the first page. The
        // title and grid sections are appended to the delegate adapter at that point, and later
        // pages only append data.
        if (likeGoodsPage == 1) {
            // 显示
            delegateAdapter.addAdapter(new LikeGoodsTitleAdapter(getContext(), 1, 99));
            delegateAdapter.addAdapter(likeGoodsAdapter);

            // On the first page, replaceData discards whatever the grid held before, and later
            // pages only append.
            likeGoodsAdapter.replaceData(likeGoods);
        } else {
            likeGoodsAdapter.appendData(likeGoods);
        }
    }

    @Override
    public void showNavTitles(List<ApiHomeNavBean.ApiHomeNavDetailItem> navItems) {
        // A null list keeps the current titles. Otherwise the contents are copied into the same
        // list instance the adapter was built with, sorted by the items' natural order, and the
        // adapter is notified.
        if (navItems != null) {
            this.navItems.clear();
            this.navItems.addAll(navItems);
            Collections.sort(this.navItems);
            navTitleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCateClick(View view, int position, ApiHomeDataBean.CateAndBrandList data, boolean switchMoreCate) {
        // The "more categories" entry posts an IndexHolder event carrying the position. Other
        // entries open the brand filter if the id is not empty or "0".
        if (switchMoreCate) {
            EventBus.getDefault().post(new EventHolders.IndexHolder(position));
        } else {
            if (!TextUtils.isEmpty(data.id) && !"0".equals(data.id)) {
                RouteNavigator.getInstance().openGoodsFilterBrand(data.name, data.id, true);
            }
        }
    }

    @Override
    public void showUserInfo(ApiUserInfoBean userInfo) {
        // 未读消息数量
        messageBadge.setBadgeNumber(userInfo.getData().getMsg_num());

        // A non-empty shop level id other than "0" calls resetBottomNav; otherwise
        // refreshBottomNav is called.
        if (!TextUtils.isEmpty(userInfo.getData().getShop_level_id()) && !TextUtils.equals(userInfo.getData().getShop_level_id(), "0")) {
            // 是商户
            getMainActivity().resetBottomNav();
        } else {
            // 不是商户
            getMainActivity().refreshBottomNav();
        }

        // The username is stored only when non-empty, but the user info and user id are always
        // stored.
        if (!TextUtils.isEmpty(userInfo.getData().getUsername())) {
            MegouApplication.setUsername(userInfo.getData().getUsername());
        }
        // 更新用户信息
        MegouApplication.setUserInfo(userInfo.getData());
        MegouApplication.setUserId(userInfo.getData().getId());
    }

    @Override
    public void addAdapters(List<DelegateAdapter.Adapter> adapters) {
        // New sections are appended after the existing ones, so like-goods sections added later
        // appear at the end.
        delegateAdapter.addAdapters(adapters);
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void showBanners(List<ApiHomeBannerBean> banners) {
        bannerAdapter.setDatas(banners);
    }

    @Override
    public void rollbackLikeGoodsPage() {
        // Undoes the increment made in onLoadMore, never going below 0, and allows the next request.
        if (likeGoodsPage > 0) {
            likeGoodsPage--;
        }
        canLoadGoods = true;
    }

    @Override
    public void onNoMoreData() {
        noMoreData = true;
    }

    @Override
    public void onRefresh() {
        page = 1;
        likeGoodsPage = 0;
        noMoreData = false;
        canLoadGoods = true;

        // 如果为已经加载过数据，则清除了之前的数据
        if (likeGoodsAdapter != null) {
            likeGoodsAdapter.replaceData(null);
        }
        presenter.loadBanner();
        presenter.loadNav();
        presenter.loadHomeData(page, PAGE_SIZE, false, bannerAdapter);
        presenter.loadUserInfo();
    }

    @OnClick({R.id.ll_search_bar, R.id.iv_request_cargo, R.id.fl_message})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.ll_search_bar:
                // 点击搜索
                RouteNavigator.getInstance().openGoodsSearchWithKey(null);
                break;
            case R.id.iv_request_cargo:
                // 点击求货
                RouteNavigator.getInstance().openRequestCargo();
                break;
            case R.id.fl_message:
                // 跳转到消息列表
                RouteNavigator.getInstance().openMessage();
                break;
            default:
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHolders.LoginStateHolder loginState) {
        onRefresh();
        if (!loginState.isLogin()) {
            messageBadge.setBadgeNumber(0);
            getMainActivity().refreshBottomNav();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment is shown again, the ImmersionBar settings stored under className are
        // reapplied.
        if (!hidden) {
            immersionBar.getTag(className).init();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // User info is reloaded on resume only while getUserVisibleHint is true.
        if (getUserVisibleHint()) {
            presenter.loadUserInfo();
        }
    }

    @Override
    public void onLoadMore() {
        // Both counters are pre-incremented: page 1 requests home page 2, and likeGoodsPage 0
        // requests goods page 1. While a goods request is pending, canLoadGoods is false and
        // further load-more calls do nothing.
        if (!noMoreData) {
            presenter.loadHomeData(++page, PAGE_SIZE, false, bannerAdapter);
        } else if (canLoadGoods) {
            canLoadGoods = false;
            presenter.loadGoods(++likeGoodsPage);
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

}
