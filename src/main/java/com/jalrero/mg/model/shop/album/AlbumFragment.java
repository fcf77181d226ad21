/*
 * Shows a paged album feed in a RecyclerView that swaps between a grid adapter and a list adapter,
 * with sort, stock, share-state, keyword and drawer filters all feeding one query. Every reload
 * goes through loadAlbumList, which builds the request map in buildQueryParams from the fragment's
 * sort and filter fields, the search text and the selected drawer columns; page 1 replaces both
 * adapters' data and later pages append to it. The four filter sources are fetched in parallel by
 * loadFilterData and merged into the drawer's column adapter only once all four lists are
 * non-empty. initData must create the popup, the adapters and the column adapter before the first
 * loads, because the load and sort paths read them. An EventBus subscription writes a new share
 * time into the item last opened or shared.
 */
package com.jalrero.mg.model.shop.album;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.gallavo.arch.helper.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.agency.goods.popup.GoodsCalendarPopup;
import com.jalrero.mg.model.bean.GoodsFilterColumn;
import com.jalrero.mg.model.bean.GoodsFilterItem;
import com.jalrero.mg.model.shop.album.adapter.AlbumGrideAdapter;
import com.jalrero.mg.model.shop.album.adapter.AlbumListAdapter;
import com.jalrero.mg.model.shop.album.adapter.SpinnerAdapter;
import com.jalrero.mg.model.shop.album.decoration.AlbumListDecoration;
import com.jalrero.mg.model.shop.album.decoration.SpinnerDecoration;
import com.jalrero.mg.model.shop.goods.adapter.GoodsFilterColumnAdapter;
import com.jalrero.mg.nets.bean.ApiHomeBannerBean;
import com.jalrero.mg.nets.bean.goods.ApiAlbumCateBean;
import com.jalrero.mg.nets.bean.goods.ApiBrandValueListBean;
import com.jalrero.mg.nets.bean.goods.ApiGoodsLableListBean;
import com.jalrero.mg.nets.bean.goods.ApiSkuValueListBean;
import com.jalrero.mg.util.GoodsFilterUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.gallavo.arch.base.ui.VBaseF;
import com.gallavo.vmui.util.DisplayUtils;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the refresh layout's listener: pull-to-refresh goes to onRefresh, which restarts at page
 * 1, and load-more goes to onLoadMore, which asks for the next page.
 */
public class AlbumFragment extends VBaseF implements OnRefreshLoadMoreListener {

    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.iv_clear)
    View ivClear;
    @BindView(R.id.et_search)
    EditText searchEt;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_not_sale_out)
    TextView tvNotSaleOut;
    @BindView(R.id.tv_shared)
    TextView tvShared;
    @BindView(R.id.tv_not_share)
    TextView tvNotShare;
    @BindView(R.id.tv_spinner)
    TextView tvSpinner;
    @BindView(R.id.iv_list_switch)
    ImageView ivListSwitch;
    @BindView(R.id.lv_switch)
    LottieAnimationView lottieAnimationView;
    //筛选
    @BindView(R.id.rcy_filter)
    RecyclerView mFilterRcy;
    //filter布局
    @BindView(R.id.ll_filter_album)
    LinearLayout llFilter;
    @BindView(R.id.dl_content)
    DrawerLayout mContentDl;
    @BindView(R.id.ll_filter_container)
    LinearLayout llFilterContainer;
    //排序弹窗
    private GoodsCalendarPopup filterPopup;
    /**
     * Built in initViews with a tag, then looked up by that tag and re-applied in initData and
     * whenever the fragment is shown again.
     */
    private ImmersionBar immersionBar;
    /**
     * Holds the drawer's filter columns; buildQueryParams reads the user's selections from its
     * data on every request, so it must exist before the first loadAlbumList.
     */
    private GoodsFilterColumnAdapter filterColumnAdapter;
    /**
     * The four filter sources stay null until loaded, become an empty list on error or on a null
     * response, and are set back to null by resetFilters so that loadFilterData fetches them
     * again.
     */
    private List<ApiAlbumCateBean.ApiAlbumCateItem> cateList;
    private List<ApiBrandValueListBean.ApiBrandValueItem> brandList;
    private List<ApiSkuValueListBean.ApiSkuValueItem> skuList;
    private List<ApiGoodsLableListBean.LableItem> labelList;
    /**
     * Both adapters are filled from the same response pages; only one is attached to the
     * RecyclerView at a time, chosen by isGridMode.
     */
    private AlbumGrideAdapter gridAdapter;
    private AlbumListAdapter listAdapter;
    private AlbumListDecoration listDecoration;
    private SpinnerAdapter spinnerAdapter;
    /**
     * Local codes only: buildQueryParams turns each one into a different query key, and none of
     * these numbers is sent itself.
     */
    private final int SORT_RECOMMEND = 1, SORT_NEW = 2, SORT_PRICE_ASC = 3, SORT_PRICE_DESC = 4, SORT_SALE = 5;
    /**
     * Share-state codes, kept apart from the sort codes; STATUS_ALL adds no is_share key to the
     * request.
     */
    private final int STATUS_ALL = 6, STATUS_SHARED = 7, STATUS_NOT_SHARED = 8;
    private boolean isGridMode = true;
    private boolean hasPendingLoad = false;
    private boolean isPendingRefresh = false;

    /**
     * Starts as the recommend sort, but the spinner shows no selection until the user picks one.
     */
    private int sortType = SORT_RECOMMEND;
    private boolean isStockOnly = false;
    private int shareFilter = STATUS_ALL;
    /**
     * Page number sent with each request; every path that starts a new result set puts it back to
     * 1 before calling loadAlbumList, and onLoadMore raises it by one.
     */
    protected int pageIndex = 1;
    /**
     * Adapter position of the item last opened or shared, used by refreshShareTime; -1 means none
     * yet.
     */
    private int selectedPosition = -1;

    /**
     * Only empties the text, which hides the clear icon through the text watcher; it does not
     * reload the list.
     */
    private void clearSearch() {
        searchEt.setText("");
    }

    /**
     * 构建查询参数
     */
    private Map<String, String> buildQueryParams() {
        // Starts each request with the current page; the keys below are added only when they
        // narrow the result.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(pageIndex));

        // 排序参数
        switch (sortType) {
            // Exactly one sort key goes in per request, e.g. SORT_PRICE_DESC gives price_order=2
            // and SORT_PRICE_ASC gives price_order=1.
            case SORT_RECOMMEND:
                map.put("recommend_order", "1");
                break;
            case SORT_NEW:
                map.put("new_order", "1");
                break;
            case SORT_PRICE_ASC:
                map.put("price_order", "1");
                break;
            case SORT_PRICE_DESC:
                map.put("price_order", "2");
                break;
            case SORT_SALE:
                map.put("sale_num_order", "1");
                break;
        }

        // 搜索关键字
        String keyword = searchEt.getText().toString();
        // An empty search box sends no album_key at all rather than an empty value.
        if (ObjectUtils.isNotEmpty(keyword)) {
            map.put("album_key", keyword);
        }

        // 库存
        if (isStockOnly) {
            // is_stock is sent only when the stock chip is on; when it is off the key is left out.
            map.put("is_stock", "1");
        }

        // 分享状态
        switch (shareFilter) {
            // STATUS_ALL matches neither case, so no is_share key is sent and both shared and
            // unshared albums come back.
            case STATUS_SHARED:
                map.put("is_share", "1");
                break;
            case STATUS_NOT_SHARED:
                map.put("is_share", "0");
                break;
        }


        // One buffer per query key; each drawer column adds its joined selected IDs to the buffer
        // for its type.
        StringBuffer cateIds, tagIds, brandIds, skuIds;
        cateIds = new StringBuffer();
        tagIds = new StringBuffer();
        brandIds = new StringBuffer();
        skuIds = new StringBuffer();
        List<GoodsFilterColumn> filterColumns = filterColumnAdapter.getData();
        for (GoodsFilterColumn filterColumn : filterColumns) {
            // Category, label and brand IDs are appended with no separator between columns, so
            // each of these keys gets its value from what joinSelectedIds returns for the matching
            // columns.
            if (filterColumn.getType() == GoodsFilterColumn.TYPE_CATE) {
                String selectedId = String.valueOf(GoodsFilterUtils.joinSelectedIds(filterColumn));
                cateIds.append(selectedId);
            }
            if (filterColumn.getType() == GoodsFilterColumn.TYPE_LABLE) {
                String selectedId = String.valueOf(GoodsFilterUtils.joinSelectedIds(filterColumn));
                tagIds.append(selectedId);
            }
            if (filterColumn.getType() == GoodsFilterColumn.TYPE_BRAND) {
                String selectedId = String.valueOf(GoodsFilterUtils.joinSelectedIds(filterColumn));
                brandIds.append(selectedId);
            }
            if (filterColumn.getType() == GoodsFilterColumn.TYPE_PROPERTY) {
                String selectedId = String.valueOf(GoodsFilterUtils.joinSelectedIds(filterColumn));
                // Only sku columns get a separator. A comma goes in front of a later column's IDs
                // when skuIds already holds something.
                if (ObjectUtils.isNotEmpty(skuIds)) {
                    skuIds.append(",");
                }
                // For example, property columns whose joined IDs come out as "12" and "30" give
                // sku_property_value_ids=12,30.
                skuIds.append(selectedId);
            }
        }
        // A buffer that stayed empty means nothing was selected for that type, so its key is left
        // out of the map.
        if (ObjectUtils.isNotEmpty(cateIds)) {
            map.put("cate_ids", cateIds + "");
        }
        if (ObjectUtils.isNotEmpty(tagIds)) {
            map.put("goods_label_id", tagIds + "");
        }
        if (ObjectUtils.isNotEmpty(brandIds)) {
            map.put("goods_brand_ids", brandIds + "");
        }
        if (ObjectUtils.isNotEmpty(skuIds)) {
            map.put("sku_property_value_ids", skuIds + "");
        }
        return map;
    }

    /**
     * Shared by first load, refresh, load-more, sort changes and filter submit; the page number in
     * pageIndex decides whether the response replaces or extends the adapters.
     */
    private void loadAlbumList() {
        Map<String, String> map = buildQueryParams();
        // The base class's empty view is shown only when the refresh header is not already
        // opening, so a pull-to-refresh keeps its own indicator instead.
        if(!refreshLayout.getState().isOpening){
            showEmpty();
        }
        ApiService2.getInstance().getAlbumBanner(map)
                .subscribe(new ApiObserver<ApiHomeBannerBean.ApiAlbumBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        // On page 1 there is nothing useful on screen, so the error becomes a full
                        // status view; on later pages the loaded items stay and only a toast
                        // appears.
                        if (pageIndex == 1) {
                            refreshLayout.closeHeaderOrFooter();
                            showCustomStatus(R.drawable.ic_order_empty, "发生错误", false);
                        }else{
                            ToastUtils.showBottomToast(getContext(), "发生错误");
                        }
                        // Either way load-more is closed as having no more data, so a failing page
                        // is not asked for again by scrolling.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                    @Override
                    public void onSuccess(ApiHomeBannerBean.ApiAlbumBean data) {
                        // For example current_page 3 with last_page 2 means the request went past
                        // the end, so the footer is closed.
                        if (data.data != null && data.data.current_page > data.data.last_page) {
                            refreshLayout.finishLoadMore();
                        }
                        // A missing page object or an empty item list ends paging; only page 1
                        // switches to the empty status view, so earlier pages stay visible.
                        if (data.data == null || data.data.data != null && data.data.data.size() == 0) {
                            if (pageIndex == 1) {
                                showCustomStatus(R.drawable.ic_order_empty, "暂无数据", false);
                            }
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                            // Page 1 replaces the data in both adapters and scrolls back to the
                            // top, so a new sort or filter never starts mid-list.
                            if (pageIndex == 1) {
                                refreshLayout.closeHeaderOrFooter();
                                gridAdapter.setNewData(data.data.data);
                                listAdapter.setNewData(data.data.data);
                                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                linearLayoutManager.scrollToPosition(0);
                                // Headers are cleared first so that repeated page-1 loads leave at
                                // most one pinned header.
                                listAdapter.removeAllHeaderView();
                                // The pinned header appears only under the recommend sort, which
                                // sets highlightTop, and only when the first album has top equal
                                // to 1.
                                if(listAdapter.highlightTop && data.data.data.get(0).top == 1){
                                    listAdapter.addHeaderView(View.inflate(getActivity(), R.layout.headview_album_list_set_top,null));
                                }
                                hideStatus();
                                // Sets a layout animation that the RecyclerView plays on its next
                                // layout pass.
                                startListAnimation();
                            } else {
                                // Later pages are appended to both adapters so that toggling the
                                // layout shows the same items.
                                gridAdapter.addData(data.data.data);
                                listAdapter.addData(data.data.data);
                            }
                        }
                    }
                });
    }

    /**
     * 合并相册标签、品牌、sku、类目筛选
     *
     */
    private void mergeFilterColumns() {
        // The lock on the class makes merges from the four load callbacks run one at a time.
        synchronized (AlbumFragment.class) {
            // Nothing is built until all four sources are non-empty; a source that failed or came
            // back empty leaves the drawer without columns.
            if (ObjectUtils.isNotEmpty(brandList) && ObjectUtils.isNotEmpty(labelList) && ObjectUtils.isNotEmpty(skuList) && ObjectUtils.isNotEmpty(cateList)) {
                // 清空原有筛选数据
                filterColumnAdapter.setNewData(new ArrayList<>());

                // 构建新的筛选数据
                // 先添加类目
                if(ObjectUtils.isNotEmpty(cateList)){
                    List<GoodsFilterColumn> filterColumns = new ArrayList<>();

                    List<GoodsFilterItem> cateItems = new ArrayList<>();
                    for (ApiAlbumCateBean.ApiAlbumCateItem cate : cateList) {
                        GoodsFilterItem tempItem = new GoodsFilterItem(cate.id, cate.name);
                        cateItems.add(tempItem);
                    }
                    // The category column always comes first, ahead of the brand, property and
                    // label columns built by GoodsFilterUtils.
                    if(cateItems.size() > 0) filterColumns.add(GoodsFilterColumn.generateCateColumn("类目",cateItems));
                    filterColumnAdapter.addData(filterColumns);
                }
                filterColumnAdapter.addData(GoodsFilterUtils.buildFilterColumns(brandList, skuList, labelList));
            }
        }
    }

    private void initFilterList() {
        // Must run before loadFilterData and loadAlbumList, because both the merge and
        // buildQueryParams use the adapter created here.
        mFilterRcy.setLayoutManager(new LinearLayoutManager(getActivity()));
        filterColumnAdapter = new GoodsFilterColumnAdapter();
        mFilterRcy.setAdapter(filterColumnAdapter);
        //分组
        mFilterRcy.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
    }

    /**
     * Both adapters are created here and share one child-click handler; the grid adapter is
     * attached last, matching isGridMode's starting value of true.
     */
    private void initAlbumLists() {
        //list列表
        listAdapter = new AlbumListAdapter();
        listAdapter.setOnItemChildClickListener(new ItemChildClickListener());
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the tapped position so that refreshShareTime can later update this
                // item's share time.
                ApiHomeBannerBean.ApiAlbumBean.ApiPageData item = (ApiHomeBannerBean.ApiAlbumBean.ApiPageData) adapter.getItem(position);
                RouteNavigator.getInstance().openUserAlbumDetail(item);
                selectedPosition = position;
            }
        });
        // Created once and added only when switching to list mode; toggleListGrid removes it again
        // when going back to grid.
        listDecoration = new AlbumListDecoration();
        recyclerView.setAdapter(listAdapter);
        //grid列表
        gridAdapter = new AlbumGrideAdapter();
        gridAdapter.setAlbumGrideItemClicklistener(new GrideItemClickListener());
        gridAdapter.setOnItemChildClickListener(new ItemChildClickListener());
        gridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ApiHomeBannerBean.ApiAlbumBean.ApiPageData item = (ApiHomeBannerBean.ApiAlbumBean.ApiPageData) adapter.getItem(position);
                // Passes the nested image view as well, for the transition into the detail screen.
                RouteNavigator.getInstance().openAlbumDetail(getActivity(), item, view.findViewById(R.id.rcv_album));
                selectedPosition = position;
            }
        });
        gridAdapter.setOnTagClickListener(new AlbumGrideAdapter.OnTagClickListener() {
            @Override
            public void onTagClick(String tabName) {
                // Appends the tapped tag to the search text, separated by two spaces when text is
                // already there, e.g. "dress" plus tag "red" gives "dress  red".
                if (!TextUtils.isEmpty(tabName)) {
                    if (TextUtils.isEmpty(searchEt.getText().toString())) {
                        searchEt.append(tabName.trim());
                    } else {
                        searchEt.append("  " + tabName.trim());
                    }
                }
                // Runs even for an empty tag name; it reloads the filter sources with the new
                // keyword and starts again from page 1.
                resetFilters();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(gridAdapter);
        // A zero change duration stops items from flashing when notifyItemChanged is used for fold
        // toggles and share-time updates.
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.setAdapter(gridAdapter);
        // Registers this fragment for both refresh and load-more callbacks.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Called once from initData. The popup is kept and reused by the ll_filter click. This must
     * run before any applySortType("销量"), because that path reads spinnerAdapter.
     */
    private void showSpinnerPopup() {
        if (filterPopup == null) {
            // The popup is reused across calls; only its content view and adapter are rebuilt
            // here.
            filterPopup = new GoodsCalendarPopup(getActivity(), 1);
        }
        View view = View.inflate(getActivity(), R.layout.popup_spinner, null);
        // Sizes the content to the full screen width and to its own height.
        view.setLayoutParams(filterPopup.generateLayoutParam(DisplayUtils.getScreenWidth(getActivity()), WindowManager.LayoutParams.WRAP_CONTENT));
        RecyclerView spinneRcy = view.findViewById(R.id.rcv_spinner);
        spinnerAdapter = new SpinnerAdapter();
        spinneRcy.setAdapter(spinnerAdapter);
        ((SimpleItemAnimator) spinneRcy.getItemAnimator()).setSupportsChangeAnimations(false);
        spinneRcy.addItemDecoration(new SpinnerDecoration());
        spinnerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 更新spinner 的文案
                // 如果之前有选中项，取消它
                if (spinnerAdapter.selectedPosition >= 0) {
                    ((SpinnerAdapter.SpinnerItem) adapter.getItem(spinnerAdapter.selectedPosition)).selected = false;
                    adapter.notifyItemChanged(spinnerAdapter.selectedPosition);
                }
                // 设置当前选中项
                SpinnerAdapter.SpinnerItem item = (SpinnerAdapter.SpinnerItem) adapter.getItem(position);
                item.selected = true;
                adapter.notifyItemChanged(position);
                spinnerAdapter.selectedPosition = position;
                // 应用新的排序类型
                applySortType(item.label);
                filterPopup.dismiss();
            }
        });
        filterPopup.setContentView(view);
        // Restores the down arrow however the popup closes; the ll_filter click sets the up arrow
        // when it opens it.
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivArrow.setImageResource(R.drawable.ic_down);
            }
        });
    }

    /**
     * Starts a fresh search: the keyword is kept but stock, share and drawer filters are cleared.
     */
    private void resetFilters() {
        pageIndex = 1;
        // 重置品牌、标签、sku
        brandList = null;
        labelList = null;
        skuList = null;
        // 重置类目 cate
        cateList = null;
        // Emptying the columns here means the load fired by applySortType below sends no column
        // filters.
        filterColumnAdapter.setNewData(new ArrayList<>());
        // 重置信息
        tvNotSaleOut.setSelected(false);
        tvNotShare.setSelected(false);
        tvShared.setSelected(false);
        isStockOnly = false;
        shareFilter = STATUS_ALL;
        // The four sources were just set to null, so this always fetches them again with the
        // current keyword.
        loadFilterData();
        // The "未选择" label keeps the current sort but still resets the page and reloads the list.
        applySortType("未选择");
        hideKeyboard();
    }

    /**
     * list列表切换动画
     */
    private void startListAnimation() {
        // 添加过渡动画
        Animation fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.bootom_anim_enter);
        // LayoutAnimationController's delay is a fraction of the animation duration, so each row
        // starts 0.1 × 333 ≈ 33 ms after the one before.
        fadeIn.setDuration(333);
        LayoutAnimationController controller = new LayoutAnimationController(fadeIn);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        controller.setDelay(0.1f);
        recyclerView.setLayoutAnimation(controller);
    }

    /**
     * Plays in from the right when arriving in grid mode and from the left in list mode;
     * isGridMode has already been flipped when this runs.
     */
    private void startSwitchAnimation() {

        // 添加过渡动画
        Animation fadeIn = AnimationUtils.loadAnimation(
                getContext(),
                isGridMode ? R.anim.push_right_in : R.anim.push_left_in
        );
        //设置持续时间
        fadeIn.setDuration(500);
        //创建布局动画控制器
        LayoutAnimationController controller = new LayoutAnimationController(fadeIn);
        //设置动画顺序
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        // Each child starts 0.1 × 500 = 50 ms after the previous one.
        controller.setDelay(0.1f);
        //设置控制器
        recyclerView.setLayoutAnimation(controller);
    }

    /**
     * 根据排序类型应用排序
     * 此方法根据用户选择的排序类型更新UI并重新排序数据
     *
     * @param sort 排序类型
     */
    private void applySortType(String sort) {
        // 根据不同的排序类型更新UI和排序逻辑
        switch (sort) {
            // Sent by resetFilters: sortType and the labels stay as they are and only the reload
            // below runs.
            case "未选择":
                // 保持当前排序
                break;
            // Only the recommend sort turns on the pinned-item markers in both adapters.
            case "推荐": // 推荐选项
                sortType = SORT_RECOMMEND;
                tvSpinner.setText(sort);

                tvSale.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvSpinner.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // 排序逻辑设置
                gridAdapter.showSetTopView = true;
                listAdapter.highlightTop = true;
                break;
            case "上新":
                sortType = SORT_NEW;
                tvSpinner.setText(sort);

                tvSale.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvSpinner.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                gridAdapter.showSetTopView = false;
                listAdapter.highlightTop = false;
                break;
            case "价格升序":
                sortType = SORT_PRICE_ASC;
                tvSpinner.setText(sort);

                tvSale.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvSpinner.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                gridAdapter.showSetTopView = false;
                listAdapter.highlightTop = false;
                break;
            case "价格降序":
                sortType = SORT_PRICE_DESC;
                tvSpinner.setText(sort);
                tvSale.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvSpinner.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                gridAdapter.showSetTopView = false;
                listAdapter.highlightTop = false;
                break;
            case "销量": // 销量选项
                // Sales sort comes from the separate tv_sale button, not the spinner, so the
                // spinner's selection is cleared and its text is left as it was.
                sortType = SORT_SALE;
                tvSale.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvSpinner.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // 清除spinner选中项
                spinnerAdapter.clearSelection();
                gridAdapter.showSetTopView = false;
                listAdapter.highlightTop = false;
                break;
            // An unknown label changes nothing but still falls through to the reload.
            default:
                break;
        }
        // Every case, including "未选择" and unknown labels, restarts at page 1 and reloads.
        pageIndex = 1;
        loadAlbumList();
    }

    /**
     * 切换列表和网格模式的布局
     * 此方法切换列表和网格布局，同时切换图标和适配器
     */
    private void toggleListGrid() {
        // The Lottie clip is chosen before the flag flips, so it shows the change from the current
        // mode to the next.
        if(isGridMode){
            lottieAnimationView.setAnimation(R.raw.grid2list);
        }else{
            lottieAnimationView.setAnimation(R.raw.list2grid);
        }
        lottieAnimationView.playAnimation();
        // 切换前记录当前滚动位置
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The first visible position is carried over to the other adapter so the user stays near
        // the same album.
        int scrollPosition = layoutManager.findFirstVisibleItemPosition();

        // 切换模式
        isGridMode = !isGridMode;

        // 更新图标
        ivListSwitch.setImageResource(isGridMode ? R.mipmap.ic_grid : R.mipmap.ic_list);

        if (isGridMode) {
            // 切换到网格布局
            recyclerView.setAdapter(gridAdapter);
            // Removes the first decoration, which is listDecoration when it was added on the way
            // into list mode.
            if (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
        } else {
            // 切换到列表布局
            recyclerView.setAdapter(listAdapter);
            // Added on every switch into list mode and removed on the way back, so only one copy
            // is attached at a time.
            recyclerView.addItemDecoration(listDecoration);
        }

        // 恢复滚动位置
        recyclerView.scrollToPosition(scrollPosition);
        startSwitchAnimation();
    }

    @Override
    public void initData() {

        // Re-applies the status-bar setup stored by initViews under this fragment's tag.
        if (immersionBar != null && immersionBar.getTag(tag) != null) {
            immersionBar.getTag(tag).init();
        }
        mTopBar.setTitle("微相册");
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only while the search box holds text.
                if (!TextUtils.isEmpty(searchEt.getText().toString())) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }
        });

        // The order matters: the popup's spinnerAdapter, the two album adapters and the filter
        // column adapter must exist before loadFilterData and loadAlbumList read them.
        showSpinnerPopup();
        initAlbumLists();
        initFilterList();
        loadFilterData();
        loadAlbumList();
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh keeps every current filter and only goes back to the first page.
        pageIndex = 1;
        loadAlbumList();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Registers for EventBus so that refreshShareTime receives share-time events.
        registerEventBus();
        immersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.config_color_white)
                .statusBarDarkFont(true, 0.2f)
                .addTag(tag);
    }

    /**
     * Fills cateList from the album category API, turning an error or a null list into an empty
     * list; only success triggers a merge.
     */
    public void loadCateList(Map<String, String> map) {
        ApiService2.getInstance().getAlbumCategory(
                map
        ).subscribe(new ApiObserver<ApiAlbumCateBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                cateList = new ArrayList<>();
            }

            @Override
            public void onSuccess(ApiAlbumCateBean data) {
                cateList = data.list;
                // A null list is stored as empty so that the isNotEmpty checks in
                // mergeFilterColumns and loadFilterData handle it the same way.
                cateList = cateList == null ? new ArrayList<>() : cateList;
                mergeFilterColumns();
            }
        });
    }

    public void loadBrandList(Map<String, String> map) {
        ApiService2.getInstance().getBrandValueList(map)
                .subscribe(new ApiObserver<ApiBrandValueListBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        brandList = new ArrayList<>();
                    }

                    @Override
                    public void onSuccess(ApiBrandValueListBean data) {
                        brandList = data.getList();
                        brandList = brandList == null ? new ArrayList<>() : brandList;
                        mergeFilterColumns();
                    }
                });
    }

    /**
     * Fetches the four filter sources in parallel with the current keyword, but only when at least
     * one of them is null or empty.
     */
    public void loadFilterData() {
        Map<String, String> map = new HashMap<>();
        // is_album is sent to each filter API, together with the search text even when it is
        // empty.
        map.put("is_album", "1");
        map.put("album_key", searchEt.getText().toString());
        if (ObjectUtils.isEmpty(cateList) || ObjectUtils.isEmpty(labelList) || ObjectUtils.isEmpty(brandList) || ObjectUtils.isEmpty(skuList)) {

            loadCateList(map);
            loadLabelList(map);
            loadBrandList(map);
            loadSkuList(map);
        }
    }


    /**
     * Same pattern as loadBrandList: an error gives an empty list without a merge, and success
     * stores the list and tries a merge.
     */
    public void loadLabelList(Map<String, String> map) {
        ApiService2.getInstance().getGoodsLabelList(map)
                .subscribe(new ApiObserver<ApiGoodsLableListBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        labelList = new ArrayList<>();
                    }

                    @Override
                    public void onSuccess(ApiGoodsLableListBean data) {
                        labelList = data.getList();
                        labelList = labelList == null ? new ArrayList<>() : labelList;
                        mergeFilterColumns();
                    }
                });
    }

    /**
     * Loads property values for the drawer; like the other loaders it stores an empty list on
     * error and merges on success.
     */
    public void loadSkuList(Map<String, String> map) {
        ApiService2.getInstance().getSkuValueListSorted(map)
                .subscribe(new ApiObserver<ApiSkuValueListBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        skuList = new ArrayList<>();
                    }

                    @Override
                    public void onSuccess(ApiSkuValueListBean data) {
                        skuList = data.getData();
                        skuList = skuList == null ? new ArrayList<>() : skuList;
                        mergeFilterColumns();
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Moves to the next page; loadAlbumList appends when pageIndex is above 1.
        pageIndex++;
        loadAlbumList();

    }

    /**
     * One handler for every clickable control in the header, filter bar and drawer.
     */
    @OnClick({R.id.tv_shared, R.id.ll_switch_layout, R.id.iv_clear, R.id.tv_not_sale_out, R.id.tv_not_share, R.id.tv_sale, R.id.ll_filter_more,
            R.id.ll_filter, R.id.tv_filter_cancel, R.id.tv_filter_submit, R.id.tv_search_bar_right})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                clearSearch();
                break;
            case R.id.ll_switch_layout:
                hideKeyboard();
                toggleListGrid();
                break;
            // Only flips the flag and the chip's state; the stock filter is applied on the next
            // reload, such as a refresh, a sort change or a drawer submit.
            case R.id.tv_not_sale_out:
                hideKeyboard();
                isStockOnly = !isStockOnly;
                tvNotSaleOut.setSelected(isStockOnly);
                break;
            case R.id.tv_sale:
                hideKeyboard();
                // Tapping the sales button while that sort is already on does nothing, so it does
                // not reload.
                if(sortType != SORT_SALE){
                    applySortType("销量");
                }
                break;
            case R.id.tv_not_share:
                // Share chips act as a three-way choice: tapping the active chip goes back to all,
                // and tapping the other one swaps to it; like the stock chip, nothing reloads
                // here.
                if (shareFilter == STATUS_NOT_SHARED) {
                    tvNotShare.setSelected(false);
                    shareFilter = STATUS_ALL;
                } else {
                    tvNotShare.setSelected(true);
                    tvShared.setSelected(false);
                    shareFilter = STATUS_NOT_SHARED;
                }
                break;
            case R.id.tv_shared:
                if (shareFilter == STATUS_SHARED) {
                    tvShared.setSelected(false);
                    shareFilter = STATUS_ALL;
                } else {
                    tvNotShare.setSelected(false);
                    tvShared.setSelected(true);
                    shareFilter = STATUS_SHARED;
                }
                break;
            case R.id.ll_filter:
                hideKeyboard();
                // The popup was built in initData by showSpinnerPopup and is anchored under the
                // filter bar.
                filterPopup.show(llFilter);
                ivArrow.setImageResource(R.drawable.ic_up);
                break;
            case R.id.ll_filter_more:
                hideKeyboard();
                mContentDl.openDrawer(llFilterContainer);
                break;
            case R.id.tv_search_bar_right:
                hideKeyboard();
                // The search button runs a full reset, so the new keyword is also used to refetch
                // the filter sources.
                resetFilters();
                break;

            case R.id.tv_filter_cancel:
                hideKeyboard();
                // Closing without submitting keeps the column selections, so they still apply to
                // the next reload.
                mContentDl.closeDrawer(llFilterContainer);
                break;
            case R.id.tv_filter_submit:
                hideKeyboard();
                // Applies the drawer selections by reloading from page 1 before closing the
                // drawer.
                pageIndex = 1;
                loadAlbumList();
                mContentDl.closeDrawer(llFilterContainer);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again the tagged status-bar setup is re-applied, since it may
        // have been changed while hidden.
        if (!hidden) {
            if (immersionBar != null && immersionBar.getTag(tag) != null) {
                immersionBar.getTag(tag).init();
            }
        }
    }

    /**
     * Receives the share time on the main thread and writes it into the item at selectedPosition
     * in both adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshShareTime(EventHolders.TimeHolder event) {
        if(selectedPosition >= 0 && gridAdapter != null){
            ApiHomeBannerBean.ApiAlbumBean.ShareTime shareTime = gridAdapter.getItem(selectedPosition).share_time;
            // A missing share time, or one that is zero or negative, is replaced with a new object
            // before the new time is stored.
            if(shareTime == null || shareTime.last_share_at <= 0){
                gridAdapter.getItem(selectedPosition).share_time = new ApiHomeBannerBean.ApiAlbumBean.ShareTime();
            }
            gridAdapter.getItem(selectedPosition).share_time.last_share_at = event.time;
            gridAdapter.notifyItemChanged(selectedPosition);
        }
        if(selectedPosition >= 0 && listAdapter != null){
            ApiHomeBannerBean.ApiAlbumBean.ShareTime shareTime = listAdapter.getItem(selectedPosition).share_time;
            if(shareTime == null || shareTime.last_share_at <= 0){
                listAdapter.getItem(selectedPosition).share_time = new ApiHomeBannerBean.ApiAlbumBean.ShareTime();
            }
            listAdapter.getItem(selectedPosition).share_time.last_share_at = event.time;
            // The list adapter's position is shifted by its header count, because the pinned
            // header takes adapter position 0 when present.
            listAdapter.notifyItemChanged(selectedPosition + listAdapter.getHeaderLayoutCount());
        }
    }

    @Override
    public int getMultiStatusViewId() {
        // Returns the refresh layout's id to the base class, which asks for it as the multi-status
        // view.
        return R.id.refreshlayout;
    }

    /**
     * 条目子控件点击：查看商品、分享、折叠文案、查看相册图片
     */
    class ItemChildClickListener implements OnItemChildClickListener {
        /**
         * Used by both adapters; position is the data index, so list-mode redraws add the header
         * count.
         */
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            ApiHomeBannerBean.ApiAlbumBean.ApiPageData item = (ApiHomeBannerBean.ApiAlbumBean.ApiPageData) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.tv_look_good:
                    // 查看相关商品
                    RouteNavigator.getInstance().openGoodsDetails(item.id);
                    break;
                case R.id.tv_share:
                case R.id.tv_edit_share:
                    // 编辑分享 分享
                    RouteNavigator.getInstance().openEditShare(item.id);
                    // Stored so that refreshShareTime can update this item when the share screen
                    // reports a time.
                    selectedPosition = position;
                    break;
                case R.id.tv_fold_text:
                    // 切换文案折叠状态
                    item.isFold = !item.isFold;
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                    break;
                case R.id.albumview:
                    item = (ApiHomeBannerBean.ApiAlbumBean.ApiPageData) adapter.getItem(position);
                    // Opens the album viewer at the first image.
                    RouteNavigator.getInstance().openUserAlbum(item,0);
                    break;

            }
        }
    }

    /**
     * GrideItemClickListener：实现AlbumGrideAdapter.OnGrideItemClickListener接口，处理网格中某个item的点击事件。
     */
    class GrideItemClickListener implements AlbumGrideAdapter.OnGrideItemClickListener {
        /**
         * @param parentPosition Grid 外层 （主Adapter）的position
         * @param gridePosition  中间嵌套列表的position
         */
        @Override
        public void onItemClick(BaseQuickAdapter adapter, int parentPosition, int gridePosition, View view) {
            // The outer position picks the album and the inner position picks which image the
            // viewer opens at.
            ApiHomeBannerBean.ApiAlbumBean.ApiPageData item = (ApiHomeBannerBean.ApiAlbumBean.ApiPageData) adapter.getItem(parentPosition);
                RouteNavigator.getInstance().openUserAlbum(item,gridePosition);
            selectedPosition = parentPosition;
        }
    }

    @Override
    public int getLayoutId() {
        // Layout holding every @BindView id above; ButterKnife binds these fields against it.
        return R.layout.fragment_album;
    }
}
