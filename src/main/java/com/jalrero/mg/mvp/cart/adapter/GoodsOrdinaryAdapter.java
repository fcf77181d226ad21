/*
 * Binds ordinary shopping-cart items into the rows of a BaseQuickAdapter list, with convert
 * filling each row from one ShopCartItem. The constructor registers the checkbox and the minus and
 * plus views as child-click targets. Taps on those views therefore reach the child-click listener
 * that the owner sets on the adapter, rather than being handled here.
 */
package com.jalrero.mg.mvp.cart.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.mvp.network.bean.cart.ShopCartDataBean;
import com.jalrero.mg.util.FormatUtils;

public class GoodsOrdinaryAdapter extends BaseQuickAdapter<ShopCartDataBean.ShopCartItem, BaseViewHolder> {

    /**
     * Passes no initial data, so the list starts empty until the owner supplies items through the
     * base adapter.
     */
    public GoodsOrdinaryAdapter() {
        super(R.layout.item_shop_cart_layout, null);
        addChildClickViewIds(R.id.iv_checkbox, R.id.tv_reduce_num, R.id.tv_add_num);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopCartDataBean.ShopCartItem item) {

        ImageView avatar = holder.getView(R.id.iv_avater);
        ImageView activityImage = holder.getView(R.id.iv_activity);
        ImageView newImage = holder.getView(R.id.iv_new);

        ImageLoader.create(getContext())
                .load(item.cover)
                .into(avatar);

        // A null name becomes an empty title, so a reused row never keeps an earlier item's title.
        if (item.name != null) {
            holder.setText(R.id.tv_title, item.name);
        } else {
            holder.setText(R.id.tv_title, "");
        }

        // Each badge is loaded and shown only for a non-empty URL; otherwise it is set to GONE and
        // takes no space.
        if (!TextUtils.isEmpty(item.activity_logo)) {
            Glide.with(getContext())
                    .load(item.activity_logo)
                    .into(activityImage);
            activityImage.setVisibility(View.VISIBLE);
        } else {
            activityImage.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.new_goods_logo)) {
            Glide.with(getContext())
                    .load(item.new_goods_logo)
                    .into(newImage);
            newImage.setVisibility(View.VISIBLE);
        } else {
            newImage.setVisibility(View.GONE);
        }

        // A null property, like a negative count below, leaves that text view unchanged.
        if (item.property != null) {
            holder.setText(R.id.tv_property, item.property);
        }
        holder.setText(R.id.tv_price, FormatUtils.formatRmbText(getContext(), item.sale_price));

        if (item.num >= 0) {
            holder.setText(R.id.tv_num, String.valueOf(item.num));
        }

        // The last row has no divider
        if (getData().size() - 1 == holder.getAdapterPosition()) {
            holder.setGone(R.id.indicator, true);
        } else {
            holder.setGone(R.id.indicator, false);
        }

        // Selection is drawn through the image's selected state, not through a CheckBox widget.
        ImageView checkbox = holder.getView(R.id.iv_checkbox);
        checkbox.setSelected(item.selected);
    }
}
