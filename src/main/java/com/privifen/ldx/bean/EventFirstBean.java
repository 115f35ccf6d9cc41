/*
 * Carries one public, mutable flag, isPlay, which starts false.
 */
package com.privifen.ldx.bean;

public class EventFirstBean {
    public boolean isPlay;
}
