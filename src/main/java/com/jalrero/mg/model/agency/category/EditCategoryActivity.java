/*
 * Shows a form that creates a category, or edits an existing one, under a given parent and level.
 * With a category_id extra it first loads the saved name and logo; without one the form starts
 * empty. Picking a logo runs through a permission request, the gallery and onActivityResult, which
 * stores the chosen file path. Submitting checks the name, uploads the picked logo if there is one
 * and saves with the returned upload id. It then posts a ParentIdHolder event so the matching list
 * screen reloads, and closes.
 */
package com.jalrero.mg.model.agency.category;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.tools.PictureLogger;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.selector.PictureSelector;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.jalrero.mg.nets.bean.ApiFileUpdateBean;
import com.jalrero.mg.nets.bean.category.ApiEditCategoryDataBean;
import com.jalrero.mg.widget.engine.GlideEngine;
import com.jalrero.mg.widget.engine.MediaConverter;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.roundwidget.MUIRoundButton;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = RouteNavigator.AGENCY_CATEGORY_EDIT)
public class EditCategoryActivity extends VBaseA {
    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.et_type_name)
    EditText mInputNameEt;
    @BindView(R.id.iv_show_logo)
    ImageView mShowLogo;
    @BindView(R.id.btn_submit)
    MUIRoundButton mSubmitBt;

    private String parentId;
    /**
     * Set only by picking an image; a logo loaded from the server does not set it, so saving
     * without a new pick sends no logo id.
     */
    private String logoPath;
    private String categoryId;
    /**
     * Defaults to 1 when the intent lacks the extra, and is sent unchanged to the server on save.
     */
    private int level;

    @Override
    public void initView() {
        parseIntent();
        mTopBar.setTitle("编辑分类");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Only an existing category has saved data to prefill.
        if (categoryId != null) {
            loadCategory(categoryId);
        }
    }

    private void loadCategory(final String id) {
        showLoading();
        ApiService2.getInstance().getEditCategory(id).subscribe(new ApiObserver<ApiEditCategoryDataBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                showError();
            }

            @Override
            public void onSuccess(ApiEditCategoryDataBean apiEditCategoryDataBean) {
                showContent();
                if (apiEditCategoryDataBean.getData() != null) {
                    if (!TextUtils.isEmpty(apiEditCategoryDataBean.getData().getName())) {
                        mInputNameEt.setText(apiEditCategoryDataBean.getData().getName());
                        // Puts the cursor after the last character of the loaded name.
                        mInputNameEt.setSelection(apiEditCategoryDataBean.getData().getName().length());
                    }
                    if (apiEditCategoryDataBean.getData().getLogo() != null) {
                        ImageLoader.create(EditCategoryActivity.this).load(apiEditCategoryDataBean.getData().getLogo()).into(mShowLogo);
                    }

                }
            }
        });
    }

    private void openImagePicker() {
        com.luck.picture.lib.selector.PictureSelectionModel model = new PictureSelector(this).openGallery(com.luck.picture.lib.config.MimeType.IMAGE);
        // Single selection in a three-column grid; the result returns to onActivityResult with
        // request code 188.
        model.imageSpanCount(3);
        model.selectionMode(com.luck.picture.lib.config.SelectionMode.SINGLE);
        model.imageEngine(new GlideEngine());
        model.setMediaConverter(new MediaConverter());
        model.setLanguage(com.luck.picture.lib.language.Language.CHINESE);
        model.forResult(188);
    }


    @Override
    public void onPermissionResult(boolean granted, String... permissions) {
        // Called after the permission request made by a tap on the logo area; the gallery opens
        // only when permission is granted.
        if (granted) {
            openImagePicker();
        } else {
            showToast("请同意相关权限，否则功能无法使用");
        }
    }

    private void onImageSelected(final List<LocalMedia> selectList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses only the first entry; the picker runs in single selection mode, so that
                // entry is the picked image.
                ImageLoader.create(EditCategoryActivity.this).load(selectList.get(0).getAvailablePath()).into(mShowLogo);

                logoPath = selectList.get(0).getAvailablePath();
            }
        });
    }

    private void saveCategory(final String categoryName, String logoId) {
        ApiService2.getInstance().saveCategory(categoryId, parentId, categoryName, logoId, level)
                .subscribe(new ApiObserver<ApiEmptyDataBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiEmptyDataBean apiEmptyDataBean) {
                        dismissLoading();
                        // A null categoryId means a new category was created, which picks the
                        // toast text.
                        if (categoryId == null) {
                            showToast("保存分类成功");
                        } else {
                            showToast("分类修改成功");
                        }

                        // The event carries the parent id so only the list of that parent reloads;
                        // it is posted before the screen closes.
                        EventBus.getDefault().post(new EventHolders.ParentIdHolder(parentId));
                        onBackPressed();
                    }
                });
    }

    private void uploadLogoThenSave(final String categoryName) {
        // The picked file is uploaded first; the save runs only after the upload succeeds, using
        // its upload id.
        ApiService2.getInstance().uploadImage(logoPath, "category").subscribe(new ApiObserver<ApiFileUpdateBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                // A failed upload ends the loading dialog and skips the save.
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiFileUpdateBean apiFileUpdateBean) {
                saveCategory(categoryName, apiFileUpdateBean.getData().getUpload_id());
            }
        });
    }

    public void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            categoryId = intent.getStringExtra("category_id");
            parentId = intent.getStringExtra("parent_id");
            level = intent.getIntExtra("level", 1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 188 and 10000 are handled alike; a cancelled pick is only logged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                List<LocalMedia> mediaList = PictureSelector.Companion.obtainMultipleResult(data);
                onImageSelected(mediaList);
            } else if (requestCode == 10000) {
                List<LocalMedia> mediaList = PictureSelector.Companion.obtainMultipleResult(data);
                onImageSelected(mediaList);
            }
        } else if (resultCode == RESULT_CANCELED) {
            PictureLogger.INSTANCE.log("Activity Result onCancel");
        }
    }

    @Override
    public int getMultiStatusViewId() {
        return R.id.ll_content;
    }

    @OnClick({R.id.btn_submit, R.id.ll_logo})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_logo:
                // The gallery opens from onPermissionResult once these permissions are granted.
                requestPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.btn_submit:
                String categoryName = mInputNameEt.getText().toString();
                if (TextUtils.isEmpty(categoryName)) {
                    showToast("请输入分类名");
                    return;
                } else if (categoryName.length() > 8) {
                    showToast("字数不能超过8个");
                    return;
                }

                // The loading dialog shown here is dismissed when either request succeeds or
                // fails.
                showLoadingDialog();

                if (logoPath != null) {
                    uploadLogoThenSave(categoryName);
                } else {
                    saveCategory(categoryName, null);
                }

                break;
        }
    }
}
