/*
 * Supplies the header row above the invalid-goods section of a vlayout list, with zero or one row
 * depending on hasShowTitle. The row is built in code rather than inflated: a RelativeLayout
 * holding a title at the start and a clear-all button at the end. Tapping that button calls
 * confirmDelete(true) on the StorehouseShopCartFragment passed to the constructor.
 * onBindViewHolder is empty because the row shows no per-item data.
 */
package com.jalrero.mg.mvp.cart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.jalrero.mg.R;
import com.jalrero.mg.mvp.cart.ui.fragment.StorehouseShopCartFragment;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class InvalidTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final StorehouseShopCartFragment fragment;
    /**
     * Public and readable directly, but only setShowTitle also refreshes the list. Writing the
     * field alone does not change what is shown.
     */
    public boolean hasShowTitle;

    public InvalidTitleAdapter(Context context, StorehouseShopCartFragment fragment, boolean hasShowTitle) {
        this.context = context;
        this.fragment = fragment;
        this.hasShowTitle = hasShowTitle;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single-item helper suits a section that never holds more than one row.
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return hasShowTitle ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The title is pinned to the start edge. The button is centred vertically and pinned to
        // the end edge, so both sit on one line on opposite sides.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_START);

        TextView title = new TextView(context);
        title.setTextColor(Color.parseColor("#333333"));
        // The one-argument setTextSize uses scaled pixels, the same unit the button sets
        // explicitly below.
        title.setTextSize(15f);
        title.setText("失效商品");
        // dp2px converts density-independent sizes to pixels, so the padding scales with screen
        // density.
        title.setPadding(SmartUtil.dp2px(15f), SmartUtil.dp2px(15f), SmartUtil.dp2px(15f), SmartUtil.dp2px(15f));
        title.setLayoutParams(titleParams);


        RelativeLayout.LayoutParams clearLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        clearLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        clearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        clearLayoutParams.setMarginEnd(SmartUtil.dp2px(15f));

        TextView oneClickToClear = new TextView(context);
        oneClickToClear.setBackground(context.getDrawable(R.drawable.bg_clear_invalid_goods));
        oneClickToClear.setTextColor(Color.parseColor("#3ea9ff"));
        oneClickToClear.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        oneClickToClear.setText("一键删除");
        oneClickToClear.setPadding(SmartUtil.dp2px(10f), SmartUtil.dp2px(2f), SmartUtil.dp2px(10f), SmartUtil.dp2px(2f));
        oneClickToClear.setLayoutParams(clearLayoutParams);
        oneClickToClear.setOnClickListener(this::onClearInvalidClick);

        RelativeLayout container = new RelativeLayout(context);
        // Full width with a small top margin separating the header from the section above.
        ViewGroup.MarginLayoutParams containerParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.setMargins(0, SmartUtil.dp2px(5f), 0, 0);
        container.setLayoutParams(containerParams);
        container.addView(title);
        container.addView(oneClickToClear);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the built
        // container.
        return new RecyclerView.ViewHolder(container) {
        };
    }

    /**
     * Hands the clear action to the fragment given in the constructor; this adapter holds no item
     * data of its own.
     */
    private void onClearInvalidClick(View v) {
        fragment.confirmDelete(true);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Switches the item count between 0 and 1 and redraws, which adds or removes the header row.
     */
    public void setShowTitle(boolean hasShowTitle) {
        this.hasShowTitle = hasShowTitle;
        notifyDataSetChanged();
    }


}
