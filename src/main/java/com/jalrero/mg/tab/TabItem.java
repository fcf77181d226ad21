/*
 * Tab entry for the com.flyco.tablayout CustomTabEntity interface, storing a title and two icon
 * values in public fields. The title-only constructor leaves both icons at 0, so such a tab
 * reports 0 for each icon.
 */
package com.jalrero.mg.tab;

/**
 * getTabTitle() returns the title, getTabSelectedIcon() the selected icon and getTabUnselectedIcon() the
 * unselected icon.
 */
public class TabItem implements com.flyco.tablayout.listener.CustomTabEntity {
    public String title;
    public int selectIcon;
    public int unSelectIcon;

    public TabItem(String title){
        this.title = title;
    }

    public TabItem(String title, int selectIcon, int unSelectIcon){
        this.title = title;
        this.selectIcon = selectIcon;
        this.unSelectIcon = unSelectIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectIcon;
    }
}
