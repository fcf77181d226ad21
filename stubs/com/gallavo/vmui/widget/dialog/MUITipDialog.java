// Stand-in for the in-house com.gallavo.vmui UI library (not in the tree, not served): a small centred tip dialog showing its icon type (type 1: a loading spinner).
package com.gallavo.vmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MUITipDialog extends Dialog {
    /** The loading icon type: an indeterminate spinner. */
    private static final int ICON_TYPE_LOADING = 1;

    private MUITipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        private int iconType;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public MUITipDialog create() {
            MUITipDialog dialog = new MUITipDialog(context);
            float density = context.getResources().getDisplayMetrics().density;
            int pad = Math.round(20 * density);
            FrameLayout root = new FrameLayout(context);
            root.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xCC000000);
            bg.setCornerRadius(12 * density);
            root.setBackground(bg);
            if (iconType == ICON_TYPE_LOADING) {
                root.addView(new ProgressBar(context));
            }
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setDimAmount(0f);
            }
            return dialog;
        }
    }
}
