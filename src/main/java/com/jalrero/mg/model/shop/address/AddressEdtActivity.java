/*
 * Activity screen for adding or editing a shipping address, with an ID-card number and optional
 * front and back ID photos. Text fields and an area picker fill a five-slot area array whose slots
 * 1 to 4 hold province, city, district and town, and every text change re-checks whether submit
 * may be enabled. Fields can also be filled from a loaded address or from a server parse of pasted
 * free text. Submitting runs a fixed chain: front photo upload, back photo upload, then save or
 * update. Each step starts the next only on success and skips its upload when no photo was picked.
 * Photo picking goes through a permission request, the gallery picker and onActivityResult, with
 * photoTarget deciding which side receives the result.
 */
package com.jalrero.mg.model.shop.address;

import android.Manifest;
import android.annotation.SuppressLint;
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

import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ObjectUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureLogger;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.nets.bean.ApiAddressBean;
import com.jalrero.mg.nets.bean.ApiAddressListBean;
import com.jalrero.mg.nets.bean.ApiAnalysisAddressBean;
import com.jalrero.mg.nets.bean.ApiAreaBean;
import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.jalrero.mg.nets.bean.ApiFileUpdateBean;
import com.jalrero.mg.util.PermissionUtils;
import com.jalrero.mg.widget.dialog.AreaSelectDialog;
import com.jalrero.mg.widget.engine.GlideEngine;
import com.jalrero.mg.widget.engine.MediaConverter;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.dialog.ActionDialog;
import com.gallavo.vmui.widget.dialog.ConfirmDialog;
import com.gallavo.vmui.widget.dialog.DialogAction;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered as a router destination; because this class is the area dialog's listener, the dialog
 * reports its choices back through onConfirm.
 */
@Route(path = RouteNavigator.ADDRESS_EDIT)
public class AddressEdtActivity extends VBaseA implements AreaSelectDialog.ConfirmClickListener {
    
    /** 用于区别添加和编辑地址*/
    public final static int TYPE_ADD = 0;
    public final static int TYPE_EDIT = 1;
    /**
     * Read from the launching intent and defaulting to TYPE_ADD, it picks the load call and the
     * submit call, and decides whether an ID number is required.
     */
    private int editType;

    /**
     * Bar under the analysis box, shown only while the box holds text.
     */
    @BindView(R.id.ll_analysis_btm_operat_container)
    View mAnalysisBtmContainerV;
    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.et_analysis)
    EditText mAnalysisEt;
    @BindView(R.id.et_consignee)
    EditText mConsigneeEt;
    @BindView(R.id.et_phone)
    EditText mPhoneEt;
    @BindView(R.id.et_postcode)
    EditText mPostcodeEt;
    @BindView(R.id.tv_area)
    TextView mAreaTv;
    @BindView(R.id.et_address)
    EditText mAddressEt;
    @BindView(R.id.et_idcard_num)
    EditText mIdCardNumEt;
    @BindView(R.id.iv_photo_emblem)
    ImageView mPhotoEmblemIv;
    @BindView(R.id.iv_photo_face)
    ImageView mPhotoFaceIv;
    @BindView(R.id.btn_submit)
    Button mSubmitBtn;

    private ActionDialog dialog;
    /**
     * Created on first use in showAreaDialog and reused afterwards.
     */
    private AreaSelectDialog areaDialog;

    /**
     * Slot 0 is never written; slots 1 to 4 hold province, city, district and town. A null slot or
     * an id of "0" means that level is not chosen.
     */
    private ApiAreaBean.ApiAreaItem[] selectedAreas = new ApiAreaBean.ApiAreaItem[5];
    /**
     * Scratch array filled by applyAreaResult and then handed to selectedAreas as a whole, after
     * which a fresh array replaces it.
     */
    private ApiAreaBean.ApiAreaItem[] tempAreas = new ApiAreaBean.ApiAreaItem[5];

    /**
     * Stays -1 until a photo container is tapped; showPhotoResult treats any value other than 0 as
     * the back side.
     */
    private int photoTarget = -1;// 0:正面,，反面：1
    /**
     * Local paths of picked photos; a null entry makes the upload chain skip that side.
     */
    private String[] photoPaths = new String[2];// 0:正面,，反面：1
    /**
     * Upload ids returned by the server; each is sent with the address only when non-null, so a
     * submit without newly picked photos leaves them out.
     */
    private String idCardFrontId;
    private String idCardVersoId;
    /**
     * Taken from the intent; when present, the address is loaded at start.
     */
    private String addressId;

    private List<ApiAreaBean.ApiAreaItem> areaList;

    /**
     * Copied from a loaded address so the submit sends the same default flag back; stays 0 for a
     * new address.
     */
    private int isDefault = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_edit;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        // Extras are read first because the title and the initial load both depend on addressId.
        if (getIntent() != null) {
            editType = getIntent().getIntExtra(RouteNavigator.KEY_FLAG_INTEGER_TYPE, TYPE_ADD);
            addressId = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_ID);
        }
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The title follows whether addressId is present rather than editType.
        if (addressId == null) {
            mTopBar.setTitle("添加新地址");
        } else {
            mTopBar.setTitle("编辑地址");
        }

        // Reads the field itself instead of the emitted value; the bottom bar is hidden whenever
        // the box is empty.
        RxTextView.textChanges(mAnalysisEt).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                if (mAnalysisEt.getText().length() == 0) {
                    mAnalysisBtmContainerV.setVisibility(View.GONE);
                } else {
                    mAnalysisBtmContainerV.setVisibility(View.VISIBLE);
                }
            }
        });

        // One shared consumer re-runs the whole submit check on any field change; RxBinding's
        // textChanges also emits the current text on subscribe, so the button state is set right
        // away.
        Consumer<CharSequence> btnEnableListener = new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                updateSubmitEnabled();
            }
        };

        RxTextView.textChanges(mConsigneeEt).subscribe(btnEnableListener);
        RxTextView.textChanges(mPhoneEt).subscribe(btnEnableListener);
        RxTextView.textChanges(mPostcodeEt).subscribe(btnEnableListener);
        // The area label is watched too: applyAreaResult, fillAddress and fillAnalyzedAddress
        // update selectedAreas before setting its text, so the check sees the new slots.
        RxTextView.textChanges(mAreaTv).subscribe(btnEnableListener);
        RxTextView.textChanges(mAddressEt).subscribe(btnEnableListener);
        
        // Loading starts after the watchers are attached, so filled-in fields re-run the submit
        // check.
        if (addressId != null) {
            loadAddress(addressId);
        }
    }

    @OnClick({R.id.btn_analysis, R.id.iv_clear, R.id.tv_clear, R.id.btn_submit, R.id.ll_area_container,
            R.id.rl_photo_face_container, R.id.rl_photo_emblem_container})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_analysis:
                // The pasted text is trimmed before it is sent to the server parser.
                analyzeAddress(mAnalysisEt.getText().toString().trim());
                break;
            case R.id.iv_clear:
            case R.id.tv_clear:
                // Clearing the text also hides the bottom bar through the watcher set up in
                // initView.
                mAnalysisEt.setText("");
                mAnalysisEt.clearFocus();
                break;
            case R.id.ll_area_container:
                showAreaDialog();
                break;
            case R.id.btn_submit:
                // An ID number is required only in edit mode; adding may submit without one.
                // submitAddress repeats this check.
                if (mIdCardNumEt.getText().length() == 0 && editType == TYPE_EDIT) {
                    showToast("请填写身份证号码");
                    return;
                }
                // The chain starts only once province, city and district are chosen;
                // uploadFacePhoto shows the loading indicator that later steps dismiss.
                if (isAreaComplete()) {
                    uploadFacePhoto();
                }
                break;
            case R.id.rl_photo_emblem_container:
            case R.id.rl_photo_face_container:
                // photoTarget records which side the next picked image belongs to, since the
                // permission and picker callbacks carry no such data.
                if (v.getId() == R.id.rl_photo_face_container) {
                    photoTarget = 0;
                } else {
                    photoTarget = 1;
                }
                // The gallery opens from onPermissionResult once all three are granted, not here.
                requestPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;

        }
    }

    /**
     * 判断地区是否选择完全（只需要判断省市区，其他的可以为空）
     */
    private boolean isAreaComplete() {
        // Slots 1 to 3 must each hold a real id, and an id of "0" counts as not chosen. For
        // example, a district id of "0" shows the toast and stops the submit.
        if (selectedAreas[1].getId().equals("0") || selectedAreas[2].getId().equals("0") || selectedAreas[3].getId().equals("0")) {
            showToast("地区选择不全，请完善信息");
            return false;
        }
        return true;
    }

    /**
     * 更新提交按钮的可用性：收货人、电话、详细地址、邮编和省市区都已填写时才可提交。
     */
    private void updateSubmitEnabled() {
        // Checks run in order and the first empty field disables the button; whitespace-only text
        // counts as empty because of trim.
        if (mConsigneeEt.getText().toString().trim().length() <= 0) {
            mSubmitBtn.setEnabled(false);
            return;
        }
        if (mPhoneEt.getText().toString().trim().length() <= 0) {
            mSubmitBtn.setEnabled(false);
            return;
        }
        if (mAddressEt.getText().toString().trim().length() <= 0) {
            mSubmitBtn.setEnabled(false);
            return;
        }
        if (mPostcodeEt.getText().toString().trim().length() <= 0) {
            mSubmitBtn.setEnabled(false);
            return;
        }
        // Only null slots are tested here; ids of "0" pass and are caught by isAreaComplete on
        // submit.
        if (selectedAreas[1] == null || selectedAreas[2] == null || selectedAreas[3] == null) {
            mSubmitBtn.setEnabled(false);
            return;
        }
            mSubmitBtn.setEnabled(true);
    }

    /**
     * Last step of the submit chain, reached after the photo uploads; it builds the request from
     * the current fields, selectedAreas and any upload ids.
     */
    private void submitAddress() {
            ApiAddressBean address = new ApiAddressBean();
            // A new address sends a null id.
            address.setId(addressId);
            address.setConsignee(mConsigneeEt.getText().toString());
            address.setPhone(mPhoneEt.getText().toString());
            address.setAddress(mAddressEt.getText().toString());
            address.setPostcode(mPostcodeEt.getText().toString());
            address.setProvince(selectedAreas[1].getName());
            address.setProvince_id(selectedAreas[1].getId());
            address.setCity(selectedAreas[2].getName());
            address.setCity_id(selectedAreas[2].getId());
            address.setDistrict(selectedAreas[3].getName());// 上传县区级id
            address.setDistrict_id(selectedAreas[3].getId());
            address.setIs_default(isDefault);

            // Town is optional: it is sent only when slot 4 holds a real id.
            if (selectedAreas[4] != null && !"0".equals(selectedAreas[4].getId())) {
                address.setTown(selectedAreas[4].getName());// 上传乡镇级id
                address.setTown_id(selectedAreas[4].getId());
            }

            if (idCardFrontId != null) {
                address.setIdcard_front(idCardFrontId);
            }
            if (idCardVersoId != null) {
                address.setIdcard_verso(idCardVersoId);
            }

            // Checked again because the uploads ran first, so the loading indicator they left
            // showing must be dismissed before returning.
            if (mIdCardNumEt.getText().toString().length() > 0) {
                address.setIdcard_number(mIdCardNumEt.getText().toString());
            } else if(editType == TYPE_EDIT){//只有编辑且不输入身份证号码时，返回。
                dismissLoading();
                showToast("请填写身份证号码");
                return;
            }

            // Edit mode updates and any other mode saves; both success paths dismiss loading, post
            // ShareResultEvent and close the screen.
            if (editType == TYPE_EDIT) {
                ApiService2.getInstance().updateAddress(address).subscribe(new ApiObserver<ApiEmptyDataBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiEmptyDataBean data) {
                        dismissLoading();
                        showToast("编辑成功");
                        EventBus.getDefault().post(new EventHolders.ShareResultEvent());
                        onBackPressed();
                    }
                });
            } else {
                ApiService2.getInstance().saveAddress(address).subscribe(new ApiObserver<ApiEmptyDataBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiEmptyDataBean data) {
                        dismissLoading();
                        // In add mode addressId may still be set, so the toast follows addressId.
                        showToast(addressId == null ? "添加成功" : "编辑成功");
                        EventBus.getDefault().post(new EventHolders.ShareResultEvent());
                        onBackPressed();

                    }
                });
            }

    }

    /**
     * Edit mode asks for the address detail and other modes ask for the address list by the same
     * id; both return an ApiAddressListBean whose data is a single address.
     */
    private void loadAddress(String addressId) {
        showLoading();
        (editType == TYPE_EDIT ? ApiService2.getInstance().getAddressDetail(addressId)
                : ApiService2.getInstance().getAddressList(addressId)).subscribe(new ApiObserver<ApiAddressListBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiAddressListBean data) {
                dismissLoading();
                // A missing body leaves the form as it was, but loading has already been
                // dismissed.
                if (data != null && data.getData() != null) {
                    fillAddress(data.getData());
                }
            }
        });
    }

    /**
     * Sends the free text to the server parser and fills the form from its result; loading stays
     * shown until one of the two callbacks runs.
     */
    private void analyzeAddress(String addressStr) {
        showLoading();
        ApiService2.getInstance().analysisAddress(addressStr)
                .subscribe(new ApiObserver<ApiAnalysisAddressBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiAnalysisAddressBean data) {
                        dismissLoading();
                        fillAnalyzedAddress(data.getData());
                    }
                });
    }

    /**
     * Opens this app's system settings page, then closes the dialog.
     */
    private void openAppSettings(ConfirmDialog dialog, int position) {
        PermissionUtils.openAppSettings(this);
        dialog.dismiss();
    }

    @Override
    public void onPermissionResult(boolean allGranted, String... permissions) {
        // Single-image gallery picker with three columns; 188 is the request code that
        // onActivityResult matches.
        if (allGranted) {
            com.luck.picture.lib.selector.PictureSelectionModel model = new com.luck.picture.lib.selector.PictureSelector(this).openGallery(com.luck.picture.lib.config.MimeType.IMAGE);
            model.imageSpanCount(3);
            model.selectionMode(com.luck.picture.lib.config.SelectionMode.SINGLE);
            model.imageEngine(new GlideEngine());
            model.setMediaConverter(new MediaConverter());
            model.setLanguage(com.luck.picture.lib.language.Language.CHINESE);
            model.forResult(188);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                showPermissionDeniedDialog();
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showPermissionDeniedDialog();
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionDeniedDialog();
            }
        }
    }

    /**
     * 地区选择回调
     */
    @Override
    public void onConfirm(List<AreaSelectDialog.SelectedArea> list) {
        // Hands the picked levels straight to applyAreaResult.
        applyAreaResult(list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes go through showPhotoResult; a cancel only logs.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                showPhotoResult(com.luck.picture.lib.selector.PictureSelector.Companion.obtainMultipleResult(data));
            } else if (requestCode == 10000) {
                showPhotoResult(com.luck.picture.lib.selector.PictureSelector.Companion.obtainMultipleResult(data));
            }
        } else if (resultCode == RESULT_CANCELED) {
            PictureLogger.INSTANCE.log("Activity Result onCancel");
        }
    }

    /**
     * Maps dialog entry i to slot i+1, so a list of province, city and district fills slots 1 to 3
     * and leaves slot 4 null. The array has five slots, so at most four levels fit. An empty or
     * null list keeps the old selection.
     */
    private void applyAreaResult(List<AreaSelectDialog.SelectedArea> list) {
        if (ObjectUtils.isEmpty(list)) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            AreaSelectDialog.SelectedArea selectedArea = list.get(i);
            ApiAreaBean.ApiAreaItem item = new ApiAreaBean.ApiAreaItem(selectedArea.id, selectedArea.name);
            tempAreas[i + 1] = item;
        }
        // selectedAreas takes the scratch array itself rather than a copy. tempAreas is then
        // replaced, so the next pick starts empty and no level left out of a new choice stays
        // behind.
        selectedAreas = tempAreas;
        StringBuilder areaSb = new StringBuilder();
        // Builds the label from slot 1 upward, skipping empty slots and following each name with a
        // space, for example "P C D ".
        for (int i = 1; i < selectedAreas.length; i++) {
            if (selectedAreas[i] != null) {
                areaSb.append(selectedAreas[i].getName());
                areaSb.append(" ");
            }
        }
        tempAreas = new ApiAreaBean.ApiAreaItem[5];
        mAreaTv.setText(areaSb.toString());
    }

    /**
     * Fills the form from a loaded address; a null field leaves the current text unchanged.
     */
    private void fillAddress(ApiAddressBean item) {

        if (item.getConsignee() != null) {
            mConsigneeEt.setText(item.getConsignee());
        }
        if (item.getPhone() != null) {
            mPhoneEt.setText(item.getPhone());
        }
        if (item.getAddress() != null) {
            mAddressEt.setText(item.getAddress());
        }
        if (item.getPostcode() != null) {
            mPostcodeEt.setText(item.getPostcode());
        }


        // A level is taken only when both its name and id are present, and the label is reset even
        // when it ends up empty.
        StringBuilder areaSb = new StringBuilder();
        if (item.getProvince() != null && item.getProvince_id() != null) {
            areaSb.append(item.getProvince());
            areaSb.append(" ");
            selectedAreas[1] = new ApiAreaBean.ApiAreaItem(item.getProvince_id(), item.getProvince());
        }

        if (item.getCity() != null && item.getCity_id() != null) {
            areaSb.append(item.getCity());
            areaSb.append(" ");
            selectedAreas[2] = new ApiAreaBean.ApiAreaItem(item.getCity_id(), item.getCity());
        }

        if (item.getDistrict() != null && item.getDistrict_id() != null) {
            areaSb.append(item.getDistrict());
            areaSb.append(" ");
            selectedAreas[3] = new ApiAreaBean.ApiAreaItem(item.getDistrict_id(), item.getDistrict());
        }

        // A town id of "0" means no town, so the town is left out of both the label and the slot.
        if (item.getTown() != null && item.getTown_id() != null && !item.getTown_id().equals("0")) {
            areaSb.append(item.getTown());
            areaSb.append(" ");
            selectedAreas[4] = new ApiAreaBean.ApiAreaItem(item.getTown_id(), item.getTown());
        }

        mAreaTv.setText(areaSb.toString());

        if (item.getIdcard_number() != null) {
            mIdCardNumEt.setText(item.getIdcard_number());
        }

        // Stored ID photos are shown from the returned front and back values, but photoPaths and
        // the upload ids stay null. Submitting without new picks therefore uploads nothing and
        // sends no photo ids.
        if (!TextUtils.isEmpty(item.getIdcard_front())) {
            ImageLoader.create(this).load(item.getIdcard_front()).into(mPhotoFaceIv);
            mPhotoFaceIv.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(item.getIdcard_verso())) {
            ImageLoader.create(this).load(item.getIdcard_verso()).into(mPhotoEmblemIv);
            mPhotoEmblemIv.setVisibility(View.VISIBLE);
        }

        // Kept so the submit request preserves the default flag.
        isDefault = item.getIs_default();
    }

    /**
     * Applies the same filling rules as fillAddress to the parsed result, plus the ID number;
     * photos and the default flag are left alone.
     */
    private void fillAnalyzedAddress(ApiAnalysisAddressBean.Data item) {

        if (item.getName() != null) {
            mConsigneeEt.setText(item.getName());
        }
        if (item.getTelephone() != null) {
            mPhoneEt.setText(item.getTelephone());
        }
        if (item.getAddr() != null) {
            mAddressEt.setText(item.getAddr());
        }
        if (item.getZip_code() != null) {
            mPostcodeEt.setText(item.getZip_code());
        }

        if (item.getId_card_no() != null) {
            mIdCardNumEt.setText(item.getId_card_no());
        }

        // Levels missing from the parse keep whatever selectedAreas already held.
        StringBuilder areaSb = new StringBuilder();
        if (item.getProvince() != null && item.getProvince_id() != null) {
            areaSb.append(item.getProvince());
            areaSb.append(" ");
            selectedAreas[1] = new ApiAreaBean.ApiAreaItem(item.getProvince_id(), item.getProvince());
        }

        if (item.getCity() != null && item.getCity_id() != null) {
            areaSb.append(item.getCity());
            areaSb.append(" ");
            selectedAreas[2] = new ApiAreaBean.ApiAreaItem(item.getCity_id(), item.getCity());
        }

        if (item.getDistrict() != null && item.getDistrict_id() != null) {
            areaSb.append(item.getDistrict());
            areaSb.append(" ");
            selectedAreas[3] = new ApiAreaBean.ApiAreaItem(item.getDistrict_id(), item.getDistrict());
        }

        if (item.getTown() != null && item.getTown_id() != null && !item.getTown_id().equals("0")) {
            areaSb.append(item.getTown());
            areaSb.append(" ");
            selectedAreas[4] = new ApiAreaBean.ApiAreaItem(item.getTown_id(), item.getTown());
        }

        // Unlike fillAddress, the label is replaced only when at least one level was parsed.
        if (areaSb.length() > 0) {
            mAreaTv.setText(areaSb.toString());
        }

    }

    /**
     * 显示地区选择
     */
    private void showAreaDialog() {

        // Built once with addressId and reused, so later opens share the same dialog and listener.
        if (areaDialog == null) {
            areaDialog = new AreaSelectDialog(addressId);
            areaDialog.setComfirmClickListener(this);
        }
        areaDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Uses only the first item because the picker is single-select, and posts to the UI thread
     * before touching views.
     */
    private void showPhotoResult(final List<LocalMedia> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A photoTarget of 0 writes the front path; any other value writes the back.
                if (photoTarget == 0) {// 正面
                    ImageLoader.create(AddressEdtActivity.this).load(list.get(0).getAvailablePath()).into(mPhotoFaceIv);
                    mPhotoFaceIv.setVisibility(View.VISIBLE);
                    photoPaths[0] = list.get(0).getAvailablePath();

                } else {// 反面
                    ImageLoader.create(AddressEdtActivity.this).load(list.get(0).getAvailablePath()).into(mPhotoEmblemIv);
                    mPhotoEmblemIv.setVisibility(View.VISIBLE);
                    photoPaths[1] = list.get(0).getAvailablePath();
                }
            }
        });
    }

    private void showPermissionDeniedDialog() {

        new ConfirmDialog.Builder(this)
                .setMessage("相机与存储权限已被拒绝，此功能将无法正常使用，是否前往设置开启相关权限？")
                .addAction(new DialogAction(this, "取消", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, int which) {
                        dialog.dismiss();
                    }
                }))
                .addAction(new DialogAction(this, "确定", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, int which) {
                        openAppSettings(dialog, which);
                    }
                }))
                .create()
                .show();
    }

    /**
     * Second upload step; when no back photo was picked, it goes straight to submitAddress.
     */
    private void uploadEmblemPhoto() {
        if (photoPaths[1] == null) {
            submitAddress();
            return;
        }
        // On failure the chain stops here with loading dismissed and a toast; on success the
        // returned upload id is stored before submitting.
        ApiService2.getInstance().uploadImage(photoPaths[1], "idcard")
                .subscribe(new ApiObserver<ApiFileUpdateBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                        showToast("图片上传失败");
                    }

                    @Override
                    public void onSuccess(ApiFileUpdateBean data) {
                        idCardVersoId = data.getData().getUpload_id();
                        submitAddress();
                    }
                });
    }

    /**
     * First step of the submit chain; it shows the loading indicator that later steps dismiss.
     */
    private void uploadFacePhoto() {
        showLoading();
        // No front photo picked, so the chain skips straight to the back photo step.
        if (photoPaths[0] == null) {
            uploadEmblemPhoto();
            return;
        }
        ApiService2.getInstance().uploadImage(photoPaths[0], "idcard")
                .subscribe(new ApiObserver<ApiFileUpdateBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                        showToast("图片上传失败");
                    }

                    @Override
                    public void onSuccess(ApiFileUpdateBean data) {
                        // The next step runs only when the response carries data.
                        if (!ObjectUtils.isEmpty(data.getData())) {
                            try {
                                idCardFrontId = data.getData().getUpload_id();
                                uploadEmblemPhoto();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
