/*
 * Binds child categories into the grid cells of CategoryNaviFirstAdapter, each showing a logo and
 * a name. The list passed to the constructor becomes the adapter's data.
 */
package com.jalrero.mg.model.shop.category.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.nets.bean.ApiCategoryBean;

import java.util.List;

public class CategoryNaviSecondAdapter extends BaseQuickAdapter<ApiCategoryBean.CategoryItem, BaseViewHolder> {

    public CategoryNaviSecondAdapter(List<ApiCategoryBean.CategoryItem> secondList) {
        super(R.layout.item_simple_image_textview_layout, secondList);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiCategoryBean.CategoryItem datas) {
        ImageView imgView = holder.getView(R.id.iv_avater);
        ImageLoader.create(getContext()).load(datas.getLogo()).into(imgView);
        TextView title = holder.getView(R.id.tv_title);
        // A null or empty name leaves whatever text the cell already has.
        if (datas.getName()  != null && datas.getName().length() >0){
            title.setText(datas.getName());
        }
    }
}
