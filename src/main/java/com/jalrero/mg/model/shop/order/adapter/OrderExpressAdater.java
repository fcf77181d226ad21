/*
 * Shows one card per shipment package with its cover, status, carrier, tracking number, piece
 * count and newest tracking entry. A nested list holds all of the package's tracking entries, and
 * the item's isExpand flag shows or hides it. The details switch and the copy text are registered
 * as child clicks, so toggling is left to the child-click listener, and convert only reads
 * isExpand.
 */
package com.jalrero.mg.model.shop.order.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.model.shop.order.decoration.OrderExpressItemDecoration;
import com.jalrero.mg.nets.bean.express.ApiExpressBean;

import java.util.List;

public class OrderExpressAdater extends BaseQuickAdapter<ApiExpressBean.Item, BaseViewHolder> {
    public OrderExpressAdater() {
        super(R.layout.item_express_package, null);
        addChildClickViewIds(R.id.ll_express_details_switch);
        addChildClickViewIds(R.id.tv_copy_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiExpressBean.Item item) {
        // A null cover becomes "" so the image loader is never handed null.
        String coverUrl = item.getGoods_cover() == null ? "" : item.getGoods_cover();
        ImageView avaterView = helper.getView(R.id.iv_avater);
        ImageLoader.create(getContext()).load(coverUrl).into(avaterView);
        helper.setText(R.id.tv_status_name, "物流状态：" + item.getStatus_name());
        helper.setText(R.id.tv_exp_company_name, "承运公司：" + item.getExpress_name());
        helper.setText(R.id.tv_exp_num, "运单号：" + item.getMk_no());

        // 包裹总数量
        helper.setText(R.id.tv_goods_num, item.getNum() + "件");

        List<ApiExpressBean.ExpressItem> express_array = item.getExpress_array();
        // 物流详情显示
        if (express_array != null && express_array.size() > 0) {
            // The details switch is shown only when the package has at least one tracking entry,
            // and entry 0 is taken as the latest one.
            helper.setGone(R.id.ll_express_details_switch, false);

            // 最新的物流信息
            String excontent = express_array.get(0).getExcontent();
            String extime = express_array.get(0).getExtime();

            helper.setText(R.id.tv_last_exp_content, excontent);
            helper.setText(R.id.tv_last_exp_time, extime);
        } else {
            helper.setGone(R.id.ll_express_details_switch, true);
        }

        // 物流列表
        RecyclerView rcyExpress = helper.getView(R.id.rcy_express);

        // Rows are recycled, so the nested RecyclerView may already have a layout manager and
        // decoration; adding them only once keeps decorations from stacking up on every bind.
        if (rcyExpress.getLayoutManager() == null) {
            rcyExpress.setLayoutManager(new LinearLayoutManager(getContext()));
            rcyExpress.addItemDecoration(new OrderExpressItemDecoration(getContext()));
        }
        // 已设置过则不再重复设置
        if (rcyExpress.getAdapter() == null) {
            rcyExpress.setAdapter(new OrderExpressCellItemAdater());
        }
        // The nested adapter is reused across binds, and setNewData replaces its rows with this
        // package's entries, so a recycled card never keeps another package's history.
        OrderExpressCellItemAdater adapter = ((OrderExpressCellItemAdater) rcyExpress.getAdapter());

        adapter.setNewData(express_array);

        // isExpand controls only the nested list's visibility and the arrow icon: ic_up when open
        // and ic_down when closed.
        if (item.isExpand()) {
            rcyExpress.setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.iv_expand, R.drawable.ic_up);
        } else {
            rcyExpress.setVisibility(View.GONE);
            helper.setImageResource(R.id.iv_expand, R.drawable.ic_down);
        }

    }

}
