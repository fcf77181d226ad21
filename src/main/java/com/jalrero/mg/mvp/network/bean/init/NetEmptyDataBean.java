/*
 * Response holder whose data field is an untyped Object, so a payload of any shape fits.
 */
package com.jalrero.mg.mvp.network.bean.init;

import com.jalrero.mg.base.BaseHttpResult;

public class NetEmptyDataBean extends BaseHttpResult {
    public Object data;
}
