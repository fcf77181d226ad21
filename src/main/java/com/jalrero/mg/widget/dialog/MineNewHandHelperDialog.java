/*
 * Shows a helper prompt in a transparent dialog sized to its content, with a close icon and a
 * go-to-helper button. Both buttons only forward the tap, together with the dialog, to one
 * listener, which decides whether to dismiss.
 */
package com.jalrero.mg.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jalrero.mg.R;

public class MineNewHandHelperDialog extends DialogFragment {

    private View rootView;
    private OnHelperClickListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialogTransparent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once; the click handlers are set again on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_mine_new_hand_helper, null);
        }
        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, neither button does anything and the dialog stays open.
                if (listener != null)
                    listener.onClose(MineNewHandHelperDialog.this);
            }
        });
        rootView.findViewById(R.id.tv_go_helper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onGoHelper(MineNewHandHelperDialog.this);
            }
        });
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Width follows the content, set on each start.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(lp);
    }

    /**
     * Returns the dialog for chaining; one listener serves both buttons, and a later call replaces
     * it.
     */
    public MineNewHandHelperDialog setListener(OnHelperClickListener itemClickListener) {
        listener = itemClickListener;
        return this;
    }

    public static interface OnHelperClickListener {
        /**
         * Each callback gets the dialog so the listener can dismiss it.
         */
        void onGoHelper(MineNewHandHelperDialog mDialog);

        void onClose(MineNewHandHelperDialog mDialog);
    }


}
