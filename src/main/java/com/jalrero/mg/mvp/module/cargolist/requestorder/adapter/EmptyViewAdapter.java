package com.jalrero.mg.mvp.module.cargolist.requestorder.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * 用来展示需要展示的样式的adapter
 */
public class EmptyViewAdapter extends DelegateAdapter.Adapter<EmptyViewAdapter.ViewHolder> {
    /**
     * Background color string, parsed with Color.parseColor on every bind.
     */
    private String color;
    private Context context;
    private int height;

    /**
     * Without a color argument the row uses the fixed background #F4F4F4.
     */
    public EmptyViewAdapter(Context context, int height) {
        this.color = "#F4F4F4";
        this.context = context;
        this.height = height;
    }

    public EmptyViewAdapter(Context context, String color, int height) {
        this.context = context;
        this.color = color;
        this.height = height;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A height of zero or less keeps the height set in onCreateViewHolder. Only a positive
        // value is passed through SmartUtil.dp2px and written into the view's existing layout params.
        if (height > 0) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            params.height = SmartUtil.dp2px(height);
        }
        // A null or empty color leaves the background as it is. A string Color.parseColor rejects
        // is logged and also leaves it unchanged, so the bind does not crash.
        if (!TextUtils.isEmpty(color))
            try {
                holder.itemView.setBackgroundColor(Color.parseColor(color));
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public int getItemCount() {
        // Always one item, so this adapter adds a single row.
        return 1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A plain View needs no layout file. Its width fills the parent and its height comes from
        // SmartUtil.dp2px(height).
        View view = new View(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SmartUtil.dp2px(height));
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
