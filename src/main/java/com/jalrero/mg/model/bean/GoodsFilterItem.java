package com.jalrero.mg.model.bean;

/**
 * One choice inside a filter column (a label, brand, property value or category), with its
 * selected state.
 */
public class GoodsFilterItem {

    private String id;
    private String name;
    private boolean selected;

    public GoodsFilterItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
