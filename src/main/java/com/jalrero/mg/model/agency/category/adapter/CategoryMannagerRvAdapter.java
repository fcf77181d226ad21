package com.jalrero.mg.model.agency.category.adapter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.nets.bean.category.ApiCategoryParentDataBean;

/**
 * Rows of the shop category manager. Outside sort mode a row shows edit and delete and (below the
 * third level) opens its children; in sort mode it shows a drag handle that starts a drag.
 */
public class CategoryMannagerRvAdapter extends BaseQuickAdapter<ApiCategoryParentDataBean.CategorysData, BaseViewHolder> {

    /** Deepest category level; rows at this level have no children to open. */
    private static final int MAX_LEVEL = 3;

    private final int level;
    private boolean sortMode;
    private OnDragStartListener onDragStartListener;

    public CategoryMannagerRvAdapter(int level) {
        super(R.layout.item_category_mannager);
        this.level = level;
        addChildClickViewIds(R.id.ll_content, R.id.tv_edit, R.id.tv_delete);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(BaseViewHolder helper, ApiCategoryParentDataBean.CategorysData item) {
        helper.setText(R.id.tv_category_name, item.getName());
        helper.setGone(R.id.iv_drag, !sortMode);
        helper.setGone(R.id.tv_edit, sortMode);
        helper.setGone(R.id.tv_delete, sortMode);
        helper.setGone(R.id.iv_next, sortMode || level >= MAX_LEVEL);
        helper.getView(R.id.iv_drag).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (sortMode && event.getActionMasked() == MotionEvent.ACTION_DOWN && onDragStartListener != null) {
                    onDragStartListener.onDragStart(helper);
                    return true;
                }
                return false;
            }
        });
    }

    public boolean isSortMode() {
        return sortMode;
    }

    public void setSortMode(boolean sortMode) {
        this.sortMode = sortMode;
    }

    /** Leaves sort mode and redraws the rows without drag handles. */
    public void exitSortMode() {
        sortMode = false;
        notifyDataSetChanged();
    }

    public void setOnDragStartListener(OnDragStartListener onDragStartListener) {
        this.onDragStartListener = onDragStartListener;
    }

    public interface OnDragStartListener {
        void onDragStart(BaseViewHolder holder);
    }
}
