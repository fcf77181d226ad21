/*
 * Shows each filter column as a title over a three-column grid of options, with a nested
 * GoodsFilterItemAdapter in each row. Tapping an option flips the selected flag on the
 * GoodsFilterItem itself, so selections live in the data and survive scrolling and collapsing.
 * Columns with more than six options start collapsed to the first six, and an arrow toggles
 * between that view and the full list.
 */
package com.jalrero.mg.model.shop.goods.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.model.bean.GoodsFilterColumn;
import com.jalrero.mg.model.bean.GoodsFilterItem;

public class GoodsFilterColumnAdapter extends BaseQuickAdapter<GoodsFilterColumn, BaseViewHolder> {


    public GoodsFilterColumnAdapter() {
        super(R.layout.item_goods_filter_column, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsFilterColumn item) {
        if (item == null) {
            return;
        }

        helper.setText(R.id.tv_title, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        // The layout manager and inner adapter are created only the first time a row view is
        // bound; recycled rows reuse them and only swap the data.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }

        if (recyclerView.getAdapter() == null) {
            GoodsFilterItemAdapter itemAdapter = new GoodsFilterItemAdapter();
            recyclerView.setAdapter(itemAdapter);
            itemAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                    // The item comes from the inner adapter's current data, which may be the
                    // six-item sublist; the sublist holds the column's own objects, so the flag
                    // lands on the same item either way.
                    GoodsFilterItem filterItem = (GoodsFilterItem) adapter.getData().get(position);
                    filterItem.setSelected(!filterItem.isSelected());
                    itemAdapter.notifyItemChanged(position);
                }
            });
        }
        final ImageView moreView = helper.getView(R.id.iv_more);
        moreView.setImageResource(R.drawable.ic_down);
        // Each bind resets the arrow to the collapsed state (tag 0 with ic_down), so a recycled
        // row starts collapsed.
        moreView.setTag(0);
        GoodsFilterItemAdapter itemAdapter = (GoodsFilterItemAdapter) recyclerView.getAdapter();
        if (item.getList().size() > 6) {
            moreView.setVisibility(View.VISIBLE);
            // subList(0, 6) is a view over the column's list and holds items 0 to 5.
            itemAdapter.setNewData(item.getList().subList(0, 6));
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag flips between 0 and 1: 0 becomes (0+1)%2 = 1, which expands the
                    // list, and 1 becomes (1+1)%2 = 0, which collapses it.
                    moreView.setTag(((int) moreView.getTag() + 1) % 2);
                    if ((int) moreView.getTag() == 1) {
                        moreView.setImageResource(R.drawable.ic_up);
                        itemAdapter.setNewData(item.getList());
                    } else {
                        moreView.setImageResource(R.drawable.ic_down);
                        if (item.getList().size() > 6) {
                            itemAdapter.setNewData(item.getList().subList(0, 6));
                        } else {
                            itemAdapter.setNewData(item.getList());
                        }
                    }
                }
            });
        } else {
            itemAdapter.setNewData(item.getList());
            moreView.setVisibility(View.GONE);
        }
    }
}
