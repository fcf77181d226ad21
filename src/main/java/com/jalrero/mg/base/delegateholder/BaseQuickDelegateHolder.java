/*
 * Row holder that looks child views up by id and caches them in a SparseArray keyed by that id, so
 * repeated lookups in a bound row skip findViewById.
 */
package com.jalrero.mg.base.delegateholder;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrero.mg.base.delegateadapter.BaseQuickDelegateAdapter;

/**
 * Description: 封装了RecyclerView.ViewHolder
 * <p>包含设置view的子控件等</p>
 */
public abstract class BaseQuickDelegateHolder extends RecyclerView.ViewHolder {
    private BaseQuickDelegateAdapter adapter;
    private SparseArray<View> views;
    private View itemView ;

    public BaseQuickDelegateHolder(@NonNull View itemView) {
        super(itemView);
        this.itemView =itemView;
        views = new SparseArray<>();
    }

    /**
     * The cast is unchecked, so asking for an id as the wrong view type fails at the caller's
     * assignment. A missing id caches null and is searched again on the next call.
     */
    public <V extends View> V findView(int resId) {
        View view = views.get(resId);
        if (view == null) {
            view = itemView.findViewById(resId);
            views.put(resId, view);
        }
        return (V) view;
    }

    public  void setAdapter(BaseQuickDelegateAdapter adapter){
        this.adapter =adapter;
    }
}
