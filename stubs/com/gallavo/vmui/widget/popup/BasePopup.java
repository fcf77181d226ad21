// Stand-in for the in-house com.gallavo.vmui UI library (not in the tree, not served): a popup whose frame comes from the subclass's layout; the content view is placed inside that frame.
package com.gallavo.vmui.widget.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BasePopup extends MUIPopup {

    public BasePopup(Context context) {
        this(context, 1);
    }

    public BasePopup(Context context, int preferredDirection) {
        super(context, preferredDirection);
    }

    /** Layout of the frame (a ViewGroup) that holds the content view. */
    protected abstract int getLayoutId();

    /** Offset in pixels between the anchor and the popup. */
    protected abstract int getOffset(Context context);

    @Override
    public void setContentView(View contentView) {
        if (contentView == null) {
            super.setContentView(null);
            return;
        }
        ViewGroup frame = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), null);
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        if (lp != null) {
            frame.addView(contentView, lp);
        } else {
            frame.addView(contentView);
        }
        super.setContentView(frame);
    }

    @Override
    protected int getYOffset() {
        return getOffset(context);
    }
}
