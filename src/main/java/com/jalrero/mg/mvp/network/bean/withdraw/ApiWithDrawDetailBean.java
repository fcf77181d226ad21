/*
 * Paged response holder: list carries current_page, last_page and rows of Data. Each row holds the
 * amount twice, as a double and as the string amount_yuan, along with account details and two
 * status fields of different types.
 */
package com.jalrero.mg.mvp.network.bean.withdraw;

import com.jalrero.mg.base.BaseHttpResult;

import java.util.List;

public class ApiWithDrawDetailBean extends BaseHttpResult {

    public ListItem list;

    public static class ListItem {

        public int current_page;
        public int last_page;
        public List<Data> data;
    }

    public static class Data {

        public long created_at;
        public String account;
        public String account_no;
        public String account_name;
        public String amount_yuan;

        public int dealed_status;

        public String check_status;
        public double amount;
    }
}
