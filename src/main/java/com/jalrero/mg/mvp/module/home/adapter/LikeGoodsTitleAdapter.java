/*
 * Supplies a single centered title row for a vlayout page, built entirely in code instead of from
 * a layout file. The count passed to the constructor is the item count, so 0 hides the row and 1
 * shows it, and SingleLayoutHelper places it as a one-item section. The constructor's view type is
 * returned for every position. Binding does nothing because the text never changes.
 */
package com.jalrero.mg.mvp.module.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.gallavo.vmui.util.DisplayUtils;

/**
 * @Describe 为你推荐title栏
 */

public class LikeGoodsTitleAdapter extends DelegateAdapter.Adapter<LikeGoodsTitleAdapter.ViewHolder> {

    private Context context;
    private int count = 0;
    private int viewType = 0;

    public LikeGoodsTitleAdapter(Context context, int count, int viewType) {
        this.context = context;
        this.count = count;
        this.viewType = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The TextView is the whole item view and spans the parent's width. Its 10dp top and 15dp
        // bottom padding are turned into pixels for the current screen density.
        final TextView textView = new TextView(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(lp);
        textView.setText("猜你喜欢");
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(15);
        textView.setPadding(0, DisplayUtils.dp2px(context, 10), 0, DisplayUtils.dp2px(context, 15));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }
}
