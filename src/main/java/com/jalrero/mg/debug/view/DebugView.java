/*
 * View contract for the debug screen, adding a method that displays the loaded init data.
 */
package com.jalrero.mg.debug.view;

import com.jalrero.mg.base.BaseView;
import com.jalrero.mg.mvp.network.bean.init.InitDataBean;

public interface DebugView extends BaseView {
    void showInitData(InitDataBean bean);
}
