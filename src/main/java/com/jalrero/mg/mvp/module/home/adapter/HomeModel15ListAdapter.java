/*
 * Renders one page of goods as grid cells. A regular cell shows a cover image, a formatted price
 * and a name, and a tap opens that goods' detail page. A cell whose cover and name both equal
 * "more" becomes a view-more tile instead. The tile's tap goes through dispatchSkip with the ad
 * entry given to updateData, so its destination follows the ad's skip_type. updateData must run
 * before binding has data; until then the list is null and the count is zero.
 */
package com.jalrero.mg.mvp.module.home.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.mvp.network.bean.home.ApiHomeDataBean;
import com.jalrero.mg.mvp.network.bean.home.BaseJumpDataBean;
import com.jalrero.mg.util.FormatUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class HomeModel15ListAdapter extends RecyclerView.Adapter<HomeModel15ListAdapter
      .MyViewHolder> {
   /**
    * Null until updateData; it stores the given list reference, including any "more" sentinel at
    * the end.
    */
   private List<ApiHomeDataBean.GoodsList> goods;
   private final Context context;
   /**
    * The ad entry whose skip_type and ids decide where the more tile leads.
    */
   private ApiHomeDataBean.DetailData adImageData;

   public HomeModel15ListAdapter(Context context) {
      this.context = context;
   }

   /**
    * Routes the more tile by the ad entry's skip_type, using the ad as the source of ids.
    */
   private void onMoreClick(View view) {
      dispatchSkip(adImageData.skip_type,adImageData);
   }

   /**
    * Applies the same type-to-screen mapping as the other module adapters. Most id-based types
    * open only for a non-empty id other than "0", type 1 needs a non-empty link, and unlisted
    * types do nothing.
    */
   private <T extends BaseJumpDataBean> void dispatchSkip(int type, T data) {
      switch (type) {
         case 15:
            //15  活动ID list
            RouteNavigator.getInstance().openGoodsFilterActivity(data.activity_id,
                  false);
            break;
         case 2:
            if (!TextUtils.isEmpty(data.goods_id) && !"0".equals(data.goods_id)) {
               RouteNavigator
                     .getInstance()
                     .openGoodsDetails(data.goods_id);
            }
            break;
         case 5:
            if (!TextUtils.isEmpty(data.link_shop_page_id) &&
                  !"0".equals(data.link_shop_page_id)) {
               RouteNavigator
                     .getInstance()
                     .openMainIndexWithBack(data.link_shop_page_id, "", false);
            }
            break;
         case 3:
            if (!TextUtils.isEmpty(data.id) && !"0".equals(data.id)) {
               RouteNavigator.getInstance().openGoodsFilterWithBanner(data.id, "示例商城",
                     true);
            }
            break;
         case 7:
            if (!TextUtils.isEmpty(data.fra_id) && !"0".equals(data.fra_id)) {//满减
               RouteNavigator.getInstance().openFullReduction(data.fra_id, false);
            }
            break;
         case 12:
            if (!TextUtils.isEmpty(data.id) && !"0".equals(data.id)) {//搜索页面 参数1 id
               RouteNavigator.getInstance().openGoodsFilterSearch(data.id,
                     "分类上新", true, true, false);
            }
            break;
         case 1://外部链接
            if (!TextUtils.isEmpty(data.link)) {
               RouteNavigator.getInstance().openWebview(data.link);
            }
            break;
         case 9:
            if (!TextUtils.isEmpty(data.id) && !"0".equals(data.id)) {//搜索页面,参数id，标题 "",直后页面希望刷新
               RouteNavigator
                     .getInstance()
                     .openGoodsFilterWithBanner(data.id, "", true);
            }
            break;
         case 8:
            if (!TextUtils.isEmpty(data.id) && !"0".equals(data.id)) {//搜索页面,参数id title=今日推荐",直后页面希望刷新
               RouteNavigator.getInstance().openGoodsFilterWithBanner(data.id, "今日推荐",
                     true);
            }
            break;
         case 10:

            RouteNavigator.getInstance().openCreateWarehouse("", true, false);
            break;
         case 11:
            RouteNavigator.getInstance().openRequestCargo();//直达求货页
            break;
      }
   }

   @Override
   public void onBindViewHolder(@NonNull @NotNull HomeModel15ListAdapter.MyViewHolder holder, int position) {
      // The typeface is created from the asset on every bind and is applied only to the three
      // more-tile labels.
      Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/PingFang.ttf");// 根据路径得到Typeface

      String goods_image = goods.get(position).cover;
      // goods_id is captured here, so a tap on a regular cell opens the id that was bound, not one
      // from a later update.
      String goods_id = goods.get(position).id;
      String goods_name = goods.get(position).name;
      double goods_price = goods.get(position).sale_price;
      //最后一个位置为查看更多
      if ("more".equals(goods.get(position).cover)&&"more".equals
            (goods.get(position).name)) {
         // The more tile hides the regular goods layout and shows the more layout instead.
         holder.container.setVisibility(View.GONE);
         holder.moreContainer.setVisibility(View.VISIBLE);
         holder.moreLabelM.setTypeface(typeface);
         holder.moreLabelOre.setTypeface(typeface);
         holder.moreLabelChinese.setTypeface(typeface);
         holder.itemView.setOnClickListener((view) -> {
            onMoreClick(view);
         });
      } else {
         holder.itemView.setOnClickListener((view) -> {
            RouteNavigator
                  .getInstance()
                  .openGoodsDetails(goods_id);
         });
      }
      // A null or empty cover skips the image load, so the cell keeps whatever image it already
      // had.
      if (goods_image != null && !goods_image.equals("")) {
         Glide.with(context).load(goods_image).transition(DrawableTransitionOptions
               .withCrossFade())
               .into(holder.avatar);
      }
      // sale_price is a double, passed directly to the price formatter.
      holder.priceText.setText(FormatUtils.formatRmbText(context, goods_price));
      holder.nameText.setText(goods_name);
   }

   @NonNull
   @NotNull
   @Override
   public HomeModel15ListAdapter.MyViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
      // Inflated with no parent, so RecyclerView supplies the layout parameters.
      View itemView = View.inflate(context, R.layout.item_home_multi_horizontal_goods, null);
      return new HomeModel15ListAdapter.MyViewHolder(itemView);
   }

   /**
    * Replaces the list and the ad entry, then notifies only the item at index position. The pager
    * passes its page index here (0 or 1), not a goods index.
    */
   public void updateData (List<ApiHomeDataBean.GoodsList> list,ApiHomeDataBean.DetailData
         detailData,int position){
      this.goods=list;
      adImageData=detailData;
      notifyItemChanged(position);
   }
   @Override
   public int getItemCount() {
      return goods == null ? 0 : goods.size();
   }

   public static class MyViewHolder extends RecyclerView.ViewHolder {
      LinearLayout container;
      ConstraintLayout moreContainer;
      ImageView avatar;
      ImageView newTag;
      ImageView activityTag;
      TextView soldOutText;
      TextView nameText;
      TextView priceText;
      TextView moreLabelM;
      TextView moreLabelOre;
      TextView moreLabelChinese;
      public MyViewHolder(@NonNull @NotNull View itemView) {
         super(itemView);
         container = itemView.findViewById(R.id.ll_goods_item);
         moreContainer = itemView.findViewById(R.id.cst_more);
         avatar = itemView.findViewById(R.id.iv_avater);
         newTag = itemView.findViewById(R.id.iv_new);
         activityTag = itemView.findViewById(R.id.iv_activity);
         soldOutText = itemView.findViewById(R.id.tv_sell_out);
         nameText = itemView.findViewById(R.id.tv_name);
         priceText = itemView.findViewById(R.id.tv_price);
         moreLabelM=itemView.findViewById(R.id.More_M);
         moreLabelOre=itemView.findViewById(R.id.More_ore);
         moreLabelChinese=itemView.findViewById(R.id.More_Chinese);
      }
   }
}
