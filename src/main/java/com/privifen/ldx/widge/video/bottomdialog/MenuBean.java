/*
 * One menu row: its text plus an optional drawable resource id, where an icon equal to NO_ICON
 * means no icon is shown.
 */
package com.privifen.ldx.widge.video.bottomdialog;

public class MenuBean {
    public static int NO_ICON = -110;
    public int icon = NO_ICON;
    public String text;


    public MenuBean(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    public MenuBean(String text) {
        this.text = text;
    }

    public boolean hasIcon() {
        return icon != NO_ICON;
    }
}
