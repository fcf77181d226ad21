/*
 * Base for presenters tied to a BaseView. It keeps the view reference and collects RxJava
 * subscriptions in one CompositeDisposable. detachView drops the view and clears every pending
 * subscription together.
 */
package com.jalrero.mg.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenter<V extends BaseView> {

     protected V view;
    private CompositeDisposable disposables;

    public BasePresenter(V view){
        attachView(view);
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
        dispose();
    }

    /**
     * The container is created on first use, so a presenter that never subscribes never allocates
     * one.
     */
    public void addDisposable(Disposable disposable){
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * clear() disposes every held subscription but keeps the container usable, so addDisposable
     * still works after a detach or dispose.
     */
    public void dispose(){
        if (disposables != null){
            disposables.clear();
        }
    }
}
