/*
 * Drives a join-application form. It collects name, phone with a chosen area code, SMS code,
 * password twice, WeChat id and an optional invite code, then submits them in one request. Every
 * text change re-evaluates whether submit is enabled. Clicks route through onViewClick to three
 * flows: fetching and picking an area code, sending an SMS code with a 60-second resend lock, and
 * submitting. A successful submit swaps the form for a finish panel that counts down three seconds
 * and then opens the main screen. The two countdown timers are held as fields so restarts and
 * onDestroy can cancel them.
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
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.shop.main.MainActivity;
import com.jalrero.mg.nets.bean.ApiAreaCodeBean;
import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.jalrero.mg.util.RegexUtils;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.arch.helper.countdown.CountDownHelper;
import com.gallavo.vmui.widget.dialog.ActionDialog;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 申请加入
 */
@Route(path = RouteNavigator.ACCOUNT_APPLY)
public class ApplyForAccountActivity extends VBaseA {
  /**
   * Length of the resend lock in seconds, ticking once per second.
   */
  private static int countDownSeconds = 60;
  private CountDownHelper getCodeTimer;
  private CountDownHelper jumpTimer;
  private boolean requesting = false;
  /**
   * Stays null until a fetch succeeds; a null list makes the next area-code tap fetch again, so a
   * failed fetch is retried on the following tap.
   */
  private List<ApiAreaCodeBean.Data> areaCodes;
  /**
   * Null until the user picks an entry; both sending an SMS code and enabling submit require it.
   * Nothing resets it once set.
   */
  private ApiAreaCodeBean.Data selectedAreaCode;

  @BindView(R.id.topbar)
  MUITopBar mTopBar;

  @BindView(R.id.btn_get_code)
  Button mGetCodeBtn;

  @BindView(R.id.et_name)
  EditText etName;

  @BindView(R.id.et_phone_input)
  EditText mPhoneEt;

  @BindView(R.id.tv_area_number)
  TextView mAreaCodeTv;

  @BindView(R.id.btn_submit)
  Button mSubmitBtn;

  @BindView(R.id.et_code_input)
  EditText mCodeVervifyEt;

  @BindView(R.id.et_password)
  EditText etPassword;

  @BindView(R.id.et_password_comfirm)
  EditText etPasswordComfirm;

  @BindView(R.id.et_invite_code)
  EditText etInvitedCode;

  @BindView(R.id.et_wx_code)
  EditText etWxCode;

  @BindView(R.id.ll_add_member)
  View llAddMember;

  @BindView(R.id.ll_add_finish)
  LinearLayout llAddFinish;

  @BindView(R.id.tv_count_down)
  TextView tvCountDown;

  @Override
  public int getLayoutId() {
    return R.layout.activity_apply_for_account;
  }

  @Override
  public void initView() {
    mTopBar.setTitle("申请加入示例合作伙伴");
    mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    // text change listener
    Consumer<CharSequence> textChangeConsumer = new Consumer<CharSequence>() {
      @Override
      public void accept(CharSequence charSequence) throws Exception {
        updateSubmitState();
      }
    };
    RxTextView.textChanges(mAreaCodeTv).subscribe(textChangeConsumer);
    RxTextView.textChanges(mPhoneEt).subscribe(textChangeConsumer);
    RxTextView.textChanges(mCodeVervifyEt).subscribe(textChangeConsumer);
    RxTextView.textChanges(etPassword).subscribe(textChangeConsumer);
    RxTextView.textChanges(etPasswordComfirm).subscribe(textChangeConsumer);
    RxTextView.textChanges(etName).subscribe(textChangeConsumer);
    RxTextView.textChanges(etWxCode).subscribe(textChangeConsumer);
    RxTextView.textChanges(etInvitedCode).subscribe(textChangeConsumer);
  }


  /**
   * 点击操作
   */
  @OnClick({R.id.btn_get_code, R.id.btn_submit, R.id.tv_area_number})
  public void onViewClick(View v) {
    // The first area-code tap fetches the list and opens the picker once it arrives; later taps
    // reuse the cached list without a request.
    switch (v.getId()) {
      case R.id.btn_get_code:
        sendVerifyCode();
        break;
      case R.id.btn_submit:
        submitApplication();
        break;
      case R.id.tv_area_number:
        if (areaCodes == null) {
          fetchAreaCodes(true);
        } else {
          showAreaCodeDialog();
        }
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancelling here stops callbacks that would touch views or start MainActivity after the
    // activity is gone.
    if (jumpTimer != null) {
      jumpTimer.cancel();
    }
    if (getCodeTimer != null) {
      getCodeTimer.cancel();
    }
  }

  /*********** 方法 ***********/
  /**
   * 更新提交状态
   */
  private void updateSubmitState() {
    String mobile = mPhoneEt.getText().toString();
    String code = mCodeVervifyEt.getText().toString();
    String password = etPassword.getText().toString();
    String passwordComfirm = etPasswordComfirm.getText().toString();
    String name = etName.getText().toString();
    String invitedCode = etInvitedCode.getText().toString();
    String wxCode = etWxCode.getText().toString();

    // Submit is enabled only with an area code and six non-empty fields; the invite code is read
    // but not required. Password match and strength are checked only in submitApplication.
    if (selectedAreaCode == null ||
        mobile.length() <= 0 ||
        StringUtils.isEmpty(code) ||
        TextUtils.isEmpty(password) ||
        TextUtils.isEmpty(passwordComfirm) ||
        TextUtils.isEmpty(name) ||
        TextUtils.isEmpty(wxCode)
    ) {
      mSubmitBtn.setEnabled(false);
    } else {
      mSubmitBtn.setEnabled(true);
    }
  }

  /**
   * 获取国家区号
   */
  private void fetchAreaCodes(final boolean showDialogAfterGet) {
    showLoadingDialog();
    // Both the error and success paths dismiss the loading dialog. On error, areaCodes keeps its
    // previous value.
    ApiService2.getInstance().getAreaCode()
        .subscribe(new ApiObserver<ApiAreaCodeBean>() {
          @Override
          public void handleApiError(ApiException e) {
            super.handleApiError(e);
            dismissLoading();
          }

          @Override
          public void onSuccess(ApiAreaCodeBean apiAreaCodeBean) {
            dismissLoading();
            areaCodes = apiAreaCodeBean.getData();
            if (showDialogAfterGet) {
              showAreaCodeDialog();
            }
          }
        });
  }

  /**
   * 获取验证码
   */
  private void sendVerifyCode() {
    String mobile = mPhoneEt.getText().toString();
    // The phone number is checked before the area code, so with both missing only the phone
    // message shows.
    if (ObjectUtils.isEmpty(mobile)) {
      ToastUtils.showBottomToast(this, "输入手机号不能为空");
      return;
    }
    if (ObjectUtils.isEmpty(selectedAreaCode)) {
      ToastUtils.showBottomToast(this, "请选择区号");
      return;
    }
    showLoadingDialog();
    // The number and its prefix are sent separately. Only success starts the lock, so after a
    // failure the button stays enabled for a retry.
    ApiService2.getInstance().sendLoginSms(mobile, selectedAreaCode.getMobile_prefix())
        .subscribe(new ApiObserver<ApiEmptyDataBean>() {
          @Override
          public void handleApiError(ApiException e) {
            super.handleApiError(e);
            dismissLoading();
          }

          @Override
          public void onSuccess(ApiEmptyDataBean apiEmptyDataBean) {
            dismissLoading();
            showToast("已发送验证码至对应手机号，请查收");
            startGetCodeCountdown();
          }
        });
  }

  private void showAreaCodeDialog() {
    // Returns silently when there is no list, including when the fetched data itself was null.
    if (areaCodes == null) {
      return;
    }
    ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(this);

    for (int i = 0; i < areaCodes.size(); i++) {
      // Items are added in list order, so the click position indexes straight back into areaCodes.
      // Each label is the country, two spaces, then the prefix.
      builder.addItem(areaCodes.get(i).getCountry() + "  " + areaCodes.get(i).getMobile_prefix(), "");
    }

    builder.setTitle("请选择")
        .setOnItemClickListener(new ActionDialog.ActionDialogBuilder.OnItemClickListener() {
          @Override
          public void onItemClick(ActionDialog dialog, View itemView, int position, String tag) {
            dialog.dismiss();
            // Setting the prefix text fires the shared text-change consumer, which may now enable
            // submit.
            selectedAreaCode = areaCodes.get(position);
            mAreaCodeTv.setText(selectedAreaCode.getMobile_prefix());
          }
        }).build()
        .show();
  }


  private void showRegisterSuccess() {
    mTopBar.setTitle("已成功提交申请");
    llAddMember.setVisibility(View.GONE);
    // Starting from alpha 0 while visible lets the panel fade in over 333 ms instead of appearing
    // at once.
    llAddFinish.setAlpha(0.0f);
    llAddFinish.setVisibility(View.VISIBLE);
    llAddFinish.animate()
        .alpha(1.0f)
        .setDuration(333)
        .start();
    startJumpCountdown();
  }

  /**
   * 倒计时跳转首页
   */
  private void startJumpCountdown() {
    // Any earlier jump timer is cancelled, so only one navigation countdown runs.
    if (jumpTimer != null) {
      jumpTimer.cancel();
    }
    jumpTimer = new CountDownHelper(3, 1, new CountDownHelper.Callback() {
      @Override
      public void onCountDownStart() {
      }

      @Override
      public void onCountDownTick(long seconds) {
        // With seconds = 2 this reads "即将跳转首页（2）秒".
        tvCountDown.setText(String.format("即将跳转首页（%s）秒", seconds));
      }

      @Override
      public void onCountDownFinish() {
        // jump to main page
        startActivity(new Intent(ApplyForAccountActivity.this, MainActivity.class));
      }
    });
    jumpTimer.start();
  }

  /**
   * 验证码倒计时
   */
  private void startGetCodeCountdown() {
    if (getCodeTimer != null) {
      getCodeTimer.cancel();
    }
    // mGetCodeBtn is null-checked in each callback because unbinding nulls the field while the
    // timer can still fire. The button is disabled at start, shows the remaining seconds such as
    // "42 s", and is re-enabled with its original label at the end.
    getCodeTimer = new CountDownHelper(countDownSeconds, 1, new CountDownHelper.Callback() {
      @Override
      public void onCountDownStart() {
        if (mGetCodeBtn != null) {
          mGetCodeBtn.setEnabled(false);
        }
      }

      @Override
      public void onCountDownTick(long seconds) {
        if (mGetCodeBtn != null) {
          mGetCodeBtn.setText(seconds + " s");
        }
      }

      @Override
      public void onCountDownFinish() {
        if (mGetCodeBtn != null) {
          mGetCodeBtn.setText("获取验证码");
          mGetCodeBtn.setEnabled(true);
        }
      }
    });
    getCodeTimer.start();
  }

  /*********** 网络请求 ***********/
  private void submitApplication() {
    String pwd = etPassword.getText().toString();
    String comfirmPwd = etPasswordComfirm.getText().toString();
    // Checks run in order: the two passwords must match, there must be at least six characters,
    // then a digit and a letter are required. For example, "abc12" typed twice fails at the length
    // check (5 < 6).
    if (!pwd.equals(comfirmPwd)) {
      ToastUtils.showBottomToast(this, "两次输入密码不一致");
      return;
    }
    if (pwd.length() < 6) {
      showToast("请输入至少6位数密码");
      return;
    }
    if (!RegexUtils.containsDigit(pwd) || !RegexUtils.containsLetter(pwd)) {
      showToast("请输入6-16位包含字母和数字的密码");
      return;
    }

    String name = etName.getText().toString();
    String mobile = mPhoneEt.getText().toString();
    // selectedAreaCode is non-null here because submit is enabled only after a selection, and
    // nothing clears it. The area code is sent by id, not by prefix.
    String areaCodeId = selectedAreaCode.getId();
    String code = mCodeVervifyEt.getText().toString();
    String invitedCode = etInvitedCode.getText().toString();
    String wxCode = etWxCode.getText().toString();
    showLoadingDialog();
    // The invite code may be empty. Success hides the form and begins the jump countdown; on error
    // the form stays as filled.
    ApiService2.getInstance().registerWithWechat(name, mobile, areaCodeId, code, invitedCode, wxCode, pwd, comfirmPwd)
        .subscribe(new ApiObserver<ApiEmptyDataBean>() {
          @Override
          public void handleApiError(ApiException e) {
            super.handleApiError(e);
            dismissLoading();
          }

          @Override
          public void onSuccess(ApiEmptyDataBean apiEmptyDataBean) {
            dismissLoading();
            showRegisterSuccess();
          }
        });

  }
}
