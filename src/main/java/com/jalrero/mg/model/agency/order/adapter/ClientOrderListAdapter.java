/*
 * Renders each order row with a header, a status label, a profit line and a nested goods list, and
 * registers the child views whose clicks the host screen handles. The nested list gets its layout
 * manager, divider and adapter once per row holder and then keeps them. Each later bind only hands
 * the order's goods to the reused inner adapter.
 */
package com.jalrero.mg.model.agency.order.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.model.shop.order.adapter.OrderGoodsListAdapter;
import com.jalrero.mg.nets.bean.order.ApiOrderListBean;
import com.jalrero.mg.util.FormatUtils;

/**
 * 代购订单列表
 */
public class ClientOrderListAdapter extends BaseQuickAdapter<ApiOrderListBean.Data, BaseViewHolder> {

    public ClientOrderListAdapter() {
        super(R.layout.item_order_list_layout, null);
        // Child clicks are wired when a row's holder is created, so the ids are registered up front.
        addChildClickViewIds(R.id.fl_goods_container, R.id.btn_operate_contact_buyer, R.id.btn_operate_express);
        addChildClickViewIds(R.id.iv_question);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ApiOrderListBean.Data item) {

        // The question icon appears only when the order carries a positive profit tax, so a tax of
        // 0 or less hides it.
        helper.getView(R.id.iv_question).setVisibility(item.shop_profit_tax>0?View.VISIBLE:View.GONE);
        helper.setText(R.id.tv_total_price_title,"分成 ");
        // Header fallback: a non-empty addressee name wins; with a null or empty name the order
        // number is shown instead.
        if (!TextUtils.isEmpty(item.getAddressee_name())) {
            helper.setText(R.id.tv_order_sn, "收件人：" + item.getAddressee_name());
        } else {
            helper.setText(R.id.tv_order_sn, "订单编号：" + item.getOrder_sn());
        }

        // Status 3 always reads as settled whatever the server's status name says; any other
        // status shows the name as sent.
        if (item.getStatus() == 3) {
            helper.setText(R.id.tv_status_name,"已结算");
        }else {
            helper.setText(R.id.tv_status_name, item.getStatus_name());
        }
        String text = FormatUtils.formatRmbText(getContext(), item.getShop_profit());
        // Only is_gift == 1 appends the gift-pack suffix; for example, 1 gives the formatted
        // profit followed by "（礼包）", and 0 or 2 give the plain amount.
        if (item.is_gift == 1){
            helper.setText(R.id.tv_total_price, text + "（礼包）");
        }else {
            helper.setText(R.id.tv_total_price,text);
        }

        // Both operation buttons get their visibility set on every bind, so a recycled row never
        // keeps the state it had for another order.
        helper
                .setGone(R.id.btn_operate_express, false)
                .setGone(R.id.btn_operate_contact_buyer, false);

        RecyclerView goodsRcy = helper.getView(R.id.rcy_goods);
        // 初始化商品列表
        if (goodsRcy.getLayoutManager() == null) {
            goodsRcy.setLayoutManager(new LinearLayoutManager(getContext()));
            goodsRcy.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        }
        if (goodsRcy.getAdapter() == null) {
            goodsRcy.setAdapter(new OrderGoodsListAdapter(false));
        }

        OrderGoodsListAdapter goodsListAdapter = (OrderGoodsListAdapter) goodsRcy.getAdapter();
        // Replacing the inner adapter's data is the only per-bind work on the goods list.
        goodsListAdapter.setNewData(item.getGoods());
    }
}
