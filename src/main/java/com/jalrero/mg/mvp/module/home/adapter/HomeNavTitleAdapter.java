/*
 * Renders a row of quick-navigation titles from the base class's datas, with a divider shown after
 * every title except the last. Tapping a title routes by its string skip_type. "1" opens a service
 * description with the whole item, and "2" opens a shop page by link_shop_page_id with the title
 * shown. Any other value does nothing.
 */
package com.jalrero.mg.mvp.module.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.jalrero.mg.R;
import com.jalrero.mg.base.delegateadapter.BaseQuickDelegateAdapter;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.nets.bean.ApiHomeNavBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class HomeNavTitleAdapter extends BaseQuickDelegateAdapter<ApiHomeNavBean
      .ApiHomeNavDetailItem, HomeNavTitleAdapter.viewHolder> {

   public HomeNavTitleAdapter(Context context, List<ApiHomeNavBean.ApiHomeNavDetailItem> items) {
      // Unlike the module 15 adapter, this passes no viewType to the base constructor.
      super(context, new SingleLayoutHelper(), R.layout.item_home_nav_title, viewHolder.class, items);

   }

   @Override
   public void onBindViewHolder(@NonNull @NotNull HomeNavTitleAdapter.viewHolder holder, int position) {
      // A missing list or an out-of-range position leaves the holder unbound.
      if (datas != null && position < datas.size()) {
         final ApiHomeNavBean.ApiHomeNavDetailItem data = datas.get(position);
         holder.titleText.setText(data.title);
         // Items before the last one show their divider; the last one hides it.
         if (position != datas.size() - 1) {
            holder.divider.setVisibility(View.VISIBLE);
         } else {
            // The last divider is made INVISIBLE rather than GONE, so it still takes up its space.
            holder.divider.setVisibility(View.INVISIBLE);
         }
         // The listener captures the item from this binding, and each rebind replaces it.
         holder.titleText.setOnClickListener((view) -> {
            switch (data.skip_type) {
               case "1":
                  RouteNavigator.getInstance().openServiceDescription(data);
                  break;
               case "2":
                  //进入页面加title
                  RouteNavigator.getInstance().openMainIndexWithBack(data
                        .link_shop_page_id, data.title, false);
                  break;
               default:
                  break;
            }
         });
      }
   }

   //快捷导航view holder
   public static class viewHolder extends RecyclerView.ViewHolder {
      View divider;
      TextView titleText;

      public viewHolder(@NonNull @NotNull View itemView) {
         super(itemView);
         divider = itemView.findViewById(R.id.divider_nav);
         titleText = itemView.findViewById(R.id.tv_nav_title);
      }
   }

}
