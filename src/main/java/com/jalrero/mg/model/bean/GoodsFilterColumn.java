/*
 * One column of the goods filter, holding a display name, an item list and a type code from the
 * four TYPE constants. Callers choose the column kind by which static factory they call, since the
 * constructors are private. Setters can change all three fields later.
 */
package com.jalrero.mg.model.bean;

import java.util.List;

/**
 * 筛选器各个分类
 */

public class GoodsFilterColumn {
    /**
     * 品牌
     */
    public static final int TYPE_BRAND = 2;

    /**
     * 标签
     */
    public static final int TYPE_LABLE = 1;

    /*
    分类
     */
    public static final int TYPE_CATE = 4;

    /**
     * 属性
     */
    public static final int TYPE_PROPERTY = 3;


    /**
     * 生成标签列表
     */
    public static GoodsFilterColumn generateLabaleColum(String name, List<GoodsFilterItem> list) {
        // The factories differ only in the type they pass; this one gives a column whose getType()
        // returns 1.
        return new GoodsFilterColumn(name, list, TYPE_LABLE);
    }

    /**
     * 生成品牌列表
     */
    public static GoodsFilterColumn generateBrandColumn(String name, List<GoodsFilterItem> list) {
        return new GoodsFilterColumn(name, list, TYPE_BRAND);
    }

    /**
     * 生成分类列表
     */
    public static GoodsFilterColumn generateCateColumn(String name, List<GoodsFilterItem> list) {
        return new GoodsFilterColumn(name, list, TYPE_CATE);
    }


    /**
     * 生成属性列表
     */
    public static GoodsFilterColumn generatePropertyColumn(String name, List<GoodsFilterItem> list) {
        return new GoodsFilterColumn(name, list, TYPE_PROPERTY);
    }

    private String name;
    private int type;
    private List<GoodsFilterItem> list;

    private GoodsFilterColumn() {}

    /**
     * Stores the caller's list reference, so later changes to that list show through getList().
     */
    private GoodsFilterColumn(String name, List<GoodsFilterItem> list, int type) {
        this.name = name;
        this.type = type;
        this.list = list;
    }

    public List<GoodsFilterItem> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setList(List<GoodsFilterItem> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Accepts any int, with no check that it matches a TYPE constant.
     */
    public void setType(int type) {
        this.type = type;
    }
}
