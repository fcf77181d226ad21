/*
 * Response holder for a flat list of category items, each carrying only an id and a name.
 */
package com.jalrero.mg.mvp.network.bean.school;

import com.jalrero.mg.base.BaseHttpResult;

import java.util.List;

public class ApiCourseCategoryBean extends BaseHttpResult {

    public List<CateGoryItem> list;

    public static class CateGoryItem {

        public String id;
        public String name;
    }
}
