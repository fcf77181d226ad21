/*
 * One preset in the agency price grid, with a label, a price and a selected flag that starts
 * false. The dialog divides the price by 100 before showing it in the edit box.
 */
package com.jalrero.mg.model.shop.goods.entity;

/**
 * Description 零售价选择状态实体
 */
public class PriceOption {
    private String text;

    /**
     * 零售价
     */
    private double price;

    /**
     * 是否选择
     */
    private boolean selected = false;

    public PriceOption(String text, double price) {
        this.text = text;
        this.price = price;
    }

    public double  getPrice() {
        return price;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * The dialog clears this flag on every option before setting it on the tapped one.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setText(String text) {
        this.text = text;
    }

}
