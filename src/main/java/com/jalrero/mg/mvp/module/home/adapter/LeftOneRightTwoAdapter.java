/*
 * Binds rows of three images, one on the left and two stacked on the right. Each row item is a
 * Details whose data list supplies up to three images, in the order left, right-top, right-bottom.
 * Every tile is given half the screen width. The left image's declared size fixes the row height
 * and ratio, and the right tiles reuse that height with the ratio doubled. The holder keeps the
 * list and listener so that each tile's click reports its own image.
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
 * 类描述：左一右两张图片
 */
public class LeftOneRightTwoAdapter extends BaseQuickDelegateAdapter<ApiHomeDataBean.Details, LeftOneRightTwoAdapter.ViewHolder> {

    /**
     * The list is a raw type; entries are read as Details in onBindViewHolder.
     */
    public LeftOneRightTwoAdapter(Context context, int viewType, List list  ) {
        super(context, new LinearLayoutHelper() ,  R.layout.item_mhome_multi_left_one_right_two_image_layout, ViewHolder.class, viewType, list );
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Both the row item and its inner list must be non-null; a row with no list draws nothing
        // and keeps the holder's previous binding.
        if(datas == null || position >= datas.size() || datas.get( position ) == null || datas.get( position ).data == null ){
            return;
        }
        List<ApiHomeDataBean.DetailData> dataList = datas.get(position).data;
        int size = dataList.size();

        // Shifting right by one halves the screen width: 1080 px gives 540 px per tile.
        int viewWidth = DisplayUtils.getScreenWidth( context ) >> 1;
        //左侧图片的宽高比
        float ratio = 0;
        //左侧图片的高度
        int viewHeight = 0;
        ApiHomeDataBean.DetailData dataBean;
        //左侧图片
        if(size > 0){
            dataBean = dataList.get( 0 );
            if(dataBean.img_width > 0 && dataBean.img_height > 0){
                ratio = dataBean.img_width / dataBean.img_height;
                //左边图片自适应
                viewHolder.leftImage.setScale( ratio );
                // With a tile width of 540 and a left ratio of 0.75, the height is 540 / 0.75 +
                // 0.5 = 720.5, truncated to 720.
                viewHeight = (int)(viewWidth / ratio + 0.5);
            }
            // If the left image had no usable dimensions, ratio and viewHeight are still 0 here,
            // and bindImage falls back to an unresized load.
            bindImage(viewHolder.leftImage , viewWidth , viewHeight , ratio , dataBean  , false);

        }

        //右上角图片
        if(size > 1){
            // The right tiles take the left tile's height and double its ratio; when the left
            // ratio is 0 the doubled value is also 0, so they load unresized as well.
            bindImage(viewHolder.rightTopImage , viewWidth , viewHeight , ratio * 2 , dataList.get(1)  , true );
        }

        //右下角图片
        if(size > 2){
            bindImage(viewHolder.rightBottomImage , viewWidth , viewHeight , ratio * 2 , dataList.get(2)  , true );
        }

        //事件
        viewHolder.bind( itemListener , dataList  );
    }

    /**
     *  加载图片
     * @param imageView 显示图片的控件
     * @param width 图片宽度
     * @param height 图片高度
     * @param ratio 图片宽高比
     * @param dataBean 数据
     * @param flag true：第二第三张图片，false：第一张图片
     */
    private void bindImage(AutoAdjustImageView imageView, int width, int height, float ratio, ApiHomeDataBean.DetailData dataBean, boolean flag) {
        // The resized path needs all three values positive; any zero means the layout size is
        // unknown.
        if(ratio > 0  && width > 0 && height > 0){
            imageView.setScale( ratio );
            if(flag){
                if(dataBean.img_width > 0 && dataBean.img_height > 0){
                    float itemRatio = dataBean.img_width / dataBean.img_height;
                    // Only the right tiles pass flag true. A right image wider than 1.8:1 is
                    // requested at half the height, so 720 becomes 360 for an image declared at
                    // 2.0.
                    if(itemRatio > 1.8d){
                        height = height >> 1;
                    }
                }
            }

            ImageLoader.loadImageResized( context , dataBean.image , imageView , width , height );
        }else {
            ImageLoader.loadImage( context , dataBean.image , imageView );
        }

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * 左侧图片
         */
        AutoAdjustImageView leftImage;

        /**
         * 右上图片
         */
        AutoAdjustImageView rightTopImage;

        /**
         * 右下图片
         */
        AutoAdjustImageView rightBottomImage;

        private ItemListener listener;
        private List<ApiHomeDataBean.DetailData> data;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            leftImage = itemView.findViewById(R.id.iv_left);
            rightTopImage = itemView.findViewById(R.id.iv_right_top);
            rightBottomImage = itemView.findViewById(R.id.iv_right_btm);

            // Each tile checks the list size at click time, so a tile with no matching entry
            // ignores clicks.
            leftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && data.size()>0) {
                        listener.onItemClick(v, 0, data.get(0));
                    }
                }
            });
            rightTopImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && data.size()>1) {
                        listener.onItemClick(v, 0, data.get(1));
                    }
                }
            });
            rightBottomImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && data.size()>2) {
                        listener.onItemClick(v, 0, data.get(2));
                    }
                }
            });
        }


        public void bind(ItemListener listener, List<ApiHomeDataBean.DetailData> data) {
            this.listener = listener;
            this.data = data;
        }
    }
}
