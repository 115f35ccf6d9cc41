/*
 * Pairs a count with a store goods id in two public fields.
 */
package com.privifen.ldx.bean;

public class ReleaseGoodsEventBean {
    public int count;
    public String storeGoodsId;
}
