/*
 * Base-view contract with a single callback telling the screen a submission has finished.
 */
package com.jalrero.mg.mvp.module.withDraw.activity;

import com.jalrero.mg.base.BaseView;

public interface WithDrawBaseView extends BaseView {

    void showSubmitResult();

}
