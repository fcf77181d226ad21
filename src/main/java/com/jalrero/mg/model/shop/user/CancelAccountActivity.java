/*
 * Account-deletion request screen. The apply button stays disabled until the agreement checkbox is
 * ticked, and a tap sends the logout-apply request behind a loading dialog. Success shows a
 * non-cancellable notice whose close action finishes the screen, and failure hides the loading
 * dialog and toasts the server message. The checkbox label holds a clickable span that opens the
 * deletion notice page.
 */
package com.jalrero.mg.model.shop.user;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.gallavo.arch.helper.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.nets.bean.ApiLogoutApplyBean;
import com.umeng.socialize.utils.ContextUtil;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.dialog.BaseDialogBuilder;
import com.gallavo.vmui.widget.dialog.ConfirmDialog;
import com.gallavo.vmui.widget.topbar.MUITopBar;

@Route(path = RouteNavigator.USER_CANCEL_ACCOUNT)
public class CancelAccountActivity extends VBaseA {
    private MUITopBar topBar;
    private CheckBox agreeCheckBox;
    private TextView applyCancelTv;

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void applyCancel(View view) {
        showLoadingDialog();
        ApiService2.getInstance().getLogoutApply().subscribe(new ApiObserver<ApiLogoutApplyBean>() {

            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                dismissLoading();
                ToastUtils.showBottomToast(CancelAccountActivity.this, e.getError_msg());
            }

            @Override
            public void onSuccess(ApiLogoutApplyBean bean) {
                dismissLoading();
                showSubmittedDialog();
            }
        });
    }

    private void onAgreeChanged(CompoundButton buttonView, boolean isChecked) {
        applyCancelTv.setEnabled(isChecked);
    }

    /**
     * Dismisses the dialog and then finishes, so the screen closes only after the user
     * acknowledges the submission.
     */
    private void onSubmittedDialogClose(ConfirmDialog dialog, int index) {
        dialog.dismiss();

        finish();
    }

    private void showSubmittedDialog() {

        BaseDialogBuilder builder = new ConfirmDialog.Builder(this);
        builder.setMessage("您的帐户注销申请已经提交，请等待示例商城APP平台审核。\n" +
                "如需加急处理，请联系平台客服。")
                .addAction("关闭", this::onSubmittedDialogClose)
                .setCancelable(false)
                .create().show();
    }

    @Override
    public void initData() {
        // Looked up by hand here instead of through bindings, so these fields are null until
        // initData runs.
        topBar = findViewById(R.id.topbar);
        agreeCheckBox = findViewById(R.id.cb_check);
        applyCancelTv = findViewById(R.id.btn_apply_cancel);

        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        topBar.setTitle("注销账户");

        // Starts disabled; onAgreeChanged copies the checkbox state onto it after that.
        applyCancelTv.setEnabled(false);
        applyCancelTv.setOnClickListener(this::applyCancel);


        SpannableString spannable = new SpannableString("自愿放弃帐号内所有资产，并同意《注销须知》");
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                // Drops the checkbox click still queued from this tap, so opening the notice does
                // not toggle the agreement.
                widget.cancelPendingInputEvents();
                RouteNavigator.getInstance().openWebviewType10();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(ContextUtil.getContext(),
                        R.color.mui_config_color_blue));
                // Draws the link in the configured blue without an underline.
                ds.setUnderlineText(false);
            }
        }, spannable.toString().indexOf("《"), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreeCheckBox.setText(spannable);
        // LinkMovementMethod is what lets the span receive taps inside the checkbox label.
        agreeCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        agreeCheckBox.setOnCheckedChangeListener(this::onAgreeChanged);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel_account;
    }
}
