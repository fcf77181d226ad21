/*
 * Renders one tracking entry as its content and its time, writing "" when either is null or empty.
 * Rows of OrderExpressAdater use it as their nested list.
 */
package com.jalrero.mg.model.shop.order.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.nets.bean.express.ApiExpressBean;

public class OrderExpressCellItemAdater extends BaseQuickAdapter<ApiExpressBean.ExpressItem, BaseViewHolder> {
    public OrderExpressCellItemAdater() {
        super(R.layout.item_express_cell, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiExpressBean.ExpressItem item) {
        String content = TextUtils.isEmpty(item.getExcontent()) ? "" : item.getExcontent();
        String time = TextUtils.isEmpty(item.getExtime()) ? "" : item.getExtime();

        helper.setText(R.id.tv_content, content);
        helper.setText(R.id.tv_time, time);
    }

}
