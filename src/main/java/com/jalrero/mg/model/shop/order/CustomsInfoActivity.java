/*
 * Lets the user supply an ID card number plus front and back photos for one order, then sends them
 * as customs data. The order id and an optional address id come from the intent; when an address
 * is given, it pre-fills the number and shows already stored photo URLs. Picking a photo first
 * asks for camera and storage permissions, then opens a single-image gallery whose result lands in
 * the slot chosen by photoSide. Submitting runs a chain under one loading dialog: upload the
 * picked front, then the picked back, then call uploadIdCard with the upload ids. Success posts a
 * ShareResultEvent and closes the screen.
 */
package com.jalrero.mg.model.shop.order;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.tools.PictureLogger;
import com.luck.picture.lib.entity.LocalMedia;
import com.jalrero.mg.R;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.nets.bean.ApiAddressBean;
import com.jalrero.mg.nets.bean.ApiAddressListBean;
import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.jalrero.mg.nets.bean.ApiFileUpdateBean;
import com.jalrero.mg.widget.engine.GlideEngine;
import com.jalrero.mg.widget.engine.MediaConverter;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 海关信息
 */
@Route(path = RouteNavigator.ORDER_CUSTOMS_INFO)
public class CustomsInfoActivity extends VBaseA {

    @BindView(R.id.topbar)
    MUITopBar mTopBar;

    @BindView(R.id.btn_submit)
    Button mSubmitBtn;

    @BindView(R.id.iv_photo_face)
    ImageView mPhotoFaceIv;

    @BindView(R.id.iv_photo_emblem)
    ImageView mPhotoEmblemIv;

    @BindView(R.id.et_idcard_num)
    EditText mIdCardNumEt;

    private String orderId;
    private String addressId;

    /**
     * Photo URLs already stored with the address; they only count toward enabling submit and are
     * never uploaded again.
     */
    private String frontImageUrl;
    private String backImageUrl;

    /**
     * Local paths of photos picked on this screen: index 0 is the front (face) side, index 1 the
     * back (emblem) side, and null means nothing has been picked.
     */
    private String[] imagePaths = new String[2];

    /**
     * Which slot the next picker result fills: 0 means front and any other value means back. It
     * starts at -1 until a photo container is tapped.
     */
    private int photoSide = -1;

    /**
     * Server ids of the uploaded images; they are cleared on each submit and set one at a time by
     * the upload chain before submitCustoms reads them.
     */
    private String faceUploadId;
    private String emblemUploadId;

    /**
     * Submit is enabled only when the number field is non-empty and each side has either a picked
     * path or a stored URL. Example: number typed, front URL taken from the address, back not
     * picked gives a disabled button.
     */
    private void updateSubmitState() {
        if (mIdCardNumEt.getText().length() == 0) {
            mSubmitBtn.setEnabled(false);
            return;
        }
        if (imagePaths[0] == null && TextUtils.isEmpty(frontImageUrl)) {
            mSubmitBtn.setEnabled(false);
            return;
        }

        if (imagePaths[1] == null && TextUtils.isEmpty(backImageUrl)) {
            mSubmitBtn.setEnabled(false);
            return;
        }
        mSubmitBtn.setEnabled(true);
    }

    /**
     * A successful response with a null bean or null data leaves the form untouched; both outcomes
     * close the loading dialog.
     */
    private void loadAddress(String addressId) {
        showLoading();
        ApiService2.getInstance()
                .getAddressDetail(addressId)
                .subscribe(new ApiObserver<ApiAddressListBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiAddressListBean bean) {
                        dismissLoading();
                        if (bean != null && bean.getData() != null) {
                            fillAddress(bean.getData());
                        }
                    }
                });
    }

    /**
     * Opens no loading dialog of its own: it runs at the end of the chain that startUpload opened
     * and closes that dialog in both callbacks. A side that has only a stored URL and no picked
     * photo is sent with a null upload id.
     */
    private void submitCustoms() {
        ApiService2.getInstance()
                .uploadIdCard(
                        orderId,
                        mIdCardNumEt.getText().toString(),
                        faceUploadId,
                        emblemUploadId
                )
                .subscribe(new ApiObserver<ApiEmptyDataBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiEmptyDataBean bean) {
                        dismissLoading();
                        showToast("海关信息补录成功");
                        EventBus.getDefault().post(new EventHolders.ShareResultEvent());
                        onBackPressed();
                    }
                });
    }

    @Override
    public void initView() {
        // KEY_FLAG_ID carries the order id and KEY_FLAG_DATA the address id.
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_ID);
            addressId = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_DATA);
        }
        mTopBar.setTitle("海关信息编辑");
        mTopBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        mIdCardNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
        // Runs once at start so the button begins disabled while the number field is empty.
        updateSubmitState();
        if (!TextUtils.isEmpty(addressId)) {
            loadAddress(addressId);
        }
    }

    @Override
    public void initData() {
        // Only a missing extra is caught here; an empty order id passes.
        if (orderId == null) {
            showToast("无效的订单id");
            onBackPressed();
        }
    }


    private void onBackClick(View v) {
        onBackPressed();
    }

    private void fillAddress(ApiAddressBean item) {
        // setText fires the TextWatcher, which already re-checks submit; the call at the end
        // covers the case where only the photo URLs changed.
        if (item.getIdcard_number() != null) {
            mIdCardNumEt.setText(item.getIdcard_number());
        }
        if (!TextUtils.isEmpty(item.getIdcard_front())) {
            ImageLoader.create(this).load(item.getIdcard_front()).into(mPhotoFaceIv);
            mPhotoFaceIv.setVisibility(View.VISIBLE);
            frontImageUrl = item.getIdcard_front();
        }
        if (!TextUtils.isEmpty(item.getIdcard_verso())) {
            ImageLoader.create(this).load(item.getIdcard_verso()).into(mPhotoEmblemIv);
            mPhotoEmblemIv.setVisibility(View.VISIBLE);
            backImageUrl = item.getIdcard_verso();
        }
        updateSubmitState();
    }

    @OnClick({R.id.rl_photo_face_container, R.id.rl_photo_emblem_container, R.id.btn_submit})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rl_photo_face_container:
            case R.id.rl_photo_emblem_container:
                // The tapped container is remembered so the later picker result knows which side
                // it belongs to.
                photoSide = v.getId() == R.id.rl_photo_face_container ? 0 : 1;
                requestPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.btn_submit:
                // Cleared so ids from an earlier attempt are not reused; only sides with a picked
                // photo receive a fresh id.
                faceUploadId = null;
                emblemUploadId = null;
                startUpload();
                break;
        }
    }

    private void onMediaSelected(List<LocalMedia> mediaList) {
        // The work is posted to the UI thread before any view is touched. Single selection mode
        // means only the first entry is used, so the list must hold at least one item.
        CustomsInfoActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (photoSide == 0) {
                    ImageLoader.create(CustomsInfoActivity.this).load(mediaList.get(0).getAvailablePath()).into(mPhotoFaceIv);
                    mPhotoFaceIv.setVisibility(View.VISIBLE);
                    imagePaths[0] = mediaList.get(0).getAvailablePath();
                } else {
                    ImageLoader.create(CustomsInfoActivity.this).load(mediaList.get(0).getAvailablePath()).into(mPhotoEmblemIv);
                    mPhotoEmblemIv.setVisibility(View.VISIBLE);
                    imagePaths[1] = mediaList.get(0).getAvailablePath();
                }
                updateSubmitState();
            }
        });
    }

    private void uploadBackImage() {
        // With no picked back photo, the chain goes straight to submitting.
        if (imagePaths[1] == null) {
            submitCustoms();
            return;
        }
        // A failed upload shows a toast and ends the chain, so submitCustoms never runs and the
        // user can tap submit again.
        ApiService2.getInstance().uploadImage(imagePaths[1], "idcard")
                .subscribe(new ApiObserver<ApiFileUpdateBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                        showToast("图片上传失败");
                    }

                    @Override
                    public void onSuccess(ApiFileUpdateBean bean) {
                        emblemUploadId = bean.getData().getUpload_id();
                        submitCustoms();
                    }
                });
    }

    private void startUpload() {
        showLoading();
        // The front upload finishes before the back upload starts, so faceUploadId is set when
        // submitCustoms runs. With no picked front, the chain starts at the back.
        if (imagePaths[0] == null) {
            uploadBackImage();
            return;
        }
        ApiService2.getInstance().uploadImage(imagePaths[0], "idcard")
                .subscribe(new ApiObserver<ApiFileUpdateBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                        showToast("图片上传失败");
                    }

                    @Override
                    public void onSuccess(ApiFileUpdateBean bean) {
                        faceUploadId = bean.getData().getUpload_id();
                        uploadBackImage();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customs_info;
    }

    @Override
    public void onPermissionResult(boolean allGranted, String... permissions) {
        // If any permission is refused, nothing opens and no message is shown. The gallery shows
        // images only, three per row with one selectable, and returns with request code 188.
        if (allGranted) {
            com.luck.picture.lib.selector.PictureSelectionModel model = new com.luck.picture.lib.selector.PictureSelector(this).openGallery(com.luck.picture.lib.config.MimeType.IMAGE);
            model.imageSpanCount(3);
            model.selectionMode(com.luck.picture.lib.config.SelectionMode.SINGLE);
            model.imageEngine(new GlideEngine());
            model.setMediaConverter(new MediaConverter());
            model.setLanguage(com.luck.picture.lib.language.Language.CHINESE);
            model.forResult(188);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 188 and 10000 are handled the same way; a cancelled pick is only logged
        // and keeps the current photos.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                List<LocalMedia> selectList = com.luck.picture.lib.selector.PictureSelector.Companion.obtainMultipleResult(data);
                onMediaSelected(selectList);
            } else if (requestCode == 10000) {
                onMediaSelected(com.luck.picture.lib.selector.PictureSelector.Companion.obtainMultipleResult(data));
            }
        } else if (resultCode == RESULT_CANCELED) {
            PictureLogger.INSTANCE.log("Activity Result onCancel");
        }
    }
}
