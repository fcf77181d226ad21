/*
 * Builds a cancelable tip dialog from the dialog_main_tips layout once per helper and returns that
 * same ConfirmDialog on every later call. Tapping the outer container dismisses the dialog, and
 * taps on the tip image are absorbed. getDefaultDialog simply passes the MainTipDialogStyle theme
 * to getDialog.
 */
package com.jalrero.mg.model.shop.main;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StyleRes;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.dialog.ConfirmDialog;

public class MainTipDialogHelper {
    protected ConfirmDialog dialog;
    private Context context;

    public MainTipDialogHelper(Context context) {
        this.context = context;
    }

    private void dismissDialog() {
        Dialog current = dialog;
        if (current != null) {
            current.dismiss();
        }
    }

    public ConfirmDialog getDefaultDialog() {

        return getDialog(R.style.MainTipDialogStyle);
    }

    /**
     * The style argument only matters on the first call. Once dialog is set, later calls return
     * the existing instance whatever styleRes they pass.
     */
    public ConfirmDialog getDialog(@StyleRes int styleRes) {
        if (dialog == null) {
            dialog = new ConfirmDialog(context, styleRes);

            // The layout is inflated with a null parent, so its size comes from the LayoutParams
            // given to addContentView below.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_main_tips, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            view.findViewById(R.id.ll_tip_dialog_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            });

            // swallows clicks on the content so they don't reach the container
            view.findViewById(R.id.iv_tip_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        return dialog;
    }
}
