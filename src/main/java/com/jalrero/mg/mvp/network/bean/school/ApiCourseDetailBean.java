/*
 * Response holder that wraps a single Data object carrying two strings, content and question.
 */
package com.jalrero.mg.mvp.network.bean.school;

import com.jalrero.mg.base.BaseHttpResult;

public class ApiCourseDetailBean extends BaseHttpResult {

    public Data data;

    public static class Data {

        public String content;
        public String question;

    }
}
