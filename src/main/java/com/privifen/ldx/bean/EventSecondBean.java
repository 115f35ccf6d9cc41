/*
 * Same shape as EventFirstBean: a single public isPlay flag, false by default.
 */
package com.privifen.ldx.bean;

public class EventSecondBean {
    public boolean isPlay;
}
