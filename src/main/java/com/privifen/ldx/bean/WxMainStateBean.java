/*
 * Carries one public int, state, which is read and written directly and defaults to 0.
 */
package com.privifen.ldx.bean;

public class WxMainStateBean {
    public int state;
}
