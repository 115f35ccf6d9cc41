/*
 * Holds one public top_up_order_id String, assigned directly by callers.
 */
package com.privifen.ldx.bean;

public class RechargeNewBean {
    public String top_up_order_id;
}
