/*
 * Builds one list row for each dividend record. It writes the shop name, sales amount and dividend
 * amount straight from the bean's getters into the row's three text views, with no formatting or
 * labels added here.
 */
package com.jalrero.mg.model.agency.earn.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.nets.bean.agent.ApiDividendListBean;

public class DividendLogAdapter extends BaseQuickAdapter<ApiDividendListBean.Item, BaseViewHolder> {

    public DividendLogAdapter() {
        super(R.layout.item_earning_log_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiDividendListBean.Item item) {
        helper.setText(R.id.tv_store_name, item.getShop_name());
        helper.setText(R.id.tv_sale_sum, item.getSales_amount());
        helper.setText(R.id.tv_dividends, item.getDividend_amount());
    }
}
