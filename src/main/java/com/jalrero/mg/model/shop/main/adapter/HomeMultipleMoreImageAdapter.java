/*
 * Shows image cells in a grid of columnCount columns and gives each AutoAdjustImageView the
 * imageScale ratio. When an item reports positive image dimensions, the image is loaded resized to
 * one column's share of the screen width and the matching height.
 */
package com.jalrero.mg.model.shop.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.nets.bean.index.ApiIndexBean;
import com.jalrero.mg.widget.autoadjust.AutoAdjustImageView;
import com.gallavo.vmui.util.DisplayUtils;

public class HomeMultipleMoreImageAdapter extends BaseQuickAdapter<ApiIndexBean.ApiIndex_Cell_Data, BaseViewHolder> {
    private float imageScale = 1f;
    private int columnCount = 1;

    public HomeMultipleMoreImageAdapter() {

        super(R.layout.item_home_multi_more_image, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiIndexBean.ApiIndex_Cell_Data item) {
        AutoAdjustImageView ivAvater = helper.getView(R.id.iv_avater);
        ivAvater.setScale(imageScale);
        int width = 0;
        int height = 0;
        if (item.getImg_width() > 0 && item.getImg_height() > 0) {
            // Example: a 1080 px screen with 3 columns gives a width of 360, and a scale of 1.5
            // gives a height of 240. With the default scale of 1 the cell is square.
            width = (int) (DisplayUtils.getScreenWidth(getContext()) / (columnCount * 1.0f));
            height = (int) (width / imageScale);
        }
        if (width > 0 && height > 0){
            ImageLoader.create(getContext()).resize(width, height).load(item.getImage()).into(ivAvater);
        }else {
            ImageLoader.create(getContext()).load(item.getImage()).into(ivAvater);
        }
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setImageScale(float scale) {
        // Zero or negative scales are ignored, so the height division above only ever divides by a
        // positive value.
        if (scale > 0) {
            imageScale = scale;
        }
    }
}
