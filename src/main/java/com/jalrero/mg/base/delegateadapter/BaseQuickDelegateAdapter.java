/*
 * Abstract base for a vlayout section whose rows all share one layout, one holder class and one
 * view type. Subclasses supply onBindViewHolder; this class answers the layout helper, the item
 * count from the data list and the view type, and builds holders by reflection on the holder
 * class's View constructor. The context passed at construction, not the parent's, is used for
 * inflation.
 */
package com.jalrero.mg.base.delegateadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.jalrero.mg.base.delegateholder.ItemListener;
import com.jalrero.mg.ui.view.ViewInflater;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * Description: 快速封装delegate适配器,包含点击事件，数据更新，布局，类型等参数
 */
public abstract class BaseQuickDelegateAdapter<T,V extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<V> {

    protected Class<V> holderClass;
    protected LayoutHelper layoutHelper;
    protected int layoutResId;
    protected List<T> datas;
    /**
     * Defaults to 0 when the constructor without it is used; every position reports this same
     * value.
     */
    protected int viewType;

    public Context context;

    /**
     * Leaves holderClass null, so a holder class must be assigned before the first
     * onCreateViewHolder call.
     */
    public BaseQuickDelegateAdapter(Context context, LayoutHelper helper, int layoutResId) {
        this.layoutHelper = helper;
        this.layoutResId = layoutResId;
        this.context =context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @NonNull
    @Override
    public V onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Constructor<V> constructor = null;
        try {
            constructor =holderClass.getDeclaredConstructor(View.class);
            // Holders are built only for this adapter's own type, and any other type yields null.
            // Reflection failures are rethrown with their cause.
            if (viewType == this.viewType) {
                return constructor.newInstance(ViewInflater.inflate(context, parent, layoutResId));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create view holder from " + holderClass, e);
        }
        return null;
    }

    public ItemListener itemListener;
    public void setListener(ItemListener mListener){
        this.itemListener =mListener;
    }

    public BaseQuickDelegateAdapter(Context context, LayoutHelper helper, int layoutResId, Class<V> clazz, List<T> datas) {
        this.layoutHelper = helper;
        this.layoutResId = layoutResId;
        this.datas = datas;
        this.holderClass = clazz;
        this.context =context;
    }

    public BaseQuickDelegateAdapter(Context context, LayoutHelper helper, int layoutResId, Class<V> clazz,
                                    int viewType, List<T> datas) {
        this.layoutHelper = helper;
        this.layoutResId = layoutResId;
        this.datas = datas;
        this.holderClass = clazz;
        this.viewType = viewType;
        this.context =context;
    }
}
