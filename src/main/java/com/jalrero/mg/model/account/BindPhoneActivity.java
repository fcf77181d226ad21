/*
 * Screen for changing the account's bound phone number: it shows the current number passed in
 * through the intent, lets the user pick an area code from a server-fetched list, requests an SMS
 * code for the new number, and submits the number with that code. Text-change streams on the area
 * label, phone field and code field all call the two button-state methods, so the get-code and
 * submit buttons follow the input. The selected area gates both buttons and both server calls. A
 * countdown started after a successful SMS request holds the get-code button through the counting
 * flag, and a successful submit swaps the form for a finish panel whose button leaves the screen.
 */
package com.jalrero.mg.model.account;

import android.content.Intent;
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
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.nets.bean.ApiAreaCodeBean;
import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.arch.helper.countdown.CountDownHelper;
import com.gallavo.vmui.widget.dialog.ActionDialog;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 更换绑定手机页面
 */
@Route(path = RouteNavigator.ACCOUNT_BIND_PHONE)
public class BindPhoneActivity extends VBaseA {

    /**
     * Countdown length in seconds handed to CountDownHelper; the tick callback writes each
     * remaining value onto the get-code button as "N s".
     */
    private static int countdownSec = 60;
    /**
     * Live countdown; startCountDown cancels and replaces it on every successful SMS request, and
     * onNewIntent and onDestroy cancel it.
     */
    private CountDownHelper countDownTimer;
    /**
     * True from the countdown's start callback to its finish callback; while set,
     * updateGetCodeButton returns before enabling, so typing cannot re-enable the button
     * mid-countdown.
     */
    private boolean counting = false;

    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.btn_get_code)
    Button mGetCodeBtn;
    @BindView(R.id.tv_current_phone)
    TextView mCurrentPhoneTv;
    @BindView(R.id.tv_area_number)
    TextView mAreaCodeTv;
    @BindView(R.id.et_phone_input)
    EditText mPhoneEt;
    @BindView(R.id.et_code_input)
    EditText mCodeVervifyEt;
    @BindView(R.id.btn_submit)
    Button mSubmitBtn;
    @BindView(R.id.ll_bind_phone)
    LinearLayout llBindPhone;
    @BindView(R.id.ll_bind_finish)
    LinearLayout llBindFinish;

    /**
     * Set only by a pick in the area dialog; while null both buttons stay disabled, requestCode
     * sends no SMS and submitBind sends nothing.
     */
    private ApiAreaCodeBean.Data selectedArea;
    /**
     * Area list cached from the server; null means not fetched yet, so a tap on the area label
     * loads it before showing the dialog.
     */
    private List<ApiAreaCodeBean.Data> areaCodes;
    /**
     * Prefix and number of the currently bound phone, used only in the display text and, for the
     * number, in requestCode's same-number check.
     */
    private String mobilePrefix = "";
    private String currentPhone = "";

    @Override
    public void initData() {
        super.initData();
        if (getIntent()!=null){
            // getStringExtra gives null when the extra is absent, replacing the "" defaults; the
            // isNotEmpty check in initView and the equals call in requestCode both cope with null.
            currentPhone = getIntent().getStringExtra("phone");
            mobilePrefix = getIntent().getStringExtra("mobilePrefix");
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_account_bind_phone;
    }


    @Override
    public void initView() {
        // VBaseA runs initData (which reads the extras) after initView, so they are read here too.
        initData();
        mTopBar.setTitle("更换绑定手机");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The current number is only shown when ObjectUtils.isNotEmpty(currentPhone) passes; otherwise the layout's
        // own text stays.
        if(ObjectUtils.isNotEmpty(currentPhone))
            mCurrentPhoneTv.setText("您目前绑定的手机号是+" + mobilePrefix + " " + currentPhone + "，想要更换为");
        // RxTextView.textChanges emits the current text on subscribe, so both buttons get their
        // initial state here; the area label only changes when showAreaDialog sets a prefix, which
        // re-runs both checks after selectedArea is set.
        RxTextView.textChanges(mAreaCodeTv).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                updateGetCodeButton();
                updateSubmitButton();
            }
        });
        // 监听手机号输入
        RxTextView.textChanges(mPhoneEt).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                updateGetCodeButton();
                updateSubmitButton();
            }
        });
        RxTextView.textChanges(mCodeVervifyEt).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                updateGetCodeButton();
                updateSubmitButton();
            }
        });

    }

    /**
     * Example: area picked, phone "138", no countdown gives enabled; the same with counting true
     * returns early and keeps the disabled state set by onCountDownStart.
     */
    private void updateGetCodeButton() {
        if (selectedArea == null) {
            mGetCodeBtn.setEnabled(false);
            return;
        }
        //手机号有输入的情况 根据倒计时状态设置获取验证码可用
        CharSequence phone = mPhoneEt.getText();
        if (phone.length() == 0) {
            mGetCodeBtn.setEnabled(false);
            return;
        }
        if (counting) {
            return;
        }
        mGetCodeBtn.setEnabled(true);
    }

    private void updateSubmitButton() {
        String phone = mPhoneEt.getText().toString();
        String code = mCodeVervifyEt.getText().toString();
        // The phone length here is of untrimmed text, while submitBind trims; a phone of only
        // spaces enables the button, yet submitBind then sends nothing.
        if (selectedArea != null && phone.length() > 0 && !StringUtils.isEmpty(code)) {
            mSubmitBtn.setEnabled(true);
            return;
        }
        mSubmitBtn.setEnabled(false);
    }

    /**
     * 加载地区代码数据
     *
     * @param showAreaDialog 加载完毕后是否显示地区选择dialog
     */
    private void loadAreaCodes(final boolean showAreaDialog) {
        // Both the error and the success path dismiss the loader; on success the list is cached so
        // later taps on the area label skip the fetch.
        showLoadingDialog();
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
                        if (showAreaDialog)
                            showAreaDialog();
                    }
                });
    }

    /**
     * Rejects an empty phone and one equal to the number passed in (raw text, area not compared),
     * then asks the server to text a code to phone plus the selected prefix; the countdown starts
     * only after the server answers with success.
     */
    private void requestCode() {
        String phone = mPhoneEt.getText().toString();
        if (ObjectUtils.isEmpty(phone)) {
            ToastUtils.showBottomToast(this, "输入手机号不能为空");
            return;
        }
        if (phone.equals(currentPhone)){
            ToastUtils.showBottomToast(this, "相同手机号无需绑定");
            return;
        }
        showLoadingDialog();
        if (selectedArea != null) {
            ApiService2.getInstance().sendPhoneSms(phone,selectedArea.getMobile_prefix())
                    .subscribe(new ApiObserver<ApiEmptyDataBean>() {
                        @Override
                        public void handleApiError(ApiException e) {
                            super.handleApiError(e);
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(ApiEmptyDataBean bean) {
                            dismissLoading();
                            showToast("已发送验证码至对应手机号，请查收");
                            startCountDown();
                        }
                    });
        }

    }

    /**
     * Items are added in list order, so the clicked position indexes straight back into areaCodes;
     * each label is country, two spaces, then prefix.
     */
    private void showAreaDialog() {
        if (areaCodes == null) return;
        ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(this);
        for (int i = 0; i < areaCodes.size(); i++) {
            builder.addItem(areaCodes.get(i).getCountry()+ "  "+areaCodes.get(i).getMobile_prefix(), "");
        }
        builder.setTitle("请选择").setOnItemClickListener(new ActionDialog.ActionDialogBuilder.OnItemClickListener() {
            @Override
            public void onItemClick(ActionDialog dialog, View itemView, int position, String tag) {
                dialog.dismiss();
                selectedArea = areaCodes.get(position);
                // Setting the label fires its textChanges subscription, which re-evaluates both
                // buttons now that selectedArea is set.
                mAreaCodeTv.setText(selectedArea.getMobile_prefix());
            }
        }).build().show();
    }

    @OnClick({R.id.btn_get_code, R.id.tv_area_number, R.id.btn_submit,R.id.btn_finish})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                requestCode();

                break;
            case R.id.tv_area_number:
                // First tap fetches the list and opens the dialog once it arrives; later taps
                // reuse the cached list.
                if (areaCodes == null) {
                    loadAreaCodes(true);
                } else {
                    showAreaDialog();
                }
                break;
            case R.id.btn_submit:
                submitBind();
                break;
            case R.id.btn_finish:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Hides the form and fades the finish panel in from fully transparent to opaque over 333 ms.
     */
    private void showBindFinish() {
        llBindPhone.setVisibility(View.GONE);
        llBindFinish.setAlpha(0);
        llBindFinish.setVisibility(View.VISIBLE);
        llBindFinish.animate()
                .alpha(1.0f)
                .setDuration(333)
                .start();
    }

    /**
     * Clearing the fields fires their text watchers while counting may still be true; the reset
     * then ends any countdown, clears the flag and restores the button's idle label and enabled
     * state.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mPhoneEt != null) {
            mPhoneEt.setText("");
        }
        if (mCodeVervifyEt != null) {
            mCodeVervifyEt.setText("");
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        counting = false;
        mGetCodeBtn.setText("获取验证码");
        mGetCodeBtn.setEnabled(true);
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // Cancelling first keeps two timers from writing the same button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownHelper(countdownSec, 1, new CountDownHelper.Callback() {
            @Override
            public void onCountDownStart() {
                counting = true;
                // The null checks cover callbacks arriving after unbind has cleared the view
                // fields.
                if (mGetCodeBtn != null) {
                    mGetCodeBtn.setEnabled(false);
                }
            }

            @Override
            public void onCountDownFinish() {
                counting = false;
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
        });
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
     * Sends trimmed phone and code with the selected area's prefix and id; nothing is sent unless
     * all three are present, and on success the finish panel replaces the form.
     */
    private void submitBind() {
        String phone = mPhoneEt.getText().toString().trim();
        String code = mCodeVervifyEt.getText().toString().trim();

        if (!ObjectUtils.isEmpty(phone) && !ObjectUtils.isEmpty(code) && !ObjectUtils.isEmpty(selectedArea)) {
            showLoadingDialog();
            ApiService2.getInstance().updatePhone(selectedArea.getMobile_prefix(),selectedArea.getId(),phone,code)
                    .subscribe(new ApiObserver<ApiEmptyDataBean>() {
                        @Override
                        public void handleApiError(ApiException e) {
                            // Default error handling runs first, then the loader is dismissed; the
                            // form stays as it was.
                            super.handleApiError(e);
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(ApiEmptyDataBean bean) {
                            dismissLoading();
                            showBindFinish();
                        }
                    });
        }
    }

}
