/*
 * Holds a section title and subtitle, both set through the constructor.
 */
package com.jalrero.mg.mvp.network.bean.home;

public class HomeTitleBean{
    public HomeTitleBean(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    public String title;
    public String subTitle;
}
