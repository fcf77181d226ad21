// Stand-in for the in-house com.gallavo.vmui UI library (not in the tree, not served): a centred dialog with its builders for message, input and menu dialogs.
package com.gallavo.vmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ConfirmDialog extends Dialog {

    /** themeResId 0 takes the context's default dialog theme. */
    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** A dialog with a title, a message and actions. */
    public static class Builder extends BaseDialogBuilder<Builder> {
        public Builder(Context context) {
            super(context);
        }
    }

    /** A dialog with one line of text input. */
    public static class InputDialog extends BaseDialogBuilder<InputDialog> {
        private final EditText editText;

        public InputDialog(Context context) {
            super(context);
            editText = new EditText(context);
            editText.setSingleLine(true);
        }

        public InputDialog setPlaceholder(CharSequence placeholder) {
            editText.setHint(placeholder);
            return this;
        }

        public void setDefaultText(CharSequence text) {
            editText.setText(text);
            editText.setSelection(editText.getText().length());
        }

        public EditText getEditText() {
            return editText;
        }

        @Override
        protected View onCreateContent(ConfirmDialog dialog) {
            return editText;
        }
    }

    /** A dialog listing items; a tap runs the listener with the item's index. */
    public static class MenuDialogBuilder extends BaseDialogBuilder<MenuDialogBuilder> {
        private final List<CharSequence> items = new ArrayList<>();
        private final List<DialogInterface.OnClickListener> listeners = new ArrayList<>();

        public MenuDialogBuilder(Context context) {
            super(context);
        }

        public MenuDialogBuilder addItem(CharSequence item, DialogInterface.OnClickListener listener) {
            items.add(item);
            listeners.add(listener);
            return this;
        }

        public MenuDialogBuilder addItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            for (CharSequence item : items) {
                addItem(item, listener);
            }
            return this;
        }

        @Override
        protected View onCreateContent(final ConfirmDialog dialog) {
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
            for (int i = 0; i < items.size(); i++) {
                TextView row = newText(items.get(i), 15, Color.parseColor("#333333"));
                row.setPadding(0, pad, 0, pad);
                final int index = i;
                row.setOnClickListener(v -> {
                    DialogInterface.OnClickListener l = listeners.get(index);
                    if (l != null) {
                        l.onClick(dialog, index);
                    }
                });
                list.addView(row);
            }
            return list;
        }
    }
}
