/*
 * Builds one list row for each balance-change record, showing a labelled, formatted time, an
 * amount with a sign and the record's type name. BaseQuickAdapter calls convert for each row with
 * that row's bean. The is_plus flag picks both the sign and the colour of the amount text.
 */
package com.jalrero.mg.model.agency.earn.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.mvp.network.bean.withdraw.ApiTranscationDetailBean;
import com.jalrero.mg.util.FormatUtils;

public class BalanceLogAdapter extends BaseQuickAdapter<ApiTranscationDetailBean.Item, BaseViewHolder> {

    public BalanceLogAdapter() {
        super(R.layout.item_balance_log_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiTranscationDetailBean.Item item) {

        helper.setText(R.id.tv_time, "时间：" + FormatUtils.formatDateTime(item.created_at));

        String amount = "";
        //加钱
        if (item.is_plus == 1) {
            amount = "+ " + FormatUtils.formatRmbText(getContext(), item.amount);
            helper.setTextColor(R.id.tv_amount, ContextCompat.getColor(getContext(), R.color.color_A22423));
            helper.setText(R.id.tv_status, item.type_name);
        } else {
            amount = "- " + FormatUtils.formatRmbText(getContext(), item.amount);
            helper.setTextColor(R.id.tv_amount, ContextCompat.getColor(getContext(), R.color.color_333333));
            helper.setText(R.id.tv_status, item.type_name);
        }

        helper.setText(R.id.tv_amount, amount);
    }
}
