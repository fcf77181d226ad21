/*
 * Binds each payer to a row with the name inserted into a string resource template, the ID number
 * and a default marker. Edit, delete and default controls report taps through the base adapter's
 * child click listener.
 */
package com.jalrero.mg.model.shop.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.nets.bean.order.ApiPayerListBean;

import java.util.ArrayList;

public class PayerManagerListAdapter extends BaseQuickAdapter<ApiPayerListBean.ApiPayerListItem, BaseViewHolder> {
    public PayerManagerListAdapter() {
        super(R.layout.item_payer_manager, new ArrayList<>());
        addChildClickViewIds(R.id.tv_default, R.id.iv_default, R.id.tv_edit,R.id.iv_edit, R.id.tv_delect,R.id.iv_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiPayerListBean.ApiPayerListItem item) {

        helper.setText(R.id.tv_payer_name, String.format(getContext().getResources().getString(R.string.payer_name), item.name));
        helper.setText(R.id.tv_id_card, item.idcard_no);

        // The marker is selected only when is_default equals 1.
        helper.getView(R.id.iv_default).setSelected(item.is_default == 1);
    }
}
