/*
 * Member list response. list carries one page of members with paging links and counts, while data
 * carries two shop VIP counters. Both hold values exactly as received.
 */
package com.jalrero.mg.nets.bean.visits;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

public class ApiMemberListBean extends ApiBeanAbstact {
    public ApiPage list;
    public Total data;

    public static class ApiPage {
        public int current_page;
        /**
         * Members on the current page only; last_page and total describe the whole result.
         */
        public List<Member> data;
        public String first_page_url;
//        from: null,
        public String from;
//        last_page: 2,
        public int last_page;
        public String last_page_url;
//        total: 20,
        public int total;
    }

    /**
     * Field types follow the inline samples: the timestamps are long, while user_type and
     * invited_be_vip_num are held as strings.
     */
    public static class Member {
//        created_at: 1566700565,
        public long created_at;
//        headimg: "",
        public String headimg;
        public String id;
//        invited_be_vip_num: "0",
        public String invited_be_vip_num;
//        mobile_prefix: "+86",
        public String mobile_prefix;
//        name: "",
        public String name;
        public String phone;
//        updated_at: 1566700565,
        public long updated_at;
//        user_type: 2,
        public String user_type;
//        user_type_name: "游客"
        public String user_type_name;
    }

    /**
     * Two counters under the data key; nothing here ties them to the member page in list.
     */
    public static class Total {
        public int shop_vip_num;

        public int used_shop_vip_num;

    }
}
