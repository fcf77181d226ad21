/*
 * Holds the label filter options as a list of LableItem entries, each with a string id and a name,
 * on the shared ApiBeanAbstact base.
 */
package com.jalrero.mg.nets.bean.goods;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;
import java.util.List;

/**
 * 标签筛选项
 */
public class ApiGoodsLableListBean extends ApiBeanAbstact {
    /**
     * Stays null until setList is called, so code that loops over getList() has to allow for that.
     */
    private List<LableItem> list;

    public List<LableItem> getList() {
        return list;
    }

    public void setList(List<LableItem> list) {
        this.list = list;
    }

    public static class LableItem {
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
