/*
 * Lets the user choose between express mail and offline self-pickup in a bottom dialog, and
 * reports the choice on confirm. sendType holds the current choice. updateSendTypeColors recolors
 * the two option views after every option tap and on every onCreateView, so the highlight follows
 * that field. Only the confirm button notifies the listener, passing the dialog and the chosen
 * value. The dialog does not dismiss itself, so closing it is left to the listener.
 */
package com.jalrero.mg.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalrero.mg.R;

public class SelectSendTypeDialog extends DialogFragment {
    private OnSendTypeClickListener listener;

    @BindView(R.id.tv_express_mail)
    TextView tvPressMail;
    @BindView(R.id.tv_offline_self_pickup)
    TextView tvOfflineSelfPickup;

    /**
     * 1 highlights express mail and any other value highlights self-pickup. The int constructor
     * overwrites this default.
     */
    private int sendType = 1;
    View rootView;
    Unbinder unbinder;

    public SelectSendTypeDialog() {
    }

    /**
     * The value is kept as given. Any value other than 1 highlights self-pickup until a tap sets 1
     * or 2.
     */
    public SelectSendTypeDialog(int sendType) {
        this.sendType = sendType;
    }

    private void updateSendTypeColors() {
        // One of the two views always gets the highlight color and the other the normal color.
        // Example: sendType 2 gives express mail the normal color and self-pickup the highlight.
        tvPressMail.setTextColor(sendType == 1 ? Color.parseColor("#F9243C") : Color.parseColor("#333333"));
        tvOfflineSelfPickup.setTextColor(sendType == 1 ? Color.parseColor("#333333") : Color.parseColor("#F9243C"));
    }

    @OnClick({R.id.tv_offline_self_pickup, R.id.tv_express_mail, R.id.btn_sure})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                if(listener != null){
                    listener.onCloseClick(this);
                }
                break;
            case R.id.tv_express_mail:
                sendType = 1;
                updateSendTypeColors();
                break;
            case R.id.tv_offline_self_pickup:
                sendType = 2;
                updateSendTypeColors();
                break;
            case R.id.btn_sure:
                // Without a listener, confirm does nothing and the dialog stays open.
                if(listener != null){
                    listener.onSendTypeSelected(this,sendType);
                }
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The style must be set before super builds the Dialog, so the transparent theme takes
        // effect.
        setStyle(STYLE_NORMAL, R.style.dialogTransparent);
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_select_type, container, false);
            unbinder = ButterKnife.bind(this, rootView);
        }
        // Runs outside the null check, so a reused root still shows the current sendType.
        updateSendTypeColors();
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (unbinder != null)
            unbinder.unbind();
        // Dropping the root forces a fresh inflate and bind next time, because the bindings were
        // just released.
        rootView = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.windowAnimations = R.style.BottomSheetDialog;
        window.setAttributes(params);
    }

    /**
     * Returns this so it can be chained, e.g. new
     * SelectSendTypeDialog(2).setOnItemClickListener(l).
     */
    public SelectSendTypeDialog setOnItemClickListener( OnSendTypeClickListener listener){
        this.listener = listener;
        return this;
    }

    public  interface OnSendTypeClickListener{
        public void onSendTypeSelected(SelectSendTypeDialog selectSendTypeDialog,int sendType);
        public void onCloseClick(SelectSendTypeDialog selectSendTypeDialog);
    }
}
