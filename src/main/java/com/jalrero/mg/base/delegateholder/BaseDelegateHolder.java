/*
 * Base row holder for BaseDelegateAdapter: it binds ButterKnife views and runs onInit once at
 * construction, then on each bind stores position, item, context and listener before calling the
 * subclass's onBindItem.
 */
package com.jalrero.mg.base.delegateholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Description:基类的viewHolder
 */
public abstract class BaseDelegateHolder<T> extends RecyclerView.ViewHolder {

    protected int position;
    protected T data;
    protected Context context;
    protected View itemView;
    protected ItemListener<T> itemListener;

    /**
     * onInit runs after ButterKnife.bind, so subclasses can already use injected views there.
     */
    public BaseDelegateHolder(@NonNull View itemView) {
        super(itemView);
        this.itemView = itemView;
        ButterKnife.bind(this,itemView);
        onInit();
    }

    protected void onInit(){

    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void bind(int position, T data, Context context, ItemListener itemListener) {
        this.data = data;
        this.position = position;
        this.context = context;
        this.itemListener = itemListener;
        // 具体绑定数据
        onBindItem();
    }

    protected abstract void onBindItem();

}
