/*
 * Holds a category tree. The top list contains CategoryItem nodes whose children lists hold the
 * next level. Each node is Serializable, so a node and its whole subtree can be stored or passed
 * as one object.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;
import java.io.Serializable;
import java.util.List;

/**
 * 商品分类树
 */
public class ApiCategoryBean extends ApiBeanAbstact {
    private List<CategoryItem> list;

    public List<CategoryItem> getList() {
        return list;
    }

    public void setList(List<CategoryItem> list) {
        this.list = list;
    }

    /**
     * selected is only set on the client (which first-level tab is chosen).
     */
    public static class CategoryItem implements Serializable {
        private String id;
        private String name;
        private String image;
        private String logo;
        /**
         * Serializing a node also serializes every child below it. children is null unless it is
         * set, as for a leaf.
         */
        private List<CategoryItem> children;
        /**
         * selected defaults to false. Setting it on one item does not clear it on the others, so
         * the caller must reset the previous choice.
         */
        private boolean selected;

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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public List<CategoryItem> getChildren() {
            return children;
        }

        public void setChildren(List<CategoryItem> children) {
            this.children = children;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

}
