/*
 * Runs an SMS-verified registration screen, or an account-binding screen when launched with the
 * route's boolean flag set. Text changes in the area, phone, code and password fields re-run two
 * checks that enable the get-code and submit buttons, and the area itself comes from a list
 * fetched from the server. A successful code request starts a countdown that keeps the get-code
 * button disabled, and the server's answer on whether the number already has a user switches the
 * form between register (password shown) and login (password hidden). Submitting calls
 * registerAccount; in the normal flow a non-empty password is then set with a second request, and
 * in bind mode an already-bound result asks whether to update the binding.
 */
package com.jalrero.mg.model.account;

import android.annotation.SuppressLint;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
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

import io.reactivex.functions.Consumer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.nets.bean.ApiAreaCodeBean;
import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.jalrero.mg.nets.bean.ApiMsmBean;
import com.jalrero.mg.nets.bean.ApiRegisterBean;
import com.jalrero.mg.nets.bean.ApiRegisterCreateBean;
import com.jalrero.mg.nets.bean.ApiUpdateBindBean;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.arch.helper.countdown.CountDownHelper;
import com.gallavo.vmui.alpha.MUIAlphaTextView;
import com.gallavo.vmui.widget.dialog.ActionDialog;
import com.gallavo.vmui.widget.dialog.ConfirmDialog;
import com.gallavo.vmui.widget.dialog.DialogAction;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.List;

/**
 * Registered with the router under the account-register path, so it is opened through
 * RouteNavigator rather than by its class.
 */
@Route(path = RouteNavigator.ACCOUNT_REGISTER)
public class RegisterActivity extends VBaseA implements CountDownHelper.Callback {
    @BindView(R.id.topbar)
    MUITopBar mTopBar;

    @BindView(R.id.tv_area_number)
    TextView mAreaCodeTv;
    @BindView(R.id.et_phone_input)
    EditText mPhoneEt;
    @BindView(R.id.et_code_input)
    EditText mCodeEt;
    @BindView(R.id.btn_get_code)
    Button mGetCodeBtn;
    @BindView(R.id.tv_protocol_switch)
    TextView mProtocolSwitchTv;
    @BindView(R.id.ll_pwd_input)
    LinearLayout mPwdInputLl;
    @BindView(R.id.cb_pwd_status_switch)
    CheckBox mPwdStatusSwitchCb;
    @BindView(R.id.et_pwd_input)
    EditText mPwdEt;
    @BindView(R.id.btn_submit)
    Button mSubmitBtn;

    @BindView(R.id.ll_td_register_container)
    LinearLayout mTdRegisterContainer;
    @BindView(R.id.tv_td_nick)
    TextView mTdNickTv;

    @BindView(R.id.tv_register_title)
    TextView mRegisterTitleTv;
    /**
     * Found by hand in initView rather than bound by annotation; its click is still handled
     * through the tv_go_login case in onViewClick, and its visibility follows the SMS result.
     */
    MUIAlphaTextView tvGoLogin;

    /**
     * 验证码倒计时秒数
     */
    private static int countdownSeconds = 60;

    /**
     * At most one helper is active at a time: startCountdown cancels the old one before replacing
     * it, and onDestroy cancels the last one.
     */
    private CountDownHelper countdownTimer;
    /**
     * Stays null until the user picks an entry in the area picker; while null, both the get-code
     * and submit buttons stay disabled, which keeps requestSmsCode and submitRegister from reading
     * a null area.
     */
    private ApiAreaCodeBean.Data selectedArea;
    /**
     * 是否绑定模式。否则为注册流程
     */
    private boolean bindMode = false;
    /**
     * True from countdown start to countdown finish; while true, updateGetCodeButton leaves the
     * button as it is instead of enabling it.
     */
    private boolean codeSending = false;

    /**
     * Null until the first area-code request succeeds; a failed request leaves it null, so the
     * next tap on the area field tries loading again.
     */
    private List<ApiAreaCodeBean.Data> areaCodes;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_register;
    }

    @Override
    public void initData() {
        super.initData();

        // Reads the same flag as initView, defaulting to registration when the extra is absent.
        if (getIntent() != null) {
            bindMode = getIntent().getBooleanExtra(RouteNavigator.KEY_FLAG_BOOLEAN, false);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        tvGoLogin = findViewById(R.id.tv_go_login);
        // One consumer per button check; each ignores the emitted text and re-reads every field,
        // so any change re-evaluates the full rule.
        Consumer<CharSequence> checkGetCodeBtnEnableConsumer = new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence text) throws Exception {
                updateGetCodeButton();
            }
        };
        Consumer<CharSequence> checkSubmitBtnEnableConsumer = new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence text) throws Exception {
                // 检测 提交按钮
                updateSubmitButton();
            }
        };
        // RxTextView emits the current text as soon as it is subscribed, so both buttons get an
        // initial state here, before the user types.
        RxTextView.textChanges(mAreaCodeTv).subscribe(checkGetCodeBtnEnableConsumer);
        RxTextView.textChanges(mPhoneEt).subscribe(checkGetCodeBtnEnableConsumer);
        RxTextView.textChanges(mAreaCodeTv).subscribe(checkSubmitBtnEnableConsumer);
        RxTextView.textChanges(mPhoneEt).subscribe(checkSubmitBtnEnableConsumer);
        RxTextView.textChanges(mCodeEt).subscribe(checkSubmitBtnEnableConsumer);
        RxTextView.textChanges(mPwdEt).subscribe(checkSubmitBtnEnableConsumer);

        // Blocks typing a space into the password: only an insertion whose text is exactly one
        // space is replaced by an empty string; returning null accepts the input as it is.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ")) {
                    return "";
                }
                return null;
            }
        };
        mPwdEt.setFilters(new InputFilter[]{filter});

        // Checked shows the password as plain text, unchecked masks it.
        mPwdStatusSwitchCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    mPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the cursor back to the end of the text after the transformation is
                // swapped.
                mPwdEt.setSelection(mPwdEt.getText().length());
            }
        });

        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // initData (which reads the flag) runs after initView in VBaseA, so the flag is read here too.
        bindMode = getIntent() != null && getIntent().getBooleanExtra(RouteNavigator.KEY_FLAG_BOOLEAN, false);
        // Bind mode shows the nickname box, hides the register title and password row, and loads
        // the nickname; because the password row is hidden, updateSubmitButton no longer requires
        // a password.
        if (bindMode) {
            mTopBar.setTitle("授权绑定");
            mTdRegisterContainer.setVisibility(View.VISIBLE);
            mRegisterTitleTv.setVisibility(View.GONE);
            mPwdInputLl.setVisibility(View.GONE);

            loadNickname();
        }

        // Prefetches area codes without opening the picker; the list is then ready when the user
        // taps the area field.
        loadAreaCodes(false);
    }

    /**
     * 更新 获取验证码按钮 ，不发送验证码
     */
    private void updateGetCodeButton() {
        // Any of these conditions keeps the button disabled; for example, with no area selected,
        // typing a phone number still leaves it off.
        if (selectedArea == null) {
            mGetCodeBtn.setEnabled(false);

        } else if (mPhoneEt.getText().length() == 0) {
            mGetCodeBtn.setEnabled(false);

        } else {
            // While a countdown runs, the button was disabled by onCountDownStart and stays
            // disabled, so editing the phone cannot re-enable it early.
            if (codeSending) {
                // 验证码发送中，跳过
            } else {
                mGetCodeBtn.setEnabled(true);
            }
        }
    }

    /**
     * 提交 按钮 检测
     */
    private void updateSubmitButton() {
        // Rules checked in order, each disabling and returning on failure: area chosen, phone and
        // code non-empty, password non-empty only while its row is visible, and agreement
        // selected.
        if (selectedArea == null) {
            mSubmitBtn.setEnabled(false);
            return;
        }

        if (mPhoneEt.getText().toString().length() == 0) {
            mSubmitBtn.setEnabled(false);
            return;
        }

        if (mCodeEt.getText().length() == 0) {
            mSubmitBtn.setEnabled(false);
            return;
        }

        // With the password row hidden (bind mode or an existing user), an empty password passes;
        // for example area chosen, phone and code filled, agreement on and the row hidden gives an
        // enabled button.
        if (mPwdEt.getText().length() == 0 && mPwdInputLl.getVisibility() == View.VISIBLE) {
            mSubmitBtn.setEnabled(false);
            return;
        }

        // The agreement toggle keeps its state in the view's selected flag, which onViewClick
        // flips on each tap.
        if (!mProtocolSwitchTv.isSelected()) {
            mSubmitBtn.setEnabled(false);
            return;
        }

        mSubmitBtn.setEnabled(true);
    }

    @OnClick({
            R.id.tv_area_number,
            R.id.tv_go_login,
            R.id.btn_get_code,
            R.id.btn_submit,
            R.id.tv_protocol_switch,
            R.id.tv_protocol,
            R.id.tv_privacy,
    })
    public void onViewClick(View v) {
        switch (v.getId()) {
            // Ids here must match the @OnClick list above; a listed id without a case does nothing
            // on tap.
            case R.id.tv_area_number:
                // 地区选择
                if (areaCodes == null) {
                    // 没数据，就加载数据
                    loadAreaCodes(true);
                } else {
                    // 有数据就显示
                    showAreaCodePicker();
                }
                break;
            case R.id.btn_get_code:
                // 获取验证码
                requestSmsCode(mPhoneEt.getText().toString(), bindMode);
                break;
            // Flipping the selected state changes no text, so the text-change subscriptions do not
            // fire and the submit state is recomputed directly.
            case R.id.tv_protocol_switch:
                // 同意协议选项
                mProtocolSwitchTv.setSelected(!mProtocolSwitchTv.isSelected());
                updateSubmitButton();
                break;
            case R.id.btn_submit:
                // 提交
                submitRegister(mPhoneEt.getText().toString(), mCodeEt.getText().toString(), mPwdEt.getText().toString());
                break;
            case R.id.tv_go_login:
                // 前往登录
                RouteNavigator.getInstance().openLogin();

                break;
            case R.id.tv_protocol:
                //用户协议
                RouteNavigator.getInstance().openWebviewType6();
                break;

            case R.id.tv_privacy:
                //隐私政策
                RouteNavigator.getInstance().openWebviewType7();
                break;
        }
    }


    /**
     * 获取地区区号，contextClickOpen 为 true 时加载完成后显示选择框
     */
    private void loadAreaCodes(final boolean contextClickOpen) {
        showLoadingDialog();
        // Both outcomes dismiss the loading dialog; only success stores the list, and the picker
        // opens only when the load came from a tap.
        ApiService2.getInstance().getAreaCode()
                .subscribe(new ApiObserver<ApiAreaCodeBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiAreaCodeBean bean) {
                        dismissLoading();
                        areaCodes = bean.getData();
                        if (contextClickOpen) {
                            showAreaCodePicker();
                        }
                    }
                });
    }

    /**
     * 显示地区区号
     */
    private void showAreaCodePicker() {
        if (areaCodes == null) {
            return;
        }

        ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(this);
        for (int i = 0; i < areaCodes.size(); i++) {
            // Each row shows country and prefix; the row position is later used as the index into
            // the same list, so the list must not change while the dialog is open.
            builder.addItem(areaCodes.get(i).getCountry() + "  " + areaCodes.get(i).getMobile_prefix(), "");
        }
        builder.setTitle("请选择").setOnItemClickListener(new ActionDialog.ActionDialogBuilder.OnItemClickListener() {
            @Override
            public void onItemClick(ActionDialog dialog, View itemView, int position, String tag) {
                dialog.dismiss();
                // The area is stored before the text is set, because setting the text fires the
                // text-change checks, which need the new selectedArea.
                selectedArea = areaCodes.get(position);
                mAreaCodeTv.setText(selectedArea.getMobile_prefix());
            }
        }).build().show();

    }

    /**
     * 刷新昵称
     */
    private void loadNickname() {
        showLoadingDialog();
        ApiService2.getInstance().getRegisterCreate()
                .subscribe(new ApiObserver<ApiRegisterCreateBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiRegisterCreateBean bean) {
                        dismissLoading();
                        String nickname = bean.getData().getNickname();
                        mTdNickTv.setText("昵称：" + nickname);
                    }
                });

    }

    /**
     * 获取验证码
     * 正常注册流程，isBind 为 false
     * 绑定流程，isBind 为 true
     */
    private void requestSmsCode(String phone, boolean isBind) {
        showLoadingDialog();
        // Sends the chosen area's prefix and id with the phone number; isBind passes the current
        // mode to the server.
        ApiService2.getInstance().sendBindSms(selectedArea.getMobile_prefix(), selectedArea.getId(), phone, isBind)
                .subscribe(new ApiObserver<ApiMsmBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        dismissLoading();
                        super.handleApiError(e);
                    }

                    @Override
                    public void onSuccess(ApiMsmBean bean) {
                        dismissLoading();
                        showToast("已发送验证码至对应手机号，请查收");
                        // The countdown starts only on success, so a failed request leaves the
                        // button usable for a retry.
                        startCountdown();

                        // An is_user value of 1 means the number already belongs to a user, and
                        // the form turns into a login form; any other value keeps it a
                        // registration form with a password.
                        if (bean.getData().getIs_user() == 1) {
                            // 已是平台用户，更新提交按钮文字为登录
                            mSubmitBtn.setText("登录");
                            tvGoLogin.setVisibility(View.GONE);
                            // 已是平台用户，清空密码输入框，并取消焦点
                            mPwdEt.setText("");
                            // Clearing the text fires the submit check while the password row is
                            // still visible, which disables the button; the explicit call after
                            // hiding the row recomputes it without the password rule.
                            mPwdEt.clearFocus();
                            mPwdInputLl.setVisibility(View.GONE);
                            // 已是平台用户，更新提交按钮状态
                            updateSubmitButton();
                        } else {
                            // 未注册平台用户，更新提交按钮为注册
                            mSubmitBtn.setText("注册");
                            // In the registration case the row is shown, so the next field change
                            // makes the password required for submit.
                            tvGoLogin.setVisibility(View.VISIBLE);
                            // 未注册平台用户，显示密码输入框
                            mPwdInputLl.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }

    /**
     * 提交更新绑定
     */
    private void submitBindUpdate() {
        showLoadingDialog();
        ApiService2.getInstance().getUpdateBind()
                .subscribe(new ApiObserver<ApiUpdateBindBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiUpdateBindBean bean) {
                        dismissLoading();
                        onBackPressed();
                    }
                });
    }

    /**
     * 提交，普通流程或绑定流程
     */
    private void submitRegister(final String phone, String code, final String pwd) {
        showLoadingDialog();
        // Both branches send the same registerAccount request and differ only in what happens on
        // success.
        if (bindMode) {
            // 绑定微信
            ApiService2.getInstance().registerAccount(selectedArea.getMobile_prefix(), selectedArea.getId(), phone, code, pwd)
                    .subscribe(new ApiObserver<ApiRegisterBean>() {
                        @Override
                        public void handleApiError(ApiException e) {
                            super.handleApiError(e);
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(ApiRegisterBean bean) {
                            dismissLoading();
                            // The logged-in flag is set before the bind check, so the user is
                            // treated as logged in whichever dialog choice follows.
                            MegouApplication.setLoggedIn(true);

                            // An is_bind value of 1 means the number is already bound elsewhere,
                            // and the user is asked whether to update the binding; otherwise the
                            // screen closes.
                            if (bean.getData().getIs_bind() == 1) {
                                showBindConfirmDialog();

                            } else {
                                onBackPressed();
                            }
                        }
                    });
        } else {
            // 正常注册
            ApiService2.getInstance().registerAccount(selectedArea.getMobile_prefix(), selectedArea.getId(), phone, code, pwd)
                    .subscribe(new ApiObserver<ApiRegisterBean>() {
                        @Override
                        public void handleApiError(ApiException e) {
                            super.handleApiError(e);
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(ApiRegisterBean bean) {
                            // The password is empty when its row was hidden and cleared for an
                            // existing user, so no password is set in that case.
                            dismissLoading();
                            // 有密码进行设置密码操作，无密码跳过
                            if (!TextUtils.isEmpty(pwd)){
                                // 有密码，设置密码
                                ApiService2.getInstance().resetPasswordByPhone(selectedArea.getMobile_prefix(), selectedArea.getId(), phone, pwd)
                                        .subscribe(new ApiObserver<ApiEmptyDataBean>() {
                                            // The logged-in flag is set and the screen closed only
                                            // after the password request succeeds.
                                            @Override
                                            public void onSuccess(ApiEmptyDataBean bean) {
                                                MegouApplication.setLoggedIn(true);
                                                onBackPressed();
                                            }
                                        });
                            }else {
                                // 无密码
                                MegouApplication.setLoggedIn(true);
                                // Without a password, registration alone counts as logged in.
                                onBackPressed();
                            }
                        }
                    });
        }
    }

    private void showBindConfirmDialog() {
        // Offers two actions: only log in, which closes the screen, or update the binding, which
        // sends the update request and closes the screen when it succeeds.
        new ConfirmDialog.Builder(this)
                .setTitle("提示")
                .setMessage("该手机号已注册且已绑定其它微信，是否需要更新绑定微信?")
                .addAction(new DialogAction(this, "仅登录", (dialog, index) -> onBindOnlyLogin(dialog, index)))
                .addAction(new DialogAction(this, "更新绑定", (dialog, index) -> onBindUpdateClick(dialog, index)))
                .show();
    }

    private void onBindUpdateClick(ConfirmDialog dialog, int index) {
        dialog.dismiss();
        submitBindUpdate();

    }

    private void onBindOnlyLogin(ConfirmDialog dialog, int index) {
        dialog.dismiss();
        onBackPressed();
    }

    //--------------------倒计时---------------------------------------------------------------------------------

    private void startCountdown() {
        // Cancelling first keeps an older timer from sending ticks to the same button after a
        // second code request.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // Passes this activity as the callback, so the three methods below drive the button text
        // and codeSending.
        countdownTimer = new CountDownHelper(countdownSeconds, 1, this);
        countdownTimer.start();
    }

    @Override
    public void onCountDownStart() {
        // Set before disabling, so any text-change check that runs during the countdown skips
        // enabling the button.
        codeSending = true;
        if (mGetCodeBtn != null) {
            mGetCodeBtn.setEnabled(false);
        }
    }

    @Override
    public void onCountDownTick(long time) {
        if (mGetCodeBtn != null) {
            // Shows the remaining time reported by the helper followed by " s", in place of the
            // button label.
            mGetCodeBtn.setText(time + " s");
        }
    }

    @Override
    public void onCountDownFinish() {
        // Clears the flag and enables the button directly, without checking area or phone again.
        codeSending = false;
        if (mGetCodeBtn != null) {
            mGetCodeBtn.setText("获取验证码");
            mGetCodeBtn.setEnabled(true);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the timer when the screen is destroyed so no more countdown callbacks reach this
        // activity's views.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
