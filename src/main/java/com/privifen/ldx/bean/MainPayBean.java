/*
 * Carries one public String, orderId, which is null until set.
 */
package com.privifen.ldx.bean;

public class MainPayBean {
    public String orderId;
}
