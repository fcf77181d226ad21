/*
 * Shows a swipeable full-screen gallery of images whose paths come in the launching intent, and
 * lets the user save one by long-pressing it. initView reads the path list and the start index,
 * builds one zoomable PhotoView per path loaded through Glide, and hands the views to the banner.
 * A long press records its path in pendingSavePath and offers a save action that requests
 * permission to write storage. The save itself runs only in the later onPermissionResult callback,
 * which reads that recorded path. When no path list arrives, the screen closes immediately.
 */
package com.jalrero.mg.model.shop.photo;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gallavo.arch.helper.ToastUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.ui.media.GalleryImageSaver;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.dialog.ActionDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * description：查看大图
 */
@Route(path = RouteNavigator.PHOTO_CHECK)
public class PhotoCheckActivity extends VBaseA {

    @BindView(R.id.bga_banner)
    PhotoBGABanner mBanner;
    @BindView(R.id.iv_close)
    ImageView closeIv;

    /**
     * 图片路径
     */
    private ArrayList<String> imagePaths;
    /**
     * Start page taken from the intent, defaulting to 0. It is ignored when it falls outside the
     * list.
     */
    private int currentIndex;
    /**
     * Shared by the long-press handler and onPermissionResult. Each long press overwrites it, so
     * the last image pressed is the one saved.
     */
    private String pendingSavePath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_check;
    }

    @Override
    public void initData() {
        super.initData();
        ImmersionBar.with(this).titleBar(R.id.fl_container).init();

    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // The intent may lack this extra, which leaves imagePaths null.
            imagePaths = intent.getStringArrayListExtra(RouteNavigator.KEY_FLAG_DATA);
            currentIndex = intent.getIntExtra(RouteNavigator.KEY_FLAG_INTEGER_TYPE, 0);
        }
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The close listener is attached before this check. A null list closes the screen without
        // building pages, while an empty list builds zero pages.
        if (imagePaths == null) {
            onBackPressed();
            return;
        }

        List<View> views = new ArrayList<>();
        for (String s : imagePaths) {
            PhotoView photoView = new PhotoView(this);
            // MATCH_PARENT makes each page fill the banner.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            photoView.setLayoutParams(lp);
            // The same placeholder is shown while the image loads and when loading fails.
            Glide.with(this).load(s).placeholder(R.drawable.shape_placeholder)
                    .error(R.drawable.shape_placeholder).into(photoView);
            // Each view captures its own path, so the page that was pressed decides which image
            // gets saved.
            bindLongClickSave(s, photoView);
            views.add(photoView);
        }
        mBanner.setData(views);
        // Example: with 3 paths and an index of 5, the banner stays on its default page.
        if (currentIndex >= 0 && currentIndex < imagePaths.size()) {
            mBanner.setCurrentItem(currentIndex);
        }
    }

    private void bindLongClickSave(String imagePath, PhotoView photoView) {
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                pendingSavePath = imagePath;
                new ActionDialog.ActionDialogBuilder(PhotoCheckActivity.this)
                        .addItem("保存图片", "saveImg")
                        .setCancelText("取消")
                        .setOnItemClickListener(new ActionDialog.ActionDialogBuilder.OnItemClickListener() {
                            @Override
                            public void onItemClick(ActionDialog dialog, View view, int position, String tag) {
                                // Only the "saveImg" tag added above acts. Any other tag just
                                // dismisses the dialog.
                                switch (tag) {
                                    case "saveImg":
                                        // Nothing is saved at this point; saving waits for the
                                        // permission result.
                                        requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                        break;
                                    default:
                                        break;
                                }
                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();
                // Returning true consumes the long press, so no click is delivered after it.
                return true;
            }
        });
    }

    @Override
    public void onPermissionResult(boolean hasPer, String... permissions) {
        if (hasPer) {
            // Skips saving when no long press has recorded a path.
            if (!TextUtils.isEmpty(pendingSavePath)) {
                GalleryImageSaver.saveImage(this, pendingSavePath);
            }
        } else {
            // Tells the user that the image cannot be saved unless the permission is granted.
            ToastUtils.showBottomToast(this, "请同意相关权限，否则图片无法正常保存");
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }
}
