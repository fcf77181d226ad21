// Stand-in for the in-house com.gallavo.vmui UI library (not in the tree, not served): builds a ConfirmDialog with a title, a message, optional content and a row of actions.
package com.gallavo.vmui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDialogBuilder<T extends BaseDialogBuilder<T>> {
    protected final Context context;
    private CharSequence title;
    private CharSequence message;
    private final List<DialogAction> actions = new ArrayList<>();
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private ConfirmDialog dialog;

    public BaseDialogBuilder(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setTitle(CharSequence title) {
        this.title = title;
        return self();
    }

    public T setMessage(CharSequence message) {
        this.message = message;
        return self();
    }

    public T addAction(String text, DialogAction.OnDialogButtonClickListener listener) {
        return addAction(new DialogAction(context, text, listener));
    }

    public T addAction(DialogAction action) {
        actions.add(action);
        return self();
    }

    public T setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return self();
    }

    public T setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return self();
    }

    /** Extra content between the message and the actions, or null. */
    protected View onCreateContent(ConfirmDialog dialog) {
        return null;
    }

    /** Builds a new dialog from what was set so far. */
    public ConfirmDialog create() {
        dialog = new ConfirmDialog(context, 0);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(20 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);
        if (title != null) {
            TextView titleView = newText(title, 17, Color.parseColor("#333333"));
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            root.addView(titleView);
        }
        if (message != null) {
            TextView messageView = newText(message, 15, Color.parseColor("#666666"));
            messageView.setPadding(0, title != null ? pad / 2 : 0, 0, 0);
            root.addView(messageView);
        }
        View content = onCreateContent(dialog);
        if (content != null) {
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            root.addView(content);
        }
        LinearLayout actionRow = new LinearLayout(context);
        actionRow.setGravity(Gravity.END);
        for (int i = 0; i < actions.size(); i++) {
            actionRow.addView(actions.get(i).buildView(dialog, i));
        }
        root.addView(actionRow);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(Math.round(context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
        return dialog;
    }

    /** Shows the dialog last created, creating it first if there is none yet. */
    public ConfirmDialog show() {
        if (dialog == null) {
            create();
        }
        dialog.show();
        return dialog;
    }

    TextView newText(CharSequence text, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }
}
