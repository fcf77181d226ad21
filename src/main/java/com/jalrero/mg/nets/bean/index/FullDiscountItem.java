/*
 * Holds num, type and value as public fields with no accessors.
 */
package com.jalrero.mg.nets.bean.index;

/**
 *     满折满减信息
 */
public class FullDiscountItem {

    public int num;
    public String type;
    public double value;

}
