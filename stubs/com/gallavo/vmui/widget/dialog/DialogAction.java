// Stand-in for the in-house com.gallavo.vmui UI library (not in the tree, not served): one button of a ConfirmDialog and the listener it runs.
package com.gallavo.vmui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class DialogAction {

    public interface OnDialogButtonClickListener {
        /** index is the action's position among the dialog's actions. */
        void onClick(ConfirmDialog dialog, int index);
    }

    private final Context context;
    private final String text;
    private final OnDialogButtonClickListener listener;

    public DialogAction(Context context, String text, OnDialogButtonClickListener listener) {
        this.context = context;
        this.text = text;
        this.listener = listener;
    }

    TextView buildView(final ConfirmDialog dialog, final int index) {
        TextView button = new TextView(context);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setTextColor(Color.parseColor("#E4393C"));
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(dialog, index);
            }
        });
        return button;
    }
}
