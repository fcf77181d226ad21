/*
 * Test screen that loads a remote image into an AutoAdjustImageView and swaps it on each button
 * press. initData loads a fixed URL, which is also the first entry of imageUrls. Each press of
 * btn_change moves currentIndex around imageUrls and loads that URL through the same ImageLoader
 * chain.
 */
package com.jalrero.mg.test;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.widget.autoadjust.AutoAdjustImageView;
import com.gallavo.arch.base.ui.VBaseA;

public class TestActivity extends VBaseA {

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void initData() {
        // Reads mAvaterIv, so TestActivity_ViewBinding must already have filled the field when
        // this runs.
        ImageLoader.create(this)
                .load("http://cdn.shop.example/images/index/b99688bbd8764f1c7d65430d14c513aa.jpg")
                .into(mAvaterIv);
    }

    @BindView(R.id.iv_avater)
    AutoAdjustImageView mAvaterIv;

    int[] imageResIds = new int[]{
            R.drawable.bg_placeholder_banner,
            R.drawable.bg_megou_mine,
            R.drawable.bg_placeholder_banner
    };

    String[] imageUrls = new String[]{
            "http://cdn.shop.example/images/index/b99688bbd8764f1c7d65430d14c513aa.jpg",
            "http://res.shop.example/images/20170511/thumb_img/G9058/9058_thumb_P_50_G9058_0_39787400.jpg",
            "http://res.shop.example/editor/Image/20170726/20170726085414937.jpg"
    };
    /**
     * Index of the URL now shown; 0 matches the image loaded in initData.
     */
    int currentIndex = 0;

    @OnClick(R.id.btn_change)
    public void onViewClick(View view){
        if(view.getId() == R.id.btn_change){
            // Wraps around: with three URLs the index runs 0, 1, 2, 0, so the third press returns
            // to the first image.
            currentIndex = (currentIndex + 1) % imageUrls.length;
            ImageLoader.create(this)
                    .load(imageUrls[currentIndex])
                    .into(mAvaterIv);
        }
    }
}
