package com.jalrero.mg.update;

import android.app.Activity;
import android.app.Dialog;

import com.gallavo.vmui.widget.dialog.h_2;
import com.gallavo.vmui.widget.dialog.i_2;

import org.lzh.framework.updatepluginlib.util.c_2;

import i.d.a.a.e.b_2;

/**
 * function: 这里为自定义更新对话框样式
 */

public class UpdateDialogProvider extends b_2 {

    /**
     * 自定义您的更新弹窗
     *
     * @param activity
     * @return dialog
     */
    @Override
    public Dialog a(final Activity activity) {

        h_2.g_2 dia = new h_2.g_2(activity)
                .G("你有新版本需要更新");
        dia.L("版本号: " + b.e() + "\n\n" + b.b());
        dia.h("立即更新", new i_2.b_2() {
            @Override
            public void a(h_2 dialog, int which) {
                b();
                c_2.b(dialog);
            }
        });
        // When b.f() is true no cancel button is added and A(false).z(false) is applied instead,
        // so the update button stays the only action the dialog offers.
        if (!b.f()) {
            dia.h("取消", new i_2.b_2() {
                @Override
                public void a(h_2 dialog, int which) {
                    dialog.dismiss();//手动关闭
                }
            });
        } else {
            dia.A(false).z(false);
        }
        return dia.i();
    }
}
