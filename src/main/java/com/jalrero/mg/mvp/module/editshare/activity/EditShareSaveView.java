/*
 * Declares a view that is notified through onSaveSuccess once a save has completed.
 */
package com.jalrero.mg.mvp.module.editshare.activity;

import com.jalrero.mg.base.BaseView;

public interface EditShareSaveView extends BaseView {

    public void onSaveSuccess();

}
