/*
 * Holds a flat list of shop categories, each with an id, a name and an int level. Unlike the
 * product category tree, items have no children, so depth is carried only by level.
 */
package com.jalrero.mg.nets.bean.category;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;
import java.util.List;

/**
 * 店铺分类列表
 */
public class ApiCategoryParentDataBean extends ApiBeanAbstact {
    private List<CategorysData> list;

    public List<CategorysData> getList() {
        return list;
    }

    public void setList(List<CategorysData> list) {
        this.list = list;
    }

    public static class CategorysData {
        private String id;
        private String name;
        /**
         * level defaults to 0 when absent.
         */
        private int level;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }

}
