package com.jalrero.mg.mine.power;

/**
 * One entry of the "mine" page tool menu: icon and title resources plus the type that
 * MineFragment switches on when the entry is tapped.
 */
public class MineMenuItem {

    private final int icon;
    private final int title;
    private final int type;

    public MineMenuItem(int icon, int title, int type) {
        this.icon = icon;
        this.title = title;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public int getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
