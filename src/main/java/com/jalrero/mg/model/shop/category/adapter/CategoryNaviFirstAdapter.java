/*
 * Renders each top-level category as a row with a title, a "check all" link and an inner
 * three-column grid of its child categories, built with CategoryNaviSecondAdapter. Clicks on grid
 * items go to the OnCategoryClickListener set by the owner, while "check all" opens the goods
 * filter itself. The listener must be set before rows are bound, because it is attached only when
 * an inner adapter is created.
 */
package com.jalrero.mg.model.shop.category.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.nets.bean.ApiCategoryBean;

import java.util.HashMap;
import java.util.Map;

public class CategoryNaviFirstAdapter extends BaseQuickAdapter<ApiCategoryBean.CategoryItem, BaseViewHolder> {

    public interface OnCategoryClickListener{
        void onCategoryClick(ApiCategoryBean.CategoryItem category);
    }
    private OnCategoryClickListener categoryClickListener;
    /**
     * Inner adapters keyed by category id.
     */
    private Map<String,BaseQuickAdapter> secondAdapters = new HashMap<>();

    public CategoryNaviFirstAdapter() {
        super(R.layout.item_category_nav_first_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiCategoryBean.CategoryItem cateItem) {
        TextView title = holder.getView(R.id.tv_title);
        TextView cateAllTv = holder.getView(R.id.tv_check_all_cate);
        if (cateItem.getName()  != null && cateItem.getName().length() >0){
            title.setText(cateItem.getName());
        }
        // The lambda captures this row's item, so the handler is replaced on every bind and opens
        // the category currently shown.
        cateAllTv.setOnClickListener(v -> {
            RouteNavigator.getInstance().openGoodsFilterCategory(cateItem.getName(), null,cateItem.getId(),null , true);
        });

        BaseQuickAdapter secondAdapter;
        String categoryId = cateItem.getId();
        // When no adapter is stored for this id, a new one is built from the item's children.
        if (secondAdapters.containsKey(categoryId)){
            secondAdapter = secondAdapters.get(categoryId);
        }else {
            secondAdapter = new CategoryNaviSecondAdapter(cateItem.getChildren());
            if (categoryClickListener != null) {
                secondAdapter.setOnItemClickListener((a, view, pos) -> onSecondItemClick(a, view, pos));
            }
        }
        RecyclerView cateRcy = holder.getView(R.id.rcy_category);
        // A recycled RecyclerView keeps its GridLayoutManager; one is set only when missing, so it
        // is not replaced on each bind.
        if (cateRcy.getLayoutManager() == null) {
            cateRcy.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }
        cateRcy.setAdapter(secondAdapter);
    }

    private void onSecondItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked child is read from the inner adapter's own data at the reported position.
        ApiCategoryBean.CategoryItem secondItem = (ApiCategoryBean.CategoryItem) adapter.getData().get(position);
        categoryClickListener.onCategoryClick(secondItem);
    }
    public void setOnCategoryClickListener(OnCategoryClickListener mOnCategoryClickListener) {
        this.categoryClickListener = mOnCategoryClickListener;
    }
}
