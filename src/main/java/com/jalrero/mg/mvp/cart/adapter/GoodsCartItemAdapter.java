/*
 * Binds one cart item per row in a zone's nested goods list; GoodsCartAdapter and GoodsFraAdapter
 * create it with the zone's list and attach their own click listeners. The registered child ids
 * send taps on the checkbox, quantity buttons, picture, title, property, count and body to those
 * listeners with the tapped item's position. The price-drop, sold-out, activity, new-goods and
 * restriction views are shown or hidden on every bind, so recycled rows do not keep another item's
 * state for them.
 */
package com.jalrero.mg.mvp.cart.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.mvp.network.bean.cart.ShopCartDataBean;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.widget.span.CenteredImageSpan;

import java.util.List;

public class GoodsCartItemAdapter extends BaseQuickAdapter<ShopCartDataBean.ShopCartItem, BaseViewHolder> {


    public GoodsCartItemAdapter(List<ShopCartDataBean.ShopCartItem> data) {
        // Uses the same row layout as goods rows in GoodsCartAdapter, so the view ids match.
        super(R.layout.item_shop_cart_layout, data);
        addChildClickViewIds(R.id.fl_checkbox, R.id.tv_reduce_num,
                R.id.tv_add_num, R.id.iv_avater, R.id.tv_title, R.id.tv_property, R.id.tv_num,R.id.ll_container);
    }




    @Override
    protected void convert(BaseViewHolder helper, ShopCartDataBean.ShopCartItem item) {
        // A null item leaves the row unbound.
        if (item == null) {
            return;
        }

        ImageView imvGoodTypeLogo = (ImageView) helper.getView(R.id.imv_good_type_logo);
        ImageView iv_avater = (ImageView) helper.getView(R.id.iv_avater);
        ImageView iv_activity = (ImageView) helper.getView(R.id.iv_activity);
        ImageView iv_new = (ImageView) helper.getView(R.id.iv_new);
        TextView tv_sell_out = (TextView) helper.getView(R.id.tv_sell_out);
        TextView tv_price_difference = (TextView) helper.getView(R.id.tv_price_difference);

        ImageLoader.create(getContext())
                .load(item.cover)
                .into(iv_avater);

        // reduction_price is divided by 100 and appended as a raw double, e.g. 150 shows 1.5; only
        // positive values show the label.
        double price = item.reduction_price / 100d;
        if (price > 0) {
            tv_price_difference.setVisibility(View.VISIBLE);
            tv_price_difference.setText("比加入时降" + price + "元");
        } else {
            tv_price_difference.setVisibility(View.GONE);
        }

        if (item.is_sell_out == 1) {
            tv_sell_out.setVisibility(View.VISIBLE);
        } else {
            tv_sell_out.setVisibility(View.GONE);
        }

        // With a name, source 0 hides the type logo and sources 1 and 2 replace the title with an
        // icon-prefixed one. A null name clears the title and skips the icon.
        if (item.name != null) {
            helper.setText(R.id.tv_title, item.name);
            switch (item.goods_source) {
                case 0:
                    imvGoodTypeLogo.setVisibility(View.GONE);
                    break;
                case 1:
                    appendIconText((TextView) helper.getView(R.id.tv_title), item.name, R.mipmap.ic_tax);
                    break;
                case 2: //海外
                    appendIconText((TextView) helper.getView(R.id.tv_title), item.name, R.drawable.ic_overseas_mail);
                    break;
            }
        } else {
            helper.setText(R.id.tv_title, "");
        }

        /*活动*/
        if (!TextUtils.isEmpty(item.activity_logo)) {
            Glide.with(getContext())
                    .load(item.activity_logo)
                    .into(iv_activity);
            iv_activity.setVisibility(View.VISIBLE);
        } else {
            iv_activity.setVisibility(View.GONE);
        }

        /*新品*/
        if (!TextUtils.isEmpty(item.new_goods_logo)) {
            Glide.with(getContext())
                    .load(item.new_goods_logo)
                    .into(iv_new);
            iv_new.setVisibility(View.VISIBLE);
        } else {
            iv_new.setVisibility(View.GONE);
        }
        if (item.property != null) {
            helper.setText(R.id.tv_property, item.property);
        }
        helper.setText(R.id.tv_price, FormatUtils.formatRmbText(getContext(), item.sale_price));

        if (item.num >= 0) {
            helper.setText(R.id.tv_num, String.valueOf(item.num));
        }

        if (item.is_restrict == 1) {
            helper.setText(R.id.tv_restriction, "限购" + item.restrict_num + "件");
            helper.setGone(R.id.tv_restriction, false);
        } else {
            helper.setGone(R.id.tv_restriction, true);
        }

        helper.getView(R.id.iv_checkbox).setSelected(item.selected);

        ImageView palus = (ImageView) helper.getView(R.id.tv_add_num);
        ImageView reduce = (ImageView) helper.getView(R.id.tv_reduce_num);

        // Minus is disabled at one item or fewer, and plus stays enabled only while num is below
        // stock. For example, num 2 with stock 2 enables minus but disables plus.
        if (item.num <= 1) {
            reduce.setEnabled(false);
            if (item.num < item.stock) {
                palus.setEnabled(true);
            } else {
                palus.setEnabled(false);
            }

        } else {
            reduce.setEnabled(true);
            palus.setEnabled(item.num < item.stock);
        }


        // Only the last row hides the indicator. Every other row shows it.
        helper.setGone(R.id.indicator, (getData().size() - 1) == helper.getAdapterPosition());

    }

    // 在标题文字前插入按行高缩放的图标
    private void appendIconText(TextView textView, String text, int drawableId) {
        SpannableString spannableString = new SpannableString("   " + text);
        Drawable drawable = getContext().getResources().getDrawable(drawableId);

        int height = textView.getLineHeight();
        // The width comes from the icon's aspect ratio using integer math before the 0.8 factor. A
        // 40x20 icon on a 30px line gives 40*30/20 = 60, then 48 wide by 24 high.
        int width = (int) (drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight() * 0.8);
        drawable.setBounds(0, 0, width, (int) (height * 0.8));
        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable, 2);
        spannableString.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
}
