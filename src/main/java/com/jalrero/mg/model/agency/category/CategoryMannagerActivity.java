/*
 * Lists the child categories of one parent and lets the user open a row's children, edit, delete,
 * add and drag-reorder them; the parent id and level come from the launching intent. Every load
 * goes through requestCategories, which fills the adapter and builds a fresh sort callback and
 * ItemTouchHelper over the loaded list. saveSortOrder later reads that same list to upload the new
 * order. Sort mode is a flag on the adapter: the sort button turns it on, and a row tap, an edit,
 * a delete, a scroll or the done button turns it off. Saves made on the edit screen come back as a
 * ParentIdHolder event, which triggers a reload when its parent id matches this screen's.
 */
package com.jalrero.mg.model.agency.category;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.agency.category.adapter.CategoryMannagerRvAdapter;
import com.jalrero.mg.model.agency.category.callback.RecyclerviewSortCallback;
import com.jalrero.mg.model.agency.category.widget.NoScrollHorizontallyRecyclerView;
import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.jalrero.mg.nets.bean.category.ApiCategoryParentDataBean;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.dialog.ConfirmDialog;
import com.gallavo.vmui.widget.dialog.DialogAction;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = RouteNavigator.AGENCY_CATEGORY_LIST)
public class CategoryMannagerActivity extends VBaseA {
    @BindView(R.id.topbar)
    MUITopBar mTopbar;
    @BindView(R.id.rv_type_mannager)
    NoScrollHorizontallyRecyclerView mRecyclerView;
    private CategoryMannagerRvAdapter adapter;

    @BindView(R.id.tv_add_type)
    TextView mTvAddType;

    @BindView(R.id.tv_sort)
    TextView mSortTv;

    @BindView(R.id.tv_done)
    TextView mDoneTv;

    /**
     * Null until the first load that returns rows; saveSortOrder skips the upload while it is
     * null.
     */
    private RecyclerviewSortCallback sortCallback;
    private String titleName;
    /**
     * "0" is kept only when there is no intent; otherwise parseIntent overwrites it with the
     * "parent_id" extra.
     */
    private String parentId = "0";
    /**
     * Passed to the adapter and to the edit screen; a row tap opens the child list at the row's
     * own level plus one.
     */
    private int level = 1;
    /**
     * The list from the last non-empty load, the same reference handed to the sort callback; its
     * order when done is tapped is the order uploaded.
     */
    private List<ApiCategoryParentDataBean.CategorysData> categories;

    /**
     * Replaced and attached anew on each non-empty load. Drag start depends on it being set, which
     * holds because rows only exist after such a load.
     */
    private ItemTouchHelper itemTouchHelper;

    @Override
    public void initView() {
        // Must run before the adapter is built, since the adapter takes level and the request uses
        // parentId.
        parseIntent();
        // Falls back to a fixed title when the launching intent carries no name extra.
        if (titleName == null) {
            mTopbar.setTitle("分类管理");
        } else {
            mTopbar.setTitle(titleName);
        }

        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        adapter = new CategoryMannagerRvAdapter(level);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ApiCategoryParentDataBean.CategorysData itemData = ((ApiCategoryParentDataBean.CategorysData) adapter.getData().get(position));
                switch (view.getId()) {
                    case R.id.ll_content:
                        // While sorting, a tap on a row only leaves sort mode and does not open
                        // its children.
                        if (exitSortModeIfActive()) {
                            return;
                        }
                        // Opens this same screen one level deeper with the tapped row as parent,
                        // e.g. a level 1 row opens a level 2 list.
                        RouteNavigator.getInstance().openAgencyCategoryList(itemData.getId(), itemData.getName(), itemData.getLevel() + 1);
                        break;
                    case R.id.tv_edit:
                        // Unlike a row tap, editing goes ahead even when it first had to leave
                        // sort mode.
                        exitSortModeIfActive();
                        openEditCategory(itemData.getId());
                        break;
                    case R.id.tv_delete:
                        // The position is captured now and used only after the dialog confirms and
                        // the server replies.
                        confirmDelete(view, itemData.getId(), position);
                        break;
                }
            }
        });
        adapter.setOnDragStartListener(new CategoryMannagerRvAdapter.OnDragStartListener() {
            @Override
            public void onDragStart(BaseViewHolder holder) {
                itemTouchHelper.startDrag(holder);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state leaves sort mode.
                exitSortModeIfActive();
            }
        });
        showLoading();
        loadCategories();
    }

    /**
     * Returns true only when sort mode was on, so a caller can tell whether the tap was used up
     * leaving it.
     */
    private boolean exitSortModeIfActive() {
        if (adapter.isSortMode()) {
            adapter.exitSortMode();
            return true;
        }
        return false;
    }

    private void loadCategories() {
        // The first load and every reload use the same fixed flag arguments.
        requestCategories("1", "0");
    }

    private void saveSortOrder() {
        List<String> sortIds = new ArrayList<>();
        // The buttons and the adapter leave sort mode before any upload, so the screen returns to
        // normal even when nothing is sent.
        mDoneTv.setVisibility(View.GONE);
        mSortTv.setVisibility(View.VISIBLE);
        mTvAddType.setVisibility(View.VISIBLE);
        adapter.setSortMode(false);
        adapter.notifyDataSetChanged();
        // Uploads only when the sort callback reports a changed order. The flag is then reset, so
        // a second done with no new drag sends nothing.
        if (sortCallback != null && sortCallback.isSortChanged()) {
            // Collects the ids in the current order of categories, the list shared with the sort
            // callback.
            for (int i = 0; i < categories.size(); i++) {
                sortIds.add(categories.get(i).getId());
            }
            uploadSortOrder(sortIds);
            sortCallback.setSortChanged(false);
        }
    }

    private void deleteCategory(String categoryId, final int position) {
        ApiService2.getInstance().removeItem(categoryId).subscribe(new ApiObserver<ApiEmptyDataBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);

            }

            @Override
            public void onSuccess(ApiEmptyDataBean apiEmptyDataBean) {
                // Removes by the position captured when delete was tapped.
                adapter.remove(position);
                showToast("删除成功");
                // When the last row is gone a reload follows so the empty state appears, e.g.
                // deleting the only row leaves size 0 and calls loadCategories.
                if (adapter.getData().size() == 0) {
                    loadCategories();
                }
            }
        });
    }

    private void requestCategories(String isGoodsNum, String isCategoryNull) {
        ApiService2.getInstance().getCategoryParentData(parentId, isGoodsNum, isCategoryNull)
                .subscribe(new ApiObserver<ApiCategoryParentDataBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        showError();
                    }

                    @Override
                    public void onSuccess(ApiCategoryParentDataBean apiCategoryParentDataBean) {
                        // Content is shown and loading dismissed before the list is checked, so an
                        // empty reply still clears the spinner.
                        showContent();
                        dismissLoading();
                        if (apiCategoryParentDataBean.getList() != null && apiCategoryParentDataBean.getList().size() > 0) {
                            categories = apiCategoryParentDataBean.getList();
                            adapter.setNewData(apiCategoryParentDataBean.getList());
                            // A new callback and touch helper are built on every non-empty load so
                            // dragging works on the list just set.
                            sortCallback = new RecyclerviewSortCallback(adapter, categories);
                            itemTouchHelper = new ItemTouchHelper(sortCallback);
                            itemTouchHelper.attachToRecyclerView(mRecyclerView);
                        } else {
                            // On an empty or missing list, the adapter, categories and
                            // sortCallback keep whatever the previous load set.
                            showStatusWithIcon(R.drawable.ic_order_empty, "暂无分类数据", false);
                        }
                    }
                });
    }

    private void uploadSortOrder(List<String> categoryIds) {
        // Sends the parent id with the ids so the order applies to this parent's children; the
        // reply body is not used.
        if (categoryIds != null) {
            ApiService2.getInstance().sortCategory(parentId, categoryIds)
                    .subscribe(new ApiObserver<ApiEmptyDataBean>() {
                        @Override
                        public void handleApiError(ApiException e) {
                            super.handleApiError(e);
                        }

                        @Override
                        public void onSuccess(ApiEmptyDataBean apiEmptyDataBean) {
                        }
                    });
        }
    }

    private void confirmDelete(final View view, final String categoryId, final int position) {
        // Sort mode is left before the dialog appears, whether the user then deletes or cancels.
        exitSortModeIfActive();
        new ConfirmDialog.Builder(this)
                .setMessage("确定删除该分类?")
                .addAction("取消", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("立即删除", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, int index) {
                        // The dialog closes right away; the row is removed only when the server
                        // reports success.
                        deleteCategory(categoryId, position);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void openEditCategory(String categoryId) {
        exitSortModeIfActive();
        // A null categoryId, passed by the add button, opens the edit screen for a new category
        // under this parent and level.
        RouteNavigator.getInstance().openAgencyCategoryEdit(parentId, categoryId, level);
    }

    private void enterSortMode() {
        // Clears any earlier sort mode before setting it again, then shows done in place of sort
        // and add.
        exitSortModeIfActive();
        mDoneTv.setVisibility(View.VISIBLE);
        mSortTv.setVisibility(View.GONE);
        mTvAddType.setVisibility(View.GONE);
        adapter.setSortMode(true);
        adapter.notifyDataSetChanged();
    }

    public void parseIntent() {
        // Registers this activity with the EventBus, which onSaveCategoryEvent relies on; initView
        // calls this once.
        registerEventBus();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves parentId null, which onSaveCategoryEvent guards against.
            parentId = intent.getStringExtra("parent_id");
            // level defaults to 1 when the extra is absent.
            level = intent.getIntExtra("level", 1);
            titleName = intent.getStringExtra(RouteNavigator.KEY_FLAG_NAME);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_type_mannager;
    }

    @Override
    public int getMultiStatusViewId() {
        // Loading, error and empty states are drawn over this view.
        return R.id.ll_content;
    }

    @OnClick({R.id.tv_add_type, R.id.tv_sort, R.id.tv_done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_type:
                openEditCategory(null);
                break;
            case R.id.tv_sort:
                enterSortMode();
                break;
            case R.id.tv_done:
                // Done ends sort mode and uploads the order if it changed.
                saveSortOrder();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveCategoryEvent(EventHolders.ParentIdHolder parentIdHolder) {
        // Reloads only for saves made under this screen's parent, so lists of other parents stay
        // as they are; a null parentId never matches.
        if (parentId != null && parentId.equals(parentIdHolder.getParentId())) {
            showLoadingDialog();
            loadCategories();
        }
    }
}
