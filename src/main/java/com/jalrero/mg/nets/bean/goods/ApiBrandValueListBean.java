/*
 * Holds the brand filter options: a list of items, each pairing a string id with a name, carried
 * on the shared ApiBeanAbstact base.
 */
package com.jalrero.mg.nets.bean.goods;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;
import java.util.List;

/**
 * 品牌筛选项
 */
public class ApiBrandValueListBean extends ApiBeanAbstact {
    private List<ApiBrandValueItem> list;

    public List<ApiBrandValueItem> getList() {
        return list;
    }

    public void setList(List<ApiBrandValueItem> list) {
        this.list = list;
    }

    /**
     * One brand option; nothing here checks that id or name is set, and both stay null until their
     * setters run.
     */
    public static class ApiBrandValueItem {
        private String id;
        private String name;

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
    }

}
