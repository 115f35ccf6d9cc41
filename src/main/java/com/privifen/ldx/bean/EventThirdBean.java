/*
 * Holds only a public isPlay flag, false until it is set.
 */
package com.privifen.ldx.bean;

public class EventThirdBean {
    public boolean isPlay;
}
