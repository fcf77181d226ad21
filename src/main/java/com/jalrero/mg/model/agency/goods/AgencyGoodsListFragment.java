/*
 * Shows an agency's goods in a paged two-column grid, filtered by shelf type, a three-level
 * category chain or a search keyword, and lets the user shelve, unshelve, delete, reprice or move
 * each item to a category. Filter state lives in fields: loadGoodsList reads the category ids and
 * keyword on every page load. Choosing a category clears the keyword, and searching clears the
 * categories. Category data comes from two separate fetches: one is cached as the full tree for
 * the cascade move picker, the other as the first-level list for the filter picker. Each
 * successful goods change posts a CouponEvent, which onEvent receives and turns into a refresh
 * from page 1.
 */
package com.jalrero.mg.model.agency.goods;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallavo.arch.helper.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.agency.goods.adapter.AgencyGoodsListAdapter;
import com.jalrero.mg.model.agency.goods.picker.CascadeWheelPopup;
import com.jalrero.mg.model.agency.goods.picker.SingleWheelPopup;
import com.jalrero.mg.nets.bean.ApiCategoryBean;
import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.jalrero.mg.nets.bean.agent.ApiTagGoodsListBean;
import com.gallavo.arch.base.ui.VRefreshBaseF;
import com.gallavo.vmui.util.DisplayUtils;
import com.gallavo.vmui.widget.dialog.ConfirmDialog;
import com.gallavo.vmui.widget.dialog.DialogAction;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 代理商 — 上架商品/下架商品Fragment
 */

public class AgencyGoodsListFragment extends VRefreshBaseF {

    /**
     * The generated binding class fills the view fields below and sets them back to null in
     * unbind.
     */
    @BindView(R.id.tv_first_category)
    TextView mFirstCateTv;

    @BindView(R.id.tv_second_category)
    TextView mSecondCateTv;

    @BindView(R.id.tv_third_category)
    TextView mThirdCateTv;

    @BindView(R.id.et_search)
    EditText mSearchEt;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_goods_num)
    TextView mGoodsNumsTv;

    /// 一级分类
    private static final int LEVEL_FIRST = 1;
    /// 二级分类
    private static final int LEVEL_SECOND = 2;
    /// 三级分类
    private static final int LEVEL_THIRD = 3;

    /// 是否是上架商品列表
    private int shelfType;
    /// 上一个界面传入的商品 id, 为 0 或者空忽略
    private String goodsIdArg;
    /// 正在进行操作的商品的商品 id
    private String selectedGoodsId;
    /// 一级分类 id
    private String firstCategoryId;
    /// 二级分类 id
    private String secondCategoryId;
    /// 三级分类 id
    private String thirdCategoryId;
    /// 搜索的关键字
    private String searchKey;
    /// 选择分类 Dialog
    private CascadeWheelPopup threeLevelDialog;
    /// 选择分类 Dialog
    private SingleWheelPopup singleLevelDialog;

    /**
     * Holds the goods rows: page 1 replaces its data and later pages append to it in
     * renderGoodsPage.
     */
    private AgencyGoodsListAdapter adapter;
    ///  后台返回的所有分类
    private List<ApiCategoryBean.CategoryItem> categoryTree = null;
    /// 一级分类列表
    private List<ApiCategoryBean.CategoryItem> firstLevelCategories = null;
    /// 二级分类列表
    private List<ApiCategoryBean.CategoryItem> secondLevelCategories = null;
    /// 三级分类列表
    private List<ApiCategoryBean.CategoryItem> thirdLevelCategories = null;

    /**
     * Packs the arguments that initViews reads back. The flag is stored as an int, 1 for true and
     * 0 for false, and every list request sends it as shelfType.
     */
    public static AgencyGoodsListFragment newInstance(boolean isBrack, String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putInt(RouteNavigator.KEY_FLAG_INTEGER_TYPE, isBrack ? 1 : 0);
        if (!TextUtils.isEmpty(goodsId)) {
            // An empty id is not stored, so initViews reads null and initData takes the normal
            // refresh path.
            bundle.putString(RouteNavigator.KEY_FLAG_ID, goodsId);
        }
        AgencyGoodsListFragment fragment = new AgencyGoodsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_agency_goods_list;
    }

    @Override
    public int getMultiStatusViewId() {
        return R.id.refreshlayout;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.refreshlayout;
    }

    @Override
    public void initViews() {
        super.initViews();

        // Registering here lets onEvent receive the CouponEvent posted after each successful
        // shelve, unshelve, delete or move.
        registerEventBus();

        // Without arguments shelfType stays 0 and goodsIdArg stays null, the same as
        // newInstance(false, null).
        if (getArguments() != null) {
            shelfType = getArguments().getInt(RouteNavigator.KEY_FLAG_INTEGER_TYPE, 0);
            goodsIdArg = getArguments().getString(RouteNavigator.KEY_FLAG_ID);
        }
    }

    @Override
    public void initData() {
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.config_color_white));
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        mSearchEt.setHint("请输入商品名称");
        // The keyboard's done and search actions lead to the same search as the search button; see
        // onSearchAction for the empty-text rule.
        mSearchEt.setOnEditorActionListener((textView, actionId, event) -> onSearchAction(textView, actionId, event));

        // RV adapter
        adapter = new AgencyGoodsListAdapter();
        // Tapping a card opens its details using both the item id and its agency id, while the row
        // buttons below pass only the agency id.
        adapter.setOnItemClickListener((adapter, itemView, position) -> {
            ApiTagGoodsListBean.GoodsItem item = (ApiTagGoodsListBean.GoodsItem) adapter.getData().get(position);

            RouteNavigator.getInstance().openShopGoodsDetails(item.getId(), item.getAgency_id());
        });
        adapter.setOnItemChildClickListener((adapter, childView, position) -> onItemChildClicked(adapter, childView, position));

        // Creates a blank view 75dp tall with zero width and adds it as the adapter footer,
        // leaving empty space after the last row.
        View header = new View(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(0, DisplayUtils.dp2px(getContext(), 75));
        header.setLayoutParams(params);
        adapter.addFooterView(header);

        mRecyclerView.setAdapter(adapter);

        // Both category fetches start here without popups, so the pickers can open at once later.
        // If a fetch has not finished, the click handlers load it again and open the picker when
        // it arrives.
        loadCategoryTree(false);
        // 手动加载第一级分类
        loadFirstCategories(false);

        // An empty or "0" id means no preselected goods, so a normal page-1 load runs. Otherwise
        // the first load filters by that id and fills the search box with the first match's name.
        // Only this load carries the id, since onRefresh and onLoadMore pass null.
        if (TextUtils.isEmpty(goodsIdArg) || "0".equals(goodsIdArg)) {
            showEmpty();
            onRefresh();
        } else {
            // 默认加载商品列表
            pageIndex = 1;
            // pageIndex is set first because loadGoodsList sends it as is and renderGoodsPage only
            // replaces the rows when it is 1.
            loadGoodsList(true, goodsIdArg, true);
        }

    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes renderGoodsPage replace the rows rather than append to them.
        pageIndex = 1;

        loadGoodsList(false, null, false);
    }

    @Override
    public void onLoadMore() {
        // Advances before the request. If this page fails, handleApiError undoes the step so the
        // next load-more retries the same page.
        pageIndex++;

        loadGoodsList(false, null, false);
    }

    @OnClick({R.id.ll_first_category, R.id.ll_second_category, R.id.ll_third_category,
            R.id.tv_search, R.id.btn_submit})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_first_category:
                if (firstLevelCategories != null) {
                    showCategoryLevelPicker(LEVEL_FIRST, firstLevelCategories);
                } else {
                    loadFirstCategories(true);
                }
                break;
            case R.id.ll_second_category:
                if (secondLevelCategories != null) {
                    showCategoryLevelPicker(LEVEL_SECOND, secondLevelCategories);
                }
                break;
            case R.id.ll_third_category:
                if (thirdLevelCategories != null) {
                    showCategoryLevelPicker(LEVEL_THIRD, thirdLevelCategories);
                }
                break;
            case R.id.tv_search:
                // Unlike the keyboard action, the button searches even with empty text, which
                // clears every category filter and sends an empty keyword.
                search(mSearchEt.getText().toString());
                break;
            case R.id.btn_submit:
                RouteNavigator.getInstance().openShopGoodsList();
                break;
        }
    }

    /**
     * 加载商品列表
     */
    private void loadGoodsList(boolean fillSearch, String goodsId, boolean isShowLoading ) {
        if (isShowLoading) {
            showLoadingDialog();
        }

        // Picks the most specific category chosen: third over second over first. Example: first
        // "12", second "34" and third null give "34". If all three are null, no category is sent.
        String targetCateId;
        targetCateId = firstCategoryId != null ? firstCategoryId : null;
        targetCateId = secondCategoryId != null ? secondCategoryId : targetCateId;
        targetCateId = thirdCategoryId != null ? thirdCategoryId : targetCateId;

        // Every filter is read from fields at request time, so whatever the pickers and search
        // left behind applies to refresh and load-more alike.
        ApiService2.getInstance().getTagGoodsList(pageIndex, shelfType, targetCateId, searchKey, goodsId)
                .subscribe(new ApiObserver<ApiTagGoodsListBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        dismissLoadingDialog();
                        super.handleApiError(e);

                        // A failed later page rolls pageIndex back; for example, page 3 fails and
                        // the index returns to 2, so the next load-more asks for 3 again. A failed
                        // first page shows the error state instead.
                        if (pageIndex > 1) {
                            pageIndex--;
                            finishLoadMoreSuccess();
                        } else {
                            showError();
                        }
                    }

                    @Override
                    public void onSuccess(ApiTagGoodsListBean bean) {
                        // Both indicators are finished because this one callback serves refresh
                        // and load-more.
                        finishRefreshSuccess();
                        finishLoadMoreSuccess();
                        dismissLoadingDialog();

                        if (bean != null && bean.getList() != null) {
                            // 使用商品 id 搜索的商品，用户选中 id 对应的商品
                            if (fillSearch) {
                                if (bean.getList().getData() != null && bean.getList().getData().size() > 0) {
                                    mSearchEt.setText(bean.getList().getData().get(0).getGoods_name());
                                    mSearchEt.setSelection(mSearchEt.length());
                                }
                            }

                            renderGoodsPage(bean.getList());
                        } else {
                            showError();
                        }

                        // The count comes from the response's separate data part and falls back to
                        // 0 when that part is missing.
                        if (bean != null && bean.getData() != null) {
                            mGoodsNumsTv.setText(String.valueOf(bean.getData().getNum()));// 商品数
                        } else {
                            mGoodsNumsTv.setText(String.valueOf(0));// 商品数
                        }
                    }
                });
    }


    /**
     * 加载分类树形结构
     */
    private void loadCategoryTree(boolean shouldPopup) {
        // shouldPopup true is the move-to-category path: it shows loading and opens the cascade
        // picker once the tree arrives.
        if (shouldPopup) {
            showLoadingDialog();
        }
        ApiService2.getInstance().getCategoryList()
                .subscribe(new ApiObserver<ApiCategoryBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(ApiCategoryBean bean) {
                        dismissLoadingDialog();
                        // Cached so later taps on the more button open the picker without a
                        // request.
                        categoryTree = bean.getList();

                        if (shouldPopup) {
                            showCategoryTreePicker(categoryTree);
                        }
                    }
                });
    }

    /**
     * 加载商品的一级分类
     */
    private void loadFirstCategories(boolean shouldPopup) {
        if (shouldPopup) {
            showLoadingDialog();
        }
        ApiService2.getInstance().getCategoryList()
                .subscribe(new ApiObserver<ApiCategoryBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(ApiCategoryBean bean) {
                        dismissLoadingDialog();

                        firstLevelCategories = bean.getList();

                        // 添加全部搜索项
                        ApiCategoryBean.CategoryItem allItems = new ApiCategoryBean.CategoryItem();
                        allItems.setId("-1");
                        allItems.setName("全部");

                        // Index 0 becomes a "全部" entry with id "-1", and every real category moves
                        // up one place in the picker. onCategorySelected maps that id back to no
                        // first-level filter.
                        firstLevelCategories.add(0, allItems);

                        if (shouldPopup) {
                            showCategoryLevelPicker(LEVEL_FIRST, firstLevelCategories);
                        }
                    }
                });
    }


    /**
     * 将商品移动到分类
     */
    private void changeGoodsCategory(String goodsId, String cateId) {
        // goodsId here is selectedGoodsId, the agency id stored when the more button was tapped.
        showLoadingDialog();
        ApiService2.getInstance().addGoodsTag(goodsId, cateId)
                .subscribe(new ApiObserver<ApiEmptyDataBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);

                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(ApiEmptyDataBean bean) {
                        dismissLoadingDialog();
                        showToast("更换成功");

                        // onEvent receives this event and reloads the list from page 1; a failure
                        // only dismisses loading and leaves the list as it was.
                        EventBus.getDefault().post(new EventHolders.CouponEvent());
                    }
                });
    }

    /**
     * 删除商品
     */
    private void deleteGoods(String goodsId) {
        showLoadingDialog();
        // Receives the agency id of the tapped row after the user confirms. On success it posts
        // the same refresh event as the other change requests.
        ApiService2.getInstance().deleteGoodsCollect(goodsId)
                .subscribe(new ApiObserver<ApiEmptyDataBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);

                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(ApiEmptyDataBean bean) {
                        dismissLoadingDialog();
                        showToast("删除成功");

                        EventBus.getDefault().post(new EventHolders.CouponEvent());
                    }
                });
    }

    /**
     * 改变商品的上下架状态
     */
    private void setGoodsShelfStatus(String goodsId, boolean toShelf) {
        showLoadingDialog();
        // toShelf is sent as 1 to shelve or 0 to unshelve.
        ApiService2.getInstance().getGoodsAlbum(goodsId, toShelf?1:0)
                .subscribe(new ApiObserver<ApiEmptyDataBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);

                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(ApiEmptyDataBean bean) {
                        dismissLoadingDialog();

                        if (toShelf) {
                            showToast("上架成功");
                        } else {
                            showToast("下架成功");
                        }

                        EventBus.getDefault().post(new EventHolders.CouponEvent());
                    }
                });
    }

    /**
     * 将目录转换为纯名称数组
     */
    private List<String> toCategoryNames(List<ApiCategoryBean.CategoryItem> selectedCategories) {
        // Names keep the list order, so the index the single picker returns points at the same
        // item that onCategorySelected reads from the source list.
        List<String> result = new ArrayList<>();

        if (selectedCategories.size() == 0) {
            return result;
        }
        for (int index = 0; index < selectedCategories.size(); ++index) {
            result.add(selectedCategories.get(index).getName());
        }

        return result;
    }

    /**
     * Both the done and search keys trigger a search, but only when there is text. Returning false
     * in every case leaves the event unconsumed, so the editor's default handling still runs.
     */
    private boolean onSearchAction(TextView textView, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
            case EditorInfo.IME_ACTION_SEARCH:
                if (mSearchEt.getText().length() > 0) {
                    search(mSearchEt.getText().toString());
                }
                break;

            default:
                return false;
        }
        return false;
    }

    private void onItemChildClicked(BaseQuickAdapter adapter, View childView, int position) {
        // Every operation below acts on the agency id of the tapped row.
        ApiTagGoodsListBean.GoodsItem item  = ((ApiTagGoodsListBean.GoodsItem) adapter.getData().get(position));

        switch (childView.getId()) {
            case R.id.iv_operate_more:
                // Kept in a field because the cascade picker's submit listener is created once and
                // reads this id only when the user confirms.
                selectedGoodsId = item.getAgency_id();
                if (categoryTree != null) {
                    showCategoryTreePicker(categoryTree);
                } else {
                    loadCategoryTree(true);
                }
                break;
            case R.id.tv_delete:
                // Action codes for showConfirmDialog are 0 to shelve, 1 to unshelve and 2 to
                // delete.
                showConfirmDialog(2, item.getAgency_id());
                break;
            case R.id.tv_putaway:
                // 特惠商品不支持上架
                if (item.is_preferential_goods == 1) {
                    ToastUtils.showBottomToast(getContext(), "特惠商品不支持店铺上架");
                } else {
                    showConfirmDialog(0, item.getAgency_id());
                }
                break;
            case R.id.tv_soldout:
                showConfirmDialog(1, item.getAgency_id());
                break;
            case R.id.tv_adjust_price:
                RouteNavigator.getInstance().openGoodsAdjust(item.getAgency_id());
                break;
        }
    }

    /**
     * 显示商品操作的确认弹窗
     */
    private void showConfirmDialog(int action, String goodsId) {
        // Any action other than 0 or 1 falls to delete, both in the message and in the confirm
        // handler.
        String messageTxt = null;
        switch (action) {
            case 0:
                messageTxt = "确认上架商品？";
                break;
            case 1:
                messageTxt = "确认下架商品？";
                break;
            default:
                messageTxt = "确认删除商品？";
        }
        new ConfirmDialog.Builder(getContext())
                .setMessage(messageTxt)
                .addAction("取消", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, int index) {
                        dialog.dismiss();
                        // The request starts only after the confirm button is pressed; cancel just
                        // closes the dialog.
                        if (action == 0) {
                            setGoodsShelfStatus(goodsId, true);
                        } else if (action == 1) {
                            setGoodsShelfStatus(goodsId, false);
                        } else {
                            deleteGoods(goodsId);
                        }
                    }
                })
                .show();
    }

    /**
     * Choosing a level resets the labels and ids of every level below it and stores the chosen
     * item's children as the next picker's list. Example: picking a new second level clears
     * thirdCategoryId and makes that item's children the third list.
     */
    private void onCategorySelected(int level, int selectedIndex) {
        switch (level) {
            case LEVEL_FIRST:
                ApiCategoryBean.CategoryItem firstItem = firstLevelCategories.get(selectedIndex);
                secondLevelCategories = firstItem.getChildren();
                thirdLevelCategories = null;

                mFirstCateTv.setText(firstItem.getName());
                mSecondCateTv.setText("二级分类");
                mThirdCateTv.setText("三级分类");

                firstCategoryId = firstItem.getId();
                secondCategoryId = null;
                thirdCategoryId = null;

                // The "全部" entry clears the first-level filter and empties the second list, so the
                // list shows goods from every category.
                if (TextUtils.equals(firstItem.getId(), "-1")) {
                    firstCategoryId = null;
                    secondLevelCategories = null;
                }

                break;
            case LEVEL_SECOND:
                ApiCategoryBean.CategoryItem secondItem = secondLevelCategories.get(selectedIndex);
                thirdLevelCategories = secondItem.getChildren();

                mSecondCateTv.setText(secondItem.getName());
                mThirdCateTv.setText("三级分类");

                secondCategoryId = secondItem.getId();
                thirdCategoryId = null;

                break;
            case LEVEL_THIRD:
                ApiCategoryBean.CategoryItem thirdItem = thirdLevelCategories.get(selectedIndex);

                mThirdCateTv.setText(thirdItem.getName());

                thirdCategoryId = thirdItem.getId();

                break;
        }

        // A category choice drops any search keyword, just as search() drops the categories, so
        // these two paths never leave both filters set.
        searchKey = null;
        mSearchEt.setText("");
        mSearchEt.clearFocus();

        updateCategoryTabs();

        // The list reloads from page 1 under the new filter.
        refreshList();
    }

    /**
     * 搜索
     */
    private void search(String text) {
        // The trimmed text becomes the keyword and is written back, so the box shows exactly the
        // text that is searched.
        searchKey = text.trim();
        mSearchEt.setText(searchKey);
        mSearchEt.setSelection(mSearchEt.length());
        mFirstCateTv.setText("全部");
        mSecondCateTv.setText("二级分类");
        mThirdCateTv.setText("三级分类");

        // Searching runs across all categories, so every level id and child list is cleared.
        firstCategoryId = null;
        secondCategoryId = null;
        thirdCategoryId = null;
        secondLevelCategories = null;
        thirdLevelCategories = null;

        updateCategoryTabs();

        refreshList();
    }

    /**
     * Shows loading because onRefresh's request passes false for isShowLoading. Both callbacks of
     * that request dismiss it.
     */
    private void refreshList() {
        showLoadingDialog();
        onRefresh();
    }

    /**
     * 更新分类目录选项的状态
     */
    private void updateCategoryTabs() {
        // A level's label is enabled only while its list exists, matching the null checks in
        // onViewClick.
        mSecondCateTv.setEnabled(secondLevelCategories != null);
        mThirdCateTv.setEnabled(thirdLevelCategories != null);
    }


    /**
     * 渲染商品列表
     */
    private void renderGoodsPage(ApiTagGoodsListBean.ApiTagGoodsListItem data) {
        // Page 1 replaces the rows; an empty first page clears them and shows the empty status.
        if (pageIndex == 1) {
            if (data.getData() == null || data.getData().size() == 0) {
                adapter.setNewData(null);
                showCustomStatus(R.drawable.ic_order_empty, "目前没有商品信息", false);
            } else {
                adapter.setNewData(data.getData());
                hideStatus();
            }
        } else {
            // Later pages append to the rows already shown.
            adapter.addData(data.getData());
        }

        // Stops load-more once the server's current page reaches its last page, for example page 3
        // of 3.
        if (data.getCurrent_page() >= data.getLast_page()) {
            setNoMoreData();
        }
    }

    /**
     * The popup and its listener are built only on the first call, and later calls just show the
     * same popup. The parameter therefore matters only the first time.
     */
    private void showCategoryTreePicker(List<ApiCategoryBean.CategoryItem> categoryTree) {
        if (threeLevelDialog == null) {
            threeLevelDialog = new CascadeWheelPopup(getActivity(), categoryTree);
            threeLevelDialog.setTitleText("选择分类");
            threeLevelDialog.setOnSubmitListener(new CascadeWheelPopup.CascadeSubmitListener() {
                @Override
                public void onSubmit(int firstIndex, int secondIndex, int thirdIndex) {
                    String cateId = null;
                    try {
                        // This reads the field, not the parameter, so it uses the tree from the
                        // latest load. A null children list or an out-of-range index is caught and
                        // logged, and no move request is sent.
                        cateId = AgencyGoodsListFragment.this.categoryTree.get(firstIndex).getChildren().get(secondIndex).getChildren().get(thirdIndex).getId();
                    } catch (Exception e) {
                        Log.d(tag, "onSubmit: 获取分类出错");
                        return;
                    }
                    // A null cateId cannot reach here, because any failure in the lookup returns
                    // before this line.
                    changeGoodsCategory(selectedGoodsId, cateId);
                }
            });
        }
        threeLevelDialog.show();
    }

    /**
     * One popup serves all three levels. On reuse its items are replaced and the selection returns
     * to the first row. The listener is set again on every call so the submit goes to the level
     * shown now.
     */
    private void showCategoryLevelPicker(final int level, List<ApiCategoryBean.CategoryItem> categories) {
        List<String> selectedCategories = toCategoryNames(categories);

        if (singleLevelDialog == null) {
            singleLevelDialog = new SingleWheelPopup(getActivity(), selectedCategories);
            singleLevelDialog.setTitleText("选择分类");
        } else {
            singleLevelDialog.setItems(selectedCategories);
            singleLevelDialog.setSelectedIndex(0);
        }
        singleLevelDialog.setOnSubmitListener(new SingleWheelPopup.SingleSubmitListener() {
            @Override
            public void onSubmit(int index) {
                onCategorySelected(level, index);
            }
        });
        singleLevelDialog.show();
    }


    // ************* Event Bus *****************
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHolders.CouponEvent event) {
        // Runs on the main thread because refreshList touches views. The events come from this
        // fragment's own change requests.
        refreshList();
    }
}
