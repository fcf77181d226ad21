/*
 * Lets a user complete the identity-card details of an order: the ID number plus front and back
 * photos of the card. initView reads the order id, order number and address from the intent, fills
 * the form from that address and keeps the submit button enabled only while both text fields have
 * content. Tapping a photo area sets photoIndex and asks for permissions. On grant, the gallery
 * opens, and onActivityResult passes the picked image to handleSelectedImages, which shows it,
 * records its path, clears the old id and uploads it at once. Each upload callback stores the
 * returned id only if its path is still the current one. Submit checks the ID number and both
 * photos, then sends the ID number with the upload ids, posts an event and goes back.
 */
package com.jalrero.mg.model.agency.order;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jakewharton.rxbinding2.widget.RxTextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureLogger;
import com.jalrero.mg.R;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.nets.bean.ApiAddressBean;
import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.jalrero.mg.nets.bean.ApiFileUpdateBean;
import com.jalrero.mg.nets.bean.order.ApiNewOrderDetailsBean;
import com.jalrero.mg.nets.bean.order.ApiOrderDetailsBean;
import com.jalrero.mg.util.PermissionUtils;
import com.jalrero.mg.widget.engine.GlideEngine;
import com.jalrero.mg.widget.engine.MediaConverter;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.dialog.ConfirmDialog;
import com.gallavo.vmui.widget.dialog.DialogAction;
import com.gallavo.vmui.widget.roundwidget.MUIRoundFrameLayout;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人信息补填
 */
@Route(path = RouteNavigator.PERSONAL_INFO_FILL_UP)
public class PersonalInfoFillUpActivity extends VBaseA implements View.OnClickListener {

    //标题栏
    private MUITopBar topBar;

    //订单编号
    private TextView orderIdText;

    //收件人
    private EditText consigneeInput;

    //身份证号码
    private EditText idCardInput;

    //背景点击事件
    private MUIRoundFrameLayout faceContainer;
    private MUIRoundFrameLayout emblemContainer;

    //照片
    private ImageView faceImage;
    private ImageView emblemImage;

    //地址参数
    private ApiAddressBean address;

    //提交
    private Button submitButton;

    /**
     * Index 0 holds the front path and index 1 the back. A slot stays null until a picture is
     * picked on this screen, so images prefilled from the address leave it null. The submit check
     * and the upload callbacks read these slots.
     */
    private String[] imagePaths = new String[2];
    /**
     * Stays -1 until a photo area is tapped; handleSelectedImages treats any value other than 0 as
     * the back side.
     */
    private int photoIndex = -1; //当前正在设置第几张图片 - 正面：0， 反面：1
    /**
     * Set only in the upload success callbacks and cleared when a new picture is picked. Images
     * shown from the existing address data leave these ids null.
     */
    private String faceUploadId;// 正面上传成功后的id
    private String emblemUploadId;// 反面上传成功后的id

    //订单id
    private String orderId;
    /**
     * orderSn is only displayed in orderIdText, while orderId is the value sent with the submit
     * request.
     */
    private String orderSn;


    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info_fill_up;
    }


    @Override
    public void initView() {
        // Extras are read before the views are looked up and before fillExistingData runs, so
        // address and orderSn are already set when the form is filled.
        if (getIntent() != null) {

            // Defaults to an empty string when the extra is missing, so neither type branch
            // matches and orderId, orderSn and address stay null.
            String type = "";

            if (getIntent().getStringExtra("ORDER_TYPE") != null) {

                type = getIntent().getStringExtra("ORDER_TYPE");
            }

            if (type != null) {

                if (type.equals("NEW_ORDER")) {

                    // The "NEW_ORDER" and "ORDER" types store different parcelable classes under
                    // the same key, and each yields id, order number and address the same way.
                    ApiNewOrderDetailsBean.Data orderDetail = getIntent()
                            .getParcelableExtra(RouteNavigator.KEY_FLAG_DATA);

                    if (orderDetail != null) {
                        orderId = orderDetail.getId();
                        orderSn = orderDetail.getOrder_sn();
                        address = orderDetail.getAddress();
                    }

                } else if (type.equals("ORDER")) {

                    ApiOrderDetailsBean.Data orderDetails = getIntent()
                            .getParcelableExtra(RouteNavigator.KEY_FLAG_DATA);

                    if (orderDetails != null) {
                        orderId = orderDetails.getId();
                        orderSn = orderDetails.getOrder_sn();
                        address = orderDetails.getAddress();
                    }
                }
            }
        }
        topBar = findViewById(R.id.topbar);
        orderIdText = findViewById(R.id.txv_order_id);
        consigneeInput = findViewById(R.id.et_consignee);
        idCardInput = findViewById(R.id.et_idcard_num);
        faceImage = findViewById(R.id.iv_photo_face);
        emblemImage = findViewById(R.id.iv_photo_emblem);
        faceContainer = findViewById(R.id.rl_photo_face_container);
        emblemContainer = findViewById(R.id.rl_photo_emblem_container);
        submitButton = findViewById(R.id.btn_submit);

        /*
         * 返回键
         */
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClicked(v));

        /*
         * 标题
         */
        topBar.setTitle("完善身份证信息");

        faceContainer.setOnClickListener(this);
        emblemContainer.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // One consumer is shared by both fields, so a change in either one re-evaluates the whole
        // button state.
        Consumer inputConsumer = new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                updateSubmitEnabled();
            }
        };

        // RxTextView.textChanges also emits the current text on subscription, so the button state
        // is set right away, before any typing.
        RxTextView.textChanges(consigneeInput).subscribe(inputConsumer);
        RxTextView.textChanges(idCardInput).subscribe(inputConsumer);

        // Runs after both subscriptions, so the setText calls for prefilled values pass through
        // updateSubmitEnabled and can enable the button.
        fillExistingData();
    }

    /**
     * 数据
     */
    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void onPermissionResult(boolean allGranted, String... permission) {
        // Opens the gallery in single-selection mode with three columns. Request code 188 is the
        // one onActivityResult matches.
        if (allGranted) {
            com.luck.picture.lib.selector.PictureSelectionModel pictureSelectionModel = new com.luck.picture.lib.selector.PictureSelector(this)
                    .openGallery(com.luck.picture.lib.config.MimeType.IMAGE);

            pictureSelectionModel.imageSpanCount(3);
            pictureSelectionModel.selectionMode(com.luck.picture.lib.config.SelectionMode.SINGLE);
            pictureSelectionModel.imageEngine(new GlideEngine());
            pictureSelectionModel.setMediaConverter(new MediaConverter());
            pictureSelectionModel.setLanguage(com.luck.picture.lib.language.Language.CHINESE);
            pictureSelectionModel.forResult(188);

        } else {

            // On API 23 and above, the rationale checks run in order: camera, then read storage,
            // then write storage. The first one that returns false shows the settings dialog, so
            // the dialog appears at most once. Below API 23 a denial does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    showPermissionDeniedDialog();
                } else {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        showPermissionDeniedDialog();
                    } else {
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showPermissionDeniedDialog();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 188 and 10000 are handled the same way. A cancelled pick only logs, so the
        // shown images, paths and ids stay unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                List<LocalMedia> selectList = com.luck.picture.lib.selector.PictureSelector.Companion.obtainMultipleResult(data);
                handleSelectedImages(selectList);
            } else if ( requestCode == 10000) {
                List<LocalMedia> selectList = com.luck.picture.lib.selector.PictureSelector.Companion.obtainMultipleResult(data);
                handleSelectedImages(selectList);
            }
        } else if (resultCode == RESULT_CANCELED) {
            PictureLogger.INSTANCE.log("Activity Result onCancel");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_photo_face_container) {//照片-正面
            // photoIndex must be set before the permission request, because the later selection
            // result carries no side of its own and handleSelectedImages relies on this field.
            photoIndex = 0;
            requestPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

        } else if (v.getId() == R.id.rl_photo_emblem_container) {
            photoIndex = 1;

            requestPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

        } else if (v.getId() == R.id.btn_submit) {

            // 如果上传了两张照片，且身份证长度 > 0，就可以提交
            if (idCardInput.getText().length() == 0) {
                // Only the ID number is checked here. An empty consignee is already prevented by
                // updateSubmitEnabled keeping the button disabled.
                showToast("请填写身份证号码");
                return;
            }

            // Both sides must show. A prefilled server image is sent without an id, so the photo
            // on file stays; a side picked here goes only once its upload has given its id.
            if (faceImage.getVisibility() == View.VISIBLE & emblemImage.getVisibility() == View.VISIBLE
                    && (imagePaths[0] == null || faceUploadId != null) && (imagePaths[1] == null || emblemUploadId != null)) {
                // Example: the front is prefilled from the server, with imagePaths[0] null and
                // faceUploadId null, so it passes. If the back was just picked and its upload
                // hasn't returned, emblemUploadId is still null, so the toast shows instead.
                submitIdCardInfo();
            } else {
                showToast("请上传身份证正反面");
            }
        }
    }


    /**
     * 更新提交按钮是否可用
     */
    private void updateSubmitEnabled() {

        // Text is trimmed first, so input of only spaces counts as empty. Both fields must be
        // non-blank for the button to be enabled.
        if (consigneeInput.getText().toString().trim().length() <= 0) {
            submitButton.setEnabled(false);
            return;
        }

        if (idCardInput.getText().toString().trim().length() <= 0) {
            submitButton.setEnabled(false);
            return;
        }

        submitButton.setEnabled(true);

    }

    /**
     * 提交身份证信息
     */
    private void submitIdCardInfo() {

        // An upload id is null for a side shown from the existing address data, so only sides
        // replaced on this screen carry a new id. On error, the base observer handles it first and
        // the loading indicator is then hidden.
        ApiService2.getInstance()
                .uploadIdCard(orderId, idCardInput.getText().toString(),
                        faceUploadId, emblemUploadId)
                .subscribe(new ApiObserver<ApiEmptyDataBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);

                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiEmptyDataBean listBean) {
                        dismissLoading();

                        showToast("海关信息补录成功");

                        // Posted before leaving, so any subscriber on the default bus hears of the
                        // saved info.
                        EventBus.getDefault().post(new EventHolders.ShareResultEvent());

                        onBackPressed();
                    }
                });
    }

    /**
     * 返回键
     */
    private void onBackClicked(View v) {
        onBackPressed();
    }


    /**
     * 确定按钮：打开应用设置页
     */
    private void goToAppSettings(ConfirmDialog dialog, int index) {
        // Opens the app settings page so the user can grant the denied permissions, then closes
        // the dialog.
        PermissionUtils.openAppSettings(this);
        dialog.dismiss();
    }

    /**
     * 填充已存在的数据 (id = idcard_number、idcard_front(身份证正面)、idcard_verso（身份证反面）)
     */
    private void fillExistingData() {

        // Each value is applied only when present, so missing address fields leave the inputs and
        // images in their layout state.
        if (orderSn != null) {
            orderIdText.setText(orderSn);
        }

        if (address != null) {

            if (address.getConsignee() != null) {
                consigneeInput.setText(address.getConsignee());
            }

            if (address.getIdcard_number() != null) {
                idCardInput.setText(address.getIdcard_number());
            }

            // Server images are shown and made visible without touching imagePaths or the upload
            // ids. The submit check then accepts these sides without a new upload.
            if (!TextUtils.isEmpty(address.getIdcard_front())) {
                ImageLoader.create(this)
                        .load(address.getIdcard_front())
                        .into(faceImage);
                faceImage.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(address.getIdcard_verso())) {
                ImageLoader.create(this)
                        .load(address.getIdcard_verso())
                        .into(emblemImage);
                emblemImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 处理选中的图片
     */
    private void handleSelectedImages(List<LocalMedia> selectList) {
        // Runs on the UI thread because it changes views and starts a request from the result
        // callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (photoIndex == 0) {
                    ImageLoader.create(PersonalInfoFillUpActivity.this)
                            .load(selectList.get(0).getAvailablePath())
                            .into(faceImage);
                    faceImage.setVisibility(View.VISIBLE);

                    // The path is recorded before the upload starts, because the upload callback
                    // compares its own path against this slot.
                    imagePaths[0] = selectList.get(0).getAvailablePath();
                    // Clearing the old id keeps an earlier upload's id from being submitted for
                    // this new picture; submit is blocked until this upload returns.
                    faceUploadId = null;

                    uploadFaceImage(selectList.get(0).getAvailablePath());

                } else {
                    ImageLoader.create(PersonalInfoFillUpActivity.this)
                            .load(selectList.get(0).getAvailablePath())
                            .into(emblemImage);
                    emblemImage.setVisibility(View.VISIBLE);

                    imagePaths[1] = selectList.get(0).getAvailablePath();
                    emblemUploadId = null;

                    uploadEmblemImage(selectList.get(0).getAvailablePath());
                }
            }
        });
    }

    /**
     * 权限被拒绝的弹窗
     */
    private void showPermissionDeniedDialog() {
        // The "取消" action only closes the dialog, and "确定" opens the app settings through
        // goToAppSettings.
        new ConfirmDialog.Builder(this)
                .setMessage("相机与存储权限已被拒绝，此功能将无法正常使用，是否前往设置开启相关权限？")
                .addAction(new DialogAction(this, "取消", (dialog, which) -> dialog.dismiss()))
                .addAction(new DialogAction(this, "确定", (dialog, which) -> goToAppSettings(dialog, which)))
                .create()
                .show();
    }

    // 上传身份证反面

    private void uploadEmblemImage(String imgPath) {

        // handleSelectedImages always sets imagePaths[1] before calling this, so the guard only
        // stops calls made without a recorded back path.
        if (imagePaths[1] == null) {
            return;
        }

        // Uploads with the "idcard" type. On failure only a toast shows and emblemUploadId stays
        // null, so the user must pick the picture again.
        ApiService2.getInstance()
                .uploadImage(imgPath, "idcard")
                .subscribe(new ApiObserver<ApiFileUpdateBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);

                        dismissLoading();

                        showToast("图片上传失败");
                    }

                    @Override
                    public void onSuccess(ApiFileUpdateBean listBean) {
                        dismissLoading();

                        // This id is what submitIdCardInfo sends for the back side, kept only while
                        // its picture is still the one picked. A failed upload leaves it null, so
                        // submit waits for a new pick.
                        if (imgPath.equals(imagePaths[1])) {
                            emblemUploadId = listBean.getData().getUpload_id();
                        }
                    }
                });
    }

    // 上传身份证正面

    private void uploadFaceImage(String imgPath) {

        // Only the front upload shows the loading indicator; both callbacks of each upload hide
        // it.
        showLoading();


        ApiService2.getInstance()
                .uploadImage(imgPath, "idcard")
                .subscribe(new ApiObserver<ApiFileUpdateBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);

                        dismissLoading();

                        showToast("图片上传失败");
                    }

                    @Override
                    public void onSuccess(ApiFileUpdateBean listBean) {
                        dismissLoading();

                        // This id is what submitIdCardInfo sends for the front side, kept only while
                        // its picture is still the one picked. A failed upload leaves it null, so
                        // submit waits for a new pick.
                        if (imgPath.equals(imagePaths[0])) {
                            faceUploadId = listBean.getData().getUpload_id();
                        }

                    }
                });
    }
}
