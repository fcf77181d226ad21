/*
 * Shows the buyable items of a storehouse cart as a vertical vlayout section. Each bind fills a
 * row from one ShopCartItem, including a minimum-quantity note for warehouse goods. It also
 * enables or disables the minus and plus buttons from the quantity and stock. Finally it attaches
 * click listeners that forward to an OnItemClickListener. The adapter keeps a list reference that
 * setItems swaps and addItems extends in place, and getItems returns that same list rather than a
 * copy.
 */
package com.jalrero.mg.mvp.cart.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.ui.image.ImageLoader;
import com.jalrero.mg.ui.view.ViewInflater;

import java.util.List;

public class StoreGoodsNormalAdapter extends DelegateAdapter.Adapter<StoreGoodsNormalAdapter.NormalViewHolder> {

    private Context context;
    private List<ShopCartDataBean.ShopCartItem> items;
    private OnItemClickListener onItemClickListener;
    private boolean editMode;

    public StoreGoodsNormalAdapter(Context context, List<ShopCartDataBean.ShopCartItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Keeps the caller's list, which addItems will later extend in place, and rebinds every row.
     */
    public void setItems(List<ShopCartDataBean.ShopCartItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<ShopCartDataBean.ShopCartItem> getItems() {
        return items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Refreshes the previous last row and reports the added rows right after it. Example: with 4
     * items and 2 added, row 3 is refreshed and rows 4 and 5 are reported inserted.
     */
    public void addItems(List<ShopCartDataBean.ShopCartItem> items) {
        // The current list must be non-null. The size taken before addAll is the index of the
        // first new row.
        int currentSize = this.items.size();
        this.items.addAll(items);
        notifyItemChanged(currentSize - 1);
        notifyItemRangeInserted(currentSize, items.size());
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public NormalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(context, parent, R.layout.item_store_shop_cart_layout);
        return new NormalViewHolder(view);
    }

    /**
     * Sets seven listeners on each bind, each capturing this bind's position and item and doing
     * nothing while no listener is set. Tapping either the image or the row container reports
     * onGoodsClick. The checkbox tap is taken from its surrounding container, not from the
     * checkbox image itself.
     */
    private void bindItemClicks(@NonNull NormalViewHolder holder, final int position, final ShopCartDataBean.ShopCartItem item) {
        holder.numText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onNumClick(position, item);
                }
            }
        });
        holder.reduceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onReduceClick(position, item);
                }
            }
        });
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onAddClick(position, item);
                }
            }
        });
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onGoodsClick(position, item);
                }
            }
        });
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onGoodsClick(position, item);
                }
            }
        });
        holder.property.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onPropertyClick(position, item);
                }
            }
        });
        holder.checkboxContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onCheckboxClick(position, item);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull NormalViewHolder holder, final int position) {

        // A null list or a position past the end leaves the row unbound instead of throwing.
        if (items == null || position >= items.size()) {
            return;
        }

        final ShopCartDataBean.ShopCartItem item = items.get(position);

        holder.title.setText(item.name);
        holder.property.setText(item.property);
        // Only items with is_warehouse equal to 1 show the restriction line, which begins with
        // start_shooting_num. For example, a value of 3 puts 3 in front of the fixed suffix.
        if (item.is_warehouse == 1) {
            holder.restriction.setText(item.start_shooting_num + "件起拍（同商品不同规格可累计）");
            holder.restriction.setVisibility(View.VISIBLE);
        } else {
            holder.restriction.setVisibility(View.GONE);
        }
        // This section displays warehouse_price, not sale_price, formatted by FormatUtils.
        holder.price.setText(FormatUtils.formatRmbText(context, item.warehouse_price));
        holder.numText.setText(String.valueOf(item.num));
        ImageLoader.loadImage(context, item.cover, holder.avatar);

        // The new-goods badge is loaded and shown only for a non-empty URL. Otherwise it is set to
        // GONE.
        if (!TextUtils.isEmpty(item.new_goods_logo)) {
            ImageLoader.loadImage(context, item.new_goods_logo, holder.newLogo);
            holder.newLogo.setVisibility(View.VISIBLE);
        } else {
            holder.newLogo.setVisibility(View.GONE);
        }
        // Selection is drawn through the image's selected state.
        holder.checkbox.setSelected(item.selected);

        // Minus is enabled only when num is above 1, and plus only while num is below stock.
        // Example: num 1 with stock 5 disables minus and enables plus. Num 5 with stock 5 enables
        // minus and disables plus. Num 1 with stock 1 disables both.
        if (item.num <= 1) {

            holder.reduceButton.setEnabled(false);
            if (item.num < item.stock) {
                holder.addButton.setEnabled(true);
            } else if (item.num >= item.stock) {
                holder.addButton.setEnabled(false);
            }
        } else if (item.num > 1) {

            holder.reduceButton.setEnabled(true);
            if (item.num < item.stock) {
                holder.addButton.setEnabled(true);
            } else if (item.num >= item.stock) {
                holder.addButton.setEnabled(false);
            }
        }

        // Listeners are rebound after the display fields so that a reused holder reports this
        // row's position and item.
        bindItemClicks(holder, position, item);

        // Hides the divider under the last row of this section, comparing against the local
        // position.
        if (items.size() - 1 == position) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Looks up each row's child views once per inflated layout. The buttons and containers are
     * held as plain Views because only their clicks and enabled state are used.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {

        ImageView checkbox;
        ImageView avatar;
        ImageView newLogo;
        TextView sellOutTip;
        TextView title;
        TextView property;
        TextView restriction;
        TextView price;
        TextView numText;
        View reduceButton;
        View addButton;
        View checkboxContainer;
        View container;
        View divider;

        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            checkbox = itemView.findViewById(R.id.iv_checkbox);
            avatar = itemView.findViewById(R.id.iv_avater);
            newLogo = itemView.findViewById(R.id.iv_new);
            sellOutTip = itemView.findViewById(R.id.tv_sell_out);
            title = itemView.findViewById(R.id.tv_title);
            property = itemView.findViewById(R.id.tv_property);
            restriction = itemView.findViewById(R.id.tv_restriction);
            price = itemView.findViewById(R.id.tv_price);
            reduceButton = itemView.findViewById(R.id.tv_reduce_num);
            numText = itemView.findViewById(R.id.tv_num);
            addButton = itemView.findViewById(R.id.tv_add_num);
            divider = itemView.findViewById(R.id.indicator);

            container = itemView.findViewById(R.id.ll_container);
            checkboxContainer = itemView.findViewById(R.id.fl_checkbox);
        }
    }

    /**
     * Each callback receives the index into this adapter's items and the item captured when the
     * row was last bound.
     */
    public interface OnItemClickListener {

        void onCheckboxClick(int position, ShopCartDataBean.ShopCartItem item);

        void onGoodsClick(int position, ShopCartDataBean.ShopCartItem item);

        void onReduceClick(int position, ShopCartDataBean.ShopCartItem item);

        void onPropertyClick(int position, ShopCartDataBean.ShopCartItem item);

        void onNumClick(int position, ShopCartDataBean.ShopCartItem item);

        void onAddClick(int position, ShopCartDataBean.ShopCartItem item);
    }
}
