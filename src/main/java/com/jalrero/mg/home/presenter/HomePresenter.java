/*
 * Builds the home screen's list of vlayout delegate adapters from the home API response, and runs
 * the banner, nav, liked-goods and user-info requests, passing each result to MHomeView.
 * loadHomeData fetches a page, and addHomeAdapters turns it into an optional category grid plus,
 * for each module, an optional title adapter and its content adapters. addModuleAdapters picks a
 * builder by each detail's type. The first page replaces the view's adapters, with the caller's
 * banner adapter first; later pages are appended. Callbacks and click listeners all report to the
 * view held by BasePresenter, and most requests hand their subscription to addDisposable.
 */
package com.jalrero.mg.home.presenter;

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
import com.jalrero.mg.mvp.module.home.adapter.HomeModel14Adapter;
import com.jalrero.mg.mvp.module.home.adapter.HomeModel15Adapter;
import com.jalrero.mg.mvp.module.home.adapter.HomeOneImgAdapter;
import com.jalrero.mg.mvp.module.home.adapter.HomeTitleAdapter;
import com.jalrero.mg.mvp.module.home.adapter.LeftOneRightTwoAdapter;
import com.jalrero.mg.mvp.module.home.adapter.LeftTwoRightOneAdapter;
import com.jalrero.mg.mvp.module.home.adapter.MoreColGoodsAdapter;
import com.jalrero.mg.mvp.module.home.adapter.OneColGoodsAdapter;
import com.jalrero.mg.mvp.module.home.fragment.MHomeView;
import com.jalrero.mg.mvp.network.bean.goods.ApiGoodsListBean;
import com.jalrero.mg.mvp.network.bean.home.ApiHomeBannerBean;
import com.jalrero.mg.mvp.network.bean.home.ApiHomeDataBean;
import com.jalrero.mg.mvp.network.bean.home.BannerItem;
import com.jalrero.mg.mvp.network.bean.home.HomeTitleBean;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.nets.bean.ApiHomeNavBean;
import com.jalrero.mg.nets.bean.ApiUserInfoBean;
import com.gallavo.vmui.util.DisplayUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class HomePresenter extends BasePresenter<MHomeView> {
    /**
     * BasePresenter keeps this view, and every callback and listener below refers to it as view.
     */
    public HomePresenter(MHomeView view) {
        super(view);
    }

    /**
     * 添加首页列表布局
     *
     * @param data
     * @param moduleData
     */
    private void addHomeAdapters(ApiHomeDataBean data, List<DelegateAdapter.Adapter> moduleData) {
        // Adapters are appended to moduleData in display order: the category grid first when it is
        // enabled, then for each module a title adapter followed by that module's content
        // adapters.
        Context context = view.getHostContext();
        // The grid is built only when show_category is exactly 1 and goods_cat is present; any
        // other value skips it, but module building below still runs.
        if (data.data != null && data.data.goods_cat != null && data.data.show_category == 1) {
            List<ApiHomeDataBean.CateAndBrandList> categoryList = new ArrayList<>();
            // Copying into a new list means the extra entry appended below does not change
            // goods_cat itself.
            for (int j = 0, m = data.data.goods_cat.size(); j < m; j++) {
                categoryList.add(data.data.goods_cat.get(j));
            }
            // An empty goods_cat gives no grid and no extra entry.
            if (categoryList.size() > 0) {
                // Only the name is set on this extra entry, and it is always placed last in the
                // row.
                ApiHomeDataBean.CateAndBrandList moreCat = new ApiHomeDataBean.CateAndBrandList();
                moreCat.name = "全部";
                categoryList.add(moreCat);

                // One column per entry puts every category in a single row; for example, 4
                // categories plus the appended entry give a 5-column grid.
                GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(categoryList.size());
                gridLayoutHelper.setMargin(DisplayUtils.dp2px(context, 15), 0, DisplayUtils.dp2px(context, 15), 0);
                gridLayoutHelper.setAutoExpand(false);
                gridLayoutHelper.setVGap(DisplayUtils.dp2px(context, 10));

                // This grid passes true as the last argument, while the type 9 category grid built
                // in createCateListAdapter passes false.
                CateListAdapter cateListAdapter = new CateListAdapter(context, gridLayoutHelper, 9, categoryList, true);
                // Only category clicks with a non-null entry reach the view; goods and item clicks
                // on this grid do nothing.
                cateListAdapter.setListener(new ItemListener<ApiHomeDataBean.DetailData>() {
                    @Override
                    public void onCateAndBrandClick(View v, int p, ApiHomeDataBean.CateAndBrandList cate, boolean switchMoreCate) {
                        if (cate != null)
                            view.onCateClick(v, p, cate, switchMoreCate);
                    }

                    @Override
                    public void onGoodsClick(View v, int p, ApiHomeDataBean.GoodsList goods) {
                    }

                    @Override
                    public void onItemClick(View v, int p, ApiHomeDataBean.DetailData detail) {
                    }
                });
                moduleData.add(cateListAdapter);
            }

        }

        // A missing or empty module list ends the build here, but a category grid already added
        // stays in moduleData.
        if (data.list == null || data.list.data == null || data.list.data.size() <= 0)
            return;

        List<ApiHomeDataBean.ModuleData> datas = data.list.data;

        for (int i = 0, j = datas.size(); i < j; i++) {
            ApiHomeDataBean.ModuleData moduleBean = datas.get(i);

            // 模块标题
            if (!TextUtils.isEmpty(moduleBean.title) || !TextUtils.isEmpty(moduleBean.vice_title)) {
                List<HomeTitleBean> titleBeans = new ArrayList<>();
                titleBeans.add(new HomeTitleBean(moduleBean.title, moduleBean.vice_title));
                HomeTitleAdapter homeTitleAdapter = new HomeTitleAdapter(context, 12, titleBeans);
                moduleData.add(homeTitleAdapter);
            }

            addModuleAdapters(context, moduleBean, moduleData);
        }
    }

    /**
     * 添加每一个模块的布局数据
     *
     * @param context
     * @param moduleBean
     * @param moduleAdapters
     */
    private void addModuleAdapters(Context context, ApiHomeDataBean.ModuleData moduleBean, List<DelegateAdapter.Adapter> moduleAdapters) {
        BaseQuickDelegateAdapter goodsAdapter = null;
        // A module with no details adds nothing beyond the title row the caller may already have
        // added.
        if (moduleBean.details == null || moduleBean.details.size() <= 0) return;
        for (int i = 0, j = moduleBean.details.size(); i < j; i++) {

            // The create helpers return the goodsAdapter they were given when they build nothing.
            // Without this reset, the previous detail's adapter would be appended a second time.
            goodsAdapter = null;
            ApiHomeDataBean.Details detailsBean = moduleBean.details.get(i);
            if (detailsBean == null) continue;

            // A type not listed here, such as 12, leaves goodsAdapter null, so that detail adds
            // nothing.
            switch (detailsBean.type) {
                case 1:
                    // 单图结构
                    goodsAdapter = new HomeOneImgAdapter(context, 1, detailsBean.data);
                    break;

                case 2:
                    // 横向滚动
                    goodsAdapter = new HomeHorizontalAdapter(context, new LinearLayoutHelper(), 2, detailsBean.data);
                    break;

                case 3:
                    // 左一右二结构
                    goodsAdapter = createTypedListAdapter(context, detailsBean, 3);
                    break;

                case 4:
                    // 单图加三列商品
                    goodsAdapter = createMoreColAdapter(context, moduleAdapters, goodsAdapter, detailsBean);
                    break;

                case 5:
                    // 单图加横向滚动
                    goodsAdapter = createHorizontalAdapter(context, moduleAdapters, goodsAdapter, detailsBean);
                    break;

                case 6:
                    //Banner轮播
                    addBannerAdapter(context, moduleAdapters, detailsBean.data);
                    break;
                case 7:
                    // 左二右一结构
                    goodsAdapter = createTypedListAdapter(context, detailsBean, 7);
                    break;

                case 8:
                    // 多列图片结构
                    goodsAdapter = new ColNumImgAdapter(context, 8, detailsBean.data, detailsBean.mod_status);
                    break;
                case 9:
                    // 分类显示
                    goodsAdapter = createCateListAdapter(context, goodsAdapter, detailsBean);
                    break;

                case 10:
                    // 商品列表
                    goodsAdapter = createCateListAdapterForStatus(context, goodsAdapter, detailsBean);
                    break;

                case 11:
                    // 品牌显示
                    goodsAdapter = createBrandListAdapter(context, goodsAdapter, detailsBean);

                    break;

                case 13:
                    goodsAdapter = createTypedListAdapter(context, detailsBean, 13);
                    break;
                case 14:
                    goodsAdapter = createModel14Adapter(context, detailsBean);
                    break;
                case 15:
                    goodsAdapter = createModel15Adapter(context, detailsBean);
                    break;
            }

            // Each adapter a builder returns gets this listener, which forwards non-null click
            // payloads to the matching view callback. The model 14 and 15 adapters also get it,
            // after the listener set inside their builders.
            if (goodsAdapter != null) {
                goodsAdapter.setListener(new ItemListener<ApiHomeDataBean.DetailData>() {
                    @Override
                    public void onCateAndBrandClick(View v, int p, ApiHomeDataBean.CateAndBrandList data
                            , boolean switchMoreBrand) {
                        if (data != null)
                            view.onCateClick(v, p, data, switchMoreBrand);
                    }

                    @Override
                    public void onGoodsClick(View v, int p, ApiHomeDataBean.GoodsList data) {
                        if (data != null)
                            view.onGoodsClick(v, p, data);
                    }

                    @Override
                    public void onItemClick(View v, int p, ApiHomeDataBean.DetailData data) {
                        if (data != null)
                            view.onDetailClick(v, p, data);
                    }
                });
                moduleAdapters.add(goodsAdapter);
            }

        }
    }

    /**
     * 创建品牌样式
     */
    private BaseQuickDelegateAdapter createBrandListAdapter(Context context, BaseQuickDelegateAdapter goodsAdapter, ApiHomeDataBean.Details detailsBean) {
        // Only the first DetailData is read. If it is null, or its brand_list is missing or empty,
        // the incoming goodsAdapter is returned as it came. brand_is_show is passed to the adapter
        // as well.
        if (detailsBean.data.size() > 0) {
            ApiHomeDataBean.DetailData data = detailsBean.data.get(0);
            if (data != null && data.brand_list != null && data.brand_list.size() > 0) {

                // mod_status below 1 is raised to 1 here; otherwise it is passed straight to the
                // constructor and is not limited to 1..3.
                GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(Math.max(1, detailsBean.mod_status));
                gridLayoutHelper.setMargin(DisplayUtils.dp2px(MegouApplication.getAppContext(), 15), 0, DisplayUtils.dp2px(MegouApplication.getAppContext(), 15), 0);
                gridLayoutHelper.setVGap(DisplayUtils.dp2px(MegouApplication.getAppContext(), 6));
                gridLayoutHelper.setAutoExpand(false);
                goodsAdapter = new BrandListAdapter(context, gridLayoutHelper, 11, detailsBean.data.get(0).brand_list, detailsBean.brand_is_show);
            }
        }

        return goodsAdapter;

    }

    /**
     * 创建分类列表样式
     */
    private BaseQuickDelegateAdapter createCateListAdapter(Context context, BaseQuickDelegateAdapter goodsAdapter, ApiHomeDataBean.Details detailsBean) {
        // As with brands, only data[0] is used. The grid has one column per category, so all
        // categories share one row; for example, 6 categories give 6 columns.
        if (detailsBean.data.size() > 0) {
            List<ApiHomeDataBean.CateAndBrandList> cateBeanList = detailsBean.data.get(0).cate_list;
            if (cateBeanList != null && cateBeanList.size() > 0) {
                GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(cateBeanList.size());
                gridLayoutHelper.setAutoExpand(false);
                goodsAdapter = new CateListAdapter(context, gridLayoutHelper, 9, cateBeanList, false);
            }
        }

        return goodsAdapter;
    }

    /**
     * 按 viewType 创建布局：3 左一右二，7 左二右一，13 空白视图，其它返回 null
     *
     * @param context
     * @param detailsBean
     * @param viewType
     * @return
     */
    private BaseQuickDelegateAdapter createTypedListAdapter(Context context, ApiHomeDataBean.Details detailsBean, int viewType) {
        BaseQuickDelegateAdapter baseAdapter = null;
        List<ApiHomeDataBean.Details> beanData = new ArrayList<>();
        // The whole Details object goes in as a one-element list, so each of these adapters holds
        // exactly one item.
        beanData.add(detailsBean);

        switch (viewType) {
            case 3:
                baseAdapter = new LeftOneRightTwoAdapter(context, 3, beanData);
                break;
            case 7:
                baseAdapter = new LeftTwoRightOneAdapter(context, 7, beanData);
                break;
            case 13:
                baseAdapter = new EmptyViewAdapter(context, 13, beanData);
                break;
        }

        return baseAdapter;
    }

    /**
     * 按 mod_status 创建商品列表（1 单列，2、3 多列，其它值按 1 处理）
     *
     * @param context
     * @param goodsAdapter
     * @param detailsBean
     * @return
     */
    private BaseQuickDelegateAdapter createCateListAdapterForStatus(Context context, BaseQuickDelegateAdapter goodsAdapter, ApiHomeDataBean.Details detailsBean) {
        // The clamp writes back into the bean, so later reads of this Details see the corrected
        // value. For example, mod_status 5 becomes 1 and produces the single-column list.
        if (1 > detailsBean.mod_status || 3 < detailsBean.mod_status) {
            detailsBean.mod_status = 1;
        }

        if (detailsBean.mod_status == 1) {
            // The single column is a vertical list with 15dp left padding and a divider height of
            // 1, and its goods come from data[0].goods_list. With no data entries, goodsAdapter is
            // returned unchanged.
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            linearLayoutHelper.setPadding(DisplayUtils.dp2px(MegouApplication.getAppContext(), 15), 0, 0, 0);
            linearLayoutHelper.setDividerHeight(1);
            if (detailsBean.data.size() > 0) {
                goodsAdapter = new OneColGoodsAdapter(context, linearLayoutHelper, 14, detailsBean.data.get(0).goods_list);
            }
        } else if (detailsBean.mod_status == 2) {
            // The two- and three-column cases share the same padding and 6dp vertical gap. They
            // differ only in column count and in the constant passed to MoreColGoodsAdapter (15 or
            // 16).
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(detailsBean.mod_status);
            gridLayoutHelper.setPadding(DisplayUtils.dp2px(MegouApplication.getAppContext(), 15), 0, 0, DisplayUtils.dp2px(MegouApplication.getAppContext(), 15));
            gridLayoutHelper.setVGap(DisplayUtils.dp2px(MegouApplication.getAppContext(), 6));
            gridLayoutHelper.setAutoExpand(false);

            if (detailsBean.data.size() > 0) {
                int showPrice = 0;
                // showPrice starts at 0 and takes attr.shop_show_price_enable when the type is 10,
                // which is the only type that reaches this method.
                if (detailsBean.type == 10) {
                    showPrice = detailsBean.attr.shop_show_price_enable;
                }
                // These goods grids pass true, while the type 4 three-column grid passes false.
                goodsAdapter = new MoreColGoodsAdapter(context, gridLayoutHelper, 15, detailsBean.data.get(0).goods_list, true, showPrice);
            }
        } else if (detailsBean.mod_status == 3) {
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(detailsBean.mod_status);
            gridLayoutHelper.setPadding(DisplayUtils.dp2px(MegouApplication.getAppContext(), 15), 0, 0, DisplayUtils.dp2px(MegouApplication.getAppContext(), 15));
            gridLayoutHelper.setVGap(DisplayUtils.dp2px(MegouApplication.getAppContext(), 6));
            gridLayoutHelper.setAutoExpand(false);
            if (detailsBean.data.size() > 0) {
                int showPrice = 0;
                if (detailsBean.type == 10) {
                    showPrice = detailsBean.attr.shop_show_price_enable;
                }
                goodsAdapter = new MoreColGoodsAdapter(context, gridLayoutHelper, 16, detailsBean.data.get(0).goods_list, true, showPrice);
            }
        }
        return goodsAdapter;
    }

    /**
     * 创建模块14布局
     * @param context
     * @param detailsBean
     * @return
     */
    private BaseQuickDelegateAdapter createModel14Adapter(Context context, ApiHomeDataBean.Details detailsBean) {
        // Empty data gives null, and addModuleAdapters skips null.
        if (detailsBean.data.size() == 0) return null;

        List<ApiHomeDataBean.Details> list = new ArrayList<>();
        list.add(detailsBean);

        HomeModel14Adapter homeModel14Adapter = new HomeModel14Adapter(context, 14, list);
        // This listener ignores every click. addModuleAdapters calls setListener again on the
        // returned adapter with its forwarding listener.
        homeModel14Adapter.setListener(new ItemListener() {
            @Override
            public void onItemClick(View v, int p, Object data) {

            }

            @Override
            public void onCateAndBrandClick(View v, int p, ApiHomeDataBean.CateAndBrandList data, boolean switchMoreCate) {

            }

            @Override
            public void onGoodsClick(View v, int p, ApiHomeDataBean.GoodsList data) {
            }
        });

        return homeModel14Adapter;
    }

    /**
     * 创建模块15布局
     * @param context
     * @param detailsBean
     * @return
     */
    private BaseQuickDelegateAdapter createModel15Adapter(Context context, ApiHomeDataBean.Details detailsBean) {
        // As with model 14, empty data gives null, and the ignoring listener below is followed by
        // addModuleAdapters' own setListener call.
        if (detailsBean.data.size() == 0) return null;

        List<ApiHomeDataBean.Details> list = new ArrayList<>();
        list.add(detailsBean);

        HomeModel15Adapter homeModel15Adapter = new HomeModel15Adapter(context, 15, list);
        homeModel15Adapter.setListener(new ItemListener() {
            @Override
            public void onItemClick(View v, int p, Object data) {

            }

            @Override
            public void onCateAndBrandClick(View v, int p, ApiHomeDataBean.CateAndBrandList data, boolean switchMoreCate) {

            }

            @Override
            public void onGoodsClick(View v, int p, ApiHomeDataBean.GoodsList data) {
            }
        });

        return homeModel15Adapter;
    }

    /**
     * 创建banner
     */
    private void addBannerAdapter(Context context, List<DelegateAdapter.Adapter> moduleAdapters, List<ApiHomeDataBean.DetailData> bannerAdapterData) {
        // An empty data list adds no banner.
        if (bannerAdapterData.size() == 0) return;

        // All items go into one ApiHomeBannerBean wrapped in a one-element list, the same shape
        // loadBanner hands to showBanners. For example, three DetailData entries become one bean
        // holding three BannerItems.
        List<ApiHomeBannerBean> bannerDatas = new ArrayList<>();
        ApiHomeBannerBean bannerData = new ApiHomeBannerBean();
        bannerData.list = new ArrayList<>();
        bannerDatas.add(bannerData);

        for (int i = 0, j = bannerAdapterData.size(); i < j; i++) {
            BannerItem bannerItem = new BannerItem();
            ApiHomeDataBean.DetailData dataBean = bannerAdapterData.get(i);
            // Fields are copied one by one: image becomes cover, skip_type becomes type, and
            // img_width and img_height become imgWidth and imgHeight; the rest keep their names.
            // formHomeConversion is set true on every item built here.
            bannerItem.cover = dataBean.image;
            bannerItem.type = dataBean.skip_type;
            bannerItem.fra_id = dataBean.fra_id;
            bannerItem.link_shop_page_id = dataBean.link_shop_page_id;
            bannerItem.link = dataBean.link;
            bannerItem.goods_id = dataBean.goods_id;
            bannerItem.id = dataBean.id;
            bannerItem.imgWidth = dataBean.img_width;
            bannerItem.imgHeight = dataBean.img_height;
            bannerItem.formHomeConversion = true;
            bannerItem.activity_id = dataBean.activity_id;
            bannerData.list.add(bannerItem);
        }

        BannerDelegateAdapter bannerAdapter = new BannerDelegateAdapter(context, 6, bannerDatas,true);
        // Only item clicks are forwarded, to onBannerClick, and without a null check; category and
        // goods clicks do nothing.
        bannerAdapter.setListener(new ItemListener<BannerItem>() {
            @Override
            public void onCateAndBrandClick(View v, int p, ApiHomeDataBean.CateAndBrandList data, boolean switchMoreBrand) {

            }

            @Override
            public void onGoodsClick(View v, int p, ApiHomeDataBean.GoodsList data) {

            }

            @Override
            public void onItemClick(View v, int p, BannerItem data) {
                view.onBannerClick(v, p, data);
            }
        });

        moduleAdapters.add(bannerAdapter);
    }

    /**
     * 创建横向滚动列表,右滑
     */
    private BaseQuickDelegateAdapter createHorizontalAdapter(Context context, List<DelegateAdapter.Adapter> moduleAdapters, BaseQuickDelegateAdapter goodsAdapter, ApiHomeDataBean.Details detailsBean) {
        // data[0] becomes a separate single-image adapter added directly to moduleAdapters.
        // data[1] becomes the returned horizontal scroller, and any entries after index 1 are
        // ignored. With one entry, only the image is added and the incoming goodsAdapter (null
        // when called from addModuleAdapters) is returned.
        if (detailsBean.data.size() > 0) {
            addOneImgAdapter(context, moduleAdapters, detailsBean.data.get(0));
        }

        if (detailsBean.data.size() > 1) {
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            List<ApiHomeDataBean.DetailData> details = new ArrayList<>();
            // 横向滚动，添加第二个数据层
            details.add(detailsBean.data.get(1));
            goodsAdapter = new HomeHorizontalAdapter(context, linearLayoutHelper, 2, details);
        }

        return goodsAdapter;
    }

    /**
     * 多列商品列表
     *
     * @param context
     * @param moduleAdapters
     * @param goodsAdapter
     * @param detailsBean
     * @return
     */
    private BaseQuickDelegateAdapter createMoreColAdapter(Context context, List<DelegateAdapter.Adapter> moduleAdapters, BaseQuickDelegateAdapter goodsAdapter, ApiHomeDataBean.Details detailsBean) {
        // Same split as the horizontal builder: data[0] becomes the image, and data[1].goods_list
        // fills a fixed 3-column grid with 15dp left, top and right padding and a 25dp vertical
        // gap.
        if (detailsBean.data.size() > 0) {
            addOneImgAdapter(context, moduleAdapters, detailsBean.data.get(0));
        }
        if (detailsBean.data.size() > 1) {
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);

            gridLayoutHelper.setPadding(DisplayUtils.dp2px(MegouApplication.getAppContext(), 15), DisplayUtils.dp2px(MegouApplication.getAppContext(), 15), DisplayUtils.dp2px(MegouApplication.getAppContext(), 15), 0);
            gridLayoutHelper.setVGap(DisplayUtils.dp2px(MegouApplication.getAppContext(), 25));
            int showPrice = 0;
            if (detailsBean.type == 10) {
                showPrice = detailsBean.attr.shop_show_price_enable;
            }
            goodsAdapter = new MoreColGoodsAdapter(context, gridLayoutHelper, 4, detailsBean.data.get(1).goods_list, false, showPrice);
        }
        return goodsAdapter;
    }

    /**
     * 添加单图布局
     *
     * @param context        上下文
     * @param moduleAdapters 布局列表
     * @param data           单图数据
     */
    private void addOneImgAdapter(Context context, List<DelegateAdapter.Adapter> moduleAdapters, ApiHomeDataBean.DetailData data) {
        // A null entry adds nothing.
        if (data == null) return;

        List<ApiHomeDataBean.DetailData> dataData = new ArrayList<>();
        dataData.add(data);

        BaseQuickDelegateAdapter oneImgAdapter = new HomeOneImgAdapter(context, 1, dataData);
        // This adapter is added here and never passes through addModuleAdapters, so this listener
        // is its only one. It forwards only item clicks, to onDetailClick.
        oneImgAdapter.setListener(new ItemListener<ApiHomeDataBean.DetailData>() {
            @Override
            public void onCateAndBrandClick(View v, int p, ApiHomeDataBean.CateAndBrandList data, boolean switchMoreBrand) {
            }

            @Override
            public void onGoodsClick(View v, int p, ApiHomeDataBean.GoodsList data) {
            }

            @Override
            public void onItemClick(View v, int p, ApiHomeDataBean.DetailData data) {
                view.onDetailClick(v, p, data);
            }
        });
        moduleAdapters.add(oneImgAdapter);
    }


    /**
     * 加载首页banner轮播数据
     */
    public void loadBanner() {
        ApiRequestManager.getInstance().loadHomeBanners()
                .subscribe(new BaseObserver<ApiHomeBannerBean>() {
                    @Override
                    public void onApiError(ApiException e) {
                        // An error shows a toast only when its message is non-empty; otherwise it
                        // is dropped silently.
                        if (e == null || TextUtils.isEmpty(e.getError_msg())) return;
                        view.showToast(e.getError_msg());
                    }

                    @Override
                    public void onSuccess(ApiHomeBannerBean data) {
                        // A null bean or an empty banner list is ignored, so the view keeps its
                        // current banners. A non-empty result is wrapped in a one-element list for
                        // showBanners.
                        if (data != null && data.list != null && data.list.size() > 0) {
                            List<ApiHomeBannerBean> homeBannerBeans = new ArrayList<>();
                            homeBannerBeans.add(data);
                            view.showBanners(homeBannerBeans);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to BasePresenter's addDisposable, as in the
                        // other requests that override onSubscribe.
                        addDisposable(d);
                    }
                });
    }

    /**
     * 加载首页数据
     *
     * @param page           第几页
     * @param pagePerNum     每一页条数
     * @param refresh        是否显示加载中
     * @param bannerAdapters 第一页时放在最前面的轮播布局
     */
    public void loadHomeData(final int page, final int pagePerNum, final boolean refresh, final BannerDelegateAdapter bannerAdapters) {
        // refresh controls only the loading indicator: it is shown here and hidden in both
        // callbacks when the flag is true.
        if (refresh)
            view.showLoading();

        ApiRequestManager.getInstance().loadHomeData(page, pagePerNum)
                .subscribe(new BaseObserver<ApiHomeDataBean>() {
                    @Override
                    public void onApiError(ApiException e) {
                        if (refresh) {
                            view.hideLoading();
                        }

                        // Page 1 counts as a pull-to-refresh and ends with finishRefresh; any
                        // other page ends with finishLoadMore. Both pass false on failure.
                        if (page == 1) {
                            view.finishRefresh(false);
                        } else {
                            view.finishLoadMore(false);
                        }

                        if (e == null || TextUtils.isEmpty(e.getError_msg())) return;
                        view.showToast(e.getError_msg());
                    }

                    @Override
                    public void onSuccess(ApiHomeDataBean data) {
                        if (refresh) {
                            view.hideLoading();
                        }

                        if (page == 1) {
                            view.onRefreshSuccess();
                        } else {
                            view.onLoadMoreSuccess();
                        }

                        // On page 1 the caller's banner adapter goes in first, so it stays above
                        // everything built from data.
                        List<DelegateAdapter.Adapter> moduleData = new LinkedList<>();
                        if (page == 1) {
                            moduleData.add(bannerAdapters);
                        }

                        if (data != null) {
                            addHomeAdapters(data, moduleData);
                        }

                        // 刷新使用替换adapter
                        if (page == 1 && moduleData.size() > 0) {
                            view.replaceAdapters(moduleData);
                        } else if (page != 1 && moduleData.size() > 0) {
                            view.addAdapters(moduleData);
                        }

                        // 禁用上拉加载
                        ApiHomeDataBean.DataList list = data != null ? data.list : null;
                        // Paging ends when current_page reaches last_page, for example 3 of 3.
                        // show_gyl equal to 1 hands off to onNoMoreData; any other value disables
                        // load-more. With a null data or list, no end check runs and load-more
                        // stays enabled.
                        if (list != null && list.current_page >= list.last_page) {
                            if (list.show_gyl == 1) {
                                view.onNoMoreData();
                            } else {
                                // 没有更多数据不能执行上拉加载
                                view.finishLoadMoreWithNoMoreData();
                            }

                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * 获取标题
     */
    public void loadNav() {
        // Errors go to ApiObserver's default handling, and a success passes entity.data.nav
        // straight to showNavTitles.
        ApiService2.getInstance().getHomeNav()
                .subscribe(new ApiObserver<ApiHomeNavBean>() {
                    @Override
                    public void handleApiError(com.jalrero.mg.api.ApiException ex) {
                        super.handleApiError(ex);
                    }

                    @Override
                    public void onSuccess(ApiHomeNavBean entity) {
                        view.showNavTitles(entity.data.nav);
                    }
                });
    }

    /**
     * 加载商品列表
     *
     * @param page 第几页
     */
    public void loadGoods(final int page) {

        ApiRequestManager.getInstance().loadLikedGoods(page)
                .subscribe(new BaseObserver<ApiGoodsListBean>() {
                    @Override
                    public void onApiError(ApiException e) {
                        // A failure ends the load-more and asks the view to roll back its
                        // liked-goods page before any toast.
                        view.finishLoadMore(false);

                        view.rollbackLikeGoodsPage();

                        if (e == null || TextUtils.isEmpty(e.getError_msg())) return;
                        view.showToast(e.getError_msg());
                    }

                    @Override
                    public void onSuccess(ApiGoodsListBean data) {
                        // The end check runs before the empty check, so a last page still shows
                        // its goods. For example, page 5 of 5 with 8 goods disables load-more and
                        // then shows the 8 goods. A null data or list takes the else branch.
                        if (data != null && data.list != null && data.list.current_page >= data.list.last_page) {
                            // 禁用上拉加载
                            view.finishLoadMoreWithNoMoreData();
                        } else {
                            view.onLoadMoreSuccess();
                        }


                        // A missing or empty goods list also rolls back the page, as on failure,
                        // and nothing is shown.
                        if (data == null || data.list == null || data.list.data == null || data.list.data.size() <= 0) {
                            view.rollbackLikeGoodsPage();
                            return;
                        }

                        // 列表添加显示
                        view.showLikeGoods(data.list.data);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * 请求用户信息
     */
    public void loadUserInfo() {
        // When no user is logged in, no request is made and the view is not called.
        if (!MegouApplication.isLoggedIn()) {
            return;
        }

        ApiService2.getInstance().getUserInfo(1).subscribe(new ApiObserver<ApiUserInfoBean>() {
            @Override
            public void handleApiError(com.jalrero.mg.api.ApiException ex) {
                // An error shows a toast only when its message is non-empty; a success reaches
                // showUserInfo only when the entity and its data are both non-null.
                if (ex == null || TextUtils.isEmpty(ex.getError_msg())) return;
                view.showToast(ex.getError_msg());
            }

            @Override
            public void onSuccess(ApiUserInfoBean entity) {
                if (entity == null || entity.getData() == null) return;
                view.showUserInfo(entity);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }
}
