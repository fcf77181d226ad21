/*
 * Shows order goods as two row types: TYPE_FRA_ZONE rows are drawn by
 * OrderGoodsBinder.bindAreaCard and TYPE_NORMAL rows by OrderGoodsBinder.bindGoodsItem, with the
 * constructor flags passed through to them. Goods clicks inside zone cards go to the optional
 * OnFraItemClickListener, and taps on iv_explain are registered as child clicks. Both row types
 * look at the following data item, so what a row shows depends on list order.
 */
package com.jalrero.mg.model.shop.order.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.model.shop.order.o.OrderItem;
import com.jalrero.mg.nets.bean.order.ApiOrderGoodsItem;
import com.jalrero.mg.ui.order.OrderGoodsBinder;

import java.util.List;

/**
 * @desc 商品列表，同时支持设置点击事件
 */
public class OrderFraGoodsListAdapter extends BaseMultiItemQuickAdapter<OrderItem, BaseViewHolder> {

    /**
     * When false, iv_explain is hidden on zone rows.
     */
    private boolean showExplain = true;
    /**
     * Passed unchanged to both OrderGoodsBinder calls.
     */
    private int goodsType = 0;
    private boolean isDetail;

    /**
     * Passed only to bindAreaCard.
     */
    private int curType;

    public OrderFraGoodsListAdapter(List<OrderItem> data, boolean isShowExplain, int type, boolean isDetail, int curType) {
        super(data);
        addItemType(OrderItem.TYPE_FRA_ZONE, R.layout.item_shop_order_title);
        addItemType(OrderItem.TYPE_NORMAL, R.layout.item_order_goods_list_layout);
        addChildClickViewIds(R.id.iv_explain);

        showExplain = isShowExplain;
        goodsType = type;
        this.isDetail = isDetail;
        this.curType = curType;
        Log.e("111", "OrderFraGoodsListAdapter: " + isDetail);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItem item) {
        Log.e("111", "convert: " + helper.getItemViewType());
        switch (helper.getItemViewType()) {
            case OrderItem.TYPE_FRA_ZONE:

                if (item != null && item.goodsItem != null) {
                    Log.e("111", "convert: " + isDetail);
                    // The listener reads itemClickListener at click time, so a listener set after
                    // binding still receives clicks, and with none set the clicks are dropped.
                    OrderGoodsBinder.bindAreaCard(helper, item.goodsItem, getContext(), new OrderGoodsBinder.OnGoodsClickListener() {
                        @Override
                        public void onGoodsClick(ApiOrderGoodsItem item) {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(item);
                            }
                        }
                    }, goodsType, false, isDetail, curType);

                    helper.setGone(R.id.iv_explain, !showExplain);

                    // 下一条的 fra_id 与本条不同时显示指示
                    int nextItemIndex = helper.getAdapterPosition() + 1;
                    helper.setGone(R.id.fra_indicator, true);
                    if (nextItemIndex < getData().size()) {
                        if (getData().get(nextItemIndex).getItemType() != helper.getItemViewType()) {
                            if (getData().get(nextItemIndex).goodsItem.getFra_id() != null && item.goodsItem.getFra_id() != null) {
                                if (!item.goodsItem.getFra_id().equals(getData().get(nextItemIndex).goodsItem.getFra_id())) {
                                    helper.setGone(R.id.fra_indicator, false);
                                }
                            }
                        }
                    } else {
                        helper.setGone(R.id.fra_indicator, true);
                    }


                }
                break;
            case OrderItem.TYPE_NORMAL:
                if (item != null && item.goodsItem != null) {
                    // 取下一条数据
                    int nextPosition = helper.getAdapterPosition() + 1;
                    OrderItem nextItem = null;
                    if (nextPosition < getData().size()) {
                        nextItem = getData().get(nextPosition);
                    }
                    Log.e("111", "convert: " + isDetail);
                    OrderGoodsBinder.bindGoodsItem(helper, item, getContext(), nextItem, goodsType, isDetail);

                }
                break;
        }
    }


    /**
     * Optional; while null, goods clicks inside zone cards do nothing.
     */
    private OnFraItemClickListener itemClickListener;

    public void setOnFraItemClickListener(OnFraItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnFraItemClickListener {
        void onItemClick(ApiOrderGoodsItem item);
    }


}
