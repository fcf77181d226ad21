/*
 * Loads one page of second-level home data by index and turns it into an ordered list of vlayout
 * DelegateAdapters for the view. requestIndexData subscribes through ApiRequestManager and ends
 * the refresh or load-more. On page 1 it also pushes the title and share info, then calls
 * addPageAdapters to build a category strip followed by a title and detail adapters for each
 * module. addModuleAdapters picks a builder from each detail's type. Some builders append extra
 * adapters straight into the shared list before their returned adapter is added, so list order
 * follows call order. Clicks reach the view through ItemListener callbacks.
 */
package com.jalrero.mg.mvp.secondindex.d;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.base.delegateadapter.BaseQuickDelegateAdapter;
import com.jalrero.mg.base.delegateholder.ItemListener;
import com.jalrero.mg.base.BasePresenter;
import com.jalrero.mg.network.api.ApiException;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;
import com.jalrero.mg.mvp.module.home.adapter.BannerDelegateAdapter;
import com.jalrero.mg.mvp.module.home.adapter.BrandListAdapter;
import com.jalrero.mg.mvp.module.home.adapter.CateListAdapter;
import com.jalrero.mg.mvp.module.home.adapter.ColNumImgAdapter;
import com.jalrero.mg.mvp.module.home.adapter.EmptyViewAdapter;
import com.jalrero.mg.mvp.module.home.adapter.HomeHorizontalAdapter;
import com.jalrero.mg.mvp.module.home.adapter.HomeModel15Adapter;
import com.jalrero.mg.mvp.module.home.adapter.HomeOneImgAdapter;
import com.jalrero.mg.mvp.module.home.adapter.HomeTitleAdapter;
import com.jalrero.mg.mvp.module.home.adapter.LeftOneRightTwoAdapter;
import com.jalrero.mg.mvp.module.home.adapter.LeftTwoRightOneAdapter;
import com.jalrero.mg.mvp.module.home.adapter.MoreColGoodsAdapter;
import com.jalrero.mg.mvp.module.home.adapter.OneColGoodsAdapter;
import com.jalrero.mg.mvp.network.bean.home.ApiHomeBannerBean;
import com.jalrero.mg.mvp.network.bean.home.ApiHomeDataBean;
import com.jalrero.mg.mvp.network.bean.home.BannerItem;
import com.jalrero.mg.mvp.network.bean.home.HomeTitleBean;
import com.jalrero.mg.mvp.secondindex.c.SecondIndexView;
import com.gallavo.vmui.util.DisplayUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 二级首页数据操作层
 */

public class SecondIndexPresenter extends BasePresenter<SecondIndexView> {

    /**
     * The view is handed to BasePresenter, and every method here reaches it through the inherited
     * view field.
     */
    public SecondIndexPresenter(SecondIndexView view) {
        super(view);
    }

    /**
     * 请求二级首页
     *
     * @param page  页码
     * @param index 索引ID
     */
    public void requestIndexData(final int page, String index) {
        // Loading is shown before the request starts, and both onSuccess and onApiError hide it
        // again.
        view.showLoading();
        ApiRequestManager.getInstance().loadHomeDataByIndex(page, index)
                .subscribe(new BaseObserver<ApiHomeDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription goes to the inherited addDisposable before any result
                        // can arrive.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(ApiHomeDataBean result) {
                        view.hideLoading();
                        // Page 1 counts as a refresh and any other page as load-more, so the
                        // matching finish call on the view is made before the adapters are built.
                        if (page == 1) {
                            view.finishRefreshSuccess();
                        } else {
                            view.finishLoadMoreSuccess();
                        }
                        // A new list is made for each response, and addPageAdapters fills it in
                        // display order.
                        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
                        if (result != null) {
                            // The title and share info are updated only on the first page, so
                            // later pages keep what page 1 set.
                            if (page == 1) {
                                if (result.list != null) {
                                    // An empty page_title keeps the current title. Share info is
                                    // passed to the view even when its fields are null or empty.
                                    if (!TextUtils.isEmpty(result.list.page_title)) {
                                        view.setPageTitle(result.list.page_title);
                                    }
                                    //设置分享信息
                                    view.setShareInfo(result.list.share_title, result.list.share_desc, result.list.share_image, result.list.share_url);
                                }

                            }
                            addPageAdapters(result, adapters);
                        }
                        // Page 1 replaces the whole adapter list and later pages append to it. An
                        // empty adapter list leaves the view unchanged in both cases.
                        if (page == 1) {
                            if (adapters.size() > 0) {
                                view.setHomeAdapters(adapters);
                            }
                        } else {
                            if (adapters.size() > 0) {
                                view.appendAdapters(adapters);
                            }
                        }
                        // Example: current_page 3 with last_page 3 marks no more data. If result
                        // or list is null, this response never signals the end.
                        if (result != null && result.list != null && result.list.current_page >= result.list.last_page) {
                            view.setNoMoreData();
                        }
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        view.hideLoading();
                        // A failed refresh or load-more is finished with false, using the same
                        // page-1 rule as onSuccess.
                        if (page == 1) {
                            view.finishRefresh(false);
                        } else {
                            view.finishLoadMore(false);
                        }
                        // A toast appears only when the error carries a non-empty message.
                        if (e != null && !TextUtils.isEmpty(e.getError_msg())) {
                            view.showToast(e.getError_msg());
                        }
                    }
                });
    }

    /**
     * Builds the adapters for one response in display order and appends them to adapters. The
     * caller has already checked result for null.
     */
    private void addPageAdapters(ApiHomeDataBean result, List<DelegateAdapter.Adapter> adapters) {
        // The context is fetched once and reused by every adapter built for this response.
        Context context = view.getContext();

        // The category strip is built only when show_category equals 1 and goods_cat is non-null.
        // It is added before any module adapter, so it always sits at the top.
        if (result.data != null && result.data.goods_cat != null && result.data.show_category == 1) {
            // goods_cat is copied into a new list so that appending the 全部 entry below leaves
            // result.data.goods_cat unchanged.
            List<ApiHomeDataBean.CateAndBrandList> mData = new ArrayList<>();
            int size = result.data.goods_cat.size();
            for (int i = 0; i < size; i++) {
                mData.add(result.data.goods_cat.get(i));
            }
            // An empty goods_cat produces no strip at all, not even a lone 全部 entry.
            if (mData.size() > 0) {
                // A trailing entry named 全部 is appended, so the strip holds one more item than the
                // server sent: 4 categories give 5 items, and the GridLayoutHelper is built with 5.
                ApiHomeDataBean.CateAndBrandList allEntry = new ApiHomeDataBean.CateAndBrandList();
                allEntry.name = "全部";
                mData.add(allEntry);
                // The span count equals the item count. With auto-expand off, each item takes one
                // column of a single row.
                GridLayoutHelper helper = new GridLayoutHelper(mData.size());
                helper.setMargin(DisplayUtils.dp2px(context, 15), 0, DisplayUtils.dp2px(context, 15), 0);
                helper.setAutoExpand(false);
                helper.setVGap(DisplayUtils.dp2px(context, 10));
                // The last flag is true here, while createCateAdapter passes false for module
                // categories. Both pass 9.
                CateListAdapter cateAdapter = new CateListAdapter(context, helper, 9, mData, true);
                adapters.add(cateAdapter);
            }
        }

        // Modules are walked in server order. Each one adds an optional title row first, then the
        // adapters for its details.
        if (result.list != null && result.list.data != null && result.list.data.size() > 0) {

            List<ApiHomeDataBean.ModuleData> mData = result.list.data;
            int size = mData.size();
            for (int i = 0; i < size; i++) {
                ApiHomeDataBean.ModuleData md = mData.get(i);
                // A title row is added when either the title or the vice title is non-empty. Both
                // values go into one HomeTitleBean.
                if (!TextUtils.isEmpty(md.title) || !TextUtils.isEmpty(md.vice_title)) {
                    List<HomeTitleBean> titles = new ArrayList<>();
                    titles.add(new HomeTitleBean(md.title, md.vice_title));
                    HomeTitleAdapter titleAdapter = new HomeTitleAdapter(context, 12, titles);
                    adapters.add(titleAdapter);
                }
                addModuleAdapters(context, md, adapters);
            }
        }
    }

    //子模块使用
    private void addModuleAdapters(Context context, ApiHomeDataBean.ModuleData moduleData, List<DelegateAdapter.Adapter> adapters) {
        // A module with null or empty details adds nothing beyond its possible title row.
        if (moduleData.details != null && moduleData.details.size() > 0) {
            BaseQuickDelegateAdapter delegateAdapter;
            int size = moduleData.details.size();
            for (int i = 0; i < size; i++) {
                // The variable is reset on each pass so that a null detail, or one that builds
                // nothing, does not add the previous adapter again.
                delegateAdapter = null;
                ApiHomeDataBean.Details dl = moduleData.details.get(i);
                if (dl != null) {
                    // Types without a case, such as 12 or 14, leave delegateAdapter null and add
                    // nothing.
                    switch (dl.type) {
                        case 10:
                            // The builders receive null as their fallback, so they return null
                            // when they build nothing.
                            delegateAdapter = createGoodsAdapter(context, null, dl);
                            break;
                        case 11:
                            delegateAdapter = createBrandAdapter(context, null, dl);
                            break;
                        case 9:
                            delegateAdapter = createCateAdapter(context, null, dl);
                            break;
                        // The banner adds itself to adapters and leaves delegateAdapter null, so
                        // the shared listener below is not attached to it.
                        case 6:
                            addBannerAdapter(context, adapters, dl.data);
                            break;
                        case 1:
                            delegateAdapter = new HomeOneImgAdapter(context, 1, dl.data);
                            break;
                        case 2:
                            delegateAdapter = new HomeHorizontalAdapter(context, new LinearLayoutHelper(), 2, dl.data);
                            break;
                        case 3:
                            delegateAdapter = createLeftRightAdapter(context, dl, 3);
                            break;
                        case 7:
                            delegateAdapter = createLeftRightAdapter(context, dl, 7);
                            break;
                        // Types 5 and 4 may first append a single-image adapter for data[0]
                        // directly to adapters. The adapter they return for data[1] is then added
                        // after it.
                        case 5:
                            delegateAdapter = createHorizontalAdapter(context, adapters, null, dl);
                            break;
                        case 4:
                            delegateAdapter = createColGoodsAdapter(context, adapters, null, dl);
                            break;
                        case 8:
                            // mod_status goes to ColNumImgAdapter unchanged, with no clamping.
                            delegateAdapter = new ColNumImgAdapter(context, 8, dl.data, dl.mod_status);
                            break;
                        case 13:
                            delegateAdapter = createLeftRightAdapter(context, dl, 13);
                            break;
                        case 15:
                            delegateAdapter = createModel15Adapter(context, dl);
                            break;
                    }
                }
                // Every adapter returned from the switch gets this listener. It drops callbacks
                // whose data is null and forwards the rest to the matching view method.
                if (delegateAdapter != null) {
                    delegateAdapter.setListener(new ItemListener<ApiHomeDataBean.DetailData>() {
                        @Override
                        public void onItemClick(View anchor, int position, ApiHomeDataBean.DetailData data) {
                            if (data != null) {
                                view.onDetailClick(anchor, position, data);
                            }
                        }

                        @Override
                        public void onCateAndBrandClick(View anchor, int position, ApiHomeDataBean.CateAndBrandList data, boolean isMore) {
                            if (data != null) {
                                view.onCateClick(anchor, position, data, isMore);
                            }
                        }

                        @Override
                        public void onGoodsClick(View anchor, int position, ApiHomeDataBean.GoodsList data) {
                            if (data != null) {
                                view.onGoodsClick(anchor, position, data);
                            }
                        }
                    });
                    // The adapter is added after any adapters its builder appended itself. This
                    // keeps an image row above its goods grid or horizontal row.
                    adapters.add(delegateAdapter);
                }

            }
        }
    }

    /**
     * data.size() is called without a null check, so dl.data must be non-null. An empty list adds
     * no banner.
     */
    private void addBannerAdapter(Context context, List<DelegateAdapter.Adapter> adapters, List<ApiHomeDataBean.DetailData> data) {
        if (data.size() == 0) {
            return;
        }
        // Every item goes into one ApiHomeBannerBean, so the banner adapter receives a list
        // holding exactly one bean.
        List<ApiHomeBannerBean> banners = new ArrayList<>();
        ApiHomeBannerBean bannerBean = new ApiHomeBannerBean();
        bannerBean.list = new ArrayList<>();

        banners.add(bannerBean);

        int size = data.size();
        for (int i = 0; i < size; i++) {
            // Each DetailData becomes one BannerItem. image becomes cover, skip_type becomes type,
            // the other fields copy across by name, and formHomeConversion is set to true on every
            // item.
            BannerItem item = new BannerItem();
            ApiHomeDataBean.DetailData detailData = data.get(i);
            item.cover = detailData.image;
            item.type = detailData.skip_type;
            item.fra_id = detailData.fra_id;
            item.link_shop_page_id = detailData.link_shop_page_id;
            item.link = detailData.link;
            item.goods_id = detailData.goods_id;
            item.id = detailData.id;
            item.imgWidth = detailData.img_width;
            item.imgHeight = detailData.img_height;
            item.formHomeConversion = true;

            bannerBean.list.add(item);
        }

        BannerDelegateAdapter bannerDelegateAdapter = new BannerDelegateAdapter(context, 6, banners, true);

        // Only item clicks reach the view, without a null check. Category and goods callbacks do
        // nothing.
        bannerDelegateAdapter.setListener(new ItemListener<BannerItem>() {
            @Override
            public void onItemClick(View anchor, int position, BannerItem data) {
                view.onBannerClick(anchor, position, data);
            }

            @Override
            public void onCateAndBrandClick(View anchor, int position, ApiHomeDataBean.CateAndBrandList data, boolean isMore) {

            }

            @Override
            public void onGoodsClick(View anchor, int position, ApiHomeDataBean.GoodsList data) {

            }
        });

        adapters.add(bannerDelegateAdapter);
    }

    /**
     * dl is wrapped in a one-element list for the chosen adapter: 3 gives LeftOneRightTwoAdapter,
     * 7 gives LeftTwoRightOneAdapter and 13 gives EmptyViewAdapter. Any other type returns null.
     */
    private BaseQuickDelegateAdapter createLeftRightAdapter(Context context, ApiHomeDataBean.Details dl, int type) {
        List<ApiHomeDataBean.Details> list = new ArrayList<>();
        list.add(dl);
        BaseQuickDelegateAdapter delegateAdapter = null;

        switch (type) {
            case 3:
                delegateAdapter = new LeftOneRightTwoAdapter(context, type, list);
                break;
            case 7:
                delegateAdapter = new LeftTwoRightOneAdapter(context, type, list);
                break;
            case 13:
                delegateAdapter = new EmptyViewAdapter(context, type, list);
                break;
        }

        return delegateAdapter;
    }

    /**
     * dl.data must be non-null. data[0] becomes a single-image adapter appended directly to
     * adapters, and data[1].goods_list becomes a three-column grid that is returned. With only one
     * entry, just the image is added and the passed-in null comes back.
     */
    private BaseQuickDelegateAdapter createColGoodsAdapter(Context context, List<DelegateAdapter.Adapter> adapters, BaseQuickDelegateAdapter delegateAdapter, ApiHomeDataBean.Details dl) {
        if (dl.data.size() > 0) {
            addOneImgAdapter(context, adapters, dl.data.get(0));
        }
        if (dl.data.size() > 1) {
            // The grid has three columns, 15dp padding on the left, top and right, and 25dp
            // between rows.
            GridLayoutHelper helper = new GridLayoutHelper(3);
            helper.setPadding(DisplayUtils.dp2px(MegouApplication.getInstance(), 15),
                    DisplayUtils.dp2px(MegouApplication.getInstance(), 15),
                    DisplayUtils.dp2px(MegouApplication.getInstance(), 15), 0);
            helper.setVGap(DisplayUtils.dp2px(MegouApplication.getInstance(), 25));
            // On this path dl.type is 4, because addModuleAdapters calls this method only for case
            // 4, so the price flag argument is 0.
            delegateAdapter = new MoreColGoodsAdapter(context, helper, 4,
                    dl.data.get(1).goods_list, false, dl.type == 10 ? dl.attr.shop_show_price_enable : 0);
        }
        return delegateAdapter;
    }

    /**
     * Splits the entries the same way as createColGoodsAdapter. data[0] is appended as a single
     * image, and only data[1] is wrapped into a horizontal adapter that is returned. Entries after
     * index 1 are not used.
     */
    private BaseQuickDelegateAdapter createHorizontalAdapter(Context context, List<DelegateAdapter.Adapter> adapters, BaseQuickDelegateAdapter delegateAdapter, ApiHomeDataBean.Details dl) {
        if (dl.data.size() > 0) {
            addOneImgAdapter(context, adapters, dl.data.get(0));
        }
        if (dl.data.size() > 1) {
            LinearLayoutHelper lsHelper = new LinearLayoutHelper();
            List<ApiHomeDataBean.DetailData> data = new ArrayList<>();
            data.add(dl.data.get(1));
            delegateAdapter = new HomeHorizontalAdapter(context, lsHelper, 2, data);
        }

        return delegateAdapter;
    }

    /**
     * Wraps one DetailData in its own HomeOneImgAdapter with a private listener. That listener
     * forwards item clicks without the null check used in addModuleAdapters. A null entry adds
     * nothing.
     */
    private void addOneImgAdapter(Context context, List<DelegateAdapter.Adapter> adapters, ApiHomeDataBean.DetailData data) {
        if (data != null) {
            List<ApiHomeDataBean.DetailData> single = new ArrayList<>();
            single.add(data);
            HomeOneImgAdapter popDocAdapter = new HomeOneImgAdapter(context, 1, single);
            popDocAdapter.setListener(new ItemListener<ApiHomeDataBean.DetailData>() {
                @Override
                public void onItemClick(View anchor, int position, ApiHomeDataBean.DetailData data) {
                    view.onDetailClick(anchor, position, data);
                }

                @Override
                public void onCateAndBrandClick(View anchor, int position, ApiHomeDataBean.CateAndBrandList data, boolean isMore) {

                }

                @Override
                public void onGoodsClick(View anchor, int position, ApiHomeDataBean.GoodsList data) {

                }
            });
            adapters.add(popDocAdapter);
        }
    }

    /**
     * A mod_status outside 1..3 is written back to dl as 1. For example, 0 or 5 becomes 1 and
     * selects the one-column list, and the stored value on dl changes too.
     */
    private BaseQuickDelegateAdapter createGoodsAdapter(Context context, BaseQuickDelegateAdapter delegateAdapter, ApiHomeDataBean.Details dl) {
        if (dl.mod_status < 1 || dl.mod_status > 3) {
            dl.mod_status = 1;
        }

        // Each mode shows only data[0].goods_list, with layout code 14, 15 or 16 for one, two or
        // three columns. With empty data the method falls through and returns the passed-in null.
        if (dl.mod_status == 1) {
            LinearLayoutHelper lsHelper = new LinearLayoutHelper();
            lsHelper.setPadding(DisplayUtils.dp2px(MegouApplication.getInstance(), 15), 0, 0, 0);
            // Rows in the one-column list are separated by a 1-pixel divider and indented 15dp on
            // the left.
            lsHelper.setDividerHeight(1);
            if (dl.data.size() > 0) {
                return new OneColGoodsAdapter(context, lsHelper, 14, dl.data.get(0).goods_list);
            }
        } else if (dl.mod_status == 2) {
            // For modes 2 and 3 mod_status is passed to GridLayoutHelper, so after the clamp it is 2 or 3.
            GridLayoutHelper helper = new GridLayoutHelper(dl.mod_status);
            // Mode 2 pads the left, right and bottom by 15dp, while mode 3 below pads only the
            // left and bottom.
            helper.setPadding(DisplayUtils.dp2px(MegouApplication.getInstance(), 15), 0, DisplayUtils.dp2px(MegouApplication.getInstance(), 15), DisplayUtils.dp2px(MegouApplication.getInstance(), 15));
            helper.setVGap(DisplayUtils.dp2px(MegouApplication.getInstance(), 6));
            helper.setAutoExpand(false);
            if (dl.data.size() > 0) {
                // This method is called only for type 10, so the price flag is always read from
                // dl.attr, which must therefore be non-null.
                return new MoreColGoodsAdapter(context, helper, 15, dl.data.get(0).goods_list, true
                        , dl.type == 10 ? dl.attr.shop_show_price_enable : 0);
            }
        } else if (dl.mod_status == 3) {
            GridLayoutHelper helper = new GridLayoutHelper(dl.mod_status);
            helper.setPadding(DisplayUtils.dp2px(MegouApplication.getInstance(), 15), 0, 0, DisplayUtils.dp2px(MegouApplication.getInstance(), 15));
            helper.setVGap(DisplayUtils.dp2px(MegouApplication.getInstance(), 6));
            helper.setAutoExpand(false);
            if (dl.data.size() > 0) {
                // Matches mode 2 apart from the padding and layout code 16.
                return new MoreColGoodsAdapter(context, helper, 16, dl.data.get(0).goods_list, true
                        , dl.type == 10 ? dl.attr.shop_show_price_enable : 0);
            }
        }

        return delegateAdapter;
    }

    /**
     * Built only when data[0] has a non-empty brand_list. mod_status goes to GridLayoutHelper raised to at least 1,
     * without changing dl; the 1..3 clamp exists only in createGoodsAdapter.
     */
    private BaseQuickDelegateAdapter createBrandAdapter(Context context, BaseQuickDelegateAdapter delegateAdapter, ApiHomeDataBean.Details dl) {
        // dl.data must be non-null. An empty list, a null data[0] or an empty brand_list returns
        // the passed-in null.
        if (dl.data.size() > 0) {
            ApiHomeDataBean.DetailData dlData = dl.data.get(0);
            if (dlData != null && dlData.brand_list != null && dlData.brand_list.size() > 0) {
                // For example, mod_status 0 gives one column and mod_status 4 gives four.
                GridLayoutHelper helper = new GridLayoutHelper(Math.max(1, dl.mod_status));
                helper.setMargin(DisplayUtils.dp2px(MegouApplication.getInstance(), 15), 0, DisplayUtils.dp2px(MegouApplication.getInstance(), 15), 0);
                helper.setVGap(DisplayUtils.dp2px(MegouApplication.getInstance(), 6));
                helper.setAutoExpand(false);
                return new BrandListAdapter(context, helper, 11, dl.data.get(0).brand_list, dl.brand_is_show);
            }
        }
        return delegateAdapter;
    }

    /**
     * Shows data[0].cate_list with its size passed to GridLayoutHelper; unlike the top category strip, no 全部
     * entry is added and the last flag is false.
     */
    private BaseQuickDelegateAdapter createCateAdapter(Context context, BaseQuickDelegateAdapter delegateAdapter, ApiHomeDataBean.Details dl) {
        // dl.data must be non-null. Empty data or a null or empty cate_list returns the passed-in
        // null.
        if (dl.data.size() > 0) {
            List<ApiHomeDataBean.CateAndBrandList> cate_list = dl.data.get(0).cate_list;
            if (cate_list != null && cate_list.size() > 0) {
                // No margins or gaps are set here, unlike the top strip. For example, 6 categories
                // give six columns in one row.
                GridLayoutHelper helper = new GridLayoutHelper(cate_list.size());
                helper.setAutoExpand(false);

                return new CateListAdapter(context, helper, 9, cate_list, false);
            }
        }
        return delegateAdapter;
    }

    /**
     * Returns null for empty data. Otherwise dl is passed whole, wrapped in a one-element list.
     */
    private BaseQuickDelegateAdapter createModel15Adapter(Context context, ApiHomeDataBean.Details dl) {
        if (dl.data.size() == 0) {
            return null;
        }
        List<ApiHomeDataBean.Details> data = new ArrayList<>();
        data.add(dl);
        BaseQuickDelegateAdapter delegateAdapter = new HomeModel15Adapter(context, 15, data);
        // This listener ignores every callback. addModuleAdapters then calls setListener again on
        // the returned adapter with its forwarding listener.
        delegateAdapter.setListener(new ItemListener() {
            @Override
            public void onItemClick(View anchor, int position, Object data) {

            }

            @Override
            public void onCateAndBrandClick(View anchor, int position, ApiHomeDataBean.CateAndBrandList data, boolean isMore) {

            }

            @Override
            public void onGoodsClick(View anchor, int position, ApiHomeDataBean.GoodsList data) {

            }
        });
        return delegateAdapter;
    }
}
