/*
 * Drives the forgotten-password screen: the user picks a phone area from a server list, requests
 * an SMS code, then submits phone, code and new password to reset the login password. Text-change
 * subscriptions on the area, phone, code and password views recompute whether the get-code and
 * submit buttons are enabled, and those enabled states are what ensure an area is chosen before
 * any request uses it. A successful code request starts a countdown helper whose callbacks disable
 * the get-code button, show the seconds left and restore it, with codeSending shared between the
 * countdown and the enable logic. A successful reset marks the user logged out and opens login.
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
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.nets.bean.ApiAreaCodeBean;
import com.jalrero.mg.nets.bean.ApiMsmBean;
import com.jalrero.mg.nets.bean.ApiResetPwdBean;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.arch.helper.countdown.CountDownHelper;
import com.gallavo.vmui.widget.dialog.ActionDialog;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * @class describe：忘记密码页
 */
@Route(path = "/account/resetpwd")
public class ResetPwdActivity extends VBaseA implements CountDownHelper.Callback {
    /**
     * Length of the lockout after a code is sent; onCountDownTick shows the remaining value, for
     * example as "42 s".
     */
    private static final int COUNTDOWN_SECONDS = 60;

    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.btn_get_code)
    Button mGetCodeBtn;
    @BindView(R.id.et_phone_input)
    EditText mPhoneEt;
    @BindView(R.id.cb_pwd_status_switch)
    CheckBox mPwdStatusSwitchCb;
    @BindView(R.id.et_code_input)
    EditText mCodeEt;
    @BindView(R.id.et_pwd_input)
    EditText mPwdEt;
    @BindView(R.id.btn_submit)
    Button mSubmitBtn;
    @BindView(R.id.tv_area_number)
    TextView mAreaCodeTv;

    private CountDownHelper countDownTimer;
    /**
     * True from startCountDown until onCountDownFinish; while true, updateGetCodeButton leaves the
     * button as the countdown set it.
     */
    private boolean codeSending = false;

    /**
     * Null until the first successful load; a null list is what sends an area tap to loadAreaCodes
     * instead of straight to the dialog.
     */
    private List<ApiAreaCodeBean.Data> areaCodes;
    /**
     * Set only by a pick in the area dialog. Both buttons stay disabled while it is null, which is
     * why requestSmsCode and resetPassword dereference it without a check.
     */
    private ApiAreaCodeBean.Data selectedArea;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_resetpwd;
    }

    private void updateGetCodeButton() {
        if (selectedArea == null) {
            mGetCodeBtn.setEnabled(false);
            return;
        }
        if (mPhoneEt.getText().length() == 0) {
            mGetCodeBtn.setEnabled(false);
            return;
        }
        // During a countdown, say at 42 s with the user editing the phone, returning here keeps
        // the button disabled; no area or an empty phone still disable it above.
        if (codeSending) {
            return;
        }
        mGetCodeBtn.setEnabled(true);
    }

    /**
     * Checks only that an area is chosen and that phone, code and password are non-empty; format
     * and length are not checked here.
     */
    private void updateSubmitButton() {
        String phone = mPhoneEt.getText().toString();
        if (selectedArea == null || phone.length() == 0) {
            mSubmitBtn.setEnabled(false);
            return;
        }

        if (mCodeEt.getText().length() == 0) {
            mSubmitBtn.setEnabled(false);
            return;
        }

        if (mPwdEt.getText().length() == 0) {
            mSubmitBtn.setEnabled(false);
            return;
        }

        mSubmitBtn.setEnabled(true);
    }

    /**
     * With showPickerAfterLoad true, the area picker opens once the list arrives. With false, the list is
     * only cached. On error areaCodes stays null, so the next area tap retries the load.
     */
    private void loadAreaCodes(final boolean showPickerAfterLoad) {
        showLoading();
        ApiService2.getInstance().getAreaCode()
                .subscribe(new ApiObserver<ApiAreaCodeBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiAreaCodeBean data) {
                        dismissLoading();
                        areaCodes = data.getData();
                        if (showPickerAfterLoad) {
                            showAreaCodeDialog();
                        }
                    }
                });
    }

    private void resetPassword(String mobile, String code, String password) {
        showLoading();
        // Sends the chosen area's prefix and id together with the typed fields; selectedArea is
        // non-null because submit cannot be enabled without it.
        ApiService2.getInstance().resetLoginPassword(selectedArea.getMobile_prefix(),selectedArea.getId(),mobile,code,password)
                .subscribe(new ApiObserver<ApiResetPwdBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiResetPwdBean data) {
                        // On success the user is marked logged out, the login screen is opened and
                        // this page is closed through onBackPressed.
                        dismissLoading();
                        showToast("密码重置成功");
                        MegouApplication.setLoggedIn(false);
                        RouteNavigator.getInstance().openLogin();
                        onBackPressed();
                    }
                });
    }

    private void requestSmsCode(String mobile) {
        showLoading();
        ApiService2.getInstance().forgetPasswordMessage(selectedArea.getMobile_prefix(), selectedArea.getId(), mobile)
                .subscribe(new ApiObserver<ApiMsmBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiMsmBean data) {
                        dismissLoading();
                        // The toast and countdown happen only when the response carries data whose
                        // is_user equals 0; any other successful reply just dismisses loading,
                        // leaving codeSending false and the button usable again.
                        if (data.getData()!=null && data.getData().getIs_user()==0){
                            showToast("已发送验证码至对应手机号，请查收");
                            startCountDown();
                        }
                    }
                });
    }

    private void showAreaCodeDialog() {
        if (areaCodes == null) return;
        ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(ResetPwdActivity.this);
        // Items are added in list order, so the position handed to onItemClick indexes areaCodes
        // directly; each label is the country and prefix separated by two spaces.
        for (int i = 0; i < areaCodes.size(); i++) {
            builder.addItem(areaCodes.get(i).getCountry() + "  " + areaCodes.get(i).getMobile_prefix(), "");
        }
        builder
                .setTitle("请选择")
                .setOnItemClickListener(new ActionDialog.ActionDialogBuilder.OnItemClickListener() {
                    @Override
                    public void onItemClick(ActionDialog dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        selectedArea = areaCodes.get(position);
                        // Setting the prefix text fires the textChanges subscription from
                        // initView, which is how a new selection re-evaluates both buttons.
                        mAreaCodeTv.setText(selectedArea.getMobile_prefix());
                    }
                })
                .build()
                .show();
    }

    private void startCountDown() {
        // A running timer is cancelled first so two timers never drive the same button.
        if (countDownTimer != null) countDownTimer.cancel();
        codeSending = true;
        countDownTimer = new CountDownHelper(COUNTDOWN_SECONDS, 1, this);
        countDownTimer.start();
    }

    @Override
    public void onCountDownStart() {
        // The binding's unbind sets mGetCodeBtn to null, so a callback arriving after teardown
        // skips the view.
        if (mGetCodeBtn != null) {
            mGetCodeBtn.setEnabled(false);
        }
    }

    @Override
    public void onCountDownTick(long remainSecond) {
        if (mGetCodeBtn != null) {
            mGetCodeBtn.setText(remainSecond + " s");
        }
    }

    @Override
    public void onCountDownFinish() {
        // codeSending is cleared before updateGetCodeButton so that call can re-enable the button
        // when area and phone are still filled in.
        codeSending = false;
        if (mGetCodeBtn != null) {
            mGetCodeBtn.setText("获取验证码");
            updateGetCodeButton();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further countdown callbacks once the page is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.btn_get_code, R.id.btn_submit, R.id.tv_area_number})
    public void onViewClick(View view) {
        // Only the three ids given in @OnClick are wired to this method by the binding.
        switch (view.getId()) {
            case R.id.btn_get_code:
                requestSmsCode(mPhoneEt.getText().toString());
                break;
            case R.id.btn_submit:
                resetPassword(mPhoneEt.getText().toString(),
                        mCodeEt.getText().toString(),
                        mPwdEt.getText().toString());
                break;
            case R.id.tv_area_number:
                // A tap before any successful load fetches the list and opens the picker when it
                // arrives; later taps reuse the cached list.
                if (areaCodes == null) {
                    loadAreaCodes(true);
                } else {
                    showAreaCodeDialog();
                }
                break;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        // textChanges emits the current text on subscribe, so these subscriptions also set the
        // initial enabled state of both buttons.
        RxTextView.textChanges(mAreaCodeTv).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence text) throws Exception {
                updateGetCodeButton();
                updateSubmitButton();
            }
        });
        RxTextView.textChanges(mPhoneEt).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence text) throws Exception {
                updateGetCodeButton();
                updateSubmitButton();
            }
        });

        // Code and password affect only submit, so they share one consumer that skips the get-code
        // update.
        Consumer<CharSequence> submitStateConsumer = new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence text) throws Exception {
                updateSubmitButton();
            }
        };
        RxTextView.textChanges(mCodeEt).subscribe(submitStateConsumer);
        RxTextView.textChanges(mPwdEt).subscribe(submitStateConsumer);
        mPwdStatusSwitchCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Keeps the cursor at the end of the text after the transformation switch.
                mPwdEt.setSelection(mPwdEt.getText().length());
            }
        });
        //密码输入框过滤空格输入
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning empty text discards an insertion whose source equals a single space;
                // returning null keeps the input as typed.
                if (source.equals(" ")) return "";
                return null;
            }
        };
        // setFilters replaces any filters already set on the field, so this space filter is the
        // only one left on the password input.
        mPwdEt.setFilters(new InputFilter[]{inputFilter});

        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Prefetches the area list without opening the picker, so a tap after it arrives shows the
        // dialog directly.
        loadAreaCodes(false);
    }
}
