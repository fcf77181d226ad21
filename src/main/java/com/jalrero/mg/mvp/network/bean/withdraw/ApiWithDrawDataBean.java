/*
 * Response holder whose Data carries balance and fee as doubles, plus an int status.
 */
package com.jalrero.mg.mvp.network.bean.withdraw;

import com.jalrero.mg.base.BaseHttpResult;

public class ApiWithDrawDataBean extends BaseHttpResult {

    public Data data;

    public static class Data {

        public double balance;

        public int status;
        //手续费
        public double fee;
    }
}
