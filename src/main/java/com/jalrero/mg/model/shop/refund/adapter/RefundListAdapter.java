/*
 * Binds after-sales orders. Each row shows the after-sales number, the status name, a type icon
 * and type text, and a nested list of the order's goods built by OrderItem.fromRefundOrder. Taps
 * on the goods container reach the host as child clicks.
 */
package com.jalrero.mg.model.shop.refund.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.model.shop.order.adapter.OrderFraGoodsListAdapter;
import com.jalrero.mg.model.shop.order.o.OrderItem;
import com.jalrero.mg.nets.bean.order.ApiNewRefundOrderListBean;

public class RefundListAdapter extends BaseQuickAdapter<ApiNewRefundOrderListBean.Data, BaseViewHolder> {

    public RefundListAdapter() {
        super(R.layout.item_order_refund_list_layout, null);
        addChildClickViewIds(R.id.fl_goods_container);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ApiNewRefundOrderListBean.Data item) {
        if(item == null)
            return;


        // The label means after-sales number, so an sn of 123 shows 售后编号：123.
        helper.setText(R.id.tv_order_sn, "售后编号：" + item.getSn())
                .setText(R.id.tv_status_name, item.getStatus_name());

        // Type 1 is shown as refund only (仅退款) with its icon. Every other type value is shown as
        // return and refund (退货退款).
        if(item.getType() == 1){
            helper.setImageResource(R.id.iv_flag, R.drawable.ic_refund_money);
            helper.setText(R.id.tv_type_name, "仅退款");
        }else{
            helper.setImageResource(R.id.iv_flag, R.drawable.ic_refund_goods);
            helper.setText(R.id.tv_type_name, "退货退款");
        }


        RecyclerView rcyGoods = helper.getView(R.id.rcy_goods);
        // The nested list's manager and adapter are created once per holder and then reused. Later
        // binds only swap the data, through the cast back to OrderFraGoodsListAdapter.
        if(rcyGoods.getLayoutManager() == null)
        {
            rcyGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        if(rcyGoods.getAdapter() == null)
        {
            rcyGoods.setAdapter(new OrderFraGoodsListAdapter(OrderItem.fromRefundOrder(item), false, 0,false,1));
        }else{
            ((OrderFraGoodsListAdapter) rcyGoods.getAdapter()).setNewData(OrderItem.fromRefundOrder(item));
        }


    }
}
