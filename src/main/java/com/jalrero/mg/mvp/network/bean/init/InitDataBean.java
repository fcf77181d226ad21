/*
 * Response holder that adds the sk, is_sign, expires_time and token fields to what BaseHttpResult
 * carries.
 */
package com.jalrero.mg.mvp.network.bean.init;

import com.jalrero.mg.base.BaseHttpResult;

public class InitDataBean extends BaseHttpResult {
    public String sk;
    public int is_sign;
    public String expires_time;
    public String token;
}
