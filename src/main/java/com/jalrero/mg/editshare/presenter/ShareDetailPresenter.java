/*
 * Connects an EditShareMarkView to the base presenter and adds no requests or logic of its own.
 */
package com.jalrero.mg.editshare.presenter;

import com.jalrero.mg.base.BasePresenter;
import com.jalrero.mg.mvp.module.editshare.activity.EditShareMarkView;

public class ShareDetailPresenter extends BasePresenter<EditShareMarkView> {
    public ShareDetailPresenter(EditShareMarkView view) {
        super(view);
    }
}
