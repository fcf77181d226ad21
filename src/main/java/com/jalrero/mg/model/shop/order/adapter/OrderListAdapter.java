/*
 * Binds each order to a row with a heading, status text, formatted total, status-dependent action
 * buttons and a nested list of its goods. Taps on the buttons and the goods area are reported
 * through the base adapter's child click listener and are not handled here.
 */
package com.jalrero.mg.model.shop.order.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.nets.bean.order.ApiOrderListBean;
import com.jalrero.mg.util.FormatUtils;

public class OrderListAdapter extends BaseQuickAdapter<ApiOrderListBean.Data, BaseViewHolder> {
    public OrderListAdapter() {
        super(R.layout.item_order_list_layout, null);
        // Child views registered here report their taps to the adapter's child click listener,
        // which tells them apart by view id.
        addChildClickViewIds(R.id.fl_goods_container, R.id.btn_operate_express, R.id.btn_operate_cancel, R.id.btn_operate_confirm, R.id.btn_operate_pay, R.id.btn_operate_again);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ApiOrderListBean.Data item) {
        if (item == null) {
            return;
        }

        // Shows the recipient name when one is present, and the order number otherwise.
        if (!TextUtils.isEmpty(item.getAddressee_name())) {
            helper.setText(R.id.tv_order_sn, "收件人：" + item.getAddressee_name());
        } else {
            helper.setText(R.id.tv_order_sn, "订单编号：" + item.getOrder_sn());
        }
        helper.setText(R.id.tv_status_name, item.getStatus_name());
        helper.setText(R.id.tv_total_price, FormatUtils.formatRmbText(getContext(), item.getActual_price()));

        // Hiding all five buttons first keeps a recycled row from showing an earlier order's
        // buttons; statuses not listed below end up with no buttons.
        helper.setGone(R.id.btn_operate_express, true)
                .setGone(R.id.btn_operate_cancel, true)
                .setGone(R.id.btn_operate_confirm, true)
                .setGone(R.id.btn_operate_pay, true)
                .setGone(R.id.btn_operate_again, true);

        // Show the operation buttons that fit the order status
        switch (item.getStatus()) {
            case 0:
                helper.setGone(R.id.btn_operate_cancel, false).setGone(R.id.btn_operate_pay, false);
                break;

            case 2:
            case 10:
                helper.setGone(R.id.btn_operate_express, false).setGone(R.id.btn_operate_confirm, false);
                break;

            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
                helper.setGone(R.id.btn_operate_again, false);
                break;

            default:
                break;
        }


        // The inner list belongs to the recycled row, so its layout manager and adapter are
        // created once and then reused; each bind only replaces the goods data.
        RecyclerView rcy_goods = helper.getView(R.id.rcy_goods);
        if (rcy_goods.getLayoutManager() == null) {
            rcy_goods.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        if (rcy_goods.getAdapter() == null) {
            rcy_goods.setAdapter(new OrderGoodsListAdapter(false));
        }

        ((OrderGoodsListAdapter) rcy_goods.getAdapter()).setNewData(item.getGoods());
    }
}
