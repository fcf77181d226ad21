/*
 * Draws the left category list, styling each row from the selected flag that
 * CategoryNaviFragment.selectCategory sets on the items.
 */
package com.jalrero.mg.model.shop.category.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.nets.bean.ApiCategoryBean;

public class CategoryNaviTitleAdapter extends BaseQuickAdapter<ApiCategoryBean.CategoryItem, BaseViewHolder> {
    public CategoryNaviTitleAdapter() {
        super(R.layout.item_category_navi_title_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiCategoryBean.CategoryItem cateItem) {
        TextView title = holder.getView(R.id.tv_title);
        if (cateItem.getName()  != null && cateItem.getName().length() >0){
            title.setText(cateItem.getName());
        }

        // Both branches set the indicator, the text color and the background, so a recycled row
        // always matches its item's flag. Selected rows get the indicator, color_A22423 text and a
        // white background; other rows get color_333333 text and the window background color.
        if (cateItem.isSelected()){
            holder.setVisible(R.id.v_indicator, true);
            title.setTextColor(ContextCompat.getColor(getContext(),R.color.color_A22423));
            holder.getView(R.id.ll_category_title_container).setBackgroundColor(ContextCompat.getColor(getContext(),R.color.config_color_white));
        }else {
            holder.setVisible(R.id.v_indicator, false);
            title.setTextColor(ContextCompat.getColor(getContext(),R.color.color_333333));
            holder.getView(R.id.ll_category_title_container).setBackgroundColor(ContextCompat.getColor(getContext(),R.color.megou_config_window_background_color));
        }
    }
}
