/*
 * Response holder in which list wraps a ListData, whose data list holds bank entries made of an id
 * and a bank_name.
 */
package com.jalrero.mg.mvp.network.bean.withdraw;

import com.jalrero.mg.base.BaseHttpResult;

import java.util.List;

public class ApiAllBankInfoBean extends BaseHttpResult {

    public ListData list;

    public static class ListData {
        public List<Data> data;
    }

    public static class Data {

        public String id;
        public String bank_name;

    }
}
