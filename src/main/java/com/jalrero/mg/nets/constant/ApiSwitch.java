/*
 * Integer on/off switch values, 1 for enabled and 0 for disabled.
 */
package com.jalrero.mg.nets.constant;

public class ApiSwitch {
    // 开关常量
    public static final int ENABLED = 1;
    public static final int DISABLED = 0;
}
