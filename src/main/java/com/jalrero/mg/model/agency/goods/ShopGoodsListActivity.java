/*
 * Lists base goods that an agent can add to a shop, filtered either by a search keyword or by a
 * chosen first, second and third level category, and lets the user file a goods item under a
 * third-level category. initView wires the search box, the list and the item buttons, prefetches
 * both the full category tree and the first-level list, registers for events and loads page one.
 * The category labels open one shared single-wheel popup; a selection updates the ids and
 * lower-level lists and reloads, while a search clears the category filter, and each kind of
 * filter resets the other. Adding goes through a cascade popup over the full tree, then calls the
 * API, removes the row and posts an event that makes a paused instance of this screen refresh.
 */
package com.jalrero.mg.model.agency.goods;

import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.agency.goods.adapter.ShopGoodsListAdapter;
import com.jalrero.mg.model.agency.goods.picker.CascadeWheelPopup;
import com.jalrero.mg.model.agency.goods.picker.SingleWheelPopup;
import com.jalrero.mg.nets.bean.ApiCategoryBean;
import com.jalrero.mg.nets.bean.ApiIdBean;
import com.jalrero.mg.nets.bean.agent.ApiAgentBaseGoodsListBean;
import com.gallavo.arch.base.ui.VRefreshBaseA;
import com.gallavo.arch.helper.VerticalSpacesItemDecoration;
import com.gallavo.vmui.util.DisplayUtils;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 代理添加商品页面<br>
 */
@Route(path = RouteNavigator.AGENCY_SHOP_GOODS_LIST)
public class ShopGoodsListActivity extends VRefreshBaseA {
    @BindView(R.id.topbar)
    MUITopBar mTopBar;

    @BindView(R.id.et_search)
    EditText mSearchEt;

    @BindView(R.id.tv_first_category)
    TextView mFirstCateTv;

    @BindView(R.id.tv_second_category)
    TextView mSecondCateTv;

    @BindView(R.id.tv_third_category)
    TextView mThirdCateTv;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    // 三个级别的分类数据
    private List<ApiCategoryBean.CategoryItem> firstLevelCates = null;
    /**
     * Children of the chosen first-level item; null disables the second-level label via
     * updateCategoryEnabled and makes its tap do nothing.
     */
    private List<ApiCategoryBean.CategoryItem> secondLevelCates = null;
    private List<ApiCategoryBean.CategoryItem> thirdLevelCates = null;
    /**
     * The full tree from getAllCategoryList; the cascade popup shows it, and its indices are
     * resolved back into it on submit.
     */
    private List<ApiCategoryBean.CategoryItem> categoryTree = null;

    /**
     * One popup reused for all three levels; its items, selection and submit listener are replaced
     * on every show.
     */
    private SingleWheelPopup levelPicker;
    private CascadeWheelPopup categoryPicker;

    private ShopGoodsListAdapter goodsAdapter;

    // 选中的分类
    private String firstCateId;
    /**
     * Sent as filters to getAgentBaseGoodsList; null means no filter at that level.
     */
    private String secondCateId;
    private String thirdCateId;
    /**
     * Null when filtering by category; a search and a category selection each clear the other's
     * filter.
     */
    private String searchKeyword;

    private String selectedGoodsId;
    /**
     * Stays -1 until an add button is tapped; then it is the row to remove once the add succeeds.
     */
    private int selectedGoodsPosition = -1;

    /**
     * Set true in onResume and false in onPause; onEvent reads it.
     */
    private boolean isResumed = false;

    /**
     * Passed to showCategoryPicker and captured by its listener, so onCategorySelected knows which
     * list the index points into.
     */
    private static final int LEVEL_FIRST = 1;
    private static final int LEVEL_SECOND = 2;
    private static final int LEVEL_THIRD = 3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_goods_list;
    }

    @Override
    public void initView() {

        mTopBar.setTitle("添加商品");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the search and the done key of the soft keyboard start a search.
                if(actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE){
                    // An empty box is ignored here, unlike the search button, which passes the
                    // text on unchecked.
                    if(mSearchEt.getText().length() > 0){
                        String key = mSearchEt.getText().toString();
                        searchGoods(key);
                    }
                }
                // Returning false lets the editor still run its default handling of the action.
                return false;
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new VerticalSpacesItemDecoration(DisplayUtils.dp2px(this, 4)));
        goodsAdapter = new ShopGoodsListAdapter();
        mRecyclerView.setAdapter(goodsAdapter);

        goodsAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter arrives untyped, so the row is cast to the goods item type.
                ApiAgentBaseGoodsListBean.GoodsItem goods = (ApiAgentBaseGoodsListBean.GoodsItem) adapter.getData().get(position);

                switch (view.getId()){
                    case R.id.btn_add_goods:
                        // 记下要添加的商品，选择三级分类后添加
                        selectedGoodsPosition = position;
                        // Read by the cascade popup's listener when the user submits, not when it
                        // is built.
                        selectedGoodsId = goods.getId();
                        // With the tree cached, the popup opens at once; otherwise the tree is
                        // fetched with showPicker true, so the popup opens when the load finishes.
                        if (categoryTree != null){
                            showThreeLevelPicker(categoryTree);
                        }else{
                            loadAllCategories(true);
                        }
                        break;
                    case R.id.ll_content_container:
                        // Tapping the row body opens the details screen for that goods id, with
                        // null as the second argument.
                        RouteNavigator.getInstance().openShopGoodsDetails(goods.getId(), null);
                        break;
                }
            }
        });

        // Both prefetches pass false, so they show no loading dialog and open no popup.
        loadAllCategories(false);
        loadFirstCategories(false);
        registerEventBus();
        // Loads page one with all category ids and the keyword still null, so the list starts
        // unfiltered.
        onRefresh();
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.refreshlayout;
    }

    public int getRecyclerViewId() {
        return R.id.refreshlayout;
    }

    public void onFirstLoad() {
        autoRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes bindGoodsPage replace the list rather than append to it.
        pageIndex = 1;
        ApiService2.getInstance().getAgentBaseGoodsList(pageIndex, firstCateId, secondCateId, thirdCateId,searchKeyword)
                .subscribe(new ApiObserver<ApiAgentBaseGoodsListBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                        // Only the refresh is marked failed; the loaded rows stay as they were.
                        finishRefresh(false);
                    }

                    @Override
                    public void onSuccess(ApiAgentBaseGoodsListBean bean) {
                        dismissLoading();
                        finishRefresh(true);
                        finishLoadMore(true);
                        if (bean != null && bean.getList() != null) {
                            bindGoodsPage(bean.getList());
                        } else {
                            // A response without a list shows the error state instead of binding.
                            showError();
                        }
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; with pageIndex at 2, page 3 is requested.
        pageIndex++;
        ApiService2.getInstance().getAgentBaseGoodsList(pageIndex, firstCateId, secondCateId, thirdCateId,searchKeyword)
                .subscribe(new ApiObserver<ApiAgentBaseGoodsListBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                        // Rolled back on failure, so from the example pageIndex returns to 2 and
                        // the next load-more asks for page 3 again.
                        pageIndex--;
                        finishLoadMore(false);
                    }

                    @Override
                    public void onSuccess(ApiAgentBaseGoodsListBean bean) {
                        dismissLoading();
                        finishRefresh(true);
                        finishLoadMore(true);
                        if (bean != null && bean.getList() != null) {
                            bindGoodsPage(bean.getList());
                        } else {
                            showError();
                        }
                    }
                });
    }

    /**
     * 一次加载所有分类清单
     */
    private void loadAllCategories(boolean showPicker){
        // A dialog is shown only when the user is waiting for the popup; the silent prefetch shows
        // none.
        if (showPicker){
            showLoading();
        }

        ApiService2.getInstance().getAllCategoryList().subscribe(new ApiObserver<ApiCategoryBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiCategoryBean bean) {
                dismissLoading();
                // Cached so later add taps skip the fetch and open the popup directly.
                categoryTree = bean.getList();
                if(showPicker){
                    showThreeLevelPicker(categoryTree);
                }
            }
        });
    }

    /**
     * 仅加载第一层级的数据
     *
     */
    private void loadFirstCategories(boolean showPicker) {
        if (showPicker)
            showLoading();

        ApiService2.getInstance().getCategoryTree()
                .subscribe(new ApiObserver<ApiCategoryBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiCategoryBean bean) {
                        dismissLoading();
                        // The server list is kept and, on the next line, gets an extra entry put
                        // in front of it.
                        firstLevelCates = bean.getList();

                        ApiCategoryBean.CategoryItem categoryItem = new ApiCategoryBean.CategoryItem();
                        // An "all" entry with id "-1" goes at index 0; onCategorySelected turns
                        // that id back into no first-level filter. With server items A and B, the
                        // list becomes [all, A, B] and index 2 selects B.
                        categoryItem.setId("-1");
                        categoryItem.setName("全部");
                        firstLevelCates.add(0, categoryItem);

                        // The popup opens only when a label tap triggered the load.
                        if (showPicker)
                            showCategoryPicker(LEVEL_FIRST, firstLevelCates);
                    }
                });

    }

    /**
     * 添加商品到分类
     */
    private void addGoodsToCategory(String goodsId, String categoryId, int position) {
        showLoading();
        ApiService2.getInstance().addGoodsCategory(goodsId, categoryId)
                .subscribe(new ApiObserver<ApiIdBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiIdBean bean) {
                        dismissLoading();
                        showToast("添加成功");
                        // Removes the row by the position recorded when its add button was tapped.
                        goodsAdapter.remove(position);
                        // This screen is normally resumed at this point, so its own onEvent skips
                        // the refresh; the row was already removed above.
                        EventBus.getDefault().post(new EventHolders.CouponEvent());
                    }
                });
    }

    private List<String> toNameList(List<ApiCategoryBean.CategoryItem> mCateList) {
        List<String> list = new ArrayList<>();
        // Names are kept in list order, so a wheel index maps straight back to the item at the
        // same index in cateList.
        if (mCateList.size() == 0) {
            return list;
        }
        for (int i = 0; i < mCateList.size(); i++) {
            list.add(mCateList.get(i).getName());
        }
        return list;
    }

    /**
     * 页面不在前台时收到事件则刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHolders.CouponEvent event) {
        // A resumed screen ignores the event; only a paused one refreshes so its list is current
        // when the user returns.
        if (isResumed){
            return;
        }

        // 刷新当前页面
        onRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @OnClick({R.id.ll_first_category,
            R.id.ll_second_category,
            R.id.ll_third_category,
            R.id.tv_search})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.ll_first_category:
                // The first level uses the cached list if present, otherwise it loads the list and
                // then opens the popup.
                if (firstLevelCates != null){
                    showCategoryPicker(LEVEL_FIRST, firstLevelCates);
                }else{
                    loadFirstCategories(true);
                }
                break;
            case R.id.ll_second_category:
                // The second and third levels exist only after a selection on the level above;
                // until then the tap does nothing.
                if (secondLevelCates != null)
                    showCategoryPicker(LEVEL_SECOND, secondLevelCates);
                break;
            case R.id.ll_third_category:
                if (thirdLevelCates != null)
                    showCategoryPicker(LEVEL_THIRD, thirdLevelCates);
                break;
            case R.id.tv_search:
                // The button path does not check for empty text; an empty box searches with an
                // empty keyword after trimming.
                searchGoods(mSearchEt.getText().toString());
                break;
        }
    }

    /**
     * 搜索商品名称
     */
    private void searchGoods(String key){
        // Trimmed before use, so "  shoe " searches for "shoe", and the trimmed text replaces the
        // box content.
        searchKeyword = key.trim();
        mSearchEt.setText(searchKeyword);
        // Moves the cursor to the end of the rewritten text.
        mSearchEt.setSelection(mSearchEt.length());
        //全部分类选中
        mFirstCateTv.setText("全部");
        // The lower labels go back to their placeholder texts, since the category filter is
        // dropped in favour of the keyword.
        mSecondCateTv.setText("二级分类");
        mThirdCateTv.setText("三级分类");

        firstCateId = null;
        secondCateId = null;
        thirdCateId = null;

        // Clearing these lists makes updateCategoryEnabled disable the second and third labels.
        secondLevelCates = null;
        thirdLevelCates = null;

        updateCategoryEnabled();
        reloadList();
    }

    /**
     * 刷新列表
     */
    private void reloadList(){
        // The dialog shown here is dismissed by onRefresh's success or error path.
        showLoading();
        onRefresh();
    }

    /**
     * 更新二、三级分类的可用状态
     */
    private void updateCategoryEnabled(){
        // A label is enabled exactly when its level's list is non-null.
        mSecondCateTv.setEnabled(secondLevelCates != null);
        mThirdCateTv.setEnabled(thirdLevelCates != null);
    }

    private void bindGoodsPage(ApiAgentBaseGoodsListBean.ApiAgentBaseGoodsListItem goodsPage) {
        // Page one replaces the data; an empty or missing list shows the empty-state icon and
        // message instead of rows.
        if (pageIndex == 1) {
            // 首页刷新
            if (goodsPage.getData() == null || goodsPage.getData().size() == 0) {
                // 空
                goodsAdapter.setNewData(null);
                showStatusWithIcon(R.drawable.ic_order_empty, "目前没有商品信息", false);
            } else {
                goodsAdapter.setNewData(goodsPage.getData());
                showContent();
            }
        } else {
            // Later pages are appended to the rows already shown.
            goodsAdapter.addData(goodsPage.getData());
        }

        // 更新是否有更多页面
        if (goodsPage.getCurrent_page() >= goodsPage.getLast_page()) {
            // For example current_page 3 with last_page 3 stops further load-more calls.
            setNoMoreData();
        }
    }

    private void showThreeLevelPicker(List<ApiCategoryBean.CategoryItem> categoryList) {
        // Built once with the list passed on the first call; later calls only show it again, and
        // its listener reads categoryTree and the selected goods fields at submit time.
        if (categoryPicker == null){
            categoryPicker = new CascadeWheelPopup(this, categoryList);
            categoryPicker.setTitleText("选择分类");
            categoryPicker.setOnSubmitListener(new CascadeWheelPopup.CascadeSubmitListener() {
                @Override
                public void onSubmit(int firstIndex, int secondIndex, int thirdIndex) {

                    String categoryId;
                    // Walks the tree by the three wheel indices: first level, then its children,
                    // then theirs.
                    try {
                        categoryId = categoryTree.get(firstIndex)
                                .getChildren().get(secondIndex)
                                .getChildren().get(thirdIndex)
                                .getId();
                    } catch (Exception e) {
                        // Any exception along the way, such as an index outside a child list,
                        // leaves categoryId null.
                        Log.d(tag, "onSubmit: 获取分类出错");
                        categoryId = null;
                    }

                    // The add request goes ahead with whatever id was found, null included.
                    addGoodsToCategory(selectedGoodsId, categoryId, selectedGoodsPosition);
                }
            });
        }
        categoryPicker.show();
    }

    /**
     * 显示某一级别的分类列表、更新当前选中的分类
     */
    private void showCategoryPicker(final int level, List<ApiCategoryBean.CategoryItem> cateList) {

        List<String> nameList = toNameList(cateList);
        // The popup is created on first use; later calls swap in the new names.
        if (levelPicker == null) {
            levelPicker = new SingleWheelPopup(this, nameList);
            levelPicker.setTitleText("选择分类");
        } else {
            levelPicker.setItems(nameList);
            // Each show starts on the first row, so it does not keep the index from a previous
            // level.
            levelPicker.setSelectedIndex(0);
        }

        // 点击确定后，需要根据当前选择的级别更新上级分类与下级分类的内容，并重新加载数据视图
        levelPicker.setOnSubmitListener(new SingleWheelPopup.SingleSubmitListener() {
            // The listener is replaced on every show, so the level it carries always matches the
            // list just shown.
            @Override
            public void onSubmit(int index) {
                onCategorySelected(level, index);
            }
        });

        levelPicker.show();
    }

    private void onCategorySelected(int level, int selectedIndex) {
        switch (level) {
            case LEVEL_FIRST:
                // The index counts the "all" entry at 0, matching the order built in
                // loadFirstCategories.
                ApiCategoryBean.CategoryItem firstItem = firstLevelCates.get(selectedIndex);
                secondLevelCates = firstItem.getChildren();
                // A new first level invalidates any third-level list and both lower ids.
                thirdLevelCates = null;
                mFirstCateTv.setText(firstItem.getName());

                mSecondCateTv.setText("二级分类");
                mThirdCateTv.setText("三级分类");

                firstCateId = firstItem.getId();
                secondCateId = null;
                thirdCateId = null;

                // Choosing the "all" entry removes the first-level filter and leaves the second
                // level disabled.
                if (TextUtils.equals(firstItem.getId(), "-1")){
                    firstCateId = null;
                    secondLevelCates = null;
                }
                break;
            case LEVEL_SECOND:
                // Picking a second level loads its children as the third-level list and resets
                // only the third-level id.
                ApiCategoryBean.CategoryItem secondItem = secondLevelCates.get(selectedIndex);
                thirdLevelCates = secondItem.getChildren();
                mSecondCateTv.setText(secondItem.getName());
                mThirdCateTv.setText("三级分类");

                secondCateId = secondItem.getId();
                thirdCateId = null;
                break;
            case LEVEL_THIRD:
                ApiCategoryBean.CategoryItem thirdItem = thirdLevelCates.get(selectedIndex);
                mThirdCateTv.setText(thirdItem.getName());
                // The third level has no children to cascade, so only its label and id change.
                thirdCateId = thirdItem.getId();
                break;
        }

        //点击分类标签和商品搜索为互斥搜索功能
        searchKeyword = null;
        // Clears the search text so the list is filtered by category alone.
        mSearchEt.setText("");
        mSearchEt.clearFocus();

        // Applies the enabled state of the lower labels from the lists set above before reloading.
        updateCategoryEnabled();
        // reloadList shows a loading dialog, which onRefresh's success and error paths both
        // dismiss.
        reloadList();
    }
}
