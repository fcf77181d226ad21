/*
 * Shows a list of home-page images, each loaded from its entry's image field and, when tapped,
 * routed to a screen chosen by the entry's skip_type. setItems stores the list and asks for a full
 * rebind. onBindViewHolder loads the image and attaches a click listener that holds that entry. A
 * tap goes through onItemClick to dispatchSkip, which picks a RouteNavigator screen from the type
 * code and the matching id field. Until setItems is called, the item count is zero and nothing is
 * bound.
 */
package com.jalrero.mg.mvp.module.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrero.mg.R;
import com.jalrero.mg.base.delegateholder.ItemListener;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.mvp.network.bean.home.ApiHomeDataBean;
import com.jalrero.mg.mvp.network.bean.home.BaseJumpDataBean;

import java.util.List;

public class HomeModel14ListAdapter extends RecyclerView.Adapter<HomeModel14ListAdapter.MyViewHolder> {
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv);
        }
    }

    /**
     * Null until setItems runs; getItemCount and onBindViewHolder both treat null as an empty
     * list.
     */
    private List<ApiHomeDataBean.DetailData> items;
    private ItemListener delegateHolder;
    /**
     * Used both to inflate item views and as the ImageLoader context.
     */
    private Context context;

    public HomeModel14ListAdapter(Context context) {
        this.context=context;
    }

    /**
     * Routes by the tapped entry's own skip_type, passing the whole entry so dispatchSkip can read
     * whichever id field that type needs.
     */
    private void onItemClick(ApiHomeDataBean.DetailData detailData, View view){
        dispatchSkip(detailData.skip_type, detailData);
    }

    /**
     * Maps a jump type code to a screen; any type not listed does nothing. Most id-based cases
     * open only when the id is non-empty and not "0". For example, type 2 with goods_id "123"
     * opens goods details for "123", while goods_id "0" opens nothing. Type 1 checks only that
     * link is non-empty, type 15 passes activity_id without a check, and types 10 and 11 need no
     * id. Types 3, 8 and 9 open the same banner filter screen and differ only in the title string.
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
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Skips binding when the list is missing or the position is past its end, leaving the
        // holder as it was.
        if (items != null && position < items.size()) {
            final ApiHomeDataBean.DetailData detailData = items.get(position);
            //加载图标
            ImageLoader.create(context)
                    .load(detailData.image)
                    .into(holder.image);
            // Setting the listener on each bind replaces the one from an earlier binding, so a
            // recycled holder routes to its current entry.
            holder.image.setOnClickListener((view)->onItemClick(detailData, view));
        }
    }

    @Override
    @NonNull
    public HomeModel14ListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,
                                                                          int viewType) {
        // Inflated with no parent, so the root's XML layout parameters are not applied and
        // RecyclerView supplies its own.
        View itemView = View.inflate(context, R.layout.item_mhome_multi_template14, null);
        return new MyViewHolder(itemView);
    }

    /**
     * Keeps the caller's list reference rather than a copy, and rebinds every row.
     */
    public void setItems(List<ApiHomeDataBean.DetailData> lists){
        items = lists;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items==null?0:items.size();
    }

}
