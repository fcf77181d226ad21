/*
 * Shows a two-level product category screen: a left list of top-level categories, and a right list
 * of the selected category's children under an image header. loadCategories fetches the category
 * tree, fills the left list and calls selectCategory. selectCategory marks one left item selected,
 * loads its image into the header and hands its children to the right list. Pull-to-refresh and
 * login-state events run the same load, and showing the fragment again reselects pendingPosition
 * or the first category. Tapping an inner grid item opens the goods filter for that category.
 */
package com.jalrero.mg.model.shop.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.shop.category.adapter.CategoryNaviFirstAdapter;
import com.jalrero.mg.model.shop.category.adapter.CategoryNaviTitleAdapter;
import com.jalrero.mg.nets.bean.ApiCategoryBean;
import com.gallavo.arch.base.ui.VRefreshBaseF;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryNaviFragment extends VRefreshBaseF {

    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.rcy_category)
    RecyclerView mCategoryRcy;
    @BindView(R.id.rcy_title)
    RecyclerView mCategoryTitleRcy;

    /**
     * Built in initViews under tag. initData and onHiddenChanged look it up by that tag and
     * reapply it, so the status bar style is restored; the null checks skip this when nothing is
     * stored under the tag.
     */
    private ImmersionBar immersionBar;

    private CategoryNaviFirstAdapter firstAdapter;
    private CategoryNaviTitleAdapter titleAdapter;
    private ImageView headerImage;

    // Category index to select on the next load or when the fragment is shown; -1 when none
    private int pendingPosition = -1;

    @Override
    public void initData() {
        if (immersionBar != null && immersionBar.getTag(tag) != null) {
            immersionBar.getTag(tag).init();
        }
        mTopBar.setTitle("分类");

        firstAdapter = new CategoryNaviFirstAdapter();
        mCategoryRcy.setLayoutManager(new LinearLayoutManager(getContext()));
        mCategoryRcy.setAdapter(firstAdapter);
        mCategoryRcy.addItemDecoration(new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));

        // The header is built in code: full width, with its height taken from ConvertUtils.dp2px(75.0F). It is
        // reloaded on every category selection.
        headerImage = new ImageView(getContext());
        headerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(75.0F));
        headerImage.setLayoutParams(para);

        firstAdapter.addHeaderView(headerImage);
        // Fires only for items in the inner grids, and passes the tapped item's name and id to the
        // goods filter screen.
        firstAdapter.setOnCategoryClickListener(item -> RouteNavigator.getInstance().openGoodsFilterCategory(item.getName(), null,null, item.getId(), false));

        mCategoryTitleRcy.setLayoutManager(new LinearLayoutManager(getContext()));
        titleAdapter = new CategoryNaviTitleAdapter();
        mCategoryTitleRcy.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> mAdapter, @NonNull View view, int position) {
                // The row position is used directly as the index into titleAdapter's data, because
                // no header is added to this list.
                selectCategory(position);
            }

        });

        showLoadingDialog();
        loadCategories();
    }


    @Override
    public void initViews() {
        super.initViews();
        registerEventBus();
        // The whole tree arrives in one request; paging is switched off, and onLoadMore has no
        // body.
        setLoadMoreEnabled(false);
        immersionBar = ImmersionBar.with(this).fitsSystemWindows(true).
                statusBarColor(R.color.config_color_white).
                statusBarDarkFont(true, 0.2f).addTag(tag);
    }

    private void loadCategories() {
        ApiService2.getInstance().getCategoryTree().subscribe(new ApiObserver<ApiCategoryBean>() {
            @Override
            public void onSuccess(ApiCategoryBean result) {
                dismissLoadingDialog();
                finishRefreshSuccess();
                // A null or empty result leaves the current lists as they were. With data, a
                // stored pendingPosition above 0 is applied once and then cleared; otherwise the
                // first category is selected.
                if (result != null && result.getList().size() > 0) {
                    titleAdapter.setNewData(result.getList());
                    if (pendingPosition > 0) {
                        selectCategory(pendingPosition);
                        pendingPosition = -1;
                    }else {
                        selectCategory(0);
                    }
                }
            }
        });
    }

    private void selectCategory(int position) {
        List<ApiCategoryBean.CategoryItem> data = titleAdapter.getData();
        // A position past the end returns without changing anything. For example, 5 with five
        // categories, so a stale index does nothing.
        if (position>=data.size()) return;

        // Every flag is cleared before one is set, so exactly one title stays marked selected;
        // CategoryNaviTitleAdapter reads that flag to draw its indicator.
        for (ApiCategoryBean.CategoryItem item : data) {
            item.setSelected(false);
        }
        ApiCategoryBean.CategoryItem item = data.get(position);
        item.setSelected(true);
        titleAdapter.notifyDataSetChanged();
        ImageLoader.create(getContext()).load(item.getImage()).into(headerImage);
        firstAdapter.setNewData(item.getChildren());
        // Position 0 of firstAdapter is the header image, so this returns the list to its top with
        // the header in view.
        mCategoryRcy.scrollToPosition(0);
    }

    /**
     * The index takes effect the next time the fragment is shown or the categories load.
     */
    public void setPendingPosition(int cateStickyIndexFlag) {
        this.pendingPosition = cateStickyIndexFlag;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHolders.LoginStateHolder holder) {
        loadCategories();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_navi_category;
    }
    @Override
    public int getRefreshLayoutId() {
        return R.id.refreshlayout;
    }
    @Override
    public void onRefresh() {
        loadCategories();
    }
    @Override
    public void onLoadMore() {

    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (immersionBar != null && immersionBar.getTag(tag) != null) {
                immersionBar.getTag(tag).init();
            }
            // A category is reselected every time the fragment becomes visible. The right list
            // goes back to the first category unless an index was stored with setPendingPosition.
            if (pendingPosition>=0) {
                selectCategory(pendingPosition);
                pendingPosition = -1;
            }else {
                selectCategory(0);
            }
        }
    }
}
