/*
 * Holds a single integer state in a public, freely writable field.
 */
package com.privifen.ldx.bean;

public class WxStateBean {
    public int state;
}
