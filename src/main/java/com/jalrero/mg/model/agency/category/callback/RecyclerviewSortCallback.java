package com.jalrero.mg.model.agency.category.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrero.mg.model.agency.category.adapter.CategoryMannagerRvAdapter;

import java.util.Collections;
import java.util.List;

/**
 * Drag sorting for the category manager: rows move up and down only while the adapter is in
 * sort mode. Each move swaps the rows in the list (the adapter's own data list) and marks the
 * order as changed, so the screen knows to upload it.
 */
public class RecyclerviewSortCallback extends ItemTouchHelper.Callback {

    private final CategoryMannagerRvAdapter adapter;
    private final List<?> data;
    private boolean sortChanged;

    public RecyclerviewSortCallback(CategoryMannagerRvAdapter adapter, List<?> data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (!adapter.isSortMode()) {
            return makeMovementFlags(0, 0);
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (from < 0 || to < 0 || from >= data.size() || to >= data.size()) {
            return false;
        }
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(data, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(data, i, i - 1);
            }
        }
        adapter.notifyItemMoved(from, to);
        sortChanged = true;
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /** Drags start from the row's handle (see CategoryMannagerRvAdapter), not by long press. */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    public boolean isSortChanged() {
        return sortChanged;
    }

    public void setSortChanged(boolean sortChanged) {
        this.sortChanged = sortChanged;
    }
}
