/*
 * Shows a secondary index page that is built from adapter sections supplied by
 * SecondIndexPresenter and selected by the flag id from the launching Intent. parseIntent reads
 * flagId, a title in flagData and a return-to-home flag. initView then installs a
 * VirtualLayoutManager with a DelegateAdapter and requests the page held in pageIndex. Through
 * SecondIndexView the presenter replaces or appends sections, sets the title and stores share
 * details, which the more-menu's share entry uses later. Clicks on categories, banners, detail
 * blocks and goods become RouteNavigator calls, most of them through jumpBySkipType.
 */
package com.jalrero.mg.mvp.secondindex;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.base.activity.MvpRefreshActivity;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.mvp.network.bean.home.ApiHomeDataBean;
import com.jalrero.mg.mvp.network.bean.home.BannerItem;
import com.jalrero.mg.mvp.network.bean.home.BaseJumpDataBean;
import com.jalrero.mg.mvp.secondindex.d.SecondIndexPresenter;
import com.jalrero.mg.share.ShareUtils;
import com.jalrero.mg.mvp.secondindex.c.SecondIndexView;
import com.gallavo.arch.navigation.NavigationBar;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The route path RouteNavigator.MAIN_INDEX makes this screen reachable through ARouter navigation.
 */
@Route(path = RouteNavigator.MAIN_INDEX)
public class SecondIndexActivity extends MvpRefreshActivity<SecondIndexPresenter> implements SecondIndexView {

    /**
     * Page id sent with every requestIndexData call; when it is null or empty, initView shows a
     * toast and leaves the screen.
     */
    private String flagId;
    /**
     * Title taken from the Intent, later overwritten by setPageTitle.
     */
    private String flagData;
    //返回时是否打开首页
    private boolean returnToHome = false;
    /**
     * Filled by SecondIndexActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Both fields are created in initView, so setHomeAdapters and appendAdapters only work once
     * initView has run.
     */
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;

    /**
     * These stay null until setShareInfo runs, and the share menu entry passes them on unchanged.
     */
    private String shareTitle;
    private String shareDesc;
    private String shareImage;
    private String shareUrl;


    @Override
    public int getRefreshLayoutId() {
        return R.id.refreshlayout;
    }

    /**
     * An extra missing from the Intent leaves flagId or flagData null, or returnToHome false,
     * because getStringExtra returns null and the boolean default is false.
     */
    @Override
    public void parseIntent() {
        super.parseIntent();
        if (getIntent() != null) {
            flagId = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_ID);
            flagData = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_DATA);
            returnToHome = getIntent().getBooleanExtra(RouteNavigator.KEY_FLAG_BOOLEAN, false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_comm_topber_refreshlayout_recylerview_layout;
    }

    /**
     * Needs flagId from parseIntent; without it nothing loads and the screen closes at once.
     */
    @Override
    public void initView() {
        // The back arrow goes through onBackPressed, so the return-to-home redirect applies here
        // as well.
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> onBackPressed());
        mTopBar.addRightImageButton(R.drawable.ic_nav_more).setOnClickListener(v -> showMorePopup(v));

        // The title is set only if one came in the Intent; setPageTitle can still set it later.
        if (flagData != null) {
            mTopBar.setTitle(flagData);
        }

        layoutManager = new VirtualLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        delegateAdapter = new DelegateAdapter(layoutManager, false);
        mRecyclerView.setAdapter(delegateAdapter);

        // pageIndex is inherited from the base class, and unlike onRefresh this first request does
        // not reset it to 1.
        if (!TextUtils.isEmpty(flagId)) {
            showLoading();
            presenter.requestIndexData(pageIndex, flagId);
        } else {
            // With an empty or missing id the toast shows and onBackPressed closes the screen,
            // which also opens the home tab if returnToHome was set.
            showToast("二级页面id错误");
            onBackPressed();
        }

    }

    @Override
    public void setHomeAdapters(List<DelegateAdapter.Adapter> list) {
        // setAdapters replaces the whole list of sections.
        delegateAdapter.setAdapters(list);
    }

    @Override
    public void appendAdapters(List<DelegateAdapter.Adapter> list) {
        // addAdapters puts the new sections after the existing ones and keeps the loaded content
        // on screen.
        delegateAdapter.addAdapters(list);
    }

    @Override
    public void setPageTitle(String title) {
        // flagData is kept in step with the title on the top bar.
        flagData = title;
        mTopBar.setTitle(title);
    }

    @Override
    protected SecondIndexPresenter createPresenter() {
        return new SecondIndexPresenter(this);
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setShareInfo(String title, String desc, String imageUrl, String shareUrl) {
        // The values are only stored here; nothing is shared until NAV_SHARE is picked from the
        // more-menu.
        shareTitle = title;
        shareDesc = desc;
        shareImage = imageUrl;
        this.shareUrl = shareUrl;

    }

    /**
     * 更多弹框
     */
    private void showMorePopup(View view) {
        // handleNavClick decides what each picked menu item does.
        showNavigationPopup(view, true, item -> {
            handleNavClick(item);
        });
    }


    /**
     * Maps a menu item to a destination: the four main entries call openMainMain with tab indices
     * 0 to 3 in the order home, category, cart, mine, NAV_NOTIFY opens messages, and NAV_SHARE
     * requires login first. Any other item does nothing.
     */
    private void handleNavClick(NavigationBar.NavigationItem item) {
        if (item == NavigationBar.NavigationItem.NAV_HOME) {//首页
            RouteNavigator.getInstance().openMainMain(0);

        } else if (item == NavigationBar.NavigationItem.NAV_CATEGORY) {//分类
            RouteNavigator.getInstance().openMainMain(1);

        } else if (item == NavigationBar.NavigationItem.NAV_CART) {//购物车
            RouteNavigator.getInstance().openMainMain(2);

        } else if (item == NavigationBar.NavigationItem.NAV_MINE) {//我的
            RouteNavigator.getInstance().openMainMain(3);

        } else if (item == NavigationBar.NavigationItem.NAV_NOTIFY) {
            RouteNavigator.getInstance().openMessage();
        } else if (item == NavigationBar.NavigationItem.NAV_SHARE) {
            // A logged-out user is sent to login, and this tap shares nothing.
            if (!MegouApplication.isLoggedIn()) {
                RouteNavigator.getInstance().openLogin();
                return;
            }
            //调起分享
            ShareUtils.shareWebLink(this,shareUrl,shareTitle,shareDesc,shareImage);

        }

    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the presenter reload from the first page with the same
        // flagId.
        pageIndex = 1;
        presenter.requestIndexData(pageIndex, flagId);
    }

    @Override
    public void onLoadMore() {
        // Increments pageIndex before the request, so pageIndex already names the page being loaded.
        presenter.requestIndexData(++pageIndex, flagId);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs before the home redirect, so the home tab opens after the
        // normal back handling.
        super.onBackPressed();
        if (returnToHome) {
            RouteNavigator.getInstance().openMainMain(0);
        }
    }

    @Override
    public void onCateClick(View view, int pos, ApiHomeDataBean.CateAndBrandList bean, boolean isMoreButton) {
        // The more button does not navigate from here; it posts an IndexHolder carrying pos on the
        // default EventBus.
        if (isMoreButton) {
            EventBus.getDefault().post(new EventHolders.IndexHolder(pos));
        } else {
            // An empty id and the id "0" both count as no target; the same rule guards each id
            // check in this class.
            if (!TextUtils.isEmpty(bean.id) && !"0".equals(bean.id)) {
                RouteNavigator.getInstance().openGoodsFilterBrand(bean.name, bean.id, true);
            }
        }
    }

    @Override
    public void onBannerClick(View view, int pos, BannerItem bean) {
        // Banners marked formHomeConversion are routed like detail blocks, with isBanner false;
        // all other banners open the banner variants of the goods filter screens.
        if (bean.formHomeConversion) {
            jumpBySkipType(bean.type, bean, false);
        } else {
            jumpBySkipType(bean.type, bean, true);
        }
    }

    @Override
    public void onDetailClick(View view, int pos, ApiHomeDataBean.DetailData bean) {
        jumpBySkipType(bean.skip_type, bean, false);
    }

    @Override
    public void onGoodsClick(View view, int pos, ApiHomeDataBean.GoodsList bean) {
        if (!TextUtils.isEmpty(bean.id) && !"0".equals(bean.id)) {
            RouteNavigator.getInstance().openGoodsDetails(bean.id);
        }

    }

    /**
     * Dispatches on skip_type: 1 opens bean.link, 2 opens the goods detail, 3, 8, 9 and 12 open
     * goods filter pages keyed by bean.id with a fixed title, 5 uses link_shop_page_id, 7 uses
     * fra_id and 15 uses activity_id. isBanner only changes which filter screen 3, 8, 9 and 12
     * open. Values not listed, such as 4 or 6, do nothing. For example, skip_type 2 with goods_id
     * "0" is ignored.
     */
    private <T extends BaseJumpDataBean> void jumpBySkipType(int skip_type, T bean, boolean isBanner) {
        switch (skip_type) {
            case 1:
                if (!TextUtils.isEmpty(bean.link)) {
                    RouteNavigator.getInstance().openWebview(bean.link);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(bean.goods_id) && !"0".equals(bean.goods_id)) {
                    RouteNavigator.getInstance().openGoodsDetails(bean.goods_id);
                }
                break;
            //商品列表页面
            case 3:
                if (!TextUtils.isEmpty(bean.id) && !"0".equals(bean.id)) {
                    if (isBanner) {
                        RouteNavigator.getInstance().openGoodsFilterBanner(bean.id, "环球优选");
                    } else {
                        RouteNavigator.getInstance().openGoodsFilterWithBanner(bean.id, "环球优选", true);
                    }
                }
                break;
            case 9:
                if (!TextUtils.isEmpty(bean.id) && !"0".equals(bean.id)) {
                    if (isBanner) {
                        RouteNavigator.getInstance().openGoodsFilterBanner(bean.id, "");
                    } else {
                        RouteNavigator.getInstance().openGoodsFilterWithBanner(bean.id, "", true);
                    }
                }
                break;
            case 5:
                if (!TextUtils.isEmpty(bean.link_shop_page_id) && !"0".equals(bean.link_shop_page_id)) {
                    RouteNavigator.getInstance().openMainIndexWithBack(bean.link_shop_page_id, "", false);
                }
                break;
            // Cases 10 and 11 read nothing from the bean and always navigate.
            case 10:
                RouteNavigator.getInstance().openCreateWarehouse("", true, false);
                break;
            case 11:
                RouteNavigator.getInstance().openRequestCargo();
                break;
            case 12:
                if (!TextUtils.isEmpty(bean.id) && !"0".equals(bean.id)) {
                    if (isBanner) {
                        RouteNavigator.getInstance().openGoodsFilterBanner(bean.id, "分类上新");
                    } else {
                        RouteNavigator.getInstance().openGoodsFilterSearch(bean.id, "分类上新", true, true,false);
                    }
                }
                break;
            case 7:
                //如果ID不为空，进入
                if (!TextUtils.isEmpty(bean.fra_id) && !"0".equals(bean.fra_id)) {
                    RouteNavigator.getInstance().openFullReduction(bean.fra_id, false);
                }

                break;
            case 8:
                if (!TextUtils.isEmpty(bean.id) && !"0".equals(bean.id)) {
                    if (isBanner) {
                        RouteNavigator.getInstance().openGoodsFilterBanner(bean.id, "今日推荐");
                    } else {
                        RouteNavigator.getInstance().openGoodsFilterWithBanner(bean.id,"今日推荐", true);
                    }
                }
                break;
            case 15:
                //商品列表
                RouteNavigator.getInstance().openGoodsFilterActivity(bean.activity_id,false);
                break;
        }
    }

}
