/*
 * Home page row for a multi-type RecyclerView adapter, which reads the row kind through
 * getItemType. Each constructor fills a different part of the row. The (type, data) form holds a
 * content block, the title form sets TYPE_TITLE with a title and subtitle, and the list form sets
 * TTYPE_CATE_COLUMN with category items. Fields a constructor does not set stay null, so which
 * getter is useful depends on the type.
 */
package com.jalrero.mg.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalrero.mg.nets.bean.index.ApiIndexBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 首页recyclerview数据
 */
public class HomeMultipleItem implements MultiItemEntity {
    private String title;

    /**
     * 子标题
     */
    private String subtitle;

    /**
     * 分类列表
     */
    private List<ApiIndexBean.CateItem> mCateList;

    /**
     * 类型
     * 
     * type = -1时为title
     */
    private int type;


    /**
     * 数据
     */
    private ApiIndexBean.ApiIndex_Details data;

    /**
     * The type is stored as given, and the title, subtitle and category list stay null.
     */
    public HomeMultipleItem(int type, ApiIndexBean.ApiIndex_Details data) {
        this.type = type;
        this.data = data;
    }


    /**
     * 标题类型
     * @param title
     * @param subtitle
     */
    public HomeMultipleItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
        this.type = TYPE_TITLE;
    }


    /**
     * Category-column rows carry only the category list; data, title and subtitle stay null.
     */
    public HomeMultipleItem(List<ApiIndexBean.CateItem> cateList) {
        this.mCateList = cateList;
        this.type = TTYPE_CATE_COLUMN;
    }

    public List<ApiIndexBean.CateItem> getCateList() {
        return mCateList;
    }

    public ApiIndexBean.ApiIndex_Details getData() {
        return data;
    }

    /**
     * The adapter uses this value to pick a layout for the row; for example, a row built by the
     * title constructor returns -1.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Annotation with source retention and no members, so the compiler discards it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HomeMultiType {

    }

    /**
     * 标题类型
     */
    public static final int TYPE_TITLE = -1;


    /**
     * 分类切换
     */
    public static final int TTYPE_CATE_COLUMN = 1;

    /**
     * 单品 一种图
     */
    public static final int TYPE_SINGLE_ONE_IMAGE = 2;

    /**
     * 单品1图 + 1商品 + 2商品(不规则)
     */
    public static final int TYPE_ONE_LEFT_TWO_RIGHT_IMAGE = 3;

    /**
     * 单品 2图 + 1商品(不规则)
     */
    public static final int TYPE_TWO_LEFT_ONE_RIGHT_IMAGE = 4;

    /**
     * 多图
     */
    public static final int TYPE_MORE_IMAGE = 5;

    /**
     * 多品牌
     */
    public static final int TYPE_MORE_BRAND = 6;

    /**
     * 横向排列的商品记录
     */
    public static final int TYPE_HORIZONTAL_GOODS = 7;

    /**
     * 一头三腿的布局
     */
    public static final int TYPE_ONE_TOP_THREE_BOTTOM_GOODS = 8;

    /**
     * 一头三腿的布局的变种横向
     */
    public static final int TYPE_ONE_TOP_HORIZONTAL_BOTTOM_GOODS = 9;

    /**
     * 多商品类别
     */
    public static final int TYPE_MORE_GOODS = 10;

    /**
     * 滚动轮播图
     */
    public static final int TYPE_BANNER = 11;

    /**
     * 分类导航
     */
    public static final int TYPE_CLASSIFY_NAV = 12;

    /**
     * Like codes 2 to 12, this value can only be set through the (type, data) constructor.
     */
    public static final int TYPE_SPAN_EMPTY = 13;
}
