/*
 * Form for adding a new payer or editing an existing one by name and ID card number. The intent
 * picks the mode, defaulting to add; in edit mode it also carries the payer id and the current
 * name and number, which pre-fill the fields. Submit checks that both fields are filled, then
 * calls addPayer or updatePayer. On success it sets a result code equal to the mode and closes; on
 * error it shows the server message and keeps the form open.
 */
package com.jalrero.mg.model.shop.order;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.jalrero.mg.util.EditTextUtils;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.topbar.MUITopBar;

/**
 * 编辑支付人信息
 */

@Route(path = RouteNavigator.EDIT_PAYER)
public class EditPayerActivity extends VBaseA {

    /**
     * These two values double as the result codes returned to the caller: 0 equals
     * Activity.RESULT_CANCELED and 1 equals RESULT_FIRST_USER, so callers must test for these
     * exact values.
     */
    public static final int TYPE_ADD = 0;
    public static final int TYPE_EDIT = 1;

    private int mode = TYPE_ADD;

    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.et_payer_id_card)
    EditText etPayerIdCard;
    @BindView(R.id.et_payer_name)
    EditText etPayerName;

    /**
     * Used only in edit mode: payerId goes to updatePayer, and the other two pre-fill the fields.
     */
    private String payerId;
    private String originalName;
    private String originalIdCard;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_payer;
    }

    @Override
    public void initView() {
        // Read here: the base runs initView before initData.
        Intent intent = getIntent();
        if (intent != null) {
            mode = intent.getIntExtra(RouteNavigator.KEY_FLAG_INTEGER_TYPE, TYPE_ADD);
            payerId = intent.getStringExtra(RouteNavigator.KEY_FLAG_ID);
            originalName = intent.getStringExtra(RouteNavigator.KEY_FLAG_NAME);
            originalIdCard = intent.getStringExtra(RouteNavigator.KEY_FLAG_SEND);
        }
        if (mode == TYPE_ADD) {
            mTopBar.setTitle("添加支付人");
        } else {
            mTopBar.setTitle("编辑支付人信息");
            etPayerIdCard.setText(originalIdCard);
            etPayerName.setText(originalName);
            // Focus is dropped after pre-filling so neither field starts out active.
            etPayerName.clearFocus();
            etPayerIdCard.clearFocus();
        }
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnClick({R.id.tv_submit})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Only emptiness is checked here; the format of the ID number is not checked on this
        // screen.
        if (EditTextUtils.anyEmpty(etPayerName, etPayerIdCard)) {
            showToast("请把信息填写完整");
            return;
        }
        String idCard = etPayerIdCard.getText().toString();
        String name = etPayerName.getText().toString();
        // A mode other than TYPE_ADD or TYPE_EDIT matches no case, so submit does nothing after
        // validation.
        switch (mode) {
            case TYPE_ADD:
                addPayer(name,idCard);
                break;
            case TYPE_EDIT:
                editPayer(name,idCard);
                break;
        }
    }

    private void editPayer(String name,String idCardNo) {
        showLoading();
        ApiService2.getInstance()
                .updatePayer(String.valueOf(payerId), name, idCardNo)
                .subscribe(new ApiObserver<ApiEmptyDataBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        // Loading is dismissed here before the base error handling runs, the
                        // reverse order from addPayer; both then show the server's error message.
                        dismissLoading();
                        super.handleApiError(e);
                        showToast(e.getError_msg());
                    }

                    @Override
                    public void onSuccess(ApiEmptyDataBean bean) {
                        dismissLoading();
                        showToast("修改成功");
                        // setResult comes before onBackPressed so the code is already set when the
                        // screen finishes.
                        setResult(TYPE_EDIT);
                        onBackPressed();
                    }
                });
    }

    /**
     * Adding calls addPayer with only the name and ID number; no payer id is sent.
     */
    private void addPayer(String name,String idCardNo) {
        showLoading();
        ApiService2.getInstance()
                .addPayer(name,idCardNo)
                .subscribe(new ApiObserver<ApiEmptyDataBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                        showToast(e.getError_msg());
                    }

                    @Override
                    public void onSuccess(ApiEmptyDataBean bean) {
                        dismissLoading();
                        setResult(TYPE_ADD);
                        showToast("添加成功");
                        onBackPressed();
                    }
                });
    }
}
