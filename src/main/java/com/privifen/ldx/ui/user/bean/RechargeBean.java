/*
 * Holds one mutable selection flag, false until setSelect changes it.
 */
package com.privifen.ldx.ui.user.bean;

public class RechargeBean {
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
