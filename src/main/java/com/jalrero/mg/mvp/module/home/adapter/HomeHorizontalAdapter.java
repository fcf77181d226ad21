/*
 * Shows each DetailData item as a horizontally scrolling row of goods: the holder's RecyclerView
 * gets a horizontal LinearLayoutManager and a HorizontalGoodsAdapter when it lacks them, and every
 * bind then pushes that item's goods_list and the current item listener into the inner adapter.
 * The holder adds one item decoration when it is created, giving every goods cell a 15dp left gap
 * and the last cell a 15dp right gap as well.
 */
package com.jalrero.mg.mvp.module.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.jalrero.mg.R;
import com.jalrero.mg.base.delegateadapter.BaseQuickDelegateAdapter;
import com.jalrero.mg.mvp.network.bean.home.ApiHomeDataBean;
import com.gallavo.vmui.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeHorizontalAdapter extends BaseQuickDelegateAdapter<ApiHomeDataBean.DetailData, HomeHorizontalAdapter.HorizontalViewHolder> {

    public HomeHorizontalAdapter(Context context, LayoutHelper layoutHelper, int adapterId, List<ApiHomeDataBean.DetailData> data) {
        super(context, layoutHelper, R.layout.layout_monly_recyclerview, HorizontalViewHolder.class, adapterId, data);
    }

    @Override
    public void onBindViewHolder(@NonNull HorizontalViewHolder holder, int position) {
        if (datas == null || position >= datas.size()) return;
        // goods_list may be null; the inner adapter then receives an empty list.
        List<ApiHomeDataBean.GoodsList> listData = datas.get(position).goods_list;

        // The manager and adapter are created only when missing, so a reused holder keeps its own
        // and just receives new data.
        if (holder.recyclerView.getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            holder.recyclerView.setLayoutManager(layoutManager);
        }

        if (holder.recyclerView.getAdapter() == null) {
            HorizontalGoodsAdapter adapter = new HorizontalGoodsAdapter(context);
            holder.recyclerView.setAdapter(adapter);
        }

        // Read back from the view so the same instance serves whether it was just created or set
        // by an earlier bind.
        HorizontalGoodsAdapter adapter = (HorizontalGoodsAdapter) holder.recyclerView.getAdapter();
        // The goods list (empty when missing) is pushed to the inner adapter, together with the current
        // item listener.
        if (adapter != null) {
            adapter.setOnDelegateItemListener(itemListener);
            adapter.setGoods(listData != null ? listData : new ArrayList<ApiHomeDataBean.GoodsList>());
        }
    }

    public static class HorizontalViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        public HorizontalViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview);
            recyclerView.setBackgroundColor(Color.WHITE);

            recyclerView.setFocusable(false);

            // Added in the constructor, so each holder has one decoration however many times it is
            // bound.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Example: with four goods, cells 0 to 3 each get a 15dp left offset and cell
                    // 3 also gets a 15dp right offset.
                    int count = parent.getAdapter().getItemCount();
                    int childPosition = parent.getChildAdapterPosition(view);
                    outRect.left = DisplayUtils.dp2px(itemView.getContext(), 15);
                    if (childPosition == count - 1) {
                        outRect.right = DisplayUtils.dp2px(itemView.getContext(), 15);
                    }
                }
            });
        }
    }
}
