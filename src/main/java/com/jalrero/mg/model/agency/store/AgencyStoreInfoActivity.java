/*
 * Shows the current store's settings as rows of text and lets the user change the store avatar or
 * open editors for its name, description and template. loadStoreInfo fetches the store
 * configuration and fills the rows through showStoreInfo. It runs from initView, from the status
 * layout's retry click, and on every UpdateEvent delivered through the event bus registered in
 * initData. Changing the avatar runs in this order: requestPermissions, onPermissionResult,
 * openImagePicker, onActivityResult, onHeaderImageSelected, then uploadStoreHeader. That last step
 * uploads the compressed image and passes the returned upload id to updateShopInfo.
 */
package com.jalrero.mg.model.agency.store;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.tools.PictureLogger;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.MimeType;
import com.luck.picture.lib.config.SelectionMode;
import com.luck.picture.lib.language.Language;
import com.luck.picture.lib.selector.PictureSelector;
import com.luck.picture.lib.selector.PictureSelectionModel;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.jalrero.mg.nets.bean.ApiFileUpdateBean;
import com.jalrero.mg.nets.bean.ApiStoreConfigsBean;
import com.jalrero.mg.widget.engine.GlideEngine;
import com.jalrero.mg.widget.engine.MediaConverter;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.circleimageview.MUICircleImageView;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = RouteNavigator.AGENCY_STORE_INFO)
public class AgencyStoreInfoActivity extends VBaseA {

    @BindView(R.id.topbar)
    MUITopBar mTopBar;

    @BindView(R.id.iv_store_header)
    MUICircleImageView mStoreHeaderIv;

    @BindView(R.id.tv_store_id)
    TextView mStoreIdTv;

    @BindView(R.id.tv_store_username)
    TextView mStoreUserNameTv;

    @BindView(R.id.tv_store_phone)
    TextView mStorePhoneTv;

    @BindView(R.id.tv_store_name)
    TextView mStoreNameTv;

    @BindView(R.id.tv_store_desc)
    TextView mStoreDescTv;

    @BindView(R.id.tv_store_mode)
    TextView mStoreModeTv;

    /**
     * Original, uncompressed path of the picked image. Set in onHeaderImageSelected and drawn into
     * the avatar view only after both upload requests succeed.
     */
    private String headerImagePath;

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mTopBar.setTitle("店铺管理");

        // The first fetch happens here; later refreshes come from the retry click and from
        // updateStoreInfoEvent.
        loadStoreInfo();
    }

    @Override
    public void initData() {
        // Without this registration, updateStoreInfoEvent would receive no events and the screen
        // would not refresh after edits.
        registerEventBus();
    }

    private void loadStoreInfo() {
        // The loading state is left through showError on an API error, or through showContent on
        // success.
        showLoading();

        ApiService2.getInstance().getStoreConfigs()
                .subscribe(new ApiObserver<ApiStoreConfigsBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        showError();
                    }

                    @Override
                    public void onSuccess(ApiStoreConfigsBean bean) {
                        // showContent comes before the null check, so a response without data
                        // still leaves the loading state before the empty status is shown.
                        showContent();
                        if (bean == null || bean.getData() == null) {
                            showStatusWithIcon(R.drawable.ic_order_empty, "暂无数据", false);
                            return;
                        }
                        showStoreInfo(bean.getData());
                    }
                });
    }

    @Override
    public void onMultiStatusLayoutRetryClick(View view) {
        loadStoreInfo();
    }

    @Override
    public void onPermissionResult(boolean permissionResult, String... permissions) {
        if (permissionResult) {
            // The picker opens only when permissionResult is true; otherwise the user sees a toast
            // and nothing opens.
            openImagePicker();
        } else {
            showToast("请同意相关权限，否则功能无法使用");
        }
    }

    /**
     * 打开相册选择店铺头像
     */
    private void openImagePicker() {
        // Image-only gallery, three per row, single selection; the choice comes back to
        // onActivityResult under request code 188.
        PictureSelectionModel selectionModel = new PictureSelector(this).openGallery(MimeType.IMAGE);
        selectionModel.imageSpanCount(3);
        selectionModel.selectionMode(SelectionMode.SINGLE);
        selectionModel.imageEngine(new GlideEngine());
        selectionModel.setMediaConverter(new MediaConverter());
        selectionModel.setLanguage(Language.CHINESE);
        selectionModel.forResult(188);
    }

    /**
     * 展示店铺信息
     *
     * @param storeInfo 店铺信息
     */
    private void showStoreInfo(ApiStoreConfigsBean.ApiStoreConfigsItem storeInfo) {
        // A null item leaves every row showing what it showed before.
        if (storeInfo != null) {
            //店铺头像
            ImageLoader.create(this)
                    .load(storeInfo.getShop_headimg())
                    .placeholder(R.drawable.ic_storeheader_placeholder)
                    .setErrorImage(R.drawable.ic_storeheader_placeholder)
                    .into(mStoreHeaderIv);
            //店铺ID
            mStoreIdTv.setText(storeInfo.getId());
            //店铺经营者姓名
            mStoreUserNameTv.setText(storeInfo.getUsername());
            //店铺经营者手机号
            mStorePhoneTv.setText(storeInfo.getPhone());
            //店铺名称
            mStoreNameTv.setText(storeInfo.getShop_name());
            //店铺描述
            mStoreDescTv.setText(storeInfo.getDesc());
            //店铺模板
            mStoreModeTv.setText(storeInfo.getShop_tpl());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK with request code 188 or 10000 leads to an upload, and both codes go
        // through the same handler. A cancel is only logged, and other result codes are ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 188) {
                    onHeaderImageSelected(PictureSelector.Companion.obtainMultipleResult(data));
                } else if (requestCode == 10000) {
                    onHeaderImageSelected(PictureSelector.Companion.obtainMultipleResult(data));
                }
                break;
            case Activity.RESULT_CANCELED:
                PictureLogger.INSTANCE.log("Activity Result onCancel");
                break;
        }
    }

    /**
     * 记录所选图片路径并上传其压缩图
     *
     * @param result 选择结果
     */
    private void onHeaderImageSelected(List<LocalMedia> result) {
        // Reads only the first selected item: its original path is kept for display, and its
        // compressed path is the one uploaded.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                headerImagePath = result.get(0).getPath();
                uploadStoreHeader(result.get(0).getCompressPath());
            }
        });
    }

    /**
     * 上传店铺头像
     *
     * @param headerPath 头像路径
     */
    private void uploadStoreHeader(String headerPath) {
        // The dialog is dismissed after the second request succeeds, or when either request
        // reports an API error.
        showLoadingDialog();

        ApiService2.getInstance().uploadImage(headerPath, "shopImg").subscribe(new ApiObserver<ApiFileUpdateBean>() {
            @Override
            public void onSuccess(ApiFileUpdateBean apiBaseBean) {
                // The upload returns an id; only that id is sent to updateShopInfo, with null for
                // its other three arguments.
                String uploadId = apiBaseBean.getData().getUpload_id();

                ApiService2.getInstance().updateShopInfo(uploadId, null, null, null).subscribe(new ApiObserver<ApiEmptyDataBean>() {
                    @Override
                    public void onSuccess(ApiEmptyDataBean apiBaseBean) {
                        dismissLoading();

                        // Shows the local original image instead of reloading store info, so the
                        // avatar updates without another fetch.
                        ImageLoader.create(AgencyStoreInfoActivity.this)
                                .load(headerImagePath)
                                .into(mStoreHeaderIv);

                        showToast("店铺头像修改成功");
                    }

                    @Override
                    public void handleApiError(ApiException ex) {
                        super.handleApiError(ex);

                        showToast(ex.getError_msg());
                        dismissLoading();
                    }
                });
            }

            @Override
            public void handleApiError(ApiException ex) {
                super.handleApiError(ex);

                showToast(ex.getError_msg());
                dismissLoading();
            }
        });
    }

    @Override
    public int getMultiStatusViewId() {
        return R.id.nsv_content;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_manager;
    }

    /**
     * Each row starts a different flow. The name and description editors receive the text
     * currently shown, so they open with the loaded value.
     */
    @OnClick({R.id.mll_store_header, R.id.mll_store_name, R.id.mll_store_desc, R.id.mll_store_mode})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mll_store_desc:
                //更改店铺介绍
                RouteNavigator.getInstance().openAgencyStoreEdit(AgencyStoreEditAcitivity.TYPE_DESC, mStoreDescTv.getText().toString(), "更改店铺介绍");
                break;
            case R.id.mll_store_header:
                //更改店铺头像
                requestPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.mll_store_mode:
                //选择店铺模式
                RouteNavigator.getInstance().openStoreTemplate();
                break;
            case R.id.mll_store_name:
                //更改店铺名
                RouteNavigator.getInstance().openAgencyStoreEdit(AgencyStoreEditAcitivity.TYPE_NAME, mStoreNameTv.getText().toString(), "更改店铺名");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateStoreInfoEvent(EventHolders.UpdateEvent event) {
        loadStoreInfo();
    }
}
