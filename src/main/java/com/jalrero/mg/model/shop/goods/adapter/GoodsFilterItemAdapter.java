/*
 * Binds one filter option per cell, showing its name and copying the item's selected flag onto the
 * TextView's selected state; the parent column's click handler toggles that flag.
 */
package com.jalrero.mg.model.shop.goods.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.model.bean.GoodsFilterItem;

public class GoodsFilterItemAdapter extends BaseQuickAdapter<GoodsFilterItem, BaseViewHolder> {
    public GoodsFilterItemAdapter() {
        super(R.layout.item_goods_filter_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsFilterItem item) {
        TextView nameTv = helper.getView(R.id.tv_name);
        nameTv.setText(item.getName());
        // The selected state is read from the data on every bind, so recycled cells show the
        // current selection.
        nameTv.setSelected(item.isSelected());
    }
}
