/*
 * Shows a privacy prompt as a DialogFragment. PrivacyDialogBuilder collects the title, message,
 * button texts and a PrivacyActionListener, and build() or show() hands them to the private
 * constructor. onCreateView inflates the layout once, applies the non-empty texts, makes the first
 * 《…》 part of the message a tappable link and wires the buttons to the listener. onStart then
 * sizes and centers the window and blocks dismissal, and since the buttons never close the dialog,
 * the listener decides when to dismiss it.
 */
package com.jalrero.mg.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jalrero.mg.R;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * Description:<p>隐私协议弹窗，可设置标题、隐私内容、左右按钮文字，以及按钮和《》内链接的点击事件，
 * 弹窗不可取消</p>
 */
public class ShowPrivacyDialog extends DialogFragment {

   private TextView titleView;
   private TextView privacyView;
   private TextView confirmView;
   private TextView cancelView;
   private View dialogView;

    private  String title, message, confirmHint, cancelHint;
    private PrivacyActionListener actionListener;


    /**
     * These instance setters write straight into the views, which exist only after onCreateView
     * has run; before that the view fields are null.
     */
    public ShowPrivacyDialog setConfirmText(CharSequence text){
        confirmView.setText(text);
        return this;
    }
    public ShowPrivacyDialog setPrivacyText(CharSequence text){
        privacyView.setText(text);
        return this;
    }

    public ShowPrivacyDialog setActionListener(PrivacyActionListener listener){
        actionListener = listener;
        return this;
    }

    public ShowPrivacyDialog setCancelText(CharSequence text){
        cancelView.setText(text);
        return this;
    }

    /**
     * An empty or null text leaves the title's visibility as the layout defines it; only non-empty
     * text makes it visible.
     */
    public ShowPrivacyDialog setTitle(CharSequence text){
        if(!TextUtils.isEmpty(text)){
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(text);
        }
        return this;
    }


    /**
     * Used when the fragment is created without the builder; every text and the listener then stay
     * null, so the layout's own texts show and taps reach no listener.
     */
    public ShowPrivacyDialog(){}

    private ShowPrivacyDialog(PrivacyDialogBuilder builder){
        title = builder.title;
        message = builder.message;
        confirmHint = builder.confirmHint;
        cancelHint = builder.cancelHint;
        actionListener = builder.actionListener;


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, for the transparent theme to
        // apply to its window.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialogTransparent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is inflated and wired only on the first call; later calls reuse it with the
        // texts it already holds.
        if(dialogView == null){
            dialogView = inflater.inflate(R.layout.dialog_show_confirm_cancel, container, false);

            titleView = dialogView.findViewById(R.id.tv_title);
            privacyView = dialogView.findViewById(R.id.tv_privacy);
            confirmView = dialogView.findViewById(R.id.tv_confirm);
            cancelView = dialogView.findViewById(R.id.tv_cancel);

            setTitle(title);
            if(!TextUtils.isEmpty(message)){
                privacyView.setText(message);
            }

            // 《》之间的文字作为可点击的隐私协议链接
            CharSequence charSequence = privacyView.getText();
            String privacyText = charSequence.toString();
            int startIndex = privacyText.indexOf("《");
            // Adding 1 keeps the closing bracket inside the span: with 《 at index 3 and 》 at 8,
            // the span covers 3 to 9 exclusive, so both brackets are included. The text must
            // contain 《 before 》, because a missing 《 gives a start of -1, which setSpan rejects;
            // only the first pair is linked.
            int endIndex = privacyText.indexOf("》") + 1;
            SpannableString spannableString = new SpannableString(charSequence);
            spannableString.setSpan(new PrivacyClickSpan(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(actionListener != null){
                        actionListener.onPrivacyClick();
                    }
                }
            }), startIndex, endIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE );
            privacyView.setText(spannableString);
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan; the
            // transparent highlight removes the colored background shown while the link is
            // pressed.
            privacyView.setMovementMethod(LinkMovementMethod.getInstance());
            privacyView.setHighlightColor(Color.TRANSPARENT);

            if(!TextUtils.isEmpty(confirmHint)){
                confirmView.setText(confirmHint);
            }

            if(!TextUtils.isEmpty(cancelHint)){
                cancelView.setText(cancelHint);
            }
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(actionListener != null){
                        actionListener.onConfirm(ShowPrivacyDialog.this);
                    }
                }
            });
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(actionListener != null){
                        actionListener.onCancel(ShowPrivacyDialog.this);
                    }
                }
            });

        } else if(dialogView.getParent() instanceof ViewGroup){
            ((ViewGroup) dialogView.getParent()).removeView(dialogView);
        }

        // A reused view is detached from its earlier parent above, because a view can have only
        // one parent.
        return dialogView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, and then there is no
        // window to size.
        if (dialog == null) return;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is fixed at 265 dp, converted to pixels for the screen density.
        params.width = SmartUtil.dp2px(265.0F);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // Set on each start so that neither the back key nor an outside tap can close the prompt;
        // closing is left to code holding the dialog, such as the listener.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);


    }


    public static class PrivacyDialogBuilder {
        private String title;
        private String message;
        private String confirmHint;
        private String cancelHint;

        private PrivacyActionListener actionListener;

        public ShowPrivacyDialog build(){
            return new ShowPrivacyDialog(this);
        }

        public PrivacyDialogBuilder setCancelHint(String cancelHint) {
            this.cancelHint = cancelHint;
            return this;
        }

        public PrivacyDialogBuilder setConfirmHint(String confirmHint) {
            this.confirmHint = confirmHint;
            return this;
        }

        public PrivacyDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public PrivacyDialogBuilder setActionListener(PrivacyActionListener listener){
            actionListener = listener;
            return this;
        }

        public PrivacyDialogBuilder setTitle(String title){
            this.title = title;
            return this;
        }

        /**
         * show() commits the transaction asynchronously, so the returned fragment has no views yet
         * and its instance setters cannot be used right away.
         */
        public ShowPrivacyDialog show(FragmentManager manager, String tag){
            ShowPrivacyDialog defaultDialog = build();
            defaultDialog.show(manager, tag);

            return defaultDialog;
        }


    }

    public interface PrivacyActionListener{

        void onPrivacyClick();
        void onConfirm(ShowPrivacyDialog dialog);
        void onCancel(ShowPrivacyDialog dialog);
    }

    private static class PrivacyClickSpan extends ClickableSpan {
        private View.OnClickListener clickListener;


        public PrivacyClickSpan(View.OnClickListener clickListener){
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if(clickListener!=null){
                clickListener.onClick(widget);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Not calling super drops the default underline and link color, so the link shows only
            // this fixed color.
            ds.setColor(Color.parseColor("#FF1E89f6"));
        }
    }
}
