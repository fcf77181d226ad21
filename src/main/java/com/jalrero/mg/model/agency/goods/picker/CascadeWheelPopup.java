/*
 * Shows a three-column wheel picker for a category tree of up to three levels, where each column
 * lists the children of the item selected in the column to its left. The constructor and the two
 * selection listeners keep level2Items and level3Items pointing at the lists shown in the second
 * and third wheels. A change in a column resets the columns to its right to their first entry. On
 * submit, the three selected indexes go to the registered listener.
 */
package com.jalrero.mg.model.agency.goods.picker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cn.qqtheme.framework.widget.WheelView;

import com.jalrero.mg.nets.bean.ApiCategoryBean;
import com.jalrero.mg.widget.picker.WheelPickerBase;

import java.util.ArrayList;
import java.util.List;

public class CascadeWheelPopup extends WheelPickerBase {
    private WheelView wheelProvince;
    private WheelView wheelCity;
    private WheelView wheelDistrict;

    /**
     * Each of these lists is replaced as a whole when the selection changes, not edited in place.
     */
    List<ApiCategoryBean.CategoryItem> level1Items;
    List<ApiCategoryBean.CategoryItem> level2Items;
    List<ApiCategoryBean.CategoryItem> level3Items;

    private CascadeSubmitListener submitListener;

    public CascadeWheelPopup(Activity activity, List<ApiCategoryBean.CategoryItem> items) {
        super(activity);
        // Starts from the first item of each level: with top items [A, B] and A's children [A1,
        // A2], the second wheel starts with A1, A2 and the third with A1's children. A missing or
        // empty level leaves the lower fields null.
        level1Items = items;

        //  初始化2、3级
        if (level1Items != null && level1Items.size() > 0) {
            level2Items = level1Items.get(0).getChildren();
        }
        if (level2Items != null && level2Items.size() > 0) {
            level3Items = level2Items.get(0).getChildren();
        }
    }

    /**
     * 取出各分类的名称
     */
    private List<String> toNames(List<ApiCategoryBean.CategoryItem> mCateList) {
        List<String> strings = new ArrayList<>();
        // Returns an empty list rather than null, so setItems always receives a list and a branch
        // without children shows as an empty column.
        if (mCateList == null || mCateList.size() == 0) return strings;

        for (int i = 0; i < mCateList.size(); i++) {
            strings.add(mCateList.get(i).getName());
        }

        return strings;
    }

    @NonNull
    @Override
    protected View createContentView() {
        LinearLayout contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.HORIZONTAL);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        wheelProvince = createWheelView();
        wheelCity = createWheelView();
        wheelDistrict = createWheelView();


        wheelProvince.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                // Loads the chosen item's children into the second wheel and, if there are any,
                // moves it back to its first entry and loads that entry's children into the third
                // wheel.
                level2Items = level1Items.get(index).getChildren();
                wheelCity.setItems(toNames(level2Items));
                if (level2Items != null && level2Items.size() > 0) {
                    wheelCity.setSelectedIndex(0);
                    level3Items = level2Items.get(0).getChildren();
                    wheelDistrict.setItems(toNames(level3Items));
                    if (level3Items != null && level3Items.size() > 0) {
                        wheelDistrict.setSelectedIndex(0);
                    }
                } else {
                    // With no second level, the third list is cleared too, so the third wheel does
                    // not keep showing children of the previously chosen item.
                    level3Items = null;
                    wheelDistrict.setItems(toNames(level3Items));
                }
            }
        });
        wheelCity.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                // Relies on the first wheel's listener having refreshed level2Items, so index
                // refers to the list currently shown in the second wheel.
                level3Items = level2Items.get(index).getChildren();
                wheelDistrict.setItems(toNames(level3Items));
                if (level3Items != null && level3Items.size() > 0) {
                    wheelDistrict.setSelectedIndex(0);
                }
            }
        });
        contentView.removeAllViews();
        // Width 0 with weight 1 makes the three wheels split the row equally; one params object is
        // shared by all three.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1.0f;
        contentView.addView(wheelProvince, params);
        contentView.addView(wheelCity, params);
        contentView.addView(wheelDistrict, params);

        // Uses the branch the constructor picked, so the initial columns match index 0 at each
        // level.
        wheelProvince.setItems(toNames(level1Items));
        wheelCity.setItems(toNames(level2Items));
        wheelDistrict.setItems(toNames(level3Items));

        return contentView;
    }

    @Override
    protected void submitSelection() {
        super.submitSelection();
        // Each index is relative to its own wheel's list, so index2 resolves against the children
        // of the first-level item at index1, and index3 against the children of that second-level
        // item.
        if (submitListener != null) {
            submitListener.onSubmit(
                    wheelProvince.getSelectedIndex(),
                    wheelCity.getSelectedIndex(),
                    wheelDistrict.getSelectedIndex());
        }
    }

    public void setOnSubmitListener(CascadeSubmitListener listener) {
        submitListener = listener;
    }

    public interface CascadeSubmitListener {
        void onSubmit(int index1, int index2, int index3);
    }
}
