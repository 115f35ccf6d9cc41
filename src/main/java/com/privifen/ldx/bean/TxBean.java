/*
 * Four public Strings, fee and money included; the class is Serializable because each field is a
 * String.
 */
package com.privifen.ldx.bean;

import java.io.Serializable;

public class TxBean implements Serializable {
    public String fee;
    public String money;
    public String wxId;
    public String wxName;
}
