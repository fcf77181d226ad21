/*
 * Three public boolean flags kept as plain mutable state, with no logic of their own.
 */
package com.jalrero.mg.mvp.network.bean.withdraw;

public class DialogSelectModel {
    public boolean isAlipay;
    public boolean isSelect;
    /** true 直接跳转到资料补齐界面**/
    public boolean isGotoComplete;
}
