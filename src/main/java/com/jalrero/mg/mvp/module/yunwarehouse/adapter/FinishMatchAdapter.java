/*
 * Renders completed matches as one inflated row per Match in a vlayout chain. Each row shows an
 * image, name, price, up to two spec pairs and the matched count. The list arrives through the
 * constructor or setMatches and grows through appendMatches; all three work on the caller's own
 * list object. Clicks go to a listener set through setOnItemClickListener: the row body reports
 * the match id, and the again-create button reports the goods id.
 */
package com.jalrero.mg.mvp.module.yunwarehouse.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public class FinishMatchAdapter extends DelegateAdapter.Adapter<FinishMatchAdapter.ViewHolder> {


    private Context context;

    /**
     * May be null, which getItemCount treats as empty. appendMatches, however, needs this list to
     * be non-null and modifiable.
     */
    private List<ApiMineYunWareHouseListBean.Match> matches;

    public interface OnFinishMatchClickListener {
        void onIdClick(String id);

        void onGoodsIdClick(String goodsId);
    }

    private OnFinishMatchClickListener listener;

    public FinishMatchAdapter(List<ApiMineYunWareHouseListBean.Match> data, Context context) {
        this.matches = data;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public void appendMatches(List<ApiMineYunWareHouseListBean.Match> matches) {
        // With 5 rows and 3 new ones, inx is 5. Row 4 is re-bound, and rows 5 to 7 are announced
        // as inserted, so only the new tail is animated in.
        int inx = this.matches.size();
        this.matches.addAll(matches);
        notifyItemChanged(inx - 1);
        notifyItemRangeInserted(inx, matches.size());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Leaves the row untouched if the list is null or the position lies past its end.
        if (matches == null || position >= matches.size()) {
            return;
        }
        final ApiMineYunWareHouseListBean.Match match = matches.get(position);
        // sku and goods may be absent. Each guard skips only its own field.
        if (match.sku != null) {
            ImageLoader.loadImage(context, match.sku.image, holder.cover);
        }

        if (match.goods != null) {
            holder.titleText.setText(match.goods.name);
        }

        holder.priceText.setText("建仓价：￥" + match.price);

        // Joins at most the first two properties as name：value pairs separated by four spaces, for
        // example A：1    B：2. Further entries are ignored, and an empty list gives empty text.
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
            holder.specText.setText(stringBuilder);
        }

        // The count gets an x prefix, so a matching_num of 3 shows as x3.
        holder.skuNumberText.setText("x" + match.matching_num);

        // Handlers are set again on every bind and read the listener field at click time, so a
        // listener set after binding still receives clicks. match is final, so each callback
        // reports its own row's data.
        holder.againCreateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGoodsIdClick(match.goods_id);
                }
            }
        });

        holder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onIdClick(match.id);
                }
            }
        });


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                ViewInflater.inflate(context, parent, R.layout.item_finish_matched_list_layout)
        );
    }

    @Override
    public int getItemCount() {
        return matches == null ? 0 : matches.size();
    }

    /**
     * Replaces the whole list and redraws every row. Passing null empties the adapter.
     */
    public void setMatches(List<ApiMineYunWareHouseListBean.Match> matches) {
        this.matches = matches;
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnFinishMatchClickListener listener) {
        this.listener = listener;
    }


    /**
     * Views are found once per inflated row and reused on each bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView cover;

        TextView matchedLabel;

        TextView titleText;

        TextView specText;

        TextView skuNumberText;

        TextView priceText;

        View indicatorEnd;

        Button againCreateButton;

        View containerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            matchedLabel = itemView.findViewById(R.id.tv_matched);
            titleText = itemView.findViewById(R.id.tv_title);
            specText = itemView.findViewById(R.id.txv_spec_stock);
            skuNumberText = itemView.findViewById(R.id.tv_sku_number);
            priceText = itemView.findViewById(R.id.tv_price);
            indicatorEnd = itemView.findViewById(R.id.view_indicator_end);
            againCreateButton = itemView.findViewById(R.id.bt_again_create);
            containerView = itemView.findViewById(R.id.cl_container);
        }
    }
}
