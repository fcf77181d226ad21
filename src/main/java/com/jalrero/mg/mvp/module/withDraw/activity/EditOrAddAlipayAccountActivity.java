/*
 * Lets the user enter an Alipay account and name, either for a new entry or to edit an existing
 * one, and submits them through AccountPresenter. parseIntent fills the shared AlipayAccountModel
 * form with the mode and, when editing, the existing entry and its id. initView reads that form
 * for the title and the pre-filled text, so parseIntent has to run before it. Text watchers keep
 * each clear icon visible only while its field has text. On confirm the typed values go into the
 * same form, and showSubmitResult posts an event and closes the screen.
 */
package com.jalrero.mg.mvp.module.withDraw.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.R;
import com.jalrero.mg.base.activity.MvpActivity;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.withdraw.model.AlipayAccountModel;
import com.jalrero.mg.withdraw.presenter.AccountPresenter;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds a new Alipay account or edits an existing one. The mode comes from the "key_flag_boolean"
 * extra read in parseIntent.
 */
@Route(path = RouteNavigator.ALIPAY_ACCOUNT)
public class EditOrAddAlipayAccountActivity extends MvpActivity<AccountPresenter> implements WithDrawBaseView {
    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.et_alipay_account)
    EditText accountEt;
    @BindView(R.id.iv_account_clear)
    ImageView accountClearIv;
    @BindView(R.id.et_alipay_name)
    EditText nameEt;
    @BindView(R.id.iv_name_clear)
    ImageView nameClearIv;

    /**
     * One model object carries the mode flag, the entry being edited, its id and the typed values
     * to the presenter. selected being true means add mode.
     */
    AlipayAccountModel form = new AlipayAccountModel();

    @Override
    public int getLayoutId() {
        return R.layout.activity_alipay_edit_add_account;
    }

    @Override
    public void initView() {
        if (form.selected) { //如果是新增
            mTopBar.setTitle("添加支付宝号");
        } else {
            mTopBar.setTitle("修改支付宝号");
        }

        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    nameClearIv.setVisibility(View.GONE);
                } else {
                    nameClearIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        accountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    accountClearIv.setVisibility(View.GONE);
                } else {
                    accountClearIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //初始化数据
        if (!form.selected) {
            // The watchers are added above before these setText calls, so pre-filled fields fire
            // them and show their clear icons. The cursor is then moved after the pre-filled
            // account.
            if (form.alipayList != null) {
                accountEt.setText(form.alipayList.alipay_account);
                accountEt.setSelection(accountEt.length());
                nameEt.setText(form.alipayList.alipay_name);
                // This repeats the assignment in parseIntent, so form.accountId holds the edited
                // entry's id either way.
                form.accountId = form.alipayList.id;
            }
        }

    }

    /**
     * 提交按钮的  回调
     */
    @Override
    public void showSubmitResult() {
        // Posts a LogoutEvent on the default EventBus, then leaves the screen the same way the
        // back button does.
        EventBus.getDefault().post(new EventHolders.LogoutEvent());
        onBackPressed();
    }

    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    public void parseIntent() {
        if (getIntent() != null) {
            // A missing flag extra defaults to true, which is add mode. Only edit mode reads the
            // parcel.
            form.selected = getIntent().getBooleanExtra(RouteNavigator.KEY_FLAG_BOOLEAN, true);
            if (!form.selected) {
                // In edit mode a missing parcel leaves alipayList null. The fields then stay empty
                // and form.accountId is not set.
                form.alipayList = getIntent().getParcelableExtra(RouteNavigator.KEY_FLAG_DATA);
                if (form.alipayList != null) {
                    form.accountId = form.alipayList.id;
                }
            }
        }
    }

    @OnClick({R.id.iv_account_clear, R.id.iv_name_clear, R.id.bt_confirm})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_account_clear:
                // Both clear paths empty their field, which fires its watcher and hides the
                // matching clear icon.
                accountEt.setText("");
                break;
            case R.id.iv_name_clear:
                nameEt.getText().clear();
                break;
            case R.id.bt_confirm: //提交
                // The values are taken exactly as typed, without trimming. The presenter receives
                // the whole form, including the mode flag and accountId.
                form.alipayAccount = accountEt.getText().toString();
                form.alipayName = nameEt.getText().toString();
                presenter.submitAccount(form);
                break;
            default:

                break;

        }

    }
}
