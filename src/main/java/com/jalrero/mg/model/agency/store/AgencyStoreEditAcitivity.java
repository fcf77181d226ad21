/*
 * Edits one shop field, chosen by an intent type code: the shop name, the shop description or the
 * sender name. It then sends that field to the server. initView reads the type, title and starting
 * value, shows either the single-line name box or the description box, prefills it, and sets the
 * delete icon and confirm button by hand. A text watcher shared by both boxes then keeps those two
 * controls in step with the text, and confirm sends only the field matching the type. A successful
 * update posts an update event and closes the page.
 */
package com.jalrero.mg.model.agency.store;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.R;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.layout.MUIRelativeLayout;
import com.gallavo.vmui.widget.roundwidget.MUIRoundButton;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改店铺名称、店铺简介或寄件人名称页面
 */
@Route(path = RouteNavigator.AGENCY_STORE_EDIT)
public class AgencyStoreEditAcitivity extends VBaseA {

    // 修该店铺名称
    public static final int TYPE_NAME = 0;

    // 设置店铺简介
    public static final int TYPE_DESC = 1;

    // 变更寄件人信息
    public static final int TYPE_REALNAME = 2;

    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.mrl_store_name)
    MUIRelativeLayout mStoreNameRl;
    @BindView(R.id.et_input_name)
    EditText mInputNameEt;
    @BindView(R.id.iv_delete)
    ImageView mDeleteIv;

    @BindView(R.id.mrl_store_desc)
    MUIRelativeLayout mStoreDescRl;
    @BindView(R.id.et_input_desc)
    EditText mInputDescEt;

    @BindView(R.id.bt_confirm)
    MUIRoundButton confirmBt;

    // 编辑类型
    private int editType;
    /**
     * initView overwrites these fields with intent extras. getStringExtra returns null for a
     * missing extra, so initialValue is checked with TextUtils.isEmpty before use.
     */
    private String titleText = "";

    private String initialValue = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_store;
    }

    /**
     * Reads editType, initialValue and titleText from the intent, then sets up that editor.
     */
    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing type extra falls back to TYPE_NAME, so the name box is shown.
            editType = intent.getIntExtra(RouteNavigator.KEY_FLAG_INTEGER_TYPE, TYPE_NAME);
            initialValue = intent.getStringExtra(RouteNavigator.KEY_FLAG_DATA);
            titleText = intent.getStringExtra(RouteNavigator.KEY_FLAG_NAME);
        }
        mTopBar.setTitle(titleText);
        switch (editType) {
            case TYPE_NAME:
            // The sender name reuses the name box. Only its hint, ellipsizing and length limit
            // differ, and those are set below.
            case TYPE_REALNAME:
                mStoreNameRl.setVisibility(View.VISIBLE);
                mStoreDescRl.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(initialValue)) {
                    mInputNameEt.setText(initialValue);
                    // Places the cursor after the prefilled text.
                    mInputNameEt.setSelection(initialValue.length());
                }
                // Set by hand because the watcher is attached only at the end of initView, so the
                // setText above does not reach it.
                if (!"".equals(mInputNameEt.getText().toString())) {
                    mDeleteIv.setVisibility(View.VISIBLE);
                }
                if (editType == TYPE_REALNAME) {
                    mInputNameEt.setHint("请输入寄件人名称(20字符以内)");
                    mInputNameEt.setEllipsize(TextUtils.TruncateAt.END);
                    // setFilters replaces any filters already on the box with a single
                    // 20-character limit.
                    InputFilter[] filters = {new InputFilter.LengthFilter(20)};
                    mInputNameEt.setFilters(filters);
                }
                // With no starting value, confirm stays disabled until the watcher sees text.
                if (TextUtils.isEmpty(initialValue)) {
                    confirmBt.setEnabled(false);
                }
                break;
            case TYPE_DESC:
                mStoreNameRl.setVisibility(View.GONE);
                mStoreDescRl.setVisibility(View.VISIBLE);
                // Unlike the name branch, this sets text even when initialValue is null or empty.
                // The selection below is guarded because length() needs a non-null value.
                mInputDescEt.setText(initialValue);
                if (TextUtils.isEmpty(initialValue)) {
                    confirmBt.setEnabled(false);
                } else mInputDescEt.setSelection(initialValue.length());
                break;
        }
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Attached after prefilling, so the initial setText calls run without it. The same watcher
        // serves both boxes even though only one is visible.
        mInputNameEt.addTextChangedListener(textWatcher);
        mInputDescEt.addTextChangedListener(textWatcher);
    }

    /**
     * Created as a field initializer, so it exists before initView attaches it, although it is
     * declared later. Only onTextChanged changes the UI.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.e(tag, "beforeTextChanged: ");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.e(tag, "onTextChanged: ");

            // Any non-empty text, including a single space, shows the delete icon and enables
            // confirm. Empty text hides the icon and disables confirm.
            if (TextUtils.isEmpty(s)) {
                mDeleteIv.setVisibility(View.GONE);
                confirmBt.setEnabled(false);
            } else {
                mDeleteIv.setVisibility(View.VISIBLE);
                confirmBt.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.e(tag, "afterTextChanged: " + s.getFilters().toString());
        }
    };

    @Override
    public void initData() {
    }

    /**
     * 编辑
     */
    private void submitEdit(@Nullable String path, @Nullable String username, @Nullable String synopsis, @Nullable String shipping_name) {
        // Callers pass exactly one non-null field, and the others are sent as null. On success the
        // loading dialog closes, an UpdateEvent is posted to the default EventBus, and the page
        // finishes through onBackPressed. On error the server message is shown and the page stays
        // open.
        showLoadingDialog();
        ApiService2.getInstance()
                .updateShopInfo(path, username, synopsis, shipping_name)
                .subscribe(new ApiObserver<ApiEmptyDataBean>() {
                    @Override
                    public void handleApiError(ApiException apiException) {
                        super.handleApiError(apiException);
                        dismissLoading();
                        showToast(apiException.getError_msg());
                    }

                    @Override
                    public void onSuccess(ApiEmptyDataBean apiEmptyDataBean) {
                        dismissLoading();
                        EventBus.getDefault().post(new EventHolders.UpdateEvent());
                        showToast("修改成功");
                        onBackPressed();
                    }
                });
    }

    private void submitByType() {
        // Each type maps to one parameter: name to username, description to synopsis, sender name
        // to shipping_name. Any other type value sends nothing.
        switch (editType) {
            case TYPE_NAME:
                submitEdit(null, mInputNameEt.getText().toString(), null, null);
                break;
            case TYPE_DESC:
                submitEdit(null, null, mInputDescEt.getText().toString(), null);
                break;
            case TYPE_REALNAME:
                submitEdit(null, null, null, mInputNameEt.getText().toString());
                break;
        }
    }

    @OnClick({R.id.bt_confirm, R.id.iv_delete})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Clearing the text triggers the watcher, which hides this icon and disables
                // confirm.
                mInputNameEt.setText("");
                break;
            case R.id.bt_confirm:
                submitByType();
                break;
        }
    }
}
