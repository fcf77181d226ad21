/*
 * Holds a flat list of regions, each with an id, a name and an int level. Nothing is nested, so
 * depth is carried only by level.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;
import java.util.List;

/**
 * 省市区列表
 */
public class ApiAreaBean extends ApiBeanAbstact {
    private List<ApiAreaItem> list;

    public List<ApiAreaItem> getList() {
        return list;
    }

    public void setList(List<ApiAreaItem> list) {
        this.list = list;
    }

    public static class ApiAreaItem {
        private String id;
        private String name;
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

        /**
         * The empty constructor lets mappers create an item before its fields are filled.
         */
        public ApiAreaItem() {
        }

        /**
         * Leaves level at 0, so an item built here has no level unless setLevel is called later.
         */
        public ApiAreaItem(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

}
