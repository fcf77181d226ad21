package com.jalrero.mg.update;

import android.app.Activity;
import android.app.Dialog;

import com.gallavo.vmui.widget.dialog.ConfirmDialog;
import com.gallavo.vmui.widget.dialog.DialogAction;

import org.lzh.framework.updatepluginlib.util.SafeDialogHandle;

import org.lzh.framework.updatepluginlib.base.CheckNotifier;

/**
 * function: 这里为自定义更新对话框样式
 */

public class UpdateDialogProvider extends CheckNotifier {

    /**
     * 自定义您的更新弹窗
     *
     * @param activity
     * @return dialog
     */
    @Override
    public Dialog create(final Activity activity) {

        ConfirmDialog.Builder dia = new ConfirmDialog.Builder(activity)
                .setTitle("你有新版本需要更新");
        dia.setMessage("版本号: " + update.getVersionName() + "\n\n" + update.getUpdateContent());
        dia.addAction("立即更新", new DialogAction.OnDialogButtonClickListener() {
            @Override
            public void onClick(ConfirmDialog dialog, int which) {
                sendDownloadRequest();
                SafeDialogHandle.safeDismissDialog(dialog);
            }
        });
        // When isForced() is true no cancel button is added and the dialog cannot be cancelled
        // instead, so the update button stays the only action the dialog offers.
        if (!update.isForced()) {
            dia.addAction("取消", new DialogAction.OnDialogButtonClickListener() {
                @Override
                public void onClick(ConfirmDialog dialog, int which) {
                    dialog.dismiss();//手动关闭
                }
            });
        } else {
            dia.setCancelable(false).setCanceledOnTouchOutside(false);
        }
        return dia.create();
    }
}
