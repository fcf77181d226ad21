/*
 * Runs a login screen where the user picks a phone area code and then signs in with an SMS code or
 * a password, or through WeChat, QQ or Weibo. Text-change streams on the area code, phone and
 * code/password fields re-evaluate the get-code and submit buttons against the shared fields
 * selectedAreaCode, pwdLogin, codeSending and the protocol switch. A phone login marks the app
 * logged in, posts events, loads user info and unbinds push devices. QQ/Weibo tokens are bound to
 * the account first and then resolved through the login-status check. WeChat takes two calls: one
 * fetches a state, and the code comes back later as an event. A LoginStateHolder event with login
 * true closes the page.
 */
package com.jalrero.mg.model.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jakewharton.rxbinding2.widget.RxTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.nets.bean.ApiAreaCodeBean;
import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.jalrero.mg.nets.bean.ApiJpusCleanBindingBean;
import com.jalrero.mg.nets.bean.ApiLoginStatusBean;
import com.jalrero.mg.nets.bean.ApiUserInfoBean;
import com.jalrero.mg.nets.bean.LoggedInUser;
import com.jalrero.mg.nets.bean.auth.ApiWxAuthStateBean;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.arch.helper.countdown.CountDownHelper;
import com.gallavo.vmui.widget.dialog.ActionDialog;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The ARouter path lets other screens open this activity through RouteNavigator.ACCOUNT_LOGIN.
 */
@Route(path = RouteNavigator.ACCOUNT_LOGIN)
public class LoginActivity extends VBaseA {

    @BindView(R.id.et_phone_input)
    EditText mPhoneEt;
    @BindView(R.id.tv_area_number)
    TextView mAreaCodeTv;
    @BindView(R.id.et_code_pwd_input)
    EditText mCodePwdEt;
    @BindView(R.id.btn_submit)
    Button mSubmitBtn;
    @BindView(R.id.btn_get_code)
    Button mGetCodeBtn;
    @BindView(R.id.iv_code_pwd_icon)
    ImageView mCodePwdIv;
    @BindView(R.id.tv_switch_way)
    TextView mSwitchWay;

    /**
     * Its selected flag serves as the protocol-agreement checkbox: onViewClick flips it and
     * updateSubmitButton reads it.
     */
    @BindView(R.id.tv_protocol_switch)
    TextView protocolSwitchTv;

    @BindView(R.id.tv_apply_for_account)
    TextView tvApplyForAccount;

    @BindView(R.id.topbar)
    MUITopBar mTopBar;

    //验证码倒计时
    private static int countdownSeconds = 60;
    /**
     * A new helper is created on each successful code send; onDestroy and onNewIntent cancel it.
     */
    private CountDownHelper countDownTimer;

    // 区号列表
    private List<ApiAreaCodeBean.Data> areaCodeList;

    // 选中区号
    private ApiAreaCodeBean.Data selectedAreaCode;

    // 是密码登录
    private boolean pwdLogin = false;
    // 是验证码发送中
    private boolean codeSending = false;
    // 页面是否处于前台
    private boolean resumed = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_login;
    }

    /**
     * 刷新获取验证码按钮状态
     */
    private void updateGetCodeButton() {
        // This is the only path that disables the button. With a send in progress it returns
        // and leaves the current enabled state as it is.
        if (selectedAreaCode == null) {
            // No area code is selected until the user picks one from the dialog, so the button
            // stays disabled until then, even if a phone number has been typed.
            mGetCodeBtn.setEnabled(false);
            return;
        }
        Editable text = mPhoneEt.getText();
        // An empty phone field also disables the button, even while a countdown is running.
        if (text.length() == 0) {
            mGetCodeBtn.setEnabled(false);
            return;
        }

        if (codeSending) {
            return;
        }

        // Reached only with an area code, a non-empty phone and no countdown running, e.g. after
        // onCountDownFinish clears codeSending.
        mGetCodeBtn.setEnabled(true);
    }

    /**
     * 刷新登录按钮状态
     */
    private void updateSubmitButton() {
        // Both fields are read fresh on every call; callers are the three text streams and the
        // protocol-switch click.
        String phone = mPhoneEt.getText().toString();
        String pwd = mCodePwdEt.getText().toString();

        // All four must hold: an area code is selected, the phone is non-empty, StringUtils.isEmpty(pwd) is
        // false, and the protocol switch is selected. The switch is re-checked on every text
        // change.
        if (null == selectedAreaCode || phone.length() <= 0 || StringUtils.isEmpty(pwd)) {
            mSubmitBtn.setEnabled(false);
        } else {
            // With every field filled, this switch alone decides the state, e.g. filled fields
            // with the switch unselected leave submit disabled.
            if (protocolSwitchTv.isSelected()) {
                mSubmitBtn.setEnabled(true);
            } else {
                mSubmitBtn.setEnabled(false);
            }
        }
    }

    /**
     * Called only from a successful phone login; its outcome is only logged and does not affect
     * the login that already succeeded.
     */
    private void cleanPushBinding() {
        ApiService2.getInstance()
                .unbindJpush()
                .subscribe(new ApiObserver<ApiJpusCleanBindingBean>() {

                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        Log.d(tag, "清除消息推送设备失败");
                    }

                    @Override
                    public void onSuccess(ApiJpusCleanBindingBean apiJpusCleanBindingBean) {
                        // Logs the device count the server reports from before pruning.
                        Log.d(tag, "清除消息推送设备成功  削减前绑定设备数量:" + apiJpusCleanBindingBean.data.before_prune_binding_device_num);
                    }
                });
    }

    /**
     * RxTextView.textChanges emits the current text as soon as it is subscribed, so both buttons
     * get a correct state right after binding. The Disposables are discarded, which is why
     * CheckResult is suppressed. The method ends by loading area codes without opening the picker.
     */
    @Override
    @SuppressLint("CheckResult")
    public void initView() {
        RxTextView.textChanges(mAreaCodeTv)
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        updateGetCodeButton();
                        updateSubmitButton();
                    }
                });
        RxTextView.textChanges(mPhoneEt)
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        updateGetCodeButton();
                        updateSubmitButton();
                    }
                });
        // The get-code button does not depend on this field, so only the submit state is
        // refreshed.
        RxTextView.textChanges(mCodePwdEt)
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        updateSubmitButton();
                    }
                });

        // The screen always starts in SMS-code mode, which also sets the field's input type and
        // hint.
        pwdLogin = false;
        switchLoginMode(false);

        // The top-bar back button behaves like the system back key.
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Default data
        fetchAreaCodes(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration lets the two @Subscribe handlers below receive login-state and
        // WeChat-result events.
        registerEventBus();
    }


    /**
     * 登录状态变化，登录成功后关闭页面
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oLoginStatusChangeEvent(EventHolders.LoginStateHolder event) {
        // A successful login while this page is in the foreground closes it at once. In the
        // background, closing is posted to the main looper 800 ms later. Events with isLogin()
        // false are ignored.
        if (event.isLogin() && resumed) {
            onBackPressed();
        } else if (event.isLogin()) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            }, 800);
        }

    }

    /**
     * UmShare 回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so the QQ/Weibo auth listeners in thirdPartyLogin get
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Cancelling keeps countdown callbacks from touching the button after the page is
            // gone.
            countDownTimer.cancel();
        }
        // Releases the UMShareAPI resources tied to this activity.
        UMShareAPI.get(this).release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHolders.LoginResultHolder event) {
        // The event carries the WeChat code and the state sent earlier. Both are non-null here, so
        // wechatAuth takes its second path and does not launch WeChat again.
        String code = event.getCode();
        wechatAuth(event.getState(), code);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // An existing instance is being reused, so inputs, countdown and mode go back to a fresh
        // state. The selected area code and protocol switch are kept.
        super.onNewIntent(intent);
        //状态重置
        if (mPhoneEt != null) {
            // Clearing the fields fires the text streams, which refresh both buttons before the
            // explicit settings below.
            mPhoneEt.setText("");
        }
        if (mCodePwdEt != null) {
            mCodePwdEt.setText("");
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        codeSending = false;
        mGetCodeBtn.setText("获取验证码");
        mGetCodeBtn.setEnabled(true);
        pwdLogin = false;
        switchLoginMode(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // resumed is read by oLoginStatusChangeEvent to decide whether to close now or after a
        // delay.
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @OnClick({R.id.tv_area_number
            , R.id.btn_get_code
            , R.id.tv_switch_way
            , R.id.btn_submit
            , R.id.ll_wechat_container
            , R.id.ll_qq_container
            , R.id.ll_sina_container
            , R.id.tv_protocol
            , R.id.tv_privacy
            , R.id.tv_reset_pwd
            , R.id.tv_go_register
            , R.id.tv_protocol_switch
            , R.id.tv_apply_for_account
    })
    public void onViewClick(View view) {
        // A single handler routes every bound click by view id.
        switch (view.getId()) {
            case R.id.tv_area_number:
                // The list is null if the initial fetch failed or has not finished; the fetch is
                // retried and opens the picker itself once it succeeds.
                if (areaCodeList == null) {
                    fetchAreaCodes(true);
                } else {
                    showAreaCodeDialog();
                }
                break;
            case R.id.btn_get_code:
                // sendVerifyCode does nothing when no area code is selected.
                sendVerifyCode(mPhoneEt.getText().toString());
                break;
            case R.id.tv_switch_way:
                // Clearing the field before switching means a code cannot be submitted as a
                // password or the reverse; the cleared text also disables submit.
                mCodePwdEt.setText("");
                pwdLogin = !pwdLogin;
                switchLoginMode(pwdLogin);
                break;
            case R.id.btn_submit:
                // selectedAreaCode is dereferenced inside; this holds because submit is enabled
                // only with an area code selected.
                loginWithPhone(mPhoneEt.getText().toString(), mCodePwdEt.getText().toString());
                break;
            case R.id.ll_wechat_container:
                // Both arguments null mark the first WeChat stage, which asks the server for a
                // state and then opens WeChat.
                wechatAuth(null, null);
                break;
            case R.id.ll_qq_container:
                thirdPartyLogin(true);
                break;
            case R.id.ll_sina_container:
                thirdPartyLogin(false);
                break;
            case R.id.tv_go_register:
                // 注册
                RouteNavigator.getInstance().openRegister(false);
                break;
            case R.id.tv_reset_pwd:
                // 重置密码
                RouteNavigator.getInstance().openResetPwd();
                break;
            case R.id.tv_privacy:
                // 隐私条款
                RouteNavigator.getInstance().openWebviewType7();
                break;
            case R.id.tv_protocol:
                // 服务协议
                RouteNavigator.getInstance().openWebviewType6();
                break;
            case R.id.tv_protocol_switch:
                // Toggling the agreement emits no text change, so the submit state must be
                // refreshed by hand.
                protocolSwitchTv.setSelected(!protocolSwitchTv.isSelected());
                updateSubmitButton();
                break;
            case R.id.tv_apply_for_account:
                RouteNavigator.getInstance().openApplyForAccount();
                break;
        }
    }

    /**
     * 请求区号列表
     *
     * @param autoPopupList 是否自动弹出选择框
     */
    private void fetchAreaCodes(final boolean autoPopupList) {
        // The loading dialog is dismissed on both paths. On failure areaCodeList keeps its
        // previous value, often null, so the next area-code tap retries.
        showLoadingDialog();
        ApiService2.getInstance().getAreaCode().subscribe(new ApiObserver<ApiAreaCodeBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiAreaCodeBean apiAreaCodeBean) {
                dismissLoading();
                // The list is replaced, but selectedAreaCode is left alone and is still set only
                // through the dialog.
                areaCodeList = apiAreaCodeBean.getData();
                if (autoPopupList) {
                    showAreaCodeDialog();
                }
            }
        });
    }

    /**
     * 请求登录状态
     */
    private void fetchLoginStatus() {
        // Two flags decide the result. is_auth 1 with is_user 1 marks the app logged in and loads
        // user info. is_auth 1 with any other is_user opens registration with true. Any other
        // is_auth shows a binding-failed toast.
        ApiService2.getInstance().getLoginStatus().subscribe(new ApiObserver<ApiLoginStatusBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
            }

            @Override
            public void onSuccess(ApiLoginStatusBean apiLoginStatusBean) {
                // 判断微信跳转到绑定还是登录
                if (apiLoginStatusBean.getData().getIs_auth() == 1) {
                    //判断是否无喵账号数据
                    if (apiLoginStatusBean.getData().getIs_user() == 1) {
                        MegouApplication.setLoggedIn(true);
                        fetchUserInfo();
                    } else {
                        RouteNavigator.getInstance().openRegister(true);
                    }
                } else {
                    showToast("绑定失败");
                }
            }
        });
    }

    /**
     * 使用手机号登录
     *
     * @param phone  手机号
     * @param codePwd 验证码或密码
     */
    private void loginWithPhone(String phone, String codePwd) {
        // The endpoint follows pwdLogin, and both take the same four arguments: area prefix, area
        // id, phone, and the code or password.
        showLoadingDialog();

        Observable<ApiEmptyDataBean> observable;
        if (pwdLogin) {
            observable = ApiService2.getInstance().loginByPassword(
                    selectedAreaCode.getMobile_prefix(),
                    selectedAreaCode.getId(),
                    phone,
                    codePwd
            );
        } else {
            observable = ApiService2.getInstance().loginByCode(
                    selectedAreaCode.getMobile_prefix(),
                    selectedAreaCode.getId(),
                    phone,
                    codePwd
            );
        }

        observable.subscribe(new ApiObserver<ApiEmptyDataBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiEmptyDataBean apiEmptyDataBean) {
                dismissLoading();

                showToast("登录成功");
                // The logged-in flag is set and the notice and share events are posted before user
                // info returns, so subscribers see the login right away.
                MegouApplication.setLoggedIn(true);
                EventBus.getDefault().post(new EventHolders.NoticeEvent());
                EventBus.getDefault().post(new EventHolders.ShareEvent());

                fetchUserInfo();

                cleanPushBinding();
            }
        });
    }

    /**
     * 三方绑定
     *
     * @param stype   三方
     * @param qqId    uid
     * @param wbId    id
     * @param atoken  atoken
     */
    private void bindThirdParty(String stype, String qqId, String wbId, String atoken) {
        // QQ sends its uid as qqId with wbId null; Weibo sends the opposite. A successful bind is
        // confirmed through fetchLoginStatus.
        showLoadingDialog();
        ApiService2.getInstance()
                .bindThirdPartyAccount(stype, qqId, wbId, atoken)
                .subscribe(new ApiObserver<ApiEmptyDataBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                        showToast("绑定失败");
                    }

                    @Override
                    public void onSuccess(ApiEmptyDataBean apiEmptyDataBean) {
                        dismissLoading();
                        fetchLoginStatus();
                    }
                });
    }

    /**
     * 请求验证码
     *
     * @param phone phone
     */
    private void sendVerifyCode(String phone) {
        // The code is requested through sendSmsForRegister. The countdown starts only after the
        // server accepts the request, so a failed send leaves the button usable.
        if (selectedAreaCode != null) {
            showLoadingDialog();
            ApiService2.getInstance().sendSmsForRegister(
                    selectedAreaCode.getMobile_prefix(),
                    selectedAreaCode.getId(),
                    phone
            ).subscribe(new ApiObserver<ApiEmptyDataBean>() {
                @Override
                public void handleApiError(ApiException e) {
                    super.handleApiError(e);
                    dismissLoading();
                }

                @Override
                public void onSuccess(ApiEmptyDataBean apiEmptyDataBean) {
                    dismissLoading();
                    showToast("已发送验证码至对应手机号，请查收");
                    startCountdown();
                }
            });
        }
    }

    /**
     * 请求用户信息
     */
    private void fetchUserInfo() {
        // Shared by phone login and the login-status path; it stores the returned info through
        // LoggedInUser and caches a non-null username in MegouApplication.
        ApiService2.getInstance().getUserInfo(1).subscribe(new ApiObserver<ApiUserInfoBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiUserInfoBean apiUserInfoBean) {
                dismissLoading();
                if (apiUserInfoBean != null)
                    LoggedInUser.logIn_setUserInfo(apiUserInfoBean);
                if (apiUserInfoBean.getData() != null && apiUserInfoBean.getData().getUsername() != null) {
                    MegouApplication.setUsername(apiUserInfoBean.getData().getUsername());
                }
            }
        });
    }

    /**
     * 微信授权
     *
     * @param state      state
     * @param code       code
     */
    private void wechatAuth(final String state, final String code) {
        // Two stages. With null state and code, success takes a state from the server and sends a
        // SendAuth request with that state to WeChat. The WeChat reply returns through onEvent and
        // calls here again with both values, and then success does nothing more. On either call,
        // an error with code "100001" continues to fetchLoginStatus.
        showLoadingDialog();
        ApiService2.getInstance().getWxAuthStateByCode(state, code).subscribe(new ApiObserver<ApiWxAuthStateBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                dismissLoading();
                if (e.getError_code().equals("100001")) {
                    fetchLoginStatus();
                }
            }

            @Override
            public void onSuccess(ApiWxAuthStateBean apiWxAuthStateBean) {
                dismissLoading();

                // 首次请求拿到state后拉起微信授权
                if (state == null && code == null) {
                    String newState = apiWxAuthStateBean.getData().getState();
                    SendAuth.Req req = new SendAuth.Req();
                    // The snsapi_userinfo scope asks WeChat for user-info authorization.
                    req.scope = "snsapi_userinfo";
                    req.state = newState;
                    MegouApplication.getWxApi(LoginActivity.this).sendReq(req);
                }
            }
        });
    }

    /**
     * 显示区号选择弹窗
     */
    private void showAreaCodeDialog() {
        // Callers check the list too, but this guard keeps a null list from reaching the loop.
        if (areaCodeList == null) return;
        ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(this);
        // 添加Item
        for (int i = 0; i < areaCodeList.size(); i++) {
            // Each label is the country, two spaces, then the mobile prefix, added in list order.
            builder.addItem(areaCodeList.get(i).getCountry() + "  " + areaCodeList.get(i).getMobile_prefix(), "");
        }
        builder.setTitle("请选择").setOnItemClickListener(new ActionDialog.ActionDialogBuilder.OnItemClickListener() {
            @Override
            public void onItemClick(ActionDialog dialog, View itemView, int position, String tag) {
                dialog.dismiss();
                // Items were added in list order, so the clicked position is also the list index.
                selectedAreaCode = areaCodeList.get(position);
                // Setting the prefix text fires the area-code text stream, which refreshes both
                // buttons.
                mAreaCodeTv.setText(selectedAreaCode.getMobile_prefix());
            }
        }).build().show();
    }

    /**
     * 开始验证码倒计时
     */
    private void startCountdown() {
        // A running countdown is cancelled before it is replaced, so two timers never write the
        // button label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownHelper(countdownSeconds, 1, new CountDownHelper.Callback() {
            @Override
            public void onCountDownStart() {
                // codeSending keeps updateGetCodeButton from re-enabling the button while the
                // countdown runs.
                codeSending = true;
                if (mGetCodeBtn != null) {
                    mGetCodeBtn.setEnabled(false);
                }
            }

            @Override
            public void onCountDownFinish() {
                // The flag is cleared before updateGetCodeButton, so it can re-enable the button,
                // but only if an area code and phone are still set.
                codeSending = false;
                if (mGetCodeBtn != null) {
                    mGetCodeBtn.setText("获取验证码");
                    updateGetCodeButton();
                }
            }

            @Override
            public void onCountDownTick(long diff) {
                if (mGetCodeBtn != null) {
                    // The remaining value goes straight into the label, e.g. a diff of 45 shows
                    // "45 s".
                    mGetCodeBtn.setText(diff + " s");
                }
            }
        });
        countDownTimer.start();
    }

    /**
     * 第三方登录
     *
     * @param qqOrWeibo 是否是qq登录
     */
    private void thirdPartyLogin(final boolean qqOrWeibo) {
        // Any stored authorization for the platform is deleted first, and fresh platform info is
        // requested only when the delete completes. The loading dialog is dismissed as soon as
        // either UM call starts.
        showLoadingDialog();
        final SHARE_MEDIA media = qqOrWeibo ? SHARE_MEDIA.QQ : SHARE_MEDIA.SINA;
        final UMAuthListener umAuthListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                dismissLoading();
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                // The map's uid and access_token entries are the values passed on to
                // bindThirdParty.
                String uid = map.get("uid");
                String atoken = map.get("access_token");

                if (qqOrWeibo) {
                    bindThirdParty("QQ", uid, null, atoken);
                } else {
                    bindThirdParty("Weibo", null, uid, atoken);
                }

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                dismissLoading();
                showToast("授权错误" + throwable.getCause());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                dismissLoading();
                showToast("授权取消");
            }
        };

        // 先清除旧授权，再重新获取平台信息
        UMShareAPI.get(this).deleteOauth(this, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                dismissLoading();
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                dismissLoading();
                // Requesting platform info here, inside the delete callback, keeps it after the
                // old authorization is gone.
                UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, media, umAuthListener);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                dismissLoading();
                showToast("授权错误" + throwable.getCause());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                dismissLoading();
                showToast("授权取消");
            }
        });

    }

    /**
     * 切换登录模式
     *
     * @param toPwdLogin toPwdLogin
     */
    private void switchLoginMode(boolean toPwdLogin) {
        // Password mode hides the get-code button and masks input. Code mode shows the button and
        // uses a numeric keyboard.
        if (toPwdLogin) {
            mGetCodeBtn.setVisibility(View.GONE);
            mCodePwdIv.setImageResource(R.drawable.ic_pwd_input);
            mCodePwdEt.setHint("请输入密码");
            // The password variation is combined with the text class. setInputType can swap the
            // transformation method, so the explicit one must be set after it.
            mCodePwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mCodePwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mSwitchWay.setText("验证码登录");
        } else {
            mGetCodeBtn.setVisibility(View.VISIBLE);
            mCodePwdIv.setImageResource(R.drawable.ic_verify_code_input);
            mCodePwdEt.setHint("请输入验证码");
            mCodePwdEt.setInputType(InputType.TYPE_CLASS_NUMBER);
            // HideReturnsTransformationMethod replaces the password mask set in password mode, so
            // typed digits appear as entered.
            mCodePwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mSwitchWay.setText("密码登录");
        }
    }
}
