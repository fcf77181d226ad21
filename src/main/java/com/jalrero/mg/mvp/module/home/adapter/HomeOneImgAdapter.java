/*
 * Binds one full-width image per list item in a vertically stacked section. For each position,
 * onBindViewHolder derives a height from the item's declared width-to-height ratio and the screen
 * width, then requests the image at that size. It then hands the position, the item and the
 * adapter's listener to the holder, whose click handler forwards them to onItemClick.
 */
package com.jalrero.mg.mvp.module.home.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.jalrero.mg.R;
import com.jalrero.mg.base.delegateadapter.BaseQuickDelegateAdapter;
import com.jalrero.mg.base.delegateholder.ItemListener;
import com.jalrero.mg.mvp.network.bean.home.ApiHomeDataBean;
import com.jalrero.mg.ui.image.ImageLoader;
import com.jalrero.mg.widget.autoadjust.AutoAdjustImageView;
import com.gallavo.vmui.util.DisplayUtils;

import java.util.List;

/**
 * 类描述：一张图片
 */
public class HomeOneImgAdapter extends BaseQuickDelegateAdapter<ApiHomeDataBean.DetailData, HomeOneImgAdapter.OneImgViewHolder> {

    public HomeOneImgAdapter(Context context, int viewType, List<ApiHomeDataBean.DetailData> list ) {
        // LinearLayoutHelper stacks the items one per row; the layout resource and holder class go
        // to the base adapter.
        super(context, new LinearLayoutHelper() ,  R.layout.item_mhome_multi_one_image_layout, OneImgViewHolder.class , viewType , list  );

    }

    @Override
    public void onBindViewHolder(@NonNull OneImgViewHolder onImgViewHolder, int position) {
        // Skips binding when the list is missing or shorter than the requested position.
        if(datas == null || position >= datas.size()){
            return;
        }
        ApiHomeDataBean.DetailData dataBean = datas.get(position);
        int viewWidth = DisplayUtils.getScreenWidth(context);
        int viewHeight = 0;
        // The scale is set only when both declared dimensions are positive; otherwise viewHeight
        // stays 0 and the unresized load below is used.
        if(dataBean.img_width > 0 && dataBean.img_height > 0){
            float whScale = dataBean.img_width / dataBean.img_height;
            onImgViewHolder.image.setScale(whScale);
            // Adding 0.5 before the cast rounds to the nearest pixel: a 1080 px screen and a ratio
            // of 2.0 give 540.5, stored as 540.
            viewHeight = (int)(viewWidth / whScale + 0.5);
        }

        String url = dataBean.image;
        if(url == null){
            url = "";
        }
        // The null-to-empty replacement is written back into the bean, so the item passed to the
        // click listener never carries a null image.
        dataBean.image = url;
        if(viewWidth > 0 && viewHeight > 0){
            ImageLoader.loadImageResized( context ,  url  , onImgViewHolder.image , viewWidth , viewHeight );
        }else{
            ImageLoader.loadImage( context , url , onImgViewHolder.image );
        }

        // Holders are recycled, so position, item and listener must be overwritten on every bind
        // or a click would report a previous item.
        onImgViewHolder.bind( position  , dataBean  , itemListener );
    }

    public static class OneImgViewHolder extends RecyclerView.ViewHolder {

        /**
         * 单张图片
         */
        AutoAdjustImageView image;

        private ItemListener listener;
        private int position;
        private ApiHomeDataBean.DetailData data;


        public OneImgViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_avater);

            // The listener is installed once per holder and reads the bound fields at click time;
            // nothing is reported until bind has stored a listener.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position, data);
                    }
                }
            });
        }

        public void bind(int position, ApiHomeDataBean.DetailData data, ItemListener listener) {
            this.position = position;
            this.listener = listener;
            this.data = data;
        }
    }
}
