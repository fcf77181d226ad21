/*
 * Screen for changing the login password with an SMS code: the phone number arrives as an intent
 * extra and is only shown, the phone input row is hidden, and the code request takes no arguments.
 * Text-change streams keep submit enabled only while both the code and password fields hold text;
 * a checkbox toggles password masking, and an input filter drops typed spaces. A successful code
 * request starts a countdown that drives the get-code button through this class's own
 * CountDownHelper.Callback methods, and a successful reset shows a toast and leaves the screen.
 */
package com.jalrero.mg.model.account;

import android.annotation.SuppressLint;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.arch.helper.countdown.CountDownHelper;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import io.reactivex.functions.Consumer;

/**
 * 重置密码页面
 */
@Route(path = RouteNavigator.ACCOUNT_EDIT_PWD)
public class EditPwdActivity extends VBaseA implements CountDownHelper.Callback {

    /**
     * Countdown length in seconds for the get-code button.
     */
    private static final int countdownSec = 60;
    /**
     * Replaced on each successful code request after the old one is cancelled, and cancelled in
     * onDestroy.
     */
    private CountDownHelper countDownTimer;
    private String phone;
    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.btn_get_code)
    Button mGetCodeBtn;
    @BindView(R.id.cb_pwd_status_switch)
    CheckBox mPwdStatusSwitchCb;
    @BindView(R.id.et_code_input)
    EditText mCodeEt;
    @BindView(R.id.et_pwd_input)
    EditText mPwdEt;
    @BindView(R.id.btn_submit)
    Button mSubmitBtn;
    @BindView(R.id.ll_phone_input)
    LinearLayout mPhoneInputLl;
    @BindView(R.id.tv_current_phone)
    TextView mCurrentPhoneTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_editpwd;
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null) {
            phone = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_DATA);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        // VBaseA runs initData (which reads the extra) after initView, so the phone is read here too.
        phone = getIntent() != null ? getIntent().getStringExtra(RouteNavigator.KEY_FLAG_DATA) : null;
        //隐藏输入手机号输入栏
        mPhoneInputLl.setVisibility(View.GONE);

        // 监听密码输入
        RxTextView.textChanges(mPwdEt).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                if (mCodeEt.getText().length() > 0 && mPwdEt.getText().length() > 0) {
                    mSubmitBtn.setEnabled(true);
                } else {
                    mSubmitBtn.setEnabled(false);
                }
            }
        });
        RxTextView.textChanges(mCodeEt).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                if (mCodeEt.getText().length() > 0 && mPwdEt.getText().length() > 0) {
                    mSubmitBtn.setEnabled(true);
                } else {
                    mSubmitBtn.setEnabled(false);
                }
            }
        });
        //密码切换显隐监听
        mPwdStatusSwitchCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the display change.
                mPwdEt.setSelection(mPwdEt.getText().length());
            }
        });
        //设置过滤
        mPwdEt.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Returning "" drops the insertion and null keeps it; only an insertion
                        // that is exactly one space is dropped, so pasted text such as "a b" keeps
                        // its space.
                        if (source.equals(" ")) {
                            return "";
                        } else {
                            return null;
                        }
                    }
                }
        });
        mTopBar.setTitle("修改登录密码");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // With no extra the label keeps its layout text.
        if (phone != null) {
            mCurrentPhoneTv.setText("当前手机：" + phone);
        }
    }

    /**
     * The request carries no number; the countdown starts only after the server answers with
     * success.
     */
    private void sendVerifyCode() {
        showLoadingDialog();
        ApiService2.getInstance().sendPwdVerifyCode()
                .subscribe(new ApiObserver<ApiEmptyDataBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiEmptyDataBean bean) {
                        dismissLoading();
                        startCountDown();
                        showToast("已发送验证码至对应手机号，请查收");
                    }
                });
    }

    /**
     * Code and password go out as typed, untrimmed; on success the screen closes through
     * onBackPressed.
     */
    private void resetPassword(String code, String pwd) {
        showLoadingDialog();
        ApiService2.getInstance().setPasswordByCode(code, pwd)
                .subscribe(new ApiObserver<ApiEmptyDataBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiEmptyDataBean bean) {
                        dismissLoading();
                        showToast("密码修改成功");
                        onBackPressed();
                    }
                });
    }

    @OnClick({R.id.btn_get_code, R.id.btn_submit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                sendVerifyCode();
                break;
            case R.id.btn_submit:
                // Submit is enabled only while both fields hold text, so this normally passes two
                // non-empty values.
                resetPassword(mCodeEt.getText().toString(), mPwdEt.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // Cancelling first keeps two timers from writing the same button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownHelper(countdownSec, 1, this);
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops callbacks from touching the button after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * No counting flag is kept here: the text watchers never touch the get-code button, so these
     * callbacks alone set its enabled state.
     */
    @Override
    public void onCountDownStart() {
        if (mGetCodeBtn != null) {
            mGetCodeBtn.setEnabled(false);
        }
    }

    @Override
    public void onCountDownFinish() {
        if (mGetCodeBtn != null) {
            mGetCodeBtn.setText("获取验证码");
            mGetCodeBtn.setEnabled(true);
        }
    }

    @Override
    public void onCountDownTick(long sec) {
        if (mGetCodeBtn != null) {
            mGetCodeBtn.setText(sec + " s");
        }
    }
}
