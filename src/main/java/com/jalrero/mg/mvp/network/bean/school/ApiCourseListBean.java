/*
 * Paged response holder: list carries current_page, last_page and that page's Data rows. Each row
 * adds id, question, cover, show_type and font_color to the link fields it inherits from
 * BaseSkipData.
 */
package com.jalrero.mg.mvp.network.bean.school;

import com.jalrero.mg.base.BaseHttpResult;

import java.util.List;

public class ApiCourseListBean extends BaseHttpResult {

    public listItem list;

    public static class listItem {

        public int current_page;
        public int last_page;
        public List<Data> data;

    }

    public static class Data extends BaseSkipData {

        public String id;
        public String question;
        public String cover;
        public int show_type;

        public String font_color;
    }
}
