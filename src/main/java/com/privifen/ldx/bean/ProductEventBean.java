/*
 * Carries category ids and names as two public Strings, set after construction.
 */
package com.privifen.ldx.bean;

public class ProductEventBean {
    public String cateIds;
    public String cateNames;
}
