/*
 * Shows a single wheel of strings and reports the chosen index to a listener on submit. Items can
 * come from the constructor or from setItems at any time; mItems holds them until
 * createContentView creates the wheel.
 */
package com.jalrero.mg.model.agency.goods.picker;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import cn.qqtheme.framework.widget.WheelView;

import com.jalrero.mg.widget.picker.WheelPickerBase;

import java.util.ArrayList;
import java.util.List;

public class SingleWheelPopup extends WheelPickerBase {

    private WheelView wheelView;

    private SingleSubmitListener submitListener;

    private List<String> mItems;

    public SingleWheelPopup(Activity activity) {
        this(activity, new ArrayList<>());
    }

    public SingleWheelPopup(Activity activity, List<String> items) {
        super(activity);
        mItems = items;
    }

    @NonNull
    @Override
    protected View createContentView() {
        // Reuses an existing wheel, so repeated calls keep one instance and reapply the latest
        // items.
        if (wheelView == null) {
            wheelView = createWheelView();
        }
        wheelView.setItems(mItems);
        return wheelView;
    }

    /**
     * 设置数据
     * @param items
     */
    public void setItems(List<String> items) {
        mItems = items;
        if(wheelView != null) {
            wheelView.setItems(items);
        }
    }

    /**
     * Has no effect before createContentView has run, since there is no wheel to select on yet.
     */
    public void setSelectedIndex(int index) {
        if (wheelView != null) {
            wheelView.setSelectedIndex(index);
        }
    }

    @Override
    protected void submitSelection() {
        super.submitSelection();
        if (submitListener != null) {
            submitListener.onSubmit(wheelView.getSelectedIndex());
        }
    }

    public void setOnSubmitListener(SingleSubmitListener listener) {
        submitListener = listener;
    }

    public interface SingleSubmitListener {
        void onSubmit(int index);
    }

}
