/*
 * Carries a public int count, starting at 0, and a public String goodsId.
 */
package com.privifen.ldx.bean;

public class GoodsBeanEvent {
    public int count;
    public String goodsId;
}
