/*
 * Shows a home-page banner in a list row: onInit installs a BGABanner adapter once, and onBindItem
 * hands the bound bean's item list to the banner. Each page loads its item's cover into an
 * ImageView. On a tap, the page reports its position and the whole bound bean to itemListener, if
 * one is set.
 */
package com.jalrero.mg.mvp.module.home.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.jalrero.mg.R;
import com.jalrero.mg.base.delegateholder.BaseDelegateHolder;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.mvp.network.bean.home.ApiHomeBannerBean;
import com.jalrero.mg.mvp.network.bean.home.BannerItem;

public class BannerHolder extends BaseDelegateHolder<ApiHomeBannerBean> {
    @BindView(R.id.banner)
    BGABanner banner;

    public BannerHolder(@NonNull View itemView) {
        super(itemView);
    }


    @Override
    protected void onInit() {

        // The click handler reads data and itemListener when the tap happens, not when the adapter
        // is built, so it reports whatever bean is bound at that moment.
        banner.setAdapter(new BGABanner.Adapter<ImageView, BannerItem>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable BannerItem model, int position) {
                ImageLoader.create(context).load(model.cover).into(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            itemListener.onItemClick(v,position,data);
                        }
                    }
                });
            }
        });

    }

    @Override
    protected void onBindItem() {
        banner.setData(data.list,null);
    }
}
