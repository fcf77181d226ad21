/*
 * Shows one pickup point's name, phone, business hours and address in a dialog anchored to the
 * bottom of the screen, with one confirm button that dismisses it. The point comes in through the
 * one-argument constructor and is written into the views every time onCreateView runs. ButterKnife
 * binds the views once per inflated root, and onDestroy releases the bindings and drops the root.
 * onResume then sizes the window to full width and places it at the bottom.
 */
package com.jalrero.mg.widget.dialog;

import android.app.Dialog;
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
import com.jalrero.mg.nets.bean.order.ApiPointListBean;

/**
 * 自提点详情
 */
public class PointDetailDialog extends DialogFragment {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_time)
    TextView tvTime;
    View rootView;
    Unbinder unbinder;
    /**
     * Null when the no-argument constructor is used, and the views then keep their layout text. It
     * is held only in this field and never put into the fragment arguments.
     */
    private ApiPointListBean.ApiPointListItem pointItem = null;

    public PointDetailDialog() {
    }

    public PointDetailDialog(ApiPointListBean.ApiPointListItem data) {
        this.pointItem = data;
    }

    @OnClick({R.id.btn_sure})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                dismiss();
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The style must be set before super builds the Dialog, because the theme is read while
        // the Dialog is constructed.
        setStyle(STYLE_NORMAL, R.style.dialogTransparent);
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the root from an earlier call, so the views are bound only once per root; the
        // text below is still refreshed on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_point_detail, container, false);
            unbinder = ButterKnife.bind(this, rootView);
        }
        if(pointItem != null){
            tvName.setText(pointItem.name);
            // Phone, hours and address each get a fixed label prefix; the name is shown as it is.
            tvPhone.setText("电话："+pointItem.phone);
            tvTime.setText("营业时间："+pointItem.business_hours);
            tvAddress.setText("地址："+pointItem.address);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (unbinder != null)
            unbinder.unbind();
        // Clearing the root makes the next onCreateView inflate and bind again, since the old
        // bindings were just released.
        rootView = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog window is available by now. Full width and content height, pinned to the
        // bottom.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.windowAnimations = R.style.BottomSheetDialog;
        window.setAttributes(params);
    }
}
