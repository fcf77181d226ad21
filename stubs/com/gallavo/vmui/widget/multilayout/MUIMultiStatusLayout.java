// Stand-in for the in-house com.gallavo.vmui UI library (not in the tree, not served): wraps a content view and switches between loading, empty, error, no-network, custom and content states.
package com.gallavo.vmui.widget.multilayout;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MUIMultiStatusLayout extends FrameLayout {

    public interface OnRetryClickListener {
        void onClick(View view);
    }

    private final LinearLayout statusView;
    private final ProgressBar progressBar;
    private final ImageView iconView;
    private final TextView hintView;
    private final TextView retryView;
    private OnRetryClickListener retryClickListener;

    public MUIMultiStatusLayout(Context context) {
        super(context);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        statusView = new LinearLayout(context);
        statusView.setOrientation(LinearLayout.VERTICAL);
        statusView.setGravity(Gravity.CENTER);
        statusView.setClickable(true);
        statusView.setVisibility(GONE);
        progressBar = new ProgressBar(context);
        iconView = new ImageView(context);
        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER);
        hintView.setPadding(pad, pad, pad, pad);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        retryView = new TextView(context);
        retryView.setText("点击重试");
        retryView.setPadding(pad, pad / 2, pad, pad / 2);
        retryView.setOnClickListener(v -> {
            if (retryClickListener != null) {
                retryClickListener.onClick(v);
            }
        });
        statusView.addView(progressBar);
        statusView.addView(iconView);
        statusView.addView(hintView);
        statusView.addView(retryView);
        super.addView(statusView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Content views go below the status view, so the status view covers them while it shows. */
    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index < 0 ? getChildCount() - 1 : Math.min(index, getChildCount() - 1), params);
    }

    public void setOnMultiStatusLayoutRetryClickListener(OnRetryClickListener listener) {
        retryClickListener = listener;
    }

    public void showLoading() {
        show(true, 0, null, false);
    }

    public void showEmpty() {
        showEmpty(false);
    }

    public void showEmpty(boolean isShowRetry) {
        show(false, 0, "暂无数据", isShowRetry);
    }

    public void showError() {
        showError(true);
    }

    public void showError(boolean isShowRetry) {
        show(false, 0, "加载失败", isShowRetry);
    }

    public void showNetOff() {
        showNetOff(true);
    }

    public void showNetOff(boolean isShowRetry) {
        show(false, 0, "网络连接失败，请检查网络", isShowRetry);
    }

    public void showCustom(int iconResId, CharSequence explain, boolean isShowRetry) {
        show(false, iconResId, explain, isShowRetry);
    }

    public void showContent() {
        statusView.setVisibility(GONE);
        setContentVisibility(VISIBLE);
    }

    private void show(boolean loading, int iconResId, CharSequence hint, boolean isShowRetry) {
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        if (iconResId != 0) {
            iconView.setImageResource(iconResId);
        }
        iconView.setVisibility(iconResId != 0 ? VISIBLE : GONE);
        hintView.setText(hint);
        hintView.setVisibility(hint != null ? VISIBLE : GONE);
        retryView.setVisibility(isShowRetry ? VISIBLE : GONE);
        setContentVisibility(INVISIBLE);
        statusView.setVisibility(VISIBLE);
    }

    private void setContentVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != statusView) {
                child.setVisibility(visibility);
            }
        }
    }
}
