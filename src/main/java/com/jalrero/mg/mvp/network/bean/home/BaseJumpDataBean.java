package com.jalrero.mg.mvp.network.bean.home;

// Common jump target fields of banner and home module items
public abstract class BaseJumpDataBean {

    /**
     * The class is abstract, so only subclasses such as BannerItem and DetailData can be created.
     */
    public String id;
    public String link;
    public int activity_id;
    public String fra_id;
    public String goods_id;
    public String link_shop_page_id; // 跳转页面id

}
