/*
 * A plain RecyclerView adapter, rather than a delegate section, for a list of goods cards. The
 * owner replaces the list through setGoods, which redraws everything, and supplies the click
 * target through setOnDelegateItemListener. onBindViewHolder fills the cover, the badge images,
 * the price, the name with an optional tag, and the purchase-limit and sold-out markers. It then
 * stores the listener, position and item in the holder, whose item-view click forwards them to
 * onGoodsClick. The list is kept by reference as passed in.
 */
package com.jalrero.mg.mvp.module.home.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrero.mg.R;
import com.jalrero.mg.base.delegateholder.ItemListener;
import com.jalrero.mg.mvp.network.bean.home.ApiHomeDataBean;
import com.jalrero.mg.ui.image.ImageLoader;
import com.jalrero.mg.ui.view.ViewInflater;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.widget.autoadjust.AutoAdjustImageView;
import com.jalrero.mg.widget.span.CenteredImageSpan;
import com.jalrero.mg.widget.textviewspan.TagTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：商品列表
 */
public class HorizontalGoodsAdapter  extends RecyclerView.Adapter<HorizontalGoodsAdapter.GoodsViewHolder> {

    private Context context;
    /**
     * Null until setGoods is called; getItemCount reports 0 in that state.
     */
    private List<ApiHomeDataBean.GoodsList> goodsList;
    /**
     * Read at bind time, so it reaches only holders bound after it is set.
     */
    private ItemListener listener;

    public HorizontalGoodsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsViewHolder holder, int position) {
        // Ignores positions outside the current list.
        if(goodsList == null || position >= goodsList.size()){
            return;
        }
        ApiHomeDataBean.GoodsList goods = goodsList.get( position );
        // With no cover URL the cover view is cleared.
        if(!TextUtils.isEmpty( goods.cover )){
            ImageLoader.loadImage( context , goods.cover , holder.coverImage );
        }else{
            holder.coverImage.setImageDrawable( null );
        }

        // Each badge's visibility is set in both branches, so a recycled holder cannot keep a
        // badge from a previous item.
        if(!TextUtils.isEmpty( goods.activity_logo )){
            ImageLoader.loadImage( context , goods.activity_logo  , holder.activityImage );
            holder.activityImage.setVisibility( View.VISIBLE );
        }else{
            holder.activityImage.setVisibility( View.GONE );
        }

        if(!TextUtils.isEmpty( goods.new_goods_logo )){
            ImageLoader.loadImage( context , goods.new_goods_logo , holder.newImage );
            holder.newImage.setVisibility( View.VISIBLE );
        }else{
            holder.newImage.setVisibility( View.GONE );
        }

        //价格，满减标签
        holder.priceView.setText( FormatUtils.formatRmbText(context, goods.sale_price ) );
        // A promotion id that is empty or exactly "0" counts as none; otherwise the name is
        // rendered with one tag through setTaggedText.
        if (!TextUtils.isEmpty(goods.fra_id) && !"0".equals(goods.fra_id)) {
            List<String> tags = new ArrayList<>();
            tags.add("滿減");
            holder.nameView.setTaggedText( goods.name  , tags );
        } else {
            holder.nameView.setText( goods.name );
        }

        //是否限购
        if(goods.is_restrict == 1) {
            // The limit text embeds restrict_num, so a value of 2 yields a label containing "2";
            // the button is shown only when is_restrict equals 1.
            String buyHint = "限购" + goods.restrict_num + "件";
            holder.restrictionButton.setText(buyHint);
            holder.restrictionButton.setVisibility( View.VISIBLE );
        }else{
            holder.restrictionButton.setVisibility( View.GONE );
        }

        //是否售罄
        if(goods.is_sell_out == 1){
            holder.soldOutView.setVisibility( View.VISIBLE );
        }else{
            holder.soldOutView.setVisibility( View.GONE );
        }

        // Binding comes last so the click handler reports the same item whose views were just
        // filled.
        holder.bind( listener , position  , goods );
    }

    /**
     *  商品名称的单独处理，添加图标
     * @param goodsViewHolder viewHodler
     * @param content 文字
     * @param isFullReduction 是否满减，true：满减，false：限售
     */
    private void bindGoodsName(@NonNull GoodsViewHolder goodsViewHolder, String content, boolean isFullReduction) {
        if(TextUtils.isEmpty(content)){
            return;
        }
        content = "   " + content;
        SpannableString msp = new SpannableString( content);
        Drawable drawable;
        Resources res = context.getResources();
        if(isFullReduction){
            drawable = res.getDrawable( R.mipmap.ic_full_reduction_identification);
        }else{
            drawable = res.getDrawable( R.mipmap.ic_restriction_identification);
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        msp.setSpan(new CenteredImageSpan(drawable, 2), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        goodsViewHolder.nameView.setText(msp);
    }

    @NonNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder uses the same layout; viewType is not consulted.
        return new GoodsViewHolder( ViewInflater.inflate( context, parent, R.layout.item_mhome_multi_horizontal_goods) );
    }

    public void setGoods(List<ApiHomeDataBean.GoodsList> list) {
        this.goodsList = list;
        // Replaces the list wholesale and rebinds all rows, with no item-level change animation.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    /**
     * 设置监听
     * @param listener 监听事件
     */
    public void setOnDelegateItemListener(ItemListener listener) {
        // No refresh is triggered, so rows already on screen keep the old listener until they are
        // rebound.
        this.listener = listener;
    }

    public static class GoodsViewHolder extends RecyclerView.ViewHolder{

        /** 商品封面*/
        AutoAdjustImageView coverImage;
        /** 商品活动*/
        AutoAdjustImageView activityImage;
        /** 是否新品*/
        AutoAdjustImageView newImage;
        /** 商品售罄*/
        TextView soldOutView;
        /** 商品名称*/
        TagTextView nameView;
        /** 商品价格*/
        TextView priceView;
        /** 优惠*/
        View discountLayout;
        /** 限购*/
        Button restrictionButton;
        /** 满减*/
        TextView fullDiscountView;

        private  ItemListener listener;
        private int position;
        private ApiHomeDataBean.GoodsList goods;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);

            coverImage = itemView.findViewById(R.id.iv_avater);
            activityImage = itemView.findViewById(R.id.iv_activity);
            newImage = itemView.findViewById(R.id.iv_new);
            soldOutView = itemView.findViewById(R.id.tv_sell_out);
            nameView = itemView.findViewById(R.id.tv_name);
            priceView = itemView.findViewById(R.id.tv_price);
            discountLayout = itemView.findViewById(R.id.linear_full_discount);
            restrictionButton = itemView.findViewById(R.id.bt_show_restriction);
            fullDiscountView = itemView.findViewById(R.id.tv_full_discount);

            // The whole card is the click target, not just the cover image.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onGoodsClick( v , position , goods );
                    }
                }
            });
        }

        /**
         * Called on every bind, because recycled holders must drop the previous item.
         */
        public void bind(ItemListener listener, int position, ApiHomeDataBean.GoodsList goods) {
            this.listener = listener;
            this.position = position;
            this.goods = goods;
        }
    }


}
