package com.privifen.ldx.tool.bottompopfragmentmenu;

/**
 * One row of the bottom pop menu: its text, its style and its click action.
 */
public class MenuItem {

    public enum MenuItemStyle {
        COMMON, STRESS
    }

    private final String text;
    private final MenuItemStyle style;
    private final MenuItemOnClickListener menuItemOnClickListener;

    public MenuItem(String text, MenuItemStyle style, MenuItemOnClickListener menuItemOnClickListener) {
        this.text = text;
        this.style = style;
        this.menuItemOnClickListener = menuItemOnClickListener;
    }

    public String getText() {
        return text;
    }

    public MenuItemStyle getStyle() {
        return style;
    }

    public MenuItemOnClickListener getMenuItemOnClickListener() {
        return menuItemOnClickListener;
    }
}
