/*
 * Binds rows of three images, two stacked on the left and one on the right, from each Details
 * item's data list. Tiles are half the screen width. Which image supplies the aspect ratio depends
 * on the list size, and bindImages turns that ratio into a shared tile height and per-tile scales.
 * bindImage then loads each image either resized or at its own size. The holder keeps the list and
 * listener for per-tile clicks.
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
 * 类描述：左两右一张图片
 */
public class LeftTwoRightOneAdapter extends BaseQuickDelegateAdapter<ApiHomeDataBean.Details, LeftTwoRightOneAdapter.ViewHolder> {

    public LeftTwoRightOneAdapter(Context context, int viewType, List<ApiHomeDataBean.Details> list  ) {
        // Items are stacked vertically, one row of three tiles per Details entry.
        super(context, new LinearLayoutHelper() ,  R.layout.item_mhome_multi_left_two_right_one_image_layout, ViewHolder.class, viewType,list );
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        // Positions past the end of the list are ignored, and nothing is rebound in that case.
        if(datas != null && position < datas.size()){

            List<ApiHomeDataBean.DetailData> dataList = datas.get(position).data;
            if(dataList == null){
                return;
            }
            //图片宽度，屏幕宽度的一半
            int viewWidth = DisplayUtils.getScreenWidth( context ) >> 1;
            // The list size selects which image sets the ratio and how many tiles are bound.
            int size = dataList.size();
            // With 1 or 2 images, the ratio comes from the first image and the right tile is never
            // bound. With 3 or more, the right image sets the ratio and the first three are bound.
            // An empty list binds no images, but the listener and list are still stored.
            switch (size ){
                case 1 :
                case 2 :
                    bindImages( viewHolder , dataList , viewWidth  , 0 , size );
                    break;
                case 3 :
                    bindImages( viewHolder , dataList , viewWidth  , 2, size );
                    break;
                default:
                    // Lists longer than three are capped, so extra images are never shown or
                    // bound.
                    bindImages( viewHolder , dataList , viewWidth  , 2, Math.min( size , 3 ) );
                    break;
            }

            // The full list is stored, so the click checks against its size rather than against
            // the number of bound tiles.
            viewHolder.bind( itemListener , dataList );
        }

    }

    /**
     *  获取图片宽高比例
     * @param dataList 数据
     * @param index 数据索引
     * @return 图片宽高比
     */
    private float getAspectRatio(List<ApiHomeDataBean.DetailData> dataList, int index) {
       // An index past the end, or missing declared dimensions, yields 0; callers read 0 as an
       // unknown ratio.
       if(index < dataList.size()){
           ApiHomeDataBean.DetailData dataBean = dataList.get( index );

           if(dataBean.img_width > 0 && dataBean.img_height > 0){
               return dataBean.img_width / dataBean.img_height;
           }
       }

       return 0;
    }

    /**
     *  绑定图片
     * @param viewHolder 加载控件
     * @param dataList 数据
     * @param viewWidth 图片宽度
     * @param index 用于计算宽高比的图片下标
     * @param size 数据大小
     */
    private void bindImages(@NonNull ViewHolder viewHolder, List<ApiHomeDataBean.DetailData> dataList, int viewWidth, int index, int size) {
        //图片的宽高比
        float ratio = getAspectRatio( dataList , index );
        //左侧图片的宽高比
        float leftRatio = 0;
        //图片的高度
        int viewHeight = 0;
        // With a tile width of 540 and a ratio of 0.75, the height is 720; when the ratio came
        // from the right image, the left tiles get 1.5, the same width over half the height.
        if( ratio > 0){
            viewHeight = (int)(viewWidth / ratio + 0.5);
            // When the ratio comes from the first image (one or two entries), leftRatio stays 0,
            // so the left tiles load unresized even though viewHeight was computed.
            if(index == 2){
                leftRatio = (ratio * 2);
            }
        }

        // size is at most 3 here, so the else branch runs only for the third entry.
        for(int i=0 ; i < size ; i++){
            if(i == 0){
                bindImage(viewHolder.leftTopImage , leftRatio, viewWidth , viewHeight  , dataList.get( i ) , true );
            }else if(i == 1){
                bindImage(viewHolder.leftBottomImage , leftRatio, viewWidth , viewHeight  , dataList.get( i) , true );
            }else{
                // The right tile keeps the undoubled ratio and passes flag false, so its height is
                // never halved.
                bindImage(viewHolder.rightImage , ratio, viewWidth , viewHeight  , dataList.get(2)  , false);
            }
        }
    }

    /**
     *  加载图片
     * @param imageView 显示图片的控件
     * @param ratio 图片宽高比
     * @param width 图片宽度
     * @param height 图片高度
     * @param dataBean 数据
     * @param flag true：宽图时高度减半，false：不调整高度
     */
    private void bindImage(AutoAdjustImageView imageView, float ratio, int width, int height, ApiHomeDataBean.DetailData dataBean, boolean flag) {
        // A zero ratio, width or height sends the image down the unresized path.
        if(ratio > 0  && width > 0 && height > 0){
            imageView.setScale( ratio );
            if(flag){
                if(dataBean.img_width > 0 && dataBean.img_height > 0){
                    float itemRatio = dataBean.img_width / dataBean.img_height;
                    // Halving applies only to left tiles declared wider than 1.8:1; a height of
                    // 720 becomes 360.
                    if(itemRatio > 1.8d){
                        height = height >> 1;
                    }
                }
            }
            ImageLoader.loadImageResized( context , dataBean.image , imageView , width , height);
        }else {
            ImageLoader.loadImage( context , dataBean.image , imageView );
        }

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * 左上图片
         */
        AutoAdjustImageView leftTopImage;

        /**
         * 左下图片
         */
        AutoAdjustImageView leftBottomImage;

        /**
         * 右侧图片
         */
        AutoAdjustImageView rightImage;

        private ItemListener listener;
        private List<ApiHomeDataBean.DetailData> data;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            leftTopImage = itemView.findViewById(R.id.iv_left_top);
            leftBottomImage = itemView.findViewById(R.id.iv_left_btm);
            rightImage = itemView.findViewById(R.id.iv_right);

            // Each tile reads the stored list at click time and ignores clicks when the list has
            // no entry for it.
            leftTopImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && data.size()>0) {
                        listener.onItemClick(v, 0, data.get(0));
                    }
                }
            });
            leftBottomImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && data.size()>1) {
                        listener.onItemClick(v, 0, data.get(1));
                    }
                }
            });
            rightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && data.size()>2) {
                        listener.onItemClick(v, 0, data.get(2));
                    }
                }
            });
        }


        /**
         * Must run on every bind so that recycled holders report the current row's images.
         */
        public void bind(ItemListener listener, List<ApiHomeDataBean.DetailData> data) {
            this.listener = listener;
            this.data = data;
        }
    }
}
