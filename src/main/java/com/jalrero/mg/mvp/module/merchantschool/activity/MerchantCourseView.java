package com.jalrero.mg.mvp.module.merchantschool.activity;

import com.jalrero.mg.base.ListView;
import com.jalrero.mg.mvp.network.bean.school.ApiCourseDetailBean;
import com.jalrero.mg.mvp.network.bean.school.ApiCourseListBean;

import java.util.List;

/**
 * Contract for CourseFragment. Paging comes from ListView, and these deliver a page of courses and
 * a fetched detail.
 */
public interface MerchantCourseView extends ListView {
    void showCourses(List<ApiCourseListBean.Data> data);

    /**
     * origin is the clicked list item. It receives detail's content before routing.
     */
    void showCourseDetail(ApiCourseDetailBean.Data detail, ApiCourseListBean.Data origin);
}
