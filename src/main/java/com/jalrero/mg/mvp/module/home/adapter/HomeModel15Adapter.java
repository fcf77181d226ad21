/*
 * Renders a single-item home module that pairs an ad image with an auto-cycling goods pager. The
 * entry at the bound position in the base class's datas holds a data list: index 0 is the ad and
 * index 1 supplies goods. The goods are split into two pages and handed, with the ad entry, to
 * HomeModel15GoodsPagerAdapter. A page listener slides an indicator between two offsets. Ad taps
 * go through onAdClick to dispatchSkip, which reads the adImageData field, so a tap uses the ad
 * from the most recent full binding.
 */
package com.jalrero.mg.mvp.module.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.jalrero.mg.R;
import com.jalrero.mg.base.delegateadapter.BaseQuickDelegateAdapter;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.mvp.network.bean.home.ApiHomeDataBean;
import com.jalrero.mg.mvp.network.bean.home.BaseJumpDataBean;
import com.jalrero.mg.widget.AdaptiveHeightViewPager;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class HomeModel15Adapter extends BaseQuickDelegateAdapter<ApiHomeDataBean.Details,
        HomeModel15Adapter.MyViewHolder> {
    /**
     * Holds the last list that was fully bound; it is compared by identity, not by contents, to
     * decide whether to rebind.
     */
    private List<ApiHomeDataBean.Details> details;
    /**
     * Index 1 of the bound entry's data; only its goods_list is used.
     */
    private ApiHomeDataBean.DetailData goodsData;
    /**
     * Index 0 of the bound entry's data; it is read again at click time and passed on to the pager
     * for its more tile.
     */
    private ApiHomeDataBean.DetailData adImageData;

    public HomeModel15Adapter(Context context, int viewType,
                              List<ApiHomeDataBean.Details> lists) {
        // A SingleLayoutHelper gives the vlayout delegate one full-width section; viewType and the
        // list go to the base class, which exposes the list as datas.
        super(context, new SingleLayoutHelper(), R.layout.layout_model_15, MyViewHolder.class, viewType,
                lists);
    }

    /**
     * px与dp转换
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values. For
        // example, at density 3.0, 24dp gives 24 × 3 + 0.5 = 72.5, which becomes 72.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull HomeModel15Adapter.MyViewHolder holder, int position) {
        // Asks the pager to re-measure on every bind, including binds that skip the rebinding
        // block below.
        holder.viewPager.requestLayout();
        // Binding happens when a different list object arrives or the holder has no pager adapter
        // yet. Rebinding a bound holder with the same list leaves the ad, the pages and the
        // listener untouched.
        if (datas != details || holder.viewPager.getAdapter() == null) {
            details = datas;
            // A null entry skips all binding. A non-null entry must carry at least two data items,
            // because indices 0 and 1 are read without a size check.
            if (datas.get(position) != null) {
                ApiHomeDataBean.Details two_items_goods_data = details.get(position);
                adImageData = two_items_goods_data.data.get(0);
                goodsData = two_items_goods_data.data.get(1);
                // With a null or empty ad image, no image is loaded and no click listener is set
                // in this binding.
                if (adImageData.image != null && !adImageData.image.equals("")) {
                    Glide.with(context).load(adImageData.image).into(holder.adImage);
                    holder.adImage.setOnClickListener((view) -> {
                        onAdClick(view);
                    });
                }
                if (goodsData.goods_list != null) {
                    List<List<ApiHomeDataBean.GoodsList>> goodsPages = new ArrayList<>();
                    // Page one gets the first six goods and page two gets the rest, so 10 goods
                    // split as indices 0–5 and 6–9. With fewer than six goods, page one takes them
                    // all and page two is empty. The copies keep the "more" item the pager appends
                    // out of goods_list.
                    int firstPageSize = Math.min(6, goodsData.goods_list.size());
                    goodsPages.add(new ArrayList<>(goodsData.goods_list.subList(0, firstPageSize)));
                    goodsPages.add(new ArrayList<>(goodsData.goods_list.subList(firstPageSize,
                            goodsData.goods_list.size())));
                    HomeModel15GoodsPagerAdapter adapter = new HomeModel15GoodsPagerAdapter
                            (context, goodsPages, adImageData);
                    // The new pager adapter replaces any earlier one. Cycling is switched on and
                    // started only after the new pages are in place.
                    holder.viewPager.setAdapter(adapter);
                    holder.viewPager.setCycle(true);
                    holder.viewPager.startCycle();
                    // Removes the listener from the previous binding so rebinds do not stack
                    // listeners that would each animate the indicator.
                    if (holder.pageChangeListener != null) {
                        holder.viewPager.removeOnPageChangeListener(holder.pageChangeListener);
                    }
                    holder.pageChangeListener = new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageScrolled(int page, float pageOffset, int pageOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int page) {
                            // Page 0 slides the indicator back to 0dp and page 1 slides it to
                            // 24dp, each over 200 ms. At density 2.0 that is 0px and 48px. Any
                            // other page index leaves the indicator where it is.
                            switch (page) {
                                case 0:
                                    holder.indicator.animate().setDuration(200).translationX(dpToPx(context, 0f));
                                    break;
                                case 1:
                                    holder.indicator.animate().setDuration(200).translationX(dpToPx(context, 24f));
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    };
                    // The listener is kept on the holder so the next rebind can remove exactly
                    // this instance.
                    holder.viewPager.addOnPageChangeListener(holder.pageChangeListener);
                }
            }
        }
    }

    /**
     * Reads the adImageData field rather than a value captured at bind time.
     */
    private void onAdClick(View view) {
        dispatchSkip(adImageData.skip_type, adImageData);
    }

    /**
     * Applies the same type-to-screen mapping as the list adapters. Id-based types open only for a
     * non-empty id other than "0", type 1 needs a non-empty link, and any unlisted type does
     * nothing.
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

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView adImage;
        AdaptiveHeightViewPager viewPager;
        View indicator;
        LinearLayout container;
        /**
         * Stored per holder so that a rebind can detach the listener it added before.
         */
        ViewPager.OnPageChangeListener pageChangeListener;

        public MyViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_model_15);
            adImage = itemView.findViewById(R.id.iv_ad_pic);
            viewPager = itemView.findViewById(R.id.viewpager_goods);
            indicator = itemView.findViewById(R.id.indicator_1);
        }
    }
}
