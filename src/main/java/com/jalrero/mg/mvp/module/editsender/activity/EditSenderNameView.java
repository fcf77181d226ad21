/*
 * Lets the presenter close the edit screen after a successful save.
 */
package com.jalrero.mg.mvp.module.editsender.activity;

import com.jalrero.mg.base.BaseView;

public interface EditSenderNameView extends BaseView {
    void finishWithResult();
}
