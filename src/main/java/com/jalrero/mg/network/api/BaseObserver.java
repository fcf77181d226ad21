/*
 * Base RxJava observer that routes results to two abstract callbacks. onNext passes each item to
 * onSuccess. onError turns any Throwable into an ApiException and sends it through
 * handleApiException, which may clear login state and then either suppresses the error or forwards
 * it to onApiError. onSubscribe is left to subclasses such as PresenterObserver.
 */
package com.jalrero.mg.network.api;

import android.net.ParseException;
import android.util.Log;

import com.google.gson.JsonParseException;

import com.jalrero.mg.MegouApplication;

import io.reactivex.Observer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

/**
 * Base Api response observer.<br/>
 * Use to handle the api results.
 * <p>
 */
public abstract class BaseObserver<T> implements Observer<T> {
    @Override
    public void onComplete() {

    }
    @Override
    public void onError(Throwable e) {
        // An ApiException passes through unchanged. JSON and parse failures become DATA_ERROR, and
        // connect, unknown-host and timeout failures become NETWORK_ERROR. Everything else,
        // including HTTP error responses, becomes SERVER_BUSY with its fixed message.
        if (e instanceof ApiException) {
            handleApiException((ApiException) e);
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            handleApiException(new ApiException(ApiException.ErrorCodes.DATA_ERROR, ApiException.ErrorMessages.DATA_ERROR_MSG));
        } else if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
            handleApiException(new ApiException(ApiException.ErrorCodes.NETWORK_ERROR, ApiException.ErrorMessages.NETWORK_ERROR_MSG));
        } else {
            handleApiException(new ApiException(ApiException.ErrorCodes.SERVER_BUSY, ApiException.ErrorMessages.SERVER_BUSY_MSG));
        }

    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }




    /**
     * handle the custom api result.
     *@param resultInfo may be null
     */
    protected void handleApiException(ApiException resultInfo) {
        // A null exception, or one without a code, is dropped silently. An ApiException built with
        // the one-argument constructor therefore never reaches onApiError.
        if (resultInfo != null && resultInfo.getError_code() != null){
            Log.d("apiException",resultInfo.getError_code() + "==" + resultInfo.getError_msg());
            // Both login codes clear the stored init data and the logged-in flag first. NO_LOGIN
            // still reaches onApiError afterwards, while AUTHORIZATION_INVALID and SGIN_ERROR stop
            // here.
            if (resultInfo.getError_code().equals(ApiException.ErrorCodes.NO_LOGIN) || resultInfo.getError_code().equals(ApiException.ErrorCodes.AUTHORIZATION_INVALID)) {
                MegouApplication.setInitBean(null);
                MegouApplication.setLoggedIn(false);
            }
            if (resultInfo.getError_code().equals("SGIN_ERROR")) {
                return;
            }

            if (resultInfo.getError_code().equals(ApiException.ErrorCodes.AUTHORIZATION_INVALID)) {
                return;
            }

            onApiError(resultInfo);
        }
    }

    public abstract void onApiError(ApiException apiException);

    public abstract void onSuccess(T t);
}
