/*
 * Minimal view contract a presenter calls for toasts and a loading indicator.
 */
package com.jalrero.mg.base;

public interface BaseView {



    void showToast(String text);

    void showLoading();

    void hideLoading();
}
