/*
 * Builds one list row for each withdrawal record. The row shows a review-status label chosen from
 * the numeric status, an account line built from the account name and number, and labelled holder
 * name, time and amount fields. BaseQuickAdapter calls convert for each row with that row's bean.
 */
package com.jalrero.mg.model.agency.earn.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.mvp.network.bean.withdraw.ApiWithDrawDetailBean;
import com.jalrero.mg.util.FormatUtils;

public class WithdrawDetailAdapter extends BaseQuickAdapter<ApiWithDrawDetailBean.Data, BaseViewHolder> {

    public WithdrawDetailAdapter() {
        super(R.layout.item_withdraw_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiWithDrawDetailBean.Data item) {
        String dealed_status = "";
        // Status 0, 1 and 2 map to under review, approved and rejected. Any other value leaves the
        // status text empty.
        switch (item.dealed_status) {
            case 0:
                dealed_status = "审核中";
                break;
            case 1:
                dealed_status = "审核通过";
                break;
            case 2:
                dealed_status = "审核失败";
                break;
            default:
                break;
        }
        helper.setText(R.id.tv_status, dealed_status);

        // Each part is added only when its field is non-null. For example, account "Bank" with
        // number "6222" gives "Bank (6222)".
        StringBuilder account_info = new StringBuilder();
        if (item.account != null) {
            account_info.append(item.account);
            account_info.append(" (");
        }
        if (item.account_no != null) {
            account_info.append(item.account_no);
            account_info.append(")");
        }
        helper.setText(R.id.tv_account_info, account_info.toString());

        helper.setText(R.id.tv_name, "姓名：" + item.account_name);
        helper.setText(R.id.tv_time, "提现时间：" + FormatUtils.formatDateTime(item.created_at));
        // The amount goes through formatRmb here, which is a different formatter from
        // formatRmbText used for balance rows.
        helper.setText(R.id.tv_amount, "提现金额：" + FormatUtils.formatRmb(getContext(), item.amount));
    }
}
