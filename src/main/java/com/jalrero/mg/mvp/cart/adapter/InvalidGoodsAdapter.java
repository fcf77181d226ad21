/*
 * Shows cart items that can no longer be bought as a vertical section inside a vlayout
 * DelegateAdapter. The owner supplies the list, then either replaces it with setItems or extends
 * it with appendItems. It also toggles editMode, which decides whether each row's checkbox is
 * visible. Taps on a row's checkbox or property text go to an OnInvalidItemClickListener along
 * with the row position and item. While no listener is set, those taps do nothing.
 */
package com.jalrero.mg.mvp.cart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.jalrero.mg.R;
import com.jalrero.mg.mvp.network.bean.cart.ShopCartDataBean;
import com.jalrero.mg.ui.image.ImageLoader;
import com.jalrero.mg.ui.view.ViewInflater;

import java.util.List;

public class InvalidGoodsAdapter extends DelegateAdapter.Adapter<InvalidGoodsAdapter.InvalidViewHolder> {

    private Context context;
    private List<ShopCartDataBean.ShopCartItem> items;
    /**
     * When true, rows show their checkbox with its selection. When false, the checkbox is hidden.
     * Changing it rebinds every row.
     */
    private boolean editMode;
    private OnInvalidItemClickListener onInvalidItemClickListener;

    public InvalidGoodsAdapter(Context context, List<ShopCartDataBean.ShopCartItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Keeps the caller's list itself, so later appendItems calls add into that same list, and then
     * redraws all rows.
     */
    public void setItems(List<ShopCartDataBean.ShopCartItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy. Changes made through it are not reported to the
     * RecyclerView.
     */
    public List<ShopCartDataBean.ShopCartItem> getItems() {
        return items;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setOnInvalidItemClickListener(OnInvalidItemClickListener onInvalidItemClickListener) {
        this.onInvalidItemClickListener = onInvalidItemClickListener;
    }

    /**
     * Refreshes the old last row and signals an insertion starting right after it. Example: with 3
     * items and 2 appended, row 2 is refreshed and the two rows are reported inserted from index 3.
     */
    public void appendItems(List<ShopCartDataBean.ShopCartItem> items) {
        // The current list must be non-null. The size is read before addAll because it is the
        // index of the first new row.
        int currentSize = this.items.size();
        this.items.addAll(items);
        notifyItemChanged(currentSize - 1);
        notifyItemRangeInserted(currentSize, items.size());
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Stacks this section's rows in a single column.
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public InvalidViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = ViewInflater.inflate(context, parent, R.layout.item_store_cart_closed_layout);
        return new InvalidViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InvalidViewHolder holder, final int position) {
        // A null list or a position past the end leaves the row unbound instead of throwing.
        if (items == null || position >= items.size()) {
            return;
        }

        final ShopCartDataBean.ShopCartItem item = items.get(position);
        // The selected state is applied only in edit mode, the only time the checkbox is visible.
        if (editMode) {
            holder.checkbox.setVisibility(View.VISIBLE);
            holder.checkbox.setSelected(item.selected);
        } else {
            holder.checkbox.setVisibility(View.GONE);
        }
        ImageLoader.loadImage(context, item.cover, holder.avatar);
        holder.title.setText(item.name);
        holder.invalidTip.setText(item.invalid_reason);
        holder.property.setText(item.property);

        // Listeners are replaced on every bind and capture this bind's position and item, so a
        // reused holder reports its current row.
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInvalidItemClickListener != null) {
                    onInvalidItemClickListener.onCheckboxClick(position, item);
                }
            }
        });
        holder.property.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInvalidItemClickListener != null) {
                    onInvalidItemClickListener.onPropertyClick(position, item);
                }
            }
        });
    }

    /**
     * Looks up the row's child views once per inflated layout, so binding needs no repeated
     * findViewById calls.
     */
    public static class InvalidViewHolder extends RecyclerView.ViewHolder {

        ImageView checkbox;
        ImageView avatar;
        TextView invalidTip;
        TextView title;
        TextView property;
        View indicator;

        public InvalidViewHolder(@NonNull View itemView) {
            super(itemView);
            checkbox = itemView.findViewById(R.id.iv_invalied_checkbox);
            avatar = itemView.findViewById(R.id.iv_avater);
            invalidTip = itemView.findViewById(R.id.tv_invalid_tip);
            title = itemView.findViewById(R.id.tv_title);
            property = itemView.findViewById(R.id.tv_property);
            indicator = itemView.findViewById(R.id.indicator);
        }
    }

    /**
     * The position is the index this adapter was bound with, the same index it uses into its own
     * item list.
     */
    public interface OnInvalidItemClickListener {

        void onCheckboxClick(int position, ShopCartDataBean.ShopCartItem item);

        void onPropertyClick(int position, ShopCartDataBean.ShopCartItem item);
    }


}
