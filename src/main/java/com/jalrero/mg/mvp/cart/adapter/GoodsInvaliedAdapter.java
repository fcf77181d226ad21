/*
 * Lists cart items that can no longer be bought, showing each item's picture, title, property and
 * price, with its invalid_reason in the sold-out label. The only clickable child is the selection
 * checkbox. Its visibility follows the flag set by setShowCheckBox, and its selected state mirrors
 * each item's selected field.
 */
package com.jalrero.mg.mvp.cart.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.mvp.network.bean.cart.ShopCartDataBean;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.widget.span.CenteredImageSpan;

/**
 * 无效商品Adapter
 */

public class GoodsInvaliedAdapter extends BaseQuickAdapter<ShopCartDataBean.ShopCartItem, BaseViewHolder> {

    /**
     * When false, every row hides its checkbox.
     */
    private boolean showCheckedbox;

    public GoodsInvaliedAdapter() {
        super(R.layout.item_cart_closed_layout, null);
        addChildClickViewIds(R.id.iv_invalied_checkbox);

    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartDataBean.ShopCartItem item) {

        ImageView imvGoodTypeLogo = (ImageView) helper.getView(R.id.imv_good_type_logo);
        ImageView iv_avater = (ImageView) helper.getView(R.id.iv_avater);
        TextView tv_sell_out = (TextView) helper.getView(R.id.tv_sell_out);

        // Unlike the other cart adapters here, this one loads the picture with Glide directly.
        Glide.with(getContext())
                .load(item.cover)
                .into(iv_avater);

        if (item.name != null) {
            helper.setText(R.id.tv_title, item.name);
            // Source 0 hides the type logo. Sources 1 and 2 prefix the title with an icon. A null
            // name clears the title.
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

        if (item.property != null) {
            helper.setText(R.id.tv_property, item.property);
        }

        // The sold-out label shows the item's invalid_reason text on every bind.
        tv_sell_out.setText(item.invalid_reason);

        // The last row hides its bottom separator; every other row shows it.
        if ((getData().size() - 1) == helper.getAdapterPosition()) {
            helper.setGone(R.id.indicator, true);
        } else {
            helper.setGone(R.id.indicator, false);
        }

        helper.setGone(R.id.iv_invalied_checkbox, !showCheckedbox);
        helper.getView(R.id.iv_invalied_checkbox).setSelected(item.selected);

        helper.setText(R.id.tv_price, FormatUtils.formatRmbText(getContext(), item.sale_price));
    }

    // 在标题文字前插入按行高缩放的图标
    private void appendIconText(TextView textView, String text, int drawableId) {
        SpannableString spannableString = new SpannableString("   " + text);
        Drawable drawable = getContext().getResources().getDrawable(drawableId);

        int height = textView.getLineHeight();
        // The icon is 80% of the line height, with the width scaled by its aspect ratio. A 20x20
        // icon on a 40px line gives 20*40/20 = 40, then 32 by 32.
        int width = (int) (drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight() * 0.8);
        drawable.setBounds(0, 0, width, (int) (height * 0.8));

        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable, 2);
        spannableString.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Changing the flag rebinds all rows, so every checkbox is shown or hidden at once.
     */
    public void setShowCheckBox(boolean show) {
        this.showCheckedbox = show;
        notifyDataSetChanged();
    }
}
