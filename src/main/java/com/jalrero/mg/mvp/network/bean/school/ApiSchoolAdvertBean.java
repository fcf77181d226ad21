/*
 * Response holder for one Data entry, which adds cover and an is_show int to the link fields of
 * BaseSkipData.
 */
package com.jalrero.mg.mvp.network.bean.school;

import com.jalrero.mg.base.BaseHttpResult;

public class ApiSchoolAdvertBean extends BaseHttpResult {

    public Data data;

    public static class Data extends BaseSkipData {

        public String cover;
        public int is_show;
    }
}
