/*
 * Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions2.Permission), which no registry
 * serves: whether one permission is granted.
 */
package com.tbruyelle.rxpermissions2;

public class Permission {

    public final boolean granted;

    public Permission(boolean granted) {
        this.granted = granted;
    }
}
