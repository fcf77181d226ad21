/*
 * Observer for presenter requests that hands its Disposable to the presenter on subscribe, holding
 * the presenter only through a WeakReference.
 */
package com.jalrero.mg.network.api;

import com.jalrero.mg.base.BaseHttpResult;
import com.jalrero.mg.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * Observer used by presenter.
 */


public abstract class PresenterObserver<T extends BaseHttpResult> extends BaseObserver<T> {
    private WeakReference<BasePresenter> presenterRef;

    public PresenterObserver(BasePresenter basePresenter) {
        this.presenterRef = new WeakReference<BasePresenter>(basePresenter);
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenterRef.get().addDisposable(d);
        // The reference is dropped after the single onSubscribe, so the observer holds no link to
        // the presenter for the rest of the stream.
        presenterRef.clear();
        presenterRef = null;
    }
}
