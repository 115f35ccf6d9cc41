/*
 * An empty type with no fields or methods, so an instance carries nothing but its type.
 */
package com.privifen.ldx.bean;

public class WxOrderBean {
}
