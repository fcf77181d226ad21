/*
 * Shows one paged goods list for listing new goods, restocking or price changes, chosen by the
 * integer type in the launching intent. Filters are a three-level category path, a search keyword
 * and a marked calendar day, and each change resets other filters before reloading from page one.
 * Each filter is kept in a field that loadGoodsList reads on every request, so a field must be set
 * before onRefresh or onLoadMore runs. Category trees and calendar marks are loaded once at start,
 * and again on demand when a tap finds them missing. Item buttons in the list can put a goods on
 * shelf or add it to a category.
 */
package com.jalrero.mg.model.agency.goods;

import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.jalrero.mg.R;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.model.agency.goods.adapter.ShopGoodsAdjustAdapter;
import com.jalrero.mg.model.agency.goods.adapter.ShopGoodsShelfAdapter;
import com.jalrero.mg.model.agency.goods.picker.CascadeWheelPopup;
import com.jalrero.mg.model.agency.goods.picker.SingleWheelPopup;
import com.jalrero.mg.model.agency.goods.popup.GoodsCalendarPopup;
import com.jalrero.mg.nets.bean.ApiCategoryBean;
import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.jalrero.mg.nets.bean.ApiIdBean;
import com.jalrero.mg.nets.bean.replenish.ApiClendarRedPickBean;
import com.jalrero.mg.nets.bean.replenish.ApiShelfReplenishGoodsListBean;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.util.FormatUtils;
import com.gallavo.arch.base.ui.VRefreshBaseA;
import com.gallavo.vmui.util.DisplayUtils;
import com.gallavo.vmui.widget.popup.MUIPopup;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商品上新、补货、调价列表
 */
@Route(path = RouteNavigator.AGENCY_GOODS_REPLENISH)
public class ShopGoodsReplenishActivity extends VRefreshBaseA {

    /**
     * 上架
     */
    public static final int TYPE_SHELF = 1;
    /**
     * 补货
     */
    public static final int TYPE_REPLENISH = 2;
    /**
     * 调价
     */
    public static final int TYPE_ADJUST = 3;

    // 分类层级
    private static final int LEVEL_FIRST = 1;
    /**
     * Level constants are passed through showCategoryLevelPopup to onCategorySelected, which picks
     * the list and text view to update by them.
     */
    private static final int LEVEL_SECOND = 2;
    private static final int LEVEL_THIRD = 3;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    // 搜索框
    @BindView(R.id.et_search)
    EditText mSearchEt;

    // 分类选择
    @BindView(R.id.tv_first_category)
    TextView mFirstCateTv;
    @BindView(R.id.tv_second_category)
    TextView mSecondCateTv;
    @BindView(R.id.tv_third_category)
    TextView mThirdCateTv;

    // 列表的数据加载type值
    private int type;

    // 搜索keyword
    private String searchKeyword;
    // 当前选择的一级分类id
    private String firstCategoryId;
    // 当前选择的二级分类id
    private String secondCategoryId;
    // 当前选择的三级分类id
    private String thirdCategoryId;

    // 当前选择的日期id
    private String redPickId;

    // 当前点击的goods的位置
    private int position = -1;

    // 当前选择的goods_id
    private String goodsId;

    // 上架、补货列表适配器
    private ShopGoodsShelfAdapter shelfAdapter;

    // 调价列表适配器
    private ShopGoodsAdjustAdapter adjustAdapter;

    /**
     * Container of the category bar; the calendar popup is shown anchored to it.
     */
    @BindView(R.id.ll_category_container)
    LinearLayout mCategoryContainerV;

    // 日历弹窗
    private MUIPopup calendarPopup;

    // ------------- 弹窗数据型控件 start ------------
    private CalendarView calendarView;
    private TextView yearMonthText;// 年份与月份
    /**
     * Cleared by searchGoods; when null, showCalendarPopup scrolls to today instead of this day.
     */
    private Calendar selectedDate;//选择的日期
    /**
     * Stays null until a marks load succeeds with data, so onViewClick uses it to decide between
     * loading first and showing the popup at once.
     */
    private List<Long> redPickDates;// 用于初始化弹窗时Marks的标记的日期列表

    // ------------- 弹窗数据型控件 end ------------

    // 选择分类Popup
    private SingleWheelPopup levelPicker;
    /**
     * Built once on first use with the tree passed then; later calls only show it again.
     */
    private CascadeWheelPopup categoryPicker;


    /**
     * Time of the last group that got a date header. It spans pages, so a group split across two
     * pages gets only one header; onRefresh resets it to -1 so page one always starts with a
     * header.
     */
    private long lastGroupTime = -1;


    // Calender-SchemeDate
    private Map<String, Calendar> schemeDates = new HashMap<>(32);
    /**
     * Uses the same Calendar.toString() key as schemeDates; the value is the raw timestamp of that
     * day as a string, sent as redPickId when the day is picked.
     */
    private Map<String, String> schemeDateIds = new HashMap<>(32);

    // 一级分类
    private List<ApiCategoryBean.CategoryItem> firstCategories = null;
    // 二级分类
    private List<ApiCategoryBean.CategoryItem> secondCategories = null;
    // 三级分类
    private List<ApiCategoryBean.CategoryItem> thirdCategories = null;
    /**
     * Full tree for the add-to-category picker, kept apart from firstCategories, which gets an
     * extra "全部" entry inserted.
     */
    private List<ApiCategoryBean.CategoryItem> allCategories = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_goods_replenish;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.refreshlayout;
    }

    /**
     * Same view as the refresh layout, so the empty, error and loading states replace the list
     * content.
     */
    @Override
    public int getMultiStatusViewId() {
        return R.id.refreshlayout;
    }

    @Override
    public void initData() {
        super.initData();
        // Needed for onEvent to receive CouponEvent posts.
        registerEventBus();
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            // Falls back to TYPE_SHELF when the extra is missing; the value decides title,
            // adapter, calendar type and the list request.
            type = getIntent().getIntExtra(RouteNavigator.KEY_FLAG_INTEGER_TYPE, TYPE_SHELF);
        }
        if (type == TYPE_SHELF) {
            mTopBar.setTitle("上新");
        } else if (type == TYPE_REPLENISH) {
            mTopBar.setTitle("补货");
        } else if (type == TYPE_ADJUST) {
            mTopBar.setTitle("调价");
        }

        mTopBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        mSearchEt.setOnEditorActionListener(this::onSearchEditorAction);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        shelfAdapter = new ShopGoodsShelfAdapter();
        adjustAdapter = new ShopGoodsAdjustAdapter();

        // Price-change data arrives as groups and goes to adjustAdapter unflattened; the other two
        // types flatten groups into goods rows for shelfAdapter.
        if (type == TYPE_ADJUST) {
            mRecyclerView.setAdapter(adjustAdapter);
        } else {
            mRecyclerView.setAdapter(shelfAdapter);
        }
        // Only the shelf adapter gets the child click listener, which is why onItemChildClick can
        // cast every row to GoodsItem.
        shelfAdapter.setOnItemChildClickListener(this::onItemChildClick);

        // Both trees are loaded with false so they are only cached here; a later tap shows the
        // picker without waiting.
        loadCategoryTree(false);
        loadFirstCategories(false);

        // Full-page loading shown once; later reloads go through reloadList, which uses a dialog
        // instead.
        showLoading();
        loadCalendarMarks(false);//加载日历
        onRefresh();
    }

    /**
     * 加载列表
     */
    @Override
    public void onRefresh() {
        // Restarts paging; onLoadMore later counts up from this value.
        pageIndex = 1;
        // Makes the first group of the new page one get its date header again.
        lastGroupTime = -1;

        loadGoodsList();
    }

    /**
     * 返回
     */
    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * 搜索键
     */
    private boolean onSearchEditorAction(TextView tv, int actionId, KeyEvent event) {
        // Both the search and done IME actions start a search, and an empty box is ignored.
        // Returning false lets the system still handle the key, such as closing the keyboard.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            if (mSearchEt.getText().length() > 0) {
                searchGoods(mSearchEt.getText().toString());
            }
        }
        return false;
    }

    /**
     * 点击日历日期列表，跳转，并重置列表
     */
    private void onCalendarDateSelected(Calendar calendar) {
        // 设置选择的日期
        this.selectedDate = calendar;

        // 设置当前选择的日期id
        this.redPickId = schemeDateIds.get(calendar.toString());

        // 重置所有的分类状态
        mFirstCateTv.setText("全部");
        mSecondCateTv.setText("二级分类");
        mThirdCateTv.setText("三级分类");
        // A date pick clears the category path and keyword, so only the date filters the list.
        this.firstCategoryId = null;
        this.secondCategoryId = null;
        this.thirdCategoryId = null;
        // Clearing the child lists makes updateCategoryEnabled disable the second and third
        // selectors until a first-level item is picked.
        this.secondCategories = null;
        this.thirdCategories = null;
        // 更新分类可用性
        updateCategoryEnabled();

        // 重置搜索关键字
        searchKeyword = null;
        mSearchEt.setText("");
        mSearchEt.clearFocus();

        // 刷页面
        reloadList();
    }

    /**
     * 顶部分类选择
     *
     * @param level
     *         选择一、二、三级分类
     */
    private void onCategorySelected(int level, int index) {
        // Each level resets every level below it, so a stale child id never goes with a new
        // parent. The keyword and date filter are left as they are.
        switch (level) {
            case LEVEL_FIRST:
                ApiCategoryBean.CategoryItem firstItem = firstCategories.get(index);
                this.secondCategories = firstItem.getChildren();
                this.thirdCategories = null;
                mFirstCateTv.setText(firstItem.getName());
                mSecondCateTv.setText("二级分类");
                mThirdCateTv.setText("三级分类");
                this.firstCategoryId = firstItem.getId();
                this.secondCategoryId = null;
                this.thirdCategoryId = null;
                // "-1" is the id of the "全部" entry inserted by loadFirstCategories; picking it
                // clears the first-level filter and leaves both lower selectors disabled.
                if (TextUtils.equals(firstItem.getId(), "-1")) {
                    // 选择全部
                    this.firstCategoryId = null;
                    this.secondCategories = null;
                }
                break;
            case LEVEL_SECOND:
                // Called only when secondCategories is non-null, as onViewClick checks before
                // opening this level.
                ApiCategoryBean.CategoryItem secondItem = secondCategories.get(index);
                this.thirdCategories = secondItem.getChildren();
                mSecondCateTv.setText(secondItem.getName());
                mThirdCateTv.setText("三级分类");
                this.secondCategoryId = secondItem.getId();
                this.thirdCategoryId = null;
                break;
            case LEVEL_THIRD:
                ApiCategoryBean.CategoryItem thirdItem = thirdCategories.get(index);
                mThirdCateTv.setText(thirdItem.getName());
                this.thirdCategoryId = thirdItem.getId();
                break;
        }
        updateCategoryEnabled();

        // 刷页面
        reloadList();
    }

    /**
     * 点击键盘上的搜索触发事件
     */
    private void searchGoods(String key) {
        // The trimmed text is written back so the box shows exactly what is searched, with the
        // cursor moved to its end.
        this.searchKeyword = key.trim();
        mSearchEt.setText(searchKeyword);
        mSearchEt.setSelection(mSearchEt.length());

        // 重置所有的分类状态, 因为搜索优先级最高
        mFirstCateTv.setText("全部");
        mSecondCateTv.setText("二级分类");
        mThirdCateTv.setText("三级分类");
        // Search clears categories and the date as well, so the keyword alone filters the list.
        this.firstCategoryId = null;
        this.secondCategoryId = null;
        this.thirdCategoryId = null;
        this.secondCategories = null;
        this.thirdCategories = null;
        updateCategoryEnabled();
        this.redPickId = null;
        this.selectedDate = null;

        // 刷页面
        reloadList();
    }

    /**
     * 刷新列表
     */
    private void reloadList() {
        // Shows a dialog rather than the page loading view, since the list is already on screen.
        showLoadingDialog();
        onRefresh();
    }

    /**
     * 更新分类可用性
     */
    private void updateCategoryEnabled() {
        // A selector is enabled only when its list of options is known; the first one always stays
        // enabled.
        mSecondCateTv.setEnabled(secondCategories != null);
        mThirdCateTv.setEnabled(thirdCategories != null);
    }

    /**
     * 加载更多回调
     */
    @Override
    public void onLoadMore() {
        // Advanced before the request; loadGoodsList steps it back if that page fails.
        pageIndex++;
        loadGoodsList();
    }

    /**
     * 商品回调
     */
    private void onGoodsItemsLoaded(int curPage, int lastPage, List<ApiShelfReplenishGoodsListBean.GoodsItem> items) {
        // Page one replaces the data and chooses between list and empty state; later pages append
        // without changing the status view.
        if (pageIndex == 1) {
            if (items != null && items.size() != 0) {
                shelfAdapter.setNewData(items);
                showContent();
            } else {
                shelfAdapter.setNewData(null);
                showStatusWithIcon(R.drawable.ic_order_empty, "目前没有商品信息", false);
            }
        } else {
            shelfAdapter.addData(items);
        }
        // 已到最后一页时，设置无更多数据
        if (curPage >= lastPage) {
            setNoMoreData();
        }
    }

    /**
     * 分组回调
     */
    private void onGroupItemsLoaded(int curPage, int lastPage, List<ApiShelfReplenishGoodsListBean.GroupItem> items) {
        // Same paging rule as onGoodsItemsLoaded, but for the price-change group adapter.
        if (pageIndex == 1) {
            if (items != null && items.size() != 0) {
                adjustAdapter.setNewData(items);
                showContent();

            } else {
                adjustAdapter.setNewData(null);
                showStatusWithIcon(R.drawable.ic_order_empty, "目前没有商品信息", false);
            }
        } else {
            adjustAdapter.addData(items);
        }
        // 已到最后一页时，设置无更多数据
        if (curPage >= lastPage) {
            setNoMoreData();
        }
    }

    // ------------ 相关子项点击监听 start ------------

    /**
     * 子按钮点击
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter data, and only shelfAdapter sends these clicks, so the row
        // is a GoodsItem.
        ApiShelfReplenishGoodsListBean.GoodsItem item = (ApiShelfReplenishGoodsListBean.GoodsItem) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.btn_bracket: // 上架
                // Rows without an agency goods id ignore the shelf button.
                if (!TextUtils.isEmpty(item.getAgency_goods_id())) {
                    putOnShelf(item.getAgency_goods_id());
                }
                break;
            case R.id.btn_add_goods: // 添加到分类
                // Goods id and row are kept in fields because the category picker reads them
                // later, when the user submits.
                this.position = position;
                this.goodsId = item.getId();
                if (allCategories != null) {
                    showCategoryPicker(allCategories);
                } else {
                    // The tree is missing, so it is loaded with true and the picker opens when it
                    // arrives.
                    loadCategoryTree(true);
                }
                break;
            case R.id.ll_content_container:
                RouteNavigator.getInstance().openGoodsDetails(item.getId());
                break;
        }
    }

    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHolders.CouponEvent event) {
        // Only refreshes while the page is not between onResume and onPause.
        if (resumed) {
            return;
        }
        onRefresh();
    }

    /**
     * 是否在页面上可见
     */
    private boolean resumed = false;


    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the flag that onEvent reads in step with the lifecycle.
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * 日历弹窗
     */
    private void showCalendarPopup() {

        // 初始化弹窗数据控件
        if (calendarPopup == null) {
            // Popup and its views are built once. Scheme marks are set only here, which is why
            // loadCalendarMarks drops the popup before loading new marks.
            calendarPopup = new GoodsCalendarPopup(this, 1);
            View contentView = LayoutInflater.from(this).inflate(R.layout.view_goods_list_calender, null);
            contentView.setLayoutParams(calendarPopup.generateLayoutParam(DisplayUtils.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT));
            calendarPopup.setContentView(contentView);

            calendarView = (CalendarView) contentView.findViewById(R.id.calendar);

            // ------------ 日历Title start ------------
            // 年份与月份
            yearMonthText = (TextView) contentView.findViewById(R.id.tv_popup_year_month);
            // 日历收起
            contentView.findViewById(R.id.fl_shrink).setOnClickListener(this::onCalendarShrinkClick);

            // 上月箭头
            contentView.findViewById(R.id.iv_left).setOnClickListener(this::onPrevMonthClick);
            // 下月箭头
            contentView.findViewById(R.id.iv_right).setOnClickListener(this::onNextMonthClick);
            // ------------ 日历Title end ------------


            // 标记有内容的日期
            if (schemeDates.size() > 0) {
                calendarView.setSchemeDate(schemeDates);
            }

            // Title starts at the current month; the month change listener keeps it updated after
            // that.
            yearMonthText.setText(getString(R.string.shopgoods_list_replenish_calender_year_month, String.valueOf(calendarView.getCurYear()), String.valueOf(calendarView.getCurMonth())));

            calendarView.setOnMonthChangeListener(this::updateYearMonthText);
            calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                @Override
                public void onCalendarSelect(Calendar calendar, boolean isClick) {
                    // 不能点击没有内容的日期
                    if (isClick) {
                        if (schemeDates != null && schemeDates.containsKey(calendar.toString())) {
                            calendarPopup.dismiss();
                            // Both maps are filled together in loadCalendarMarks, so a marked day
                            // also has an id.
                            if (schemeDateIds.containsKey(calendar.toString())) {
                                onCalendarDateSelected(calendar);
                            }
                        } else {
                            showToast("这一天没有内容哦~");
                        }
                    }
                }

                @Override
                public void onCalendarOutOfRange(Calendar calendar) {
                }
            });
        }

        // 设置弹窗数据
        if (selectedDate == null) {
            // The popup opens on the chosen day if there is one, else on today.
            calendarView.scrollToCalendar(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
        } else {
            calendarView.scrollToCalendar(selectedDate.getYear(), selectedDate.getMonth(), selectedDate.getDay());
        }

        // 显示弹窗
        calendarPopup.show(mCategoryContainerV);
    }

    /**
     * 日历收起
     */
    private void onCalendarShrinkClick(View v) {
        if (calendarPopup != null) {
            calendarPopup.dismiss();
        }
    }

    /**
     * 上月箭头
     */
    private void onPrevMonthClick(View v) {
        // Works only after showCalendarPopup has set calendarView, which holds since the arrow
        // exists only inside that popup.
        calendarView.scrollToPre();
    }

    /**
     * 下月箭头
     */
    private void onNextMonthClick(View v) {
        calendarView.scrollToNext();
    }

    /**
     * 日历月份改变更新年月
     */
    private void updateYearMonthText(int year, int month) {
        yearMonthText.setText(getString(R.string.shopgoods_list_replenish_calender_year_month, String.valueOf(year), String.valueOf(month)));
    }

    // ------------ 日历 end ------------

    /**
     * 显示分类选择框
     */
    private void showCategoryLevelPopup(final int level, List<ApiCategoryBean.CategoryItem> mCateList) {
        List<String> mCateNameList = toCategoryNames(mCateList);

        // One wheel popup serves all three levels; on reuse the items are replaced and the wheel
        // goes back to the first entry.
        if (levelPicker == null) {
            levelPicker = new SingleWheelPopup(this, mCateNameList);
            levelPicker.setTitleText("选择分类");
        } else {
            levelPicker.setItems(mCateNameList);
            levelPicker.setSelectedIndex(0);
        }
        // The listener is set on every call so the level of this call, not of the first one,
        // reaches onCategorySelected.
        levelPicker.setOnSubmitListener(new SingleWheelPopup.SingleSubmitListener() {
            @Override
            public void onSubmit(int index) {
                onCategorySelected(level, index);
            }
        });
        levelPicker.show();
    }

    /**
     * 选择商品要添加到的分类
     */
    private void showCategoryPicker(List<ApiCategoryBean.CategoryItem> allCates) {
        if (categoryPicker == null) {
            categoryPicker = new CascadeWheelPopup(this, allCates);
            categoryPicker.setTitleText("选择分类");
            // The listener reads allCategories, goodsId and position at submit time, so it picks
            // up the row tapped last even though the popup was built once.
            categoryPicker.setOnSubmitListener(new CascadeWheelPopup.CascadeSubmitListener() {
                @Override
                public void onSubmit(int firstIndex, int secondIndex, int thirdIndex) {
                    String cateId = null;
                    try {
                        // Walks first, second and third level by the wheel indexes. Any failure on
                        // the way is logged and leaves cateId null, which is passed on as is.
                        cateId = allCategories.get(firstIndex).getChildren().get(secondIndex).getChildren().get(thirdIndex).getId();
                    } catch (Exception e) {
                        Log.d(tag, "onSubmit: 获取分类出错");
                    }
                    addGoodsToCategory(goodsId, cateId, position);
                }
            });
        }
        categoryPicker.show();
    }

    /**
     * 加载完整的分类树，所有分类（用于选择弹窗选择）
     */
    private void loadCategoryTree(final boolean openAfterLoad) {
        // The dialog is shown only when a picker waits on this load; the silent start-up load
        // shows none.
        if (openAfterLoad) {
            showLoadingDialog();
        }
        // The shop's own three-level tree, as ShopGoodsListActivity adds goods: agency/goodses takes a shop category.
        ApiService2.getInstance().getAllCategoryList()
                .subscribe(new ApiObserver<ApiCategoryBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiCategoryBean data) {
                        dismissLoading();
                        // Replaces the cached tree; with true the add-to-category picker opens
                        // right after.
                        allCategories = data.getList();
                        if (openAfterLoad) {
                            showCategoryPicker(allCategories);
                        }
                    }
                });
    }

    /**
     * 从接口加载有红点标记的日期，用于初始化有内容的日期
     */
    private void loadCalendarMarks(boolean openAfterLoad) {
        if (openAfterLoad) {
            showLoadingDialog();
        }

        // Forces showCalendarPopup to build a new popup, since scheme marks are applied only when
        // it is built.
        calendarPopup = null;
        // Type 1 maps to "shelf", 2 to "replenish" and 3 to "adjust"; any other value also gets
        // "shelf".
        String typeStr = "shelf";
        if (type == TYPE_REPLENISH) {
            typeStr = "replenish";
        } else if (type == TYPE_ADJUST) {
            typeStr = "adjust";
        }
        ApiService2.getInstance().getClendarRedPick(typeStr)
                .subscribe(new ApiObserver<ApiClendarRedPickBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiClendarRedPickBean data) {
                        dismissLoading();
                        // On missing data redPickDates stays as it was, so if it was null the next
                        // calendar tap tries the load again.
                        if (data == null || data.getList() == null || data.getList().getRed_pick() == null) {
                            return;
                        }
                        redPickDates = data.getList().getRed_pick();

                        // Both maps are rebuilt from scratch so days no longer returned lose their
                        // mark.
                        schemeDates.clear();
                        schemeDateIds.clear();

                        Calendar schemeDate;
                        for (Long dateLong : redPickDates) {
                            // Each timestamp is turned into a day string and split on "-" into
                            // year, month and day, in that order, to build a Calendar whose
                            // toString() keys both maps.
                            String dateStr = FormatUtils.formatDay(dateLong);
                            String[] dateItems = dateStr.split("-");
                            int year = Integer.valueOf(dateItems[0]);
                            int month = Integer.valueOf(dateItems[1]);
                            int day = Integer.valueOf(dateItems[2]);
                            int schemeColor = ContextCompat.getColor(ShopGoodsReplenishActivity.this, R.color.color_0099FF);
                            schemeDate = createSchemeDate(year, month, day, schemeColor, "");

                            schemeDates.put(schemeDate.toString(), schemeDate);
                            // The raw timestamp, not the formatted day, is what is later sent as
                            // redPickId.
                            schemeDateIds.put(schemeDate.toString(), String.valueOf(dateLong));
                        }

                        if (openAfterLoad) {
                            // 显示弹窗
                            showCalendarPopup();
                        }
                    }
                });
    }

    /**
     * 加载第一层的分类数据
     */
    private void loadFirstCategories(final boolean openAfterLoad) {
        if (openAfterLoad) {
            showLoadingDialog();
        }
        ApiService2.getInstance().getShopCategoryTree()
                .subscribe(new ApiObserver<ApiCategoryBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiCategoryBean data) {
                        dismissLoading();
                        // "全部" with id "-1" is inserted at index 0, so wheel index 0 always means
                        // no first-level filter and real items start at index 1.
                        firstCategories = data.getList();

                        //添加一级分类的全部选项
                        ApiCategoryBean.CategoryItem item = new ApiCategoryBean.CategoryItem();
                        item.setId("-1");
                        item.setName("全部");
                        firstCategories.add(0, item);

                        if (openAfterLoad) {
                            showCategoryLevelPopup(LEVEL_FIRST, firstCategories);
                        }
                    }
                });
    }

    /**
     * 上架
     */
    private void putOnShelf(final String goodsId) {
        // On success the list is reloaded from page one so the shelved row shows its new state.
        showLoadingDialog();
        ApiService2.getInstance().getGoodsAlbum(goodsId, 1)
                .subscribe(new ApiObserver<ApiEmptyDataBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiEmptyDataBean data) {
                        dismissLoading();
                        showToast("上架成功");

                        onRefresh();
                    }
                });
    }

    /**
     * 添加商品至分类
     */
    private void addGoodsToCategory(String goodsId, String thirdCateId, final int position) {
        // Uses the category id from the cascade picker and refreshes from page one on success; the
        // position argument is not used in this method.
        showLoadingDialog();
        ApiService2.getInstance().addGoodsCategory(goodsId, thirdCateId)
                .subscribe(new ApiObserver<ApiIdBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiIdBean data) {
                        dismissLoading();
                        showToast("添加成功");
                        onRefresh();
                    }
                });
    }

    /**
     * 生成指定Scheme日期
     */
    private Calendar createSchemeDate(int year, int month, int day, int color, String text) {
        // Builds a marked day from its parts; text is passed as "" by loadCalendarMarks, so marks
        // show only the color.
        Calendar schemeDate = new Calendar();
        schemeDate.setYear(year);
        schemeDate.setMonth(month);
        schemeDate.setDay(day);
        schemeDate.setSchemeColor(color);
        schemeDate.setScheme(text);
        return schemeDate;
    }

    /**
     * 加载商品列表
     */
    private void loadGoodsList() {
        // Sends every filter field as it is, so null category ids, keyword or date id go out
        // unset.
        ApiService2.getInstance().getShelfReplenishGoods(type, pageIndex, firstCategoryId,
                secondCategoryId, thirdCategoryId, searchKeyword, redPickId)
                .subscribe(new ApiObserver<ApiShelfReplenishGoodsListBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                        // A failed load-more steps pageIndex back, so the next pull asks for the
                        // same page again. A failed page one keeps its index at 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                            finishLoadMoreSuccess();
                        }
                    }

                    @Override
                    public void onSuccess(ApiShelfReplenishGoodsListBean data) {
                        dismissLoading();
                        // Both refresh and load-more are finished since either one may have
                        // started this request.
                        finishRefreshSuccess();
                        finishLoadMoreSuccess();

                        if (data != null && data.getList() != null) {
                            // 更新列表
                            int curPage = data.getList().getCurrent_page();
                            int lastPage = data.getList().getLast_page();
                            if (type == TYPE_ADJUST) {
                                onGroupItemsLoaded(curPage, lastPage, data.getList().getList());
                            } else {
                                List<ApiShelfReplenishGoodsListBean.GoodsItem> goodsItems = new ArrayList<>();
                                for (ApiShelfReplenishGoodsListBean.GroupItem groupItem : data.getList().getList()) {
                                    // 添加时间标题
                                    long groupTime = groupItem.getGroup_item_time();
                                    // A group gets a header only if it has a time, differs from
                                    // the last header time and has rows. For example groups A (3
                                    // rows) and B (1 row) on page one: A's first row gets its
                                    // date, indicators true, true, false; B's single row gets its
                                    // date and false.
                                    if (groupTime > 0 && groupTime != lastGroupTime && groupItem.getItem().size() > 0) {
                                        String groupTimeS = FormatUtils.formatWithPattern("MM月dd日", groupTime);
                                        groupItem.getItem().get(0).setTitle(groupTimeS);

                                        // 一个时间的item们中最后一个都需要不显示箭头
                                        if (groupItem.getItem().size() > 1) {
                                            for (int i = 0; i < groupItem.getItem().size(); i++) {
                                                if (i != groupItem.getItem().size() - 1) {
                                                    groupItem.getItem().get(i).setShowIndicator(true);
                                                } else {
                                                    groupItem.getItem().get(i).setShowIndicator(false);
                                                }
                                            }
                                        } else {
                                            groupItem.getItem().get(0).setShowIndicator(false);
                                        }
                                        // Recorded so a group with the same time at the start of
                                        // the next page gets no second header.
                                        lastGroupTime = groupTime;
                                    }

                                    // Rows of every group are added, with or without a header.
                                    goodsItems.addAll(groupItem.getItem());
                                }
                                onGoodsItemsLoaded(curPage, lastPage, goodsItems);
                            }
                        } else {
                            // A reply without a list shows the error state, even for a load-more
                            // page.
                            showError();
                        }
                    }
                });
    }

    /**
     * 从服务器获取的分类转化为分类名称列表
     */
    private List<String> toCategoryNames(List<ApiCategoryBean.CategoryItem> mCateList) {
        List<String> mCateNameList = new ArrayList<>();
        // Names keep the order of the input, so a wheel index maps back to the same index in the
        // category list.
        if (mCateList.size() == 0) {
            return mCateNameList;
        }
        for (int i = 0; i < mCateList.size(); i++) {
            mCateNameList.add(mCateList.get(i).getName());
        }
        return mCateNameList;
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.ll_first_category, R.id.ll_second_category, R.id.ll_third_category, R.id.tv_search, R.id.iv_calendar})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_calendar:
                // Uses the cached marks if they were loaded before, otherwise loads them with true
                // so the popup opens once they arrive.
                if (redPickDates == null) {
                    // 加载日历弹窗数据后显示
                    loadCalendarMarks(true);
                } else {
                    // 直接显示
                    showCalendarPopup();
                }
                break;
            case R.id.ll_first_category:
                if (firstCategories != null) {
                    showCategoryLevelPopup(LEVEL_FIRST, firstCategories);
                } else {
                    loadFirstCategories(true);
                }
                break;
            case R.id.ll_second_category:
                // Does nothing until a first-level item with children is picked; the same holds
                // for the third level.
                if (secondCategories != null) {
                    showCategoryLevelPopup(LEVEL_SECOND, secondCategories);
                }
                break;
            case R.id.ll_third_category:
                if (thirdCategories != null) {
                    showCategoryLevelPopup(LEVEL_THIRD, thirdCategories);
                }
                break;
            case R.id.tv_search:
                // Unlike the IME action, this button searches even with an empty box, which clears
                // the keyword and every other filter.
                searchGoods(mSearchEt.getText().toString());
                break;
        }
    }
}
