/*
 * Renders a spacer block from a Details item whose attr may give a height in dp and a background
 * colour string. With no attr, a height of zero or less, or an empty colour, the values from the
 * layout file stay.
 */
package com.jalrero.mg.mvp.module.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.jalrero.mg.R;
import com.jalrero.mg.base.delegateadapter.BaseQuickDelegateAdapter;
import com.jalrero.mg.mvp.network.bean.home.ApiHomeDataBean;
import com.gallavo.vmui.util.DisplayUtils;

import java.util.List;

public class EmptyViewAdapter extends BaseQuickDelegateAdapter<ApiHomeDataBean.Details, EmptyViewAdapter.ViewHolder> {
    public EmptyViewAdapter(Context context, int adapterId, List<ApiHomeDataBean.Details> datas) {
        super(context, new SingleLayoutHelper(), R.layout.item_mhome_multi_empty_layout, ViewHolder.class, adapterId, datas);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (datas == null || position >= datas.size()) return;
        ApiHomeDataBean.Details details = datas.get(position);

        if (details == null) return;

        ApiHomeDataBean.Attr attr = details.attr;
        if (attr != null) {
            if (attr.height > 0) {
                // The dp value is converted to pixels through DisplayUtils.dp2px before it is
                // stored in the layout params.
                holder.emptyView.getLayoutParams().height = DisplayUtils.dp2px(context, attr.height);
            }
            if (!TextUtils.isEmpty(attr.bg_color)) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // and nothing here catches it.
                holder.emptyView.setBackgroundColor(Color.parseColor(attr.bg_color));
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View emptyView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.id.v_empty);
        }
    }
}
