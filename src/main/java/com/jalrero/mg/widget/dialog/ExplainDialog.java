/*
 * Shows an optional tip title above a content text in a 290dp-wide transparent dialog. The close
 * button only reports the tap to the listener, which must dismiss the dialog itself.
 */
package com.jalrero.mg.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jalrero.mg.R;
import com.gallavo.vmui.util.DisplayUtils;

public class ExplainDialog extends DialogFragment {

    private View rootView;
    private String tip;
    private String content;
    private OnExplainClickListener closeListener;

    /**
     * Both texts are kept in fields and applied each time the view is created.
     */
    public ExplainDialog(String tip, String content) {
        this.tip = tip;
        this.content = content;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialogTransparent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once; the code below rebinds the click handler and texts on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_full_reduction_explain, null);
        }
        rootView.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a close tap does nothing and the dialog stays open.
                if (closeListener != null)
                    closeListener.onCloseClick(ExplainDialog.this);
            }
        });
        TextView tv_tip = rootView.findViewById(R.id.tv_tip);
        TextView tv_content = rootView.findViewById(R.id.tv_content);
        // A null or empty tip hides the title view.
        if (TextUtils.isEmpty(tip))
            tv_tip.setVisibility(View.GONE);
        else
            tv_tip.setText(tip);
        tv_content.setText(content);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Width is set to 290dp on each start.
        lp.width = DisplayUtils.dp2px(getContext(), 290);
        getDialog().getWindow().setAttributes(lp);
    }

    /**
     * Returns the dialog so the call can be chained after the constructor.
     */
    public ExplainDialog setOnExplainClickListener(OnExplainClickListener itemClickListener) {
        closeListener = itemClickListener;
        return this;
    }

    /**
     * The dialog passed in is the one tapped, so the listener can dismiss it.
     */
    public static interface OnExplainClickListener {
        void onCloseClick(ExplainDialog dialog);
    }


}
