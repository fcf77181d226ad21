/*
 * Base Rx observer for API calls. Subclasses implement onSuccess for delivered beans, while every
 * error is normalized into an ApiException and passed to handleApiError. Login-related codes clear
 * the app's login state and init bean, a few codes end silently, and any other code shows its
 * message as a bottom toast.
 */
package com.jalrero.mg.api;

import android.util.Log;

import com.gallavo.arch.helper.ToastUtils;

import com.google.gson.JsonParseException;

import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * <pre>
 *     desc   : Observer
 * </pre>
 */
public abstract class ApiObserver<T extends ApiBeanAbstact> implements Observer<T> {

    private static String TAG = "e";

    public abstract void onSuccess(T bean);

    @Override
    public void onSubscribe(Disposable d) {

    }

    public void handleApiError(ApiException e) {
        if (e == null || e.getError_code() == null) {
            return;
        }
        Log.d("apiException", e.getError_code() + "==" + e.getError_msg());

        // The parse, level and sign codes end without a toast; only codes not listed here reach
        // the toast.
        switch (e.getError_code()) {
            case ApiException.ApiErrorCodes.PARSE_ERROR_CODE_VALUE:

                break;
            case ApiException.ApiErrorCodes.AUTHORIZATION_INVALID_ALT:
            case ApiException.ApiErrorCodes.NO_LOGIN:
                // Both no-login code names mark the user logged out and drop the stored init bean,
                // without a toast.
                MegouApplication.setLoggedIn(false);
                MegouApplication.setInitBean(null);

                break;
            case ApiException.ApiErrorCodes.LEVEL_ERROR:

                break;
            case ApiException.ApiErrorCodes.SIGN_ERROR:

                break;
            default:
                ToastUtils.showBottomToast(MegouApplication.getAppContext(), String.valueOf(e.getError_msg()));
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Errors that are not ApiException are wrapped so handleApiError sees one type. Gson parse
        // failures get the parse code and so no toast; anything else gets the server code with the
        // default message, which is toasted.
        if (e instanceof ApiException) {

            handleApiError((ApiException) e);
        } else if (e instanceof JsonParseException) {
            handleApiError(new ApiException(ApiException.ApiErrorCodes.PARSE_ERROR_CODE_VALUE, e.getMessage()));
        } else {
            handleApiError(new ApiException(ApiException.ApiErrorCodes.SERVER_ERROR_CODE, ApiException.ApiErrorMessages.DEFAULT_ERROR_MESSAGE));
        }
    }

    @Override
    public void onComplete() {

    }

}
