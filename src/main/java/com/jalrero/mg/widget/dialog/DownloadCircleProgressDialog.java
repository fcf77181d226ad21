/*
 * Shows a fixed-width, non-cancelable dialog with a circular progress view that the caller updates
 * through setProgress; a cancel button notifies a listener and closes the dialog.
 */
package com.jalrero.mg.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jalrero.mg.R;
import com.jalrero.mg.widget.CircleProgressView;
import com.gallavo.vmui.util.DisplayUtils;

/**
 * 屏幕中心进度条
 */

public class DownloadCircleProgressDialog extends DialogFragment {
    private View rootView;

    /**
     * Ignored until the view exists, so values set before the dialog is shown are lost, and
     * getProgress then reports 0.
     */
    public void setProgress(int progress) {
        if (progressView != null)
            progressView.setProgress(progress);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps do not close it; only the cancel button or the caller
        // does.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialogTransparent);
        setCancelable(false);
    }

    private CircleProgressView progressView;
    private TextView statusView;
    private View cancelView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once and reused if the view is created again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_edit_share, null);
            statusView = rootView.findViewById(R.id.tv_status);
            progressView = rootView.findViewById(R.id.circleProgress);
            cancelView = rootView.findViewById(R.id.tv_cancel);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is told first, then the dialog closes whether or not a listener
                    // is set.
                    if (cancelListener != null)
                        cancelListener.cancel();
                    dismiss();
                }
            });
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is set to 160dp on each start, when the dialog's window exists.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = DisplayUtils.dp2px(getContext(), 160);
        getDialog().getWindow().setAttributes(lp);
    }

    private OnCancelClickListener cancelListener;

    public void setOnCancelClickListener(OnCancelClickListener cancelClickListener) {
        cancelListener = cancelClickListener;
    }

    public static interface OnCancelClickListener {
        void cancel();
    }

    public int getProgress() {
        if(progressView!=null)
        {
           // Reads the progress view's own progress field directly.
           return progressView.progress;
        }
        return 0;

    }
}
