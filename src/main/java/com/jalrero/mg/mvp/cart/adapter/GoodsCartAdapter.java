/*
 * Shows the shopping cart as one list. Each row is either a zone header with its own nested goods
 * list or a single goods row, and the row type comes from each ShopCartEntityModel's item type.
 * convert picks the binder by view type, and both binders read the zone held in FraZone. Taps
 * inside a header's nested GoodsCartItemAdapter pass through dispatchChildClick to the
 * ItemChildClickListener with both the outer and inner positions; until that listener is set, such
 * taps are dropped. addGoodsToZone edits a zone's goods list in place and rebinds the row, so the
 * nested adapter is rebuilt from the longer list.
 */
package com.jalrero.mg.mvp.cart.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.mvp.cart.model.ShopCartEntityModel;
import com.jalrero.mg.mvp.network.bean.cart.ShopCartDataBean;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.helper.format.PriceFormatter;
import com.jalrero.mg.widget.span.CenteredImageSpan;

import java.util.List;

/**
 * 商城-->购物车Adapter
 */

public class GoodsCartAdapter extends BaseMultiItemQuickAdapter<ShopCartEntityModel, BaseViewHolder> {

    /**
     * Receives every child tap that dispatchChildClick routes; while it is null, all such taps are
     * ignored.
     */
    private ItemChildClickListener itemChildClickListener;
    private boolean showCheckBox;
    /**
     * Context used for image loading, icon drawables and the nested lists' layout managers.
     */
    private Context context;

    public GoodsCartAdapter(Context context) {
        // Starts with no data. The item types map each ShopCartEntityModel type to its row layout,
        // and the registered ids make taps on those views reach the item-child click listener set
        // on this adapter.
        super(null);
        this.context = context;

        // 1：专区标题，2：商品
        addItemType(ShopCartEntityModel.TYPE_NORMAL_FRA_ZONE, R.layout.item_shop_cart_area_title);
        addItemType(ShopCartEntityModel.TYPE_NORMAL_ORDINARY_ZONE, R.layout.item_shop_cart_layout);
        //绑定区域单击事件
        addChildClickViewIds(R.id.tv_go_prefecture, R.id.bt_all_check, R.id.tv_explain);
        // Goods-row ids are registered here too, so the same views are clickable when a goods row
        // is shown directly in this list rather than in a nested list.
        addChildClickViewIds(R.id.iv_avater, R.id.ll_container, R.id.fl_checkbox, R.id.tv_reduce_num,
                R.id.tv_add_num, R.id.tv_num, R.id.tv_property);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartEntityModel item) {
        // Both cases need a non-null item and FraZone; if either is missing the row is left
        // unbound, and any other view type is ignored.
        switch (helper.getItemViewType()) {
            case ShopCartEntityModel.TYPE_NORMAL_FRA_ZONE:
                if (item != null && item.FraZone != null) {
                    bindZoneHeader(helper, item.FraZone);
                }
                break;
            case ShopCartEntityModel.TYPE_NORMAL_ORDINARY_ZONE:
                if (item != null && item.FraZone != null) {
                    bindGoodsItem(helper, item.FraZone);
                }
                break;
        }
    }


    /**
     * title的ui数据适配
     */
    private void bindZoneHeader(BaseViewHolder helper, ShopCartDataBean.ShopCartZone item) {
        String moduleName;
        // Titles over 12 characters are cut to the first 12 plus an ellipsis, so a 15-character
        // title shows 12 characters and "...". fra_title must not be null here.
        if (item.fra_title.length() > 12) {
            moduleName = item.fra_title.substring(0, 12) + "...";
        } else {
            moduleName = item.fra_title;
        }
        helper.setText(R.id.tv_area_title, moduleName);

        // The rules text is hidden when null or empty, so a recycled row does not show a previous
        // zone's rules.
        if (TextUtils.isEmpty(item.fra_rules_desc)) {
            helper.setGone(R.id.tv_explain, true);
        } else {
            helper.setGone(R.id.tv_explain, false);
            helper.setText(R.id.tv_explain, item.fra_rules_desc);
        }

        // The select-all button mirrors the zone's allZoneSelected flag.
        helper.getView(R.id.bt_all_check).setSelected(item.allZoneSelected);

        //绑定内部商品列表数据;

        RecyclerView itemRecyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
        // A new layout manager and a new GoodsCartItemAdapter are created on every bind, so the
        // nested list always reflects the zone's current fra_zone_goods_list.
        itemRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        BaseQuickAdapter itemAdapter = new GoodsCartItemAdapter(item.fra_zone_goods_list);
        itemRecyclerView.setAdapter(itemAdapter);
        itemRecyclerView.setFocusableInTouchMode(false);
        // The lambda captures the outer holder, so the parent position is read at tap time and
        // stays correct if rows move after binding.
        itemAdapter.setOnItemChildClickListener((adapter, view, position) -> dispatchChildClick(helper, adapter, view, position));

    }

    /**
     * 绑定专区满减说明
     */
    private void bindZoneExplain(BaseViewHolder helper, ShopCartDataBean.ShopCartZone item) {
        String explainText;
        // fra_preferential_price is divided by 100 for display, e.g. 500 gives 5.0 before
        // PriceFormatter formats it.
        double preferential_price_text = (item.fra_preferential_price / 100d);
        // A value of 1 selects the repeating wording, where the discount applies for each
        // fra_critical_num items; any other value selects the single-discount wording.
        if (item.fra_is_overlying == 1) {
            explainText = "每满" + item.fra_critical_num + "件可减" + PriceFormatter.format(preferential_price_text) + "元，叠加减免";
        } else {
            explainText = "满" + item.fra_critical_num + "件可立减" + PriceFormatter.format(preferential_price_text) + "元";
        }
        helper.setText(R.id.tv_explain, explainText);
    }

    /**
     * 绑定Item商品数据
     */
    private void bindGoodsItem(BaseViewHolder helper, ShopCartDataBean.ShopCartZone item) {

        ImageView imvGoodTypeLogo = (ImageView) helper.getView(R.id.imv_good_type_logo);
        ImageView iv_avater = (ImageView) helper.getView(R.id.iv_avater);
        ImageView iv_activity = (ImageView) helper.getView(R.id.iv_activity);
        ImageView iv_new = (ImageView) helper.getView(R.id.iv_new);
        TextView tv_sell_out = (TextView) helper.getView(R.id.tv_sell_out);
        TextView tv_price_difference = (TextView) helper.getView(R.id.tv_price_difference);

        List<ShopCartDataBean.ShopCartItem> goodsList = item.fra_zone_goods_list;
        // Only the first goods entry of the zone is shown in this row; with a null or empty list
        // nothing in the row is rebound.
        if (goodsList != null && goodsList.size() > 0) {
            ShopCartDataBean.ShopCartItem data = item.fra_zone_goods_list.get(0);

            ImageLoader.create(context)
                    .load(data.cover)
                    .into(iv_avater);

            // reduction_price is divided by 100 and appended as a raw double, so 250 shows 2.5 and
            // 300 shows 3.0; zero or negative hides the label.
            double price = data.reduction_price / 100d;
            if (price > 0) {
                tv_price_difference.setVisibility(View.VISIBLE);
                tv_price_difference.setText("比加入时降" + price + "元");
            } else {
                tv_price_difference.setVisibility(View.GONE);
            }

            // Only is_sell_out == 1 shows the sold-out label.
            if (data.is_sell_out == 1) {
                tv_sell_out.setVisibility(View.VISIBLE);
            } else {
                tv_sell_out.setVisibility(View.GONE);
            }

            // The title is set only for a non-empty name. For sources 1 and 2 the switch below
            // replaces it with an icon-prefixed version, and other source values keep the plain
            // name.
            if (ObjectUtils.isNotEmpty(data.name)) {
                helper.setText(R.id.tv_title, data.name);
            }

            switch (data.goods_source) {
                case 1:
                    appendIconText((TextView) helper.getView(R.id.tv_title), data.name, R.mipmap.ic_tax);
                    break;
                case 2: //海外
                    appendIconText((TextView) helper.getView(R.id.tv_title), data.name, R.drawable.ic_overseas_mail);
                    break;
            }

            /*活动*/
            if (!TextUtils.isEmpty(data.activity_logo)) {
                // Glide loads the activity badge only when a URL is present; otherwise the view is
                // hidden so a recycled row loses any old badge.
                Glide.with(context)
                        .load(data.activity_logo)
                        .into(iv_activity);
                iv_activity.setVisibility(View.VISIBLE);
            } else {
                iv_activity.setVisibility(View.GONE);
            }

            /*新品*/
            if (!TextUtils.isEmpty(data.new_goods_logo)) {
                Glide.with(context)
                        .load(data.new_goods_logo)
                        .into(iv_new);
                iv_new.setVisibility(View.VISIBLE);
            } else {
                iv_new.setVisibility(View.GONE);
            }
            // A null property leaves whatever text the view already had.
            if (data.property != null) {
                helper.setText(R.id.tv_property, data.property);
            }

            helper.setText(R.id.tv_price, FormatUtils.formatRmbText(context, data.sale_price));

            // Negative counts leave the quantity text unchanged.
            if (data.num >= 0) {
                helper.setText(R.id.tv_num, String.valueOf(data.num));
            }

            helper.getView(R.id.iv_checkbox).setSelected(data.selected);

            ImageView palus = (ImageView) helper.getView(R.id.tv_add_num);
            ImageView reduce = (ImageView) helper.getView(R.id.tv_reduce_num);
            // The minus button is disabled at one item or fewer, and plus is enabled only while
            // num is below stock. For example, num 1 with stock 1 disables both, and num 3 with
            // stock 5 enables both.
            if (data.num <= 1) {
                reduce.setEnabled(false);
                if (data.num < data.stock) {
                    palus.setEnabled(true);
                } else if (data.num >= data.stock) {
                    palus.setEnabled(false);
                }

            } else if (data.num > 1) {
                reduce.setEnabled(true);
                if (data.num < data.stock) {
                    palus.setEnabled(true);
                } else if (data.num >= data.stock) {
                    palus.setEnabled(false);
                }
            }

            // is_restrict == 1 shows the purchase limit from restrict_num, e.g. 2 gives a limit-2
            // label; any other value removes the label.
            if (data.is_restrict == 1) {
                helper.setText(R.id.tv_restriction, "限购" + data.restrict_num + "件");
                helper.setGone(R.id.tv_restriction, false);
            } else {
                helper.setGone(R.id.tv_restriction, true);
            }


            // The separator under this row depends on the next row. The last row shows neither
            // line. Otherwise a different pick_card in the next row shows indicator_ten, while the
            // same pick_card or a null next value shows indicator. The next row's FraZone must be
            // non-null.
            int currentPosition = helper.getAdapterPosition();
            if (currentPosition == (getData().size() - 1)) {
                helper.setGone(R.id.indicator_ten, true);
                helper.setGone(R.id.indicator, true);
            } else if (currentPosition + 1 < getData().size()) {
                String next = getData().get(currentPosition + 1).FraZone.pick_card;
                if (next != null && !next.equals(item.pick_card)) {
                    helper.setGone(R.id.indicator_ten, false);
                    helper.setGone(R.id.indicator, true);
                } else {
                    helper.setGone(R.id.indicator_ten, true);
                    helper.setGone(R.id.indicator, false);
                }
            }
        }
    }

    // 在标题文字前插入按行高缩放的图标
    private void appendIconText(TextView textView, String text, int drawableId) {
        // Three spaces are prepended and the image span covers the first two, leaving one space
        // between the icon and the text.
        SpannableString spannableString = new SpannableString("   " + text);
        Drawable drawable = context.getResources().getDrawable(drawableId);
        int height = textView.getLineHeight();
        // Icon height is 80% of the line height, and the width keeps the icon's aspect ratio at
        // that scale. The first product and division are integer steps: a 30x20 icon on a 25px
        // line gives 30*25/20 = 37, then 37*0.8 = 29.6, so the icon is 29 wide by 20 high.
        int width = (int) (drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight() * 0.8);
        drawable.setBounds(0, 0, width, (int) (height * 0.8));
        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable, 2);
        spannableString.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Maps a tap in a nested list to a listener callback by view id, passing the outer row
     * position from holder and the inner row position; ids not listed here are ignored.
     */
    private void dispatchChildClick(BaseViewHolder holder, BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_avater:
            case R.id.ll_container:
            case R.id.tv_title:
                if (itemChildClickListener != null) {
                    itemChildClickListener.onGoodsClick(holder.getAdapterPosition(), position);
                }
                break;
            case R.id.tv_num:
                // Number and property taps also pass the tapped item, looked up in the nested
                // adapter after checking that position is within its data.
                if (itemChildClickListener != null && adapter instanceof GoodsCartItemAdapter) {
                    GoodsCartItemAdapter myAdapter = (GoodsCartItemAdapter) adapter;
                    if (myAdapter == null || myAdapter.getData() == null || position >= myAdapter.getData().size()) {
                        return;
                    }
                    ShopCartDataBean.ShopCartItem cartItem = myAdapter.getData().get(position);
                    itemChildClickListener.onNumClick(holder.getAdapterPosition(), position, cartItem);
                }
                break;
            case R.id.tv_property:
                if (itemChildClickListener != null && adapter instanceof GoodsCartItemAdapter) {
                    GoodsCartItemAdapter myAdapter = (GoodsCartItemAdapter) adapter;
                    if (myAdapter == null || myAdapter.getData() == null || position >= myAdapter.getData().size()) {
                        return;
                    }
                    ShopCartDataBean.ShopCartItem cartItem = myAdapter.getData().get(position);
                    itemChildClickListener.onPropertyClick(cartItem);
                }
                break;
            case R.id.tv_add_num:
                if (itemChildClickListener != null) {
                    itemChildClickListener.onAddNumClick(holder.getAdapterPosition(), position);
                }
                break;
            case R.id.fl_checkbox:
                if (itemChildClickListener != null) {
                    itemChildClickListener.onCheckboxClick(holder.getAdapterPosition(), position);
                }
                break;
            case R.id.tv_reduce_num:
                if (itemChildClickListener != null) {
                    itemChildClickListener.onReduceNumClick(holder.getAdapterPosition(), position);
                }
                break;
        }
    }


    /**
     * 向指定专区追加商品；
     *
     * @param position     专区在列表中的下标；
     * @param addCartItems 要追加的商品；
     */
    public void addGoodsToZone(int position, List<ShopCartDataBean.ShopCartItem> addCartItems) {

        // position must index a row whose FraZone and goods list are non-null. The items are
        // appended in place, and notifyItemChanged rebinds that row, which rebuilds its nested
        // adapter.
        ShopCartEntityModel fraData = getData().get(position);
        fraData.FraZone.fra_zone_goods_list.addAll(addCartItems);
        notifyItemChanged(position);
    }

    /**
     * Stores the flag and rebinds every row.
     */
    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
        notifyDataSetChanged();
    }

    /**
     * parentPosition is the row in this adapter and childPosition the row in the nested goods
     * list.
     */
    public interface ItemChildClickListener {
        void onGoodsClick(int parentPosition, int childPosition);

        void onCheckboxClick(int parentPosition, int childPosition);

        void onAddNumClick(int parentPosition, int childPosition);

        void onNumClick(int parentPosition, int childPosition, ShopCartDataBean.ShopCartItem data);

        void onPropertyClick(ShopCartDataBean.ShopCartItem cartZone);

        void onReduceNumClick(int parentPosition, int childPosition);
    }

    /**
     * Passing null turns off all child-tap callbacks, since every dispatch branch checks for it.
     */
    public void setFraItemChildClickListener(ItemChildClickListener fraItemChildClickListener) {
        itemChildClickListener = fraItemChildClickListener;
    }
}
