/*
 * Plain holder pairing an order id with an int type, both public and mutable.
 */
package com.privifen.ldx.bean;

public class OrderEventBean {
    public String orderId;
    public int type;
}
