/*
 * Public current and last page numbers, with no logic or checks.
 */
package com.jalrero.mg.nets.bean;

public class BaseRefreshBean {
    public int current_page;
    public int last_page;
}
