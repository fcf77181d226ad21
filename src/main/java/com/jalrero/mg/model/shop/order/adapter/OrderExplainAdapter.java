/*
 * Lists the discount rules of a settlement, one row per rule, with the total preferential price
 * shown as a deduction next to the rule description.
 */
package com.jalrero.mg.model.shop.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.nets.bean.order.ApiOrderSettlementBean;
import com.jalrero.mg.util.FormatUtils;

public class OrderExplainAdapter extends BaseQuickAdapter<ApiOrderSettlementBean.OrderExplainBean, BaseViewHolder> {

    public OrderExplainAdapter() {
        super(R.layout.item_order_explain, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiOrderSettlementBean.OrderExplainBean item) {
        // The leading "-" marks the formatted total as a deduction, e.g. a total of 5 shows as "-"
        // followed by FormatUtils' RMB text for 5.
        helper.setText(R.id.tv_dicount, "-" + FormatUtils.formatRmbText(getContext(), item.getFra_total_preferential_price()));
        try {
            Double.parseDouble(item.getFra_preferential_price());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        helper.setText(R.id.tv_explain, item.getFra_cur_rules_desc());
    }
}
