/*
 * Shows each Details item as a horizontal list driven by HomeModel14ListAdapter. On bind, the
 * holder's RecyclerView is given a horizontal LinearLayoutManager, the inner adapter and a
 * ListSpacingItemDecoration, each only if it lacks one, and then the item's data goes in through
 * setItems. A private handleSkip method maps a numeric jump type and a BaseJumpDataBean to a
 * RouteNavigator call, checking the field that type needs first.
 */
package com.jalrero.mg.mvp.module.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.jalrero.mg.R;
import com.jalrero.mg.base.delegateadapter.BaseQuickDelegateAdapter;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.mvp.module.home.decoration.ListSpacingItemDecoration;
import com.jalrero.mg.mvp.network.bean.home.ApiHomeDataBean;
import com.jalrero.mg.mvp.network.bean.home.BaseJumpDataBean;
import com.gallavo.vmui.util.DisplayUtils;

import java.util.List;

public class HomeModel14Adapter extends BaseQuickDelegateAdapter<ApiHomeDataBean.Details, HomeModel14Adapter.MyViewHolder> {

    public HomeModel14Adapter(Context context, int adapterId, List<ApiHomeDataBean.Details> data) {
        super(context, new SingleLayoutHelper(), R.layout.layout_monly_recyclerview, MyViewHolder.class, adapterId, data);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Positions at or past the data size do nothing.
        if (position < datas.size()) {
            ApiHomeDataBean.Details details = datas.get(position);

            // A manager is built on every bind but installed only when the view has none and the
            // item is non-null; it is still read below for the decoration's orientation.
            LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            if (details != null && holder.recyclerView.getLayoutManager() == null) {
                holder.recyclerView.setLayoutManager(manager);
            }
            if (holder.recyclerView.getAdapter() == null) {
                HomeModel14ListAdapter listAdapter = new HomeModel14ListAdapter(context);
                holder.recyclerView.setAdapter(listAdapter);
            }

            // Checking the count keeps spacing from piling up each time a reused holder is bound;
            // 15dp is passed as leftRight and 10dp as itemSpace.
            if (holder.recyclerView.getItemDecorationCount() == 0) {
                int leftRight = DisplayUtils.dp2px(context, 15f);
                int itemSpace = DisplayUtils.dp2px(context, 10f);
                holder.recyclerView.addItemDecoration(new ListSpacingItemDecoration(leftRight, itemSpace, manager.getOrientation()));
            }

            HomeModel14ListAdapter adapter = (HomeModel14ListAdapter) holder.recyclerView.getAdapter();
            if (adapter != null && details != null && datas != null && datas.size() > 0) {
                // The same details item fetched above, read again by position.
                adapter.setItems(datas.get(position).data);
            }

        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview);
        }
    }

    /**
     * 处理跳转
     */
    private <T extends BaseJumpDataBean> void handleSkip(int type, T data) {
        // Each case checks its own field of data: link for 1, goods_id for 2, id for 3, 8, 9 and
        // 12, fra_id for 7, link_shop_page_id for 5; an empty value or the string "0" opens
        // nothing. Types 10 and 11 open their screens without reading data, and any type not
        // listed does nothing.
        switch (type) {
            case 1://跳转链接

                if (!TextUtils.isEmpty(data.link)) {
                    RouteNavigator.getInstance().openWebview(data.link);
                }

                break;

            case 2://商品详情

                if (!TextUtils.isEmpty(data.goods_id) && !"0".equals(data.goods_id)) {
                    RouteNavigator.getInstance().openGoodsDetails(data.goods_id);
                }

                break;

            case 3://商品列表

                if (!TextUtils.isEmpty(data.id) && !"0".equals(data.id)) {
                    // Types 3, 8 and 9 open the same filter screen with the id and differ only in
                    // the title string passed.
                    RouteNavigator.getInstance().openGoodsFilterWithBanner(data.id, "环球好物", true);
                }

                break;

            case 9://商品列表

                if (!TextUtils.isEmpty(data.id) && !"0".equals(data.id)) {
                    RouteNavigator.getInstance().openGoodsFilterWithBanner(data.id, "", true);
                }

                break;

            case 8://商品列表 今日推荐

                if (!TextUtils.isEmpty(data.id) && !"0".equals(data.id)) {
                    RouteNavigator.getInstance().openGoodsFilterWithBanner(data.id, "今日推荐", true);
                }

                break;

            case 7://商品列表 满减

                if (!TextUtils.isEmpty(data.fra_id) && !"0".equals(data.fra_id)) {
                    RouteNavigator.getInstance().openFullReduction(data.fra_id, false);
                }

                break;

            case 11://求货

                RouteNavigator.getInstance().openRequestCargo();

                break;

            case 10://批发仓

                // Opens the warehouse screen with an empty first argument and fixed flags,
                // whatever the data holds.
                RouteNavigator.getInstance().openCreateWarehouse("", true, false);

                break;

            case 12://分类上新

                if (!TextUtils.isEmpty(data.id) && !"0".equals(data.id)) {
                    RouteNavigator.getInstance().openGoodsFilterSearch(data.id, "分类上新", true, true, false);
                }

                break;

            case 5://跳转到首页

                if (!TextUtils.isEmpty(data.link_shop_page_id) && !"0".equals(data.link_shop_page_id)) {
                    RouteNavigator.getInstance().openMainIndexWithBack(data.link_shop_page_id, "", false);
                }

                break;

            case 15: //商品列表 活动
                // activity_id is passed without the empty or "0" check that the other cases apply.
                RouteNavigator.getInstance().openGoodsFilterActivity(data.activity_id, false);
                break;
        }
    }
}
