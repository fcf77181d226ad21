// Stand-in for the in-house com.gallavo.vmui UI library (not in the tree, not served): a full-width dialog at the bottom of the screen, with a builder for a sheet of tappable items.
package com.gallavo.vmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ActionDialog extends Dialog {

    public ActionDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Builds a sheet of items. Text items fill a row each; icon items with the same line number
     * share a row. Each item view carries its tag (an icon item's tag is its text).
     */
    public static class ActionDialogBuilder {

        public interface OnItemClickListener {
            void onItemClick(ActionDialog dialog, View itemView, int position, String tag);
        }

        private final Context context;
        private CharSequence title;
        private CharSequence cancelText;
        private final List<Object[]> items = new ArrayList<>();
        private OnItemClickListener listener;
        private String posterPath;
        private CharSequence posterCaption;

        public ActionDialogBuilder(Context context) {
            this.context = context;
        }

        public ActionDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public ActionDialogBuilder addItem(String text, String tag) {
            items.add(new Object[]{0, text, tag, -1});
            return this;
        }

        public ActionDialogBuilder addItem(int iconResId, String text, int line) {
            items.add(new Object[]{iconResId, text, text, line});
            return this;
        }

        public ActionDialogBuilder setCancelText(CharSequence cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /**
         * When show is true the sheet shows the poster image (posterPath, else imagePath) above
         * the items, captioned with the user name, invitation code and description.
         */
        public ActionDialogBuilder setPosterInfo(boolean show, String imagePath, String userName,
                                                 String invitationCode, String posterPath, String description) {
            if (!show) {
                this.posterPath = null;
                return this;
            }
            this.posterPath = TextUtils.isEmpty(posterPath) ? imagePath : posterPath;
            List<String> lines = new ArrayList<>();
            for (String s : new String[]{userName, invitationCode, description}) {
                if (!TextUtils.isEmpty(s)) {
                    lines.add(s);
                }
            }
            this.posterCaption = TextUtils.join("\n", lines);
            return this;
        }

        public ActionDialogBuilder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public ActionDialog build() {
            final ActionDialog dialog = new ActionDialog(context);
            int pad = Math.round(14 * context.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            if (posterPath != null) {
                ImageView poster = new ImageView(context);
                poster.setAdjustViewBounds(true);
                poster.setImageBitmap(BitmapFactory.decodeFile(posterPath));
                root.addView(poster);
                if (!TextUtils.isEmpty(posterCaption)) {
                    root.addView(row(posterCaption, pad, Color.parseColor("#666666")));
                }
            }
            if (title != null) {
                root.addView(row(title, pad, Color.parseColor("#999999")));
            }
            SparseArray<LinearLayout> lines = new SparseArray<>();
            for (int i = 0; i < items.size(); i++) {
                Object[] item = items.get(i);
                int icon = (Integer) item[0];
                TextView itemView = row((CharSequence) item[1], pad, Color.parseColor("#333333"));
                final String tag = (String) item[2];
                final int position = i;
                itemView.setTag(tag);
                itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClick(dialog, v, position, tag);
                    }
                });
                if (icon == 0) {
                    root.addView(itemView);
                    continue;
                }
                itemView.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
                int line = (Integer) item[3];
                LinearLayout lineView = lines.get(line);
                if (lineView == null) {
                    lineView = new LinearLayout(context);
                    lines.put(line, lineView);
                    root.addView(lineView);
                }
                lineView.addView(itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            if (cancelText != null) {
                TextView cancel = row(cancelText, pad, Color.parseColor("#333333"));
                cancel.setOnClickListener(v -> dialog.cancel());
                root.addView(cancel);
            }
            dialog.setContentView(root);
            return dialog;
        }

        private TextView row(CharSequence text, int pad, int color) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setGravity(Gravity.CENTER);
            view.setPadding(pad, pad, pad, pad);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            view.setTextColor(color);
            return view;
        }
    }
}
