package com.jalrero.mg.base;

import d.a.u0.b_2;
import d.a.u0.c_2;

/**
 * Holds the view and the subscriptions started for it. After detachView, view is null.
 */
public abstract class BasePresenter<V extends BaseView> {

     protected V view;
    private b_2 disposables;

    public BasePresenter(V view){
        attachView(view);
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        // The view is cleared before the registered subscriptions are handed to dispose.
        this.view = null;
        dispose();
    }

    public void addDisposable(c_2 disposable){
        // Created lazily, so a presenter that never subscribes allocates nothing.
        if (disposables == null) {
            disposables = new b_2();
        }
        disposables.b(disposable);
    }

    public void dispose(){
        if (disposables != null){
            disposables.dispose();
        }
    }
}
