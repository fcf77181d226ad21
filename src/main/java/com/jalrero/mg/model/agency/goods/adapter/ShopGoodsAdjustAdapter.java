/*
 * Shows goods grouped by date. Each group row holds a date title and a nested three-column grid
 * driven by ShopGoodsAdjustCellAdapter. The grid is set up once, when its holder has no adapter
 * yet; later binds reuse the same cell adapter and hand it the group's items. Tapping a cell opens
 * that goods' detail page through RouteNavigator.
 */
package com.jalrero.mg.model.agency.goods.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.nets.bean.replenish.ApiShelfReplenishGoodsListBean;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.widget.decoration.ThreeGridPaddingDecoration;
import com.gallavo.vmui.util.DisplayUtils;

public class ShopGoodsAdjustAdapter extends BaseQuickAdapter<ApiShelfReplenishGoodsListBean.GroupItem, BaseViewHolder> {

    public ShopGoodsAdjustAdapter() {
        super(R.layout.item_adjust_shop_goods_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiShelfReplenishGoodsListBean.GroupItem item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        ShopGoodsAdjustCellAdapter adapter;
        // A missing adapter marks a freshly created holder. Setup happens only here because
        // addItemDecoration accumulates, and repeating it on every bind would stack the padding.
        if (recyclerView.getAdapter() == null) {
            adapter = new ShopGoodsAdjustCellAdapter();
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerView.setAdapter(adapter);
            // 4dp is converted to pixels and used for both decoration spacings.
            int paddingStep = DisplayUtils.dp2px(getContext(), 4);
            recyclerView.addItemDecoration(new ThreeGridPaddingDecoration(paddingStep, paddingStep));
            // 跳转至商品详情
            adapter.setOnItemClickListener((cellAdapter, itemView, position) -> {
                // The item is read from the cell adapter's data at click time, not captured from
                // the group. After a recycled row is rebound, a click therefore resolves against
                // the group now shown.
                ApiShelfReplenishGoodsListBean.GoodsItem dataBean = (ApiShelfReplenishGoodsListBean.GoodsItem) cellAdapter.getData().get(position);
                RouteNavigator.getInstance().openGoodsDetails(dataBean.getId());
            });
        } else {
            adapter = (ShopGoodsAdjustCellAdapter) recyclerView.getAdapter();
        }

        // Replaces the whole cell list with this group's items.
        adapter.setNewData(item.getItem());

        // The group time is formatted as month and day. The title is made visible on every bind.
        String time = FormatUtils.formatWithPattern("MM月dd日", item.getGroup_item_time());
        helper.setGone(R.id.tv_group_title, false);
        helper.setText(R.id.tv_group_title, time);
    }
}
