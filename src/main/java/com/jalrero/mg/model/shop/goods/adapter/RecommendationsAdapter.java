/*
 * Goods adapter whose row layout resource is supplied by the caller through the constructor and
 * passed straight to the base adapter.
 */
package com.jalrero.mg.model.shop.goods.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.nets.bean.goods.ApiGoodsItemBean;

public class RecommendationsAdapter extends BaseQuickAdapter<ApiGoodsItemBean, BaseViewHolder> {
    public RecommendationsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiGoodsItemBean item) {

    }
}
