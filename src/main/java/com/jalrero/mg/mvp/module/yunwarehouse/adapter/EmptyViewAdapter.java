/*
 * Single-row spacer for a vlayout DelegateAdapter chain. When shown it contributes one full-width
 * plain View of the given height in dp, painted light grey; otherwise it contributes zero rows.
 * setShow flips this and notifies the adapter, so the gap can appear or vanish without rebuilding
 * the chain.
 */
package com.jalrero.mg.mvp.module.yunwarehouse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class EmptyViewAdapter extends DelegateAdapter.Adapter<EmptyViewAdapter.ViewHolder> {

    private Context context;
    private boolean isShow;
    /**
     * The constructor always overwrites this. The value is in dp and is converted in
     * onCreateViewHolder, so 10 becomes ten times the screen density in pixels.
     */
    private int itemHeight = 10;
    private int backgroundColor = Color.parseColor("#F4F4F4");

    public EmptyViewAdapter(boolean isShow, Context context, int height) {
        this.isShow = isShow;
        this.context = context;
        this.itemHeight = height;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is built in code rather than inflated. The parent is not used, so the layout
        // params are set explicitly.
        View mView = new View(context);

        ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SmartUtil.dp2px(itemHeight));
        mView.setLayoutParams(layoutParams);
        mView.setBackgroundColor(backgroundColor);
        return new ViewHolder(mView);
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return isShow ? 1 : 0;
    }

    /**
     * Nothing to bind, because the spacer row carries no data.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
