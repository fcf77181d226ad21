/*
 * Holds a paged list of match records: ListData carries the current and last page numbers plus the
 * Data rows.
 */
package com.jalrero.mg.nets.bean.warehouse;

import com.jalrero.mg.base.BaseHttpResult;

import java.util.List;

/**
 * 匹配记录 bean
 */

public class ApiHasMatchedRecordBean extends BaseHttpResult{

    public ListData list;

    public static class ListData {

        public int current_page;
        public int last_page;
        public List<Data> list;

    }

    public static class Data {
        /**
         * smark:标注
         */

        public String id = "";
        public String smark = "";
        public String num = "";

        public long created_at;

        /**
         * is_plus and type are plain ints, and nothing here restricts their values.
         */
        public int is_plus;

        public int type;

        public String distribute_order_id;
    }
}
