/*
 * Declares a view type that adds no methods of its own to BaseView.
 */
package com.jalrero.mg.mvp.module.editshare.activity;

import com.jalrero.mg.base.BaseView;

public interface EditShareMarkView extends BaseView {
}
