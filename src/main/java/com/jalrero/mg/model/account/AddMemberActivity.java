/*
 * Runs the add-member-customer form. The user picks an area code from a list fetched from the
 * server on first use, enters a phone number, requests an SMS code, fills in name and passwords,
 * confirms in a dialog, and submits. Text-change streams on six views re-check both buttons after
 * every edit. The codeSending flag is shared between the countdown callbacks and
 * updateGetCodeButton, so the get-code button stays disabled while a countdown runs. On a
 * successful submit the form is hidden, a finish panel fades in, and a success event is posted.
 */
package com.jalrero.mg.model.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallavo.arch.helper.ToastUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jalrero.mg.R;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.nets.bean.ApiAreaCodeBean;
import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.arch.helper.countdown.CountDownHelper;
import com.gallavo.vmui.widget.dialog.ActionDialog;
import com.gallavo.vmui.widget.dialog.ConfirmDialog;
import com.gallavo.vmui.widget.dialog.DialogAction;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加会员客户页面
 */
@Route(path = RouteNavigator.ACCOUNT_ADD_MEMBER)
public class AddMemberActivity extends VBaseA {

    @BindView(R.id.topbar)
    MUITopBar mTopBar;

    @BindView(R.id.tv_area_number)
    TextView mAreaCodeTv;

    @BindView(R.id.et_phone_input)
    EditText mPhoneEt;

    @BindView(R.id.et_code_input)
    EditText mCodeVervifyEt;

    @BindView(R.id.btn_get_code)
    Button mGetCodeBtn;

    @BindView(R.id.et_name)
    EditText etName;

    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.et_password_comfirm)
    EditText etPasswordComfirm;

    @BindView(R.id.btn_submit)
    Button mSubmitBtn;

    @BindView(R.id.ll_add_finish)
    LinearLayout llAddFinish;

    @BindView(R.id.ll_add_member)
    View llAddMember;

    /**
     * Holds at most one countdown at a time: startCountdown cancels the previous one before making
     * a new one, and onNewIntent and onDestroy cancel it too.
     */
    private CountDownHelper countDownHelper;

    /**
     * Set true just before a countdown starts, and cleared by onCountDownFinish or onNewIntent.
     */
    private boolean codeSending = false; // 是否正在获取验证码

    /**
     * Passed to CountDownHelper as the total, with a step of 1. Static, so every instance of this
     * screen shares the value.
     */
    private static int countdownSeconds = 60;

    /**
     * Stays null until the first successful load; a click on the area code view loads the list
     * while it is null.
     */
    private List<ApiAreaCodeBean.Data> areaCodes;
    /**
     * Set only by the picker callback. While it is null, both buttons stay disabled and
     * submitNewMember refuses to send.
     */
    private ApiAreaCodeBean.Data selectedAreaCode;   //当前选择的区号

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_add_member;
    }

    /**
     * 校验更新获取验证码按钮
     */
    private void updateGetCodeButton() {
        //不满足条件
        if (selectedAreaCode == null) {
            // The SMS request sends the selected area code's prefix, so there is nothing to send
            // without one.
            mGetCodeBtn.setEnabled(false);
            return;
        }
        if (mPhoneEt.getText().length() == 0) {
            mGetCodeBtn.setEnabled(false);
            return;
        }

        // Leaves the disabled state set by the countdown alone. Without this return, typing in the
        // phone field during a countdown would re-enable the button.
        if (codeSending) { // 正在获取验证码，不更新状态
            return;
        }


        mGetCodeBtn.setEnabled(true);
    }

    /**
     * 校验更新确定按钮
     * <p>
     * 1 选择了区号
     * 2 填写了手机号
     * 3 填写了验证码
     * 4 填写了密码
     * 5 确认密码
     * 6 填写用户名
     */
    private void updateSubmitButton() {
        // Requires the same non-empty fields as submitNewMember. Password match and minimum length
        // are checked only at submit time.
        String phone = mPhoneEt.getText().toString();
        String inputCode = mCodeVervifyEt.getText().toString();
        String password = etPassword.getText().toString();
        String rePassword = etPasswordComfirm.getText().toString();
        String name = etName.getText().toString();

        if (selectedAreaCode == null || phone.length() <= 0 || StringUtils.isEmpty(inputCode) ||
                TextUtils.isEmpty(password) ||
                TextUtils.isEmpty(rePassword) ||
                TextUtils.isEmpty(name)
        ) {
            mSubmitBtn.setEnabled(false);
            return;
        }

        mSubmitBtn.setEnabled(true);
    }

    /**
     * 获取区号数据
     */
    private void loadAreaCodes(final boolean autoShowPickerAfterLoad) {
        //请求区号数据
        showLoadingDialog();
        // The loading dialog is dismissed on both the error and the success path.
        // autoShowPickerAfterLoad is true when the load was started by a click on the area code
        // view.
        ApiService2.getInstance()
                .getAreaCode()
                .subscribe(new ApiObserver<ApiAreaCodeBean>() {
                    @Override
                    public void handleApiError(ApiException error) {
                        super.handleApiError(error);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiAreaCodeBean apiAreaCodeBean) {
                        dismissLoading();

                        // If the response data is null, areaCodes stays null, showAreaCodePicker
                        // returns early, and the next click loads again.
                        areaCodes = apiAreaCodeBean.getData();
                        //是否立即弹出区号选择框
                        if (autoShowPickerAfterLoad) {
                            showAreaCodePicker();
                        }
                    }
                });
    }

    /**
     * Filled from intent extras in initView. Null when the extra is missing, because
     * getStringExtra returns null.
     */
    private String mobilePrefix = "";
    private String phone = "";

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        if (getIntent()!=null){
            phone = getIntent().getStringExtra("phone");
            mobilePrefix = getIntent().getStringExtra("mobilePrefix");
        }
        mTopBar.setTitle("添加会员客户");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //响应条件变化刷新按钮状态
        Consumer<CharSequence> refreshButtons = new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                updateGetCodeButton();
                updateSubmitButton();
            }
        };
        // The area code TextView is watched as well, so setting it from the picker also refreshes
        // the buttons.
        RxTextView.textChanges(mAreaCodeTv).subscribe(refreshButtons);
        RxTextView.textChanges(mPhoneEt).subscribe(refreshButtons);
        RxTextView.textChanges(mCodeVervifyEt).subscribe(refreshButtons);
        RxTextView.textChanges(etPassword).subscribe(refreshButtons);
        RxTextView.textChanges(etPasswordComfirm).subscribe(refreshButtons);
        RxTextView.textChanges(etName).subscribe(refreshButtons);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Resets only the phone, code and countdown state when the activity is reused. Name,
        // passwords and the selected area code are kept.
        if (mPhoneEt != null) {
            mPhoneEt.setText("");
        }
        if (mCodeVervifyEt != null) {
            mCodeVervifyEt.setText("");
        }
        if (countDownHelper != null) {
            countDownHelper.cancel();
        }
        // Cleared here directly instead of relying on the countdown's finish callback after
        // cancel.
        codeSending = false;

        mGetCodeBtn.setText("获取验证码");
        mGetCodeBtn.setEnabled(true);

    }

    @OnClick({R.id.tv_area_number, R.id.btn_get_code, R.id.btn_submit,R.id.btn_finish})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                confirmAddMember();
                break;
            case R.id.btn_get_code:
                sendVerifyCode();
                break;
            // When the list has not been loaded yet, the picker is opened from the load's
            // onSuccess instead.
            case R.id.tv_area_number:
                if (areaCodes==null){
                    loadAreaCodes(true);
                    return;
                }
                showAreaCodePicker();
                break;
            case R.id.btn_finish:
                onBackPressed();
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        // The button's enable rules normally keep this method from being reached with an empty
        // phone or no area code.
        String phone = mPhoneEt.getText().toString();
        if (ObjectUtils.isEmpty(phone)){
            ToastUtils.showBottomToast(this, "输入手机号不能为空");
            return;
        }
        //请求发送验证码接口
        showLoadingDialog();
        if (selectedAreaCode==null){
            return;
        }
        ApiService2.getInstance()
                .sendCustomerSms(phone, selectedAreaCode.getMobile_prefix())
                .subscribe(new ApiObserver<ApiEmptyDataBean>() {
                    @Override
                    public void handleApiError(ApiException error) {
                        super.handleApiError(error);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiEmptyDataBean bean) {
                        dismissLoading();
                        showToast("已发送验证码至对应手机号，请查收");
                        // The countdown starts only after the server accepts the request. A failed
                        // request leaves the button available for another try.
                        startCountdown();

                    }
                });

    }


    /**
     * Swaps the form for the finish panel and fades it from alpha 0 to 1 over 333 ms. It then
     * posts a SuccessEvent on the default EventBus for any registered subscribers.
     */
    private void showAddSuccess(){
        llAddMember.setVisibility(View.GONE);
        llAddFinish.setAlpha(0);
        llAddFinish.setVisibility(View.VISIBLE);
        llAddFinish.animate().alpha(1).setDuration(333L).start();
        EventBus.getDefault().post(new EventHolders.SuccessEvent());
    }

    /**
     * 弹出区号选择框
     */
    private void showAreaCodePicker() {
        if (areaCodes == null) {
            return;
        }

        ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(this);
        for (int i = 0; i < areaCodes.size(); i++) {
            // Each label is the country, two spaces, then the prefix. List positions match
            // areaCodes indexes, which onItemClick relies on.
            builder.addItem(areaCodes.get(i).getCountry() + "  " + areaCodes.get(i).getMobile_prefix(), "");
        }

        builder.setTitle("请选择")
                .setOnItemClickListener(new ActionDialog.ActionDialogBuilder.OnItemClickListener() {
            @Override
            public void onItemClick(ActionDialog dialog, View itemView, int position, String tag) {
                dialog.dismiss();
                selectedAreaCode = areaCodes.get(position);
                // Setting this text fires the textChanges subscription, which refreshes both
                // buttons.
                mAreaCodeTv.setText(selectedAreaCode.getMobile_prefix());
            }
        })
                .build()
                .show();
    }

    /**
     * 确定添加，会二次确认
     */
    private void confirmAddMember() {
        // The member is submitted only after the user confirms; the cancel action only dismisses
        // the dialog.
        new ConfirmDialog.Builder(this)
                .setMessage("添加成功后将不可更改信息，确认添加会员客户？")
                .addAction("取消", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确认", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, int index) {
                        dialog.dismiss();
                        submitNewMember();
                    }
                })
                .show();
    }

    private void startCountdown(){
        if (countDownHelper != null) {
            countDownHelper.cancel();
        }
        // Ticks relabel the button with the remaining time, for example "59 s". Start disables the
        // button. Finish clears codeSending and restores the label and enabled state. The null
        // checks guard against views that are no longer bound.
        countDownHelper = new CountDownHelper(countdownSeconds, 1, new CountDownHelper.Callback() {
            @Override
            public void onCountDownTick(long time) {
                if (mGetCodeBtn != null) {
                    mGetCodeBtn.setText(time + " s");
                }
            }

            @Override
            public void onCountDownStart() {
                if (mGetCodeBtn != null) {
                    mGetCodeBtn.setEnabled(false);
                }
            }

            @Override
            public void onCountDownFinish() {
                codeSending = false;
                if (mGetCodeBtn != null) {
                    mGetCodeBtn.setText("获取验证码");
                    mGetCodeBtn.setEnabled(true);
                }
            }
        });

        // Set before start so that a text change fired during the countdown does not re-enable the
        // button.
        codeSending = true;
        countDownHelper.start(); // 开始倒计时
    }

    @Override
    protected void onDestroy() {
        // Cancels the running countdown before the activity is destroyed.
        if (countDownHelper != null) {
            countDownHelper.cancel();
        }
        super.onDestroy();
    }

    /**
     * 请求服务器前最后校验，提交信息添加新会员
     */
    private void submitNewMember() {
        // The checks run in order and the first failure shows its toast. Passwords must match
        // before length is checked: "abc12345" with "abc12345" passes, "abc12345" with "abc1234x"
        // fails on mismatch, and "abc1234" twice fails on length (7 < 8).
        if (selectedAreaCode==null){
            ToastUtils.showBottomToast(this, "请选择区号");
            return;
        }
        //输入检测
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showBottomToast(this, "请输入昵称");
            return;
        }
        String phone = mPhoneEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showBottomToast(this, "请输入手机号");
            return;
        }
        String code = mCodeVervifyEt.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showBottomToast(this, "请输入验证码");
            return;
        }
        String pwd = etPassword.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showBottomToast(this, "请输入密码");
            return;
        }
        String rePwd = etPasswordComfirm.getText().toString();
        if (TextUtils.isEmpty(rePwd)) {
            ToastUtils.showBottomToast(this, "请输入密码");
            return;
        }
        if (!pwd.equals(rePwd)) {
            ToastUtils.showBottomToast(this, "输入的两次密码不一致");
            return;
        } else if (pwd.length() < 8 || rePwd.length()<8) {
            ToastUtils.showBottomToast(this, "密码长度为8-16位");
            return;
        }

        showLoadingDialog();
        // Sends both the prefix and the id of the selected area code along with the form values.
        ApiService2.getInstance()
                .registerWithName(name, selectedAreaCode.getMobile_prefix(), selectedAreaCode.getId(), phone, code, pwd, rePwd)
                .subscribe(new ApiObserver<ApiEmptyDataBean>() {
                    @Override
                    public void handleApiError(ApiException error) {
                        super.handleApiError(error);
                        dismissLoading();
                    }


                    @Override
                    public void onSuccess(ApiEmptyDataBean emptyDataBean) {
                        dismissLoading();
                        // The finish panel appears only on success; on an error the form stays so
                        // the user can retry.
                        showAddSuccess();
                    }
                });

    }
}
