/*
 * Shows a title and subtitle block as the only item of its section. Each text view is filled when
 * its text is non-empty, and hidden with GONE when its text is null or empty so it takes no space.
 */
package com.jalrero.mg.mvp.module.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.jalrero.mg.R;
import com.jalrero.mg.base.delegateadapter.BaseQuickDelegateAdapter;
import com.jalrero.mg.mvp.network.bean.home.HomeTitleBean;

import java.util.List;

/**
 * 类描述：标题和副标题
 */
public class HomeTitleAdapter extends BaseQuickDelegateAdapter<HomeTitleBean, HomeTitleAdapter.TitleViewHolder> {

    public HomeTitleAdapter(Context context, int viewType, List<HomeTitleBean> list) {
        // SingleLayoutHelper lays out a single item, so only the first bean in the list is
        // expected to be shown.
        super(context, new SingleLayoutHelper(),R.layout.item_mhome_multi_title_layout, TitleViewHolder.class, viewType, list);
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder titleViewHolder, int position) {
        if(datas == null || position >= datas.size()){
            return;
        }
        HomeTitleBean titleBean = datas.get(position);

        // Visibility is set in both branches because holders are reused; a GONE left by an earlier
        // bind would otherwise hide a later non-empty title.
        if(!TextUtils.isEmpty(titleBean.title)){
            titleViewHolder.titleView.setText(titleBean.title);
            titleViewHolder.titleView.setVisibility(View.VISIBLE);
        }else{
            titleViewHolder.titleView.setVisibility(View.GONE);
        }

        // The subtitle is handled independently of the title, so either one can appear alone.
        if(!TextUtils.isEmpty(titleBean.subTitle)){
            titleViewHolder.subTitleView.setText(titleBean.subTitle);
            titleViewHolder.subTitleView.setVisibility(View.VISIBLE);
        }else{
            titleViewHolder.subTitleView.setVisibility(View.GONE);
        }

    }


    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView subTitleView;

        public TitleViewHolder (@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            subTitleView = itemView.findViewById(R.id.tv_sub_title);

        }
    }

}
