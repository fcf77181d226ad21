/*
 * Shows a paged goods list for the RqGoodsListBean passed in the launch intent, with sort tabs, a
 * search bar and a side drawer of filter columns. initView reads the request, sets up views, then
 * starts four requests: the goods page plus brand, SKU-value and label lists. Each of the three
 * filter callbacks rebuilds the drawer columns only once the other two lists are non-null, so the
 * last to arrive fills the drawer. Sort taps, drawer submit and searches write into the shared
 * goodsListRequest and reload from page 1. The first page's response picks which of three adapters
 * and layout managers the list uses.
 */
package com.jalrero.mg.model.shop.goods;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.bean.GoodsFilterColumn;
import com.jalrero.mg.model.bean.GoodsFilterItem;
import com.jalrero.mg.model.shop.goods.adapter.GoodsCardAdapter;
import com.jalrero.mg.model.shop.goods.adapter.GoodsFilterColumnAdapter;
import com.jalrero.mg.model.shop.goods.adapter.GoodsOneImgAdapter;
import com.jalrero.mg.model.shop.goods.adapter.GoodsThreeImgAdapter;
import com.jalrero.mg.model.shop.main.MainActivity;
import com.jalrero.mg.nets.bean.goods.ApiBrandValueListBean;
import com.jalrero.mg.nets.bean.goods.ApiGoodsItemBean;
import com.jalrero.mg.nets.bean.goods.ApiGoodsLableListBean;
import com.jalrero.mg.nets.bean.goods.ApiGoodsListBean;
import com.jalrero.mg.nets.bean.goods.ApiSkuValueListBean;
import com.jalrero.mg.nets.bean.request.RqGoodsListBean;
import com.jalrero.mg.widget.decoration.GoodsListDecoration;
import com.gallavo.arch.navigation.NavigationBar;
import com.gallavo.arch.base.ui.VRefreshBaseA;
import com.gallavo.vmui.util.DisplayUtils;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered under RouteNavigator.GOODS_FILTER; the request bean and the return flag come from
 * intent extras read in initIntentData.
 */
@Route(path = RouteNavigator.GOODS_FILTER)
public class GoodsFilterActivity extends VRefreshBaseA {

    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_search_bar_right)
    TextView mSearBarRightTv;
    @BindView(R.id.ll_filter_container)
    LinearLayout mFilterContainer;


    @BindView(R.id.et_search)
    EditText mSearchEt;

    @BindView(R.id.ll_search_bar_container)
    LinearLayout mSearchBarContainer;


    @BindView(R.id.dl_content)
    DrawerLayout mContentDl;
    @BindView(R.id.tv_filter_all)
    TextView mFilterAllTv;
    @BindView(R.id.iv_filter_price)
    ImageView mFilterPriceIv;
    @BindView(R.id.tv_filter_price)
    TextView mFilterPriceTv;

    @BindView(R.id.iv_filter_salenum)
    ImageView mFilterSaleNumIv;
    @BindView(R.id.tv_filter_salenum)
    TextView mFilterSaleNumTv;

    @BindView(R.id.rcy_filter)
    RecyclerView mFilterRcy;

    @BindView(R.id.iv_avater)
    ImageView mAvaterIv;

    private ImageView bannerIv;

    @BindView(R.id.iv_clear)
    ImageView ivClear;

    private EditText minPriceEt;
    private EditText maxPriceEt;
    /**
     * Its tag holds 0 or 1 and is flipped on each tap; the same value is sent as is_sell_out.
     */
    private TextView notSaleOutTv;

    /**
     * Shared query state: sort, filter, price, search and drawer choices are all written here and
     * serialized by generateRqGoodsMap or generateRqBrandAndSkuValueMap on every request, so it
     * must be non-null before any loader runs.
     */
    private RqGoodsListBean goodsListRequest;
    /**
     * Null means not yet loaded; the three loader callbacks treat all three lists being non-null
     * as the signal that the drawer columns can be built.
     */
    private List<ApiBrandValueListBean.ApiBrandValueItem> brandValueList;
    private List<ApiSkuValueListBean.ApiSkuValueItem> skuValueList;
    private List<ApiGoodsLableListBean.LableItem> goodsLabelList;

    /**
     * Replaced whenever the list style changes, so it is null until the first non-empty page one
     * response picks a layout.
     */
    private BaseQuickAdapter goodsAdapter;
    private GoodsFilterColumnAdapter filterColumnAdapter;

    /**
     * The tab now highlighted; selectFilter reads it to grey the old tab before switching, and
     * onViewClick reads it to decide whether a tap flips the sort direction.
     */
    private FilterMode currentFilter = FilterMode.FILTER_ALL;


    enum FilterMode {
        FILTER_ALL, FILTER_PRICE, FILTER_NUM
    }

    /**
     * 全布局
     */
    public static final int TYPE_ONE_IMG = 1;
    /**
     * 双图片布局
     */
    public static final int TYPE_CARD = 2;
    /**
     * 三图片布局
     */
    public static final int TYPE_THREE_IMG = 3;
    /**
     * When true, leaving this screen also opens MainActivity.
     */
    private boolean returnToMain = false;


    /**
     * -1 matches no TYPE_ constant, so the first layout call always builds an adapter; later calls
     * with the same type return early and keep the current adapter and data.
     */
    private int currentLayoutType = -1;

    /**
     * 重新加载列表（商品）
     */
    private void reloadGoods() {
        // Page one with reset true lets the response choose the layout again and replaces the list
        // data instead of appending.
        pageIndex = 1;
        loadGoodsList(true, true);
    }

    /**
     * 重新加载品牌
     */
    private void loadBrandValues() {
        // With a preset brand, brand values are not fetched; the empty list only lets the other
        // two callbacks pass their non-null checks, so they build the drawer without a brand
        // column.
        if (!TextUtils.isEmpty(goodsListRequest.getPreset_brand_id())) {
            brandValueList = new ArrayList<>();
            return;
        }
        ApiService2.getInstance().getBrandValueList(goodsListRequest.generateRqBrandAndSkuValueMap()).subscribe(new ApiObserver<ApiBrandValueListBean>() {
            @Override
            public void handleApiError(ApiException e) {
                // On error the list becomes empty rather than staying null, which keeps the
                // three-way non-null check able to pass in the other callbacks.
                super.handleApiError(e);
                brandValueList = new ArrayList<>();
            }

            @Override
            public void onSuccess(ApiBrandValueListBean data) {
                brandValueList = data.getList();
                // A null list from the server is stored as empty so buildFilterColumns and the
                // null checks see "loaded, nothing to show".
                brandValueList = brandValueList == null ? new ArrayList<>() : brandValueList;
                // Builds the columns only when skuValueList and goodsLabelList are both set; if
                // either is still pending, its own callback does the build with this list.
                synchronized (GoodsFilterActivity.class) {
                    if (skuValueList != null && goodsLabelList != null) {
                        filterColumnAdapter.setNewData(buildFilterColumns(brandValueList, skuValueList, goodsLabelList));
                    }
                }
                // Drops brand ids from the request once the brand list arrives, so goods requests
                // carry no brand filter until the drawer is submitted again.
                goodsListRequest.setGoods_brand_ids(null);
            }
        });
    }

    /**
     * 将筛选的结果全部添加到请求对象中
     */
    private void collectFilterParams() {
        List<String> goodsLableIds = new ArrayList<>();
        List<String> goodsBrands = new ArrayList<>();
        List<String> skuValues = new ArrayList<>();
        // Without the adapter nothing is written, so the request keeps whatever filters it already
        // had.
        if (filterColumnAdapter != null && filterColumnAdapter.getData() != null) {
            for (GoodsFilterColumn column : filterColumnAdapter.getData()) {
                // Columns with type 1 feed label ids, type 2 brand ids and type 3 SKU property
                // value ids; only items marked selected are sent.
                if (column.getType() == 1) {
                    for (GoodsFilterItem item : column.getList()) {
                        if (item.isSelected()) {
                            goodsLableIds.add(item.getId());
                        }
                    }
                }
                if (column.getType() == 2) {
                    for (GoodsFilterItem item : column.getList()) {
                        if (item.isSelected()) {
                            goodsBrands.add(item.getId());
                        }
                    }
                }
                if (column.getType() == 3) {
                    for (GoodsFilterItem item : column.getList()) {
                        if (item.isSelected()) {
                            skuValues.add(item.getId());
                        }
                    }
                }
            }
            goodsListRequest.setGoods_lable_ids(goodsLableIds);
            goodsListRequest.setSku_property_value_ids(skuValues);
            goodsListRequest.setGoods_brand_ids(goodsBrands);
            String minPrice = minPriceEt.getText().toString();
            String maxPrice = maxPriceEt.getText().toString();
            // Both bounds reset to -1 first, so a cleared price field removes its bound instead of
            // keeping the previous one.
            goodsListRequest.setMin_price(-1);
            goodsListRequest.setMax_price(-1);
            // A lone "." is skipped because Double.valueOf would throw on it; text like ".5" still
            // parses to 0.5.
            if (!TextUtils.isEmpty(minPrice) && !".".equals(minPrice)) {
                // Yuan text becomes integer cents with rounding: "9.9" gives 990.0000000000001
                // after multiplying by 100, and Math.round turns it into 990.
                int price = (int) Math.round(Double.valueOf(minPrice) * 100);
                goodsListRequest.setMin_price(price);
            }
            if (!TextUtils.isEmpty(maxPrice) && !".".equals(maxPrice)) {
                int price = (int) Math.round(Double.valueOf(maxPrice) * 100);
                goodsListRequest.setMax_price(price);
            }
        }
    }

    /**
     * 重新拉取标签
     */
    private void loadGoodsLabels() {
        // Labels are fetched with the full goods map rather than the brand and SKU map used by the
        // other two filter loaders.
        ApiService2.getInstance().getGoodsLabelList(goodsListRequest.generateRqGoodsMap()).subscribe(new ApiObserver<ApiGoodsLableListBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                // Empty on error for the same reason as the brand and SKU loaders: the other
                // callbacks only need the field to be non-null.
                goodsLabelList = new ArrayList<>();
            }

            @Override
            public void onSuccess(ApiGoodsLableListBean data) {
                goodsLabelList = data.getList();
                goodsLabelList = goodsLabelList == null ? new ArrayList<>() : goodsLabelList;
                synchronized (GoodsFilterActivity.class) {
                    // Rebuilds the drawer only when brand and SKU lists are both loaded.
                    if (brandValueList != null && skuValueList != null) {
                        filterColumnAdapter.setNewData(buildFilterColumns(brandValueList, skuValueList, goodsLabelList));
                    }
                }
                // Clears the label ids sent with later goods requests until the drawer is
                // submitted again.
                goodsListRequest.setGoods_lable_ids(null);
            }
        });
    }

    /**
     * 重新加载商品
     */
    private void loadGoodsList(boolean reset, boolean showLoading) {
        // 展示加载框
        if (showLoading) {
            showLoading();
        }
        // Without a request bean the page is fetched with an empty parameter map.
        Map request = new HashMap<>();
        if (goodsListRequest != null) {
            request = goodsListRequest.generateRqGoodsMap();
        }
        // 请求
        ApiService2.getInstance().getGoodsList(pageIndex, request).subscribe(new ApiObserver<ApiGoodsListBean>() {
            @Override
            public void handleApiError(ApiException e) {
                // 有错误信息时展示错误页面
                if (e == null || TextUtils.isEmpty(e.getError_msg())) {
                    super.handleApiError(e);
                } else {
                    showStatusWithIcon(R.drawable.ic_network_nodata, e.getError_msg(), false);
                }
            }

            @Override
            public void onSuccess(ApiGoodsListBean data) {
                // The banner image is only taken from the first page; later pages leave it
                // unchanged.
                if (pageIndex == 1 && data.getData() != null && !TextUtils.isEmpty(data.getData().getImage())) {
                    Glide.with(GoodsFilterActivity.this).load(data.getData().getImage()).into(bannerIv);
                }
                // A title in the response overrides the page title set in initSearchBar.
                if (data != null && data.getData() != null && !TextUtils.isEmpty(data.getData().getTitle())) {
                    mTopBar.setTitle(data.getData().getTitle());
                }
                List<ApiGoodsItemBean> goodsList = data.getList().getData();
                if (pageIndex == 1) {
                    // An empty first page shows the empty status; a null list falls through to the
                    // else branch and is handed to the adapter as is.
                    if (goodsList != null && goodsList.size() == 0) {
                        showStatusWithIcon(R.drawable.ic_order_empty, "暂无商品", false);
                    } else {
                        if (reset) {
                            // 切换列表样式
                            if (data.getData() == null || data.getData().getTrg_show_type() == 0) {
                                showCardLayout(TYPE_CARD);
                            } else if (data.getData().getTrg_show_type() == 1) {
                                showOneImgLayout(TYPE_ONE_IMG);
                            } else if (data.getData().getTrg_show_type() == 2) {
                                showCardLayout(TYPE_CARD);
                            } else if (data.getData().getTrg_show_type() == 3) {
                                showThreeImgLayout(TYPE_THREE_IMG);
                            } else {
                                showCardLayout(TYPE_CARD);
                            }
                        }
                        // Page one replaces the adapter data and scrolls to the top so a new sort
                        // or filter is not shown mid-list.
                        goodsAdapter.setNewData(goodsList);
                        if (mRecyclerView.getLayoutManager() != null) {
                            mRecyclerView.getLayoutManager().scrollToPosition(0);
                        }
                        showContent();
                    }
                    finishRefreshSuccess();
                } else {
                    // Later pages append to the current adapter without changing the layout.
                    goodsAdapter.addData(goodsList);
                    finishLoadMoreSuccess();
                }
                // Stops load-more once the current page reaches the last page, for example
                // current_page 3 with last_page 3.
                if (data.getList().getCurrent_page() >= data.getList().getLast_page()) {
                    setNoMoreData();
                }
            }
        });
    }

    /**
     * 重新加载规格值
     */
    private void loadSkuValues() {
        // Fetched with the same brand and SKU map as the brand list.
        ApiService2.getInstance().getSkuValueListSorted(goodsListRequest.generateRqBrandAndSkuValueMap()).subscribe(new ApiObserver<ApiSkuValueListBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                // Becomes empty on error so the other two callbacks can still build the drawer.
                skuValueList = new ArrayList<>();
            }

            @Override
            public void onSuccess(ApiSkuValueListBean data) {
                skuValueList = data.getData();
                skuValueList = skuValueList == null ? new ArrayList<>() : skuValueList;
                synchronized (GoodsFilterActivity.class) {
                    // Builds columns only when brands and labels have also arrived.
                    if (brandValueList != null && goodsLabelList != null) {
                        filterColumnAdapter.setNewData(buildFilterColumns(brandValueList, skuValueList, goodsLabelList));
                    }
                }
                // Clears SKU value ids from the request once the new SKU list arrives, until the
                // drawer is submitted again.
                goodsListRequest.setSku_property_value_ids(null);
            }
        });
    }

    /**
     * 构造筛选列表
     */
    private List<GoodsFilterColumn> buildFilterColumns(List<ApiBrandValueListBean.ApiBrandValueItem> mBrandValueList, List<ApiSkuValueListBean.ApiSkuValueItem> mSkuValueList, List<ApiGoodsLableListBean.LableItem> labelList) {
        // Columns are added in a fixed order, labels then brands then one column per SKU property,
        // and any source with no entries adds no column.
        List<GoodsFilterColumn> columnList = new ArrayList<>();

        if (labelList != null && labelList.size() > 0) {
            List<GoodsFilterItem> filterItems = new ArrayList<>();
            for (ApiGoodsLableListBean.LableItem labelItem : labelList) {
                filterItems.add(new GoodsFilterItem(labelItem.getId(), labelItem.getName()));
            }
            columnList.add(GoodsFilterColumn.generateLabaleColum("标签", filterItems));
        }

        if (mBrandValueList != null && mBrandValueList.size() > 0) {
            List<GoodsFilterItem> filterItems = new ArrayList<>();
            for (ApiBrandValueListBean.ApiBrandValueItem brandItem : mBrandValueList) {
                filterItems.add(new GoodsFilterItem(brandItem.getId(), brandItem.getName()));
            }
            if (filterItems.size() > 0) {
                columnList.add(GoodsFilterColumn.generateBrandColumn("品牌", filterItems));
            }
        }
        if (mSkuValueList != null && mSkuValueList.size() > 0) {
            // Each SKU entry becomes its own column named after the entry, filled from its
            // property_value children; an entry with no children still adds an empty column.
            for (ApiSkuValueListBean.ApiSkuValueItem skuValueItem : mSkuValueList) {
                List<GoodsFilterItem> filterItems = new ArrayList<>();
                for (ApiSkuValueListBean.ApiSkuValueItem propertyValue : skuValueItem.getProperty_value()) {
                    filterItems.add(new GoodsFilterItem(propertyValue.getId(), propertyValue.getName()));
                }
                columnList.add(GoodsFilterColumn.generatePropertyColumn(skuValueItem.getName(), filterItems));
            }
        }


        // Two labels, three brands and two SKU properties give four columns.
        return columnList;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page one without the loading dialog, since the refresh layout
        // already shows progress.
        pageIndex = 1;
        loadGoodsList(true, false);
    }

    @Override
    public void onLoadMore() {
        // Advances the page before requesting so onSuccess sees a page above one and appends.
        pageIndex++;
        loadGoodsList(false, false);
    }

    @Override
    public int getRefreshLayoutId() {
        // The same view id serves as refresh layout and status container.
        return R.id.refreshlayout;
    }

    @Override
    public int getMultiStatusViewId() {
        return R.id.refreshlayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_filter;
    }

    @Override
    public void initView() {
        // The request bean must exist before the search bar, sort tabs and loaders touch it;
        // without it the screen closes right away.
        initIntentData();
        if (goodsListRequest == null) {
            onBackPressed();
            return;
        }

        // banner
        bannerIv = findViewById(R.id.iv_banner);

        initSearchBar();
        mTopBar.addRightImageButton(R.drawable.ic_nav_more).setOnClickListener(this::showNavMenu);

        // The first tab reads "全部" for check-all requests and "新品" otherwise; both map to
        // FilterMode.FILTER_ALL.
        if (goodsListRequest.isCheckAll()) {
            mFilterAllTv.setText("全部");
        } else {
            mFilterAllTv.setText("新品");
        }

        // Sort tags start at 0 because selectFilter and onViewClick cast them straight to int; 0
        // shows the down arrow, 1 the up arrow.
        mFilterPriceTv.setTag(0);
        mFilterSaleNumTv.setTag(0);

        selectFilter(FilterMode.FILTER_ALL);

        mSearchEt.setOnEditorActionListener(this::onSearchAction);

        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button appears only when the text holds something other than
                // whitespace.
                if (!ObjectUtils.isEmpty(s.toString().trim())){
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });

        mFilterRcy.setLayoutManager(new LinearLayoutManager(this));

        filterColumnAdapter = new GoodsFilterColumnAdapter();
        // 构造筛选适配器
        mFilterRcy.setAdapter(filterColumnAdapter);
        mFilterRcy.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The price fields and the not-sold-out toggle sit in the drawer adapter's header, so they
        // exist before any column data arrives and survive each setNewData.
        View headerView = LayoutInflater.from(this).inflate(R.layout.head_category_filter_layout, null);
        filterColumnAdapter.addHeaderView(headerView);

        minPriceEt = headerView.findViewById(R.id.et_min_price);
        maxPriceEt = headerView.findViewById(R.id.et_max_price);
        notSaleOutTv = headerView.findViewById(R.id.tv_not_sale_out);
        notSaleOutTv.setTag(0);
        notSaleOutTv.setOnClickListener(this::onNotSaleOutClick);

        // Loaders start last because their callbacks use filterColumnAdapter and the price fields
        // created above.
        loadGoodsList(true, true);
        loadBrandValues();
        loadSkuValues();
        loadGoodsLabels();
    }

    public void initIntentData() {
        if (getIntent() != null) {
            // A missing extra leaves the request null, which makes initView close the screen.
            goodsListRequest = (RqGoodsListBean) getIntent().getSerializableExtra(RouteNavigator.KEY_FLAG_DATA);
            returnToMain = getIntent().getBooleanExtra(RouteNavigator.KEY_FLAG_BOOLEAN,false);
        }
    }


    /**
     * 展示单图样式列表
     */
    private void showOneImgLayout(int requestType) {
        // Called with the same type as the current one, it keeps the adapter and its data.
        if (requestType == currentLayoutType) {
            return;
        }
        // 先清空重排列表布局
        if (mRecyclerView != null) {
            // The old views and decorations are cleared before a new layout manager and adapter
            // are set.
            mRecyclerView.removeAllViews();
            int itemDecorationCount = mRecyclerView.getItemDecorationCount();
            for (int i = 0; i < itemDecorationCount; i++) {
                mRecyclerView.removeItemDecorationAt(i);
            }
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new GoodsOneImgAdapter();
        mRecyclerView.setAdapter(goodsAdapter);
        // Each new adapter needs its own spacer header and click listener.
        setupAdapterListeners();
        currentLayoutType = TYPE_ONE_IMG;
    }

    private void initSearchBar() {
        String searchKeyword = goodsListRequest.getName();
        // The search bar shows for search requests or whenever a keyword is preset; a keyword also
        // turns the right button into "取消", which goes back.
        if (goodsListRequest.isSearch()) {
            mSearchBarContainer.setVisibility(View.VISIBLE);
        }
        if (!goodsListRequest.isNeedBanner()) {
            bannerIv.setVisibility(View.GONE);
        }
        // With a keyword the top bar keeps its layout visibility; without one it shows with a back
        // button and, for filter requests, the search bar with a "搜索" button.
        if (!TextUtils.isEmpty(searchKeyword)) {
            mSearchBarContainer.setVisibility(View.VISIBLE);
            mSearBarRightTv.setText("取消");
            mSearchEt.setText(searchKeyword);
            // Moves the cursor to the end of the preset keyword.
            mSearchEt.setSelection(mSearchEt.length());
        } else {
            mTopBar.setVisibility(View.VISIBLE);
            mTopBar.addLeftBackImageButton().setOnClickListener(this::navigateBack);
            if (!TextUtils.isEmpty(goodsListRequest.getPageTitle())) {
                mTopBar.setTitle(goodsListRequest.getPageTitle());
            }

            if (goodsListRequest.isFilter) {
                mSearchBarContainer.setVisibility(View.VISIBLE);
                mSearBarRightTv.setText("搜索");
            }
        }
    }


    /**
     * 设置列表头部间隔和点击回调
     */
    private void setupAdapterListeners() {
        // A 15dp grey strip added as list header separates the list from the sort bar.
        View view = new View(this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(this, 15)));
        view.setBackgroundColor(Color.parseColor("#F4F4F4"));

        goodsAdapter.addHeaderView(view);

        // item点击
        goodsAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            // Positions outside the data list are ignored before casting the item to
            // ApiGoodsItemBean.
            if (position < 0 || position >= adapter.getData().size()) {
                return;
            }
            ApiGoodsItemBean itemData = (ApiGoodsItemBean) adapter.getData().get(position);
            RouteNavigator.getInstance().openGoodsDetails(itemData.getId());
        });
    }

    /**
     * 展示双图样式列表
     */
    private void showCardLayout(int requestType) {
        if (requestType == currentLayoutType) {
            return;
        }
        // 先清空重排列表布局
        if (mRecyclerView != null) {
            mRecyclerView.removeAllViews();
            int itemDecorationCount = mRecyclerView.getItemDecorationCount();
            for (int i = 0; i < itemDecorationCount; i++) {
                mRecyclerView.removeItemDecorationAt(i);
            }
        }
        // Two-column grid; this is the only layout that also adds GoodsListDecoration.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        goodsAdapter = new GoodsCardAdapter();
        mRecyclerView.setAdapter(goodsAdapter);

        mRecyclerView.addItemDecoration(new GoodsListDecoration(this, false));
        setupAdapterListeners();
        currentLayoutType = TYPE_CARD;
    }

    /**
     * 展示三图样式列表
     */
    private void showThreeImgLayout(int requestType) {
        if (requestType == currentLayoutType) {
            return;
        }
        // 先清空重排列表布局
        if (mRecyclerView != null) {
            mRecyclerView.removeAllViews();
            int itemDecorationCount = mRecyclerView.getItemDecorationCount();
            for (int i = 0; i < itemDecorationCount; i++) {
                mRecyclerView.removeItemDecorationAt(i);
            }
        }
        // Three-column grid with no extra decoration.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        goodsAdapter = new GoodsThreeImgAdapter();
        mRecyclerView.setAdapter(goodsAdapter);
        setupAdapterListeners();
        currentLayoutType = TYPE_THREE_IMG;
    }

    @Override
    public void onBackPressed() {
        // The activity is finished first and MainActivity launched after, when the intent asked
        // for it.
        super.onBackPressed();
        if (returnToMain){
            startActivity(new Intent(GoodsFilterActivity.this,MainActivity.class));
        }
    }

    @OnClick({R.id.iv_clear, R.id.ll_filter_more, R.id.tv_search_bar_right, R.id.ll_filter_salenum, R.id.ll_filter_saleprice, R.id.tv_filter_all, R.id.tv_filter_submit, R.id.tv_filter_cancel})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                mSearchEt.setText("");
                ivClear.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_filter_more:
                mContentDl.openDrawer(mFilterContainer);
                break;
            case R.id.tv_search_bar_right:
                // The right button's own text decides its role: "搜索" runs a search and any other
                // text goes back.
                if (mSearBarRightTv.getText().equals("搜索")) {
                    doSearch();
                } else {
                    // 取消
                    onBackPressed();
                }
                break;
            case R.id.ll_filter_salenum:
                // Tapping an already active sales tab flips its direction tag between 0 and 1;
                // tapping it from another tab keeps the stored direction.
                if (currentFilter == FilterMode.FILTER_NUM) {
                    int direction = (int) mFilterSaleNumTv.getTag();
                    mFilterSaleNumTv.setTag((direction + 1) % 2);
                }
                selectFilter(FilterMode.FILTER_NUM);
                reloadGoods();
                break;
            case R.id.ll_filter_saleprice:
                // Same rule for the price tab: only a repeat tap reverses the sort order.
                if (currentFilter == FilterMode.FILTER_PRICE) {
                    int direction = (int) mFilterPriceTv.getTag();
                    mFilterPriceTv.setTag((direction + 1) % 2);
                }
                selectFilter(FilterMode.FILTER_PRICE);
                reloadGoods();
                break;
            case R.id.tv_filter_all:
                selectFilter(FilterMode.FILTER_ALL);
                reloadGoods();
                break;
            case R.id.tv_filter_cancel:
                mContentDl.closeDrawers();
                break;
            case R.id.tv_filter_submit:
                // Selected drawer items and price bounds are written into the request before the
                // page one reload reads it.
                collectFilterParams();
                reloadGoods();
                mContentDl.closeDrawers();
                break;
        }
    }

    /**
     * 非在售商品
     */
    private void onNotSaleOutClick(View view) {
        // Cycles the tag 0→1→0; the selected state and the request field follow the new value.
        notSaleOutTv.setTag((((int) notSaleOutTv.getTag()) + 1) % 2);
        int isSellOut = (int) notSaleOutTv.getTag();
        if (isSellOut == 1) {
            notSaleOutTv.setSelected(true);
        } else {
            notSaleOutTv.setSelected(false);
        }
        // The value is only stored here; goods reload when the drawer is submitted.
        goodsListRequest.setIs_sell_out(isSellOut);
    }

    /**
     * 进行搜索
     */
    private void doSearch() {
        // The trimmed keyword is written back to the field and the request so both match.
        String searchKey = mSearchEt.getText().toString().trim();
        goodsListRequest.setName(searchKey);
        mSearchEt.setText(searchKey);
        mSearchEt.setSelection(mSearchEt.length());
        // Brand and SKU lists are set to null so the drawer is rebuilt only after the new ones
        // load; labels keep their old list until the new one replaces it.
        brandValueList = null;
        skuValueList = null;
        minPriceEt.setText("");
        minPriceEt.clearFocus();
        maxPriceEt.setText("");
        maxPriceEt.clearFocus();
        // Price bounds are cleared in both the fields and the request so the new search starts
        // without them.
        goodsListRequest.setMin_price(-1);
        goodsListRequest.setMax_price(-1);
        loadSkuValues();
        loadBrandValues();
        loadGoodsLabels();
        reloadGoods();
    }

    private void selectFilter(FilterMode flag) {
        // The old tab is greyed before currentFilter changes, so exactly one tab stays dark.
        switch (currentFilter) {
            case FILTER_ALL:
                mFilterAllTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                break;
            case FILTER_PRICE:
                mFilterPriceTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                break;
            case FILTER_NUM:
                mFilterSaleNumTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                break;
        }
        currentFilter = flag;

        switch (flag) {
            case FILTER_ALL:
                mFilterAllTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                // "All" sends -1 for both sort fields and resets both arrows to the neutral icon.
                goodsListRequest.setSale_price(-1);
                goodsListRequest.setSale_num(-1);
                mFilterPriceIv.setImageResource(R.drawable.ic_filter_default);
                mFilterSaleNumIv.setImageResource(R.drawable.ic_filter_default);
                break;
            case FILTER_PRICE:
                mFilterPriceTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                int priceDirection = (int) mFilterPriceTv.getTag();
                int priceArrowRes = R.drawable.ic_filter_down;
                if (priceDirection == 1) {
                    priceArrowRes = R.drawable.ic_filter_up;
                }
                mFilterPriceIv.setImageResource(priceArrowRes);
                // Only one sort field carries a direction at a time; the other is set to -1.
                goodsListRequest.setSale_price(priceDirection);
                goodsListRequest.setSale_num(-1);
                break;
            case FILTER_NUM:
                mFilterSaleNumTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                int saleNumDirection = (int) mFilterSaleNumTv.getTag();
                int saleNumArrowRes = R.drawable.ic_filter_down;
                if (saleNumDirection == 1) {
                    saleNumArrowRes = R.drawable.ic_filter_up;
                }
                mFilterSaleNumIv.setImageResource(saleNumArrowRes);
                goodsListRequest.setSale_price(-1);
                goodsListRequest.setSale_num(saleNumDirection);
                break;
        }
    }

    /**
     * 键盘搜索/完成键触发搜索
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
            // A search starts when the field has text or the button is not "取消"; an empty field on
            // a screen opened with a keyword does nothing.
            if (mSearchEt.getText().length() > 0 || !mSearBarRightTv.getText().equals("取消")) {
                doSearch();
            }
        }
        // Returning false lets the editor also run its default handling of the key.
        return false;
    }

    private void showNavMenu(View view) {
        showNavigationPopup(view, false, item -> {
            if (item == NavigationBar.NavigationItem.NAV_HOME) {
                // Each menu entry opens the main screen on a tab index from 0 to 3, or the message
                // screen.
                RouteNavigator.getInstance().openMainMain(0);
            } else if (item == NavigationBar.NavigationItem.NAV_CATEGORY) {
                RouteNavigator.getInstance().openMainMain(1);
            } else if (item == NavigationBar.NavigationItem.NAV_CART) {
                RouteNavigator.getInstance().openMainMain(2);
            } else if (item == NavigationBar.NavigationItem.NAV_MINE) {
                RouteNavigator.getInstance().openMainMain(3);
            } else if (item == NavigationBar.NavigationItem.NAV_NOTIFY) {
                RouteNavigator.getInstance().openMessage();
            } else if (item == NavigationBar.NavigationItem.NAV_SHARE) {

            }
        });
    }

    /**
     * The top bar back button follows the same path as system back, including the optional return
     * to MainActivity.
     */
    private void navigateBack(View view) {
        onBackPressed();
    }
}
