/*
 * Adds a new sender name or renames an existing one, choosing the mode from the launching intent.
 * parseIntent reads the mode and, in edit mode only, the sender record. initView then wires the
 * text box and prefills it. A confirm tap hands the record, the typed text and the mode to
 * EditSenderPresenter, and finishWithResult closes the screen. The text watcher keeps the clear
 * icon and the confirm button in step with whether the box holds any text.
 */
package com.jalrero.mg.mvp.module.editsender.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.R;
import com.jalrero.mg.base.activity.MvpActivity;
import com.jalrero.mg.editsender.presenter.EditSenderPresenter;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.mvp.network.bean.senderlist.ApiSenderNameListBean;
import com.gallavo.vmui.widget.topbar.MUITopBar;

@Route(path = RouteNavigator.EDIT_SENDER)
public class AddOrEditSenderNameActivity extends MvpActivity<EditSenderPresenter> implements EditSenderNameView{
    /**
     * Mode values read from RouteNavigator.KEY_FLAG_INTEGER_TYPE; an intent without that extra is
     * treated as TYPE_ADD.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_EDIT = 2;

    @BindView(R.id.topbar)  MUITopBar mTopBar;
    @BindView(R.id.et_input_name) EditText inputNameEt;
    @BindView(R.id.iv_delete) ImageView deleteIv;
    @BindView(R.id.bt_confirm) Button confirmBt;

    private int editType;
    /**
     * Set only in edit mode; it stays null when adding and is passed to the presenter as it is.
     */
    private ApiSenderNameListBean.Data senderData;

    @Override
    public void initView() {
        mTopBar.setTitle("编辑寄件人名称");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        inputNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(TextUtils.isEmpty(s)) {
                    //为空
                    deleteIv.setVisibility(View.GONE);
                    confirmBt.setEnabled(false);
                }else {
                    deleteIv.setVisibility(View.VISIBLE);
                    confirmBt.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The watcher is attached before this prefill, so setText fires onTextChanged and the
        // confirm button starts enabled for a non-empty name; the cursor is then moved to the end
        // of the text.
        if(editType == TYPE_EDIT) {
            if(!TextUtils.isEmpty(senderData.sender_name)) {
                inputNameEt.setText(senderData.sender_name);
                inputNameEt.setSelection(senderData.sender_name.length());
            }
        }
    }

    @Override
    public EditSenderPresenter createPresenter() {
        return new EditSenderPresenter(this);
    }

    @Override
    public void parseIntent() {
        if(getIntent()!=null) {
            editType = getIntent().getIntExtra(RouteNavigator.KEY_FLAG_INTEGER_TYPE, TYPE_ADD);
            if(editType == TYPE_EDIT) {
                senderData = getIntent().getParcelableExtra(RouteNavigator.KEY_FLAG_DATA);
            }
        }
    }


    @OnClick({R.id.iv_delete, R.id.bt_confirm})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Clearing through setText runs the watcher, which hides this icon and disables
                // confirm.
                inputNameEt.setText("");
                break;
            case R.id.bt_confirm:
                presenter.saveSenderName(senderData,inputNameEt.getText().toString(),editType);
                break;
        }
    }

    @Override
    public void finishWithResult() {
       // SenderNameListActivity reloads its list when it receives RESULT_OK together with its
       // REQUEST_CODE_ADD_SENDER request code.
       setResult(RESULT_OK);
       finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_or_edit_sender_name;
    }
}
