/*
 * Serves one section of a vlayout DelegateAdapter: it inflates a single layout resource for every
 * row, builds the row holder by reflection from a holder class, and binds each item of a data list
 * to it. Configuration comes from the constructors or the chainable setters, which must supply the
 * layout id and holder class before the RecyclerView asks for holders. The context is captured
 * from the parent when a holder is made and then handed to each bind, together with the shared
 * item listener.
 */
package com.jalrero.mg.base.delegateadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.jalrero.mg.base.delegateholder.BaseDelegateHolder;
import com.jalrero.mg.base.delegateholder.ItemListener;
import com.jalrero.mg.ui.view.ViewInflater;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * Description:封装基类的delegate适配器
 * <p>包含点击事件监听，数据处理，布局作为delegate等问题，外部设置<T></p>
 */
public class BaseDelegateAdapter<T> extends DelegateAdapter.Adapter<BaseDelegateHolder<T>> {
    private int layoutResId;
    /**
     * -1 means no fixed type, so getItemViewType defers to the superclass; any value of 0 or above
     * is returned for every position.
     */
    private int viewType = -1;
    private Class<? extends BaseDelegateHolder> holderClass;
    private List<T> datas;
    private ItemListener itemListener;

    private LayoutHelper layoutHelper;
    private VirtualLayoutManager.LayoutParams layoutParams;
    private Context context;

    public BaseDelegateAdapter(int resLayoutId) {
        this.layoutResId = resLayoutId;
    }

    public BaseDelegateAdapter(List<T> data, int resLayoutId) {
        this.datas = data;
        this.layoutResId = resLayoutId;
    }

    public BaseDelegateAdapter(List<T> data, int resLayoutId, int viewType, Class<? extends BaseDelegateHolder> mClazz, LayoutHelper layoutHelper) {
        this.datas = data;
        this.layoutResId = resLayoutId;
        this.viewType = viewType;
        this.holderClass = mClazz;
        this.layoutHelper = layoutHelper;
    }

    /**
     * This constructor alone checks its arguments, rejecting a null holder class or a layout id of
     * 0 or less; the other constructors accept whatever they are given.
     */
    public BaseDelegateAdapter(int mResLayoutId, List<T> mDatas, ItemListener itemListener, LayoutHelper mLayoutHelper, Class<? extends BaseDelegateHolder> mClazz){
        if (mClazz == null) {
            throw new RuntimeException("layoutHelper mClazz is null,Please check your params");
        }
        if (mResLayoutId <= 0) {
            throw new RuntimeException("ResId is null,Please check your params");
        }
        this.layoutResId = mResLayoutId;
        this.datas = mDatas;
        this.itemListener = itemListener;
        this.layoutHelper = mLayoutHelper;
        this.holderClass = mClazz;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseDelegateHolder<T> Holder, int position) {
        // A missing list or a position past its end leaves the holder unbound instead of throwing.
        if (Holder != null && datas != null && position < datas.size()) {
            Holder.bind(position, datas.get(position), context, itemListener);
        }
    }

    @NonNull
    @Override
    public BaseDelegateHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is stored here for onBindViewHolder, which only runs on a holder that this
        // method has already created.
        context = parent.getContext();
        View view = ViewInflater.inflate(parent.getContext(), parent, layoutResId);
        Constructor< ? extends  BaseDelegateHolder> constructor=null;
        try {
            // The holder class must declare a constructor taking a single View. Any reflection
            // failure is rethrown as an IllegalStateException.
            constructor = holderClass.getDeclaredConstructor(View.class);
            if (constructor!=null){
                constructor.setAccessible(true);
                return constructor.newInstance(view);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create holder, please check holderClass", e);
        }
        throw new IllegalStateException("Cannot create holder, please check holderClass");
    }

    /**
     * 设置数据源
     */
    public void setDatas(List<T> mDatas) {
        this.datas = mDatas;
        // Replaces the list reference and refreshes every row; the list is held, not copied, so
        // later outside changes to it show up at the next refresh.
        notifyDataSetChanged();
    }

    /**
     * 设置View的holder
     */
    public BaseDelegateAdapter setHolderClass(Class<? extends BaseDelegateHolder> clazz ){
        // A null class is rejected here because onCreateViewHolder reflects on it to find the View
        // constructor.
        if (clazz == null) {
            throw new RuntimeException("ViewHolder mClazz is null,Please check your params !");
        }else{
            this.holderClass = clazz;
        }
        return this;
    }

    /**
     * 设置此delegate适配器的布局
     **/
    public BaseDelegateAdapter setLayoutResId(int resLayoutId ){
        if (resLayoutId <= 0) {
            throw new RuntimeException("ResId is null,Please check your params !");
        }else{
            this.layoutResId = resLayoutId;
        }
        return this;
    }

    /**
     * 设置delegate适配器的LayoutHelper
     **/
    public BaseDelegateAdapter setLayoutHelper(LayoutHelper helper ){
        layoutHelper = helper;
        return this;
    }

    /**
     * 设置监听
     **/
    public BaseDelegateAdapter setItemListener(ItemListener listener ){
        itemListener = listener;
        return this;
    }

    /**
     * 设置 viewType
     **/
    public BaseDelegateAdapter setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }


    /**
     * 向adapter添加一条数据
     **/
    public BaseDelegateAdapter addData(T data ){
        // Requires a list to have been set already, and adds to the caller's list itself; no
        // change notification is sent here.
        datas.add(data);
        return this;
    }
    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Example: after setViewType(3) every position reports type 3, while with the default -1
        // the superclass decides.
        if (viewType >=0){
           return  viewType;
        }else{
            return super.getItemViewType(position);
        }
    }
}
