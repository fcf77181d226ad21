/*
 * Lists pickup points as rows with a name, phone, hours, address and a check box, and reports the
 * tapped row to a registered listener. A tap marks that item selected and rebinds the whole list,
 * so every check box redraws from its item's is_selected value.
 */
package com.jalrero.mg.model.shop.order.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.nets.bean.order.ApiPointListBean;

public class PointSelectAdapter extends BaseQuickAdapter<ApiPointListBean.ApiPointListItem, BaseViewHolder> {
    /**
     * Callback for row taps; while it is null, taps do nothing, and the item is not marked either.
     */
    private OnPointSelectListener onItemClickListener; // Listener to handle item clicks

    public PointSelectAdapter() {
        super(R.layout.item_self_pickup_point, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiPointListBean.ApiPointListItem item) {


        // Name, phone and business hours are cleared when empty. Address is always set with
        // its prefix.
        if (!StringUtils.isEmpty(item.name)) {
            helper.setText(R.id.item_name, item.name);
        } else {
            helper.setText(R.id.item_name, "");
        }

        if (!StringUtils.isEmpty(item.phone)) {
            helper.setText(R.id.item_phone, "电话：" + item.phone);
        } else {
            helper.setText(R.id.item_phone, "");
        }


        if (!StringUtils.isEmpty(item.business_hours)) {
            helper.setText(R.id.item_time, "营业时间：" + item.business_hours);
        } else {
            helper.setText(R.id.item_time, "");
        }


        // Unlike the fields above, the address has no empty check, so its prefix is always shown.
        helper.setText(R.id.item_address, "地址：" + item.address);


        ImageView view = helper.getView(R.id.iv_checkbox);
        view.setSelected(false);
        // The check box state comes only from is_selected, where 1 means selected.
        view.setSelected(item.is_selected == 1);

        // Set OnClickListener for the itemView
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The listener receives the row's current adapter position before the item is
                    // marked and the full list is rebound.
                    onItemClickListener.onPointSelected(helper.getAdapterPosition());
                    item.is_selected = 1;
                    notifyDataSetChanged(); // Notify the adapter that data has changed
                }
            }
        });


    }

    // Callback for a selected pickup point
    public interface OnPointSelectListener {
        void onPointSelected(int position);
    }

    /**
     * Replaces any earlier listener; passing null turns taps off.
     */
    public void setOnItemClickListener(OnPointSelectListener listener) {
        this.onItemClickListener = listener;
    }

}
