/*
 * Supplies the pages of the module 15 goods pager; each page is a three-column grid RecyclerView
 * backed by a new HomeModel15ListAdapter. Each page's goods list and the ad entry are passed to
 * that grid adapter. When the last page is non-empty, an extra item with both name and cover set
 * to "more" is added, and the grid renders it as the view-more tile. Each page view serves
 * directly as the pager's key object.
 */
package com.jalrero.mg.mvp.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.jalrero.mg.R;
import com.jalrero.mg.mvp.module.home.decoration.GridSpacingItemDecoration;
import com.jalrero.mg.mvp.network.bean.home.ApiHomeDataBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class HomeModel15GoodsPagerAdapter extends PagerAdapter {
   /**
    * Each inner list is one page; instantiateItem appends to the last one.
    */
   private List<List<ApiHomeDataBean.GoodsList>> goodsPages;
   private final Context context;
   private ApiHomeDataBean.DetailData adImageData;

   public HomeModel15GoodsPagerAdapter(Context context, List<List<ApiHomeDataBean.GoodsList>> list, ApiHomeDataBean.DetailData detailData) {
      this.context = context;
      this.goodsPages = list;
      adImageData =detailData;
   }

   @Override
   public void destroyItem(@NonNull @NotNull ViewGroup container, int position, @NonNull @NotNull Object object) {
      // The object is the view returned by instantiateItem, so removing it detaches the page.
      container.removeView((View) object);
   }
   @Override
   public int getCount() {
      // A null list yields zero pages.
      return goodsPages == null ? 0 : goodsPages.size();
   }
   @NonNull
   @NotNull
   @Override
   public Object instantiateItem(@NonNull @NotNull ViewGroup container, int position) {
      View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_monly_recyclerview, container, false);
      RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
      recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
      HomeModel15ListAdapter adapter = new HomeModel15ListAdapter(context);
      recyclerView.setAdapter(adapter);
      // A null or empty page still gets an inflated, empty grid added to the container.
      if (goodsPages.get(position) != null && goodsPages.get(position).size() > 0) {
         // The sentinel is appended to the stored page list itself, so the grid adapter sees it as
         // its final item.
         if (position == goodsPages.size() - 1) {
            ApiHomeDataBean.GoodsList goodsList = new ApiHomeDataBean.GoodsList();
            goodsList.name = "more";
            goodsList.cover = "more";
            goodsPages.get(position).add(goodsList);
            adapter.updateData(goodsPages.get(position),adImageData,position);
         }
         adapter.updateData(goodsPages.get(position),adImageData,position);
      }
      recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 30, true));
      container.addView(view);
      return view;
   }

   @Override
   public boolean isViewFromObject(@NonNull @NotNull View view, @NonNull @NotNull Object object) {
      // instantiateItem returns the page view as its key, so identity comparison is enough.
      return view == object;
   }
}
