package com.gallavo.arch.navigation;

/**
 * 导航菜单点击回调
 */
public interface NavigationBar {

    /**
     * Each value matches one clickable row of the navigation popup in VBaseA.
     */
    enum NavigationItem {
        /*首页*/
        NAV_HOME,
        /*分类*/
        NAV_CATEGORY,
        /*购物车*/
        NAV_CART,
        /*我的*/
        NAV_MINE,
        /*消息*/
        NAV_NOTIFY,
        /*分享*/
        NAV_SHARE
    }

    void onNavigationSelected(NavigationItem item);
}
