/*
 * Lists Match items as rows in a vlayout chain. Each row has a selection checkbox, image, name, up
 * to two spec pairs, a count and a price. Selection lives in each Match's isSelect field, and the
 * adapter only draws it. A checkbox tap is passed to the listener with the match and its position,
 * so the caller must flip the flag, for example through the live list from getMatches, and ask for
 * a redraw. Taps on the image or the row body go to onItemClick instead.
 */
package com.jalrero.mg.mvp.module.yunwarehouse.adapter;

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
import com.jalrero.mg.nets.bean.warehouse.ApiMineYunWareHouseListBean;
import com.jalrero.mg.ui.image.ImageLoader;
import com.jalrero.mg.ui.view.ViewInflater;

import java.util.List;

public class MatchingWarehouseAdapter extends DelegateAdapter.Adapter<MatchingWarehouseAdapter.ViewHolder> {
    private Context context;

    /**
     * This is the caller's own list object, also handed out by getMatches. It may be null, which
     * counts as empty.
     */
    private List<ApiMineYunWareHouseListBean.Match> matches;

    public interface OnMatchingItemClickListener {
        void onItemClick(ApiMineYunWareHouseListBean.Match match, int position);

        void onCheckClick(ApiMineYunWareHouseListBean.Match match, int position);
    }

    private OnMatchingItemClickListener listener;

    public MatchingWarehouseAdapter(List<ApiMineYunWareHouseListBean.Match> data, Context context) {
        this.matches = data;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public void appendMatches(List<ApiMineYunWareHouseListBean.Match> matches) {
        int inx = this.matches.size();
        this.matches.addAll(matches);
        // The former last row is re-bound because its divider was hidden while it was last and
        // must show again. For example, with 4 rows plus 2, row 3 regains its divider and rows 4
        // and 5 are inserted.
        notifyItemChanged(inx - 1);
        notifyItemRangeInserted(inx, matches.size());
    }

    public List<ApiMineYunWareHouseListBean.Match> getMatches(){
        return matches;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Nothing is drawn for a null list or for a position past its end.
        if (matches == null || position >= matches.size()) {
            return;
        }
        final ApiMineYunWareHouseListBean.Match match = matches.get(position);
        if (match.sku != null) {
            ImageLoader.loadImage(context, match.sku.image, holder.cover);
        }

        if (match.goods != null) {
            holder.titleText.setText(match.goods.name);
        }

        // At most two name：value pairs are joined by four spaces. Properties beyond the second are
        // ignored.
        if (match.property != null) {
            StringBuilder stringBuilder = new StringBuilder();
            if (match.property.size() > 0) {
                stringBuilder.append(match.property.get(0).sku_property_name);
                stringBuilder.append("：");
                stringBuilder.append(match.property.get(0).sku_property_value_name);
            }
            if (match.property.size() > 1) {
                stringBuilder.append("    ");
                stringBuilder.append(match.property.get(1).sku_property_name);
                stringBuilder.append("：");
                stringBuilder.append(match.property.get(1).sku_property_value_name);
            }
            holder.propertyText.setText(stringBuilder);
        }

        holder.numberText.setText("x" + match.matching_num);

        // Unlike FinishMatchAdapter, no currency sign is added to the price here.
        holder.priceText.setText("建仓价：" + match.price);

        // The divider is hidden only under the last row. With 3 matches, rows 0 and 1 show it and
        // row 2 does not.
        if (matches.size() - 1 == position) {
            holder.indicator.setVisibility(View.GONE);
        } else {
            holder.indicator.setVisibility(View.VISIBLE);
        }

        // The selected state is taken from the model on every bind, so a recycled row never keeps
        // another match's tick.
        holder.checkbox.setSelected(match.isSelect);


        // The position is captured at bind time. If rows are inserted or removed without a rebind,
        // the callbacks report the old index.
        holder.cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemClick(match, position);
                }
            }
        });

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(match, position);
                }
            }
        });

        // The tap is taken on the checkbox's container rather than the icon, and it changes
        // nothing locally. The tick only updates when the caller rebinds the row.
        holder.checkboxContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCheckClick(match, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return matches == null ? 0 : matches.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                ViewInflater.inflate(context, parent, R.layout.item_mine_yun_warehouse_layout)
        );
    }

    /**
     * Replaces the list reference and redraws all rows. Passing null empties the adapter.
     */
    public void setMatches(List<ApiMineYunWareHouseListBean.Match> matches) {
        this.matches = matches;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnMatchingItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Views are looked up once per inflated row and reused on each bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView checkbox;

        ImageView cover;

        TextView titleText;

        TextView propertyText;

        TextView numberText;

        TextView priceText;

        View indicator;

        View container;

        View checkboxContainer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            checkbox = itemView.findViewById(R.id.iv_checkbox);
            cover = itemView.findViewById(R.id.iv_cover);
            titleText = itemView.findViewById(R.id.tv_title);
            propertyText = itemView.findViewById(R.id.tv_property);
            numberText = itemView.findViewById(R.id.tv_number);
            priceText = itemView.findViewById(R.id.tv_price);
            indicator = itemView.findViewById(R.id.indicator);
            container = itemView.findViewById(R.id.ll_container);
            checkboxContainer = itemView.findViewById(R.id.fl_checkbox);
        }
    }

}
