/*
 * Shows a paged, searchable list of cloud-warehouse goods, with sort tabs and a side drawer of
 * extra filters. Every user action resets or advances pageIndex and then calls
 * presenter.loadWarehouses with the map from buildQueryParams: the search box, the sort tabs,
 * drawer submit, pull-to-refresh and load-more. That map reads the current searchName, the sort
 * fields, the price inputs, the sell-out toggle and the filter adapter's columns. The presenter
 * answers through replaceWarehouses, appendWarehouses, showNoWarehouses, showFilterColumns,
 * showBanner and showNotice. Sort state is held in currentFilter, orderType and orderDirection,
 * plus 0/1 tags on the price and sales tabs that applyFilterType reads.
 */
package com.jalrero.mg.mvp.module.createwarehouse.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ObjectUtils;
import com.jalrero.mg.R;
import com.jalrero.mg.base.activity.MvpRefreshActivity;
import com.jalrero.mg.warehouse.presenter.WarehouseListPresenter;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.bean.GoodsFilterColumn;
import com.jalrero.mg.model.shop.goods.adapter.GoodsFilterColumnAdapter;
import com.jalrero.mg.model.shop.main.MainActivity;
import com.jalrero.mg.mvp.module.createwarehouse.adapter.WarehouseAdapter;
import com.jalrero.mg.nets.bean.warehouse.ApiWareHouseListBean;
import com.jalrero.mg.widget.dialog.ExplainDialog;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建仓列表页
 */
@Route(path = RouteNavigator.CREATE_WAREHOUSE)
public class WareHouseListActivity extends MvpRefreshActivity<WarehouseListPresenter> implements CreateWarehouseView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.et_search)
    EditText searchEt;
    @BindView(R.id.tv_search)
    TextView searchTv;
    @BindView(R.id.topbar)
    MUITopBar topBar;
    @BindView(R.id.iv_clear)
    ImageView clearIv;

    @BindView(R.id.tv_filter_all)
    TextView mFilterAllTv;
    @BindView(R.id.tv_filter_salenum)
    TextView mFilterSaleNumTv;
    @BindView(R.id.tv_filter_price)
    TextView mFilterPriceTv;
    @BindView(R.id.iv_filter_salenum)
    ImageView mFilterSaleNumIv;
    @BindView(R.id.iv_filter_price)
    ImageView mFilterPriceIv;
    @BindView(R.id.dl_content)
    DrawerLayout mContentDl;
    @BindView(R.id.ll_filter_container)
    LinearLayout mFilterContainer;
    @BindView(R.id.rcy_filter)
    RecyclerView mFilterRcy;

    private GoodsFilterColumnAdapter filterAdapter;
    private EditText minPriceEt, maxPriceEt;// 最小价格，最大价格输入框
    private TextView notSaleOutTv;// 不包含已售完
    private WarehouseAdapter warehouseAdapter;
    /**
     * Stays empty until showNotice stores the fetched text; the tip click checks for emptiness to
     * decide between fetching and showing.
     */
    private String notice = "";

    /**
     * Kept in step with the search box by the TextWatcher, and sent as "name" only when it is
     * non-empty.
     */
    private String searchName = "";
    private static final String ORDER_NEW = "new";// 按照新上市，默认
    private static final String ORDER_SALE = "sale";// 按销量
    private static final String ORDER_PRICE = "price";// 按销售价格
    private static final String DIRECTION_ASC = "asc";// 升序
    private static final String DIRECTION_DESC = "desc";// 降序

    /**
     * orderType and orderDirection change only in applyFilterType; these defaults match the
     * FILTER_ALL state that currentFilter starts in.
     */
    private String orderType = ORDER_NEW;
    private String orderDirection = DIRECTION_ASC;
    private String keyword = "";

    /**
     * Taken from the intent and sent as goods_id when it is non-empty.
     */
    private String goodsId;// 仓库id
    /**
     * returnToMain alone makes finishRefresh open MainActivity; onBackPressed needs both this and
     * returnToMainOnBack.
     */
    private boolean returnToMain;// 是否返回到首页
    private boolean returnToMainOnBack;// 点击返回按钮，是否返回到首页
    private ImageView bannerIv;

    @Override
    protected WarehouseListPresenter createPresenter() {
        return new WarehouseListPresenter(this);
    }


    @Override
    public void initView() {

        /**
         * 初始化顶部bar
         */
        topBar.setTitle("云仓专区");

        // The top-bar back arrow goes through onBackPressed, so it follows the same
        // return-to-MainActivity rule as the system back key.
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        bannerIv = findViewById(R.id.iv_banner_warehouse);

        /**
         * 搜索框
         */
        searchEt.setHint("请输入要找的商品");

        // Prefills the box with the keyword passed in the intent and shows the clear icon for it.
        if (!TextUtils.isEmpty(searchName)) {
            searchEt.setText(searchName);
            clearIv.setVisibility(View.VISIBLE);
        }

        // Starts with no data; replaceWarehouses and appendWarehouses fill it later.
        warehouseAdapter = new WarehouseAdapter(null, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(warehouseAdapter);

        /**
         * 筛选
         */
        mFilterPriceTv.setTag(0);// 按销售价格 升序 0, 降序 1
        mFilterSaleNumTv.setTag(0);// 按销量 升序 0，降序 1

        mFilterRcy.setLayoutManager(new LinearLayoutManager(this));
        // filterAdapter must exist before the first load, because buildQueryParams iterates its
        // getData().
        mFilterRcy.setAdapter(filterAdapter = new GoodsFilterColumnAdapter());
        mFilterRcy.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        // 列表header
        View acttrColumnHeader = LayoutInflater.from(this).inflate(R.layout.head_category_filter_layout, null);
        // This header holds the price inputs and the sell-out toggle that buildQueryParams reads,
        // so these fields must be assigned before the first load below.
        filterAdapter.addHeaderView(acttrColumnHeader);
        minPriceEt = (EditText) acttrColumnHeader.findViewById(R.id.et_min_price);
        maxPriceEt = (EditText) acttrColumnHeader.findViewById(R.id.et_max_price);
        notSaleOutTv = (TextView) acttrColumnHeader.findViewById(R.id.tv_not_sale_out);
        notSaleOutTv.setTag(0);// 不包括已售完
        notSaleOutTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag cycles 0→1→0. The selected state mirrors it, and only the selected state
                // is read by buildQueryParams.
                notSaleOutTv.setTag(((Integer) notSaleOutTv.getTag() + 1) % 2);
                if ((Integer) notSaleOutTv.getTag() == 1) {
                    notSaleOutTv.setSelected(true);
                } else {
                    notSaleOutTv.setSelected(false);
                }
            }
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit updates searchName, so any later query uses the live text even before
                // search is pressed. The clear icon shows only for non-empty text.
                searchName = searchEt.getText().toString();
                if (!TextUtils.isEmpty(searchName)) {
                    clearIv.setVisibility(View.VISIBLE);
                } else {
                    clearIv.setVisibility(View.GONE);
                }
            }
        });

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard Done or Search key restarts at page 1. Unlike onSearchClick, it
                // keeps the price inputs and does not reload the filter columns.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageIndex = 1;
                    presenter.loadWarehouses(true, pageIndex, buildQueryParams());
                    return true;
                }
                return false;
            }
        });

        /**
         * 商品列表item跳转
         */
        warehouseAdapter.setOnItemClickListener(new WarehouseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String id) {
                RouteNavigator.getInstance().openGoodsDetailsWithType(id, 2);
            }
        });


        // The first page loads with the initial intent values, then the drawer's filter columns
        // load for the same searchName.
        presenter.loadWarehouses(true, pageIndex, buildQueryParams());
        presenter.loadFilters(searchName);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_warehouse_list_layout;
    }

    @Override
    public int getMultiStatusViewId() {
        return R.id.fl_container;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.refreshlayout;
    }


    @Override
    public void showNoWarehouses() {

        // 显示暂无商品
        warehouseAdapter.replaceData(null);

        showStatusWithIcon(R.mipmap.ic_request_cargo_empty, "暂无商品", false);
    }

    @Override
    public void finishRefresh() {
        // Runs only when the intent set returnToMain. It opens MainActivity without finishing this
        // screen.
        if (returnToMain) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    /**
     * 加载更多
     *
     * @param data
     */
    @Override
    public void appendWarehouses(List<ApiWareHouseListBean.Data> data) {
        // Pages after the first are appended to what the adapter already holds.
        warehouseAdapter.appendData(data);
    }

    @Override
    public void showBanner(ApiWareHouseListBean.DataItem dataItem) {
        ImageLoader
                .create(this)
                .load(dataItem.banner)
                .into(bannerIv);
    }


    /**
     * 首次加载
     *
     * @param data
     */
    @Override
    public void replaceWarehouses(List<ApiWareHouseListBean.Data> data) {
        // The first page replaces the whole list and removes the loading status.
        hideStatusLoading();
        warehouseAdapter.replaceData(data);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 with the current search, sort and drawer values.
        pageIndex = 1;
        presenter.loadWarehouses(false, pageIndex, buildQueryParams());
    }

    @Override
    public void parseIntent() {
        super.parseIntent();
        if (getIntent() != null) {
            goodsId = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_ID);
            returnToMain = getIntent().getBooleanExtra(RouteNavigator.KEY_FLAG_BOOLEAN, false);// 是否返回首页
            searchName = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_NAME);// 搜索关键字
            returnToMainOnBack = getIntent().getBooleanExtra(RouteNavigator.KEY_FLAG_DESC, false);
        }
    }

    /**
     * 返回键，是否回到首页
     */
    @Override
    public void onBackPressed() {
        // The normal back handling runs first; MainActivity is started only when both intent flags
        // were true.
        super.onBackPressed();
        if (returnToMain && returnToMainOnBack) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }


    private void onBackClick(View view) {
        onBackPressed();
    }

    @OnClick({R.id.tv_create_tip, R.id.tv_filter_submit, R.id.tv_filter_cancel, R.id.ll_filter_more, R.id.ll_filter_saleprice, R.id.ll_filter_salenum, R.id.iv_clear, R.id.tv_filter_all, R.id.tv_search})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                onSearchClick();
                break;
            case R.id.iv_clear:
                clearSearch();
                break;
            case R.id.tv_filter_all:
                resetFilterAll();
                break;
            case R.id.ll_filter_salenum:
                toggleSaleNumFilter();
                break;
            case R.id.ll_filter_saleprice:
                toggleSalePriceFilter();
                break;
            case R.id.ll_filter_more:
                mContentDl.openDrawer(mFilterContainer);
                break;
            case R.id.tv_filter_cancel:
                mContentDl.closeDrawers();
                break;
            case R.id.tv_filter_submit:
                mContentDl.closeDrawers();
                // Submit closes the drawer and reloads from page 1, so the drawer's price,
                // sell-out and column choices take effect.
                pageIndex = 1;
                presenter.loadWarehouses(true, pageIndex, buildQueryParams());
                break;

            case R.id.tv_create_tip:
                // The notice text is cached in the notice field. showNotice stores it and opens the
                // dialog, so later taps reuse it.
                if (ObjectUtils.isEmpty(notice)) {
                    presenter.loadNotice();
                } else {
                    showExplainDialog();
                }
                break;
        }
    }

    @Override
    public void showFilterColumns(List<GoodsFilterColumn> columns) {
        filterAdapter.setNewData(columns);
    }

    @Override
    public void onLoadMore() {
        // pageIndex is advanced before buildQueryParams reads it, so a list on page 1 requests
        // page 2.
        ++pageIndex;
        presenter.loadWarehouses(false, pageIndex, buildQueryParams());
    }

    private void clearSearch() {
        // Setting empty text fires the TextWatcher, which also empties searchName and hides the
        // clear icon. No reload happens here.
        searchEt.setText("");
        searchName = "";
    }

    /**
     * 点击 综合
     */
    private void resetFilterAll() {
        // Tapping the already active 综合 tab does nothing. Otherwise it switches the sort to
        // ORDER_NEW ascending and reloads.
        if (currentFilter == FilterType.FILTER_ALL) {
            return;
        }

        applyFilterType(FilterType.FILTER_ALL);
        onRefresh();
    }


    private void toggleSalePriceFilter() {

        // The direction tag flips only on a repeat tap. Example: tapping price from another tab
        // keeps tag 0 (ascending), tapping again gives tag 1 (descending), and tapping sales then
        // price again stays descending.
        if (currentFilter == FilterType.FILTER_PRICE) {

            int tag = (int) mFilterPriceTv.getTag();
            mFilterPriceTv.setTag((tag + 1) % 2);// tag-> : 0 1 0 1 交替更替,由于是同一个视图调用，所以要写完tag切换后，再去setImageResource

        }
        applyFilterType(FilterType.FILTER_PRICE);
        onRefresh();
    }


    private void toggleSaleNumFilter() {

        // The same rule as price: a first tap keeps the sales tag, and a repeat tap flips it
        // between 0 and 1.
        if (currentFilter == FilterType.FILTER_NUM) {

            int tag = (int) mFilterSaleNumTv.getTag();
            mFilterSaleNumTv.setTag((tag + 1) % 2);// tag-> : 0 1 0 1 交替更替,由于是同一个视图调用，所以要写完tag切换后，再去setImageResource

        }
        applyFilterType(FilterType.FILTER_NUM);
        onRefresh();
    }


    /**
     * These are the three sort tabs; currentFilter records which one is active.
     */
    enum FilterType {
        FILTER_ALL, FILTER_PRICE, FILTER_NUM
    }

    /**
     * Starts at FILTER_ALL, in line with ORDER_NEW and DIRECTION_ASC, so the first tap on 综合 is
     * ignored.
     */
    private FilterType currentFilter = FilterType.FILTER_ALL;

    /**
     * 给一个，所选状态 new 、sale 、price 按最新，按销量，按售价
     *
     * @param flag
     */
    private void applyFilterType(FilterType flag) {

        // Grays out whichever tab was active before currentFilter is replaced below.
        if (currentFilter == FilterType.FILTER_ALL) {
            mFilterAllTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        }

        if (currentFilter == FilterType.FILTER_PRICE) {
            mFilterPriceTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        }

        if (currentFilter == FilterType.FILTER_NUM) {
            mFilterSaleNumTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        }

        currentFilter = flag;
        switch (flag) {

            case FILTER_ALL:
                mFilterAllTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                orderType = ORDER_NEW;
                orderDirection = DIRECTION_ASC;

                // Both arrows are reset to the default icon, but the tags are left alone, so the
                // next price or sales tap resumes that tab's last direction.
                mFilterSaleNumIv.setImageResource(R.drawable.ic_filter_default);
                mFilterPriceIv.setImageResource(R.drawable.ic_filter_default);
                break;
            case FILTER_PRICE:

                mFilterPriceTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                orderType = ORDER_PRICE;
                // Tag 1 sends descending and shows the up icon; tag 0 sends ascending and shows
                // the down icon.
                if ((int) mFilterPriceTv.getTag() == 1) {

                    orderDirection = DIRECTION_DESC;

                    mFilterPriceIv.setImageResource(R.drawable.ic_filter_up);
                } else {

                    orderDirection = DIRECTION_ASC;
                    mFilterPriceIv.setImageResource(R.drawable.ic_filter_down);
                }

                break;
            case FILTER_NUM:

                mFilterSaleNumTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));

                orderType = ORDER_SALE;
                if ((int) mFilterSaleNumTv.getTag() == 1) {

                    orderDirection = DIRECTION_DESC;
                    mFilterSaleNumIv.setImageResource(R.drawable.ic_filter_up);
                } else {

                    orderDirection = DIRECTION_ASC;
                    mFilterSaleNumIv.setImageResource(R.drawable.ic_filter_down);
                }

                break;
        }
    }

    /**
     * 搜索点击
     */
    private void onSearchClick() {
        // The search button restarts at page 1 and clears the price inputs and the sell-out
        // toggle. It then reloads both the list and the filter columns for the new searchName.
        pageIndex = 1;
        // 重置输入框
        minPriceEt.setText("");
        maxPriceEt.setText("");
        notSaleOutTv.setSelected(false);
        notSaleOutTv.setTag(0);

        // The resets happen before buildQueryParams runs, so this query carries no price or
        // sell-out condition.
        presenter.loadWarehouses(true, pageIndex, buildQueryParams());
        presenter.loadFilters(searchName);
    }

    private Map<String, String> buildQueryParams() {
        Map<String, String> map = new HashMap();
        // The page number is read from pageIndex, so callers must set pageIndex before building
        // the map.
        map.put("page", String.valueOf(pageIndex));// 界面通用构造

        if (ObjectUtils.isNotEmpty(goodsId)) {
            map.put("goods_id", goodsId);// 传入云仓id
        }

        if (ObjectUtils.isNotEmpty(searchName)) {
            // 搜索关键字
            map.put("name", searchName);
        }

        map.put("order_type", orderType);// 按销售价格、销量、新品排序

        map.put("order_direction", orderDirection);// 排序方向

        // If Double.valueOf throws, the catch drops the remaining price keys. A valid minimum
        // already added stays in the map when only the maximum is invalid.
        try {
            // 选填选项
            String min = minPriceEt.getText().toString();
            String max = maxPriceEt.getText().toString();
            if (ObjectUtils.isNotEmpty(min)) {// 最小价格
                // The entered number is scaled by 100 and sent as a decimal string. For example
                // "12.5" becomes 1250.0, which is sent as "1250.0".
                map.put("price_gte", String.valueOf(BigDecimal.valueOf(Double.valueOf(min)).multiply(BigDecimal.valueOf(100)).doubleValue()));
            }

            if (ObjectUtils.isNotEmpty(max)) {// 最大价格
                map.put("price_lte", String.valueOf(BigDecimal.valueOf(Double.valueOf(max)).multiply(BigDecimal.valueOf(100)).doubleValue()));
            }

        } catch (NumberFormatException e) {
            // 价格输入不合法时忽略价格条件
        }
        // 是否包含已售完
        if (notSaleOutTv.isSelected()) {
            // The key is added only while the toggle is selected; otherwise it is omitted
            // altogether.
            map.put("is_sell_out", "0");
        }

        StringBuffer labelId = new StringBuffer();// 标签
        StringBuffer brandId = new StringBuffer();// 品牌
        StringBuffer colorId = new StringBuffer();// 颜色
        StringBuffer sizeId = new StringBuffer();// 尺寸

        // 提交选中的筛选类目,遍历所有列表数据，找出所选
        for (GoodsFilterColumn column : filterAdapter.getData()) {

            if (column.getType() == 1) {// 标签
                labelId = presenter.toFilterText(column);
            }

            if (column.getType() == 2) {// 品牌
                brandId = presenter.toFilterText(column);
            }

            if (column.getType() == 3) {// 颜色、尺寸

                switch (column.getName()) {
                    case "颜色":// 颜色
                        colorId = presenter.toFilterText(column);
                        break;

                    case "尺寸":// 尺寸
                        sizeId = presenter.toFilterText(column);
                }
            }
        }

        // An empty buffer means no column of that kind was found or nothing was chosen, and then
        // the key is left out.
        if (ObjectUtils.isNotEmpty(labelId)) {
            map.put("label_id", String.valueOf(labelId));
        }
        if (ObjectUtils.isNotEmpty(brandId)) {
            map.put("brand_id", String.valueOf(brandId));
        }
        if (ObjectUtils.isNotEmpty(colorId)) {
            map.put("color_id", String.valueOf(colorId));
        }
        if (ObjectUtils.isNotEmpty(sizeId)) {
            map.put("size_id", String.valueOf(sizeId));
        }

        return map;
    }


    @Override
    public void showNotice(String tips) {
        // The text is cached in notice, so later taps on the tip open the dialog without another
        // request.
        notice = tips;
        showExplainDialog();
    }

    private void showExplainDialog() {
        // The dialog's close callback only dismisses it.
        new ExplainDialog("建仓须知", notice)
                .setOnExplainClickListener(new ExplainDialog.OnExplainClickListener() {
                    @Override
                    public void onCloseClick(ExplainDialog dialog) {
                        dialog.dismiss();
                    }
                }).show(getSupportFragmentManager(), tag);
    }


}
